/*
 * Resolves a folder under external storage, creates it and any missing parent folders when it is
 * absent, and returns its absolute path.
 */
package com.teldenor.seriestv.utils;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

public class Directory {

    /*
    * Cria a pasta no armazenamento externo quando ela não existe e retorna o seu caminho
    * */
    public static String DiretoryExistExternal(Activity activity, String path) {
        // The child path is joined onto the storage root, so even a path that begins with a
        // separator stays under external storage.
        File diretory = new File(Environment.getExternalStorageDirectory(), path);
        if (!diretory.exists()) {
            diretory.mkdirs();
        }
        return diretory.getAbsolutePath();
    }
}

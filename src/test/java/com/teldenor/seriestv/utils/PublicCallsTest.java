/*
 * Runs under Robolectric to check two helpers: ConfigurationApp.diretory must create the
 * Music/Music Player/x folder under external storage and return its absolute path, and
 * PreferenceUtils.getTokenFarebise must give an empty string until a token is saved in shared
 * preferences, then that token.
 */
package com.teldenor.seriestv.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.teldenor.seriestv.config.ConfigurationApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Test
    public void diretoryMakesAndReturnsTheExternalFolder() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        File expected = new File(Environment.getExternalStorageDirectory(), "Music/Music Player/x");
        assertEquals(expected.getAbsolutePath(), ConfigurationApp.diretory(activity, "/x"));
        assertTrue(expected.isDirectory());
        // A second call, made when the folder already exists, must return the same path.
        assertEquals(expected.getAbsolutePath(), ConfigurationApp.diretory(activity, "/x"));
    }

    @Test
    public void theFirebaseTokenIsTheSavedOneOrEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", PreferenceUtils.getTokenFarebise(context));
        // commit stores the value before it returns, so the read on the next line sees the token.
        context.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit().putString("firebaseId", "tok-1").commit();
        assertEquals("tok-1", PreferenceUtils.getTokenFarebise(context));
    }
}

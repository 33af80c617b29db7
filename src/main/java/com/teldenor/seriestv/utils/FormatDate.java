/*
 * Formats the current time with the given pattern, using the default locale and time zone; a
 * malformed pattern throws IllegalArgumentException.
 */
package com.teldenor.seriestv.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatDate {

    /*
    * Retorna a data e hora atuais no formato pedido
    * */
    public static String getNowString(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}

/*
 * Gson fills it from the catalogue reply; unlike Episode it is not Serializable and is never put
 * into an intent.
 */
package com.teldenor.seriestv.models;

/**
 * One serie of the catalogue, as the API's serie/list returns it.
 */
public class Serie {
    private String idCode;
    private String title;
    private String urlImg;

    public String getIdCode() {
        return idCode;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlImg() {
        return urlImg;
    }
}

/*
 * Gson fills it from the season reply; a season row shows categoryName beside the number, as in
 * "Dark Harbor | 1 - season", and a missing season key gives 0.
 */
package com.teldenor.seriestv.models;

/**
 * One season of a serie, as the API's serie/{idCode} returns it.
 */
public class SerieTemporada {
    private String categoryName;
    private String categoryImage;
    private int season;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public int getSeason() {
        return season;
    }
}

/*
 * Gson fills it from the validation reply; an App made with new has both flags false, and the
 * tests use that as the refused state.
 */
package com.teldenor.seriestv.models;

/**
 * The validation service's reply for this app: whether it may play and whether it shows images.
 */
public class App {
    private boolean ativa;
    private boolean ativaImage;

    public boolean isAtiva() {
        return ativa;
    }

    public boolean isAtivaImage() {
        return ativaImage;
    }
}

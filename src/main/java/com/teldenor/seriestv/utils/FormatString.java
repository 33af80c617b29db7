package com.teldenor.seriestv.utils;

import android.content.Context;

import com.teldenor.seriestv.R;

public class FormatString {
    //Referencia para o conexto da tela de origem
    private Context context;

    //Construtor para passar esse conexto
    public FormatString(Context context) {
        this.context = context;
    }

    /*
    * Retorna um resurso String dependendo se é dublado ou legendado
    * */
    public String dubladoLegendado(String valor){
        String texto;

        // The match ignores case: "dub" anywhere in the value, as in "Show - Dub - Pilot", means
        // dubbed, and anything else, including an empty string, means subtitled.
        if (valor.toLowerCase().contains("dub")){
            texto = context.getString(R.string.dublado);
        }else{
            texto = context.getString(R.string.legendado);
        }

        return texto;
    }
}

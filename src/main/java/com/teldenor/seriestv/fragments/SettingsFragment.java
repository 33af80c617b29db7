package com.teldenor.seriestv.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;

import com.teldenor.seriestv.R;

/**
 * Classe: responsável por controlas as configurações do app
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    //Reconhece as prefêrencias do sistema salvas
    SharedPreferences preferences;

    /*
    * Inicia a classe estática
    * retorna um SettingsFragment
    * */

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /*
    * Cria o menu de preferências
    * Nesse caso o arquivo R.xml.settings_preference
    * */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // This must run before any findPreference call, or those lookups return null.
        setPreferencesFromResource(R.xml.settings_preference, rootKey);

        //Instancia o sharedPreferences
        preferences = getPreferenceManager().getSharedPreferences();

        //Instancia as checkBox
        SwitchPreferenceCompat switchPreferenceNotiricacao = (SwitchPreferenceCompat) findPreference("notificacao");
        // Sets the sub-options to match the saved switch value as soon as the screen opens.
        habilitaDesabilitaCheckBox(switchPreferenceNotiricacao.isChecked());

        //Configuração do ouvinte das checkbox
        switchPreferenceNotiricacao.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Only the text "true", in any letter case, enables the options; any other value
                // disables them.
                habilitaDesabilitaCheckBox(Boolean.parseBoolean(newValue.toString()));
                // Returning true lets the switch save the new value.
                return true;
            }
        });
    }

    /**
     * These keys must match the ones PreferenceUtils writes and Notifica reads.
     */
    private void habilitaDesabilitaCheckBox(boolean b) {
        CheckBoxPreference checkBoxToque = (CheckBoxPreference) findPreference("notificacaoToque");
        CheckBoxPreference checkBoxVibrar = (CheckBoxPreference) findPreference("notificacaoVibrar");
        CheckBoxPreference checkBoxLed = (CheckBoxPreference) findPreference("notificacaoLed");
        checkBoxVibrar.setEnabled(b);
        checkBoxToque.setEnabled(b);
        checkBoxLed.setEnabled(b);
    }
}

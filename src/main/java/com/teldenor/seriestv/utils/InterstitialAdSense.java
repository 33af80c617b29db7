package com.teldenor.seriestv.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.teldenor.seriestv.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows an interstitial ad on a timer, gated by two static flags that every instance shares.
 */
public class InterstitialAdSense {

    //Declaração da variavel usado para setar as configurações do AdMob
    AdRequest adRequestPrincipal;

    //Nagerencia as chamadas para a API
    InterstitialAd mInterstitialAd;

    //Referencia para o conexto da Activity em utilização
    private Context contex;

    //Informa se a tela foi padimada e reativada, forma uma resuma e faz a contagem do AdSense
    public static boolean isAppRunning = true;

    //Informa se está na tela do player, nesse caso não será issibido o Ad
    public static boolean isViewPlayer = true;

    public InterstitialAdSense(Context context) {
        this.contex = context;
    }

    public static void setIsAppRunning(boolean isAppRunning) {
        InterstitialAdSense.isAppRunning = isAppRunning;
    }

    public static void setIsViewPlayer(boolean isViewPlayer) {
        InterstitialAdSense.isViewPlayer = isViewPlayer;
    }

    /*
    * Controla quando será exibido ao usúario o ADS
    * */

    public void run(){
        // Each call starts a new Timer with its own schedule.
        Timer timer = new Timer();

        //Instancia uma classe anomina timerTask, executara em pradris determidado intervalo de tempo
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //Executa a tarefa após 45 segundos e depois a cada 30 minutos
                new AsyncTask<Integer, Integer, Integer>() {
                    @Override
                    protected Integer doInBackground(Integer... params) {
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Integer integer) {
                        init();
                    }
                }.execute();
            }
        }, 45 * 1000, 30 * 60 * 1000);
    }

    /*
    * Inicialiazando o AdSense, devemos incluir as configurações das API
    * */

    public void init(){
        //Verifica se a tela está em execução
        if (!isAppRunning){
            // Either flag blocks the ad for this tick, and the check runs again on the next one.
            Log.i("I_ADSENSE", "ATIVIDADE PAUSADA");
        } else if (isViewPlayer) { //Verifica se está na tela do player
            Log.i("I_ADSENSE", "VIEW PLAYER, NÃO EXIBIR NESSA VIEW");
        } else {
            //Se a página não está pausada ele executa o Ad
            Log.i("I_ADSENSE", "INSTANCIA ADSENSE");

            //Tratamento para Ativar o AdSenser
            AdView mAdView = new AdView(contex);
            mAdView.setAdSize(AdSize.FULL_BANNER);

        /*
        * Parte da configuração do Banner
        * */

            //Declarando de onde virá a solicitação
            adRequestPrincipal = new AdRequest.Builder().build();

            // Any exception sets isAppRunning back to true, so a failed setup does not block later
            // ticks.
            try {
                //Criando a instância da API da Goole
                mInterstitialAd = new InterstitialAd(contex);
                //Id e token da requisição, na minha aplicação ta n resource strings
                mInterstitialAd.setAdUnitId(contex.getString(R.string.admobsIdIntersticial));
                //Passando as requisiçoes para a API da Goole
                mInterstitialAd.loadAd(adRequestPrincipal);
                //Controlar o eventos da tela de ad
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        //Verificado a plicaco está carregada e autorizada a exibição
                        if (mInterstitialAd.isLoaded()){
                            // Shows the ad as soon as it loads, with no further check of the
                            // flags.
                            mInterstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        //Método executado ao fachar a tela de exibição de Ad.
                        isAppRunning = true;
                        Log.i("I_ADSENSE", "Ad is closed!");
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        Log.i("I_ADSENSE", "Ad failed to load! error code: " + error);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        //Chamado quando o usúario clicar no Ad.
                        Log.i("I_ADSENSE", "Ad left application!");
                    }

                    @Override
                    public void onAdOpened() {
                        /*
                        * Método executado sempre que for exibida a tela de exibição do Ad.
                        * Setando a flag para falso, quando a tela não estiver sendo executada
                        * */
                        isAppRunning = false;
                        Log.i("I_ADSENSE", "Ad is opened!");
                    }
                });
            } catch (Exception e) {
                //Previnindo problemas em caso de erros de conexão
                isAppRunning = true;
                Log.e("error", e.getMessage());
            }
        }
    }

    /*
    * Inicialiazando o AdSense independete das configurações das API
    * */

    public void initForce() {
        //Se a página não está pausada ele executa o Ad
        Log.i("I_ADSENSE", "INSTANCIA ADSENSE");

            //Tratamento para Ativar o AdSenser
            AdView mAdView = new AdView(contex);
            mAdView.setAdSize(AdSize.FULL_BANNER);

        /*
        * Parte da configuração do Banner
        * */

            //Declarando de onde virá a solicitação
            adRequestPrincipal = new AdRequest.Builder().build();

            try {
                //Criando a instância da API da Goole
                mInterstitialAd = new InterstitialAd(contex);
                //Id e token da requisição, na minha aplicação ta n resource strings
                mInterstitialAd.setAdUnitId(contex.getString(R.string.admobsIdIntersticial));
                //Passando as requisiçoes para a API da Goole
                mInterstitialAd.loadAd(adRequestPrincipal);
                //Controlar o eventos da tela de ad
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        //Verificado a plicaco está carregada e autorizada a exibição
                        if (mInterstitialAd.isLoaded()){
                            mInterstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        //Método executado ao fachar a tela de exibição de Ad.
                        isAppRunning = true;
                        Log.i("I_ADSENSE", "Ad is closed!");
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        Log.i("I_ADSENSE", "Ad failed to load! error code: " + error);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        //Chamado quando o usúario clicar no Ad.
                        Log.i("I_ADSENSE", "Ad left application!");
                    }

                    @Override
                    public void onAdOpened() {
                        /*
                        * Método executado sempre que for exibida a tela de exibição do Ad.
                        * Setando a flag para falso, quando a tela não estiver sendo executada
                        * */
                        isAppRunning = false;
                        Log.i("I_ADSENSE", "Ad is opened!");
                    }
                });
            } catch (Exception e) {
                //Previnindo problemas em caso de erros de conexão
                isAppRunning = true;
                Log.e("error", e.getMessage());
            }
    }
}

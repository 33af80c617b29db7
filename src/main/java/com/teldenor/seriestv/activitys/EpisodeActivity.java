/*
 * Displays one Episode taken from the launching Intent: its image, titles, language label,
 * duration, episode and season line, an HTML description, and a banner ad. Whether the play
 * overlay shows, and whether tapping the image starts playback, follows
 * ConfigurationApp.appInfor.isAtiva(). atualizaView applies that flag during onCreate and again
 * when a MessageEB arrives. First creation starts VerificaAppApiAsync and registers for that
 * event; the first event, or onDestroy, unregisters.
 */
package com.teldenor.seriestv.activitys;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldenor.seriestv.R;
import com.teldenor.seriestv.asynctask.VerificaAppApiAsync;
import com.teldenor.seriestv.config.ConfigurationApp;
import com.teldenor.seriestv.eventbus.MessageEB;
import com.teldenor.seriestv.models.Episode;
import com.teldenor.seriestv.utils.FormatString;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.koushikdutta.ion.Ion;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpisodeActivity extends AppCompatActivity {
    @BindView(R.id.adView)
    AdView adView;
    Episode episode;
    @BindView(R.id.imgView)
    ImageView imgView;
    @BindView(R.id.imgViewPlay)
    ImageView imgViewPlay;
    @BindView(R.id.txtDuration)
    TextView txtDuration;
    @BindView(R.id.txtEpisode)
    TextView txtEpisode;
    @BindView(R.id.txtLinguagem)
    TextView txtLinguagem;
    @BindView(R.id.txtTitulo)
    TextView txtTitulo;
    @BindView(R.id.txtTituloEpsode)
    TextView txtTituloEpsode;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episode);
        // Must follow setContentView so the @BindView fields are found in the inflated layout,
        // since every later view access depends on them.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        // When the extra is absent, the block below is skipped and the bound views keep their
        // layout contents.
        this.episode = (Episode) getIntent().getSerializableExtra("episode");
        if (this.episode != null) {
            setTitle("");
            if (ConfigurationApp.appInfor.isAtivaImage()) {
                Ion.with(this.imgView).placeholder(R.drawable.epsode).error(R.drawable.epsode).animateIn(android.R.anim.fade_in).load(this.episode.getVideoImg());
            }
            // Only a title with exactly three '-'-separated parts sets the episode title, and "A -
            // B - C" yields " C" with its leading space kept.
            String[] titulo = this.episode.getVideoTitle().split("-");
            if (titulo.length == 3) {
                this.txtTituloEpsode.setText(titulo[2]);
            }
            this.txtTitulo.setText(this.episode.getCategoryName());
            this.txtLinguagem.setText(new FormatString(this).dubladoLegendado(this.episode.getVideoTitle()));
            this.txtDuration.setText(this.episode.getVideoDuration());
            // For episode 3 of season 2 this reads "<episode> - 3, 2 - <session>", using the two
            // string resources.
            this.txtEpisode.setText(getString(R.string.episode) + " - " + this.episode.getEpisode() + ", " + this.episode.getSeason() + " - " + getString(R.string.session));
            this.webView.loadData(this.episode.getVideoDescription(), "text/html; charset=utf-8", "UTF-8");
        }
        // Runs with whatever the configuration holds now, before the background check has
        // finished.
        atualizaView();
        // A null bundle means first creation, so a recreated activity neither starts another check
        // nor registers for the event.
        if (savedInstanceState == null) {
            new VerificaAppApiAsync(this).execute(new Void[0]);
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, which lets it touch views; it unregisters after the first
     * message, so later MessageEB posts are not received here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEB messageEB) {
        Log.i("EventBus", messageEB.getResult());
        atualizaView();
        EventBus.getDefault().unregister(this);
    }

    private void atualizaView() {
        if (ConfigurationApp.appInfor.isAtiva()) {
            this.imgViewPlay.setVisibility(View.VISIBLE);
            this.imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(EpisodeActivity.this.episode.getVideoUrl()), "video/*");
                    EpisodeActivity.this.startActivity(intent);
                }
            });
            return;
        }
        this.imgViewPlay.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation closes this screen, and the item still falls through to the
                // superclass.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Looks up nine views of an EpisodeActivity layout inside a given root view and stores them in the
 * activity's fields, then clears them again in unbind. Every lookup is required and throws when
 * its id is absent, so the constructor can only run after the layout is in place, and unbind
 * undoes the binding exactly once.
 */
package com.teldenor.seriestv.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldenor.seriestv.R;
import com.google.android.gms.ads.AdView;

/**
 * Binds the screen's fields by id. A missing view or a wrong type fails at bind time and names the
 * field.
 */
public class EpisodeActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the binding as spent.
     */
    private EpisodeActivity target;

    @UiThread
    public EpisodeActivity_ViewBinding(EpisodeActivity target, View source) {
        this.target = target;
        // The description string lets the thrown message name the field, and the cast to the given
        // class happens here, so an id laid out as another view type fails at bind time rather
        // than on first use.
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
        target.imgViewPlay = Utils.findRequiredViewAsType(source, R.id.imgViewPlay, "field 'imgViewPlay'", ImageView.class);
        target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txtDuration, "field 'txtDuration'", TextView.class);
        target.txtEpisode = Utils.findRequiredViewAsType(source, R.id.txtEpisode, "field 'txtEpisode'", TextView.class);
        target.txtLinguagem = Utils.findRequiredViewAsType(source, R.id.txtLinguagem, "field 'txtLinguagem'", TextView.class);
        target.txtTitulo = Utils.findRequiredViewAsType(source, R.id.txtTitulo, "field 'txtTitulo'", TextView.class);
        target.txtTituloEpsode = Utils.findRequiredViewAsType(source, R.id.txtTituloEpsode, "field 'txtTituloEpsode'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    /**
     * Drops the view references. A second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be nulled after the member itself is cleared.
        EpisodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeat call hits the check above.
        this.target = null;
        // Mirrors the constructor field for field; a field bound above but not nulled here would
        // keep its view alive after unbind.
        target.adView = null;
        target.imgView = null;
        target.imgViewPlay = null;
        target.txtDuration = null;
        target.txtEpisode = null;
        target.txtLinguagem = null;
        target.txtTitulo = null;
        target.txtTituloEpsode = null;
        target.webView = null;
    }
}

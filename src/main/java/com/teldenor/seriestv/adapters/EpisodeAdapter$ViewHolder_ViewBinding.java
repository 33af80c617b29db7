/*
 * Fills and clears the view fields of an EpisodeAdapter.ViewHolder, looking each one up by id in a
 * row view.
 */
package com.teldenor.seriestv.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldenor.seriestv.R;

public class EpisodeAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; this is how a second unbind is detected.
     */
    private EpisodeAdapter.ViewHolder target;

    @UiThread
    public EpisodeAdapter$ViewHolder_ViewBinding(EpisodeAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, if the row lacks that id or the view has another
        // type, so the row layout must contain all five views.
        target.txtTitulo = Utils.findRequiredViewAsType(source, R.id.txtTitulo, "field 'txtTitulo'", TextView.class);
        target.txtDurationLinguagem = Utils.findRequiredViewAsType(source, R.id.txtDurationLinguagem, "field 'txtDurationLinguagem'", TextView.class);
        target.txtEpisode = Utils.findRequiredViewAsType(source, R.id.txtEpisode, "field 'txtEpisode'", TextView.class);
        target.txtTituloEpisode = Utils.findRequiredViewAsType(source, R.id.txtTituloEpisode, "field 'txtTituloEpisode'", TextView.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind twice throws IllegalStateException; after the first call the holder's
        // view fields are null.
        EpisodeAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtTitulo = null;
        target.txtDurationLinguagem = null;
        target.txtEpisode = null;
        target.txtTituloEpisode = null;
        target.imgView = null;
    }
}

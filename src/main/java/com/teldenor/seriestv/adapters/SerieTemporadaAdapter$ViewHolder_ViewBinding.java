/*
 * Assigns and clears the title, season and image fields of a SerieTemporadaAdapter.ViewHolder,
 * each found by id in a row view.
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

public class SerieTemporadaAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SerieTemporadaAdapter.ViewHolder target;

    @UiThread
    public SerieTemporadaAdapter$ViewHolder_ViewBinding(SerieTemporadaAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, if the row has no view with that id or the view
        // has another type, so the row layout must hold all three.
        target.txtTitulo = Utils.findRequiredViewAsType(source, R.id.txtTitulo, "field 'txtTitulo'", TextView.class);
        target.txtSession = Utils.findRequiredViewAsType(source, R.id.txtSession, "field 'txtSession'", TextView.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SerieTemporadaAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target marks this binding as spent, so a second unbind throws.
        this.target = null;
        target.txtTitulo = null;
        target.txtSession = null;
        target.imgView = null;
    }
}

/*
 * Backs a list of SerieTemporada rows and filters them by category name; each row shows the
 * category name, a season line and an optional category image. dataSetTemp holds the full list and
 * dataSet the visible rows. filterShearc replaces dataSet with matches taken from dataSetTemp and
 * notifies the list. Rows reuse a ViewHolder kept as the view's tag.
 */
package com.teldenor.seriestv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldenor.seriestv.R;
import com.teldenor.seriestv.config.ConfigurationApp;
import com.teldenor.seriestv.models.SerieTemporada;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SerieTemporadaAdapter extends BaseAdapter {
    private Context context;
    private List<SerieTemporada> dataSet;
    private List<SerieTemporada> dataSetTemp;
    private LayoutInflater inflater;

    static class ViewHolder {
        @BindView(R.id.imgView)
        ImageView imgView;
        @BindView(R.id.txtSession)
        TextView txtSession;
        @BindView(R.id.txtTitulo)
        TextView txtTitulo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public SerieTemporadaAdapter(Context context, List<SerieTemporada> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
        // Both fields refer to the caller's list; with null they share one new empty ArrayList, so
        // counts and filters still work.
        this.dataSetTemp = dataSet;
        if (dataSet == null) {
            this.dataSet = new ArrayList<>();
            this.dataSetTemp = this.dataSet;
        }
    }

    @Override
    public int getCount() {
        return this.dataSet.size();
    }

    @Override
    public SerieTemporada getItem(int position) {
        return this.dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal visible positions and are not stable across filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SerieTemporada temporada = this.dataSet.get(position);
        ViewHolder holder;
        // Reuse relies on every row built here carrying its ViewHolder as its tag.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = this.inflater.inflate(R.layout.row_serie, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        if (ConfigurationApp.appInfor.isAtivaImage()) {
            Ion.with(holder.imgView).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).animateIn(android.R.anim.fade_in).load(temporada.getCategoryImage());
        }
        holder.txtTitulo.setText(temporada.getCategoryName());
        // Season 2 gives "2 - " followed by the session string resource.
        holder.txtSession.setText(temporada.getSeason() + " - " + this.context.getString(R.string.session));
        return convertView;
    }

    public void filterShearc(String text) {
        List<SerieTemporada> coletadoList = new ArrayList<>();
        Iterator<SerieTemporada> it = this.dataSetTemp.iterator();
        while (it.hasNext()) {
            SerieTemporada temporada = it.next();
            String serialName = temporada.getCategoryName().toUpperCase();
            // Matching is a case-insensitive substring search on the category name only, and an
            // empty text returns the whole list.
            if (serialName.contains(text.toUpperCase())) {
                coletadoList.add(temporada);
            }
        }
        // A new list replaces dataSet, leaving dataSetTemp intact for the next search.
        this.dataSet = coletadoList;
        notifyDataSetChanged();
    }
}

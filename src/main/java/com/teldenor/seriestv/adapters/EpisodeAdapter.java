/*
 * Backs a list of Episode rows and narrows it by a search string. Two lists are kept: dataSetTemp,
 * the full list from the constructor, and dataSet, which getCount, getItem and getView show.
 * filterShearc rebuilds dataSet from dataSetTemp and calls notifyDataSetChanged. Rows are reused
 * through a ViewHolder stored as the row view's tag.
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
import com.teldenor.seriestv.models.Episode;
import com.teldenor.seriestv.utils.FormatString;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EpisodeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Visible rows, replaced by a new list on each filter.
     */
    private List<Episode> dataSet;
    /**
     * Unfiltered source every filter starts from, so a wider query after a narrower one finds
     * items again.
     */
    private List<Episode> dataSetTemp;
    private LayoutInflater inflater;

    static class ViewHolder {
        @BindView(R.id.imgView)
        ImageView imgView;
        @BindView(R.id.txtDurationLinguagem)
        TextView txtDurationLinguagem;
        @BindView(R.id.txtEpisode)
        TextView txtEpisode;
        @BindView(R.id.txtTitulo)
        TextView txtTitulo;
        @BindView(R.id.txtTituloEpisode)
        TextView txtTituloEpisode;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public EpisodeAdapter(Context context, List<Episode> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
        // Both fields hold the caller's list itself rather than a copy, and a null list becomes
        // one shared empty ArrayList.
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
    public Episode getItem(int position) {
        return this.dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current visible list, so an item's id can change after
        // filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Episode episode = this.dataSet.get(position);
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag; a new row is inflated without
        // being attached to the parent and gets one.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = this.inflater.inflate(R.layout.row_episode, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Ion loads the thumbnail asynchronously and shows the launcher icon while loading and on
        // error.
        if (ConfigurationApp.appInfor.isAtivaImage()) {
            Ion.with(holder.imgView).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).animateIn(android.R.anim.fade_in).load(episode.getVideoThumbnail());
        }
        // Only three-part titles fill this view, and other titles clear it. For example,
        // "X - Leg - Ep 1" gives " Ep 1".
        String[] t = episode.getVideoTitle().split("-");
        if (t.length == 3) {
            holder.txtTituloEpisode.setText(t[2]);
        } else {
            holder.txtTituloEpisode.setText("");
        }
        holder.txtTitulo.setText(episode.getCategoryName());
        // Language label from FormatString plus the duration, for example "<label> - 42:00" when
        // the duration is "42:00".
        holder.txtDurationLinguagem.setText(new FormatString(this.context).dubladoLegendado(episode.getVideoTitle()) + " - " + episode.getVideoDuration());
        holder.txtEpisode.setText(this.context.getString(R.string.episode) + " - " + episode.getEpisode() + ", " + episode.getSeason() + " - " + this.context.getString(R.string.session));
        return convertView;
    }

    public void filterShearc(String text) {
        List<Episode> coletadoList = new ArrayList<>();
        Iterator<Episode> it = this.dataSetTemp.iterator();
        while (it.hasNext()) {
            Episode episode = it.next();
            String epsodeName = episode.getVideoTitle().toUpperCase();
            String cateName = episode.getCategoryName().toUpperCase();
            // Case-insensitive match on title or category name; an empty text matches every
            // episode and so restores the full list.
            if (epsodeName.contains(text.toUpperCase()) || cateName.contains(text.toUpperCase())) {
                coletadoList.add(episode);
            }
        }
        this.dataSet = coletadoList;
        notifyDataSetChanged();
    }
}

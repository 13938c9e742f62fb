/*
 * Lists AppInfo2 entries in recycled rows and marks the one whose package equals selectedPackage,
 * swapping that row's label for a selection marker. The chosen package is set from outside.
 * getView then fills in selectedPosition as a side effect when it draws the matching row, so that
 * value is current only for rows already rendered. Rows reuse convertView and keep a
 * SelectableAppViewHolder as the tag.
 */
package com.leo.iswipe.view.applewatch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.iswipe.R;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.view.AppItemImageView;
import com.leo.imageloader.listener.ImageDisplayOptions;

import java.util.List;

public final class SelectableAppAdapter extends BaseAdapter {
    private List apps;
    private Context context;
    /**
     * Stays -1 until a caller sets it or a row matching selectedPackage is drawn;
     * setSelectedPackage does not reset it.
     */
    private int selectedPosition = -1;
    private LayoutInflater inflater;
    /**
     * Starts empty, so before any choice a row whose packageName is "" is marked as selected.
     */
    private String selectedPackage = "";

    public SelectableAppAdapter(Context contxt, List appList) {
        this.context = contxt;
        this.apps = appList;
        this.inflater = LayoutInflater.from(this.context);
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }

    public final void setSelectedPackage(String pack) {
        this.selectedPackage = pack;
    }

    public final String getSelectedPackage() {
        return this.selectedPackage;
    }

    @Override
    public final int getCount() {
        return this.apps != null ? this.apps.size() : 0;
    }

    @Override
    public final Object getItem(int index) {
        return this.apps.get(index);
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        SelectableAppViewHolder holder;
        if (convertView == null) {
            holder = new SelectableAppViewHolder(this);
            convertView = this.inflater.inflate(R.layout.setguide_second_item, null);
            holder.icon = (AppItemImageView) convertView.findViewById(R.id.iv_app_icon_quick_start);
            holder.name = (TextView) convertView.findViewById(R.id.tv_app_name_quick_start);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.im_quick_start_slect_icon);
            convertView.setTag(holder);
        } else {
            holder = (SelectableAppViewHolder) convertView.getTag();
        }

        AppInfo2 app = (AppInfo2) this.apps.get(pos);
        holder.name.setText(app.label);

        com.leo.imageloader.ImageLoader imageLoader;
        // As in AppItemAdapter, the loader path is used only when the app has an iconUrl;
        // otherwise the installed icon becomes the background.
        if (app.iconUrl != null) {
            imageLoader = com.leo.imageloader.ImageLoader.getInstance();
            imageLoader.displayImage(holder.icon.makeIconUrl(app.packageName),
                    new ImageDisplayOptions(holder.icon, 3, 3, 3), com.leo.imageloader.ImageLoader.defaultOptions);
        } else {
            holder.icon.setImageDrawable(null);
            holder.icon.setBackgroundDrawable(AppUtils.getAppIcon(app.packageName, this.context));
        }

        // Both branches set both views, because a recycled row may arrive in the other state. For
        // example, selectedPackage "a.b" marks the row holding "a.b" and records its position.
        if (this.selectedPackage.equals(app.packageName)) {
            this.selectedPosition = pos;
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.GONE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
            holder.name.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}

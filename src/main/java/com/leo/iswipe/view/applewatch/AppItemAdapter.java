/*
 * Adapts a list of AppInfo2 entries into recycled list rows that show each app's label, icon and a
 * selection marker. getView inflates a row only when no convertView is offered. It caches the
 * row's three child views in an AppItemViewHolder stored as the view tag. It rebinds every field
 * on each call, because a recycled row still carries the previous item's state.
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

public final class AppItemAdapter extends BaseAdapter {
    /**
     * Raw list whose elements are cast to AppInfo2 in getView; it may be null, and then getCount
     * reports no rows.
     */
    private List apps;
    private Context context;
    private LayoutInflater inflater;

    public AppItemAdapter(Context context, List apps) {
        this.context = context;
        this.apps = apps;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        return apps != null ? apps.size() : 0;
    }

    @Override
    public final Object getItem(int index) {
        // Unlike getCount this does not check for null, so callers must pass a position below
        // getCount on a non-null list.
        return apps.get(index);
    }

    @Override
    public final long getItemId(int pos) {
        // The position doubles as the id, so an id follows the slot rather than the app when the
        // list changes.
        return pos;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        AppItemViewHolder holder;
        if (convertView == null) {
            holder = new AppItemViewHolder(this);
            convertView = this.inflater.inflate(R.layout.set_threadpage_item, null);
            holder.icon = (AppItemImageView) convertView.findViewById(R.id.iv_app_icon_quick_start);
            holder.name = (TextView) convertView.findViewById(R.id.tv_app_name_quick_start);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.im_quick_start_slect_icon);
            convertView.setTag(holder);
        } else {
            holder = (AppItemViewHolder) convertView.getTag();
        }
        AppInfo2 app = (AppInfo2) this.apps.get(pos);
        holder.name.setText(app.label);

        com.leo.imageloader.ImageLoader imageLoader;
        // Apps with an iconUrl get their icon from the shared ImageLoader, through a URL built
        // from the package name. The others clear the image and show the installed icon as the
        // background, so no bitmap from a previous row stays behind.
        if (app.iconUrl != null) {
            imageLoader = com.leo.imageloader.ImageLoader.getInstance();
            imageLoader.displayImage(holder.icon.makeIconUrl(app.packageName),
                    new ImageDisplayOptions(holder.icon, 3, 3, 3), com.leo.imageloader.ImageLoader.defaultOptions);
        } else {
            holder.icon.setImageDrawable(null);
            holder.icon.setBackgroundDrawable(AppUtils.getAppIcon(app.packageName, this.context));
        }
        // The hide path only touches the marker when it is visible; either way a recycled row
        // never keeps a marker for an unselected app.
        if (app.selected) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            if (holder.selectIcon.getVisibility() == View.VISIBLE) {
                holder.selectIcon.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}

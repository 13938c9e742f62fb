/*
 * Binds AppInfo2 entries to plain quick-start grid cells that show only an icon and a label, with
 * no selection marking. getView inflates a new cell for each position and fills a
 * QuickStartAppHolder with the cell's views. It then draws the icon and leaves the check mark as
 * the layout defines it. The cell's final tag is the AppInfo2, so listeners can fetch the entry
 * from the clicked view.
 */
package com.leo.iswipe.view.applewatch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.imageloader.ImageLoader;
import com.leo.imageloader.listener.ImageDisplayOptions;
import com.leo.iswipe.R;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.view.AppItemImageView;

import java.util.List;

public final class QuickStartAppAdapter extends BaseAdapter {
    private Context mContext;
    private List    mItems;
    private LayoutInflater mInflater;

    public QuickStartAppAdapter(Context context, List items) {
        this.mItems = items;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public final int getCount() {
        // A null list gives zero cells.
        if (this.mItems != null) {
			return this.mItems.size();
        } else {
			return 0;
        }
    }

    public final Object getItem(int position) {
        return this.mItems.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        QuickStartAppHolder holder = new QuickStartAppHolder(this);
		View itemView = mInflater.inflate(R.layout.activity_quick_start_app_gridview_item, null);
        holder.icon = ((AppItemImageView) itemView.findViewById(R.id.iv_app_icon_quick_start));
        holder.nameView = ((TextView) itemView.findViewById(R.id.tv_app_name_quick_start));
        holder.checkedIcon = ((ImageView) itemView.findViewById(R.id.im_quick_start_slect_icon));
        itemView.setTag(holder);

		AppInfo2 appInfo = (AppInfo2) this.mItems.get(position);
		holder.nameView.setText(appInfo.label);

        // A custom icon is fetched by ImageLoader from a URL built from the package name.
        // Otherwise the installed app icon becomes the view background through GuideHelper.
        if (appInfo.customIcon != null) {
			ImageLoader.getInstance().displayImage(holder.icon.makeIconUrl(appInfo.packageName), new ImageDisplayOptions(holder.icon, 3, 3, 3), ImageLoader.defaultOptions);
		} else {
			GuideHelper.setViewBackground(holder.icon, AppUtils.getAppIcon(appInfo.packageName, mContext));
        }
        // Overwrites the holder tag set above, so getTag yields the AppInfo2.
        itemView.setTag(appInfo);
        return itemView;
    }
}

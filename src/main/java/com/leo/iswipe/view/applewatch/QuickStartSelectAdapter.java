/*
 * Binds AppInfo2 entries to grid cells in which the user picks the quick-start app, and checks the
 * entry whose package matches the one saved in AppPreferences. getView builds a new cell on each
 * call, fills a QuickStartSelectHolder and draws the icon. It then applies the selection rules in
 * order, and later steps override earlier ones. The cell's final tag is the AppInfo2 entry.
 */
package com.leo.iswipe.view.applewatch;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.imageloader.ImageLoader;
import com.leo.imageloader.listener.ImageDisplayOptions;
import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.view.AppItemImageView;

import java.util.List;

public final class QuickStartSelectAdapter extends BaseAdapter {
    private Context mContext;
    private List    mItems;
    private LayoutInflater mInflater;

    public QuickStartSelectAdapter(Context context, List items) {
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
        QuickStartSelectHolder holder = new QuickStartSelectHolder(this);
        View itemView = this.mInflater.inflate(R.layout.activity_quick_start_app_gridview_item, null);
		holder.icon = ((AppItemImageView) itemView.findViewById(R.id.iv_app_icon_quick_start));

        holder.nameView = ((TextView) itemView.findViewById(R.id.tv_app_name_quick_start));
        holder.checkedIcon = ((ImageView) itemView.findViewById(R.id.im_quick_start_slect_icon));
        itemView.setTag(holder);

        AppInfo2 appInfo = (AppInfo2) this.mItems.get(position);
        holder.nameView.setText(appInfo.label);
        
        // Custom icons load through ImageLoader from a URL made from the package name; other apps
        // get their installed icon as the background.
        if (appInfo.customIcon != null) {
			ImageLoader.getInstance().displayImage(holder.icon.makeIconUrl(appInfo.packageName), new ImageDisplayOptions(holder.icon, 3, 3, 3), ImageLoader.defaultOptions);
		} else {
			holder.icon.setBackgroundDrawable(AppUtils.getAppIcon(appInfo.packageName, mContext));
        }
        
        // This is the match case: the saved package is non-empty and equals this entry's, for
        // example both are "a.b". The check mark shows, the selected overlay is set as the image
        // over the icon, and the label hides.
        if (!AppPreferences.getInstance(this.mContext).getQuickStartAppPkg().equals("")&& AppPreferences.getInstance(this.mContext).getQuickStartAppPkg().equals(appInfo.packageName)) {
			holder.checkedIcon.setVisibility(View.VISIBLE);
			holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.quick_start_slected_bg));
			holder.nameView.setVisibility(View.GONE);
		} else {
			holder.checkedIcon.setVisibility(View.GONE);
			holder.nameView.setVisibility(View.VISIBLE);
        }

		// With nothing saved, the empty-package entry is the selected one. It gets the no-app
		// picture plus the same check mark and overlay, and its label is hidden.
		if(TextUtils.isEmpty(appInfo.packageName)&& TextUtils.isEmpty(AppPreferences.getInstance(mContext).getQuickStartAppPkg())) {
			holder.icon.setBackgroundDrawable(this.mContext.getResources().getDrawable(R.drawable.quick_start_list_no));
			holder.nameView.setVisibility(View.GONE);
			holder.checkedIcon.setVisibility(View.VISIBLE);
			holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.quick_start_slected_bg));
		}
		
		// Empty-package entries always show the no-app picture, even when another app is saved.
		if(appInfo.packageName.equals("")) {
			holder.icon.setBackgroundDrawable(this.mContext.getResources().getDrawable(R.drawable.quick_start_list_no));
		}
		
        // Replaces the holder tag, so getTag yields the AppInfo2.
        itemView.setTag(appInfo);
        return itemView;
    }
}

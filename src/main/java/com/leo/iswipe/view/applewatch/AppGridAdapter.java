/*
 * Supplies one grid cell for each AppInfo2 entry to a grid owned by a FilterAppPagedGridView, and
 * takes the layout inflater and quickSwitchMode from that view. Each cell shows the app's label
 * and a FilterAppImageView icon. ImageLoader loads the icon image asynchronously from a URL built
 * from the package name.
 */
package com.leo.iswipe.view.applewatch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.leo.iswipe.R;
import com.leo.iswipe.model.AppInfo2;
import com.leo.imageloader.ImageLoader;
import com.leo.imageloader.listener.ImageDisplayOptions;

import java.util.List;

final class AppGridAdapter extends BaseAdapter {
	final FilterAppPagedGridView gridView;
	/**
	 * This is a raw list; getView casts every element to AppInfo2, so any other element type fails
	 * there with a ClassCastException.
	 */
	List appList;

	public AppGridAdapter(FilterAppPagedGridView filterAppPagedGridView,
			List appList2) {
		super();
		this.gridView = filterAppPagedGridView;
		this.appList = appList2;
	}

	@Override
	public int getCount() {
		return this.appList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.appList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppViewHolder holder = new AppViewHolder(this);
		View v = this.gridView.mInflater.inflate(R.layout.dialog_free_disturb_app_paged_gridview_app_item, null);
		holder.iconView = (FilterAppImageView) v.findViewById(R.id.iv_app_icon_free);
		holder.nameView = (TextView) v.findViewById(R.id.tv_app_name_free);
		v.setTag(holder);
		
		holder.iconView.makeFlag(gridView.quickSwitchMode);
		AppInfo2 app = (AppInfo2)appList.get(position);
		holder.iconView.setDefaultRecommendApp(app.recommended);
		holder.nameView.setText(app.label);

		String imgUrl = holder.iconView.makeIconUrl(app.packageName);
		ImageLoader.getInstance().displayImage(imgUrl,new ImageDisplayOptions(holder.iconView, 3, 0, 0),ImageLoader.defaultOptions);

		// This replaces the holder tag set above, so the returned view's tag is the AppInfo2
		// itself.
		v.setTag(app);
		
		return v;
		}

	}

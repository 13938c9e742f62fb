/*
 * Supplies the cells of one AppPagedGridView page from a list of LaunchItemBase entries. For each
 * position it inflates the item layout through the grid view's inflater and fills the label, the
 * mark state and the stored icon. It then asks ImageLoader to display an icon from a URL that the
 * icon view builds from the item's icon name. Row ids are just the positions, and every list
 * element must be a LaunchItemBase, because getView casts it.
 */
package com.leo.iswipe.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.leo.iswipe.R;
import com.leo.iswipe.model.LaunchItemBase;
import com.leo.imageloader.ImageLoader;
import com.leo.imageloader.listener.ImageDisplayOptions;

import java.util.List;

final class AppGridAdapter extends BaseAdapter
{

	final AppPagedGridView gridView;
	List items;

	public AppGridAdapter(AppPagedGridView gridview, List list)
	{
		super();
		gridView = gridview;
		items = list;
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View converView, ViewGroup parent)
	{
		// A new holder and a new inflated view are made on every call, so the cell never depends
		// on what a previous position left in a recycled view.
		final AppItemViewHolder holder = new AppItemViewHolder(this);
		View view = gridView.mInflater.inflate(
				R.layout.dialog_paged_gridview_app_item, null);
		holder.icon = (AppItemImageView) view.findViewById(R.id.iv_app_icon);
		holder.name = (TextView) view.findViewById(R.id.tv_app_name);

		view.setTag(holder);

		// Throws ClassCastException if the list holds anything other than a LaunchItemBase.
		LaunchItemBase appItem = (LaunchItemBase) items.get(position);
		holder.icon.setMarkable(appItem.markable);
		holder.icon.setImageDrawable(appItem.icon);

		holder.name.setText(appItem.label);
		ImageLoader.getInstance().displayImage(
				holder.icon.makeIconUrl(appItem.iconName),
				new ImageDisplayOptions(holder.icon, 0, 3, 0),
				ImageLoader.defaultOptions);

		// This replaces the holder tag set above, so code that reads the cell's tag gets the list
		// item itself, not the holder.
		view.setTag(items.get(position));
		return view;
	}

}

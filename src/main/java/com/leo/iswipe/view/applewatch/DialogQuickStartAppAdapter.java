/*
 * Binds a list of AppInfo2 entries to grid cells for a quick-start picker and marks the app whose
 * package matches the quick-start package saved in AppPreferences. getView inflates a fresh cell
 * on each call and fills a DialogQuickStartHolder with its icon, name and check views. It then
 * draws the icon and the selection state, reading the saved package each time. The cell's tag ends
 * as the AppInfo2, so click handlers can read the entry from the view.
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

public final class DialogQuickStartAppAdapter extends BaseAdapter 
{
	private Context mContext;
	private List mItems;
	private LayoutInflater mInflater;

	public DialogQuickStartAppAdapter(Context context, List items) 
	{
		mContext = context;
		mItems = items;
		mInflater = LayoutInflater.from(mContext);
	}

	public int getCount() 
	{
		// A null list yields zero cells rather than failing.
		if (mItems != null) return mItems.size();
		else return 0;
	}

	public Object getItem(int pos) 
	{
		return mItems.get(pos);
	}

	public long getItemId(int pos) 
	{
		return pos;
	}

	public View getView(int pos, View arg1, ViewGroup arg2) 
	{
		DialogQuickStartHolder holder = new DialogQuickStartHolder(this);
		View v = mInflater.inflate(R.layout.dialog_quick_start_app_gridview_item, null);
		
		holder.icon = ((AppItemImageView) v.findViewById(R.id.iv_app_icon_quick_start));
		holder.nameView = ((TextView) v.findViewById(R.id.tv_app_name_quick_start));
		holder.checkedIcon = ((ImageView) v.findViewById(R.id.im_quick_start_slect_icon));
		
		v.setTag(holder);

		AppInfo2 appInfo = (AppInfo2) mItems.get(pos);
		
		holder.nameView.setText(appInfo.label);
		
		// Entries with a custom icon are loaded asynchronously through ImageLoader from a URL
		// built from the package name; the others get the installed app icon as the view's
		// background.
		if (appInfo.customIcon != null) 
		{
			ImageLoader.getInstance().displayImage(holder.icon.makeIconUrl(appInfo.packageName), new ImageDisplayOptions(holder.icon, 3, 3, 3), ImageLoader.defaultOptions);
		} 
		else
		{
			holder.icon.setBackgroundDrawable(AppUtils.getAppIcon(appInfo.packageName, mContext));
		}

		// An entry is selected when the saved package is non-empty and equals its package. The
		// check mark then shows, the selected overlay is set as the image on top of the background
		// icon, and the label hides.
		if (!AppPreferences.getInstance(mContext).getQuickStartAppPkg().equals("") && AppPreferences.getInstance(mContext).getQuickStartAppPkg().equals(appInfo.packageName)) 
		{
			holder.checkedIcon.setVisibility(View.VISIBLE);
			holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.quick_start_slected_bg));
			holder.nameView.setVisibility(View.GONE);
		} 
		else
		{
			holder.checkedIcon.setVisibility(View.GONE);
			holder.nameView.setVisibility(View.VISIBLE);
		}
		
		// An entry with an empty package stands for no quick-start app, and it is the selected one
		// when nothing is saved. For example, saved "" and entry "" skip the branch above, fall
		// into the else branch, and are then marked here.
		if (TextUtils.isEmpty(appInfo.packageName) && TextUtils.isEmpty(AppPreferences.getInstance(mContext).getQuickStartAppPkg())) 
		{
			holder.icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.quick_start_list_no));
			holder.nameView.setVisibility(View.GONE);
			holder.checkedIcon.setVisibility(View.VISIBLE);
			holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.quick_start_slected_bg));
		}

		// Every empty-package entry shows the no-app picture, whether selected or not.
		if (appInfo.packageName.equals("")) 
		{
			holder.icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.quick_start_list_no));
		}

		// Replaces the holder tag set earlier, so getTag returns the AppInfo2.
		v.setTag(appInfo);
		
		return v;
	}
}

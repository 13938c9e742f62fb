/*
 * Builds the grid cells for choosing a quick-start app and marks the one whose package matches the
 * package stored in AppPreferences. Each getView inflates a fresh cell through the grid view's
 * inflater instead of reusing convertView. It loads the icon through ImageLoader and then picks
 * selected or unselected styling. An entry with an empty package name stands for the no-app choice
 * and gets its own background.
 */
package com.leo.iswipe.view.applewatch;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.view.AppItemImageView;
import com.leo.imageloader.ImageLoader;
import com.leo.imageloader.listener.ImageDisplayOptions;

import java.util.List;

final class QuickStartAppGridAdapter extends BaseAdapter{
    /**
     * Must be non-null, since getCount calls size on it directly.
     */
    List apps;
    final QuickStartAppGridView gridView;
    public QuickStartAppGridAdapter(QuickStartAppGridView view, List list){
        gridView = view;
        apps = list;
    }
    @Override
    public final int getCount(){
        return apps.size();
    }
    @Override
    public final Object getItem(int index){
        return apps.get(index);
    }
    @Override
    public final long getItemId(int pos){
        return pos;
    }
    @Override
    public final View getView(int pos, View convertView, ViewGroup parent){

        QuickStartAppViewHolder holder = new QuickStartAppViewHolder(this);
        View view = gridView.mInflater.inflate(R.layout.dialog_quick_start_app_gridview_item, null);
        holder.icon = (AppItemImageView)view.findViewById(R.id.iv_app_icon_quick_start);
        holder.name = (TextView)view.findViewById(R.id.tv_app_name_quick_start);
        holder.selectIcon = (ImageView)view.findViewById(R.id.im_quick_start_slect_icon);
        view.setTag(holder);

        AppInfo2 info = (AppInfo2)apps.get(pos);
        holder.name.setText(info.label);

        ImageLoader.getInstance().displayImage(holder.icon.makeIconUrl(info.packageName), new ImageDisplayOptions(holder.icon, 3, 3, 3), ImageLoader.defaultOptions);

        // A cell is unselected when no package is stored or when the stored one differs. Otherwise
        // the label gives way to the selection marker and the selected background image.
        if(AppPreferences.getInstance(gridView.getContext()).getQuickStartAppPkg().equals("")
                || !AppPreferences.getInstance(gridView.getContext()).getQuickStartAppPkg().equals(info.packageName))
        {
            holder.selectIcon.setVisibility(View.GONE);
            holder.name.setVisibility(View.VISIBLE);
        } else
        {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.icon.setImageDrawable(gridView.getResources().getDrawable(R.drawable.quick_start_slected_bg));
            holder.name.setVisibility(View.GONE);
        }

        // The empty-package entry is shown as selected only when no quick-start package is stored.
        // For example, a stored "" and an item "" first take the unselected branch above, and then
        // this block flips the cell to selected.
        try{
            if(info.packageName.equals("") && AppPreferences.getInstance(gridView.getContext()).getQuickStartAppPkg().equals(""))
            {
                GuideHelper.setViewBackground(holder.icon, gridView.getResources().getDrawable(R.drawable.quick_start_list_no));
                holder.name.setVisibility(View.GONE);
                holder.selectIcon.setVisibility(View.VISIBLE);
                holder.icon.setImageDrawable(gridView.getResources().getDrawable(R.drawable.quick_start_slected_bg));
            }
            // Every empty-package entry gets the no-app background, whether or not it is selected.
            if(info.packageName.equals(""))
                GuideHelper.setViewBackground(holder.icon, gridView.getResources().getDrawable(R.drawable.quick_start_list_no));
        }
        catch(Resources.NotFoundException e){
            e.printStackTrace();
        }
        // Replaces the holder tag set above, so the returned view's tag is the AppInfo2 for this
        // cell.
        view.setTag(info);
        return view;
    }

}

/*
 * Shows a list of AppInfo2 entries as icon rows, each with an app icon and a delete icon whose
 * clicks go to IgnoredAppRemoveListener. The activity is kept so that listener can reach the
 * activity's app list, adapter and slide-time dialog.
 */
package com.leo.iswipe.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.leo.iswipe.R;
import com.leo.iswipe.model.AppInfo2;
import com.leo.imageloader.ImageLoader;
import com.leo.imageloader.listener.ImageDisplayOptions;

import java.util.List;

// 免打扰应用图标横向列表的适配器
final class IgnoredAppsAdapter extends BaseAdapter
{
    final HomeSettingActivity   activity;

    /**
     * The caller's list is stored by reference, so changes made to it show here after
     * notifyDataSetChanged.
     */
    List                        apps = null;
    LayoutInflater              inflater;

    public IgnoredAppsAdapter( HomeSettingActivity activity, Context context, List list )
    {
        this.activity = activity;
        this.apps = list;
        this.inflater = LayoutInflater.from( context );
    }

    @Override
    public int getCount()
    {
        return this.apps.size();
    }

    @Override
    public Object getItem( int position )
    {
        return this.apps.get( position );
    }

    @Override
    public long getItemId( int position )
    {
        // The position doubles as the id, so ids shift when an earlier item is removed.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        // Each call builds a new row with its own holder and its own remove listener.
        IgnoredAppViewHolder holder = new IgnoredAppViewHolder( this );
        convertView = this.inflater.inflate( R.layout.free_disturb_horizontal_item, null );
        holder.icon = (ImageView)convertView.findViewById( R.id.free_app_icon_iv );
        holder.deleteIcon = (ImageView)convertView.findViewById( R.id.delete_free_app_icon_iv );
        holder.deleteIcon.setOnClickListener( new IgnoredAppRemoveListener( this ) );
        AppInfo2 appInfo = (AppInfo2)this.apps.get( position );
        if ( position > 0 )
        {
            ImageLoader.getInstance().displayImage(
                "package://" + appInfo.packageName,
                new ImageDisplayOptions( holder.icon, 0, 3, 0 ), ImageLoader.defaultOptions );
        }
        else
        {
            holder.icon.setImageDrawable( appInfo.icon );
        }
        // The tag is set only in edit mode, and the delete icon is hidden otherwise, so the remove
        // listener only gets taps from rows that carry a tag.
        if ( appInfo.editMode )
        {
            holder.deleteIcon.setVisibility( View.VISIBLE );
            holder.deleteIcon.setTag( appInfo );
        }
        else
        {
            holder.deleteIcon.setVisibility( View.GONE );
        }
        return convertView;
    }
}

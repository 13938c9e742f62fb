/*
 * Adapts the activity's apps list into rows that show each app's icon, label and an on/off switch
 * for whether its notifications are accepted. The switch state depends on whether the app's
 * package name is in the activity's acceptedApps collection, and it is read again on every getView
 * call. Each row's ripple layout gets a new click listener bound to the row's position, and that
 * listener hands the toggle back to the activity.
 */
package com.leo.iswipe.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.iswipe.R;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.view.slidinguppanel.MaterialRippleLayout;

public final class AppNotificationSetAdapter extends BaseAdapter {
    final AppNotificationSetActivity activity;
    /**
     * Holds the most recently bound row's holder; each getView call sets it again from the row's
     * tag before using it.
     */
    private AdViewHolder holder;

    public AppNotificationSetAdapter(AppNotificationSetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // The row count comes straight from the activity's apps list, so changes to that list
        // appear only after notifyDataSetChanged.
        return activity.apps.size();
    }

    @Override
    public final Object getItem(int position) {
        // Rows read activity.apps by position inside getView, so no item object or stable id is
        // exposed.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated and its child views are looked up only once, then stored as the
        // view's tag, so a recycled row skips findViewById.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_notification_set, null);
            holder = new AdViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_app_icon);
            holder.checkView = (ImageView) convertView.findViewById(R.id.is_accept_notification_check);
            holder.label = (TextView) convertView.findViewById(R.id.tv_app_lable);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_is_accept_notification);
            holder.clickLayout = (MaterialRippleLayout) convertView.findViewById(R.id.view_onclick);
            convertView.setTag(holder);
        }
        holder = (AdViewHolder) convertView.getTag();
        GuideHelper.setViewBackground(holder.icon, AppUtils.getAppIcon(activity.apps.get(position).packageName, activity));
        holder.label.setText(activity.apps.get(position).label);
        // Example: if acceptedApps contains this row's package name, the row shows switch_on and
        // the accept text; otherwise it shows switch_off and the not-accepted text.
        if (activity.acceptedApps.contains(activity.apps.get(position).packageName)) {
            holder.checkView.setImageResource(R.drawable.switch_on);
            holder.statusText.setText(R.string.accept_notification);
        } else {
            holder.checkView.setImageResource(R.drawable.switch_off);
            holder.statusText.setText(R.string.notaccept_notification);
        }
        // A fresh listener is set on every bind because a recycled row may now show a different
        // position.
        holder.clickLayout.setOnClickListener(new AppNotificationSetClickListener(this, position));
        return convertView;
    }
}

/*
 * Builds the message-center list from the activity's messages list, picking one of three row kinds
 * for each entry. Entries whose package name starts with "Head_" are section headers with a title
 * and a delete button. AdMessageInfo entries reuse the activity's single adView. MessageRecord
 * entries inflate a row and apply the record's stored content view into it. Through
 * ItemSelectableCallback it reports header rows as not selectable. Rows are inflated anew on each
 * call instead of being recycled, except for entries of any other kind, which get convertView
 * back.
 */
package com.leo.iswipe.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.leo.iswipe.R;
import com.leo.iswipe.model.AdMessageInfo;
import com.leo.iswipe.model.MessageRecord;
import com.leo.iswipe.ui.ItemSelectableCallback;
import com.leo.iswipe.util.Logger;

public final class MessageCenterAdapter extends BaseAdapter implements ItemSelectableCallback {
    final MessageCenterActivity activity;

    public MessageCenterAdapter(MessageCenterActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final boolean isSelectable(int position) {
        // A negative position or one at or past the end returns false, so callers may pass an
        // out-of-range index; for example, with 5 messages, position 5 gives false.
        if (position < 0) {
            return false;
        }

        if (position < activity.messages.size()) {
            // Headers are not selectable; every other entry in range is.
            return !activity.messages.get(position).packageName.startsWith("Head_");
        }

        return false;
    }

    @Override
    public final int getCount() {
        return activity.messages.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = null;

        // If title head, show title view
        if (activity.messages.get(position).packageName.startsWith("Head_")) {
            Logger.logInfo("MessageListView", "===position--" + position + "--size--" + activity.messages.size());
            v = View.inflate(activity, R.layout.item_title, null);
            // The listener keeps both the position and the header view, so the popup can be
            // anchored on this header's delete button.
            v.findViewById(R.id.iv_delete).setOnClickListener(new MessageDeleteClickListener(this, position, v));

            TextView textView = (TextView) v.findViewById(R.id.tikertext);
            textView.setText(activity.messages.get(position).title);


            // The advertising header hides its delete button with INVISIBLE, which keeps the
            // button's space in the layout; other headers show it.
            if ("Head_Advertising".equals(activity.messages.get(position).packageName)) {
                v.findViewById(R.id.iv_delete).setVisibility(View.INVISIBLE);
            } else {
                v.findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);
            }
        }
        // else if advertising, show ad view
        else if (activity.messages.get(position) instanceof AdMessageInfo) {
            // Every ad entry returns the same adView instance.
            v = activity.adView;
        }
        // else show message view
        else if (activity.messages.get(position) instanceof MessageRecord) {
            v = View.inflate(activity, R.layout.item_listview, null);
            // The applied content view gets the click listener, and it is added to the row only
            // after the row and divider colors are set.
            View vv = ((MessageRecord) activity.messages.get(position)).contentView.apply(activity, (ViewGroup) v);
            vv.setOnClickListener(new MessageAdClickListener(this, position));
            // A light-background record gets a transparent row and a translucent white divider
            // (alpha 0x33). Any other record gets a mostly opaque white row (alpha 0xF2) and a
            // translucent black divider.
            if (((MessageRecord) activity.messages.get(position)).lightBackground) {
                v.setBackgroundColor(0);
                v.findViewById(R.id.dividor).setBackgroundColor(0x33FFFFFF);
            } else {
                v.setBackgroundColor(0xF2FFFFFF);
                v.findViewById(R.id.dividor).setBackgroundColor(0x33000000);
            }
            ((ViewGroup) v).addView(vv);

            // The divider shows only when the next entry is also a MessageRecord; for example, in
            // [header, record, record], position 1 shows its divider and position 2, the last,
            // hides it.
            if (position < activity.messages.size() - 1 && activity.messages.get(position + 1) instanceof MessageRecord) {
                v.findViewById(R.id.dividor).setVisibility(View.VISIBLE);
            } else {
                v.findViewById(R.id.dividor).setVisibility(View.INVISIBLE);
            }
        } else {
            // An entry of any other kind reuses convertView, which may be null.
            v = convertView;
        }

        return v;
    }
}

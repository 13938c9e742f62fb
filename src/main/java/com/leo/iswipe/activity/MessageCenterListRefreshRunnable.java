/*
 * Merges a new batch of items into the message list and updates the screen. It dismisses any
 * popup, merges the items into activity.messages, toggles the empty and delete-all layouts, and
 * then creates or notifies the adapter. Entries with a null package name, or one containing
 * "Advertising", are kept and end up after the new items, which are inserted at the front.
 */
package com.leo.iswipe.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.leo.iswipe.model.MessageInfo;

final class MessageCenterListRefreshRunnable implements Runnable {
    final MessageCenterActivity activity;
    final List items;

    MessageCenterListRefreshRunnable(MessageCenterActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        activity.dismissPopup();
        // The list is created here if missing, so every later step can assume it is non-null.
        if (activity.messages == null) {
            activity.messages = new ArrayList();
        }
        if (activity.messages.size() == 0) {
            activity.messages.addAll(0, items);
        } else {
            // Example: existing [X, Y], where only X's package name contains "Advertising", merged
            // with items [Z], gives [Z, X].
            List<MessageInfo> temp = new ArrayList<MessageInfo>();
            for(int i=0;i < activity.messages.size();i++){
                if(activity.messages.get(i).packageName != null && !activity.messages.get(i).packageName.contains("Advertising")){
                    temp.add(activity.messages.get(i));
                }
            }
            if(activity.messages != null && activity.messages.size()>0){
                for (MessageInfo messageInfo : temp) {
                    // remove(Object) drops the first element equal to the given one, as the List
                    // contract defines.
                    activity.messages.remove(messageInfo);
                }
            }
            activity.messages.addAll(0, items);
        }

        // The empty layout and the delete-all layout are always shown opposite to each other.
        if (activity.messages.isEmpty()) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.deleteAllLayout.setVisibility(View.INVISIBLE);
        } else {
            activity.emptyLayout.setVisibility(View.INVISIBLE);
            activity.deleteAllLayout.setVisibility(View.VISIBLE);
        }

        // The adapter is created on the first refresh that finds none and is attached to the list
        // view at that moment.
        if (activity.adapter == null) {
            activity.adapter = new MessageCenterAdapter(activity);
            activity.listView.setAdapter(activity.adapter);
        }
        if(activity.adapter != null){
            activity.adapter.notifyDataSetChanged();
        }
        activity.listView.requestFocus();
    }
}

/*
 * Runs the contact action only after the button's press animation has finished, so the animation
 * is seen before the call or message screen opens.
 */
package com.leo.iswipe.view.panel;

import android.view.View;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;
import com.leo.iswipe.model.ContactInfo2;

/**
 * After the press animation of a stretched contact's button: type 0 calls, type 1 texts.
 */
final class ItemAnimListener extends AnimatorAdapter {
    final PanelContainer container;
    final int type;
    final View view;
    final ContactInfo2 contact;

    ItemAnimListener(PanelContainer container, int type, View view, ContactInfo2 contact) {
        this.container = container;
        this.type = type;
        this.view = view;
        this.contact = contact;
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
        // Any type other than 0 is treated as the message action.
        if (type == 0) {
            container.dialContact(view, contact);
        } else {
            container.smsContact(view, contact);
        }
    }
}

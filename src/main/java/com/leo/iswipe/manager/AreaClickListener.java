/*
 * Callbacks an area view reports: a click and a selection.
 */
package com.leo.iswipe.manager;

import android.view.View;

public interface AreaClickListener {

    public void onClick(View view);

    public void onAreaSelected(View view);
}

/*
 * View holder that keeps its cell already cast to PanelItemView, so itemView must be a
 * PanelItemView.
 */
package com.leo.iswipe.view.panel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class PanelItemViewHolder extends RecyclerView.ViewHolder {
	public PanelItemView item;

	public PanelItemViewHolder(View itemView) {
		super(itemView);
		this.item = (PanelItemView) itemView;
	}
}

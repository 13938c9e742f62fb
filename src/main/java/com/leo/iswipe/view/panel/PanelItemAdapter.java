/*
 * RecyclerView adapter for the panel's contact and app rows. It binds ListItem entries to
 * PanelItemView cells and plays the press and expand/collapse animations. A click pulses the item
 * and hands off to ItemClickAnimListener. For contacts, expandItems slides the visible items apart
 * around the chosen one and collapseItems slides them back; the first animator of each set drives
 * the stretch callbacks. The flags animating, expanded and stretching are shared with the listener
 * classes to record what is in progress, and selectedView holds the expanded item.
 */
package com.leo.iswipe.view.panel;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.leo.iswipe.R;
import com.leo.iswipe.animator.AnimatorSet;
import com.leo.iswipe.animator.PropertyAnimator;
import com.leo.iswipe.model.ListItem;

import java.util.List;

public final class PanelItemAdapter extends RecyclerView.Adapter<PanelItemViewHolder> implements
		View.OnClickListener {
	/**
	 * Raw list of ListItem entries; each entry is cast when it is bound.
	 */
	private List items;
	private RecyclerView recyclerView;
	/**
	 * Chooses the layout for every cell: 0 inflates contact_item and any other value inflates
	 * app_item. The per-position viewtype passed to onCreateViewHolder is not consulted.
	 */
	private int viewType = 0;
	/**
	 * The item last expanded; it is null after collapseItems.
	 */
	private View selectedView;
	/**
	 * True while a click or pulse animation runs; onClick drops taps while it is set.
	 */
	boolean animating;
	/**
	 * Whether the contact row is currently expanded; expandItems sets it and collapseItems clears
	 * it.
	 */
	boolean expanded;
	/**
	 * Set for the duration of the expand and collapse translations by ExpandStretchListener and
	 * CollapseStretchListener.
	 */
	boolean stretching;

	public PanelItemAdapter(RecyclerView recyclerView, List data, int type) {
		this.recyclerView = recyclerView;
		this.items = data;
		this.viewType = type;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final PanelItemViewHolder onCreateViewHolder(
			ViewGroup viewGroup, int viewtype) {
		PanelItemView item1 = null;
		if (viewType == 0) {
			// Inflated with a null root, so the RecyclerView supplies default layout params when
			// it adds the cell.
			item1 = (PanelItemView) View.inflate(
					viewGroup.getContext(), R.layout.contact_item, null);
		} else {
			item1 = (PanelItemView) View.inflate(
					viewGroup.getContext(), R.layout.app_item, null);
		}
		return new PanelItemViewHolder(item1);
	}

	@Override
	public final void onBindViewHolder(PanelItemViewHolder holder, int position) {
		PanelItemView item1 = holder.item;

		ListItem listItem = (ListItem) items.get(position);
		item1.setItemName(listItem.label);
		// An icon already on the item is shown directly; otherwise the view loads the icon from
		// the ListItem.
		if (listItem.icon != null) {
			item1.setItemIcon(listItem.icon, false);
		} else {
			item1.loadIcon(listItem);
		}
		// ItemClickAnimListener reads this tag to pick the action, and the adapter itself handles
		// clicks for every cell.
		item1.setTag(listItem);
		holder.item.setOnClickListener(this);
	}

	/**
	 * Pulses the expanded item to 80% scale and back over 200 ms, then collapses it through
	 * ExpandAnimListener. With no selected item, nothing runs.
	 */
	public final void pulseSelected() {
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(200);
		if (selectedView != null) {
			PropertyAnimator animator1 = PropertyAnimator
					.ofFloat(selectedView, "scaleX", new float[] { 1f, .8f,
							1f });
			PropertyAnimator animator2 = PropertyAnimator
					.ofFloat(selectedView, "scaleY", new float[] { 1f, .8f,
							1f });
			animatorSet.playTogether(animator1, animator2);
			animatorSet.addListener(new ExpandAnimListener(this));
			animatorSet.start();
		}
	}

	public final void collapseSelected() {
		if (selectedView != null) {
			collapseItems(selectedView);
		}
	}

	@Override
	public final void onClick(View view) {
		// Taps during a running animation are dropped, so one pulse and its action finish before
		// the next can start.
		if (!animating) {
			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.setDuration(200);
			PropertyAnimator animator1 = PropertyAnimator.ofFloat(view,
					"scaleX", new float[] { 1f, .8f, 1f });
			PropertyAnimator animator2 = PropertyAnimator.ofFloat(view,
					"scaleY", new float[] { 1f, .8f, 1f });
			animatorSet.playTogether(animator1, animator2);
			animatorSet.addListener(new ItemClickAnimListener(this, view));
			animatorSet.start();
		}
	}

	public final boolean isAnimating() {
		return animating;
	}

	/**
	 * Slides the visible items so the tapped one moves to the list's left edge and the items after
	 * it move toward or past the right edge, opening space beside the tapped item.
	 */
	void expandItems(View view) {
		expanded = true;
		selectedView = view;
		float x1 = view.getLeft();
		// Target left edge is the list padding plus panel_item_padding. Example: with
		// view.getLeft() 300, padding 20 and item padding 10, offsetCenter is 30 - 300 = -270, so
		// the tapped item and those before it shift 270 px left.
		float x2 = recyclerView.getPaddingLeft()
				+ view.getResources()
						.getDimension(R.dimen.panel_item_padding);
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
				.getLayoutManager();
		int mFirstVisible = layoutManager.findFirstVisibleItemPosition();
		int mLastVisible = layoutManager
				.findLastVisibleItemPosition();
		int mPos = layoutManager.getPosition(view);
		int visibleNum = mLastVisible - mFirstVisible + 1;
		float offsetCenter = x2 - x1;
		float offsetRight = 0f;
		// Items after the tapped one shift by the distance from the next item's left edge to the
		// list's measured width. For example, width 1080 and next-item left 420 give 660. If the
		// next view is not laid out, the full width is used. The value stays 0 when the tapped
		// item is the last visible one.
		if (mPos != mLastVisible) {
			View rightItemView = layoutManager
					.findViewByPosition(mPos + 1);
			if (rightItemView != null) {
				offsetRight = recyclerView.getMeasuredWidth()
						- rightItemView.getLeft();
			} else {
				offsetRight = recyclerView.getMeasuredWidth();
			}
		}
		PropertyAnimator[] animators = new PropertyAnimator[visibleNum];
		for (int i = mFirstVisible; i <= mLastVisible; i++) {
			PropertyAnimator animator = null;
			View item1 = layoutManager.findViewByPosition(i);
			// Items up to and including the tapped one all move by offsetCenter, so their spacing
			// is kept.
			if (i <= mPos) {
				animator = PropertyAnimator.ofFloat(item1, "translationX",
						new float[] { 0, offsetCenter });
			} else {
				animator = PropertyAnimator.ofFloat(item1, "translationX",
						new float[] { 0, offsetRight });
			}
			animator.setDuration(200L);
			// Indexed from mFirstVisible, so animators[0] belongs to the first visible item.
			animators[i - mFirstVisible] = animator;
		}
		AnimatorSet set = new AnimatorSet();
		set.setDuration(200L);
		set.playTogether(animators);
		// Only the first animator reports progress, so the container gets one update stream and
		// one start/end pair for the whole set.
		animators[0].addUpdateListener(new ExpandStretchUpdater(this, view));
		animators[0].addListener(new ExpandStretchListener(this));
		set.start();
	}

	/**
	 * Clears the selection and returns every visible item to translationX 0.
	 */
	void collapseItems(View view) {
		expanded = false;
		selectedView = null;
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
				.getLayoutManager();
		int mFirstVisible = layoutManager.findFirstVisibleItemPosition();
		int mLastVisible = layoutManager
				.findLastVisibleItemPosition();
		int visibleNum = mLastVisible - mFirstVisible + 1;
		PropertyAnimator[] animators = new PropertyAnimator[visibleNum];
		for (int i = mFirstVisible; i <= mLastVisible; i++) {
			View item1 = layoutManager.findViewByPosition(i);
			// Starting from getTranslationX instead of a stored offset lets a collapse begin from
			// a partly finished expand.
			PropertyAnimator animator = PropertyAnimator.ofFloat(item1,
					"translationX", new float[] { item1.getTranslationX(), 0 });
			animator.setDuration(200L);
			animators[i - mFirstVisible] = animator;
		}
		AnimatorSet set = new AnimatorSet();
		set.setDuration(200L);
		set.playTogether(animators);
		// As in expandItems, the first animator alone drives the collapse stretch and its end
		// callback.
		animators[0].addUpdateListener(new CollapseStretchUpdater(this, view));
		animators[0].addListener(new CollapseStretchListener(this));
		set.start();
	}
}

/*
 * Runs the action for a tapped panel item once the item's press pulse ends, choosing the action by
 * the type of the view's tag. An ad item removes the main view and opens UFOActivity. An app item
 * opens the more-apps screen, opens a store page or launches the app, then schedules the main
 * view's removal. A switch item goes to QuickSwitchManager. A real contact toggles the adapter's
 * expand/collapse, while the placeholder contact opens the system contacts screen and closes the
 * panel.
 */
package com.leo.iswipe.view.panel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.view.View;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.activity.MainActionCallback;
import com.leo.iswipe.activity.MoreAppsActivity;
import com.leo.iswipe.activity.UFOActivity;
import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.QuickSwitchManager;
import com.leo.iswipe.model.AdInfo;
import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.model.ContactInfo2;
import com.leo.iswipe.model.SwitchItem;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.Logger;

final class ItemClickAnimListener extends AnimatorAdapter {
	final PanelItemAdapter adapter;
	final View view;

	ItemClickAnimListener(PanelItemAdapter panelItemAdapter, View view) {
		this.adapter = panelItemAdapter;
		this.view = view;

	}

	@Override
	public final void onAnimationStart(Animator2 animation) {
		// Holds the adapter's animating flag until the end callback, so PanelItemAdapter.onClick
		// ignores further taps meanwhile.
		adapter.animating = true;
	}

	@Override
	public final void onAnimationEnd(Animator2 animation) {
		adapter.animating = false;
		// The tag is the ListItem set in onBindViewHolder; a tag of none of the four types does
		// nothing.
		Object tag = view.getTag();
		Context context = ISwipeApplication.getAppContext();
		if (tag instanceof AdInfo) {
			FloatWindowHelper.getInstance(context).removeMainView();
			Intent intent = new Intent(view.getContext(), UFOActivity.class);
			// NEW_TASK is required when starting from a context that is not an activity; together
			// with CLEAR_TASK, the started activity becomes the root of a fresh task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			view.getContext().startActivity(intent);
			MainActionCallback floatActivity = FloatWindowHelper.getInstance(view.getContext())
					.getFloatActivity();
			if (floatActivity != null) {
				floatActivity.onPrimaryAction();
			}
			Analytics.logEvent(view.getContext(),
					"ads_app", "ads_app_click");
		} else if (tag instanceof AppInfo) {
			AppInfo appInfo = (AppInfo) tag;
			// An entry that is not a real app stands for the more-apps screen, not an installed
			// application.
			if (!appInfo.isRealApp) {
				// 更多应用
				Intent it = new Intent(view.getContext(),
						MoreAppsActivity.class);
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				view.getContext().startActivity(it);
				Analytics.logEvent(context,
						"common_app_25", "common_app_25_more");
			} else if (appInfo.isPromotion) {
				// promoted app: open its store page
				if (AppUtils.isPackageInstalled(context,
						"com.android.vending")) {
					// Reached only when the store app package is installed: a market: URI pinned
					// to that package opens the listing there. The else branch opens an https
					// store URL with any handler. A failure in either branch is only logged.
					try {
						Context ctx = ISwipeApplication
								.getAppContext();
						Intent intent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.leo.appmaster&referrer=utm_source%3Dam_shengji_01"));
						intent.setPackage("com.android.vending");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ctx.startActivity(intent);
					} catch (Exception e) {
						Logger.logInfo(
								"PanelItemAdapter",
								e.getMessage());
					}
				} else {
					try {
						Context ctx = ISwipeApplication
								.getAppContext();
						Uri uri = Uri
								.parse("https://play.google.com/store/apps/details?id=com.leo.appmaster");
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ctx.startActivity(it);
					} catch (Exception e) {
						Logger.logInfo(
								"PanelItemAdapter",
								e.getMessage());
					}
				}
				Analytics.logEvent(context, "PG", "iwant_PG");
			} else {
				Context ctx = ISwipeApplication.getAppContext();
				Intent intent = new Intent(Intent.ACTION_MAIN);
				// Model and brand are joined with no separator and compared to one fixed string.
				// Only on that device, and only for the gallery package, is a named gallery
				// activity used instead of the stored class name.
				String deep = Build.MODEL + Build.BRAND;
				if ("i-STYLE 8.5Imobile".equals(deep)
						&& "com.android.gallery3d".equals(appInfo.packageName)) {
					intent.setComponent(new ComponentName("com.android.gallery3d",
							"com.android.gallery3d.app.Gallery"));
				} else {
					ComponentName cn = new ComponentName(appInfo.packageName,
							appInfo.className);
					intent.setComponent(cn);
				}
				// setFlags replaces any earlier flags; RESET_TASK_IF_NEEDED plus the launcher
				// category make this behave like a home-screen launch, which brings an existing
				// task forward.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				try {
					ctx.startActivity(intent);
				} catch (Exception e) {
					Logger.logInfo(
							"PanelItemAdapter",
							e.getMessage());
				}
				Analytics.logEvent(context,
						"common_app", appInfo.packageName);
			}
			// Runs 500 ms later on the main thread after all three app branches, so the main view
			// is removed only after the launch has been issued.
			AsyncExecutor.runOnMainThreadDelayed(
					new DelayedVisibilityRefresher(adapter, context), 500l);
			// Logs the item's index as a string.
			Analytics.logEvent(context, "common_app_click",
					appInfo.index + "");
		} else if (tag instanceof SwitchItem) {
			QuickSwitchManager.getInstance(context).onItemClick(
					(PanelItemView) view);
		} else if (tag instanceof ContactInfo2) {
			ContactInfo2 info = (ContactInfo2) tag;
			if (info.isRealContact) {
				// The expanded flag decides the toggle: a tap on a contact while the row is
				// expanded collapses it.
				if (adapter.expanded) {
					adapter.collapseItems(view);
				} else {
					adapter.expandItems(view);
				}
				Analytics.logEvent(view.getContext(), "contact_25",
						"contact_25_click");
			} else {
				// 系统联系人
				Intent intent = new Intent(Intent.ACTION_VIEW,
						ContactsContract.Contacts.CONTENT_URI);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				// If no activity handles the ContactsContract URI, the older Contacts.CONTENT_URI
				// is tried; a second failure is only logged.
				try {
					context.startActivity(intent);
				} catch (Exception e) {
					intent = new Intent(Intent.ACTION_VIEW,
							Contacts.CONTENT_URI);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					try {
						context.startActivity(intent);
					} catch (Exception ne) {
						Logger.logError("PanelItemAdapter",
								ne.getMessage());
					}

				}
				// The panel closes whether or not either start succeeded.
				FloatWindowHelper.getInstance(context).closePanel();
				Analytics.logEvent(view.getContext(),
						"contact_25", "contact_25_syscontact_click");
			}
		}
	}

}

/*
 * Toggles an app's selection when a grid cell is clicked in a FreeDisturbDialog by changing the
 * owner's lists, flags and icons directly. A click moves the cell's AppInfo2 between selectedApps
 * and unselectedApps, and records the change in resultSelected or resultUnselected depending on
 * flagMode and the membership flag computed first. Modes 2 and 3 limit selections through static
 * counters on FreeDisturbDialog, show a toast when the limit is reached, and then refresh the
 * count label against a maximum of 11.
 */
package com.leo.iswipe.ui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.leo.iswipe.R;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.view.applewatch.FilterAppImageView;

final class AppClickListener implements AdapterView.OnItemClickListener{
	
	/**
	 * Dialog whose public lists, flags and count label this listener reads and changes on every
	 * click.
	 */
	final FreeDisturbDialog owner;
	AppClickListener(FreeDisturbDialog owner){
		this.owner = owner;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		FreeDisturbDialog.playScaleAnimation(view);
		// The cell's tag must hold its AppInfo2; a view tagged with any other type fails this
		// cast.
		final AppInfo2 info2 = (AppInfo2)view.getTag();
		// Mode 2 sets selectionChanged to whether the app is in allApps, and mode 3 sets
		// initialized to whether it is in pageApps by label; these flags decide whether a toggle
		// goes into the result lists.
		if(owner.flagMode == 2){
			if(owner.allApps != null){
				owner.selectionChanged = FreeDisturbDialog.containsPackage(owner.allApps, info2.packageName);
			}
		}else if(owner.flagMode == 3){
			if(owner.pageApps != null){
				owner.initialized = FreeDisturbDialog.containsLabel(owner.pageApps, info2.label);
			}
		}
		// Deselect path: in mode 1 every removal goes into resultUnselected, while in modes 2 and
		// 3 it goes there only when the flag computed above is true.
		if (info2.selected) {
			info2.selected = false;
			owner.unselectedApps.add(info2);
			owner.selectedApps.remove(info2);
			if(owner.resultSelected != null && owner.resultSelected.size() > 0){
				owner.resultSelected.remove(info2);
			}
			if(owner.flagMode == 2){
				if(owner.selectionChanged){
					owner.resultUnselected.add(info2);
				}
			}else if(owner.flagMode == 3){
				if(owner.initialized){
					owner.resultUnselected.add(info2);
				}
			}else if(owner.flagMode ==1){
				owner.resultUnselected.add(info2);
			}

			if(owner.flagMode == 2){
				((FilterAppImageView) view.findViewById(R.id.iv_app_icon_free)).setDefaultRecommendApp(info2, false);
			}else{
				((FilterAppImageView) view.findViewById(R.id.iv_app_icon_free)).setDefaultRecommendApp(false);
			}
			// Both static counters are decremented whatever the mode, so the label shown next
			// reflects one fewer selection.
			FreeDisturbDialog.selectedCountSecond--;
			FreeDisturbDialog.selectedCountFirst--;
		} else {
			if(owner.flagMode == 2){
				// The check runs before the increment, so clicks are accepted at counts 0 to 10:
				// at 10 the app is added and the count becomes 11, and the next click at 11 shows
				// the toast, matching the 11 in the label.
				if(FreeDisturbDialog.selectedCountFirst <= 10){
					info2.selected = true;
					owner.selectedApps.add(info2);
					owner.unselectedApps.remove(info2);
					// An app already in allApps is not added to resultSelected, so selecting it
					// again does not count as a new selection.
					if(!owner.selectionChanged){
						owner.resultSelected.add(info2);
					}
					if(owner.resultUnselected != null && owner.resultUnselected.size() > 0){
						owner.resultUnselected.remove(info2);
					}
					((FilterAppImageView) view.findViewById(R.id.iv_app_icon_free)).setDefaultRecommendApp(info2, true);
					FreeDisturbDialog.selectedCountFirst++;
				}else{
					Toast.makeText(owner.appContext, owner.appContext.getString(R.string.can_not_add_more), Toast.LENGTH_SHORT).show();
				}
			}else if(owner.flagMode == 3){
				if(FreeDisturbDialog.selectedCountSecond <= 10){
					// The index is the count before the increment: with 3 apps selected, the new
					// app gets selectedIndex 3 and the count becomes 4.
					info2.selectedIndex = FreeDisturbDialog.selectedCountSecond;
					info2.selected = true;
					owner.selectedApps.add(info2);
					owner.unselectedApps.remove(info2);
					if(!owner.initialized){
						owner.resultSelected.add(info2);
					}
					if(owner.resultUnselected != null && owner.resultUnselected.size() > 0){
						owner.resultUnselected.remove(info2);
					}
					((FilterAppImageView) view.findViewById(R.id.iv_app_icon_free)).setDefaultRecommendApp(true);
					FreeDisturbDialog.selectedCountSecond++;
				}else{
					Toast.makeText(owner.appContext, owner.appContext.getString(R.string.can_not_add_more), Toast.LENGTH_SHORT).show();
				}
			}else{
				info2.selected = true;
				owner.selectedApps.add(info2);
				owner.unselectedApps.remove(info2);
				if(!owner.selectionChanged){
					owner.resultSelected.add(info2);
				}
				owner.resultUnselected.remove(info2);

				((FilterAppImageView) view.findViewById(R.id.iv_app_icon_free)).setDefaultRecommendApp(true);
			}
		}
		// Modes other than 2 and 3 leave the label as it was; the format arguments are the current
		// count and the fixed maximum 11.
		if(owner.flagMode == 2){
			owner.selectedCountView.setText(owner.appContext.getResources().getString(R.string.quick_guesture_app_select_count, 
					FreeDisturbDialog.selectedCountFirst, 11));
		}else if(owner.flagMode == 3){
			owner.selectedCountView.setText(owner.appContext.getResources().getString(R.string.quick_guesture_app_select_count, 
					FreeDisturbDialog.selectedCountSecond, 11));
		}
	}
}

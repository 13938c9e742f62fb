package com.leo.iswipe.view.slidinguppanel;

import android.util.Property;

/**
 * Property adapter that lets an animator read and write a MaterialRippleLayout's ripple alpha as
 * an Integer; get and set act on the object passed in, not on the stored layout.
 */
final class RippleAlphaProperty extends Property {
	
	final MaterialRippleLayout rippleLayout;
	
	RippleAlphaProperty(MaterialRippleLayout layout, Class<Integer> type, String name) {
		super(type, name);
		rippleLayout = layout;
	}
	
	@Override
	public Object get(Object obj) {
		return ((MaterialRippleLayout)obj).getRippleAlpha();
	}
	
	@Override
	public void set(Object layout, Object rippleAlpha) {
		((MaterialRippleLayout)layout).setRippleAlpha((int) rippleAlpha);
	}

}

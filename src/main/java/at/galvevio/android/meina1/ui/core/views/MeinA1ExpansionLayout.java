/*
 * CollapsibleLayout that returns false from both onTouchEvent and onInterceptTouchEvent, so it
 * neither consumes touches nor takes them from its children; expanding and collapsing must be
 * driven from code.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import expansion.CollapsibleLayout;

/**
 * Expansion layout that ignores all touch events.
 */
public class MeinA1ExpansionLayout extends CollapsibleLayout {

	public MeinA1ExpansionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		return false;
	}
	
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

}

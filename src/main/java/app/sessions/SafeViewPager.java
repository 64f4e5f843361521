/*
 * Wraps ViewPager so that an IllegalArgumentException thrown by its touch handling is printed and
 * the event is reported as unhandled, rather than thrown out of the view. A down event also stores
 * its coordinates.
 */
package app.sessions;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

public final class SafeViewPager extends ViewPager {
	
	private int touchSlop;
	private float lastTouchX;
	private float lastTouchY;
	
	public SafeViewPager(final Context context) {
		super(context);
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent event) {
		try {
			final boolean intercepting = super.onInterceptTouchEvent(event);
			switch(event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					lastTouchX = event.getX();
					lastTouchY = event.getY();
					return intercepting;
				default:
					return intercepting;
			}
		} catch(IllegalArgumentException e) {
			e.printStackTrace();
			// False means no interception, so the event goes on to the child views.
			return false;
		}
	}
	
	@Override
	public final boolean onTouchEvent(final MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch(IllegalArgumentException e) {
			e.printStackTrace();
			// False leaves the event unconsumed.
			return false;
		}
	}
	
}

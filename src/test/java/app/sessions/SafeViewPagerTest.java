/*
 * Shows SafeViewPager catching an IllegalArgumentException from ViewPager's touch handling and
 * reporting the touch as unhandled. The one-page adapter's startUpdate throws once the shared flag
 * is set, which makes the page update during a touch fail.
 */
package app.sessions;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeViewPagerTest {
    @Test
    public void touchThatMakesViewPagerThrowIllegalArgumentExceptionReturnsFalse() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The flag is an array so the anonymous adapter can read a value the test changes later.
        final boolean[] failing = {false};
        final SafeViewPager pager = new SafeViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void startUpdate(ViewGroup container) {
                // A touch down makes ViewPager populate its pages, which starts an update.
                if (failing[0]) {
                    throw new IllegalArgumentException("page update failed");
                }
            }
        });
        activity.setContentView(pager);
        // The flag is set after setContentView, so the first layout populates without error and
        // only the touch fails.
        failing[0] = true;
        assertFalse(pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }
}

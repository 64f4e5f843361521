/*
 * Draws EmojiTextView into bitmaps under native graphics and reads the pixels back to check how
 * text, shrunk text and the invalid box appear. view builds a black text view at size 20. draw
 * lays it out at an exact square size and renders it. bounds and leftEdgeAtMiddle then measure
 * what was drawn. Measurement is also checked across the three MeasureSpec modes and in legacy
 * graphics, where there are no font metrics.
 */
package app.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View.MeasureSpec;

import androidx.emoji2.text.EmojiCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojiTextViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private EmojiTextView view(String text) {
        final EmojiTextView view = new EmojiTextView(this.context, null, 0);
        view.setTextSize(20);
        view.setTextColor(Color.BLACK);
        view.setText(text);
        return view;
    }

    private static Bitmap draw(EmojiTextView view, int size) {
        view.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
        final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The left, top, right and bottom of the drawn pixels. */
    private static int[] bounds(Bitmap bitmap) {
        // Starts inverted, with left and top at the far edge and right and bottom at -1, so a
        // blank bitmap returns width, height, -1, -1.
        final int[] bounds = {bitmap.getWidth(), bitmap.getHeight(), -1, -1};
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Any pixel with nonzero alpha counts as drawn, whatever its color.
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) {
                    bounds[0] = Math.min(bounds[0], x);
                    bounds[1] = Math.min(bounds[1], y);
                    bounds[2] = Math.max(bounds[2], x);
                    bounds[3] = Math.max(bounds[3], y);
                }
            }
        }
        return bounds;
    }

    /** Whether the drawing's leftmost column is drawn at half its height, as a box's edge is. */
    private static boolean leftEdgeAtMiddle(Bitmap bitmap) {
        final int[] b = bounds(bitmap);
        // The middle row is the mean of top and bottom, so bounds from 10 to 30 test row 20; the
        // assertions expect a pixel there for the box but not for the letter A.
        return Color.alpha(bitmap.getPixel(b[0], (b[1] + b[3]) / 2)) > 0;
    }

    @Test
    public void emojiSetUpFailsWithoutAnEmojiFontAndTextIsDrawnPlainly() {
        // Resetting drops any instance set up earlier, so init really runs the initializer, which
        // fails here for lack of an emoji font.
        EmojiCompat.reset((EmojiCompat) null);
        EmojiCompat.init(new EmojiCompatInitializer(this.context));
        assertEquals(EmojiCompat.LOAD_STATE_FAILED, EmojiCompat.get().getLoadState());

        final EmojiTextView view = view("A");
        assertEquals("A", view.getText());
        final Bitmap bitmap = draw(view, 100);
        assertTrue(bounds(bitmap)[2] > bounds(bitmap)[0]);
        // The letter is drawn as a glyph, not as the box used for invalid text.
        assertFalse(leftEdgeAtMiddle(bitmap));
    }

    /** The legacy graphics mode gives no font metrics: no size has a line height. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void measureEndsWhenNoTextSizeGivesALineHeight() throws InterruptedException {
        final EmojiTextView view = view("A");
        final Thread measure = new Thread(() -> view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)));
        // On a daemon thread, a measure that never returns fails the test instead of hanging it;
        // join waits up to 10 seconds.
        measure.setDaemon(true);
        measure.start();
        measure.join(10000);
        assertFalse(measure.isAlive());
        assertEquals(0, view.getMeasuredHeight());
    }

    @Test
    public void measuredSizeFollowsTheModesAndAutoShrinkFitsTheWidth() {
        final EmojiTextView view = view("WWWW");
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final int width = view.getMeasuredWidth();
        final int height = view.getMeasuredHeight();
        assertTrue(width > 0 && height > 0);
        view.measure(MeasureSpec.makeMeasureSpec(width * 2, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height * 2, MeasureSpec.AT_MOST));
        // AT_MOST at twice the natural size still gives the natural size, while EXACTLY gives the
        // size in the spec.
        assertEquals(width, view.getMeasuredWidth());
        assertEquals(height, view.getMeasuredHeight());
        view.measure(MeasureSpec.makeMeasureSpec(width * 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height * 2, MeasureSpec.EXACTLY));
        assertEquals(width * 2, view.getMeasuredWidth());
        assertEquals(height * 2, view.getMeasuredHeight());

        view.setAutoShrink(true);
        view.setWrapHeight(true);
        view.measure(MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height * 2, MeasureSpec.AT_MOST));
        assertEquals(width / 2, view.getMeasuredWidth());
        // With wrapHeight the height follows the shrunk text, so it ends up below the natural
        // height.
        assertTrue(view.getMeasuredHeight() < height);

        // Shrunk text fits inside the horizontal padding.
        final EmojiTextView padded = view("WWWW");
        padded.setTextSize(100);
        padded.setFallbackEnabled(false);
        padded.setAutoShrink(true);
        padded.setPadding(40, 0, 40, 0);
        final int[] b = bounds(draw(padded, 200));
        // Padding of 40 on a 200 square leaves content from 40 to 160. Two pixels of slack allow
        // for edge pixels, and a width over 60 shows the text is still drawn large.
        assertTrue(b[0] >= 38 && b[2] <= 162 && b[2] - b[0] > 60);
    }

    @Test
    public void invalidTextIsDrawnAsACrossedBox() {
        final EmojiTextView view = view("A");
        final Bitmap text = draw(view, 100);
        view.setValid(false);
        final Bitmap box = draw(view, 100);
        assertFalse(leftEdgeAtMiddle(text));
        assertTrue(leftEdgeAtMiddle(box));

        final int[] b = bounds(box);
        final int side = b[2] - b[0];
        // The box is more than 5 pixels wide and square to within two pixels.
        assertTrue(side > 5 && Math.abs(side - (b[3] - b[1])) <= 2);
        // Both slashes cross at the middle of the box.
        assertTrue(Color.alpha(box.getPixel((b[0] + b[2]) / 2, (b[1] + b[3]) / 2)) > 0);
    }
}

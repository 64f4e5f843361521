/*
 * Exercises CompletionAdapter over a real SharedPreferences file, which stores the saved words
 * under "comp" as newline-terminated lines. saved seeds that string and then builds an adapter.
 * savedAndReloaded writes an adapter's items back and builds a new one from them. filter waits for
 * the asynchronous filter to publish before the counts are read.
 */
package app.sessions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class CompletionAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = this.context.getSharedPreferences("test", Context.MODE_PRIVATE);

    private CompletionAdapter saved(String comp) {
        this.preferences.edit().putString("comp", comp).commit();
        return new CompletionAdapter(this.context, this.preferences);
    }

    private CompletionAdapter savedAndReloaded(CompletionAdapter adapter) {
        final SharedPreferences.Editor editor = this.preferences.edit();
        adapter.writeItems(editor);
        editor.commit();
        return new CompletionAdapter(this.context, this.preferences);
    }

    private static void filter(CompletionAdapter adapter, String text) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        adapter.getFilter().filter(text, count -> done.countDown());
        // Filtering publishes on the main looper, so each round sleeps and then idles the looper;
        // 500 rounds of 10 ms give up after about five seconds.
        for (int i = 0; i < 500 && done.getCount() > 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(0, done.getCount());
    }

    @Test
    public void savedWordsComeBackAndFilterOnTheTextAfterTheFirstSpace() throws Exception {
        final CompletionAdapter adapter = saved("");
        adapter.addRecent("xABc foo");

        final CompletionAdapter reloaded = savedAndReloaded(adapter);
        // The recent text is split at its space into the words xABc and foo, and the empty saved
        // string adds none.
        assertEquals(2, reloaded.getCount());
        filter(reloaded, "go ab");
        assertEquals(1, reloaded.getCount());
        // Matching ignores case, applies to the text after the first space and finds ab inside
        // xABc; the result keeps "go " in front of the matched word.
        assertEquals("go xABc", reloaded.getItem(0));
        // Upper case "SS" for "ß" makes the text before the space longer; the filter still starts
        // after the space.
        filter(reloaded, "straße fo");
        assertEquals(1, reloaded.getCount());
        assertEquals("straße foo", reloaded.getItem(0));
    }

    @Test
    public void emptyQueryAndQueryEndingAtItsFirstSpaceGiveAllWords() throws Exception {
        final CompletionAdapter adapter = saved("abc\nxyz\n");
        filter(adapter, "zz");
        assertEquals(0, adapter.getCount());
        filter(adapter, "");
        assertEquals(2, adapter.getCount());
        filter(adapter, "zz");
        // The non-matching filter in between drops the count to 0, so the following result of 2
        // shows a real change.
        filter(adapter, "go ");
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void recentWordsMoveToTheFrontWithoutCopiesUpTo255AndAreSavedAfterFiltering() throws Exception {
        final CompletionAdapter adapter = saved("abc\nxyz\n");
        adapter.addRecent("xyz");
        assertEquals(2, adapter.getCount());
        // Adding a saved word again moves it to the front instead of adding a copy.
        assertEquals("xyz", adapter.getItem(0));
        for (int i = 0; i < 300; i++) {
            adapter.addRecent("w" + i);
        }
        // After 300 new words only the newest 255 remain, latest first.
        assertEquals(255, adapter.getCount());
        assertEquals("w299", adapter.getItem(0));

        filter(adapter, "w299");
        adapter.addRecent("new");
        final CompletionAdapter reloaded = savedAndReloaded(adapter);
        assertEquals(255, reloaded.getCount());
        // Saving after the one-match filter still writes the full list, with the newest word at
        // the front.
        assertEquals("new", reloaded.getItem(0));
    }
}

/*
 * Starts MainActivity and drives it through its input field and session list the way a user would.
 * submit types text, sends the done action and idles the main looper so posted work finishes. row
 * lays the RecyclerView out at a fixed size so that view holders exist before their text is read.
 * The checks cover the pager, emoji setup, a power receiver, the completion words saved to
 * preferences and which session the list marks as current or previous.
 */
package app.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View root;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume; stop destroys it after each
        // test.
        this.controller = Robolectric.buildActivity(MainActivity.class).setup();
        this.activity = this.controller.get();
        this.root = this.activity.getWindow().getDecorView();
    }

    @After
    public void stop() {
        this.controller.destroy();
    }

    private void submit(String text) {
        final AutoCompleteTextView input = ScreenLauncher.find(this.root, AutoCompleteTextView.class);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String row(int position, int viewId) {
        final RecyclerView list = ScreenLauncher.find(this.root, RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    @Test
    public void startJoinsThePartsAndSubmittedInputReachesSessionCompletionAndPreferences() {
        assertEquals(2, ScreenLauncher.find(this.root, SafeViewPager.class).getAdapter().getCount());
        assertEquals(EmojiCompat.LOAD_STATE_FAILED, EmojiCompat.get().getLoadState());
        // Startup registers a receiver for power-connected broadcasts on the application context.
        assertTrue(shadowOf(this.activity.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_POWER_CONNECTED)));

        submit("git status");
        submit("ls");

        // Each submit clears the field, and the text view shows the latest input.
        assertEquals("", ScreenLauncher.find(this.root, AutoCompleteTextView.class).getText().toString());
        assertEquals("ls", ScreenLauncher.find(this.root, EmojiTextView.class).getText());
        // Words are saved newest first, each ending in a newline: git status splits into two words
        // with status ahead of git, and ls comes before both.
        assertEquals("ls\nstatus\ngit\n", this.activity.getPreferences(0).getString("comp", null));
        assertEquals(3, new CompletionAdapter(this.activity, this.activity.getPreferences(0)).getCount());
        // Row 1 is the current session; its title joins both inputs with spaces.
        assertEquals("git status ls", row(1, R.id.session_title));
        assertEquals(this.activity.getString(R.string.session_current), row(1, R.id.session_subtitle));
    }

    @Test
    public void selectingTheNewRowMakesANewCurrentSessionAndTheOldOnePrevious() {
        submit("make");
        final RecyclerView list = ScreenLauncher.find(this.root, RecyclerView.class);
        row(0, R.id.session_title);
        // row is called first so the list is laid out and the holder at position 0, the
        // new-session row, exists to be clicked.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals("", ScreenLauncher.find(this.root, EmojiTextView.class).getText());
        assertEquals(this.activity.getString(R.string.session_current), row(1, R.id.session_subtitle));
        assertEquals("make", row(2, R.id.session_title));
        // The new session takes the current row and pushes the one holding make down to row 2 as
        // previous.
        assertEquals(this.activity.getString(R.string.session_previous), row(2, R.id.session_subtitle));
    }
}

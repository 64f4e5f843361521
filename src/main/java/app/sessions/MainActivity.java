/*
 * Builds the launcher screen in code as a two-page pager holding the input page and the session
 * list. onCreate adds a logging listener to four constraint trackers and keeps each pair so that
 * onDestroy removes those same listeners. Submitting text saves it as a recent completion in the
 * activity's preferences, appends it to the current session in an in-memory store and rebuilds the
 * list. Tapping a session makes it current, previews it and returns to the input page.
 */
package app.sessions;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.emoji2.text.EmojiCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.constraints.ConstraintTracker;
import app.constraints.Trackers;
import listeners.ConstraintListener;
import logging.Logger;

/**
 * Launcher: a pager with the input page (completion and glyph preview) and the session list.
 */
public final class MainActivity extends Activity {
    private static final String TAG = Logger.tag("MainActivity");
    // Trackers keeps the executor of its first caller for the whole process.
    private static final Executor BACKGROUND_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Lives only as long as the activity, so its sessions are lost when the activity is destroyed;
     * it starts with one blank current session.
     */
    private final SessionStore store = new SessionStore();
    /**
     * Maps each tracker to the exact listener added to it; insertion order makes removal follow
     * registration order.
     */
    private final Map<ConstraintTracker, ConstraintListener> constraintListeners = new LinkedHashMap<>();
    private SharedPreferences preferences;
    private CompletionAdapter completion;
    private AutoCompleteTextView input;
    private EmojiTextView preview;
    private RecyclerView sessionList;
    private SafeViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EmojiCompat.init(new EmojiCompatInitializer(this));
        // Constraint changes are delivered on the shared single-thread executor, one at a time.
        final Trackers trackers = Trackers.getInstance(this, () -> BACKGROUND_EXECUTOR);
        for (ConstraintTracker tracker : new ConstraintTracker[] {trackers.getBatteryChargingTracker(), trackers.getBatteryNotLowTracker(), trackers.getNetworkStateTracker(), trackers.getStorageNotLowTracker()}) {
            final String name = tracker.getClass().getSimpleName();
            // The listener only logs. The class name is captured once so that each message names
            // its tracker.
            final ConstraintListener listener = state -> Logger.get().debug(TAG, name + ": " + state);
            // Kept so that onDestroy can pass this same object to removeListener, because a newly
            // created lambda would not match it.
            this.constraintListeners.put(tracker, listener);
            tracker.addListener(listener);
        }

        // Private preferences of this activity hold the completion items.
        this.preferences = getPreferences(MODE_PRIVATE);
        this.completion = new CompletionAdapter(this, this.preferences);
        this.input = new AutoCompleteTextView(this);
        this.input.setSingleLine(true);
        this.input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.input.setAdapter(this.completion);
        this.input.setOnEditorActionListener((view, actionId, event) -> {
            final String text = view.getText().toString();
            // Returning false for empty text submits nothing and leaves the action to default
            // handling.
            if (text.isEmpty()) {
                return false;
            }
            submit(text);
            return true;
        });
        this.preview = new EmojiTextView(this, null, 0);
        this.preview.setTextSize(48);
        final LinearLayout inputPage = new LinearLayout(this);
        inputPage.setOrientation(LinearLayout.VERTICAL);
        inputPage.addView(this.input);
        inputPage.addView(this.preview);

        this.sessionList = new RecyclerView(this);
        this.sessionList.setLayoutManager(new LinearLayoutManager(this));
        // The list is filled before the pager exists. The click callback reads the pager only when
        // it runs, and by then onCreate has set it.
        showSessions();

        // Both pages are created once, and the adapter adds and removes these same views rather
        // than building new ones.
        final View[] pages = {inputPage, this.sessionList};
        this.pager = new SafeViewPager(this);
        this.pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own view, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(this.pager);
    }

    @Override
    protected void onDestroy() {
        // Removes every listener added in onCreate so that the process-wide trackers keep no
        // reference to this activity after it is gone.
        for (Map.Entry<ConstraintTracker, ConstraintListener> entry : this.constraintListeners.entrySet()) {
            entry.getKey().removeListener(entry.getValue());
        }
        super.onDestroy();
    }

    /**
     * Saves the text as a recent completion and as the current session's newest entry.
     */
    private void submit(String text) {
        // Recorded first so that the items written next include it.
        this.completion.addRecent(text);
        final SharedPreferences.Editor editor = this.preferences.edit();
        this.completion.writeItems(editor);
        // apply writes the preferences asynchronously, without blocking the editor action.
        editor.apply();
        final SessionHistory session = this.store.getCurrentSession();
        // Typed text is stored with kind 0 and state 0.
        session.getHistory().add(new SessionEntry(0, 0, text));
        // Points the index at the new last entry; for example, a third entry gives size 3 and
        // index 2.
        session.setIndex(session.getHistory().size() - 1);
        this.preview.setText(text);
        // Clears the field for the next entry while the preview keeps the text.
        this.input.setText("");
        // Rebuilt because the list adapter copied the store's items earlier.
        showSessions();
    }

    /**
     * The adapter copies the store's items once, so each change of the store gets a new one.
     */
    private void showSessions() {
        // Passing true asks the store for the NEW item ahead of the sessions.
        this.sessionList.setAdapter(new SessionListAdapter(this.store, true, session -> {
            // Selecting a session makes the old current session the previous one.
            this.store.select((SessionHistory) session);
            this.preview.setText(this.store.getCurrentSession().getCurrentName());
            // Returns to the input page after a selection.
            this.pager.setCurrentItem(0);
            showSessions();
            // The callback is a Kotlin function type, so it must return Unit.
            return kotlin.Unit.INSTANCE;
        }));
    }
}

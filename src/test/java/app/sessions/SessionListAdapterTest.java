/*
 * Binds SessionListAdapter to a RecyclerView over a SessionStore and checks each row's title,
 * subtitle and buttons, and what clicking them does. On first use, row attaches the adapter with a
 * callback that records each selected session. It then lays the list out at 480 by 800 so holders
 * exist for the positions asked for. iconOf reads the resource id the run button's drawable came
 * from, which is how the run toggle is observed.
 */
package app.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class SessionListAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SessionStore store = new SessionStore();
    private final List<Object> selected = new ArrayList<>();
    private final RecyclerView list = new RecyclerView(this.context);

    private SessionListAdapter.SessionViewHolder row(int position) {
        if (this.list.getAdapter() == null) {
            this.list.setLayoutManager(new LinearLayoutManager(this.context));
            // The callback returns Unit.INSTANCE because the Kotlin function type requires a
            // return value when implemented from Java.
            this.list.setAdapter(new SessionListAdapter(this.store, true, session -> {
                this.selected.add(session);
                return Unit.INSTANCE;
            }));
        }
        this.list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // The list is laid out again on every call so rows reflect store changes made since the
        // previous call.
        this.list.layout(0, 0, 480, 800);
        return (SessionListAdapter.SessionViewHolder) this.list.findViewHolderForAdapterPosition(position);
    }

    private static int iconOf(SessionListAdapter.SessionViewHolder row) {
        return shadowOf(row.getRunButton().getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowsShowSessionsAndHandTheirSessionToSelectRunAndDelete() {
        final SessionHistory old = this.store.getCurrentSession();
        old.getHistory().add(new SessionEntry(0, 0, "make\ntest"));
        // Selecting null leaves old in the list as a previous session, at row 2.
        this.store.select(null);

        assertEquals("", row(0).getTitleView().getText().toString());
        assertEquals(this.context.getString(R.string.session_new), row(0).getSubtitleView().getText().toString());
        assertEquals(View.GONE, row(0).getRunButton().getVisibility());
        assertEquals(View.GONE, row(0).getDeleteButton().getVisibility());
        // The two history lines become one title joined by a space.
        assertEquals("make test", row(2).getTitleView().getText().toString());
        assertEquals(this.context.getString(R.string.session_previous), row(2).getSubtitleView().getText().toString());

        row(0).itemView.performClick();
        row(2).itemView.performClick();
        // The new-session row selects null, and the old row selects its own session.
        assertNull(this.selected.get(0));
        assertSame(old, this.selected.get(1));

        assertEquals(0x7f0800a8, iconOf(row(2)));
        row(2).getRunButton().performClick();
        // Each run click swaps the icon, and a second click brings the first icon back.
        assertEquals(0x7f0800a7, iconOf(row(2)));
        row(2).getRunButton().performClick();
        assertEquals(0x7f0800a8, iconOf(row(2)));

        row(2).getDeleteButton().performClick();
        assertEquals(2, this.list.getAdapter().getItemCount());
        // Deleting the old session leaves two rows.
        assertEquals(1, this.store.getListItems(false).size());
    }

    @Test
    public void currentSessionCannotBeDeletedAndSubtitleJoinsStatusAndFlagLabels() {
        this.store.getCurrentSession().setFlags(3);

        assertFalse(row(1).getDeleteButton().isEnabled());
        // The current session's delete button is disabled and drawn at 0.3 alpha.
        assertEquals(0.3f, row(1).getDeleteButton().getAlpha(), 0f);
        // Flags 3 sets bits 1 and 2; their labels follow the status, all joined by " / ".
        assertEquals(this.context.getString(R.string.session_current) + " / " + this.context.getString(R.string.session_flag_1) + " / " + this.context.getString(R.string.session_flag_2), row(1).getSubtitleView().getText().toString());
    }
}

/*
 * Shows the store's list items as rows with a title, a status text, and run and delete buttons,
 * and passes row clicks to the select callback. The items are copied once at construction, so
 * later store changes reach the rows only through this adapter's own deletions, which update the
 * store, the copy and the view together. Each bind reads the store's current session to decide
 * whether the delete button is enabled.
 */
package app.sessions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SessionListAdapter extends RecyclerView.Adapter {
    private final Function1 onSelect;
    private final SessionStore store;
    /**
     * Mutable copy owned by the adapter; its indexes are adapter positions, and deletions remove
     * from it by index.
     */
    private final List<SessionListItem> items;

    public SessionListAdapter(SessionStore sessionStore, boolean includeNew, Function1 sessionSelectListener) {
        Intrinsics.checkNotNullParameter(sessionStore, "store");
        Intrinsics.checkNotNullParameter(sessionSelectListener, "onSelect");
        this.store = sessionStore;
        this.onSelect = sessionSelectListener;
        this.items = new ArrayList<>(sessionStore.getListItems(includeNew));
    }

    public void bindSessionItem(final SessionViewHolder sessionViewHolder, int position) {
        Intrinsics.checkNotNullParameter(sessionViewHolder, "holder");
        SessionListItem sessionListItem = this.items.get(position);
        final SessionHistory session = sessionListItem.getSession();
        // The title is the item's text flattened to one line and cut at the default 80 characters.
        sessionViewHolder.getTitleView().setText(SessionListItem.getPreview$default(sessionListItem, 0, 1, null));
        TextView subtitleView = sessionViewHolder.getSubtitleView();
        Context context = sessionViewHolder.itemView.getContext();
        subtitleView.setText(buildStatusLabel(context, sessionListItem));
        // The callback receives the bound SessionHistory, which is null for a row with no session.
        sessionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SessionListAdapter.this.onSelect.invoke(session);
            }
        });
        final ImageButton runButton = sessionViewHolder.getRunButton();
        // Captured at bind time; rows without a session hide both buttons, and their click
        // handlers do nothing.
        final boolean hasSession = session != null;
        runButton.setVisibility(hasSession ? View.VISIBLE : View.GONE);
        runButton.setImageResource(getRunIconRes(session));
        runButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (hasSession) {
                    SessionListAdapter.this.store.activate(session);
                    // The icon is re-read after activation so it shows the session's pinned bit at
                    // that moment without rebinding the row.
                    runButton.setImageResource(SessionListAdapter.this.getRunIconRes(session));
                }
            }
        });
        final View deleteButton = sessionViewHolder.getDeleteButton();
        deleteButton.setVisibility(hasSession ? View.VISIBLE : View.GONE);
        // The store's current session can't be deleted from its row; the comparison is by
        // reference.
        deleteButton.setEnabled(session != null && session != this.store.getCurrentSession());
        // Disabled buttons are dimmed to 30% opacity.
        deleteButton.setAlpha(deleteButton.isEnabled() ? 1.0f : 0.3f);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Position is read at click time, not taken from the bind-time index, because
                // earlier removals shift rows. NO_POSITION means the holder is no longer bound.
                int bindingAdapterPosition = sessionViewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition == RecyclerView.NO_POSITION || !hasSession) {
                    return;
                }
                SessionListAdapter.this.store.delete(session);
                // Removal from the copy and the notify use the same click-time position so the
                // list and the view stay in step.
                SessionListAdapter.this.items.remove(bindingAdapterPosition);
                SessionListAdapter.this.notifyItemRemoved(bindingAdapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every row is cast to SessionViewHolder, the only holder type onCreateViewHolder creates.
        bindSessionItem((SessionViewHolder) viewHolder, position);
    }

    @Override
    public SessionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent supplies only
        // the layout parameters.
        return new SessionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.session_row, viewGroup, false));
    }

    private final int getRunIconRes(SessionHistory sessionHistory) {
        // A null session, or one without flag bit 4, gets the unpinned icon.
        return (sessionHistory == null || !sessionHistory.isPinned()) ? R.drawable.ic_run_unpinned : R.drawable.ic_run_pinned;
    }

    /**
     * Joins the status label with a label for each of flag bits 1 and 2, separated by " / "; for
     * example CURRENT with flags 3 gives three labels, and NONE with flags 0 gives an empty
     * string.
     */
    private final String buildStatusLabel(Context context, SessionListItem sessionListItem) {
        List<String> labels = new ArrayList<>();
        switch (sessionListItem.getStatus()) {
            case CURRENT:
                labels.add(context.getString(R.string.session_current));
                break;
            case PREVIOUS:
                labels.add(context.getString(R.string.session_previous));
                break;
            case NEW:
                labels.add(context.getString(R.string.session_new));
                break;
        }
        SessionHistory session = sessionListItem.getSession();
        int flags = session != null ? session.getFlags() : 0;
        if ((flags & 1) != 0) {
            labels.add(context.getString(R.string.session_flag_1));
        }
        if ((flags & 2) != 0) {
            labels.add(context.getString(R.string.session_flag_2));
        }
        return String.join(" / ", labels);
    }

    public static final class SessionViewHolder extends RecyclerView.ViewHolder {
        private final ImageButton deleteButton;
        private final ImageButton runButton;
        private final TextView subtitleView;
        private final TextView titleView;

        public SessionViewHolder(View view) {
            // Views are looked up once; requireNonNull fails at creation if the row layout lacks
            // any of the four ids.
            super(Objects.requireNonNull(view, "view"));
            this.titleView = Objects.requireNonNull(view.findViewById(R.id.session_title));
            this.subtitleView = Objects.requireNonNull(view.findViewById(R.id.session_subtitle));
            this.runButton = Objects.requireNonNull(view.findViewById(R.id.session_run));
            this.deleteButton = Objects.requireNonNull(view.findViewById(R.id.session_delete));
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getSubtitleView() {
            return this.subtitleView;
        }

        public final ImageButton getRunButton() {
            return this.runButton;
        }

        public final ImageButton getDeleteButton() {
            return this.deleteButton;
        }
    }
}

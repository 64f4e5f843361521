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

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds session rows from the store. It works on its own list, fetched once, so deletions update
 * the rows without re-querying.
 */
public final class SessionListAdapter extends RecyclerView.Adapter {
    private final Function1 onSelect;
    private final SessionStore store;
    private final List items;

    public SessionListAdapter(SessionStore sessionStore, boolean includeNew, Function1 sessionSelectListener) {
        Intrinsics.checkNotNullParameter(sessionStore, "store");
        Intrinsics.checkNotNullParameter(sessionSelectListener, "onSelect");
        this.store = sessionStore;
        this.onSelect = sessionSelectListener;
        // A copy is taken so removals here leave the store's returned list untouched. Later store
        // changes are not picked up.
        this.items = CollectionsKt.toMutableList(sessionStore.getListItems(includeNew));
    }

    public void bindSessionItem(final SessionViewHolder sessionViewHolder, int i) {
        Intrinsics.checkNotNullParameter(sessionViewHolder, "holder");
        SessionListItem sessionListItem = (SessionListItem) this.items.get(i);
        // The session may be null. The run and delete buttons are then hidden, but a row click
        // still passes null to onSelect.
        final SessionHistory session = sessionListItem.getSession();
        // Mask bit 1 selects the default preview length of 80 characters.
        sessionViewHolder.getTitleView().setText(SessionListItem.getPreview$default(sessionListItem, 0, 1, null));
        TextView subtitleView = sessionViewHolder.getSubtitleView();
        Context context = sessionViewHolder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        subtitleView.setText(buildStatusLabel(context, sessionListItem));
        sessionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SessionListAdapter.this.onSelect.invoke(session);
            }
        });
        final ImageButton runButton = sessionViewHolder.getRunButton();
        final boolean hasSession = session != null;
        // 0 is View.VISIBLE and 8 is View.GONE.
        runButton.setVisibility(hasSession ? 0 : 8);
        runButton.setImageResource(getRunIconRes(session));
        runButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (hasSession) {
                    SessionListAdapter.this.store.activate(session);
                    // The pinned flag is re-read after activate, so the icon matches the session's
                    // flags at that moment.
                    runButton.setImageResource(SessionListAdapter.this.getRunIconRes(session));
                }
            }
        });
        final View deleteButton = sessionViewHolder.getDeleteButton();
        final boolean deleteVisible = hasSession;
        deleteButton.setVisibility(deleteVisible ? 0 : 8);
        // The store's current session cannot be deleted. Its button is disabled and dimmed to 30%
        // opacity.
        deleteButton.setEnabled((session == null || session == this.store.getCurrentSession()) ? false : true);
        deleteButton.setAlpha(deleteButton.isEnabled() ? 1.0f : 0.3f);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Position is read at click time, not taken from the bind-time index, because
                // earlier removals shift rows. -1 means the holder is no longer bound.
                int bindingAdapterPosition = sessionViewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition == -1 || !deleteVisible) {
                    return;
                }
                // Store first, then the local list, then the notification. This keeps getItemCount
                // consistent when RecyclerView reacts.
                SessionListAdapter.this.store.delete(session);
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
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindSessionItem((SessionViewHolder) viewHolder, i);
    }

    @Override
    public SessionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558537, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new SessionViewHolder(inflate);
    }

    private final int getRunIconRes(SessionHistory sessionHistory) {
        // A null or unpinned session gets the first icon; a pinned one gets the second.
        return (sessionHistory == null || !sessionHistory.isPinned()) ? 2131230888 : 2131230887;
    }

    /**
     * Builds the subtitle from one status label (none for NONE) plus one label each for flag bits
     * 1 and 2. Example: CURRENT with flags 3 gives three parts joined by " / ". A null session
     * counts as flags 0.
     */
    private final String buildStatusLabel(Context context, SessionListItem sessionListItem) {
        List mutableList = new ArrayList();
        switch (sessionListItem.getStatus()) {
            case CURRENT:
                String string = context.getString(2131821259);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                mutableList.add(string);
                break;
            case PREVIOUS:
                String string2 = context.getString(2131821262);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                mutableList.add(string2);
                break;
            case NEW:
                String string3 = context.getString(2131821261);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                mutableList.add(string3);
                break;
        }
        SessionHistory session = sessionListItem.getSession();
        int flags = session != null ? session.getFlags() : 0;
        if ((flags & 1) != 0) {
            String string4 = context.getString(2131821258);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
            mutableList.add(string4);
        }
        if ((flags & 2) != 0) {
            String string5 = context.getString(2131821263);
            Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
            mutableList.add(string5);
        }
        // Only the separator is given; prefix, postfix, limit, truncation and transform keep their
        // defaults.
        return CollectionsKt.joinToString(mutableList, " / ", "", "", -1, "...", null);
    }

    /**
     * Looks up the four child views once per holder. Creation throws if the layout lacks any of
     * the ids.
     */
    public static final class SessionViewHolder extends RecyclerView.ViewHolder {
        private final ImageButton deleteButton;
        private final ImageButton runButton;
        private final TextView subtitleView;
        private final TextView titleView;

        public SessionViewHolder(View view) {
            super(Objects.requireNonNull(view, "view"));
            View findViewById = view.findViewById(R.id.session_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.session_subtitle);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.subtitleView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.session_run);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            this.runButton = (ImageButton) findViewById3;
            View findViewById4 = view.findViewById(R.id.session_delete);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
            this.deleteButton = (ImageButton) findViewById4;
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

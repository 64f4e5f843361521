package app.sessions;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the sessions in memory with the current one and the one current before it. It starts with
 * one blank current session.
 */
public final class SessionStore {
    private final List<SessionHistory> sessions = new ArrayList<>();
    private SessionHistory current;
    private SessionHistory previous;

    public SessionStore() {
        select(null);
    }

    /**
     * The NEW item first when asked for, then one item per session, newest first.
     */
    public List<SessionListItem> getListItems(boolean includeNew) {
        final List<SessionListItem> items = new ArrayList<>();
        if (includeNew) {
            items.add(new SessionListItem(null, "", SessionStatus.NEW));
        }
        for (int i = this.sessions.size() - 1; i >= 0; i--) {
            final SessionHistory session = this.sessions.get(i);
            final List<String> names = new ArrayList<>();
            for (Object entry : session.getHistory()) {
                names.add(((SessionEntry) entry).getName());
            }
            final SessionStatus status = session == this.current ? SessionStatus.CURRENT : session == this.previous ? SessionStatus.PREVIOUS : SessionStatus.NONE;
            items.add(new SessionListItem(session, TextUtils.join("\n", names), status));
        }
        return items;
    }

    public SessionHistory getCurrentSession() {
        return this.current;
    }

    /**
     * Makes the session current, or a new blank one for null; the old current one becomes the
     * previous.
     */
    public void select(SessionHistory session) {
        if (session == null) {
            session = new SessionHistory(new ArrayList(), 0, 0);
            this.sessions.add(session);
        }
        if (session != this.current) {
            this.previous = this.current;
            this.current = session;
        }
    }

    /**
     * Toggles the session's pinned flag.
     */
    public void activate(SessionHistory session) {
        session.setFlags(session.getFlags() ^ 4);
    }

    public void delete(SessionHistory session) {
        this.sessions.remove(session);
        if (session == this.previous) {
            this.previous = null;
        }
    }
}

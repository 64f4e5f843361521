/*
 * Holds a session's entry list, a cursor index into it and a bit set of flags, and derives the
 * current entry's kind, state and name from the entry at that index.
 */
package app.sessions;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SessionHistory {
    private int flags;
    private int index;
    private final List history;

    public SessionHistory(List history, int index, int flags) {
        Intrinsics.checkNotNullParameter(history, "history");
        this.history = history;
        this.index = index;
        this.flags = flags;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final List getHistory() {
        return this.history;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getCurrentKind() {
        // getOrNull yields null for an index below zero or past the end, so these getters fall
        // back to 0 or an empty name.
        SessionEntry sessionEntry = (SessionEntry) CollectionsKt.getOrNull(this.history, this.index);
        return sessionEntry != null ? sessionEntry.getKind() : 0;
    }

    public final int getCurrentState() {
        SessionEntry sessionEntry = (SessionEntry) CollectionsKt.getOrNull(this.history, this.index);
        return sessionEntry != null ? sessionEntry.getState() : 0;
    }

    public final String getCurrentName() {
        SessionEntry sessionEntry = (SessionEntry) CollectionsKt.getOrNull(this.history, this.index);
        String name = sessionEntry != null ? sessionEntry.getName() : null;
        return name == null ? "" : name;
    }

    public final boolean isPinned() {
        return (this.flags & 4) != 0;
    }

    public final boolean isBlank() {
        // Every flag bit except 8 must be clear: flags 8 with one entry and no name is blank,
        // while flags 4 is not.
        return (this.flags & (-9)) == 0 && this.history.size() <= 1 && getCurrentName().length() == 0;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }
}

package app.sessions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * NONE has no case in the adapter's label switch, so it adds no status text.
 */
public enum SessionStatus {
    NEW,
    CURRENT,
    PREVIOUS,
    NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}

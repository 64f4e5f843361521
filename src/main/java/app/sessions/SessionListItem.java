/*
 * Immutable value for one list row, made of an optional session, its text and a status. Equality
 * covers all three, and helpers flatten and shorten the text for display.
 */
package app.sessions;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SessionListItem {
    private final String text;
    private final SessionHistory session;
    private final SessionStatus status;

    /**
     * The session may be null for rows without one; text and status must not be.
     */
    public SessionListItem(SessionHistory sessionHistory, String text, SessionStatus sessionStatus) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(sessionStatus, "status");
        this.session = sessionHistory;
        this.text = text;
        this.status = sessionStatus;
    }

    public static String getPreview$default(SessionListItem sessionListItem, int maxLength, int mask, Object obj) {
        // Bit 0 of mask selects the default length of 80, replacing whatever maxLength was passed.
        if ((mask & 1) != 0) {
            maxLength = 80;
        }
        return sessionListItem.getTruncatedText(maxLength);
    }

    public final SessionStatus getStatus() {
        return this.status;
    }

    public final String getTruncatedText(int maxLength) {
        // Line breaks become spaces first, so length is measured on the one-line form; a
        // 100-character text at max 80 becomes 80 characters plus an ellipsis, 81 in all.
        String oneLine = this.text.replace('\n', ' ').replace('\r', ' ');
        if (oneLine.length() <= maxLength) {
            return oneLine;
        }
        return oneLine.substring(0, maxLength) + "…";
    }

    public final SessionHistory getSession() {
        return this.session;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionListItem)) {
            return false;
        }
        SessionListItem item = (SessionListItem) other;
        if (!Objects.equals(this.session, item.session)) {
            return false;
        }
        if (!Objects.equals(this.text, item.text)) {
            return false;
        }
        return this.status == item.status;
    }

    @Override
    public int hashCode() {
        SessionHistory session = this.session;
        // Combines the same three fields that equals compares, with a null session hashing to 0.
        return ((session == null ? 0 : session.hashCode()) * 31 + this.text.hashCode()) * 31 + this.status.hashCode();
    }

    @Override
    public String toString() {
        return "SessionListItem(session=" + this.session + ", text=" + this.text + ", status=" + this.status + ")";
    }
}

/*
 * Immutable value for one history entry: kind, state and name are set once in the constructor and
 * only read back after that.
 */
package app.sessions;

/**
 * One entry of a session's history.
 */
public final class SessionEntry {
    private final int kind;
    private final int state;
    private final String name;

    public SessionEntry(int kind, int state, String name) {
        this.kind = kind;
        this.state = state;
        this.name = name;
    }

    public final int getKind() {
        return this.kind;
    }

    public final int getState() {
        return this.state;
    }

    public final String getName() {
        return this.name;
    }
}

/*
 * Row statuses; the adapter labels NEW, CURRENT and PREVIOUS, and gives NONE no label.
 */
package app.sessions;

public enum SessionStatus {
    NEW,
    CURRENT,
    PREVIOUS,
    NONE;
}

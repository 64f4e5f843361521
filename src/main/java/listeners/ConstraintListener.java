package listeners;

/**
 * Receives the state of a tracked constraint.
 */
public interface ConstraintListener {
    void onConstraintChanged(Object state);
}

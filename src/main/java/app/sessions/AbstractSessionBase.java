/*
 * Empty abstract base type with no fields or methods.
 */
package app.sessions;

public abstract class AbstractSessionBase {
}

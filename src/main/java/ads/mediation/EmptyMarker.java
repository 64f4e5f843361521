/*
 * Interface with no members, usable only as a type marker.
 */
package ads.mediation;

public interface EmptyMarker {
}

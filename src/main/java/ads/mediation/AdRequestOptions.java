package ads.mediation;

/**
 * Options of a signals request.
 */
public final class AdRequestOptions {
}

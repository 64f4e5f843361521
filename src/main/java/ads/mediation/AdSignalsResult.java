package ads.mediation;

/**
 * Signals built by AdSignalsProvider.
 */
public final class AdSignalsResult {
}

package ads.mediation;

import android.os.IInterface;

/**
 * Binder interface of the view host of a native ad.
 */
public interface NativeAdHost extends IInterface {
}

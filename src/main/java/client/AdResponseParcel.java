package client;

import android.os.IInterface;

/**
 * Binder interface of the response information of a loaded ad.
 */
public interface AdResponseParcel extends IInterface {
}

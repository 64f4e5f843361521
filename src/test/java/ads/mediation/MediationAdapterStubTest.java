/*
 * Drives the mediation adapter stub with AdServiceExample.call, which sends a transaction code and
 * its arguments and returns the reply. The tests then check what AdNetworkAdapter recorded and
 * what reached the listener and overlay proxies. RemoteListener logs each incoming callback as its
 * code followed by its argument list, so "1 []" is code 1 with no arguments. Other cases cover
 * where results sit in the reply, unread data, unknown codes, the one-way flag on listener
 * callbacks, the overlay's conditional state restore and how asInterface chooses between a local
 * object and a proxy.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import client.AdEventParcel;
import client.AdRequestParcel;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterStubTest {
    /**
     * Records, in order, each adapter method the stub dispatches to; the banner load entry carries
     * its quoted unit string.
     */
    private final AdNetworkAdapter adapter = new AdNetworkAdapter();
    /**
     * Logs each transaction it receives as its code and arguments in calls, and its flags in
     * flags.
     */
    private final RemoteListener remote = new RemoteListener();

    @Test
    public void bannerLoadReadsItsArgumentsAndReachesARemoteListenerThroughTheProxy() throws Exception {
        // Code 28 carries a null, a request, the unit and the listener binder, and nothing is left
        // unread in the reply afterwards.
        final Parcel reply = AdServiceExample.call(this.adapter, 28, null, new AdRequestParcel(), "unit", this.remote);
        assertEquals(0, reply.dataAvail());
        assertEquals(Arrays.asList("loadBannerAd(\"unit\")"), this.adapter.received);
        assertEquals(Arrays.asList("1 []"), this.remote.calls);
    }

    @Test
    public void listenerReachesTheAdapterAsItselfOrNull() throws Exception {
        final List<String> calls = new ArrayList<>();
        final MediationAdapterListener local = (MediationAdapterListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MediationAdapterListener.class}, (proxy, method, args) -> {
            calls.add(method.getName());
            return null;
        });
        final Binder binder = new Binder();
        // Attaching the proxy under the listener descriptor makes queryLocalInterface return it,
        // so the adapter calls it directly and its method names land in calls without any
        // parceling.
        binder.attachInterface(local, RemoteListener.DESCRIPTOR);
        AdServiceExample.call(this.adapter, 7, null, new AdRequestParcel(), "", "{}", binder);
        AdServiceExample.call(this.adapter, 32, null, new AdRequestParcel(), "unit", binder);
        assertEquals(Arrays.asList("onAdFailedToLoad", "onAdOpened"), calls);

        // A null listener binder still reaches the adapter; received already holds the two earlier
        // calls, so this one lands at index 2.
        AdServiceExample.call(this.adapter, 3, null, new AdRequestParcel(), "unit", null);
        assertEquals("showBannerAd", this.adapter.received.get(2));
    }

    @Test
    public void resultsFollowTheExceptionHeader() throws Exception {
        // The reply comes back positioned past the exception header, so readInt reads the result
        // itself: 0 before code 9 runs, and 1 after it.
        assertEquals(0, AdServiceExample.call(this.adapter, 13).readInt());
        AdServiceExample.call(this.adapter, 9);
        assertEquals(1, AdServiceExample.call(this.adapter, 13).readInt());
        final Parcel reply = AdServiceExample.call(this.adapter, 17);
        assertEquals(1, reply.readInt());
        // Code 17 writes a presence flag of 1 ahead of the Bundle, which is then read back with
        // Bundle.CREATOR.
        assertEquals(AdNetworkAdapter.VERSION, Bundle.CREATOR.createFromParcel(reply).getString("version"));
    }

    @Test
    public void unreadDataIsAnErrorAndUnknownCodesAreNotHandled() throws Exception {
        // The extra string leaves unread data, which becomes a BadParcelableException before the
        // adapter is called.
        assertThrows(BadParcelableException.class, () -> AdServiceExample.call(this.adapter, 11, new AdRequestParcel(), "params", "extra"));
        assertTrue(this.adapter.received.isEmpty());
        final Parcel data = Parcel.obtain();
        data.writeInterfaceToken(AdServiceExample.ADAPTER);
        // Even with a valid interface token, code 29 has no case, so transact returns false
        // instead of throwing.
        assertFalse(this.adapter.transact(29, data, Parcel.obtain(), 0));
    }

    @Test
    public void listenerProxySendsEachCallbackOneWayWithItsCodeAndArguments() {
        final MediationAdapterListenerProxy proxy = new MediationAdapterListenerProxy(this.remote);
        proxy.onAppEvent("name", "info");
        proxy.onAdFailedToShow(2, "shown");
        proxy.onAdClosed();
        proxy.onRewardEarned(new AdEventParcel());
        assertEquals(4, this.remote.calls.size());
        // Each proxy method uses its own code: onAppEvent 9, onAdFailedToShow 22, onAdClosed 2 and
        // onRewardEarned 23.
        assertEquals("9 [name, info]", this.remote.calls.get(0));
        assertEquals("22 [2, shown]", this.remote.calls.get(1));
        assertEquals("2 []", this.remote.calls.get(2));
        assertTrue(this.remote.calls.get(3).startsWith("23 [client.AdEventParcel"));
        // All four calls carry FLAG_ONEWAY, so none of them waits for a reply.
        assertEquals(Arrays.asList(IBinder.FLAG_ONEWAY, IBinder.FLAG_ONEWAY, IBinder.FLAG_ONEWAY, IBinder.FLAG_ONEWAY), this.remote.flags);
    }

    @Test
    public void overlayProxyRestoresStateOnlyWhenTheReplySaysSo() {
        final RemoteOverlay remote = new RemoteOverlay();
        final AdOverlayProxy overlay = new AdOverlayProxy(remote);
        overlay.onCreate(new Bundle());
        overlay.onActivityResult(1, 2, new Intent());
        final Bundle state = new Bundle();
        overlay.restoreState(state);
        assertTrue(state.getBoolean("restored"));

        // Once the reply's flag is 0, restoreState leaves the bundle it was given untouched.
        remote.restoreFlag = 0;
        final Bundle kept = new Bundle();
        overlay.restoreState(kept);
        assertTrue(kept.isEmpty());
        remote.dialogShowing = true;
        assertTrue(overlay.isDialogShowing());
        // The codes in call order are onCreate 1, onActivityResult 12, restoreState 6 twice and
        // isDialogShowing 11.
        assertEquals(Arrays.asList(1, 12, 6, 6, 11), remote.codes);
    }

    @Test
    public void asInterfaceGivesNullTheLocalObjectOrAProxy() {
        // A local stub that handles no transaction; it is only passed to asInterface, which must
        // hand it back as is.
        final ContentAdLoadedListenerStub local = new ContentAdLoadedListenerStub() {
            @Override
            protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                return false;
            }
        };
        assertNull(ContentAdLoadedListenerStub.asInterface(null));
        assertSame(local, ContentAdLoadedListenerStub.asInterface(local));
        assertTrue(ContentAdLoadedListenerStub.asInterface(new Binder()) instanceof ContentAdLoadedListenerProxy);
        assertNull(MeasurementManagerStub.asInterface(null));
        assertTrue(MeasurementManagerStub.asInterface(new Binder()) instanceof MeasurementManagerProxy);
    }
}

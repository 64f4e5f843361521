/*
 * Server-side base for a mediation adapter. dispatchTransaction decodes an incoming binder call by
 * its code, reads the arguments from data in a fixed order, invokes the matching abstract
 * MediationAdapter method that a subclass implements, and writes the reply. Each handled case
 * writes the no-exception header first and then any result, as an int, a parcelable or an
 * interface reference. Listener binders become local objects or MediationAdapterListenerProxy
 * instances before the call, and codes without a case return false.
 */
package ads.mediation;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

import client.AdRequestParcel;
import client.AdResponseParcel;
import client.AdSizeParcel;
import wrapper.ObjectWrapper;

public abstract class MediationAdapterStub extends BinderStub implements MediationAdapter {
    /**
     * The descriptor string passed up identifies the interface this stub serves.
     */
    public MediationAdapterStub() {
        super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
    }

    /**
     * The method is final, so subclasses supply behaviour only through the MediationAdapter
     * methods, and this switch is the single place where codes are bound to them. It returns true
     * for every handled code, including those whose reply is a fixed value.
     */
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // These locals are declared once before the switch because several cases share them:
        // proxy2 is reused by codes 14, 32 and 38, and proxy by codes 28 and 35.
        AdInfoParcel adConfig;
        AdParcelHolder adParcel;
        boolean isInitialized;
        MediationAdapterListener proxy;
        MediationAdapterListener proxy2;
        MediationAdapterListener proxy3;
        MediationAdapterListener proxy4;
        MediationAdapterListener proxy5;
        MediationAdapterListener proxy6;
        switch (code) {
            // Code 1 reads a wrapper, an ad size, a request, a string and then the listener
            // binder, and calls loadRewardedVideoAd. If a sender wrote these in another order, its
            // values would land in the wrong parameters.
            case 1:
                ObjectWrapper asInterface = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                AdSizeParcel adSizeParcel = ParcelUtils.readParcelable(data, AdSizeParcel.CREATOR);
                AdRequestParcel adRequestParcel = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                String readString = data.readString();
                IBinder readStrongBinder = data.readStrongBinder();
                // A null binder means no listener was sent, so null is passed on. Otherwise
                // queryLocalInterface returns the object itself when it lives in this process,
                // avoiding parceling, and a MediationAdapterListenerProxy is built for a remote
                // binder.
                if (readStrongBinder == null) {
                    proxy6 = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    proxy6 = queryLocalInterface instanceof MediationAdapterListener ? (MediationAdapterListener) queryLocalInterface : new MediationAdapterListenerProxy(readStrongBinder);
                }
                // Called after the last read and before the implementation runs, so whatever it
                // enforces on the remaining data takes effect before any adapter side effect.
                ParcelUtils.ensureNoMoreData(data);
                loadRewardedVideoAd(asInterface, adSizeParcel, adRequestParcel, readString, proxy6);
                // The header is written only after the call returns, so if the implementation
                // throws, this line is not reached.
                reply.writeNoException();
                break;
            case 2:
                ObjectWrapper contextWrapper = getContextWrapper();
                // The header must come before the payload because the caller reads the exception
                // status before the returned wrapper.
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, contextWrapper);
                break;
            // Code 3 has the same layout as code 28 (wrapper, request, string, listener) but goes
            // to showBannerAd.
            case 3:
                ObjectWrapper asInterface2 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                AdRequestParcel adRequestParcel2 = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                String readString2 = data.readString();
                IBinder readStrongBinder2 = data.readStrongBinder();
                if (readStrongBinder2 == null) {
                    proxy5 = null;
                } else {
                    IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    proxy5 = queryLocalInterface2 instanceof MediationAdapterListener ? (MediationAdapterListener) queryLocalInterface2 : new MediationAdapterListenerProxy(readStrongBinder2);
                }
                ParcelUtils.ensureNoMoreData(data);
                showBannerAd(asInterface2, adRequestParcel2, readString2, proxy5);
                reply.writeNoException();
                break;
            // The lifecycle codes 4, 5, 8 and 12 carry no arguments and write only the header.
            // Like every code that reads no arguments, they skip ensureNoMoreData, so any bytes
            // sent with them are left unread.
            case 4:
                onPause();
                reply.writeNoException();
                break;
            case 5:
                onStart();
                reply.writeNoException();
                break;
            // Code 6 adds a second string between the request and the listener, and passes both
            // strings to loadRewardedInterstitialAd.
            case 6:
                ObjectWrapper asInterface3 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                AdSizeParcel adSizeParcel2 = ParcelUtils.readParcelable(data, AdSizeParcel.CREATOR);
                AdRequestParcel adRequestParcel3 = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                String readString3 = data.readString();
                String readString4 = data.readString();
                IBinder readStrongBinder3 = data.readStrongBinder();
                if (readStrongBinder3 == null) {
                    proxy4 = null;
                } else {
                    IInterface queryLocalInterface3 = readStrongBinder3.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    proxy4 = queryLocalInterface3 instanceof MediationAdapterListener ? (MediationAdapterListener) queryLocalInterface3 : new MediationAdapterListenerProxy(readStrongBinder3);
                }
                // Here ensureNoMoreData runs after the listener is decoded, so a proxy may already
                // exist if that trailing call then fails.
                ParcelUtils.ensureNoMoreData(data);
                loadRewardedInterstitialAd(asInterface3, adSizeParcel2, adRequestParcel3, readString3, readString4, proxy4);
                reply.writeNoException();
                break;
            // Code 7 has no ad size, and its two strings come before the listener, matching
            // loadInterstitialAd's parameter order.
            case 7:
                ObjectWrapper asInterface4 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                AdRequestParcel adRequestParcel4 = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                String readString5 = data.readString();
                String readString6 = data.readString();
                IBinder readStrongBinder4 = data.readStrongBinder();
                if (readStrongBinder4 == null) {
                    proxy3 = null;
                } else {
                    IInterface queryLocalInterface4 = readStrongBinder4.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    proxy3 = queryLocalInterface4 instanceof MediationAdapterListener ? (MediationAdapterListener) queryLocalInterface4 : new MediationAdapterListenerProxy(readStrongBinder4);
                }
                ParcelUtils.ensureNoMoreData(data);
                loadInterstitialAd(asInterface4, adRequestParcel4, readString5, readString6, proxy3);
                reply.writeNoException();
                break;
            case 8:
                onStop();
                reply.writeNoException();
                break;
            case 9:
                initialize();
                reply.writeNoException();
                break;
            // Code 10 decodes its listener through ContentAdListenerStub.asInterface rather than
            // inline, and reads a second string after the listener.
            case 10:
                ObjectWrapper asInterface5 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                AdRequestParcel adRequestParcel5 = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                String readString7 = data.readString();
                ContentAdListener asInterface6 = ContentAdListenerStub.asInterface(data.readStrongBinder());
                String readString8 = data.readString();
                ParcelUtils.ensureNoMoreData(data);
                loadContentAd(asInterface5, adRequestParcel5, readString7, asInterface6, readString8);
                reply.writeNoException();
                break;
            // Code 11 carries no binder, only a request and a string for showAdWithParams.
            case 11:
                AdRequestParcel adRequestParcel6 = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                String readString9 = data.readString();
                ParcelUtils.ensureNoMoreData(data);
                showAdWithParams(adRequestParcel6, readString9);
                reply.writeNoException();
                break;
            case 12:
                onResume();
                reply.writeNoException();
                break;
            // The boolean goes out as an int after the header; for example, a true result yields
            // the header followed by 1.
            case 13:
                isInitialized = isInitialized();
                reply.writeNoException();
                reply.writeInt(isInitialized ? 1 : 0);
                break;
            // Code 14 has the longest layout: wrapper, request, two strings, listener, extras
            // parcel, then a string list. Because the extras and the list follow the listener, the
            // listener must be read before them.
            case 14:
                ObjectWrapper asInterface7 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                AdRequestParcel adRequestParcel7 = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                String readString10 = data.readString();
                String readString11 = data.readString();
                IBinder readStrongBinder5 = data.readStrongBinder();
                if (readStrongBinder5 == null) {
                    proxy2 = null;
                } else {
                    IInterface queryLocalInterface5 = readStrongBinder5.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    proxy2 = queryLocalInterface5 instanceof MediationAdapterListener ? (MediationAdapterListener) queryLocalInterface5 : new MediationAdapterListenerProxy(readStrongBinder5);
                }
                MediationExtrasParcel mediationExtrasParcel = ParcelUtils.readParcelable(data, MediationExtrasParcel.CREATOR);
                // createStringArrayList gives null when the sender wrote a null list, and that
                // null is passed through unchanged.
                ArrayList<String> stringList = data.createStringArrayList();
                ParcelUtils.ensureNoMoreData(data);
                loadNativeAdWithOptions(asInterface7, adRequestParcel7, readString10, readString11, proxy2, mediationExtrasParcel, stringList);
                reply.writeNoException();
                break;
            // Codes 15 and 16 call no adapter method and always answer with a null interface
            // reference after the header.
            case 15:
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, null);
                break;
            case 16:
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, null);
                break;
            // Codes 17 to 19 hand the implementation's Bundle, whatever its value, to
            // writeParcelableReply.
            case 17:
                Bundle versionInfo = getVersionInfo();
                reply.writeNoException();
                ParcelUtils.writeParcelableReply(reply, versionInfo);
                break;
            case 18:
                Bundle sdkVersionInfo = getSdkVersionInfo();
                reply.writeNoException();
                ParcelUtils.writeParcelableReply(reply, sdkVersionInfo);
                break;
            case 19:
                Bundle adapterInfo = getAdapterInfo();
                reply.writeNoException();
                ParcelUtils.writeParcelableReply(reply, adapterInfo);
                break;
            // Code 20 carries no wrapper or listener; the request and two strings go straight to
            // loadNativeAd.
            case 20:
                AdRequestParcel adRequestParcel12 = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                String readString17 = data.readString();
                String readString18 = data.readString();
                ParcelUtils.ensureNoMoreData(data);
                loadNativeAd(adRequestParcel12, readString17, readString18);
                reply.writeNoException();
                break;
            // Code 21 reads only a wrapper, a layout shared by codes 30, 37 and 39.
            case 21:
                ObjectWrapper asInterface19 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                ParcelUtils.ensureNoMoreData(data);
                setImmersiveMode(asInterface19);
                reply.writeNoException();
                break;
            // Code 22 always answers false (int 0) without consulting the adapter, and reuses the
            // isInitialized local from code 13.
            case 22:
                isInitialized = false;
                reply.writeNoException();
                reply.writeInt(isInitialized ? 1 : 0);
                break;
            // Code 23 reads a wrapper, a ContentAdListener and a string list for
            // loadNativeAdListeners.
            case 23:
                ObjectWrapper asInterface8 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                ContentAdListener asInterface9 = ContentAdListenerStub.asInterface(data.readStrongBinder());
                ArrayList<String> createStringArrayList = data.createStringArrayList();
                ParcelUtils.ensureNoMoreData(data);
                loadNativeAdListeners(asInterface8, asInterface9, createStringArrayList);
                reply.writeNoException();
                break;
            // Codes 24, 26, 27 and 36 return their objects as interface references through
            // writeStrongInterface.
            case 24:
                AdWrapper nativeAdWrapper = getNativeAdWrapper();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, nativeAdWrapper);
                break;
            // The single boolean is read with ParcelUtils.readBoolean, the same helper
            // AdOverlayProxy uses on its reply.
            case 25:
                boolean muted = ParcelUtils.readBoolean(data);
                ParcelUtils.ensureNoMoreData(data);
                setMuted(muted);
                reply.writeNoException();
                break;
            case 26:
                AdResponseParcel responseInfo = getResponseInfo();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, responseInfo);
                break;
            case 27:
                NativeAdHost nativeAdHost = getNativeAdHost();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, nativeAdHost);
                break;
            // Code 28 uses proxy rather than proxy6; each case assigns its listener local on both
            // branches before using it.
            case 28:
                ObjectWrapper asInterface10 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                AdRequestParcel adRequestParcel8 = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                String readString12 = data.readString();
                IBinder readStrongBinder6 = data.readStrongBinder();
                if (readStrongBinder6 == null) {
                    proxy = null;
                } else {
                    IInterface queryLocalInterface6 = readStrongBinder6.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    proxy = queryLocalInterface6 instanceof MediationAdapterListener ? (MediationAdapterListener) queryLocalInterface6 : new MediationAdapterListenerProxy(readStrongBinder6);
                }
                ParcelUtils.ensureNoMoreData(data);
                loadBannerAd(asInterface10, adRequestParcel8, readString12, proxy);
                reply.writeNoException();
                break;
            case 30:
                ObjectWrapper asInterface11 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                ParcelUtils.ensureNoMoreData(data);
                onAppStart(asInterface11);
                reply.writeNoException();
                break;
            // Code 31 reads a typed list through AdAssetParcel.CREATOR, so its elements arrive as
            // AdAssetParcel objects, unlike the string lists of codes 14 and 23.
            case 31:
                ObjectWrapper asInterface12 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                NativeAdListener asInterface13 = NativeAdListenerStub.asInterface(data.readStrongBinder());
                ArrayList createTypedArrayList = data.createTypedArrayList(AdAssetParcel.CREATOR);
                ParcelUtils.ensureNoMoreData(data);
                // The raw ArrayList is passed to a List parameter, so its element type is not
                // checked at compile time.
                registerNativeAdListeners(asInterface12, asInterface13, createTypedArrayList);
                reply.writeNoException();
                break;
            // Code 32 shares code 3's layout but goes to showInterstitial.
            case 32:
                ObjectWrapper asInterface14 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                AdRequestParcel adRequestParcel9 = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                String readString13 = data.readString();
                IBinder readStrongBinder7 = data.readStrongBinder();
                if (readStrongBinder7 == null) {
                    // Same listener decoding as in code 1.
                    proxy2 = null;
                } else {
                    IInterface queryLocalInterface7 = readStrongBinder7.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    proxy2 = queryLocalInterface7 instanceof MediationAdapterListener ? (MediationAdapterListener) queryLocalInterface7 : new MediationAdapterListenerProxy(readStrongBinder7);
                }
                ParcelUtils.ensureNoMoreData(data);
                showInterstitial(asInterface14, adRequestParcel9, readString13, proxy2);
                reply.writeNoException();
                break;
            // Codes 33 and 34 return AdInfoParcel values through writeParcelableReply.
            case 33:
                AdInfoParcel adInfo2 = getAdInfo();
                reply.writeNoException();
                ParcelUtils.writeParcelableReply(reply, adInfo2);
                break;
            case 34:
                adConfig = getAdConfig();
                reply.writeNoException();
                ParcelUtils.writeParcelableReply(reply, adConfig);
                break;
            // Code 35 has the same layout as code 6 (wrapper, size, request, two strings,
            // listener) and goes to loadAdWithSignals.
            case 35:
                ObjectWrapper asInterface15 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                AdSizeParcel adSizeParcel3 = ParcelUtils.readParcelable(data, AdSizeParcel.CREATOR);
                AdRequestParcel adRequestParcel10 = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                String readString14 = data.readString();
                String readString15 = data.readString();
                IBinder readStrongBinder8 = data.readStrongBinder();
                if (readStrongBinder8 == null) {
                    proxy = null;
                } else {
                    IInterface queryLocalInterface8 = readStrongBinder8.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    proxy = queryLocalInterface8 instanceof MediationAdapterListener ? (MediationAdapterListener) queryLocalInterface8 : new MediationAdapterListenerProxy(readStrongBinder8);
                }
                ParcelUtils.ensureNoMoreData(data);
                loadAdWithSignals(asInterface15, adSizeParcel3, adRequestParcel10, readString14, readString15, proxy);
                reply.writeNoException();
                break;
            case 36:
                adParcel = getAdParcel();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, adParcel);
                break;
            case 37:
                ObjectWrapper asInterface16 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                ParcelUtils.ensureNoMoreData(data);
                setContext(asInterface16);
                reply.writeNoException();
                break;
            // Code 38 has code 28's layout (wrapper, request, string, listener) and goes to
            // loadAppOpenAd.
            case 38:
                ObjectWrapper asInterface17 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                AdRequestParcel adRequestParcel11 = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                String readString16 = data.readString();
                IBinder readStrongBinder9 = data.readStrongBinder();
                if (readStrongBinder9 == null) {
                    proxy2 = null;
                } else {
                    IInterface queryLocalInterface9 = readStrongBinder9.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    proxy2 = queryLocalInterface9 instanceof MediationAdapterListener ? (MediationAdapterListener) queryLocalInterface9 : new MediationAdapterListenerProxy(readStrongBinder9);
                }
                ParcelUtils.ensureNoMoreData(data);
                loadAppOpenAd(asInterface17, adRequestParcel11, readString16, proxy2);
                reply.writeNoException();
                break;
            // Code 39 reads only a wrapper and hands it to releaseAdapter.
            case 39:
                ObjectWrapper asInterface18 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                ParcelUtils.ensureNoMoreData(data);
                releaseAdapter(asInterface18);
                reply.writeNoException();
                break;
            // Codes with no case, such as 29 or anything above 39, return false so the call is
            // reported as not handled, and nothing is written to reply for them.
            default:
                return false;
        }
        // Every handled case reaches this line through its break.
        return true;
    }
}

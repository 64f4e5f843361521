/*
 * Declares the calls an ad overlay receives from the activity that hosts it: the lifecycle steps
 * from onCreate to onDestroy, state restore, activity and permission results, back presses and the
 * user-leave hint. Only isDialogShowing returns a value.
 */
package ads.mediation;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;

import wrapper.ObjectWrapper;

/**
 * Binder interface of the ad overlay, which follows the hosting activity's lifecycle.
 */
public interface AdOverlayListener extends IInterface {
    void restoreState(Bundle bundle);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    boolean isDialogShowing();

    void onBackPressed();

    void onCreate(Bundle bundle);

    void onStart();

    void onResume();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onPause();

    void onRestart();

    void onStop();

    void onUserLeaveHint();

    void onAttachedToWindow(ObjectWrapper objectWrapper);

    void onConfigChanged();

    void onDestroy();
}

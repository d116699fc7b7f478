/*
 * Provides the shared base for the app's activities: a loading dialog and a short-lived message
 * bar, permission requests, and analytics hooks. The dialog and bar helpers first move themselves
 * onto the main thread, so their views are only touched there. onCreate starts Amplitude, onPause
 * and onResume report to MobclickAgent, and onDestroy dismisses any loading dialog. The stateSaved
 * flag is set in onSaveInstanceState and cleared in the next onResume, so subclasses can call
 * isStateSaved before work that must not run after state is saved.
 */
package com.evveren.android.mvp.common;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amplitude.api.Amplitude;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.PermissionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseActivity extends AppCompatActivity {
  private static final Logger logger = LoggerFactory.getLogger(BaseActivity.class);

  /**
   * Set by showLoading and cleared by dismissLoading and onDestroy; it is only read or written on
   * the main thread, because both helpers re-post themselves there first.
   */
  protected Dialog loadingDialog;

  private boolean stateSaved;

  /**
   * The bar now attached to the content view, or null. A new bar uses it to remove the old one,
   * and a delayed removal uses it to tell whether its own bar is still the current one.
   */
  private TextView topBar;

  /**
   * True as soon as any attached fragment is a DialogFragment; a null fragment list counts as
   * none.
   */
  public boolean hasDialogFragment() {
    List<Fragment> fragments = getSupportFragmentManager().getFragments();
    if (fragments != null) {
      for (Fragment fragment : fragments) {
        if (fragment instanceof DialogFragment) {
          return true;
        }
      }
    }

    return false;
  }


  protected void dismissLoading() {
    // When called off the main thread, the method posts itself with runOnUiThread and returns, so
    // the dismiss and the field reset below run only on the UI thread.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          dismissLoading();
        }
      });
      return;
    }

    // The null check makes repeated calls harmless, because the second call finds the field
    // already cleared.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  protected void showLoading() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          showLoading();
        }
      });
      return;
    }

    // A dialog that is already showing is kept, so nested calls do not stack dialogs; one that
    // exists but is no longer showing is replaced by a fresh one.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      return;
    }

    loadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
    // Any exception from show() is swallowed and the unshown dialog stays in loadingDialog; its
    // isShowing() is then false, so the next showLoading call builds a new one.
    try {
      loadingDialog.show();
    } catch (Exception ignored) {
    }
  }

  /**
   * Shows message in a bar across the top of the screen for durationMs, replacing any bar still
   * shown. type 0 is a notice (dark bar); any other type is an alert (red bar).
   */
  public void showCommonTopBar(int type, String message, int durationMs) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      // The same re-post pattern as the loading helpers; the lambda captures the three arguments
      // unchanged.
      runOnUiThread(() -> showCommonTopBar(type, message, durationMs));
      return;
    }
    ViewGroup content = findViewById(android.R.id.content);
    // With no content view, or with the activity finishing, there is nothing to attach to and the
    // message is dropped.
    if (content == null || isFinishing()) {
      return;
    }
    if (topBar != null) {
      content.removeView(topBar);
    }
    final TextView bar = new TextView(this);
    bar.setText(message);
    bar.setTextColor(Color.WHITE);
    bar.setGravity(Gravity.CENTER);
    // Converts 12 dp to pixels: at density 2.0 this gives 24 px of padding on every side.
    int padding = (int) (12 * getResources().getDisplayMetrics().density);
    bar.setPadding(padding, padding, padding, padding);
    bar.setBackgroundColor(type == 0 ? 0xE6333333 : 0xE6E53935);
    // The bar is added last to the FrameLayout content with Gravity.TOP, so it draws over the
    // existing layout at the top of the screen.
    content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    topBar = bar;
    // Removal is posted on the bar itself after durationMs. topBar is cleared only if no newer bar
    // has replaced this one, so an older timer never drops a newer bar's reference.
    bar.postDelayed(() -> {
      content.removeView(bar);
      if (topBar == bar) {
        topBar = null;
      }
    }, durationMs);
  }

  protected boolean isStateSaved() {
    return stateSaved;
  }

  /**
   * Returns true only when the permission is already held. Otherwise it starts the system request
   * and returns false, and the answer arrives later in onRequestPermissionsResult with the same
   * requestCode.
   */
  protected boolean requestPermission(String permission, int requestCode) {
    if (!PermissionUtils.hasPermission(permission)) {
      ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
      return false;
    }

    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Amplitude.getInstance().initialize(this, "YOUR_APP_KEY").enableForegroundTracking(getApplication()).trackSessionEvents(true);
    // Events are uploaded in batches of at most 10, every 30 000 ms, or as soon as 5 events are
    // queued.
    Amplitude.getInstance().setEventUploadMaxBatchSize(10).setEventUploadPeriodMillis(30 * 1000).setEventUploadThreshold(5);

  }

  @Override
  protected void onDestroy() {
    // The dialog is dismissed before super.onDestroy, while the window is still attached.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }

    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    // Cleared on every resume, so a state save only counts until the activity comes back to the
    // foreground.
    stateSaved = false;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Set before super saves, so the flag is already true while fragments write their state.
    stateSaved = true;
    super.onSaveInstanceState(outState);
  }

  /**
   * Permission and channel notices an activity can receive from the permission flow.
   */
  public interface ActivityCallback {

    void onLocationGranted();

    void onLocationDenied();

    void onLocationDeniedForever();

    void onCameraDenied();

    void onCameraDeniedForever();

    void onCameraRevoked();

    void onAudioDenied();

    void onAudioDeniedForever();

    void onAudioRevoked();

    void onPermissionGranted();

    void onAgoraPermissionChanged();

    void enableAudio();

    void joinChannel();
  }


}

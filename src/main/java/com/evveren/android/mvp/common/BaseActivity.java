package com.evveren.android.mvp.common;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.PermissionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseActivity extends AppCompatActivity {
  private static final Logger logger = LoggerFactory.getLogger(BaseActivity.class);

  protected Dialog loadingDialog;

  private boolean stateSaved;

  /**
   * True as soon as any attached fragment is an instance of e_2; a null fragment list counts as
   * none.
   */
  public boolean hasDialogFragment() {
    List<Fragment> fragments = getSupportFragmentManager().getFragments();
    if (fragments != null) {
      for (Fragment fragment : fragments) {
        if (fragment instanceof android.support.v4.app.e_2) {
          return true;
        }
      }
    }

    return false;
  }


  protected void dismissLoading() {
    // The dialog is touched only on the main thread; calls from other threads are re-posted there.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          dismissLoading();
        }
      });
      return;
    }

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

    // A dialog that is already showing is kept, so repeated calls show only one.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      return;
    }

    loadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
    // show() may throw once the window is gone; that failure is ignored.
    try {
      loadingDialog.show();
    } catch (Exception ignored) {
    }
  }

  /**
   * True from onSaveInstanceState until the next onResume.
   */
  protected boolean isStateSaved() {
    return stateSaved;
  }

  /**
   * Returns true only if the permission is already granted. Otherwise it starts the request and
   * returns false, and the answer arrives in onRequestPermissionsResult under requestCode.
   */
  protected boolean requestPermission2(String permission, int requestCode) {
    if (!PermissionUtils.hasPermission(permission)) {
      ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
      return false;
    }

    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    e.a.a.a_2.a().a(this, "YOUR_APP_KEY").a(getApplication()).a(true);
    e.a.a.a_2.a().b(10).a(30 * 1000).c(5);

  }

  @Override
  protected void onDestroy() {
    // Dismissed before super so that the dialog window does not outlive the activity.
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
    stateSaved = false;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    stateSaved = true;
    super.onSaveInstanceState(outState);
  }


}

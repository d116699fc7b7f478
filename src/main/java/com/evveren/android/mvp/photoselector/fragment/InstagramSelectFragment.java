/*
 * Instagram picker. On view creation it shows the sync prompt, hides the Facebook prompt and the
 * title, then fetches the current user and checks whether Instagram is synced: if synced the
 * prompt is hidden and recent media loads; otherwise the prompt stays. A connect click fetches an
 * auth URL and opens a web view for result with request code 116. The host must pass the result to
 * handleActivityResult, which parses the auth code from the returned Uri, syncs, and loads recent
 * media on success.
 */
package com.evveren.android.mvp.photoselector.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.InstagramSync;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.mvp.photoselector.contract.MediaPickerContract;
import com.evveren.android.mvp.photoselector.contract.presenter.InsMediaPresenter;
import com.evveren.android.util.IntentNavigator;

public class InstagramSelectFragment extends BaseSelectFragment {
  /**
   * Set only when the user fetch completes; until then openInstagramAuth and handleActivityResult
   * do nothing.
   */
  private OldUser user;


  @Override
  protected MediaPickerContract createPresenter() {
    return new InsMediaPresenter();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  private void checkInstagramSync() {
    LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
      @Override
      public void onFetched(OldUser user) {
        InstagramSelectFragment.this.user = user;
        InstagramSync.isInsSync(user, new BaseDataSource.GetDataSourceCallback<Boolean>() {
          @Override
          public void onLoaded(Boolean isSynced) {
            // The callback may arrive after unbind has nulled the views; this null check then
            // skips both the view update and the media load.
            if (mSyncInsView != null){
              if (isSynced) {
                mSyncInsView.setVisibility(View.GONE);
                presenter.loadRecentMedia(InstagramSelectFragment.this.user);
              } else {
                mSyncInsView.setVisibility(View.VISIBLE);
              }
            }
          }
          @Override
          public void onDataNotAvailable() {
            if (mSyncInsView != null){
              mSyncInsView.setVisibility(View.VISIBLE);
            }
          }
        });
      }
    });
  }

  private void openInstagramAuth() {
    if (user == null) {
      return;
    }

    InstagramSync.getInsAuthUrl(user, new BaseDataSource.GetDataSourceCallback<String>() {
      @Override
      public void onLoaded(String authUrl) {
        // The auth URL arrives asynchronously, so the activity may already be gone.
        if (IntentNavigator.isActivityGone(getActivity())) {
          return;
        }

        // 116 is the request code that handleActivityResult checks for.
        IntentNavigator.openWebViewForResult(
            getActivity(), authUrl, "", 116);
      }

      @Override
      public void onDataNotAvailable() {

      }
    });
  }

  public void onConnectInsClick() {
    openInstagramAuth();
  }

  /**
   * Not an onActivityResult override, so the host must call it itself.
   */
  public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    if (user == null) {
      return;
    }

    if (requestCode == 116 && resultCode == Activity.RESULT_OK) {
      if (data != null && data.getData() != null) {
        String authCode = InstagramSync.parseAuthCode(data.getData());

        InstagramSync.syncIns(user, authCode, new BaseDataSource.SetDataSourceCallback<Boolean>() {
          @Override
          public void onUpdated(Boolean result) {
            // A false result or onError leaves the screen unchanged.
            if (result) {
              presenter.loadRecentMedia(user);
            }
          }
          @Override
          public void onError() {

          }
        });
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mSyncFacebookView.setVisibility(View.GONE);
    mSyncInsView.setVisibility(View.VISIBLE);
    mTittle.setVisibility(View.GONE);
    checkInstagramSync();
  }

  @Override
  public void showError() {

  }

}

/*
 * Main screen, built only for a logged-in user on a fresh start; any saved bundle or missing login
 * sends the user to login instead. It wires a CommonPresenter, created with the activity, through
 * onCreate, onStart, onStop and onDestroy. Touches outside a focused EditText hide the keyboard.
 * Saved state is cleared after saving, so no fragment state is restored. Pages extend
 * AbstractMainFragment, which combines its resume and visibility flags to decide when to show the
 * logged-on-another-device dialog.
 */
package com.evveren.android.mvp.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.mvp.discover.fragment.DiscoverFragment;
import com.evveren.android.mvp.voice.min.VoiceMinManager;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.view.HorizontalViewPager;
import com.evveren.android.widget.dialog.LoggedOtherDeviceDialog;
import com.evveren.android.widget.swipecard.swipe.TabView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 主页面界面
 */
public class MainActivity extends BaseLocationActivity implements UntypedView {
  /**
   * Hosts a two-page pager: the DiscoverFragment built in onCreate, then the shared voice page. Back presses
   * are handed to the DiscoverFragment.
   */
  private static final Logger logger = LoggerFactory
      .getLogger(MainActivity.class);


  /**
   * Assigned by MainActivity_ViewBinding when ButterKnife.bind runs in onCreate.
   */
  HorizontalViewPager mViewPager;
  private MainPagerAdapter pagerAdapter;
  View mSeperateLine;
  private CommonPresenter presenter;
  private DiscoverFragment discoverFragment;

  public synchronized boolean isOnFirstPage() {
    // True while the discover page, at index 0, is current.
    return mViewPager.getCurrentItem() == 0;
  }

  public void showSecondPage() {
    // Does nothing while the pager is unbound, as when onCreate ended early to go to login.
    if (mViewPager == null) {
      return;
    }
    mViewPager.setCurrentItem(1);
    // The Video | Voice strip reads Voice too, also when a match shows the voice page.
    ((TabView) findViewById(R.id.tab_view)).selectTab(3);
  }

  public synchronized void showPreviousPage() {
    // Steps back one page; on the first page it does nothing.
    int curIndex = mViewPager.getCurrentItem();

    if (curIndex == 0) {
      return;
    }

    mViewPager.setCurrentItem(curIndex - 1);
  }

  /**
   * Holds two pages (video, voice). The list starts with two null slots, so the count is 2, and each slot is
   * filled on the first request.
   */
  private class MainPagerAdapter extends FragmentStatePagerAdapter {


    private List<AbstractMainFragment> pages = new ArrayList<>(Arrays.asList(new AbstractMainFragment[]{null, null}));

    public MainPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
      AbstractMainFragment fragment;

      // Position 1 takes the fragment held by VoiceMinManager, and any other position takes the
      // discoverFragment built in onCreate. setMainActivity runs on every request, so the shared
      // voice fragment points at the latest MainActivity.
      fragment = position == 1 ? VoiceMinManager.getInstance().getVoiceFragment() : discoverFragment;

      fragment.setMainActivity(MainActivity.this);
      // Positions 0 and 1 exist; set() on any other index throws IndexOutOfBoundsException.
      pages.set(position, fragment);
      return fragment;
    }

  }


  private void initViewPager() {
    pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(pagerAdapter);

    mViewPager.setOnPageChangeListener(pageChangeListener);
    mViewPager.setCurrentItem(0);
    // Within this class, the page changes only through setCurrentItem in showSecondPage and
    // showPreviousPage.
    mViewPager.setEnableSwipe(false);
  }

  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageSelected(int i) {
      // The separator line shows on every page except the first.
      if (i == 0) {
        mSeperateLine.setVisibility(View.GONE);
      } else {
        mSeperateLine.setVisibility(View.VISIBLE);
      }
      refreshPageState(false, 0);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
  };

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Checked only on ACTION_DOWN, so one gesture hides the keyboard at most once; every event
    // still goes on to super so views receive it.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      View view = getCurrentFocus();

      if (isTouchOutsideEditText(view , event)) {
        hideKeyboard(view.getWindowToken());
      }
    }
    return super.dispatchTouchEvent(event);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    logger.debug("onactivity result main activity request:{},result:{}", requestCode, resultCode);
  }

  @Override
  public void onBackPressed() {
    // super is never called, so Back does not finish this activity.
    discoverFragment.refreshVideoPage();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // finish comes before the login navigation. Returning before setContentView leaves mViewPager,
    // presenter and discoverFragment null, which the null checks in showSecondPage, onNewIntent
    // and the lifecycle methods depend on.
    if (savedInstanceState != null || !LoginManager.getInstance().isLoggedIn()) {
      finish();
      IntentNavigator.openLoginClearTop(this);
      return;
    }
    setContentView(R.layout.activity_v2_main);
    getWindow().setFormat(PixelFormat.TRANSLUCENT);
    ButterKnife.bind(this);
    discoverFragment = new DiscoverFragment();
    discoverFragment.setMainActivity(this);
    presenter = new CommonPresenter(this, this);
    presenter.onCreate();
    initViewPager();
    // With location already granted, a fix is requested without force (mandatory false); otherwise
    // no location request is made here.
    if (PermissionUtils.hasLocationPermission()) {
      requestLocation(false);
    }

  }

  @Override
  protected void onDestroy() {
    if (presenter != null) {
      presenter.onDestroy();
    }
    presenter = null;
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Skipped on the early-finish path. A TARGET of GO_TO_VIDEO passes AUTO_START (default false)
    // to the discover page for its next resume; other targets are ignored, but refreshData runs
    // for any intent that reaches this point.
    if (mViewPager != null && discoverFragment != null) {
      if (!TextUtils.isEmpty(intent.getStringExtra("TARGET"))) {
        String target = intent.getStringExtra("TARGET");
        switch (target) {
          case "GO_TO_VIDEO":
            discoverFragment.setNextResumeTarget("GO_TO_VIDEO", intent.getBooleanExtra("AUTO_START", false));
            break;
          default:
            break;
        }
      }
      refreshData(true, true, false, 0);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    try {
      // Exceptions from saving are swallowed, and the bundle is cleared afterwards, so nothing
      // saved here is restored.
      super.onSaveInstanceState(outState);
    } catch (Exception ignored) {
    }
    outState.clear();
  }

  @Override
  protected void onStart() {
    super.onStart();

    if (presenter != null) {
      presenter.onStart();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();

    if (presenter != null) {
      presenter.onStop();
    }
  }

  private void refreshPageState(boolean asyncRefreshData, long delayMillis) {
  }

  /**
   * Refreshes the page now shown, as a page change does.
   */
  public void refreshCurrentView() {
    refreshPageState(false, 0);
  }

  public void refreshData(boolean foreground, boolean dailyReco, boolean refreshUser, long delay) {
  }


  public void hideKeyboard(IBinder windowToken) {
    // A null token, as when no view has focus, does nothing.
    if (windowToken != null) {
      InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(windowToken, 2);
    }
  }

  /**
   * Returns true only when v is an EditText and the touch falls outside its window rectangle; null
   * or any other view gives false. Bounds are exclusive: with left 0 and width 100, x = 100 counts
   * as outside.
   */
  public boolean isTouchOutsideEditText(View v, MotionEvent event) {
    boolean inside = false;
    if (v != null && v instanceof EditText) {
      int[] leftTop = {0, 0};
      v.getLocationInWindow(leftTop);
      int left = leftTop[0];
      int top = leftTop[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      if (event.getX() > (float) left && event.getX() < (float) right
          && event.getY() > (float) top && event.getY() < (float) bottom) {
        // Inside
        inside = true;
      }
      if (!inside) {
        return true;
      }
    }
    return false;
  }

  public void onVisibilityChanged(boolean isVisibleToUser) {
  }

  public void onNetworkChanged(boolean isNetworkAvailable) {
  }

  /**
   * An abstract fragment for page in MainActivity
   */
  public abstract static class AbstractMainFragment extends BaseFragment {
    /**
     * The logged-on-another-device dialog is shown only once the page is both resumed and visible.
     * The two flags may change in either order, so both onResume and setUserVisibleHint check them.
     */
    private MainActivity mainActivity;
    private boolean isResumed, isVisibleToUser;

    @Override
    public void onPause() {
      // Cleared so that a visibility change while not resumed only records the flag. A visible page
      // is hidden here, as onResume shows it again.
      isResumed = false;
      // Only a page that was visible is told it is hidden, so a hidden page gets no extra notice.
      if (isVisibleToUser) {
        onFragmentHidden();
      }
      super.onPause();
    }

    @Override
    public void onResume() {
      super.onResume();
      logger.debug("AbstractMainFragment onResume {} {} {}", isResumed, isVisibleToUser, this);
      isResumed = true;
      // isResumed was just set, so in effect this checks only visibility.
      if (isResumed && isVisibleToUser) {
        showLoggedOtherDeviceDialog();
      }
    }

    public void onFragmentHidden() {

    }

    public MainActivity getMainActivity() {
      return mainActivity;
    }

    public void showLoggedOtherDeviceDialog() {
      // Shown only when the API client reports no login, and on whichever activity is current,
      // which need not be this fragment's host.
      if (!BackendApiClient.isLoggedIn()) {
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        if (activity != null) {
          new LoggedOtherDeviceDialog(activity).show();
        }
      }
    }

    public void setMainActivity(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
      logger.debug("AbstractMainFragment setUserVisibleHint {}", isVisibleToUser);
      super.setUserVisibleHint(isVisibleToUser);
      this.isVisibleToUser = isVisibleToUser;
      // Before the first resume, or while paused, only the flag is stored; onResume then acts on
      // it.
      if (isResumed) {
        if (isVisibleToUser) {
          showLoggedOtherDeviceDialog();
        } else {
          onFragmentHidden();
        }

      }

    }
  }

}

/*
 * Shows a paged set of launch notices, each an image with optional text, in a fixed-ratio
 * ViewPager with a tab indicator and previous/next arrows. Callers supply the notice data,
 * listener, permission checker and media controller through setters before the view is created.
 * onViewCreated then sizes the pager and builds the adapter from the notice list. Showing the
 * dialog pauses the media controller and internal dismissal resumes it. Tapping a page reports its
 * link and dismisses, and the confirm button reports a confirmation and dismisses.
 */
package com.evveren.android.mvp.discover.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.AppLaunchNoticeInformation;
import com.evveren.android.data.AppNoticeInformation;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.widget.dialog.BaseDialogFragment;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class AppNotificationDialog extends BaseDialogFragment {
  private static final Logger LOGGER = LoggerFactory.getLogger(AppNotificationDialog.class);


  ViewPager mViewPager;
  TabLayout mTab;

  View mPrevBtn;

  View mNextBtn;


  private AppNoticeInformation noticeInfo;

  private ChatFragmentView permissionChecker;

  Unbinder unbinder;
  private NoticePagerAdapter pagerAdapter;
  private NoticeActionListener noticeListener;
  private MessageView mediaController;
  /**
   * Keeps the arrows matched to the page: no previous arrow on the first page, no next arrow on
   * the last, both in between. With a single page the first-page branch wins.
   */
  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageSelected(int i) {
      if(i == 0) {
        mPrevBtn.setVisibility(View.GONE);
        mNextBtn.setVisibility(View.VISIBLE);
      } else if (i == pagerAdapter.getCount() - 1) {
        mPrevBtn.setVisibility(View.VISIBLE);
        mNextBtn.setVisibility(View.GONE);
      } else {
        mPrevBtn.setVisibility(View.VISIBLE);
        mNextBtn.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
  };


  @Override
  protected int getLayoutId() {
    return R.layout.dialog_app_notification;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, root);
    return root;
  }

  // Pages are 280:372 (width:height); the text area takes 100/372 of the page height.
  private void setupTabPosition() {
    // Example: on a 1080 px screen where 40 dp is 120 px, width is 1080 - 240 = 840 and height is
    // 840 * 372 / 280 = 1116.
    int width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(40) * 2;
    int height = width * 372 / 280;
    // Multiplying before dividing keeps integer precision. With width 840 this is 312480 * 100 /
    // 280 / 372 = 300.
    int heightText = width * 372 * 100 / 280 / 372;

    LOGGER.debug("initTabPosition height:{} heightText:{}", height, heightText);
    LOGGER.debug("initTabPosition (height - heightText - SizeUtils.dp2px(12)):{}", (height - heightText - SizeUtils.dp2px(12)));
    // Lifts the tab strip above the text area plus a 40 dp gap, for example -(300 + 120) = -420 px
    // when 40 dp is 120 px.
    mTab.setTranslationY(-(heightText + SizeUtils.dp2px(40)));
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the fields bound in onCreateView so the destroyed views are not held.
    unbinder.unbind();
  }

  @Override
  public void dismissInternal() {
    super.dismissInternal();
    // Undoes the pause done in showDialog, so internal dismissal resumes media whenever a
    // controller was set.
    if (mediaController != null) {
      mediaController.resumeMatch();
    }
  }

  public synchronized void showNextPage() {
    int index = mViewPager.getCurrentItem();
    // Stays on the last page. The method is synchronized so overlapping calls read and move from
    // the index one at a time.
    if(index == pagerAdapter.getCount() - 1) {
      return;
    }
    mViewPager.setCurrentItem(++index);
  }

  public synchronized void showPrevPage() {
    int index = mViewPager.getCurrentItem();
    if(index == 0) {
      return;
    }
    mViewPager.setCurrentItem(--index);
  }

  public void onConfirmButtonClick(View view) {
    if (noticeListener != null) {
      noticeListener.onConfirm();
    }
    dismissInternal();
  }

  public void onNextClick() {
    // Returns without paging when ClickUtils.isFastClick() is true, on top of the debouncing
    // listener the binding installs.
    if (ClickUtils.isFastClick()) {
      return;
    }
    showNextPage();
  }

  public void onPrevClick() {
    if (ClickUtils.isFastClick()) {
      return;
    }
    showPrevPage();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    int width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(40) * 2;
    int height = width * 372 / 280;
    setupTabPosition();

    ViewUtils.setSize(mViewPager, width, height);
    // noticeInfo must be set before this runs. With no notice list, the pager gets no adapter, no
    // tab setup and no page listener.
    if(noticeInfo.getLaunchNoticeList() == null) {
      return;
    }

    pagerAdapter = new NoticePagerAdapter(getContext(), noticeInfo.getLaunchNoticeList());

    mViewPager.setAdapter(pagerAdapter);
    // Passing true lets the tab strip refresh when the adapter's data changes.
    mTab.setupWithViewPager(mViewPager, true);
    // With one notice, the tab dots and next arrow are hidden but still take space, because they
    // are INVISIBLE rather than GONE.
    mTab.setVisibility(noticeInfo.getLaunchNoticeList().size() > 1 ? View.VISIBLE : View.INVISIBLE);
    mNextBtn.setVisibility(noticeInfo.getLaunchNoticeList().size() > 1 ? View.VISIBLE : View.INVISIBLE);

    mViewPager.setOnPageChangeListener(pageChangeListener);
  }

  public void setNoticeInformation(AppNoticeInformation noticeInfo) {
    this.noticeInfo = noticeInfo;
  }

  @Override
  public void showDialog(android.support.v4.app.FragmentManager manager) {
    super.showDialog(manager);
    if (mediaController != null) {
      mediaController.pause();
    }
  }

  public interface NoticeActionListener {
    void onConfirm();

    void onLinkSelected(String link);
  }
  public void setNoticeListener(NoticeActionListener noticeListener) {
    this.noticeListener = noticeListener;
  }

  public void setPermissionChecker(ChatFragmentView permissionChecker) {
    this.permissionChecker = permissionChecker;
  }

  @Override
  protected boolean canDismiss() {
    // Dismissal is gated by the permission checker's saving state. setPermissionChecker must have
    // been called, since the field is read without a null check.
    return permissionChecker.isSavingState();
  }

  /**
   * Adapter whose pages are the notice views themselves, so isViewFromObject compares by identity
   * and destroyItem removes the returned view.
   */
  class NoticePagerAdapter extends PagerAdapter {
    private List<AppLaunchNoticeInformation> notices;
    private Context context;
    public NoticePagerAdapter(Context context, List<AppLaunchNoticeInformation> notices) {
      this.context = context;
      this.notices = notices;
    }


    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
      ViewGroup container = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.item_app_notification, viewGroup,
          false);
      viewGroup.addView(container);

      AppLaunchNoticeInformation notice = notices.get(i);
      // Images skip both Glide's disk and memory caches, so each instantiation of a page reloads
      // its image from the source.
      DrawableRequestBuilder builder = Glide.with(CCApplication.getInstance())
          .load(notice.getImage());
      builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
      builder.skipMemoryCache(true);
      builder.dontAnimate();
      builder.centerCrop();
      builder.into((ImageView) container.findViewById(R.id.image));
      TextView text = container.findViewById(R.id.text);
      text.setVisibility(TextUtils.isEmpty(notice.getText()) ? View.GONE : View.VISIBLE);
      // Uses the same height as heightText in setupTabPosition, so the text block matches the area
      // the tab strip is lifted above.
      ViewUtils.setHeight(text, (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(40) * 2) * 372 * 100 / 280 / 372);
      text.setText(notice.getText());


      // Tapping anywhere on a page passes its link to the listener and then dismisses, even when
      // no listener is set.
      container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (noticeListener != null) {
            noticeListener.onLinkSelected(notice.getLink());
          }
          dismissInternal();
        }
      });
      return container;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object o) {
      viewGroup.removeView((View)o);
    }

    @Override
    public int getCount() {
      return notices != null ? notices.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
      return view == o;
    }
  }

  /**
   * Its pause and resumeMatch calls bracket the dialog's display. Leaving it null disables both
   * calls.
   */
  public void setMediaController(MessageView mediaController) {
    this.mediaController = mediaController;
  }
}

/*
 * Runs the discover page of the main activity. It adds one DiscoverOnePFragment to the video
 * container, shows that container and hides the voice one, and passes appear and hide signals to
 * the child only while the video tab is current and the child back stack holds an entry. Tab taps
 * on the activity's shared TabView become page switches of the main activity. A SpotlightPresenter
 * is created or dropped from an asynchronous SpotlightHelper check, which runs on create and on
 * each SpotlightSentinel event. The flags stateSaved, viewAppeared and nextResumeTarget gate
 * transactions, repeated appear calls and a one-shot resume action.
 */
package com.evveren.android.mvp.discover.fragment;

import android.support.transition.TransitionManager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.conversation.SpotlightHelper;
import com.evveren.android.event.SpotlightSentinel;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.spotlight.SpotlightPresenter;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.widget.swipecard.swipe.TabView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverFragment extends MainActivity.AbstractMainFragment
        implements SpotlightPresenter.ActionListener {

    private static final Logger LOG = LoggerFactory.getLogger(DiscoverFragment.class);

    View mVideoPageView;

    View mVoicePageView;

    FrameLayout mSpotLightWrapper;

    TabView mTabView;
    /**
     * Fixed at construction; onCreateView hands it to the activity's TabView, so taps reach this
     * fragment only after its view exists.
     */
    private final TabView.OnTabSelectListener tabSelectListener;

    //当前的页面 0视频页
    private int currentTab = 2;
    /**
     * Created in onCreate, so it is non-null by the time onCreateView commits it and any later
     * method uses it.
     */
    private DiscoverOnePFragment onePageFragment;
    /**
     * Set by showLoggedOtherDeviceDialog and cleared by onFragmentHidden, so each of them acts
     * once per appear/hide cycle.
     */
    private boolean viewAppeared;
    private boolean stateSaved;

    /**
     * One-shot: set by setNextResumeTarget and read and cleared in the next onResume.
     */
    private String nextResumeTarget;
    private boolean nextResumeAuto;
    /**
     * Non-null only after SpotlightHelper last reported enabled while this fragment had a view; it
     * outlives onDestroyView.
     */
    private SpotlightPresenter spotlightHelper;

    public DiscoverFragment() {
        tabSelectListener = new TabView.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                // Position 3 shows the activity's second page; every other position, such as 0 or
                // 2, goes back to the previous page.
                if (position == 3) {
                    selectMode("voice", true);
                } else {
                    selectMode("online", true);
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.debug("DiscoverFragment onCreate:{}", getMainActivity()==null);
        onePageFragment = new DiscoverOnePFragment();
        onePageFragment.setMainActivity(getMainActivity());
        onePageFragment.setDiscoverFragment(this);
        // The first check also loads the user's spotlight state, so a later tester confirm (state
        // 2) is kept; the sentinel handler checks again.
        subscribeSpotlightState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, root);
        // The switch lies over both pages of the main activity, so it stays in reach on the voice page.
        mTabView = getMainActivity().findViewById(R.id.tab_view);
        mTabView.setCallback(tabSelectListener);
        // The commit puts an entry on the child back stack, which the appear and hide handlers
        // check before forwarding to the child.
        commitFragment(onePageFragment);
        // currentTab starts at 2, so the first call gets past the 0 guard, hides the voice view
        // and sets the tab to 0.
        showVideoPage();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //被通知页面已经显示
        view.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the check runs after the view is attached and laid out.
                showLoggedOtherDeviceDialog();
            }
        });
        // onDestroyView only detaches the presenter, so a recreated view reattaches the surviving
        // one to the newly bound wrapper.
        if (null != spotlightHelper) {
            spotlightHelper.attach(mSpotLightWrapper);
        }
    }

    private void showVideoPage() {
        if (currentTab == 0)
            return;
        mVoicePageView.setVisibility(View.GONE);
        mVideoPageView.setVisibility(View.VISIBLE);
        onePageFragment.showLoggedOtherDeviceDialog();
        currentTab = 0;
    }

    private void commitFragment(Fragment fragment) {
        // While stateSaved is true, which onSaveInstanceState sets and onResume clears, the transaction is dropped rather
        // than queued.
        if (!stateSaved) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.tab_online_widget_pager_container, fragment);
            // Using the fragment's tag as the back stack name; the entry count, not the name, is
            // what this class reads.
            transaction.addToBackStack(fragment.getTag());
            transaction.commit();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (null != spotlightHelper) {
            // Detach keeps the presenter reference, so the next onViewCreated can reattach it.
            spotlightHelper.detach();
        }
    }

    @Override
    public void onResume() {
        // Cleared before super so that commits made during this resume go through.
        stateSaved = false;
        super.onResume();
        if (!TextUtils.isEmpty(nextResumeTarget)) {
            switch (nextResumeTarget) {
                case "GO_TO_VIDEO":
                    // Only "GO_TO_VIDEO" with auto set tells the child it is paused; any other
                    // target, or auto false, does nothing.
                    if (nextResumeAuto) {
                        onePageFragment.notifyPaused();
                    }
                    break;
                default:
                    break;
            }
        }
        // Cleared on every resume, so a target applies to one resume only.
        nextResumeTarget = null;
        nextResumeAuto = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check keeps a start after a start without a stop from registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky delivery means an event posted while stopped still arrives when onStart registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSpotlightTesterStatusChange(SpotlightSentinel event) {
        // Removing it stops the same event from being delivered again at the next onStart.
        EventBus.getDefault().removeStickyEvent(event);
        subscribeSpotlightState();
    }

    private void subscribeSpotlightState() {
        SpotlightHelper.getInstance().isEnabled(aBoolean -> {
            // The answer is asynchronous, so it is ignored once the fragment is leaving or has no
            // view; a check made before onCreateView is therefore dropped.
            if (isRemoving() || isDetached() || getView() == null) {
                return;
            }
            if (aBoolean) {
                // Enabled again while a presenter exists keeps the existing one rather than
                // creating a second.
                if (null == spotlightHelper) {
                    spotlightHelper = SpotlightPresenter.create(this);
                    if (null != mSpotLightWrapper) {
                        spotlightHelper.attach(mSpotLightWrapper);
                    }
                }
            } else {
                if (null != spotlightHelper) {
                    spotlightHelper.detach();
                    spotlightHelper = null;
                }
                // When disabled, the wrapper is hidden; adjustSpotlightMargin is the only place in
                // this class that shows it again.
                if (null != mSpotLightWrapper) {
                    mSpotLightWrapper.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Called by the presenter; shows the spotlight wrapper and moves the headers with animation.
     */
    @Override
    public void onAction() {
        adjustSpotlightMargin(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoggedOtherDeviceDialog() {
        LOG.debug("onViewDidAppear :{}, main index:{}", currentTab, getMainActivity().isOnFirstPage());
        // Acts only while added, not already shown, and with the activity on its first page, which
        // is this fragment.
        if (isAdded() && !viewAppeared && getMainActivity().isOnFirstPage()) {
            super.showLoggedOtherDeviceDialog();
            // No back stack entry means the child was not committed, because the state was saved,
            // so it is not told.
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                if (currentTab == 0) {
                    onePageFragment.showLoggedOtherDeviceDialog();
                }
            }
            viewAppeared = true;
        }
    }

    @Override
    public void onFragmentHidden() {
        LOG.debug("onViewDidDisappear mCurrentIndex:{}， isDiscover:{}, backCount:{}",
                currentTab, getMainActivity().isOnFirstPage(), getChildFragmentManager().getBackStackEntryCount());
        // A hide without a preceding appear is ignored, so the child never gets an unmatched hide.
        if (!viewAppeared) {
            return;
        }

        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            if (currentTab == 0) {
                onePageFragment.onFragmentHidden();
            }
        }
        viewAppeared = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Sets only the flag that blocks commitFragment until onResume clears it.
        stateSaved = true;
    }

    public boolean isVideoTabSelected() {
        // The tab must be selected and the main activity must show its first page, this one.
        return currentTab == 0 && getMainActivity().isOnFirstPage();
    }

    public boolean isVoiceTabSelected() {
        return currentTab == 1 && getMainActivity().isOnFirstPage();
    }

    public void setNextResumeTarget(String target, boolean auto) {
        LOG.debug("setNextResumeTarget target:{}, auto:{}", target, auto);
        nextResumeTarget = target;
        nextResumeAuto = auto;
    }

    public void refreshVideoPage() {
        if (onePageFragment == null) {
            return;
        }
        //如果在视频页面
        if (currentTab == 0) {
            // Refreshing the video page means handing the child a back press.
            onePageFragment.handleBackPressed();
        }
    }

    /**
     * Makes the spotlight wrapper visible and pushes each page's profile_grid_header down to 96dp
     * so the wrapper fits above it.
     */
    public void adjustSpotlightMargin(boolean animate) {
        if (getView() == null) {
            return;
        }
        if (animate) {
            // A delayed transition on the root animates the visibility and margin changes made
            // below in this frame.
            TransitionManager.beginDelayedTransition((ViewGroup) getView(), new android.support.transition.AutoTransition());
        }
        mSpotLightWrapper.setVisibility(View.VISIBLE);
        List<View> headerViewList = new ArrayList<>(2);
        headerViewList.add(mVideoPageView.findViewById(R.id.profile_grid_header));
        headerViewList.add(mVoicePageView.findViewById(R.id.profile_grid_header));
        for (View headerView : headerViewList) {
            // A page without the header, or whose header's parent is not a RelativeLayout, is
            // skipped.
            if (headerView == null ||
                    !(headerView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                continue;
            }
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) headerView.getLayoutParams();
            // setLayoutParams, and the relayout it triggers, happen only when the margin differs
            // from 96dp.
            if (layoutParams.topMargin != DensityUtils.dpToPx(96.0F)) {
                layoutParams.topMargin = DensityUtils.dpToPx(96.0F);
                headerView.setLayoutParams(layoutParams);
            }
        }
    }
    public void selectMode(String name, boolean animate) {
        LOG.debug("select mode:{}", name);
        // Only "voice" shows the activity's second page; any other name, including null, shows the
        // previous page.
        if ("voice".equals(name)) {
            getMainActivity().showSecondPage();
        } else {
            getMainActivity().showPreviousPage();
        }
    }
    public void hideSwitchBar(boolean hide, boolean animate, long duration) {
        LOG.debug("hideSwitchBar {}", hide);
    }
}

/*
 * Runs the voice-matching screen: a vertical pager holding the main voice page and the mask page,
 * two overlays for incoming voice and video calls, and a panel that asks for the microphone.
 * onCreate must run before onCreateView, because it builds the presenter and both child pages that
 * the pager adapter and the call listeners receive. Showing or hiding this fragment posts a
 * delayed appear or disappear call to the main page, except in RANDOM_CHAT mode. The dialog and
 * the host activity are held here and passed on to the main page through setters. The swipe flag
 * is cached until the pager is bound.
 */
package com.evveren.android.mvp.voice.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.match.voice.BaseView;
import com.evveren.android.chat.VoiceMatchPresenterImpl;
import com.evveren.android.chat.pager.VoiceFragmentPagerAdapter;
import com.evveren.android.call.controller.PageScrollListener;
import com.evveren.android.call.controller.VideoCallReceiveListener;
import com.evveren.android.call.controller.VoiceCallReceiveListener;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.discover.fragment.DiscoverFragment;
import com.evveren.android.mvp.discover.view.VoiceCallReceiveView;
import com.evveren.android.mvp.voice.min.VoiceMinManager;
import com.evveren.android.mvp.discover.view.VideoCallReceiveView;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.view.VerticalViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 语音匹配fragment
 */

public class VoiceFragment extends MainActivity.AbstractMainFragment implements BaseView {

    private static final Logger LOG = LoggerFactory.getLogger(VoiceFragment.class);

    /**
     * Kept so onViewCreated can reapply the last requested swipe state once mViewPager is bound.
     */
    private boolean swipeEnabled = false;

    private VoiceMaskFragment maskFragment;

    private VoiceMainFragment mainFragment;

    private DiscoverFragment discoverFragment;

    /**
     * Set by VoiceFragment_ViewBinding from R.id.view_pager, so it is package-private; it is null
     * before binding and after unbind.
     */
    VerticalViewPager mViewPager;

    /**
     * Bound in the same way; show/hidePermissionContent use it without a null check, so they need
     * a bound view.
     */
    View mPermissionContent;

    private VoiceFragmentPagerAdapter pagerAdapter;

    private VoiceCallReceiveView voiceCallView;

    private VideoCallReceiveView videoCallView;

    /**
     * Created in onCreate and shared by the main page and both call-receive listeners; cleared in
     * onDestroy.
     */
    private VoiceMatchPresenterImpl callController;

    private Handler handler;

    /**
     * Mirrors the dialog handed to mainFragment through setDialog and resetDialog.
     */
    private AppCompatDialog dialog;

    private FragmentActivity hostActivity;

    private final VoiceCallState callState = new VoiceCallState();

    /**
     * The activity the voice view is shown in while maximised; null puts it back on this page.
     */
    public void setHost(FragmentActivity host) {
        hostActivity = host;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return hostActivity;
    }

    /**
     * Keeps no state of its own; the flag goes straight to the main activity's
     * onVisibilityChanged.
     */
    public void setMicEnabled(boolean enabled) {
        getMainActivity().onVisibilityChanged(enabled);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (mViewPager != null) {
            mViewPager.setEnableSwipe(enabled);
        }
    }

    @Override
    public AppCompatDialog getSupportDialog() {
        return dialog;
    }

    @Override
    public void showLoggedOtherDeviceDialog() {
        LOG.debug("onDiscoverFragment onViewDidAppear");
        // In RANDOM_CHAT mode the manager's service is stopped and the main activity refreshes
        // instead; no appear callback is posted.
        if (VoiceMinManager.MatchMode.RANDOM_CHAT == VoiceMinManager.getInstance().getMatchMode()) {
            VoiceMinManager.getInstance().stopService();
            getMainActivity().refreshData(false, true, false, 0L);
            return;
        }

        // handler is created in onCreate; until then nothing is posted.
        if (handler == null) {
            return;
        }

        // The 100 ms delay means the activity and mainFragment are checked again when the callback
        // runs, since onDestroy() can clear mainFragment in between.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!IntentNavigator.isActivityGone(getMainActivity()) && mainFragment != null && mainFragment.isVisible()) {
                    mainFragment.onViewDidAppear();
                }
            }
        }, 100);
    }

    @Override
    public void onFragmentHidden() {
        LOG.debug("onDiscoverFragment onViewDidDisappear");
        // Unlike the shown path, RANDOM_CHAT mode here does nothing at all, and the service keeps
        // running.
        if (VoiceMinManager.MatchMode.RANDOM_CHAT == VoiceMinManager.getInstance().getMatchMode()) {
            return;
        }

        if (handler == null) {
            return;
        }

        // Same 100 ms delay and re-check as the appear path, so a callback that runs after
        // onDestroy finds mainFragment null and skips it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!IntentNavigator.isActivityGone(getMainActivity()) && mainFragment != null && mainFragment.isVisible()) {
                    mainFragment.onViewDidDisappear();
                }
            }
        }, 100);
    }

    /**
     * Clears both copies of the dialog; after onDestroy only this fragment's copy remains to
     * clear.
     */
    public void resetDialog() {
        this.dialog = null;
        if (mainFragment != null) {
            mainFragment.clearDialog();
        }
    }

    public DiscoverFragment getDiscoverFragment() {
        return discoverFragment;
    }

    public VoiceCallState getCallState() {
        return callState;
    }

    public void hidePermissionContent() {
        mPermissionContent.setVisibility(View.GONE);
    }

    /**
     * The microphone is allowed, so the voice call can start: the panel asking for it goes.
     */
    public void startVoiceCall() {
        hidePermissionContent();
    }

    /**
     * Without the microphone the call is only prepared: the panel asks for it.
     */
    public void prepareCall() {
        showPermissionContent();
    }

    public void cancelVideoCallReceive() {
        if (videoCallView == null) {
            return;
        }

        videoCallView.hide();
    }

    public void cancelVoiceCallReceive() {
        if (voiceCallView == null) {
            return;
        }

        voiceCallView.hide();
    }

    /**
     * Scrolls the pager's own view back to the top; it does not change the selected page.
     */
    public void resetViewPagerScroll() {
        mViewPager.setScrollY(0);
    }

    public void showPermissionContent() {
        mPermissionContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefreshView() {
        getMainActivity().refreshCurrentView();
    }

    /**
     * Steps back one page and does nothing on the first page; for example, current item 1 becomes
     * 0.
     */
    public synchronized void showPreviousPage() {
        int item = mViewPager.getCurrentItem();
        if (item == 0) {
            return;
        }
        mViewPager.setCurrentItem(--item);
    }

    /**
     * Builds the presenter and both child fragments before any view exists, because
     * onCreateView hands them to the pager adapter and the call listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        callController = new VoiceMatchPresenterImpl();

        maskFragment = new VoiceMaskFragment();
        maskFragment.setVoiceFragment(this);

        mainFragment = new VoiceMainFragment();
        mainFragment.setVoiceFragment(this);
        mainFragment.setPresenter(callController);
        mainFragment.setBaseView(this);
        mainFragment.setHost(getMainActivity());

        // Attached only after mainFragment has been fully configured, so the presenter sees a
        // complete view.
        callController.attachView(mainFragment, getMainActivity());
        // Handler() binds to the Looper of the thread that runs onCreate, so posted callbacks run
        // on that thread.
        handler = new Handler();
    }

    public void showVoiceCall(CombinedConversationWrapper combinedConversationWrapper, String inCallTimeTip,
                              String callTip, String callToken) {
        // Does nothing until onCreateView has created the receive view.
        if (voiceCallView == null) {
            return;
        }

        // The call data is bound before show(), so the overlay never appears empty.
        voiceCallView.bindCall(combinedConversationWrapper, inCallTimeTip, callTip, callToken);
        voiceCallView.show();
    }

    public void onMicEnableClick() {
        // getMainActivity() can be null while the fragment is detached, so the permission check is
        // then skipped.
        if (getMainActivity() != null) {
            getMainActivity().checkAudioPermission();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LOG.debug("onHiddenChanged :{}", hidden);
        super.onHiddenChanged(hidden);
        // Becoming visible goes to the appear path and becoming hidden goes to the disappear path;
        // both may be deferred by 100 ms.
        if (!hidden) {
            showLoggedOtherDeviceDialog();
        } else {
            onFragmentHidden();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing these makes pending delayed callbacks, and later setDialog or resetDialog
        // calls, skip the main page.
        mainFragment = null;
        maskFragment = null;
        callController = null;

        super.onDestroy();
    }

    public void setDialog(AppCompatDialog dialog) {
        this.dialog = dialog;
        if (mainFragment != null) {
            mainFragment.setDialog(this.dialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LOG.debug("DiscoverOnePFragment onCreateView");
        View view = inflater.inflate(R.layout.fragment_voice_view, container, false);
        ButterKnife.bind(this, view);

        // mainFragment and maskFragment come from onCreate, which must run first or the adapter
        // gets null pages.
        pagerAdapter = new VoiceFragmentPagerAdapter(getChildFragmentManager(), mainFragment, maskFragment);
        mViewPager.setAdapter(pagerAdapter);

        // The page-change listener receives the pager itself so it can act on it directly.
        PageScrollListener listener = new PageScrollListener(mViewPager);
        mViewPager.setOnPageChangeListener(listener);

        // The video stub is inflated first and the voice stub second; once onCreateView returns,
        // both receive views exist, which is what the null checks in show* and cancel* rely on.
        ViewStub stub = view.findViewById(R.id.video_call_receive);
        View inflatedVideo = stub.inflate();
        videoCallView = new VideoCallReceiveView(inflatedVideo);
        videoCallView.setListener(new VideoCallReceiveListener(callController));

        stub = view.findViewById(R.id.voice_call_receive);
        View inflatedAudio = stub.inflate();
        voiceCallView = new VoiceCallReceiveView(inflatedAudio);
        voiceCallView.setListener(new VoiceCallReceiveListener(callController));

        return view;
    }

    public void showVideoCall(CombinedConversationWrapper conversation, String inCallTimeTip, String callTip,
                              String token) {
        if (videoCallView == null) {
            return;
        }

        // The video overlay takes its data through showCall, while the voice overlay uses
        // bindCall.
        videoCallView.showCall(conversation, inCallTimeTip, callTip, token);
        videoCallView.show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Runs after onCreateView has bound mViewPager, so it can apply a swipe state that was
        // requested earlier.
        mViewPager.setEnableSwipe(swipeEnabled);
    }
}

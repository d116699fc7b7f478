/*
 * Runs the famous-person match screen as the view side of a presenter. It loads a horizontal list
 * of candidates, highlights the one the presenter selects and shows that person's avatar beside
 * the current user's, then moves through waiting and connecting stages. User actions (close,
 * accept, next, tapping a list item) go to the presenter, which calls back into the show methods
 * that switch stages by toggling view visibility. The connecting stage plays a countdown animation
 * whose end asks the presenter to start the chat.
 */
package com.evveren.android.mvp.famous.match;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.MonkeyFamous;
import com.evveren.android.data.OldUser;
import com.evveren.android.jpush.PushMessageHandler;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.mvp.discover.helper.AnimationHelper;
import com.evveren.android.mvp.discover.view.DiscoverPointLoadingView;
import com.evveren.android.mvp.famous.adapter.MonkeyFamousAdapter;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.ToastUtils;
import com.evveren.android.widget.recycleview.decoration.SpacingDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FamousMatchActivity extends CommonActivity implements FamousMatchView {

    RecyclerView mSelectFamousRecyclerView;
    LinearLayout mFamousList;
    ImageButton mClose;
    LottieAnimationView mStageTwoSearch;
    CircleImageView mStageSelfAvatar;
    View mLottieStageTwoHeart;
    CircleImageView mUserAvatar;
    LinearLayout mStageAvatarContent;
    LottieAnimationView mLottieCountDown;
    TextView mUserNameAgeContent;
    LinearLayout mUserDes;
    TextView mUserCountryText;
    ImageView mUserCountryFlag;
    FlexboxLayout mUserCountryContent;
    RelativeLayout mUserAccept;
    RelativeLayout mRlStubMatchProcessSkip;
    LinearLayout mUserAcceptContent;
    DiscoverPointLoadingView mWaitingLoading;
    LinearLayout mWaitingView;
    DiscoverPointLoadingView mConnectingLoading;
    LinearLayout mConnectingView;
    LinearLayout mMatchUserInfo;
    TextView mMatchFailedView;
    ViewGroup mMatchProcess;
    TextView mMatchWithText;

    /**
     * Set in onCreate before init, and read by the lifecycle callbacks without a null check, so it
     * must stay set for the activity's life.
     */
    private FamousMatchPresenter presenter;
    private MonkeyFamousAdapter adapter;
    /**
     * Adapter position of the highlighted item; -1 means nothing has been highlighted yet.
     */
    private int selectedIndex = -1;
    /**
     * Created on the first countdown and then reused, so the animation gets exactly one end
     * listener.
     */
    private Animator.AnimatorListener countDownListener;
    private Logger logger = LoggerFactory.getLogger("FamousMatchActivity");
    /**
     * Registered in onCreate and removed in onDestroy; both callbacks return true for every voice
     * or video call while this screen exists.
     */
    private PushMessageHandler.CallListener jpushListener = new PushMessageHandler.CallListener() {
        @Override
        public boolean onVoiceCall(long conversationId, String callerId, String nickName, String avatarUrl) {
            logger.debug("forbid video call");
            return true;
        }

        @Override
        public boolean onVideoCall(long conversationId, String callerId, String nickName, String avatarUrl) {
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PushMessageHandler.addCallListener(jpushListener);
        setContentView(R.layout.monkey_activity_famous_match_layout);
        // Fills every view field; the stage methods and presenter callbacks that follow rely on
        // these fields being set.
        ButterKnife.bind(this);
        initViews();

        setPresenter(new FamousMatchPresenterImpl(this));
        presenter.init();
        showLoading();
        requestStoragePermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // release listener
        PushMessageHandler.removeCallListener(jpushListener);
    }

    private void initViews() {
    }

    private void showConnectingStage() {
        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.VISIBLE);
        mFamousList.setVisibility(View.GONE);
        mClose.setVisibility(View.GONE);
        // Calling this again replays the countdown but adds no second listener, since
        // countDownListener is kept.
        mLottieCountDown.setVisibility(View.VISIBLE);
        mLottieCountDown.playAnimation();
        if (countDownListener == null) {
            countDownListener = new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // start chat
                    if (mLottieCountDown == null) {
                        return;
                    }
                    // The early return above means a late end event, after the view fields have
                    // been cleared, does nothing.
                    if (presenter != null) {
                        presenter.startChat();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            };
            mLottieCountDown.addAnimatorListener(countDownListener);
        }
    }

    @Override
    public void showMatching() {
        // Entering matching shows the candidate list with the search animation and hides the
        // countdown, avatars, user info and failure text.
        showFamousListStage();
    }

    private void showFamousListStage() {
        mLottieCountDown.setVisibility(View.GONE);
        mStageTwoSearch.setVisibility(View.VISIBLE);
        mStageAvatarContent.setVisibility(View.GONE);
        mMatchUserInfo.setVisibility(View.GONE);
        mMatchFailedView.setVisibility(View.GONE);
        mFamousList.setVisibility(View.VISIBLE);
        mClose.setVisibility(View.VISIBLE);
    }

    private void showWaitingStage() {
        mStageTwoSearch.setVisibility(View.GONE);
        mMatchUserInfo.setVisibility(View.VISIBLE);
        mStageSelfAvatar.setVisibility(View.VISIBLE);
        mLottieStageTwoHeart.setVisibility(View.VISIBLE);
        mUserAvatar.setVisibility(View.VISIBLE);
        mUserNameAgeContent.setVisibility(View.VISIBLE);
        mUserCountryText.setVisibility(View.VISIBLE);
        mUserCountryFlag.setVisibility(View.VISIBLE);
        mUserDes.setVisibility(View.VISIBLE);
        mUserCountryContent.setVisibility(View.VISIBLE);
        // The waiting stage shows the full user info block and hides the match-with caption, the
        // list and the close button, so the user can neither leave nor pick another candidate from
        // here.
        mMatchWithText.setVisibility(View.GONE);

        mWaitingView.setVisibility(View.VISIBLE);
        mConnectingView.setVisibility(View.GONE);
        mUserAcceptContent.setVisibility(View.GONE);
        mFamousList.setVisibility(View.GONE);
        mClose.setVisibility(View.GONE);
    }

    public void requestStoragePermission() {
        // Requests the storage permission group through the utility library.
        PermissionUtils permissionUtils = PermissionUtils.permission(new String[]{"android.permission-group.STORAGE"});
        permissionUtils.rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                // When a rationale is due, the request is simply repeated with no explanation
                // shown first.
                shouldRequest.again(true);
            }
        });
        permissionUtils.callback(new PermissionUtils.FullCallback() {
            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                // Only a permanent denial opens the app settings screen; a plain denial or a grant
                // changes nothing here.
                if (!deniedForever.isEmpty()) {
                    PermissionUtils.launchAppDetailsSettings();
                }
            }

            @Override
            public void onGranted(List<String> granted) {

            }
        });
        permissionUtils.request();
    }

    @Override
    public void showMatchList(List<MonkeyFamous> list) {
        dismissLoading();
        // Null and an empty list are treated alike and close the screen below.
        if (list != null && !list.isEmpty()) {
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(
                    FamousMatchActivity.this);
            horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);
            // With no item animator, the notifyItemChanged calls in showMatch redraw rows in place
            // instead of cross-fading them.
            mSelectFamousRecyclerView.setItemAnimator(null);
            // A fresh horizontal layout manager is set on every call, even when the adapter is
            // reused.
            mSelectFamousRecyclerView.setLayoutManager(horizontalLayoutManagaer);
            // The adapter and its spacing decoration are created only once; adding the decoration
            // on each call would stack the spacing.
            if (adapter == null) {
                adapter = new MonkeyFamousAdapter(this);
                SpacingDecoration spacingDecoration = new SpacingDecoration(
                        DensityUtils.dpToPx(10f),
                        DensityUtils.dpToPx(16f)
                );
                mSelectFamousRecyclerView.addItemDecoration(spacingDecoration);
                adapter.setItems(list);
                adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        if (adapter != null && presenter != null) {
                            // The tapped item and its position go to the presenter; the highlight
                            // is drawn later, in showMatch, not here.
                            presenter.selectMatch(adapter.getItem(position), position);
                        }

                    }
                });
                mSelectFamousRecyclerView.setAdapter(adapter);
            } else {
                // Later loads swap the items in the existing adapter.
                adapter.replaceItems(list);
            }
        } else {
            // pull failed, quit
            finish();
        }
    }

    @Override
    public void showMatch(MonkeyFamous item, int index, boolean select) {
        // Example: with selectedIndex 2 and index 5, item 2 is unselected and redrawn, then item 5
        // is selected and redrawn. When index equals selectedIndex, no row is redrawn, but the
        // list still scrolls and the matched user panel is refreshed.
        if (selectedIndex != index) {
            // A value of -1 means no earlier highlight, so there is no row to clear on the first
            // selection.
            if (selectedIndex != -1) {
                adapter.getItem(selectedIndex).setSelect(false);
                adapter.notifyItemChanged(selectedIndex);
            }
            adapter.getItem(index).setSelect(true);
            adapter.notifyItemChanged(index);
        }


        selectedIndex = index;
        mSelectFamousRecyclerView.scrollToPosition(selectedIndex);
        selectFamous(item);
    }

    public void selectFamous(MonkeyFamous item) {
        showMatchedUser(item);
    }

    @Override
    public void showAcceptedMatch(MonkeyFamous item, String response) {
        // Both arguments are ignored; accepting only switches the screen to the waiting stage.
        showWaitingStage();
    }

    private void showMatchedUser(MonkeyFamous item) {
        // The current user's avatar arrives asynchronously, so the callback checks that the view
        // field is still set before loading into it.
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser discoverUser) {
                if (mStageSelfAvatar == null) {
                    return;
                }
                // Loading through the application context ties the request to the app's lifetime
                // rather than to this activity's.
                DrawableRequestBuilder requestBuilder = Glide.with(CCApplication.getInstance()).load(discoverUser.getMiniAvatar());
                requestBuilder.placeholder(R.drawable.placeholder_large_avatar);
                requestBuilder.dontAnimate();
                requestBuilder.centerCrop();
                requestBuilder.into(mStageSelfAvatar);
            }
        });

        // famous
        DrawableRequestBuilder requestBuilder = Glide.with(CCApplication.getInstance()).load(item.getAvatarUrl());
        requestBuilder.placeholder(R.drawable.placeholder_large_avatar);
        requestBuilder.dontAnimate();
        requestBuilder.centerCrop();
        // The famous person's avatar is loaded without waiting for the user fetch, so the two
        // images can appear in either order.
        requestBuilder.into(mUserAvatar);
        mStageTwoSearch.setVisibility(View.GONE);
        mMatchUserInfo.setVisibility(View.VISIBLE);
        mStageSelfAvatar.setVisibility(View.GONE);
        mLottieStageTwoHeart.setVisibility(View.GONE);
        mUserAvatar.setVisibility(View.VISIBLE);
        // Name and age are joined with a comma, so Ann and 25 give Ann,25, though this text is
        // hidden just below.
        mUserNameAgeContent.setText(item.getName() + "," + item.getAge());
        mUserNameAgeContent.setVisibility(View.GONE);
        mUserCountryText.setText(item.getNation());
        mUserCountryText.setVisibility(View.GONE);
        mUserCountryFlag.setImageResource(item.getCountryFlag(CCApplication.getInstance()));
        mUserCountryFlag.setVisibility(View.GONE);
        mUserDes.setVisibility(View.GONE);
        mUserCountryContent.setVisibility(View.GONE);
        // Of the user details, only the match-with caption, built from the localized string and
        // the name, stays visible in this stage.
        mMatchWithText.setText(ResourceUtils.getString(R.string.match_with_famous_name, item.getName()));
        mMatchWithText.setVisibility(View.VISIBLE);
        AnimationHelper.getInstance().showHiddenViews(0L, DensityUtils.dpToPx(10f), mUserAcceptContent);

        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);
        mStageAvatarContent.setVisibility(View.VISIBLE);
        mMatchProcess.setVisibility(View.VISIBLE);

        // Unlike the waiting stage, the list and close button stay visible so another candidate
        // can still be chosen.
        mFamousList.setVisibility(View.VISIBLE);
        mClose.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 121 is handled here: the presenter learns whether the result code was
        // 987654321, and only that code moves the screen to the countdown stage; any other request
        // goes to the superclass.
        if (requestCode == 121) {
            if (presenter != null) {
                presenter.onExit(resultCode == 987654321);
            }
            if (resultCode == 987654321) {
                showConnectingStage();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showLoadError() {
        // Only a toast is shown; the current stage is left as it is.
        ToastUtils.showToast(R.string.network_error);
    }

    public void setPresenter(FamousMatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void playVideo() {
        showConnectingStage();
    }

    public void onViewClicked() {
        // Close button handler: taps that ClickUtils reports as too fast are ignored; otherwise
        // the screen closes.
        if (ClickUtils.isFastClick()) {
            return;
        }
        finish();
    }

    public void onAcceptClicked() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Accept and next are forwarded to the presenter, each behind the same fast-tap guard.
        presenter.onAccept();
    }

    public void onNextClicked() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        presenter.onNext();
    }
}

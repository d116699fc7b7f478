/*
 * Shows an ad-driven match card and turns the user's choice into accept or skip events for a
 * MatchActionListener. onCreateView binds the views and sets self-match mode by comparing otherUid
 * with AdController's unit id. It then uses the placement id to pick one of three layouts: group
 * A, group B, or a single receiving-user card. In self-match mode each opening animation ends with
 * a programmatic click on its accept view, so acceptance happens without user input. Otherwise the
 * accept handlers slide the card down and bring in a waiting view. The skip handlers fade the
 * whole root and report onSkip when the fade ends.
 */
package com.evveren.android.mvp.discover.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.conversation.AdController;
import com.evveren.android.mvp.discover.helper.AnimationHelper;
import com.evveren.android.mvp.discover.view.DiscoverPointLoadingView;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ADMatchFragment extends DiscoverBaseFragment {
    private static final Logger logger = LoggerFactory.getLogger(ADMatchFragment.class);
    /**
     * These view fields are filled by ADMatchFragment_ViewBinding and set back to null by its
     * unbind. That is why the delayed and animation callbacks check them for null before use.
     */
    DiscoverPointLoadingView mWaitingLoading;
    DiscoverPointLoadingView mConnectingLoading;
    View mWaitingBackground;
    View mConnectingBackground;
    TextView mWaitingText;
    TextView mConnectingText;
    TextView adMatchDes;

    View mOneUserInfoView;

    View mMatchReceiveUserRootView;

    View mAcceptContentView;

    View mMatchReceiveUserContent;

    View mAcceptBtn;

    View mWaitingView;

    View mConnectingView;

    CircleImageView mOneUserAvatar;

    View mGroupAView;

    View mGroupAAcceptView;

    View mGroupBView;

    View mGroupBAcceptView;


    /**
     * May be null; every call site checks it before sending an event.
     */
    private MatchActionListener listener;
    private String otherUid;

    private View rootView;
    /**
     * Recomputed on each onCreateView. It is true only when otherUid is non-empty and equals
     * AdController's unit id.
     */
    private boolean isSelfMatch;

    /**
     * Created in onCreate, which runs before onCreateView, so showMatchReceiveUser can post to it.
     */
    private Handler handler;


    /**
     * Makes group A the only visible layout by hiding group B and the receiving-user card.
     */
    private void showGroupA() {
        mGroupAView.setVisibility(View.VISIBLE);
        mGroupBView.setVisibility(View.GONE);
        mMatchReceiveUserRootView.setVisibility(View.GONE);


        // In self-match mode the auth fade ends by clicking mGroupAAcceptView. The binding routes
        // that click to onGropAAcceptClicked.
        if (isSelfMatch) {
            Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.fade_group_a_open_auth);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The fade can end after unbind has nulled this field; returning early avoids
                    // a NullPointerException.
                    if (mGroupAAcceptView == null) {
                        return;
                    }
                    mGroupAAcceptView.performClick();

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mGroupAView.startAnimation(animation);

        } else {
            Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.fade_group_a_open);
            mGroupAView.startAnimation(animation);

        }
    }

    /**
     * Mirrors showGroupA for group B. Both branches load the same animation, and only self-match
     * mode adds the automatic click that leads to onGroupBAcceptClicked.
     */
    private void showGroupB() {

        mGroupAView.setVisibility(View.GONE);
        mGroupBView.setVisibility(View.VISIBLE);
        mMatchReceiveUserRootView.setVisibility(View.GONE);

        if (isSelfMatch) {
            Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.fade_group_b_open);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mGroupBAcceptView == null) {
                        return;
                    }
                    mGroupBAcceptView.performClick();

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mGroupBView.startAnimation(animation);

        } else {
            Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.fade_group_b_open);
            mGroupBView.startAnimation(animation);

        }

    }

    /**
     * Shows the receiving-user card with its info visible and its accept area hidden. The
     * background and the reveal timing then depend on the mode.
     */
    private void showMatchReceiveUser() {
        mGroupAView.setVisibility(View.GONE);
        mGroupBView.setVisibility(View.GONE);
        mMatchReceiveUserRootView.setVisibility(View.VISIBLE);
        mOneUserInfoView.setVisibility(View.VISIBLE);
        mAcceptContentView.setVisibility(View.GONE);

        // In self-match mode the card gets the accept background at once. Its fade ends by
        // clicking mAcceptBtn, which runs onAcceptClicked.
        if (isSelfMatch) {
            Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.fade_group_a_open_auth);
            mMatchReceiveUserContent.setBackground(ResourceUtils.getDrawable(R.drawable.shape_connecting_accept));
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mAcceptBtn == null) {
                        return;
                    }
                    mAcceptBtn.performClick();

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mMatchReceiveUserContent.startAnimation(animation);

        } else {
            Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.fade_group_a_open);
            mMatchReceiveUserContent.setBackground(ResourceUtils.getDrawable(R.drawable.shape_connecting_default));
            // Sets a bottom margin of 48dp, converted to pixels by DensityUtils, in this mode
            // only.
            ViewUtils.setMargins(mMatchReceiveUserContent, 0, 0, 0, DensityUtils.dpToPx(48.0F));
            mMatchReceiveUserContent.startAnimation(animation);

            // The accept area is revealed 50 ms later with its own fade, so it enters after the
            // card's fade has started. The null check covers a view unbound in the meantime.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAcceptContentView == null) {
                        return;
                    }
                    mAcceptContentView.setVisibility(View.VISIBLE);
                    Animation lastAnimation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.fade_group_a_open);

                    mAcceptContentView.startAnimation(lastAnimation);

                }
            },50);

        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("onCreate");
        handler = new Handler();


    }

    /**
     * The clicked view is made unclickable at once, so a second accept cannot be sent. The
     * slide-down and accept background apply only outside self-match mode. onAccept is sent only
     * when a listener is set.
     */
    public void onAcceptClicked(View view) {
        view.setClickable(false);
        view.setBackgroundResource(R.drawable.shape_connecting_wait_default);


        if (!isSelfMatch) {

            // The card takes the accept background only once the slide-down finishes, and only if
            // it is still bound.
            AnimationHelper.getInstance().translateDown(mMatchReceiveUserRootView).addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mMatchReceiveUserContent == null) {
                        return;
                    }
                    mMatchReceiveUserContent.setBackground(ResourceUtils.getDrawable(R.drawable.shape_connecting_accept));
                }
            });


        }
        // The accept area is hidden in both modes.
        mAcceptContentView.setVisibility(View.GONE);


        if (listener != null) {
            listener.onAccept(otherUid);
        }
        // In both modes, the waiting view replaces the connecting view right after onAccept is
        // sent.
        mWaitingView.setVisibility(View.VISIBLE);

        AnimationHelper.getInstance().playEntranceAnimation(mWaitingView);

        mConnectingView.setVisibility(View.GONE);
    }

    /**
     * Unlike onAcceptClicked, this shows the waiting view only after group A's slide-down ends,
     * and never in self-match mode. onAccept is sent at once, before the slide finishes.
     */
    public void onGropAAcceptClicked(View view) {
        view.setClickable(false);
        if (!isSelfMatch) {
            AnimationHelper.getInstance()
                    .translateDown(mGroupAView)
                    .addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (mWaitingView == null) {
                                return;
                            }
                            mWaitingView.setVisibility(View.VISIBLE);
                            AnimationHelper.getInstance().playEntranceAnimation(mWaitingView);
                            mConnectingView.setVisibility(View.GONE);
                        }
                    });
        }
        if (listener != null) {
            listener.onAccept(otherUid);
        }
    }

    /**
     * Hides the waiting and connecting views immediately, then fades the entire root. onSkip fires
     * only when that fade ends.
     */
    public void onGroupASkipClicked(View view) {
        view.setClickable(false);
        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);

        Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.fade_group_skip);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onSkip();
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(animation);
    }

    /**
     * Same flow as onGropAAcceptClicked, applied to group B.
     */
    public void onGroupBAcceptClicked(View view) {
        view.setClickable(false);
        if (!isSelfMatch) {
            AnimationHelper.getInstance()
                    .translateDown(mGroupBView)
                    .addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (mWaitingView == null) {
                                return;
                            }
                            mWaitingView.setVisibility(View.VISIBLE);
                            AnimationHelper.getInstance().playEntranceAnimation(mWaitingView);
                            mConnectingView.setVisibility(View.GONE);
                        }
                    });
        }
        if (listener != null) {
            listener.onAccept(otherUid);
        }
    }

    /**
     * Same flow as onGroupASkipClicked, started from group B's skip view.
     */
    public void onGroupBSkipClicked(View view) {
        view.setClickable(false);
        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);

        Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.fade_group_skip);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onSkip();
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(animation);
    }

    /**
     * Skip for the receiving-user card. After the fade it also hides the accept area, with a null
     * check because the view may be unbound by then.
     */
    public void onSkipClicked(View view) {
        view.setClickable(false);
        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);

        Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.fade_group_skip);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onSkip();
                }
                if (mAcceptContentView != null) {
                    mAcceptContentView.setVisibility(View.GONE);
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(animation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is stored in the inherited unbinder field so it can be released together
        // with the view.
        rootView = inflater.inflate(R.layout.fragment_a_d_match, container, false);
        unbinder = ButterKnife.bind(this, rootView);


        // The mode is fixed here, before any show method reads isSelfMatch. A null or empty
        // otherUid never gives self-match mode.
        if (!TextUtils.isEmpty(otherUid) && otherUid.equals(AdController.getInstance().getUnitId())) {
            isSelfMatch = true;
        } else {
            isSelfMatch = false;

        }

        // The loading indicators, backgrounds and texts get the same styling whichever layout is
        // shown.
        mWaitingLoading.setSamePointStyle(R.drawable.shape_ad_loading);
        mConnectingLoading.setSamePointStyle(R.drawable.shape_ad_loading);

        mWaitingBackground.setBackgroundResource(R.drawable.shape_connecting_background);
        mConnectingBackground.setBackgroundResource(R.drawable.shape_connecting_background);


        mWaitingText.setTextColor(ResourceUtils.getColor(R.color.text_gray_3_c5c6d1));
        mConnectingText.setTextColor(ResourceUtils.getColor(R.color.text_gray_3_c5c6d1));


        logger.debug("onCreateView :{}", AdController.getInstance().getPlacementId());
        String placeId = AdController.getInstance().getPlacementId();

        // A switch on a String throws NullPointerException when the value is null, so
        // getPlacementId must return a value here. Any value other than "A" or "B" selects the
        // receiving-user card.
        switch (placeId) {
            case "A":
                showGroupA();
                break;
            case "B":
                showGroupB();
                break;
            default:
                showMatchReceiveUser();

                break;
        }



        return rootView;
    }


    /**
     * Call this before onCreateView, because isSelfMatch is computed only there.
     */
    public void setOtherUid(String otherUid) {
        this.otherUid = otherUid;
    }

    public void setListener(MatchActionListener listener) {
        this.listener = listener;
    }

    /**
     * onAccept receives otherUid as it was set, which can be null; onSkip carries no data.
     */
    public interface MatchActionListener {
        void onSkip();

        void onAccept(String uid);
    }

}

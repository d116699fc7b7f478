/*
 * Drives the spotlight strip: a list of featured users plus an item for the signed-in user. attach
 * inflates the layout into the given container, binds the views, sets up exposure tracking and a
 * scroll listener, then fetches the current user. Once the user is fetched, the spotlight list is
 * requested, the current user is removed from it, and updateViews fills the adapter and the user's
 * item and starts tracing. Taps open a list or profile screen, which receives the list as JSON,
 * and each tap is reported to three analytics services. detach drops the bindings and the root
 * view, so late network results skip view updates.
 */
package com.evveren.android.mvp.spotlight;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.SpotlightHelper;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.SpotLightsResponse;
import com.evveren.android.mvp.spotlight.plan.goddess.GoddessActivity;
import com.evveren.android.mvp.spotlight.plan.recent.RecentActivity;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.ItemShowTraceHelper;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.widget.recycleview.decoration.EndSpacingDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SpotlightPresenterImpl extends SpotlightPresenter implements DiscoverSpotLightAdapter.OnItemClickListener {
    /**
     * Refreshed from SpotlightHelper.isConfirmedTester on each load; it selects the full or dimmed
     * style for the user's item.
     */
    private boolean highlighted;
    private DiscoverSpotLightAdapter adapter;
    private boolean loading;
    private ItemShowTraceHelper exposureTracker;
    /**
     * The latest loaded list without the current user; null after a failed load.
     */
    private List<NearbyCardUser> spotLights;
    private View rootView;
    private OldUser currentUser;
    private ActionListener callback;
    /**
     * Inflated once per attached view; detach nulls it so the next bind inflates into the new
     * layout.
     */
    private MeItemHolder meItemHolder;
    /**
     * Fixed at construction; it picks GoddessActivity instead of RecentActivity as the list
     * screen.
     */
    private boolean groupB;
    private Unbinder unbinder;
    RecyclerView mRlSpotLightList;
    TextView mTvMore;
    RelativeLayout mRlMyItem;

    SpotlightPresenterImpl(ActionListener callback) {
        this.callback = callback;
        groupB = "group_b".equals(
            SpotlightHelper.getInstance().getGroupName());
    }

    /**
     * Inflating with attachToRoot true returns mRlMyItem itself, so the holder looks up its views
     * inside that container.
     */
    private void bindMeItem() {
        if (meItemHolder == null) {
            LayoutInflater i = LayoutInflater.from(mRlMyItem.getContext());
            meItemHolder =
                new MeItemHolder(
                    i.inflate(R.layout.item_spotlight_me, mRlMyItem, true));
            meItemHolder.mContainer.setOnClickListener(
                v -> {
                    IntentNavigator.launchActivity((Activity) v.getContext(), DescribeActivity.class);
                    FacebookAnalytics.getInstance().trackEvent("SPOTLIGHT_PAGE_ENTER");
                    DwhAnalyticUtil.getInstance().trackEvent("SPOTLIGHT_PAGE_ENTER");
                    AmplitudeUtils.getInstance().trackEvent("SPOTLIGHT_PAGE_ENTER");
                });
        }
        // Example: highlighted true gives the highlighted background, alpha 1, the radar_wave
        // color and a visible animation; false gives the normal background, alpha 0.5 and no
        // animation.
        meItemHolder.avatar.setBackgroundResource(
            highlighted ? R.drawable.bg_spotlight_me_highlighted : R.drawable.bg_spotlight_me_normal);
        meItemHolder.avatar.setAlpha(highlighted ? 1.0f : 0.5f);
        meItemHolder.name.setTextColor(highlighted ? ResourceUtils.getColor(R.color.radar_wave)
            : ResourceUtils.getColor(R.color.voice_filter_selected));
        meItemHolder.name.setAlpha(highlighted ? 1.0f : 0.5f);

        meItemHolder.lottieAnimation.setVisibility(highlighted ? View.VISIBLE : View.GONE);
        // The style is applied even before the user is known; the avatar and name wait until
        // currentUser is set.
        if (currentUser == null) return;
        DrawableRequestBuilder b = Glide.with(meItemHolder.mContainer.getContext())
            .load(currentUser.getMiniAvatar());
        b.placeholder(R.drawable.ic_avatar_default);
        b.dontAnimate();
        b.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        b.into(meItemHolder.avatar);
        meItemHolder.name.setText(currentUser.getFirstName());
    }

    static class MeItemHolder {
        CircleImageView avatar;
        ImageView spotLightIcon;
        LottieAnimationView lottieAnimation;
        FrameLayout background;
        TextView name;
        LinearLayout mContainer;

        MeItemHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    void onViewClicked() {
        // Ignores quick repeated taps before opening the list.
        if (ClickUtils.isFastClick()) return;
        openSpotLightList();
    }

    private void openSpotLightList() {
        // After detach rootView is null, so a tap at that point does nothing.
        if (rootView == null || rootView.getContext() == null) return;
        Class<?> activityClazz = groupB ? GoddessActivity.class : RecentActivity.class;
        Intent intent = new Intent(rootView.getContext(), activityClazz);
        intent.putExtras(new Bundle());
        // The list screen receives the spotlight list as JSON under "SPOT_LIGHT_LIST".
        intent.putExtra("SPOT_LIGHT_LIST", JsonUtil.toJson(spotLights));
        rootView.getContext().startActivity(intent, null);
        if (rootView.getContext() instanceof Activity) {
            ((Activity) rootView.getContext()).overridePendingTransition(2130771994,
                2130771999);
        }
        FacebookAnalytics.getInstance().trackEvent("SPOTLIGHT_LIST_ENTER");
        DwhAnalyticUtil.getInstance().trackEvent("SPOTLIGHT_LIST_ENTER");
        AmplitudeUtils.getInstance().trackEvent("SPOTLIGHT_LIST_ENTER");
    }

    private void loadSpotLights() {
        BaseRequest request = new BaseRequest();
        // The token is read from LoginManager at request time.
        request.setToken(LoginManager.getInstance().getToken());
        BackendApiClient.getApiService().loadSpotLights(request)
            .enqueue(new Callback<HttpResponse<SpotLightsResponse>>() {
                @Override
                public void onFailure(Call<HttpResponse<SpotLightsResponse>> call, Throwable t) {
                    loading = false;
                    logger.error("implLoadGoddessList onFailure", t);
                    onSpotLightsLoaded(null);
                }

                @Override
                public void onResponse(
                    Call<HttpResponse<SpotLightsResponse>> call,
                    Response<HttpResponse<SpotLightsResponse>> response) {
                    loading = false;
                    if (ResponseUtils.isSuccessful(response)) {
                        SpotLightsResponse result = response.body().getData();
                        // Every successful load also updates SpotlightHelper's enabled flag from
                        // isFreeSupMsg.
                        SpotlightHelper.getInstance().setEnabled(response.body().getData().isFreeSupMsg());
                        // The converted result is wrapped in a new ArrayList so that
                        // onSpotLightsLoaded can remove the current user from it.
                        onSpotLightsLoaded(new ArrayList<>(SpotLightsResponse.convert(result)));
                    } else {
                        // Unsuccessful responses and failures both pass null, which clears the
                        // list shown.
                        onSpotLightsLoaded(null);
                    }
                }
            });
    }

    private boolean isViewDetached() {
        return rootView == null;
    }

    /**
     * Spotlights are requested only from onFetched, so currentUser is already set when the list
     * arrives and the self-removal can run.
     */
    private void fetchCurrentUser() {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
                loadSpotLights();
            }
        });
    }

    private void updateViews() {
        // Results that arrive after detach still update spotLights but touch no views.
        if (isViewDetached()) return;
        // The adapter and listener are created once for this presenter. The end spacing and
        // adapter are applied to each newly inflated list view.
        if (adapter == null) {
            adapter = new DiscoverSpotLightAdapter();
            adapter.setOnItemClickListener(this);
        }
        // The identity check keeps a second run on the same list view from adding the spacing
        // decoration again.
        if (mRlSpotLightList.getAdapter() != adapter) {
            mRlSpotLightList.addItemDecoration(new EndSpacingDecoration(72));
            mRlSpotLightList.setAdapter(adapter);
        }
        adapter.setData(spotLights);
        bindMeItem();
        // The callback is notified after the views are filled, and exposure tracing starts after
        // the data is set.
        if (callback != null) callback.onAction();
        exposureTracker.startTrace();
    }

    private void onSpotLightsLoaded(List<NearbyCardUser> list) {
        logger.debug("onLoaded : list.size = {}", list == null ? 0 : list.size());
        // highlighted is refreshed on every result, failures included.
        highlighted = SpotlightHelper.getInstance().isConfirmedTester();
        // Example: [A, me, B], where me's uid equals currentUser's, becomes [A, B]. Only the first
        // match is removed, and the break right after the removal stops the for-each loop from
        // continuing over a list that has changed.
        if (currentUser != null && list != null && !list.isEmpty()) {
            for (NearbyCardUser user : list) {
                if (user != null && user.getUid() == currentUser.getUid()) {
                    list.remove(user);
                    break;
                }
            }
        }
        spotLights = list;
        updateViews();
    }

    /**
     * Builds a comma-separated uid string for positions from start up to count inclusive, capped
     * at the item count. Example: start 1 and count 3 with five items joins the uids at positions
     * 1, 2 and 3, each followed by a comma.
     */
    private void trackUserExposure(int start, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i <= count && i < adapter.getItemCount(); i++) {
            sb.append(adapter.getItem(i).getUid());
            sb.append(",");
        }
        String screen = sb.toString();
        FacebookAnalytics.getInstance()
            .trackEventWithTwoKeyValues("SPOTLIGHT_USER_SHOW", "source", "discovery", "screen", screen);
        DwhAnalyticUtil.getInstance()
            .trackEvent("SPOTLIGHT_USER_SHOW", "source", "discovery", "screen", screen);
        AmplitudeUtils.getInstance()
            .trackEventWithTwoKeyValues("SPOTLIGHT_USER_SHOW", "source", "discovery", "screen", screen);
        logger.debug("trace Uid = {}", screen);
    }

    @Override
    public void attach(ViewGroup container) {
        // Attaching again to the same container keeps the existing view; any other container is
        // emptied first and gets a fresh layout.
        if (rootView != null && rootView.getParent() == container) return;
        container.removeAllViews();
        rootView = LayoutInflater.from(container.getContext())
            .inflate(R.layout.view_discover_spotlight, container, true);
        unbinder = ButterKnife.bind(this, rootView);
        // Whenever the helper reports visible items, the exposure report goes through
        // trackUserExposure.
        exposureTracker = new ItemShowTraceHelper(mRlSpotLightList, "discovery") {
            @Override
            protected void onItemsVisible(int start, int count) {
                trackUserExposure(start, count);
            }
        };
        // Remembers the last horizontal delta. When the list starts settling with a nonzero delta,
        // a positive delta shows the More label and a negative one hides it. The delta resets on
        // each state change, so settling without a scroll in between changes nothing.
        mRlSpotLightList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollOffset = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                if (state == RecyclerView.SCROLL_STATE_SETTLING && scrollOffset != 0) {
                    updateMoreVisibility(Math.signum(scrollOffset));
                }
                scrollOffset = 0;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollOffset = dx;
            }
        });
        // Loading starts only after the views are bound, since the result is shown through them.
        fetchCurrentUser();
    }

    private void updateMoreVisibility(float signum) {
        // Below Lollipop the label just toggles, without the slide transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionManager.beginDelayedTransition((ViewGroup) mTvMore.getParent(),
                new Slide(Gravity.END));
        }
        mTvMore.setVisibility(signum > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void detach() {
        // unbind throws once the bindings are cleared, so detach should run only once per attach.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // A null rootView is what isViewDetached and the click handlers check to skip their work.
        rootView = null;
        meItemHolder = null;
    }

    @Override
    public void onItemClick(int position) {
        if (ClickUtils.isFastClick()) return;
        // Guards against positions past the end of the list, for example a click arriving after a
        // shorter list was loaded.
        if (spotLights == null || spotLights.size() <= position) return;
        NearbyCardUser user = spotLights.get(position);
        if (user == null) return;
        // The profile click is reported before the view check, so it is counted even when no
        // screen opens.
        FacebookAnalytics.getInstance()
            .trackEventWithTwoKeyValues("PROFILE_CLICK", "source", "discovery", "screen",
                String.valueOf(user.getUid()));
        DwhAnalyticUtil.getInstance()
            .trackEvent("PROFILE_CLICK", "source", "discovery", "screen",
                String.valueOf(user.getUid()));
        AmplitudeUtils.getInstance()
            .trackEventWithTwoKeyValues("PROFILE_CLICK", "source", "discovery", "screen",
                String.valueOf(user.getUid()));
        if (rootView == null || rootView.getContext() == null) return;
        // Profile taps always open GoddessActivity, whatever groupB is, with the tapped user under
        // "INTENT_USER" and the whole list.
        Intent intent = new Intent(rootView.getContext(), GoddessActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("INTENT_USER", JsonUtil.toJson(user));
        intent.putExtras(bundle);
        intent.putExtra("SPOT_LIGHT_LIST", JsonUtil.toJson(spotLights));
        rootView.getContext().startActivity(intent, null);
        if (rootView.getContext() instanceof Activity) {
            ((Activity) rootView.getContext()).overridePendingTransition(2130771994,
                2130771999);
        }
    }
}

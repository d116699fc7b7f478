/*
 * Displays one GoddessUser as a rendered card, with her first name in the title bar, a
 * super-message count and a message button. onCreate decodes the user from the "GoddessUser"
 * argument and builds an ItemPresenterImpl. onResume asks that presenter to refresh, and it calls
 * back through ItemView to update the count and the button. onDestroyView detaches the presenter
 * so callbacks that arrive later stop touching views.
 */
package com.evveren.android.mvp.spotlight.plan.goddess.item;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.GoddessUser;
import com.evveren.android.mvp.common.BaseFragment;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.view.CustomTitleView;
import com.evveren.android.widget.card.CardRenderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemFragment extends BaseFragment
    implements ItemView, CustomTitleView.NavigationListener {

    private static final Logger logger = LoggerFactory.getLogger("ItemFragment");

    /**
     * These view fields are assigned by ItemFragment_ViewBinding and set back to null when the
     * binding is undone.
     */
    CustomTitleView mTitle;

    TextView mSupMsgCountView;


    FrameLayout mCardContainer;

    TextView mBtnMsg;

    private GoddessUser goddessUser;
    private ItemPresenter presenter;

    public void onLeftCountClicked() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Passing null opens the store in its "super_msg_btn" mode, with an empty avatar and name.
        goSupMsgStore((GoddessUser) null);
    }

    public void onBtnMsgClicked() {
        if (ClickUtils.isFastClick()) {
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goddess_item, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        // The container is emptied first so that rendering again does not stack a second card on
        // top of the first.
        mCardContainer.removeAllViews();
        CardRenderer.render(getContext(), mCardContainer, goddessUser);
        mTitle.setTitleText(goddessUser.getFirstName());
        mTitle.setOnNavigationListener(this);
        mCardContainer.setVisibility(View.VISIBLE);
    }

    /**
     * A null user sends an empty avatar and name with "super_msg_btn". A non-null user sends its
     * own avatar and name with "insufficient_super_msg". The last argument is always "spotlight".
     * Nothing happens while getActivity() returns null.
     */
    public void goSupMsgStore(GoddessUser u) {
        logger.debug("goSupMsgStore(): goddessUser = {}", u);
        if (getActivity() == null) {
            return;
        }
        IntentNavigator.openSupMsgStore(getActivity(),
                                        u != null ? u.getMiniAvatar() : "",
                                        u != null ? u.getFirstName() : "",
                                        u != null ? "insufficient_super_msg" : "super_msg_btn",
                                        "spotlight");
    }

    @Override
    public void onCoinCountRefresh(int count) {
        logger.debug("onCoinCountRefresh(): count = {}", count);
        // The count can arrive from an asynchronous fetch after the binding is undone, when this
        // field is null.
        if (mSupMsgCountView != null) {
            mSupMsgCountView.setText(String.valueOf(count));
        }
    }

    @Override
    public void setBtnMsgEnabled(boolean enabled) {
        // Only the background changes; the click listener stays attached in both states.
        mBtnMsg.setBackgroundResource(enabled ? R.drawable.bg_goddess_msg_btn_enabled : R.drawable.bg_goddess_msg_btn_disabled);
    }

    @Override
    public void onLeftClicked() {
        if (getActivity() != null) {
            // Delegates to the activity, which pops this fragment off the back stack when
            // showGoddessUser added it.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onRightClicked() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a non-empty argument, no user or presenter is set. JSON that decodes to null
        // throws, so the screen never runs with a missing user.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("GoddessUser"))) {
            GoddessUser user = JsonUtil.fromJson(getArguments().getString("GoddessUser"), GoddessUser.class);
            if (user == null) {
                throw new RuntimeException("user can't be null");
            }
            this.goddessUser = user;
            setPresenter(new ItemPresenterImpl(this, goddessUser));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes the coin count and the match state, so values changed elsewhere
        // appear when the user returns.
        presenter.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the presenter's view reference, so its pending callbacks return without touching
        // the destroyed views.
        presenter.destroy();
    }

    public void setPresenter(ItemPresenter presenter) {
        this.presenter = presenter;
    }
}

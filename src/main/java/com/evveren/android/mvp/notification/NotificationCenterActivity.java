/*
 * Shows notification messages in a list screen that a NotificationPresenter drives through the
 * NotificationView callbacks. The presenter is created in onCreate and follows the activity
 * lifecycle through onStart, onStop and destroy. It delivers pages of messages to showMessages and
 * single new ones to showNewMessage. Scrolling to the end asks it for more, and adapter clicks
 * either open a link or claim a reward through it. Closing the screen posts a ConversationKey
 * event on the default EventBus.
 */
package com.evveren.android.mvp.notification;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.event.ConversationKey;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.view.CustomTitleView;

import java.util.List;

public class NotificationCenterActivity extends CommonActivity implements NotificationView {
    RecyclerView mRecyclerView;
    View mNoContentView;
    CustomTitleView customNoticeTitle;
    private NotificationPresenter presenter;
    private NotificationMessageAdapter adapter;


    @Override
    public void showToast(int code, String message) {
        showToast(0, message, 5000);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set after super.onBackPressed() so that it replaces the default
        // transition of the finishing activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_pop_right_hide,R.anim.activity_pop_right_hide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_push_right_show,R.anim.activity_pop_right_hide);
        // The layout must be set before ButterKnife.bind, because binding looks up the three view
        // fields by id in it.
        setContentView(R.layout.activity_notification_center);
        ButterKnife.bind(this);

        // The presenter exists before the adapter. If init calls back into the view right away,
        // showMessages and showNewMessage drop that call through their adapter null checks.
        presenter = new NotificationPresenter(this, this);
        presenter.init();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationMessageAdapter();

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(scrollListener);
        adapter.setListener(adapterListener);

        // Both title buttons simply close the screen.
        customNoticeTitle.setOnNavigationListener(new CustomTitleView.NavigationListener() {
            @Override
            public void onLeftClicked() {
                NotificationCenterActivity.this.finish();
            }

            @Override
            public void onRightClicked() {
                NotificationCenterActivity.this.finish();
            }
        });
    }

    // Loads more messages once the list is idle at its last item
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int itemCount = recyclerView.getAdapter().getItemCount();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // The childCount check stops paging on an empty list, where itemCount 0 gives
            // itemCount - 1 = -1, which equals the -1 that findLastVisibleItemPosition returns
            // when nothing is shown.
            int childCount = recyclerView.getChildCount();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == itemCount - 1) {
                if (childCount > 0) {
                    presenter.loadMore();
                }
            }
        }
    };

    private NotificationMessageAdapter.MessageActionListener adapterListener =
            new NotificationMessageAdapter.MessageActionListener() {
                @Override
                public void onUrlClick(String link) {
                    openLink(link);
                }

                @Override
                public void onRewardClick(long id) {
                    // The presenter is nulled in onDestroy, so a click that arrives afterwards is
                    // ignored instead of reaching a destroyed presenter.
                    if (presenter != null) {
                        presenter.claimReward(id);
                    }
                }
            };

    // A message's jump link opens in the in-app web view, as chat message links do.
    private void openLink(String link) {
        IntentNavigator.openWebView(this, link, null);
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed and then cleared before super.onDestroy, and the later null
        // checks rely on that.
        presenter.destroy();
        presenter = null;
        org.greenrobot.eventbus.EventBus.getDefault().post(new ConversationKey());
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }


    @Override
    public void showNewMessage(OldConversationMessage message) {
        if (adapter == null) {
            return;
        }
        adapter.prependMessage(message);
    }

    @Override
    public void showMessages(List<OldConversationMessage> messages, boolean reset) {
        if (adapter == null) {
            return;
        }
        // An empty first page (reset with null or no messages) hides the list and shows the empty
        // view, while an empty later page still goes to the adapter.
        if (reset && (messages == null || messages.size() == 0)) {
            mRecyclerView.setVisibility(View.INVISIBLE);
            mNoContentView.setVisibility(View.VISIBLE);
        } else {
            mNoContentView.setVisibility(View.GONE);
            adapter.setMessages(messages, reset);
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // The first visible position is read after setMessages but before scrolling. For
            // example, if it was 3 and 10 messages arrive, the list scrolls to 3 + 10 - 1 = 12.
            int position = layoutManager.findFirstVisibleItemPosition();
            mRecyclerView.setVisibility(View.VISIBLE);
            // Keep the previously visible item in place after more messages are added
            if (!reset) {
                mRecyclerView.scrollToPosition(position + messages.size() - 1);
            }
        }
    }

    @Override
    public void showError(int code, String message) {
        showToast(0, message, 5000);
    }
}

/*
 * Shows greeting conversations in a two-column staggered grid and closes itself when a fetch comes
 * back empty. It owns a GreetingPresenterImpl from onCreate to onDestroy. Adapter clicks, a load
 * request when scrolled to the last item, and report choices from a GreetingReportDialog built on
 * first use all reach that presenter. It also tracks whether instance state has been saved,
 * because the report dialog asks for that flag.
 */
package com.evveren.android.mvp.greeting;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.chat.adapter.GreetingAdapter;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.mvp.photoselector.view.GridSpacingItemDecoration;
import com.evveren.android.util.ActivityTracker;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.view.CustomTitleView;

import java.util.List;

public class GreetingActivity extends CommonActivity implements GreetingView {
    CustomTitleView mCustomTitleView;
    RecyclerView mRecyclerView;
    private GreetingAdapter adapter;
    private GreetingPresenterImpl presenter;

    /**
     * Created at the end of onCreate, so onStart, which always follows onCreate, finds it set.
     */
    private Dialog conversationsLoadingDialog;
    /**
     * Built on the first report and reused for later ones.
     */
    private GreetingReportDialog reportDialog;
    /**
     * True from onSaveInstanceState until the next onResume; GreetingReportDialog.canDismiss
     * returns it.
     */
    private boolean stateSaved;

    /**
     * Opening a conversation also sets the activity transition; an unmatch click does nothing; a
     * report click reuses the single dialog with the clicked conversation.
     */
    private GreetingAdapter.ConversationActionListener adapterListener = new GreetingAdapter.ConversationActionListener() {
        @Override
        public void onConversationClick(CombinedConversationWrapper conversationWrapper) {
            IntentNavigator.openChatForConversation(GreetingActivity.this, conversationWrapper);
            GreetingActivity.this.overridePendingTransition(2130771994, 2130771997);
        }

        @Override
        public void onUnmatchClick(CombinedConversationWrapper conversationWrapper) {
        }

        @Override
        public void onReportClick(CombinedConversationWrapper conversationWrapper) {
            GreetingReportDialog reportDialog = getReportDialog();
            reportDialog.setConversation(conversationWrapper);
            reportDialog.showDialog(getSupportFragmentManager());
        }
    };

    /**
     * On each finger-down, the adapter may hide an open mask when the touch falls outside it;
     * returning false never takes the event, so item clicks still go through.
     */
    private RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                adapter.hideMaskOnOutsideTouch(e);
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

    private CustomTitleView.NavigationListener titleListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onLeftClicked() {
            GreetingActivity.this.onBackPressed();
            GreetingActivity.this.overridePendingTransition(2130771997, 2130771996);
        }
    };

    /**
     * When scrolling stops with at least one child shown, the later of the two column ends is
     * compared with the last item. For example, with 10 items and columns ending at 8 and 9, max
     * is 9 == 10 - 1, so more are loaded. The two-slot array matches the two spans set in
     * onCreate. The presenter is null after onDestroy.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            int totalCount = recyclerView.getAdapter().getItemCount();
            int[] lastVisibleItems = new int[2];
            layoutManager.findLastVisibleItemPositions(lastVisibleItems);
            int lastVisibilePosition = Math.max(lastVisibleItems[0], lastVisibleItems[1]);
            int childCount = recyclerView.getChildCount();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && childCount > 0) {
                if (lastVisibilePosition == (totalCount - 1)) {
                    if (presenter != null) {
                        presenter.loadConversations(true);
                    }
                }
            }
        }
    };

    /**
     * The forwarder keeps the presenter that exists when the dialog is first built.
     */
    private GreetingReportDialog getReportDialog() {
        if (reportDialog == null) {
            reportDialog = new GreetingReportDialog();
            reportDialog.setView(this);
            reportDialog.setReportListener(new GreetingReportForwarder(presenter));
        }
        return reportDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        // Called by the presenter when a conversation fetch fails.
        conversationsLoadingDialog.dismiss();
    }

    @Override
    public void showReportResult() {
        getReportDialog().getTagName();
    }

    @Override
    public void showReportLoading() {
        getReportDialog().showReporting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting);
        // Fills the title view and the recycler view, so it must run before either is used below.
        ButterKnife.bind(this);

        ActivityTracker.insertActivity(this);
        // Created before the listeners are attached, since the scroll and report listeners read
        // it.
        presenter = new GreetingPresenterImpl(this, this);
        presenter.init();


        mCustomTitleView.setOnNavigationListener(titleListener);

        adapter = new GreetingAdapter(adapterListener);
        // Spacing for two columns, with 6 dp converted to pixels.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dpToPx(6.0F), true));

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With no gap handling, the layout manager does not move items to fill gaps between the
        // columns.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.addOnItemTouchListener(touchListener);

        conversationsLoadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        // Destroying the presenter first makes its late callbacks see a detached view, and nulling
        // it makes the scroll listener skip loads.
        presenter.destroy();
        presenter = null;
        titleListener = null;
        ActivityTracker.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once the activity is back in front, the report dialog may be dismissed again.
        stateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Conversations reload on every start. The loading dialog stays up until showConversations
        // or dismissLoadingDialog closes it.
        presenter.onStart();
        // Calls show only when the dialog is not already on screen.
        if (!conversationsLoadingDialog.isShowing()) {
            conversationsLoadingDialog.show();
        }
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public boolean isStateSaved() {
        return stateSaved;
    }

    @Override
    public void showConversations(List<CombinedConversationWrapper> combinedConversationWrappers) {
        // An empty result finishes the screen instead of showing an empty grid; the dialog is
        // dismissed in both branches.
        if (combinedConversationWrappers.size() == 0) {
            conversationsLoadingDialog.dismiss();
            this.finish();
        } else {
            adapter.setConversations(combinedConversationWrappers);
            conversationsLoadingDialog.dismiss();
        }
    }
}

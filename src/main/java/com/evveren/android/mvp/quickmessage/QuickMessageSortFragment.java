/*
 * Hosts the reorderable quick-message list and forwards its row events and save requests to the
 * host activity through QuickMessageSortCallback. The RecyclerView, drag manager and adapter are
 * built on the first showQuickMessages call; later calls only replace the items. The title's right
 * action toggles edit mode and requests a save when leaving it, and the left action goes back.
 * onDestroyView releases the drag setup, so the next view builds it again.
 */
package com.evveren.android.mvp.quickmessage;

import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.QuickMessageBean;
import com.evveren.android.mvp.common.BaseFragment;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.view.CustomTitleView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import java.util.List;

public class QuickMessageSortFragment extends BaseFragment implements CustomTitleView.NavigationListener, QuickMessageSortAdapter.QuickMessageSortAdapterListener {

    CustomTitleView mTitleView;

    RecyclerView mRecyclerView;

    /**
     * Mirrors the adapter's edit mode; only toggleEditMode changes it.
     */
    private boolean editMode;

    private QuickMessageSortAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerViewDragDropManager dragManager;

    private boolean isLollipopOrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    interface QuickMessageSortCallback {

        void onItemMoved(int fromPosition, int toPosition);

        void onItemEdit(QuickMessageBean targetBean);

        void onItemDelete(QuickMessageBean targetBean);

        void onSaveRequested();

        void onViewReady();

    }

    public QuickMessageSortFragment() {
    }

    @Override
    public void onDestroyView() {
        if (dragManager != null) {
            // The drag manager is released first, then the RecyclerView drops its adapter and
            // animator, then the wrapper chain is released. Clearing adapter makes the next
            // showQuickMessages rebuild everything for a new view.
            dragManager.release();
            dragManager = null;
        }

        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        if (wrappedAdapter != null) {
            com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        adapter = null;
        layoutManager = null;

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // dragManager exists only after showQuickMessages has created it and until onDestroyView clears it.
        if (dragManager != null) {
            // Ends any drag in progress so it does not continue while the fragment is paused.
            dragManager.cancelDrag();
        }
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_message_sort, container, false);
        // Fills mTitleView and mRecyclerView, which onViewCreated and showQuickMessages use.
        ButterKnife.bind(this, view);
        return view;
    }


    private void toggleEditMode() {
        editMode = !editMode;
        adapter.setEditMode(editMode);
    }

    @Override
    public void onItemDelete(QuickMessageBean targetBean) {
        // The host activity must implement QuickMessageSortCallback, or this cast throws
        // ClassCastException; a detached fragment drops the event.
        if (getActivity() != null) {
            ((QuickMessageSortCallback) getActivity()).onItemDelete(targetBean);
        }
    }

    @Override
    public void onLeftClicked() {
        if (ClickUtils.isFastClick()) return;

        if (getActivity() != null) {
            // After going back, the transition animation is set from two resource ids.
            getActivity().onBackPressed();
            getActivity().overridePendingTransition(2130771997, 2130771989);
        }
    }

    @Override
    public void onRightClicked() {
        if (ClickUtils.isFastClick()) return;

        // Does nothing until showQuickMessages has created the adapter. Leaving edit mode requests
        // a save first and then turns edit mode off; entering edit mode saves nothing.
        if (getActivity() != null && adapter != null) {
            if (editMode) {
                ((QuickMessageSortCallback) getActivity()).onSaveRequested();
            }
            toggleEditMode();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Add navigation listener
        mTitleView.setOnNavigationListener(this);

        View rightView = mTitleView.findViewById(R.id.mRightText);
        ViewUtils.setMargins(rightView, 0, 0, DensityUtils.dpToPx(16.0F), 0);

        // The host is notified only after ButterKnife has bound the views, so it can call
        // showQuickMessages from onViewReady.
        if (getActivity() != null) {
            ((QuickMessageSortCallback) getActivity()).onViewReady();
        }
    }

    /**
     * 填充常用语数据并刷新UI
     * @param quickMessages 常用语数据
     */
    public void showQuickMessages(List<QuickMessageBean> quickMessages) {
        if (adapter == null) {
            // drag & drop manager
            layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
            dragManager = new RecyclerViewDragDropManager();
            // Makes the manager ask the adapter's onCheckCanDrop, which keeps the placeholder out
            // of drops.
            dragManager.setCheckCanDropEnabled(true);
            NinePatchDrawable drawable = (NinePatchDrawable) ContextCompat.getDrawable(requireContext(), R.drawable.shadow);
            dragManager.setDraggingItemShadowDrawable(drawable);

            // Adapter
            QuickMessageSortAdapter adapter = new QuickMessageSortAdapter();
            adapter.setListener(this);
            this.adapter = adapter;
            // The RecyclerView gets this wrapper, not the raw adapter.
            wrappedAdapter = dragManager.createWrappedAdapter(adapter);

            com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator gdArrItemAnim;
            gdArrItemAnim = new com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator();

            // set up RecyclerView
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(wrappedAdapter);
            mRecyclerView.setItemAnimator(gdArrItemAnim);

            isLollipopOrLater();

            // Attached only after the layout manager, wrapped adapter and animator are set on the
            // RecyclerView.
            dragManager.attachRecyclerView(mRecyclerView);

        }
        // Runs on every call, including the first, so the shown list always matches the latest
        // data.
        adapter.setItems(quickMessages);
    }

    @Override
    public void onItemEdit(QuickMessageBean targetBean) {
        if (getActivity() != null) {
            ((QuickMessageSortCallback) getActivity()).onItemEdit(targetBean);
        }
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        if (getActivity() != null) {
            ((QuickMessageSortCallback) getActivity()).onItemMoved(fromPosition, toPosition);
        }
    }
}

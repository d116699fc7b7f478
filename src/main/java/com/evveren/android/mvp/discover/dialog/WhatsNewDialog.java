/*
 * A what's-new dialog that lists SectionEntity items in a RecyclerView under a message text. It
 * closes through its close button or by touch. The sections list is created once and refilled in
 * place by setSections, and onViewCreated builds the adapter on that same list.
 */
package com.evveren.android.mvp.discover.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.SectionEntity;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.mvp.discover.adapter.WhatsNewAdapter;
import com.evveren.android.widget.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class WhatsNewDialog extends BaseDialogFragment {

    RecyclerView mRecycleView;

    TextView mTextView;

    ImageView mImageView;

    /**
     * Package-private and read into mTextView when the view is created; a null message shows as
     * empty text.
     */
    String message;


    private WhatsNewAdapter adapter;

    private ChatFragmentView conditionChecker;

    /**
     * Never replaced: setSections clears and refills this instance.
     */
    private List<SectionEntity> sections = new ArrayList<>();


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextView.setText(message);
        // A LinearLayoutManager built only from a context lays items out vertically.
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // setWillNotDraw(false) makes the view run its own onDraw instead of skipping it.
        mRecycleView.setWillNotDraw(false);
        // The adapter receives the same list instance that setSections refills.
        adapter = new WhatsNewAdapter(sections, getActivity());
        mRecycleView.setAdapter(adapter);
        setTouchDismissible(true);
    }

    /**
     * Refills the list the adapter is built on; call it before the dialog is shown.
     */
    public void setSections(List<SectionEntity> sections) {
        // Passing null throws from addAll after the old items have already been cleared.
        this.sections.clear();
        this.sections.addAll(sections);
    }

    @Override
    protected boolean canDismiss() {
        // Without a conditionChecker, dismissal is allowed.
        return conditionChecker != null && conditionChecker.isSavingState();
    }

    /**
     * The click target for the close image, bound in the ViewBinding class; it closes through
     * dismissSelf.
     */
    public void onCloseClick(View view) {
        dismissSelf();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_whats_new;
    }

}

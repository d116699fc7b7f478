/*
 * Keeps the tags chosen in a filter panel and writes them into an OnlineOption. selectedTags holds
 * the choice, and tapping the content area runs it through an insertion-ordered set to drop
 * duplicates. applyOption turns each real tag into a MatchOptionTag carrying its id, and the back
 * view dismisses the panel.
 */
package com.evveren.android.mvp.discover.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evveren.android.R;
import com.evveren.android.data.MatchOptionTag;
import com.evveren.android.data.MatchTag;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.widget.filter.FilterView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Filter view for choosing match tags. applyOption() copies the selection into an OnlineOption.
 */
public class MatchTagSelectedView extends FilterView<OnlineOption> {
    private static final Logger logger = LoggerFactory.getLogger(MatchTagSelectedView.class);
    private List<MatchTag> selectedTags = new ArrayList<>();
    /**
     * Insertion-ordered set that syncTags passes the tags through to drop duplicates while keeping
     * first-seen order.
     */
    private Set<MatchTag> pendingTags = new LinkedHashSet<>();
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;

    @BindView(R.id.tag_select_content)
    View mContentView;

    @OnClick(R.id.backView)
    public void onBackViewClicked() {
        dismiss();
    }

    @OnClick(R.id.tag_select_content)
    public void onMatchTagContainerClicked(View v) {
        syncTags(selectedTags);
    }

    /**
     * pendingTags must be filled before selectedTags is cleared, because the click path passes
     * selectedTags itself as tags. Example: [A, B, A] becomes [A, B].
     */
    private void syncTags(List<MatchTag> tags) {
        pendingTags.clear();
        pendingTags.addAll(tags);
        selectedTags.clear();
        selectedTags.addAll(pendingTags);
    }

    @Override
    public void applyOption(OnlineOption data) {
        // A null option is left alone; otherwise its tag list is always replaced, with an empty
        // list when nothing is selected.
        if (data == null) return;
        List<MatchOptionTag> optionTags = new ArrayList<>();
        if (selectedTags != null) {
            for (MatchTag tag : selectedTags) {
                MatchOptionTag optionTag = new MatchOptionTag();
                // Tags with the NONE_MATCHTAG id are skipped: tids 3, NONE_MATCHTAG and 7 give a
                // list of two option tags, 3 and 7.
                if (tag.getTid() != MatchTag.NONE_MATCHTAG) {
                    optionTag.setTid(tag.getTid());
                    optionTags.add(optionTag);
                }
            }
        }
        data.setMatchTagList(optionTags);
    }

    public void setListener(TagSelectListener listener) {
    }

    protected MatchTagSelectedView() {
        super(null);
    }

    public interface TagSelectListener {
    }
}

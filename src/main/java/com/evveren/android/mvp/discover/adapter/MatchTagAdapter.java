/*
 * Lists match tags in a RecyclerView, each row showing an icon, a name, a hot badge and a check
 * mark, grouped by tag type 1, 2 and 3. No rows appear until setTags stores the list and the
 * shared selected list, counts the tags of each type and refreshes. Each new holder receives those
 * counts so it can show a divider only under the last row of its group. Tapping a row flips its
 * check mark and passes the new state and the tag to MatchTagSelectListener; the adapter itself
 * never edits selectedTags.
 */
package com.evveren.android.mvp.discover.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.MatchTag;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用于匹配中的适配器
 */

public class MatchTagAdapter extends RecyclerView.Adapter<MatchTagAdapter.MatchTagHolder> {

    private static final Logger LOG = LoggerFactory.getLogger(MatchTagAdapter.class);

    private List<MatchTag> tags;
    private List<MatchTag> selectedTags;
    private MatchTagSelectListener tagClickListener;
    /**
     * Counts of type 1, 2 and 3 tags from the last setTags call. A tag of any other type is
     * counted in none of them.
     */
    private int firstGroupSize;
    private int secondGroupSize;
    private int thirdGroupSize;

    public MatchTagAdapter(MatchTagSelectListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    /**
     * Lists the tags, ordered as type 1, then type 2, then type 3, and counts each group's size.
     * selectedTags is kept, not copied, so its owner keeps the check marks in step by changing it.
     */
    public void setTags(List<MatchTag> tags, List<MatchTag> selectedTags) {
        this.tags = tags;
        this.selectedTags = selectedTags;
        // The counters are reset so that a second call does not add onto the previous counts.
        firstGroupSize = 0;
        secondGroupSize = 0;
        thirdGroupSize = 0;
        for (MatchTag tag : tags) {
            if (tag.getType() == 1) {
                firstGroupSize++;
            } else if (tag.getType() == 2) {
                secondGroupSize++;
            } else if (tag.getType() == 3) {
                thirdGroupSize++;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MatchTagHolder holder, int position) {
        MatchTag tag = tags.get(position);
        // The holder is marked not recyclable, so while this is set RecyclerView does not return
        // it to the pool to be reused for another row.
        holder.setIsRecyclable(false);
        holder.bind(tag, selectedTags, position);
    }

    @Override
    public MatchTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_tag, parent, false);
        // The counts are copied into the holder when it is created, and the holder keeps the
        // values that were current at that moment.
        return new MatchTagHolder(view, tagClickListener, firstGroupSize, secondGroupSize, thirdGroupSize);
    }

    @Override
    public int getItemCount() {
        // Before setTags there are no tags to list.
        return tags == null ? 0 : tags.size();
    }

    public static class MatchTagHolder extends RecyclerView.ViewHolder {

        private View itemView;
        ImageView mTagIcon;
        TextView mTagText;
        ImageView mTagHot;
        View mTagView;
        View mRootView;
        ImageView mSelected;
        View mDivider;
        private MatchTagSelectListener clickListener;

        private MatchTag tag;
        private int firstGroupSize;
        private int secondGroupSize;
        private int thirdGroupSize;

        MatchTagHolder(View itemView, MatchTagSelectListener clickListener,
                       int firstGroupSize, int secondGroupSize, int thirdGroupSize) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.itemView = itemView;
            this.clickListener = clickListener;
            this.firstGroupSize = firstGroupSize;
            this.secondGroupSize = secondGroupSize;
            this.thirdGroupSize = thirdGroupSize;
        }

        /**
         * Shows the divider only when the row is the last of its group. position is the row's
         * index within its group, and size is that group's count.
         */
        private void updateDividerVisibility(int position, int size) {
            if (position == size - 1) {
                mDivider.setVisibility(View.VISIBLE);
            } else {
                mDivider.setVisibility(View.GONE);
            }
        }

        /**
         * Hides the check mark without calling the listener.
         */
        public void hideSelected() {
            mSelected.setVisibility(View.INVISIBLE);
        }

        /**
         * The check mark's visibility is the selection state read here. The listener gets the new
         * state, which is true when the mark has just been shown.
         */
        public void onMatchTagViewClicked(View view) {
            boolean selected = (mSelected.getVisibility() == View.VISIBLE);
            mSelected.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
            clickListener.onTagSelected(!selected, tag);
        }

        private void bind(MatchTag tag, List<MatchTag> selectedTags, int position) {
            this.tag = tag;
            Context context = itemView.getContext();
            // Remote icons load through Glide with a placeholder and no fade. Local icons are set
            // from a resource id that the tag resolves from the context.
            if (tag.isRemoteIconResource()) {
                DrawableRequestBuilder builder = Glide.with(context)
                        .load(tag.getIcon());
                builder.placeholder(R.drawable.discover_ic_match_tag_placeholder);
                builder.dontAnimate();
                builder.into(mTagIcon);
            } else {
                mTagIcon.setImageResource(tag.getLocalIconResource(context));
            }
            mTagText.setText(tag.getName());

            mTagHot.setVisibility(tag.isHot() ? View.VISIBLE : View.GONE);

            // contains uses MatchTag equality. Both branches set the visibility, so a rebound view
            // shows its own tag's state.
            if (selectedTags.contains(tag)) {
                mSelected.setVisibility(View.VISIBLE);
            } else {
                mSelected.setVisibility(View.INVISIBLE);
            }
            switch (tag.getType()){
                case 1:
                    mSelected.setBackgroundResource(R.drawable.discover_bg_match_tag_check_square);
                    updateDividerVisibility(position, firstGroupSize);
                    break;
                case 2:
                    // Index within the type 2 group. For example, with 3 type 1 tags and 2 type 2
                    // tags, position 4 gives 4 - 3 = 1, which equals 2 - 1, so that row shows its
                    // divider.
                    updateDividerVisibility(position - firstGroupSize, secondGroupSize);
                    break;
                case 3:
                    mSelected.setBackgroundResource(R.drawable.discover_bg_match_tag_check_circle);
                    updateDividerVisibility(position - firstGroupSize - secondGroupSize, thirdGroupSize);
                    break;
                default:
                    break;
            }
        }
    }

    public interface MatchTagSelectListener {
        void onTagSelected(boolean isSelected, MatchTag tag);
    }
}

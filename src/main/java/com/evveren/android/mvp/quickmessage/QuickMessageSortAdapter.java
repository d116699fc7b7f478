/*
 * Binds a copy of the quick-message list to a RecyclerView whose rows can be reordered by drag and
 * drop. Each message row shows its text plus delete, drag or edit buttons chosen by edit mode and
 * by whether the message is a system one. Taps and completed moves are reported through the
 * listener. During a drag the adapter moves rows in its own list, and the listener gets the same
 * from and to positions so it can mirror the move.
 */
package com.evveren.android.mvp.quickmessage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.QuickMessageBean;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.util.ClickUtils;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows message rows (type 0) followed by one trailing placeholder row (type 1) that starts adding
 * a message. The overridden drag methods decide drag start, drop targets and moves.
 */
class QuickMessageSortAdapter extends RecyclerView.Adapter<QuickMessageSortAdapter.ItemViewHolder> implements DraggableItemAdapter<QuickMessageSortAdapter.ItemViewHolder> {

    private static final Logger logger = LoggerFactory.getLogger("QuickMessageSortAdapter");


    public interface QuickMessageSortAdapterListener {
        void onItemMoved(int fromPosition, int toPosition);

        void onItemEdit(QuickMessageBean targetBean);

        void onItemDelete(QuickMessageBean targetBean);

    }

    /**
     * Serves both row layouts; binding the placeholder touches only itemContainer.
     */
    static class ItemViewHolder extends AbstractDraggableItemViewHolder {

        ImageButton deleteButton;
        ImageButton editButton;
        ImageButton dragButton;
        TextView contentText;

        ViewGroup itemContainer;

        ItemViewHolder(View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.actionDelete);
            editButton = itemView.findViewById(R.id.actionEdit);
            dragButton = itemView.findViewById(R.id.actionDrag);
            contentText = itemView.findViewById(R.id.contentText);
            itemContainer = itemView.findViewById(R.id.containerEditable);
        }
    }

    /**
     * Chosen once per process so the placeholder row keeps one stable id while setHasStableIds is
     * on.
     */
    private static final int placeholderId = UUID.randomUUID().hashCode();
    private boolean editMode;

    private final List<QuickMessageBean> items = new ArrayList<>();
    private QuickMessageSortAdapterListener listener;

    public QuickMessageSortAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    public void setListener(QuickMessageSortAdapterListener listener) {
        this.listener = listener;
    }

    public void setItems(List<QuickMessageBean> quickMessages) {
        // The given list is copied, so later changes to it do not reach the adapter until setItems
        // is called again.
        items.clear();
        items.addAll(quickMessages);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        int type = getItemViewType(position);

        if (type == 0) {
            final QuickMessageBean bean = items.get(position);
            holder.contentText.setText(bean.getContent());
            // In edit mode every message row shows a drag handle and non-system rows also a delete
            // button; outside edit mode non-system rows show an edit button instead. Listeners are
            // set on each bind so they capture the bean now at this position.
            holder.deleteButton.setVisibility(editMode && !bean.isSystem() ? View.VISIBLE : View.GONE);
            holder.dragButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
            holder.editButton.setVisibility(!editMode && !bean.isSystem() ? View.VISIBLE : View.GONE);

            holder.itemContainer.setOnClickListener((v) -> {
                if (!ClickUtils.isFastClick()) {
                    if (!editMode && listener != null && !bean.isSystem()) {
                        listener.onItemEdit(bean);
                    }
                }
            });

            holder.deleteButton.setOnClickListener((v) -> {
                if (!ClickUtils.isFastClick()) {
                    if (editMode && listener != null && !bean.isSystem()) {
                        listener.onItemDelete(bean);
                    }
                }
            });
        } else {
            // for the last item
            holder.itemContainer.setOnClickListener((v)->{
                // Outside edit mode a tap on the placeholder reports onItemEdit with a null bean;
                // in edit mode the placeholder is dimmed to half opacity and taps are ignored.
                if (!ClickUtils.isFastClick()) {
                    if (!editMode) {
                        if (listener != null) {
                            listener.onItemEdit(null);
                        }
                    }
                }
            });
            if (holder.itemContainer.getChildAt(0) != null) {
                holder.itemContainer.getChildAt(0).setAlpha(editMode? 0.5f:1f);
            }
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == 0) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            v = inflater.inflate(R.layout.list_item_quick_message_sort, parent, false);
        } else {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            v = inflater.inflate(R.layout.list_item_quick_message_ghost, parent, false);
        }
        return new ItemViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        if (position < items.size()) {
            // Message rows use the bean's id, so ids must differ between messages for stable ids
            // to track rows.
            return items.get(position).getId();
        } else {
            return placeholderId;
        }
    }

    // a drop is allowed only between message rows
    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        logger.debug("onCheckCanDrop(draggingPosition = " + draggingPosition + ", dropPosition = " + dropPosition + ")");
        // Both positions must be message rows, so nothing can be dropped onto the placeholder.
        return (getItemViewType(draggingPosition) == 0 && getItemViewType(dropPosition) == 0);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the messages plus the placeholder, capped at 15 rows. With 3 messages there are 4
        // rows; with 14 there are 15 and the placeholder is last; with 15 or more only the first
        // 15 messages are shown and no placeholder row exists, since every position below
        // items.size() is a message row.
        return Math.min(items.size() + 1, 15);
    }

    // a drag starts only from the drag handle of a message row in edit mode
    @Override
    public boolean onCheckCanStartDrag(ItemViewHolder holder, int position, int x, int y) {
        if (getItemViewType(position) == 0 && editMode) {
            final View dragHandleView = holder.dragButton;

            // The handle's grandparent is taken as the row container, whose left and top plus
            // rounded translation turn the touch point into local coordinates. For example, left 0
            // and translationX 10.6 give an offset of (int) 11.1 = 11, so x = 50 becomes 39 before
            // it is tested against the handle's parent.
            final View handleParent = (View) dragHandleView.getParent();
            final View container = (View) handleParent.getParent();

            final int offsetX = container.getLeft() + (int) (container.getTranslationX() + 0.5f);
            final int offsetY = container.getTop() + (int) (container.getTranslationY() + 0.5f);


            return ViewUtils.isPointInsideView(handleParent, x - offsetX, y - offsetY, 2.0f);
        }
        return false;
    }

    // moves the dragged item and reports the move
    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        logger.debug("invoke onMoveItem(fromPosition = " + fromPosition + ", toPosition = " + toPosition + ")");

        // A move onto the same position does nothing and is not reported.
        if (fromPosition == toPosition) {
            return;
        }
        // Remove then insert shifts the rows between the two positions: moving 0 to 2 in [A, B, C]
        // gives [B, C], then [B, C, A].
        final QuickMessageBean remove = items.remove(fromPosition);
        items.add(toPosition, remove);

        if (listener != null) {
            listener.onItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onItemDragStarted(int position) {
        // Rebinds all rows when a drag starts and again when it ends.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int originPosition, int finalPosition, boolean wasResult) {
        notifyDataSetChanged();
    }


    @Override
    public ItemDraggableRange onGetItemDraggableRange(ItemViewHolder holder, int position) {
        // No range is given, so drop targets are limited only by onCheckCanDrop.
        return null;
    }


}

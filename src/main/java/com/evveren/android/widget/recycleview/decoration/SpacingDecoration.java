package com.evveren.android.widget.recycleview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recycle view 间距管理
 */

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    int spacing;
    int edgeSpacing;

    /**
     * 间距 单位px
     * @param spacing 项之间的间距
     * @param edgeSpacing 两端的间距
     */
    public SpacingDecoration(int spacing,int edgeSpacing){
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: 3 items, spacing 8, edgeSpacing 16 give left offsets 16, 8, 8 and right offsets
        // 0, 0, 16.
        super.getItemOffsets(outRect, view, parent, state);
        // A single item takes this branch and also gets right edge spacing.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = edgeSpacing;  //第一项左边距
            if (parent.getAdapter() != null && parent.getAdapter().getItemCount() == 1) {
                outRect.right = edgeSpacing;
            }
        }else if(parent.getAdapter()!=null
                && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1){
            outRect.left = spacing;
            outRect.right = edgeSpacing;  //最后一项右边距
        }else{
            outRect.left = spacing;
        }
    }
}

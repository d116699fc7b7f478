/*
 * Wraps another adapter and adds an optional header row at position 0 and an optional footer row
 * at the last position. Wrapped rows are shifted down by one when a header exists;
 * getPositionOffset reports that shift so the inherited observer re-raises wrapped changes at the
 * right rows. Example: 5 wrapped items with both views give 7 rows, where row 0 is the header,
 * rows 1 to 5 map to wrapped 0 to 4, and row 6 is the footer. On attach, grid and staggered-grid
 * layouts are set up so the extra rows span the full width.
 */
package com.evveren.android.widget.recycleview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可以添加头布局和底布局的通用Adapter
 *
 */
public class HeaderFooterAdapter extends WrapperAdapter {

    /**
     * These types are matched in onCreateViewHolder before delegating, so a wrapped adapter must
     * not use 111 or 112 for its own rows.
     */
    private static final int HEADER_VIEW_TYPE = 111;
    private static final int FOOTER_VIEW_TYPE = 112;

    private View headerView;
    private View footerView;
    private RecyclerView.LayoutManager layoutManager;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    @Override
    protected int getPositionOffset() {
        return hasHeader() ? 1 : 0;
    }

    /**
     * Notifying the wrapped adapter goes through the observer installed by WrapperAdapter, which
     * re-raises a full change on this adapter with the new count.
     */
    public void setHeaderView(View v){
        this.headerView = v;
        this.getWrappedAdapter().notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader()&& position == 0){
            return HEADER_VIEW_TYPE;
        }
        // Uses the total count, so with an empty wrapped adapter and both views set, row 0 is the
        // header and row 1 the footer.
        if (hasFooter() && position == getItemCount() - 1){
            return FOOTER_VIEW_TYPE;
        }
        // The wrapped adapter is asked with its own index, for example row 3 becomes 2 when a
        // header exists.
        return super.getItemViewType(hasHeader() ? position - 1: position);
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    public void setFooterView(View v){
        this.footerView = v;
        this.getWrappedAdapter().notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views arrive already built, so nothing is bound for them.
        if (getItemViewType(position) != HEADER_VIEW_TYPE && getItemViewType(position) !=  FOOTER_VIEW_TYPE) {
            super.onBindViewHolder(holder, position - (hasHeader() ? 1 : 0));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        if (viewType ==  HEADER_VIEW_TYPE){
            v = headerView;
        }else if(viewType == FOOTER_VIEW_TYPE){
            v = footerView;
        }
        if (v != null){
            // The layout manager field stays null until onAttachedToRecyclerView runs.
            if (layoutManager instanceof StaggeredGridLayoutManager){
                ViewGroup.LayoutParams params = v.getLayoutParams();
                StaggeredGridLayoutManager.LayoutParams lp;
                //Make the header/footer FULL_SPAN a StaggeredGridLayoutManager
                if (params!=null){
                    // Only width and height carry over; the view gets a new staggered-grid params
                    // object.
                    lp = new StaggeredGridLayoutManager.LayoutParams(params.width,params.height);
                }else{
                    lp = new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                }
                lp.setFullSpan(true);
                v.setLayoutParams(lp);
            }
            // The same header or footer View instance goes into every holder created for its type.
            return new RecyclerView.ViewHolder(v) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Header and footer rows return gridLayoutManager.getSpanCount(), and every other row occupies 1.
     */
    private void configureSpanSizeLookup(RecyclerView.LayoutManager layoutManager) {
        if(layoutManager instanceof GridLayoutManager){
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            ((GridLayoutManager)layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions here are this adapter's rows. Example: with span count 3 the
                    // header returns 3 and fills a whole grid row, while items return 1.
                    boolean headerSpan = position == 0 && hasHeader();
                    boolean footerSpan = position == getItemCount() - 1 && hasFooter();
                    return headerSpan || footerSpan ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is captured only at attach time, so one set on the RecyclerView
        // afterwards is not seen.
        layoutManager = recyclerView.getLayoutManager();
        configureSpanSizeLookup(layoutManager);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1:0);
    }
}

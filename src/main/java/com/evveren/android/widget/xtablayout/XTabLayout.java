package com.evveren.android.widget.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of equal width, one per page of a ViewPager, titled from the adapter's page titles. The
 * selected tab is underlined and follows the pager both ways.
 */
public class XTabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private final int position;
        private final FrameLayout view;
        private final TextView textView;

        Tab(int position, FrameLayout view, TextView textView) {
            this.position = position;
            this.view = view;
            this.textView = textView;
        }

        /** The tab's own view (a FrameLayout holding the title), e.g. to hang a badge on. */
        public View getView() {
            return view;
        }

        public int getPosition() {
            return position;
        }

        public CharSequence getText() {
            return textView.getText();
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int selected = -1;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(0xFF62D2EB);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** The tab at index, or null. */
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        removeAllViews();
        tabs.clear();
        selected = -1;
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(adapter.getPageTitle(i));
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        select(pager.getCurrentItem());
    }

    private void addTab(CharSequence title) {
        final int position = tabs.size();
        FrameLayout frame = new FrameLayout(getContext());
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setGravity(Gravity.CENTER);
        frame.addView(text, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null && viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                } else {
                    select(position);
                }
            }
        });
        addView(frame, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tabs.add(new Tab(position, frame, text));
    }

    /** Selects the tab at position and tells the listeners. */
    void select(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        Tab tab = tabs.get(position);
        if (position == selected) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(tab);
            }
            return;
        }
        Tab old = getTabAt(selected);
        selected = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).textView.setSelected(i == position);
            tabs.get(i).textView.setAlpha(i == position ? 1f : 0.5f);
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (old != null) {
                l.onTabUnselected(old);
            }
            l.onTabSelected(tab);
        }
        invalidate();
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Tab tab = getTabAt(selected);
        if (tab == null) {
            return;
        }
        View text = tab.textView;
        float left = tab.view.getLeft() + text.getLeft();
        canvas.drawRect(left, getHeight() - indicatorHeight, left + text.getWidth(), getHeight(), indicatorPaint);
    }
}

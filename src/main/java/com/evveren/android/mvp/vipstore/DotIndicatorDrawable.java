/*
 * Supplies the two dot shapes for a RollViewPager page indicator by overriding the focus and
 * normal drawable factories of ShapeHintView. Both are rounded rectangles 10dp wide and 4dp tall
 * with 3dp corners, converted to pixels with Util.dip2px; only the fill color differs.
 */
package com.evveren.android.mvp.vipstore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.ShapeHintView;

public class DotIndicatorDrawable extends ShapeHintView {
    private int normalColor;
    private int selectedColor;


    public DotIndicatorDrawable(Context context, int normalColor, int selectedColor) {
        super(context);

        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    @Override
    public Drawable makeFocusDrawable() {
        // The focused dot takes the first color argument given to the constructor.
        GradientDrawable normal=new GradientDrawable();
        normal.setColor(normalColor);
        normal.setCornerRadius(Util.dip2px(getContext(),3f));
        normal.setSize(Util.dip2px(getContext(),10f),Util.dip2px(getContext(),4f));
        return normal;
    }

    @Override
    public Drawable makeNormalDrawable() {
        GradientDrawable selected=new GradientDrawable();
        selected.setColor(selectedColor);
        selected.setCornerRadius(Util.dip2px(getContext(),3f));
        selected.setSize(Util.dip2px(getContext(),10f),Util.dip2px(getContext(),4f));
        return selected;
    }
}

package com.evveren.android.mvp.vipstore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.jude.rollviewpager.e_2;
import com.jude.rollviewpager.g.b_2;

/**
 * Pager indicator dots. Both states draw a rounded bar of the same size and differ only in colour.
 */
public class DotIndicatorDrawable extends b_2 {
    private int normalColor;
    private int selectedColor;


    public DotIndicatorDrawable(Context context, int normalColor, int selectedColor) {
        super(context);

        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    @Override
    public Drawable a() {
        GradientDrawable normal=new GradientDrawable();
        normal.setColor(normalColor);
        normal.setCornerRadius(e_2.a(getContext(),3f));
        normal.setSize(e_2.a(getContext(),10f),e_2.a(getContext(),4f));
        return normal;
    }

    @Override
    public Drawable b() {
        GradientDrawable selected=new GradientDrawable();
        selected.setColor(selectedColor);
        selected.setCornerRadius(e_2.a(getContext(),3f));
        selected.setSize(e_2.a(getContext(),10f),e_2.a(getContext(),4f));
        return selected;
    }
}

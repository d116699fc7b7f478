/*
 * A FrameLayout that inflates the punish-warning layout into itself and binds its title,
 * description and count TextViews through ButterKnife. Every constructor funnels into initView, so
 * the children exist whether the view is created from code or from XML. When the view is detached
 * from its window, it cancels countDownTimer if one is set.
 */
package com.evveren.android.mvp.discover.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PunishWarnView extends FrameLayout {

    TextView mDes;
    TextView mCount;
    TextView mTitle;

    private CountDownTimer countDownTimer;

    private final Logger logger = LoggerFactory.getLogger(PunishWarnView.class);

    public PunishWarnView(Context context) {
        super(context);
        initView();
    }

    public PunishWarnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PunishWarnView(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PunishWarnView(Context context, AttributeSet attrs,
                          int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this FrameLayout itself, so binding against root
        // finds the inflated children.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_punish_warn, this, true);
        ButterKnife.bind(this, root);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}

/*
 * Rolls a numeric text to a new value one unit at a time. animateToNumber parses the current text
 * and queues one handler message per intermediate value, spaced by the view's animation duration,
 * and each message sets the text with animation. A new call, the plain setText and detachment all
 * cancel the pending steps.
 */
package com.evveren.android.widget.ticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.evveren.android.util.StringUtils;
import com.evveren.android.widget.ticker.core.view.text.RollingTextView;

public class NumberTickerView extends RollingTextView {

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NumberTickerView.this.setText(String.valueOf(msg.arg1), true);
        }
    };

    private int maxStep = 20;

    public NumberTickerView(Context context) {
        super(context);
    }

    public NumberTickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberTickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NumberTickerView(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void animateToNumber(int targetNumber) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Text that is not an integer is replaced at once, without stepping.
        if (handler == null || !StringUtils.isInteger(getText())) {
            setText(String.valueOf(targetNumber));
            return;
        }

        int currentNumber = Integer.parseInt(getText());
        if (targetNumber == currentNumber) {
            return;
        }

        int deltaNumber = targetNumber - currentNumber;
        int valueDirection = (int) Math.signum(deltaNumber);
        int deltaNumberAbs = Math.abs(deltaNumber);

        if (valueDirection == 0) {
            return;
        }

        int newValue;


        // Long distances start close to the target. From 5 to 50, the delta of 45 exceeds 20, so
        // the steps carry 30 through 50: 21 messages. From 5 to 8, the steps carry 5, 6, 7 and 8.
        if (deltaNumberAbs > maxStep) {
            newValue = currentNumber + valueDirection * (deltaNumberAbs - maxStep);
        } else {
            newValue = currentNumber;
        }

        int index = 0;
        while (true) {
            Message message = Message.obtain();
            message.arg1 = newValue;
            // The first step goes out at delay 0 and each later one a full animation duration
            // after the previous. The loop stops once the target has been queued.
            handler.sendMessageDelayed(message, index * getAnimationDuration());
            if (newValue == targetNumber) {
                break;
            }
            newValue += valueDirection;
            index++;
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Cancels queued steps so a late message cannot overwrite this text, and sets it without
     * animation.
     */
    public void setText(String newText) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        setText(newText, false);
    }
}

/*
 * A text view that shows the time elapsed since start() and updates it about once a second. tick
 * reschedules itself through a Handler every 1000 ms and writes the formatted duration. Each text
 * change is also passed to the optional listener. The loop is paused on detach and resumed on
 * attach while running. reset stops it and shows a zero reading.
 */
package com.evveren.android.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evveren.android.util.TimeUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StopWatchView extends AppCompatTextView {
    private static final Logger log = LoggerFactory.getLogger(StopWatchView.class);

    /**
     * Set in the units of TimeUtil.nanoTimeSeconds and subtracted from the current value on each
     * tick.
     */
    private long startTime;
    private boolean running;

    private Handler handler;
    private Runnable tickRunnable;

    public interface OnUpdateListener{
        void onTextUpdated(String s);
    }

    private OnUpdateListener listener;

    public StopWatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTicker();
    }


    public StopWatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTicker();
    }


    public StopWatchView(Context context) {
        super(context);
        initTicker();
    }

    private void initTicker() {
        // The Handler is bound to the looper of the thread that constructs the view.
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override public void run() {
                tick();
            }
        };
    }

    private void tick() {
        if (handler == null) return;
        // Removing any pending tick before posting keeps a single loop alive even when tick is
        // reached from start, attach and the loop itself, so calling start twice does not double
        // the update rate.
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable, 1000);
        setTextAndNotice(TimeUtil.formatDuration(TimeUtil.nanoTimeSeconds() - startTime));
    }

    private void setTextAndNotice(String text){
        setText(text);
        if (listener != null)
            listener.onTextUpdated(text);
    }

    public void start() {
        startTime = TimeUtil.nanoTimeSeconds();
        running = true;
        tick();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The loop resumes only if start was called without a later reset, and the elapsed time
        // still counts from the original start.
        if (running) tick();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling the pending tick stops updates while the view is off screen.
        if (handler != null) handler.removeCallbacks(tickRunnable);
        super.onDetachedFromWindow();
    }

    public void reset() {
        if (handler == null) return;
        running = false;
        // Removing the callback stops the tick loop.
        handler.removeCallbacks(tickRunnable);
        setTextAndNotice("00:00");
    }

    public void setUpdateListener(OnUpdateListener mUpdateListener){
        this.listener = mUpdateListener;
    }
}

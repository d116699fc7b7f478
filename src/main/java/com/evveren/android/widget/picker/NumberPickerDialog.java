package com.evveren.android.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveren.android.widget.picker.adapter.NumericWheelAdapter;
import com.evveren.android.widget.picker.listener.OnWheelItemSelectedListener;
import com.evveren.android.widget.pickview.lib.WheelView;

/**
 * Bottom dialog with a number wheel from min to max and a confirm button, which reports the
 * wheel's value and closes the dialog.
 */
public class NumberPickerDialog extends Dialog {

    public interface OnNumberSelectedListener {
        void onNumberSelected(Object value);
    }

    public interface OnNumberChangedListener {
        void onNumberChanged(int value);
    }

    private final NumericWheelAdapter adapter;
    private final WheelView wheelView;
    private OnNumberChangedListener changedListener;

    public NumberPickerDialog(Context context, final OnNumberSelectedListener listener, int min, int max, int initial) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        adapter = new NumericWheelAdapter(min, max);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView confirm = new TextView(context);
        confirm.setText(android.R.string.ok);
        confirm.setGravity(Gravity.END);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        confirm.setPadding(pad, pad, pad, pad);
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheelView = new WheelView(context);
        wheelView.setAdapter(adapter);
        int index = adapter.indexOf(initial);
        wheelView.setCurrentItem(index < 0 ? 0 : index);
        wheelView.setOnItemSelectedListener(new OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (changedListener != null) {
                    changedListener.onNumberChanged((Integer) adapter.getItem(index));
                }
            }
        });
        root.addView(wheelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNumberSelected(getSelectedValue());
                }
                dismiss();
            }
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The value under the wheel's centre line. */
    public Object getSelectedValue() {
        return adapter.getItem(wheelView.getCurrentItem());
    }

    public void setCyclic(boolean cyclic) {
        wheelView.setCyclic(cyclic);
    }

    public void setOnNumberChangedListener(OnNumberChangedListener listener) {
        changedListener = listener;
    }

    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }
}

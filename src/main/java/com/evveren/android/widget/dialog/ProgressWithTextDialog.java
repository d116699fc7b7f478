/*
 * Plain Dialog that shows a progress view with text, bound by ButterKnife after the layout is set.
 * Neither the back key nor a touch outside closes it, so only a dismiss() call does. The optional
 * withBackground flag paints a dim colour behind the content.
 */
package com.evveren.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.evveren.android.R;

public class ProgressWithTextDialog extends Dialog {
    TextView mDialogText;
    View mBackground;
    private boolean withBackground;


    private Handler handler;
    private Runnable dismissRunnable;

    public ProgressWithTextDialog(Context context) {
        this(context, R.style.ProgressTextDialog);
    }

    public ProgressWithTextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * withBackground is assigned after the themed constructor runs and takes effect only if set
     * before onCreate reads it.
     */
    public ProgressWithTextDialog(Context context, boolean withBackground) {
        this(context);
        this.withBackground = withBackground;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the looper of the thread running onCreate.
        handler = new Handler();

        setContentView(R.layout.dialog_progress_with_text);
        // Must follow setContentView so the ids in ProgressWithTextDialog_ViewBinding resolve; a
        // missing id throws.
        ButterKnife.bind(this);
        if (withBackground) {
            mBackground.setBackgroundResource(R.color.dialog_dim_background);
        }
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes back for both down and up events, so the default back-key cancel never
                // runs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        // When the dialog closes, removes dismissRunnable from the handler and clears the field.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacks(dismissRunnable);
                dismissRunnable = null;
            }
        });
    }

}

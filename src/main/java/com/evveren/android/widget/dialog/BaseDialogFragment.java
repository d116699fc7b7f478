/*
 * Base for full-screen dialog fragments that tracks its own shown and requested flags around the
 * support DialogFragment lifecycle. showDialog and dismissInternal check canDismiss() and isShown
 * before calling show or dismiss, and record the caller's wish in showRequested so showIfRequested
 * can replay it later. onCreateDialog builds a dimmed, title-less window with an optional back-key
 * hook. onCreateView inflates the subclass layout from getLayoutId() and binds it with
 * ButterKnife, and onViewCreated adds the optional tap-to-dismiss. onDismiss and onDestroyView
 * clear both flags so the next showDialog starts fresh.
 */
package com.evveren.android.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import com.evveren.android.R;

import org.slf4j.LoggerFactory;

public abstract class BaseDialogFragment extends DialogFragment {
    private boolean cancelOnBack;
    private boolean touchDismissible;

    /**
     * The caller's last show or dismiss wish. showDialog sets it even when show was skipped or
     * failed; dismissInternal, onDismiss and onDestroyView clear it.
     */
    private boolean showRequested;
    /**
     * Guards against a second show or dismiss. It is set right after show() and in onCreateView,
     * and cleared on dismiss and on view destruction.
     */
    private boolean isShown;

    static {
        LoggerFactory.getLogger(BaseDialogFragment.class);
    }

    /**
     * Fragment tag for show(), taken from the class's toString, e.g. "class
     * com.evveren.android.widget.dialog.ReportUserDialog", so each subclass gets its own tag.
     */
    private String getTagName() {
        return getClass().toString();
    }

    public void setCancelOnBack(boolean cancelOnBack) {
        this.cancelOnBack = cancelOnBack;
    }

    @Override
    public void onDestroyView() {
        isShown = false;
        showRequested = false;
        super.onDestroyView();
    }

    protected int getWindowAnimStyle() {
        return R.style.BaseDialogWindowAnim;
    }

    public void setTouchDismissible(boolean touchDismissible) {
        this.touchDismissible = touchDismissible;
    }

    public void dismissSelf() {
        dismissInternal();
    }

    public boolean isShowRequested() {
        return showRequested;
    }

    /**
     * Calls super.dismiss() only when canDismiss() is false and the dialog is marked shown.
     * showRequested is cleared in every case, so a later showIfRequested dismisses rather than
     * shows.
     */
    public void dismissInternal() {
        if (!canDismiss() && isShown) {
            isShown = false;
            super.dismiss();
        }

        showRequested = false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout rl = new RelativeLayout(getActivity());
        rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rl);
        dialog.getWindow().setDimAmount(0.65f);
        dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_dim_background);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //set the dialog open/close animation
        dialog.getWindow().getAttributes().windowAnimations = getWindowAnimStyle();

        // Handles only the back key's ACTION_DOWN, and only when cancelOnBack is set; that event
        // is consumed and routed to onCancelKeyPressed. Other keys, and back with the flag off,
        // return false and get the Dialog's default handling.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (cancelOnBack && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onCancelKeyPressed();
                    return true;
                }
                return false;
            }
        });

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        isShown = false;
        showRequested = false;
        super.onDismiss(dialog);
    }

    /**
     * Returns true once the FragmentManager has saved state. While it is true, showDialog and
     * dismissInternal skip their fragment transactions; subclasses may replace this check.
     */
    protected boolean canDismiss() {
        return isStateSaved();
    }

    protected void onCancelKeyPressed() {
    }

    protected void onTouchOutside() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        View contentView = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, contentView);

        // Also marks the dialog shown when its view is created without going through showDialog.
        isShown = true;

        return contentView;
    }

    public void showDialog(FragmentManager manager) {
        // Skipped while canDismiss() is true or the dialog is already shown. isShown is set right
        // after show() because the transaction commits later, so a second call in between adds no
        // second fragment. A thrown exception is printed and swallowed, and isShown stays false.
        if (!canDismiss() && !isShown) {
            try {
                show(manager, getTagName());
                isShown = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Recorded even when nothing was shown, so showIfRequested can retry.
        showRequested = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View vw = getView();
        if (vw != null) {
            // The listener sits on the root content view, so it only sees touches that child views
            // don't consume. With touchDismissible set, the first such event calls onTouchOutside
            // and then dismisses.
            vw.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (touchDismissible) {
                        onTouchOutside();
                        dismissSelf();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Replays the last recorded wish: if showRequested is true it shows through showDialog,
     * otherwise it dismisses.
     */
    public void showIfRequested(FragmentManager manager) {
        if (showRequested) {
            showDialog(manager);
        } else {
            this.dismissInternal();
        }
    }

    /**
     * Layout that onCreateView inflates and binds with ButterKnife.
     */
    protected abstract int getLayoutId();
}

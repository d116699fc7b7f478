/*
 * Dialog with no background dim that lets the user pick a gift from a four-column grid and shows
 * the user's gem balance. onViewCreated creates the adapter once and attaches it, then getTagName
 * loads the gifts: four built-in gifts come first, followed by any gifts from the app
 * configuration, or only the built-ins if that fetch fails. A gift tap reports the gift to the
 * SendGiftListener and dismisses the dialog. The recharge view's handler reports onClose and
 * dismisses. Fast double clicks are ignored in both cases.
 */
package com.evveren.android.mvp.sendGift;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldUser;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.widget.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SendGiftDialog extends BaseDialogFragment {
    /**
     * These view fields are filled by SendGiftDialog_ViewBinding.
     */
    RecyclerView mGiftsRecView;
    TextView mTvGems;

    TextView mTvRecharge;


    private GiftsAdapter giftsAdapter;
    private SendGiftListener listener;
    private Logger logger = LoggerFactory.getLogger(SendGiftDialog.class);

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_send_gift;
    }

    /**
     * Fills the grid and the gem count from two separate asynchronous fetches, which may finish in
     * either order.
     */
    private void getTagName() {

        // The local list starts with four built-in gifts, so configured gifts are appended after
        // them.
        List<AppConfigInformation.Gift> giftList = new ArrayList<>();
        giftList.add(new AppConfigInformation.Gift("joy"));
        giftList.add(new AppConfigInformation.Gift("heart"));
        giftList.add(new AppConfigInformation.Gift("clap"));
        giftList.add(new AppConfigInformation.Gift("fist"));

        AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation appInformation) {
                // Skips the update if the adapter does not exist yet or the dialog is gone. The answer
                // can come before the dialog's window is attached, while isVisible() is still false.
                if (giftsAdapter == null || !isAdded()) {
                    return;
                }

                // For example, four built-ins plus three configured gifts give seven cells, which
                // fill two rows of the four-column grid.
                giftList.addAll(appInformation.getGifts());
                giftsAdapter.setGifts(giftList);
            }

            @Override
            public void onError(String error) {
                logger.error("getAppConfigInformation error :{}", error);
                if (giftsAdapter == null || !isAdded()) {
                    return;
                }
                // If the fetch fails, the grid still shows the four built-in gifts.
                giftsAdapter.setGifts(giftList);
            }
        });

        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser oldUser) {
                // The gem count shows the user's money value as plain text.
                mTvGems.setText(String.valueOf(oldUser.getMoney()));
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            // A zero dim leaves the screen behind at full brightness; the animation style applies
            // when the window enters and leaves.
            dialog.getWindow().setDimAmount(0.f);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomAnimation;
        }

        return dialog;
    }

    /**
     * Bound to the recharge view; it calls onClose when a listener is set and always dismisses
     * unless the click is a fast double.
     */
    public void onViewClicked() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onClose();
        }
        dismissSelf();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelOnBack(false);
        setTouchDismissible(true);

        // The adapter field outlives the view, so if the view is created again, the same adapter
        // and click listener are reused.
        if (giftsAdapter == null) {
            giftsAdapter = new GiftsAdapter();
            giftsAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    // Without a listener, a gift tap neither reports a gift nor dismisses the
                    // dialog.
                    if (listener != null) {
                        // The tag holds the row's Gift, set by GiftsAdapter.onBindViewHolder.
                        AppConfigInformation.Gift gift = (AppConfigInformation.Gift) view.getTag();
                        listener.onGiftSelected(gift);
                        dismissSelf();
                    }
                }
            });
        }

        mGiftsRecView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mGiftsRecView.setAdapter(giftsAdapter);
        // Loading starts only after the adapter exists, so the fetch callbacks' adapter check
        // passes.
        getTagName();
    }

    public void setListener(SendGiftListener listener) {
        this.listener = listener;
    }

    public interface SendGiftListener {
        void onGiftSelected(AppConfigInformation.Gift gift);

        void onClose();
    }
}

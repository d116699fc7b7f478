/*
 * Shows a confirm dialog that cannot be dismissed by touch and asks whether the user joins the
 * spotlight test, then reports either answer to the backend. Confirm and cancel both go through
 * requestConfirm and differ only in the status they send. Only a successful reply updates
 * SpotlightHelper and broadcasts SpotlightTestChangedEvent. A failed call or an unsuccessful reply
 * is just logged and leaves local state untouched.
 */
package com.evveren.android.mvp.spotlight;

import com.evveren.android.R;
import com.evveren.android.data.request.SpotlightTestRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.event.SpotlightTestChangedEvent;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.SpotlightHelper;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpotlightTesterDialog extends NewStyleBaseConfirmDialog {

    private static final Logger logger = LoggerFactory.getLogger("SpotlightTesterDialog");

    public SpotlightTesterDialog() {
        // Touching outside cannot close the dialog, so the user must choose one of the two
        // buttons.
        setTouchDismissible(false);
        setTexts(R.string.shop_spotlight_test, R.string.shop_spotlight_test_desc, R.string.cancel, android.R.string.ok);
        setCallback(new NewStyleBaseConfirmDialog.ConfirmCallback() {
            @Override
            public boolean canConfirm() {
                // The request is only enqueued here, so canConfirm returns true without waiting
                // for the reply.
                requestConfirm(true);
                return true;
            }

            @Override
            public void onCancel() {
                requestConfirm(false);
            }
        });
    }

    private void requestConfirm(final boolean test) {
        logger.debug("requestConfirm : test = {}", test);
        final SpotlightTestRequest request = new SpotlightTestRequest();
        request.setToken(LoginManager.getInstance().getToken());
        // Maps the choice to the status sent: true sends 2, false sends 0.
        request.setStatus(test ? 2 : 0);
        BackendApiClient.getApiService().confirmSpotlightTest(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                logger.error("requestConfirm failed", t);
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call,
                                   Response<HttpResponse<BaseResponse>> response) {
                if (ResponseUtils.isSuccess(response)) {
                    SpotlightHelper.getInstance().confirmTester(test);
                    // Posted sticky, so a subscriber that registers after this reply still
                    // receives the latest event.
                    EventBus.getDefault().postSticky(new SpotlightTestChangedEvent());
                } else {
                    logger.error("requestConfirm failed:{}", response);
                }
            }
        });
    }
}

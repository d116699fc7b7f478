/*
 * Shows the waiting step of SMS verification and then hands off to the code input screen.
 * onViewCreated binds the views, builds a VerificationCodePagePresenter from the "type" and "data"
 * arguments and starts its request. The view callbacks then drive the screen: showState swaps the
 * Lottie tip animation and the message, and showSecurityCode replaces the container content with
 * an InputCodeFragment. A navigation step that arrives while the fragment manager's state is saved
 * is kept in pendingAction and run from onStart.
 */
package com.evveren.android.mvp.smsverify.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.evveren.android.R;
import com.evveren.android.data.SecurityCodeInfo;
import com.evveren.android.mvp.common.BaseFragment;
import com.evveren.android.mvp.smsverify.presenter.VerificationCodePagePresenter;
import com.evveren.android.mvp.smsverify.presenter.VerificationCodePresenter;
import com.evveren.android.mvp.smsverify.presenter.VerificationCodeView;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ThreadUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VerifyingFragment extends BaseFragment implements VerificationCodeView {
    private static final Logger LOG = LoggerFactory.getLogger("VerifyingFragment");
    LottieAnimationView mCodeTipsLoading;
    TextView mCodeTipsText;
    TextView mTittle;
    /**
     * Set in onViewCreated, and only when the fragment has arguments; otherwise it stays null.
     */
    VerificationCodePresenter presenter;
    /**
     * A navigation step held back while getFragmentManager().isStateSaved() is true. onStart() runs it and then clears it.
     */
    private Runnable pendingAction;

    @Override
    public void onStart() {
        super.onStart();
        // At most one stored step runs here. A later store before onStart replaces the earlier
        // one, and clearing it afterwards stops it from repeating on the next onStart.
        if (pendingAction != null) {
            ThreadUtils.runOnUiThread(pendingAction);
            pendingAction = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_verifying, container, false);
    }

    /**
     * Handle to the asset load in flight, kept so that a newer request can cancel an older one.
     */
    private Cancellable compositionRequest;

    /**
     * Parses a Lottie asset asynchronously and plays it on the tip view once it is ready; loop
     * true repeats it, as the loading state does. A null or empty name leaves the current
     * animation running.
     */
    public void playTipAnimation(String fileName, final boolean loop) {
        if (TextUtils.isEmpty(fileName)) return;
        // Cancelling the older load keeps a slow earlier asset from replacing a newer one, for
        // example the loading animation finishing after the sent one.
        if (compositionRequest != null) {
            compositionRequest.cancel();
            compositionRequest = null;
        }
        compositionRequest = LottieComposition.Factory.fromAssetFileName(mCodeTipsLoading.getContext(), fileName, composition -> {
            // unbind nulls the views when the view is destroyed, so a load that finishes
            // afterwards is dropped.
            if (mCodeTipsLoading == null) return;
            mCodeTipsLoading.loop(loop);
            mCodeTipsLoading.setComposition(composition);
            mCodeTipsLoading.playAnimation();
        });
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Back button handler set up by the binding class; it pops the top entry of the back stack.
     */
    public void onViewClicked() {
        FragmentManager supportFragmentManager = getFragmentManager();
        supportFragmentManager.popBackStack();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        mTittle.setText(ResourceUtils.getString(R.string.verify_title_prefix) + " " + ResourceUtils.getString(R.string.verify_title_subject));

        Bundle bundle = getArguments();
        // Without arguments no presenter is made and nothing is requested.
        if (bundle != null) {
            int type = bundle.getInt("type", 0);
            SecurityCodeInfo data = bundle.getParcelable("data");
            // The presenter is stored before request() so that the field is already set when
            // request() is called on it.
            setPresenter(new VerificationCodePagePresenter(this, data, type));
            presenter.request();
        }
    }

    @Override
    public void showState(VerificationCodePagePresenter.VerifyState state, int msg) {
        // Once the views are unbound, late callbacks do nothing.
        if (mCodeTipsLoading == null) return;
        // States not listed keep the current animation but still update the text below.
        switch (state) {
            case loading:
                playTipAnimation("sms_login_loading.json", true);
                break;
            case sent:
                playTipAnimation("sms_login_sent.json", false);
                break;
            case warning:
                playTipAnimation("sms_login_error.json", false);
                break;
        }
        // msg is a string resource id that ResourceUtils resolves.
        mCodeTipsText.setText(ResourceUtils.getString(msg));
    }

    @Override
    public void showSecurityCode(SecurityCodeInfo info) {
        InputCodeFragment verificationsFragment = new InputCodeFragment();
        //将服务器返回的数据data, 用Bundle传递至inputCodeFragment
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", info);
        verificationsFragment.setArguments(bundle);
        // If getFragmentManager().isStateSaved() is true, the transaction is stored and replayed from onStart(). The inner check
        // skips it if the condition still holds at that point.
        if (getFragmentManager().isStateSaved()) {
            // The stored step captures verificationsFragment, so the replay uses the same argument
            // bundle.
            pendingAction = () -> {
                if (!getFragmentManager().isStateSaved()) {
                    // The pop uses the name "onSendCodeSuccess" only when getFragmentManager().getBackStackEntryCount() is above 1,
                    // otherwise null. The new entry is always added under "onSendCodeSuccess".
                    getFragmentManager().popBackStack((getFragmentManager().getBackStackEntryCount() > 1) ? "onSendCodeSuccess" : null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getFragmentManager().beginTransaction().setCustomAnimations(2130772030,
                        2130772039,
                        2130772029,
                        2130772040)
                        .replace(R.id.fls_verifying_container, verificationsFragment)
                        .addToBackStack("onSendCodeSuccess").commitAllowingStateLoss();
                }
            };
        } else {
            // With more than one entry, this pops back to and including the "onSendCodeSuccess"
            // entry, so a new code result replaces the earlier input screen instead of stacking on
            // top of it.
            getFragmentManager().popBackStack((getFragmentManager().getBackStackEntryCount() > 1) ? "onSendCodeSuccess" : null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // commitAllowingStateLoss does not throw if state is saved before the commit runs;
            // going back from the input screen pops the "onSendCodeSuccess" entry.
            getFragmentManager().beginTransaction().setCustomAnimations(2130772030,
                2130772039,
                2130772029,
                2130772040)
                .replace(R.id.fls_verifying_container, verificationsFragment)
                .addToBackStack("onSendCodeSuccess").commitAllowingStateLoss();
        }
    }

    public void setPresenter(VerificationCodePresenter presenter) {
        this.presenter = presenter;
    }
}

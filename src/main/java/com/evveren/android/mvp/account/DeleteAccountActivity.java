/*
 * Runs the three-step deletion flow (tips, reasons, check) as fragments in one container, moving
 * forward on each step's next action and popping the back stack on back. Fragments are cached by
 * step tag. On recreation, collectFragments fills that cache from the fragment manager before the
 * first step is shown, so the restored instances are reused rather than added again. At the check
 * step, next reads the reason from the reasons fragment and passes it to the presenter. The
 * presenter's callbacks then dismiss the loading dialog and either finish the activity or show a
 * toast.
 */
package com.evveren.android.mvp.account;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class DeleteAccountActivity extends CommonActivity
        implements BaseDeleteAccountFragment.StepNavigator, DeleteAccountContract.DeleteAccountView {

    /**
     * Maps a step tag to its fragment. It is filled by collectFragments and lazily by getFragment.
     */
    private HashMap<String, BaseDeleteAccountFragment> fragments = new HashMap<>();
    /**
     * True between onSaveInstanceState and the next onResume. While it is set, showFragment
     * commits nothing, because committing after state is saved throws IllegalStateException.
     */
    private boolean stateSaved;

    protected DeleteAccountPresenter presenter;

    /**
     * After recreation the fragment manager has already restored the step fragments. Mapping them
     * back to their tags here lets getFragment return those instances instead of new ones.
     */
    private void collectFragments() {
        FragmentManager fragmentMgr = getSupportFragmentManager();
        List<Fragment> fragmentList = fragmentMgr.getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof DeleteAccountTipsFragment) {
                    fragments.put("tips", (BaseDeleteAccountFragment) fragment);
                } else if (fragment instanceof DeleteAccountReasonFragment) {
                    fragments.put("reasons", (BaseDeleteAccountFragment) fragment);
                } else if (fragment instanceof DeleteAccountFragment) {
                    fragments.put("check", (BaseDeleteAccountFragment) fragment);
                }
            }
        }
    }

    /**
     * Returns the cached fragment for the tag. Otherwise it creates one for a known tag and caches
     * it. An unknown tag yields null.
     */
    private BaseDeleteAccountFragment getFragment(String tag) {
        BaseDeleteAccountFragment fragment = fragments.get(tag);
        if (fragment != null) {
            return fragment;
        }
        switch (tag) {
            case "tips":
                fragment = new DeleteAccountTipsFragment();
                break;

            case "reasons":
                fragment = new DeleteAccountReasonFragment();
                break;

            case "check":
                fragment = new DeleteAccountFragment();
                break;
        }
        if (fragment != null) {
            fragments.put(tag, fragment);
        }
        return fragment;
    }

    protected void showFragment(String tag, boolean fromRight) {
        BaseDeleteAccountFragment nextFragment = getFragment(tag);
        // Skips a fragment that is already added. For example, after rotation collectFragments
        // maps the restored tips fragment, so showFragment("tips", false) in onCreate returns
        // here.
        if (nextFragment.isAdded() || stateSaved) {
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // The four animations are the enter and exit for this add, then the pop-enter and pop-exit
        // used when the back stack pops it.
        ft.setCustomAnimations(R.anim.partner_card_slide_in_from_right,
                R.anim.partner_card_slide_out_to_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right)
                .add(R.id.user_delete_fragment_container, nextFragment);
        // Only forward steps are pushed, so the first step is never on the back stack. Popping
        // from "reasons" removes that step and shows tips again.
        if (fromRight) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    /**
     * The loading dialog shown here is dismissed by onDeleteSuccess or onDeleteFailed. An empty
     * reason reaches onDeleteFailed at once, without a request.
     */
    protected void submitReason() {
        showLoading();
        DeleteAccountReasonFragment fragment = (DeleteAccountReasonFragment) getFragment("reasons");
        String reason = fragment.getReason();
        presenter.scheduleDelete(reason);
    }

    @Override
    public void onNext(BaseDeleteAccountFragment datingFragment) {
        // Moves tips to reasons and reasons to check. From check it submits the reason and shows
        // no further fragment.
        String tag = datingFragment.getStepName();
        switch (tag) {
            case "tips":
                tag = "reasons";
                break;

            case "reasons":
                tag = "check";
                break;

            case "check":
                submitReason();
                tag = null;
                break;
        }
        if (tag != null) {
            showFragment(tag, true);
        }
    }

    @Override
    public void onBack(BaseDeleteAccountFragment datingFragment) {
        // On the first step, back leaves the activity. On later steps, back pops the transaction
        // that added the current step.
        String tag = datingFragment.getStepName();
        switch (tag) {
            case "tips":
                finish();
                break;

            case "reasons":
            case "check":
                FragmentManager fragmentMgr = getSupportFragmentManager();
                fragmentMgr.popBackStack();
                break;
        }
    }

    @Override
    public void onClose(BaseDeleteAccountFragment datingFragment) {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_index);

        // Must run before showFragment, so that a restored tips fragment is found and not added a
        // second time.
        collectFragments();
        presenter = new DeleteAccountPresenter(this);

        showFragment("tips", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fragment transactions are allowed again once the activity has resumed.
        stateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * By this point the presenter has already logged out, opened the login screen and finished
     * this activity, so finish repeats that.
     */
    @Override
    public void onDeleteSuccess(long deleteAt) {
        dismissLoading();
        finish();
    }

    @Override
    public void onResumeSuccess() {

    }

    @Override
    public void onDeleteFailed(String reason) {
        dismissLoading();
        ToastUtil.showToast("Fail to delete account, please retry later.");
    }

    @Override
    public void onResumeFailed(String reason) {

    }

    @Override
    public void onUserFetched(OldUser user) {

    }

}

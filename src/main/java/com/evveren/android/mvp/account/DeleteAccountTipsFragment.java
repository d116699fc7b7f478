/*
 * First deletion step with a fixed layout. Its name "tips" makes back leave the flow and next open
 * the reasons step.
 */
package com.evveren.android.mvp.account;

import com.evveren.android.R;

public class DeleteAccountTipsFragment extends BaseDeleteAccountFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_delete_tips;
    }

    @Override
    public String getStepName() {
        return "tips";
    }
}

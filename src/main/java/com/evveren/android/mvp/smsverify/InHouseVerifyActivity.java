/*
 * Hosts the phone verification screens: it starts with PhoneNumberFragment in the container and
 * records the login type passed as the "login_type" extra, which VerificationCodePagePresenter
 * later requires to be inHouse.
 */
package com.evveren.android.mvp.smsverify;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.evveren.android.R;
import com.evveren.android.login.LoginType;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.mvp.smsverify.fragments.PhoneNumberFragment;

public class InHouseVerifyActivity extends CommonActivity {
    private LoginType loginType;

    public LoginType getLoginType() {
        return loginType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_house_verify);
        getSupportFragmentManager().beginTransaction().add(R.id.container, new PhoneNumberFragment(),
                "PhoneNumberFragment").commit();
        loginType = LoginType.fromValue(getIntent().getStringExtra("login_type"));
    }

    /**
     * Since super is not called, no fragment state is kept, so a recreated activity starts from
     * the fresh PhoneNumberFragment added in onCreate.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is intentionally not saved.
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set before delegating to super.onBackPressed, which may finish the
        // activity.
        overridePendingTransition(R.anim.anim_alpha_to_very_low, R.anim.anim_push_right_out);
        super.onBackPressed();
    }
}

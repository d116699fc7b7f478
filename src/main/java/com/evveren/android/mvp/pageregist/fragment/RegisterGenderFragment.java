/*
 * Handles the gender page. Tapping the male or female row stores "M" or "F", marks exactly that
 * row as selected and gives the next button its enabled look. onNextClick forwards the stored
 * gender to the presenter's showMessage, advances the page and logs analytics, but only after a
 * choice has been made. After layout, the tips icon and text align to the top or to the center,
 * depending on whether the tip wraps.
 */
package com.evveren.android.mvp.pageregist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.util.FacebookAnalytics;

public class RegisterGenderFragment extends BaseRegisterFragment {

    View mNextBtn;
    LinearLayout mSelectMale;
    LinearLayout mSelectFemale;
    TextView mTipsText;
    View mTipsIcon;

    /**
     * Null until a row is tapped; the next button checks this before moving on.
     */
    private String gender;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register_gender, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    private void selectGender(boolean isMale) {
        if (isMale) {
            gender = "M";
        } else {
            gender = "F";
        }
        // Setting both rows keeps exactly one selected, so switching from male to female clears
        // the male row.
        mSelectMale.setSelected(isMale);
        mSelectFemale.setSelected(!isMale);

        mNextBtn.setBackgroundResource(R.drawable.shape_register_btn_enabled);
    }

    public void onFemaleClick() {
        selectGender(false);
    }

    public void onMaleClick() {
        selectGender(true);
    }

    public void onNextClick() {
        // With no gender chosen, tapping next does nothing; the button's look alone does not block
        // it.
        if(!TextUtils.isEmpty(gender)){
            getPresenter().showMessage(gender);
            getPageActivity().goNextPage();
            FacebookAnalytics.getInstance().trackEventWithKeyValue("SIGNUP_PROFILE", "edit", "gender");
            DwhAnalyticUtil.getInstance().trackEvent("SIGNUP_PROFILE", "edit", "gender");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted so the line count is read after layout; the null check covers a view that was
        // unbound before the post ran.
        view.post(new Runnable() {
            @Override
            public void run() {
                if(mTipsText==null){return;}
                int lines = mTipsText.getLineCount();
                LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) mTipsIcon.getLayoutParams();
                LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) mTipsText.getLayoutParams();
                if (lines > 1) {
                    iconParams.gravity = Gravity.TOP;
                    textParams.gravity = Gravity.TOP;
                } else {
                    iconParams.gravity = Gravity.CENTER_VERTICAL;
                    textParams.gravity = Gravity.CENTER_VERTICAL;
                }
                mTipsIcon.setLayoutParams(iconParams);
                mTipsText.setLayoutParams(textParams);
            }
        });
    }
}

/*
 * Shows one user's profile card in a dialog: a square avatar as wide as the screen minus margins,
 * the name, the gender icon, the country flag and name, and the job. The values are handed in
 * through one of two factories before the dialog is shown and are kept in plain fields, not
 * arguments, so an instance the system re-creates starts with them null or zero. onCreateView
 * binds the views, wires the close and change-avatar taps, then fills the views through
 * getTagName. The change-avatar entry is decided only after LoginManager returns the current user.
 */
package com.evveren.android.mvp.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.widget.dialog.BaseDialogFragment;

import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

public class MyInfoDialog extends BaseDialogFragment {

    ImageView ivBigAvatar;
    TextView tvName;
    ImageView ivGender;
    LinearLayout llNameSpace;
    ImageView ivCountry;
    TextView tvCountry;
    LinearLayout llCountry;
    TextView tvJob;
    LinearLayout llMain;
    ImageView ivClose;
    Unbinder unbinder;
    TextView tvChangeAvatar;
    /**
     * Set only by the factories and read by getTagName; a null or empty job or country hides its
     * row.
     */
    private String firstName;
    private String avatarUrl;
    private String country;
    private String job;
    private int genderIconRes;
    private int countryFlagRes;

    private void getTagName() {
        // Example: a 1080 px wide screen where 16 dp comes to 48 px gives 1080 − 96 = 984 px for
        // both the width and the height.
        int screenWidth = ScreenUtils.getScreenWidth();
        int marginX = DensityUtils.dpToPx(16.0F);
        int realWidth = screenWidth - marginX * 2;

        // Width and height get the same value, so the avatar is square; the placeholder shows
        // while Glide loads avatarUrl.
        ViewGroup.LayoutParams lp = ivBigAvatar.getLayoutParams();
        lp.width = realWidth;
        lp.height = realWidth;
        ivBigAvatar.setLayoutParams(lp);

        com.bumptech.glide.DrawableRequestBuilder request = Glide.with(this).load(avatarUrl);
        request.dontAnimate();
        request.placeholder(R.drawable.icon_avatar_placeholder);
        request.centerCrop();
        request.into(ivBigAvatar);
        tvName.setText(firstName);
        ivGender.setImageResource(genderIconRes);
        ivCountry.setImageResource(countryFlagRes);
        tvCountry.setText(country);

        tvJob.setText(job);

        // The text is set before this check, so only visibility depends on the value; a non-empty
        // job leaves tvJob's visibility as the layout sets it.
        if (job == null || job.length() == 0) {
            tvJob.setVisibility(View.GONE);
        }

        // An empty country hides the whole llCountry row rather than only tvCountry.
        if (country == null || country.length() == 0) {
            llCountry.setVisibility(View.GONE);
        }

        // The change-avatar entry is only shown when the dialog shows the signed-in user inside MeActivity
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                // Any missing name leaves tvChangeAvatar's visibility as the layout sets it.
                if (user == null || user.getFirstName() == null || firstName == null)
                    return;
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof MeActivity) {

                    // The match compares first names only, case-sensitively through String.equals.
                    boolean isSelf = user.getFirstName().equals(firstName);

                    tvChangeAvatar.setVisibility(isSelf ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Builds the dialog from a nearby card; the gender icon comes from getGenderIconRes because
     * the card holds a gender code, not a resource id.
     */
    public static MyInfoDialog newInstanceFromCard(NearbyCardUser user) {
        MyInfoDialog fragment = new MyInfoDialog();

        fragment.firstName = user.getFirstName();
        fragment.avatarUrl = user.getAvatar();
        fragment.country = user.getCountry();
        fragment.job = user.getJob();
        fragment.genderIconRes = getGenderIconRes(user);
        fragment.countryFlagRes = user.getCountryFlag(CCApplication.getInstance());

        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone.
        unbinder.unbind();
    }

    /**
     * title fills firstName; both resource ids go straight to setImageResource in getTagName, so
     * they must name valid drawables.
     */
    public static MyInfoDialog newInstance(String title, String avatarUrl, String country, String job, int genderIconRes, int countryFlagRes) {
        MyInfoDialog fragment = new MyInfoDialog();

        fragment.firstName = title;
        fragment.avatarUrl = avatarUrl;
        fragment.country = country;
        fragment.job = job;
        fragment.genderIconRes = genderIconRes;
        fragment.countryFlagRes = countryFlagRes;

        return fragment;
    }

    public static int getGenderIconRes(NearbyCardUser user) {
        // Only "F" maps to the female icon; any other value, null included, maps to the male icon.
        return "F".equals(user.getGender()) ? R.drawable.ic_genderfemale : R.drawable.ic_gendermale;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_my_info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // These two listeners are attached with findViewById rather than through the ButterKnife
        // binding.
        rootView
                .findViewById(R.id.iv_close)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyInfoDialog.this.dismiss();
                            }
                        });

        rootView
                .findViewById(R.id.tv_change_avatar)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyInfoDialog.this.dismiss();
                                // getActivity() is read after dismiss(). The edit screen opens only inside
                                // MeActivity.
                                FragmentActivity activity = getActivity();
                                if (activity != null && activity instanceof MeActivity) {
                                    ((MeActivity) activity).showEditProfileFragment();
                                }
                            }
                        });

        // Binding must come before getTagName, which writes into the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        getTagName();
        return rootView;
    }
}

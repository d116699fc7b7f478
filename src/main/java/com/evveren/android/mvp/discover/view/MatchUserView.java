/*
 * Fills a small profile card (avatar, name, age, gender icon, country flag, city) from the first
 * user of a match's room. The constructor binds the view fields through ButterKnife, which looks
 * them up in rootView via MatchUserView_ViewBinding. bindMatch then loads the avatar with Glide
 * and sets the text and icons. destroy hides the root and drops it, after which hideView and
 * bindMatch return without touching any view.
 */
package com.evveren.android.mvp.discover.view;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OtherUserWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchUserView implements DestroyableView {

    private static final Logger logger = LoggerFactory.getLogger(MatchUserView.class);

    public interface Callback {
    }

    CircleImageView mAvatar;

    TextView        mName;

    TextView        mAge;

    ImageView       mGender;

    ImageView       mCountryFlag;

    TextView        mCountry;

    private View rootView;

    private OtherUserWrapper firstMatchUser;

    public MatchUserView(View rootView) {
        this.rootView = rootView;
        // Must run before any view field is used, since every one of them stays null until binding
        // fills it.
        ButterKnife.bind(this, rootView);
        Handler handler = new Handler();
    }

    public void hideView() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
    }

    @Override public void destroy() {
        hideView();
        rootView = null;
    }

    public void bindMatch(OldMatch oldMatch, OldUser oldUser) {
        // Only rootView and oldUser are checked, so callers must pass a non-null match that has a
        // match room.
        if (rootView == null || oldUser == null) {
            return;
        }

        this.firstMatchUser = oldMatch.getMatchRoom().getFirstMatchUserWrapper();

        // Glide is given the application context, so the load follows the application's lifecycle
        // rather than a screen's; the placeholder shows until the mini avatar arrives.
        DrawableRequestBuilder imageRequest = Glide.with(CCApplication.getInstance()).load(firstMatchUser.getMiniAvatar());
        imageRequest.dontAnimate();
        imageRequest.centerCrop();
        imageRequest.placeholder(R.drawable.ic_avatar_placeholder);
        imageRequest.into(mAvatar);

        mName.setText(firstMatchUser.getAvailableName());
        // The comma prefix lets the age read as a continuation of the name label, for example age
        // 23 is shown as ",23".
        mAge.setText("," + firstMatchUser.getAge());

        mGender.setImageResource(firstMatchUser.getGenderIconSelected());
        mCountryFlag.setImageResource(firstMatchUser.getCountryFlag(CCApplication.getInstance()));
        mCountry.setText(firstMatchUser.getCity());

        hideView();
    }

    public void setCallback(Callback callback) {
    }

}

/*
 * Shows a blurred-match page whose text names the first user of the stored match room, and whose
 * button asks a listener to remove the blur. The text is filled in onCreateView only when oldMatch
 * is set; otherwise the layout's own text stays. Button clicks reach onRemoveBlurBtnClicked
 * through the binding class.
 */
package com.evveren.android.mvp.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.OldMatch;
import com.evveren.android.util.ResourceUtils;

public class MatchBlurFragment extends DiscoverBaseFragment {

    TextView mView;
    private OldMatch oldMatch;
    private RemoveBlurListener removeBlurListener;

    public void setRemoveBlurListener(RemoveBlurListener removeBlurListener) {
        this.removeBlurListener = removeBlurListener;
    }

    /**
     * Disables the button before notifying, so repeat taps do nothing. Expects
     * setRemoveBlurListener to have been called, since the listener is used without a null check.
     */
    public void onRemoveBlurBtnClicked(View view) {
        view.setClickable(false);
        removeBlurListener.onRemoveBlur();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_match_blur, container, false);

        ButterKnife.bind(this, view);
        if (oldMatch != null) {
            mView.setText(
                    ResourceUtils.getFormattedString(R.string.match_blur_text, oldMatch.getMatchRoom()
                            .getFirstMatchUserWrapper()
                            .getAvailableName()));
        }
        return view;
    }

    @Override
    public void onPageReset() {

    }

    /**
     * Called once per button press, because the button disables itself on the first click.
     */
    public static interface RemoveBlurListener {
        void onRemoveBlur();
    }
}

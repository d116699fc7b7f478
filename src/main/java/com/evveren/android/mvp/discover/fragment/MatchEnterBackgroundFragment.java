/*
 * Shows a page saying the match went to the background, naming the first user of the stored match
 * room when oldMatch is set. Only the text view is bound, and onPageReset has nothing to reset.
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

public class MatchEnterBackgroundFragment extends DiscoverBaseFragment {
    TextView mEnterBackgroundDes;
    private OldMatch oldMatch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_match_enter_background, container, false);
        ButterKnife.bind(this, view);
        // Without oldMatch, the layout's default text is kept.
        if (oldMatch != null) {
            String defaultDesText =
                    ResourceUtils.getFormattedString(R.string.match_enter_background_des,
                            oldMatch.getMatchRoom().getFirstMatchUserWrapper().getAvailableName());
            mEnterBackgroundDes.setText(defaultDesText);
        }
        return view;
    }

    @Override
    public void onPageReset() {

    }
}

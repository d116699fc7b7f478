/*
 * Inflates the slider page layout and binds its image and description views through ButterKnife.
 * It consults presenter only when both views were bound and presenter is set.
 */
package com.evveren.android.mvp.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;

public class LoginSlidePageFragment extends Fragment {

    ImageView mImageView;
    TextView mTextDes;

    private LoginPage presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout resource that'll be returned
        View rootView = inflater.inflate(
            R.layout.fragment_slider_page, container, false);

        // Binding fills mImageView and mTextDes from rootView; without it both stay null and the
        // check below is skipped.
        ButterKnife.bind(this, rootView);

        if(mImageView != null && mTextDes != null){
            if (presenter != null) {
                presenter.getWeight();
                throw null;
            }
        }
        return rootView;
    }
}

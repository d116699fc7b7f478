/*
 * Holds the views of a free-offer popup in package-private fields, which FreePopPage_ViewBinding
 * fills on bind and clears on unbind, along with the close, buy and cancel hooks the binding
 * calls.
 */
package com.evveren.android.mvp.vipstore;

import android.widget.ImageView;
import android.widget.TextView;

public class FreePopPage {
    ImageView	mIvFreePageClose;
    ImageView	mIvFreePagePrimeBanner;
    TextView	mTvFreePageTitle;
    TextView	mTvFreePageSubtitle;
    TextView	mTvFreePageDes;
    TextView	mTvFreePageBuy;
    TextView	mTvFreePageExtraInfoTittle;
    TextView	mTvFreePageExtraInfoContent;
    public void onCloseClicked() {
        throw null;
    }

    public void onBuyClicked() {
        throw null;
    }
    public boolean isCancelable(){
        throw null;
    }
}

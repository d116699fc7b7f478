/*
 * Connects the eight FreePopPage view fields to views found by id in a source view, and routes
 * clicks on the close icon and the buy text to the page's handlers. Each lookup throws if its id
 * is missing or the view has the wrong type, so a layout that lacks any of these views fails at
 * bind time. unbind() undoes everything: it clears the fields, removes both listeners and drops
 * the target, and a second call throws.
 */
package com.evveren.android.mvp.vipstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class FreePopPage_ViewBinding implements Unbinder {
    private FreePopPage target;

    private View closeView;

    private View buyView;

    public FreePopPage_ViewBinding(final FreePopPage target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener, so the cast view and the
        // clickable view are the same object.
        view = Utils.findRequiredView(source, R.id.iv_free_page_close, "field 'mIvFreePageClose' and method 'onCloseClicked'");
        target.mIvFreePageClose = Utils.castView(view, R.id.iv_free_page_close, "field 'mIvFreePageClose'", ImageView.class);
        // The raw view is kept so that unbind() can remove its listener after the field on the
        // target has been nulled.
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
        // The remaining display-only views get a combined lookup and cast with no listener
        // attached.
        target.mIvFreePagePrimeBanner = Utils.findRequiredViewAsType(source, R.id.iv_free_page_prime_banner, "field 'mIvFreePagePrimeBanner'", ImageView.class);
        target.mTvFreePageTitle = Utils.findRequiredViewAsType(source, R.id.tv_free_page_title, "field 'mTvFreePageTitle'", TextView.class);
        target.mTvFreePageSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_free_page_subtitle, "field 'mTvFreePageSubtitle'", TextView.class);
        target.mTvFreePageDes = Utils.findRequiredViewAsType(source, R.id.tv_free_page_des, "field 'mTvFreePageDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_free_page_buy, "field 'mTvFreePageBuy' and method 'onBuyClicked'");
        target.mTvFreePageBuy = Utils.castView(view, R.id.tv_free_page_buy, "field 'mTvFreePageBuy'", TextView.class);
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyClicked();
            }
        });
        target.mTvFreePageExtraInfoTittle = Utils.findRequiredViewAsType(source, R.id.tv_free_page_extra_info_tittle, "field 'mTvFreePageExtraInfoTittle'", TextView.class);
        target.mTvFreePageExtraInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_free_page_extra_info_content, "field 'mTvFreePageExtraInfoContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the target reachable for the field clearing below after this.target
        // is set to null.
        FreePopPage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the page object drop its view references once unbound.
        target.mIvFreePageClose = null;
        target.mIvFreePagePrimeBanner = null;
        target.mTvFreePageTitle = null;
        target.mTvFreePageSubtitle = null;
        target.mTvFreePageDes = null;
        target.mTvFreePageBuy = null;
        target.mTvFreePageExtraInfoTittle = null;
        target.mTvFreePageExtraInfoContent = null;

        // Removing the listeners breaks the view-to-target link that the anonymous listeners hold
        // through the captured target.
        closeView.setOnClickListener(null);
        closeView = null;
        buyView.setOnClickListener(null);
        buyView = null;
    }
}

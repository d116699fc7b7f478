/*
 * Connects VIPStoreActivity to its layout. The constructor finds each required view by id, checks
 * its type, and stores it in the matching activity field. It also attaches click handlers for the
 * confirm, close, reclaim and close-icon views. Views that have handlers are also kept in private
 * fields so unbind can detach them. unbind sets every activity field and listener to null and
 * works only once.
 */
package com.evveren.android.mvp.vipstore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.kyleduo.switchbutton.SwitchButton;
import com.evveren.android.R;

public class VIPStoreActivity_ViewBinding implements Unbinder {
    private VIPStoreActivity target;
    /**
     * These four views received click listeners and are kept so unbind can remove them.
     */
    private View view2131298115;
    private View view2131298114;
    private View view2131298309;
    private View view2131296715;

    public VIPStoreActivity_ViewBinding(final VIPStoreActivity target, View source) {
        this.target = target;

        // This variable is reused for each view that needs both a field and a click handler.
        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mDesViewpager = Utils.findRequiredViewAsType(source, R.id.des_viewpager, "field 'mDesViewpager'", RollPagerView.class);
        target.mGetVipPrice = Utils.findRequiredViewAsType(source, R.id.get_vip_price, "field 'mGetVipPrice'", TextView.class);
        // One lookup serves both the field and the handler, and castView then checks the type.
        // DebouncingOnClickListener drops clicks that arrive before its re-enable runnable runs,
        // so a quick double tap triggers a single purchase attempt.
        view = Utils.findRequiredView(source, R.id.get_vip_confirm, "field 'mGetVipConfirm' and method 'onGetVipConfirmClicked'");
        target.mGetVipConfirm = Utils.castView(view, R.id.get_vip_confirm, "field 'mGetVipConfirm'", TextView.class);
        view2131298115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGetVipConfirmClicked();
            }
        });
        // Both the close text and the close icon below route to onGetVipCloseClicked, which goes
        // through the activity's onBackPressed logic.
        view = Utils.findRequiredView(source, R.id.get_vip_close, "field 'mGetVipClose' and method 'onGetVipCloseClicked'");
        target.mGetVipClose = Utils.castView(view, R.id.get_vip_close, "field 'mGetVipClose'", TextView.class);
        view2131298114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGetVipCloseClicked();
            }
        });
        // The required lookups throw if the id is missing from the layout or the view has another
        // type; the quoted text names the field in the error.
        target.mGetVipWrapper = Utils.findRequiredViewAsType(source, R.id.get_vip_wrapper, "field 'mGetVipWrapper'", LinearLayout.class);
        target.mReclaimWrapper = Utils.findRequiredViewAsType(source, R.id.reclaim_wrapper, "field 'mReclaimWrapper'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.reclaim_text, "field 'mReclaimText' and method 'onReclaimClicked'");
        target.mReclaimText = Utils.castView(view, R.id.reclaim_text, "field 'mReclaimText'", TextView.class);
        view2131298309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onReclaimClicked();
            }
        });
        target.mProductTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mProductTitle'", TextView.class);
        target.mProductDesc = Utils.findRequiredViewAsType(source, R.id.product_desc, "field 'mProductDesc'", TextView.class);
        target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'mSwitchBtn'", SwitchButton.class);
        target.mExtraInfoTittle = Utils.findRequiredViewAsType(source, R.id.extra_info_tittle, "field 'mExtraInfoTittle'", TextView.class);
        target.mExtraInfoContent = Utils.findRequiredViewAsType(source, R.id.extra_info_content, "field 'mExtraInfoContent'", TextView.class);
        target.mVsFreePop = Utils.findRequiredViewAsType(source, R.id.vs_free_pop, "field 'mVsFreePop'", ViewStub.class);
        target.mRvMultiProducts = Utils.findRequiredViewAsType(source, R.id.rv_multi_products, "field 'mRvMultiProducts'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onGetVipCloseClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view2131296715 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGetVipCloseClicked();
            }
        });
        target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvVipName'", TextView.class);
        target.llVipName = Utils.findRequiredViewAsType(source, R.id.ll_vip_name, "field 'llVipName'", LinearLayout.class);
        target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tvReminder'", TextView.class);
        target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'llTopContainer'", LinearLayout.class);
        target.llBottomDetailContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail_container, "field 'llBottomDetailContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VIPStoreActivity target = this.target;
        // The target is cleared first, so a second unbind throws IllegalStateException instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point every view field is null, which is why the activity's delayed callbacks
        // check for null before using a view.
        target.mTitle = null;
        target.mDesViewpager = null;
        target.mGetVipPrice = null;
        target.mGetVipConfirm = null;
        target.mGetVipClose = null;
        target.mGetVipWrapper = null;
        target.mReclaimWrapper = null;
        target.mReclaimText = null;
        target.mProductTitle = null;
        target.mProductDesc = null;
        target.mSwitchBtn = null;
        target.mExtraInfoTittle = null;
        target.mExtraInfoContent = null;
        target.mVsFreePop = null;
        target.mRvMultiProducts = null;
        target.ivClose = null;
        target.tvVipName = null;
        target.llVipName = null;
        target.tvReminder = null;
        target.llTopContainer = null;
        target.llBottomDetailContainer = null;

        view2131298115.setOnClickListener(null);
        view2131298115 = null;
        view2131298114.setOnClickListener(null);
        view2131298114 = null;
        view2131298309.setOnClickListener(null);
        view2131298309 = null;
        view2131296715.setOnClickListener(null);
        view2131296715 = null;
    }
}

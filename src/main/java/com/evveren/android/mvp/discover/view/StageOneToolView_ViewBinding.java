/*
 * Connects StageOneToolView to its layout. It finds the gender icon and text, the money text and
 * the idol wrapper. It attaches debounced click listeners to the gender option, the store entry
 * and the idol button, each calling the matching handler. The three clicked views are also stored
 * here so that unbind can remove their listeners after clearing the target's fields.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class StageOneToolView_ViewBinding implements Unbinder {
    private StageOneToolView target;

    private View genderContentView;
    private View storeView;
    private View idolView;

    public StageOneToolView_ViewBinding(final StageOneToolView target, View source) {
        this.target = target;

        View view;
        target.mGenderIcon = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'mGenderIcon'", ImageView.class);
        target.mGenderText = Utils.findRequiredViewAsType(source, R.id.tv_gender_text, "field 'mGenderText'",
                TextView.class);
        target.mMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_gem, "field 'mMoneyText'", TextView.class);
        // Each clickable view is looked up once and assigned both to the target field and to the
        // field kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_gender_option, "field 'mGenderContent' and method "
                + "'onGenderOptionClick'");
        target.mGenderContent = view;
        genderContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGenderOptionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_discover_store, "field 'llDiscoverStore' and method "
                + "'onStoreClick'");
        target.llDiscoverStore = view;
        storeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStoreClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_idol, "field 'idolButton' and method 'onIdolClick'");
        // castView checks that the idol view is an ImageView before assigning it, because the
        // target field is typed as one.
        target.idolButton = Utils.castView(view, R.id.btn_idol, "field 'idolButton'", ImageView.class);
        idolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIdolClick();
            }
        });
        target.idolWrapper = Utils.findRequiredView(source, R.id.idol_wrapper, "field 'idolWrapper'");
    }

    @Override
    public void unbind() {
        StageOneToolView target = this.target;
        // A second unbind throws here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGenderIcon = null;
        target.mGenderText = null;
        target.mMoneyText = null;
        target.mGenderContent = null;
        target.llDiscoverStore = null;
        target.idolButton = null;
        target.idolWrapper = null;

        // Listeners are removed through the saved views because the target's fields were nulled
        // above; after this, setIdolUrl and setStoreMode return early on their null checks.
        genderContentView.setOnClickListener(null);
        genderContentView = null;
        storeView.setOnClickListener(null);
        storeView = null;
        idolView.setOnClickListener(null);
        idolView = null;
    }
}

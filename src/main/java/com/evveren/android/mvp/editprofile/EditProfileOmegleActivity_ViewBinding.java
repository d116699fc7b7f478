/*
 * Connects the activity to its layout. The constructor looks up views in source, fills
 * mEditHolder, ivBack and tvSave, and attaches listeners that forward to the activity's handlers.
 * The back and save views are both fields and click targets; the avatar, age row and name row are
 * only click targets; the name field gets click, focus and text-change listeners. Each view with a
 * listener is kept in a field so unbind can detach it. unbind works once: it clears target first,
 * and a second call throws.
 */
package com.evveren.android.mvp.editprofile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class EditProfileOmegleActivity_ViewBinding implements Unbinder {
    private EditProfileOmegleActivity target;

    private View view2131296386;
    private View view2131296527;
    private TextWatcher view2131296527TextWatcher;
    private View view2131296682;
    private View view2131296998;
    private View view2131297168;
    private View view2131298365;

    public EditProfileOmegleActivity_ViewBinding(final EditProfileOmegleActivity target, View source) {
        this.target = target;

        View view;
        // Optional lookup: the field stays null when the layout has no edit_holder view, and the
        // activity checks for null before using it.
        target.mEditHolder = Utils.findOptionalViewAsType(source, R.id.edit_holder, "field 'mEditHolder'", EditText.class);


        // Required lookups throw when the view is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296682 = view;
        // Debounced listeners drop rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onSaveClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view2131298365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClicked();
            }
        });
        view2131296386 = Utils.findRequiredView(source, R.id.avatar_view, "method 'onChangeAvatarClick'");
        view2131296386.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeAvatarClick();
            }
        });
        view2131296998 = Utils.findRequiredView(source, R.id.rl_age, "method 'onChangeAgeClick'");
        view2131296998.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeAgeClick();
            }
        });
        view2131297168 = Utils.findRequiredView(source, R.id.name_layout, "method 'onNameContentClick'");
        view2131297168.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNameContentClick();
            }
        });
        // The name field shares onNameContentClick with its row and also feeds focus changes and
        // text edits to the activity.
        view = Utils.findRequiredView(source, R.id.name_edit_text, "method 'onNameContentClick', method 'onFocusChanged', and method 'onNameEdit'");
        view2131296527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNameContentClick();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The view is cast to EditText to match the parameter type of onFocusChanged.
                target.onFocusChanged(Utils.castParam(v, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), hasFocus);
            }
        });
        // Only afterTextChanged is used. It passes the whole edited text to onNameEdit after each
        // change, including text set by code.
        view2131296527TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onNameEdit(s);
            }
        };
        ((TextView) view).addTextChangedListener(view2131296527TextWatcher);
    }

    @Override
    public void unbind() {
        EditProfileOmegleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditHolder = null;
        target.ivBack = null;
        target.tvSave = null;

        view2131296682.setOnClickListener(null);
        view2131296682 = null;
        view2131298365.setOnClickListener(null);
        view2131298365 = null;
        view2131296386.setOnClickListener(null);
        view2131296386 = null;
        view2131296998.setOnClickListener(null);
        view2131296998 = null;
        view2131297168.setOnClickListener(null);
        view2131297168 = null;
        view2131296527.setOnClickListener(null);
        view2131296527.setOnFocusChangeListener(null);
        ((TextView) view2131296527).removeTextChangedListener(view2131296527TextWatcher);
        view2131296527TextWatcher = null;
        view2131296527 = null;
    }
}

/*
 * Runs an edit-profile screen in MVP style. It shows a user's avatar, first name and age, passes
 * edits to an EditProfilePresenter, and reacts to the presenter's view callbacks, such as
 * showUserDetails, showUserProfile, setSaveEnabled, showLoading and onSaveResult. Input arrives
 * through listeners that the generated binding attaches in onCreateView. The presenter is created
 * in onActivityCreated, started and stopped with the fragment, and destroyed and nulled in
 * onDestroyView. Flags such as hasUser, contentChanged, nameEmpty and nameChanged decide what
 * clicks and text edits do; hasUser stays false until showUserDetails runs, so earlier clicks and
 * name edits are ignored.
 */
package com.evveren.android.mvp.editprofile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.data.AbstractUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.BaseFragment;
import com.evveren.android.mvp.me.MeActivity;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.NetworkUtil;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ToastUtils;
import com.evveren.android.view.CustomTitleView;
import com.evveren.android.widget.circleloadingview.LoadingView;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;
import com.evveren.android.widget.dialog.PictureSelectDialog;
import com.evveren.android.widget.picker.NumberPickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EditProfileFragment extends BaseFragment implements EditProfileView, CustomTitleView.NavigationListener {
    private static final Logger LOG = LoggerFactory.getLogger(EditProfileFragment.class);

    private LinearLayout nameContainer;
    public EditText nameEdit;
    /**
     * Set by showUserProfile. When true, the name is edited in nameEdit; otherwise the read-only
     * nameText is shown and clicks show the not-changeable hint.
     */
    private boolean nameEditable;
    private TextView nameText;
    private View nameUnderline;
    private TextView ageText;
    private View ageUnderline;
    TextView tvSave;
    public EditProfilePresenter presenter;

    /**
     * Becomes true only in showUserDetails, which is also where agePicker is built, so the hasUser
     * checks keep clicks from reaching a null picker.
     */
    private boolean hasUser;
    /**
     * Written only by setSaveEnabled; onRightClicked does nothing while it is false.
     */
    private boolean contentChanged;
    private MeActivity meActivity;
    private View rootView;
    private boolean ageEditable;
    private TextView nameHintText;
    private TextView ageHintText;

    private String originalName;
    private int originalAge;
    /**
     * Set when the trimmed name is empty. While set, gaining focus does not open the keyboard and
     * losing focus keeps the error underline.
     */
    private boolean nameEmpty;
    /**
     * Whether the trimmed text differs from originalName; when true, losing focus leaves the
     * underline colour as it is.
     */
    private boolean nameChanged;
    /**
     * Starts true so the first afterTextChanged, which comes from nameEdit.setText in
     * showUserDetails, updates the presenter but shows no hint or error.
     */
    private boolean ignoreNextNameEdit = true;

    private CircleImageView avatarView;

    /**
     * Filled by the binding from cursor_holder; hideSoftInput moves focus here before it closes
     * the keyboard.
     */
    public EditText mEditHolder;

    private Dialog loadingDialog;
    ImageView ivBack;
    private NumberPickerDialog agePicker;
    private ExitConfirmDialog confirmDialog;
    private PictureSelectDialog pictureSelectDialog;
    /**
     * Temp file from onActivityCreated that is handed to the picture dialog. It stays null if
     * creating it throws.
     */
    public File pictureFile;
    private File tempPhotoFile;
    /**
     * Set only through newInstance. When non-empty, a successful save is tracked under this value
     * and passed to presenter.updatePcGirlState.
     */
    private String sourceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.bind runs the binding class, which fills mEditHolder, ivBack and tvSave and
        // attaches the listeners. bindViews then looks up the remaining views by id, and the
        // presenter callbacks need those views to be set.
        rootView = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        ButterKnife.bind(this, rootView);
        bindViews();
        return rootView;
    }

    private void bindViews() {
        avatarView = rootView.findViewById(R.id.avatar_view);
        RelativeLayout relativeLayout = rootView.findViewById(R.id.ll_avatar_area);
        TextView textView = rootView.findViewById(R.id.tv_edit_name_holder);
        nameEdit = rootView.findViewById(R.id.name_edit);
        nameText = rootView.findViewById(R.id.tv_name);
        nameContainer = rootView.findViewById(R.id.name_container_layout);
        nameUnderline = rootView.findViewById(R.id.view__name_line);
        nameHintText = rootView.findViewById(R.id.tv_invalid_name);
        ageHintText = rootView.findViewById(R.id.tv_invalid_age);
        ageText = rootView.findViewById(R.id.tv_register_age);
        ageUnderline = rootView.findViewById(R.id.view_age_line);
        LoadingView loadingView = rootView.findViewById(R.id.pb_saving);
        ImageView avatarIcon = rootView.findViewById(R.id.change_avatar_layout);
    }

    /**
     * Stores the caller's source tag, which is used for logging and for tracking after a
     * successful save.
     */
    public static EditProfileFragment newInstance(String source) {
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.sourceType = source;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is built here, once the activity exists. onStart calls it, so onStart
        // depends on this step having run first.
        presenter = new EditProfilePresenter(getActivity(), this);
        presenter.init();
        LOG.debug("enter edit profile type:{}", sourceType);

        // Creates two JPEG temp files in the app's external pictures directory. If creation
        // throws, the file that failed and any created after it stay null.
        File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            tempPhotoFile = File.createTempFile("destination", ".jpeg", dir);
            pictureFile = File.createTempFile("destination", ".jpeg", dir);
        } catch (IOException e) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // The presenter is stopped before super.onStop, mirroring onStart, where it starts after
        // super.
        presenter.onStop();
        super.onStop();
    }

    public void onBackClick() {
        onLeftClicked();
    }

    /**
     * Save path. It returns silently unless setSaveEnabled(true) has set contentChanged. With no
     * network it shows a toast and stops; otherwise it hands off to presenter.confirm().
     */
    @Override
    public void onRightClicked() {
        if (!contentChanged) {
            LOG.debug("onRightBtnClicked contentChanged = " + contentChanged);
            return;
        }
        if (NetworkUtil.getNetworkType(getActivity()) == NetworkUtil.NETWORK_NONE) {
            ToastUtils.showLongToast(R.layout.toast_network_unavailable);
            return;
        }
        presenter.confirm();
    }

    @Override
    public void onDestroyView() {
        // After this the presenter is null, which is why the age picker's selection callback
        // checks it for null.
        presenter.destroy();
        presenter = null;
        super.onDestroyView();
    }

    public void onSaveClicked() {
        onRightClicked();
    }

    /**
     * Opens the picture chooser and drops the name keyboard so it is not left open behind the
     * dialog.
     */
    public void onChangeAvatarClick() {
        getPictureSelectDialog().showDialog(getFragmentManager());
        hideNameKeyboard();
    }

    /**
     * Created on first use and given pictureFile as its photo file; later calls return the same
     * dialog.
     */
    public PictureSelectDialog getPictureSelectDialog() {
        if (pictureSelectDialog == null) {
            pictureSelectDialog = new PictureSelectDialog();
            pictureSelectDialog.setPhotoFile(pictureFile);
        }
        return pictureSelectDialog;
    }

    /**
     * Shows the loading dialog and starts the save right away. The dialog is only created in
     * showUserDetails, so before that only the save runs.
     */
    @Override
    public void showLoading() {
        showLoadingDialog();
        presenter.saveProfile();
    }

    /**
     * Returns a fresh JPEG temp file. On IOException it falls back to tempPhotoFile from
     * onActivityCreated, which may itself be null.
     */
    public File createTempImageFile() {
        File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            return File.createTempFile("destination", ".jpeg", dir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this.tempPhotoFile;
    }


    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onRequestFailed() {
        dismissLoadingDialog();
        ToastUtils.showShortToast(R.string.request_failed_retry);
    }

    @Override
    public void navigateBack() {
        meActivity.hideEditProfileFragment();
    }

    private void hideNameKeyboard() {
        if (nameEdit == null) {
            return;
        }
        hideSoftInput(nameEdit.getWindowToken());
    }

    /**
     * Maps state codes to underline colours: 0 normal, 1 active, 2 the hint colour used for the
     * "not changeable" and "changed" notes, and 3 error. Any other value leaves the colour
     * unchanged.
     */
    private void setUnderlineState(View underline, int state) {
        switch (state) {
            case 0:
                underline.setBackgroundColor(ResourceUtils.getColor(R.color.edit_underline_normal));
                break;
            case 1:
                //active
                underline.setBackgroundColor(ResourceUtils.getColor(R.color.edit_text_active));
                break;
            case 2:
                underline.setBackgroundColor(ResourceUtils.getColor(R.color.register_divider_selected));
                break;
            case 3:
                //error
                underline.setBackgroundColor(ResourceUtils.getColor(R.color.text_error_red));
                break;
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }

    /**
     * A null token means there is nothing to hide. When the holder field is bound, focus moves to
     * it before the keyboard is hidden.
     */
    private void hideSoftInput(IBinder binder) {
        if (binder != null) {
            if (mEditHolder != null) {
                mEditHolder.requestFocus();
            }
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onLeftClicked() {
        // The back icon and the title bar's left button both end up here; the presenter decides
        // what follows.
        presenter.checkChanges();
    }

    /**
     * Marks the name as empty, shows the red hint and disables the save button. Only a later
     * setSaveEnabled call turns the button back on.
     */
    private void showNameEmptyError() {
        if (nameHintText == null || nameUnderline == null) {
            return;
        }
        nameEmpty = true;
        nameHintText.setText(ResourceUtils.getString(R.string.name_empty_error));
        nameHintText.setTextColor(ResourceUtils.getColor(R.color.text_error_red));
        setUnderlineState(nameUnderline, 3);
        tvSave.setEnabled(false);
    }

    /**
     * Shows the edit field again with the invalid-name hint. Unlike the empty error, it does not
     * set nameEmpty or disable save.
     */
    @Override
    public void showNameError() {
        nameEdit.setVisibility(View.VISIBLE);
        nameHintText.setTextColor(ResourceUtils.getColor(R.color.text_error_red));
        nameHintText.setText(
                ResourceUtils.getString(R.string.name_invalid));
        setUnderlineState(nameUnderline, 3);
    }

    /**
     * Editable names get focus and the keyboard. Otherwise the read-only label replaces the edit
     * field, together with the not-changeable hint in state-2 colour.
     */
    public void onNameContentClick() {
        if (!hasUser) {
            return;
        }
        if (nameEditable) {
            focusNameEdit();
        } else {
            nameText.setTextColor(ResourceUtils.getColor(R.color.edit_underline_normal));
            nameHintText.setVisibility(View.VISIBLE);
            nameHintText.setText(ResourceUtils.getString(R.string.name_not_changeable));
            nameHintText.setTextColor(ResourceUtils.getColor(R.color.register_divider_selected));
            setUnderlineState(nameUnderline, 2);
            nameEdit.setVisibility(View.GONE);
            nameText.setVisibility(View.VISIBLE);
        }
    }

    private void focusNameEdit() {
        if (nameEdit == null) {
            return;
        }
        nameEdit.setFocusable(true);
        nameEdit.setFocusableInTouchMode(true);
        nameEdit.requestFocus();
        // Asks the window to keep the soft keyboard visible while this field has focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void onChangeAgeClick() {
        LOG.debug("onChangeAgeClick");
        if (!hasUser) {
            return;
        }
        if (ageEditable) {
            hideNameKeyboard();
            agePicker.show();
        } else {
            ageText.setTextColor(ResourceUtils.getColor(R.color.edit_underline_normal));
            ageHintText.setVisibility(View.VISIBLE);
            ageHintText.setText(ResourceUtils.getString(R.string.age_not_changeable));
            ageHintText.setTextColor(ResourceUtils.getColor(R.color.register_divider_selected));
            setUnderlineState(ageUnderline, 2);
        }
    }

    /**
     * Runs after every text change. Example: originalName "Ann" and text " Ann " trim to equal
     * values, so nameChanged is false. setFirstName always runs, even on the ignored first edit.
     * Empty text shows the error. Non-empty text hides the hint and sets the active underline,
     * unless the presenter reports the name as changed on an editable profile; then the
     * change-once hint is shown in state-2 colour instead.
     */
    public void onNameEdit(Editable s) {
        if (!hasUser) {
            return;
        }
        String name = s.toString().trim();
        nameChanged = !name.equals(originalName);
        presenter.setFirstName(name);
        // Consumes the one-time skip, so every later edit shows hints and errors.
        if (ignoreNextNameEdit) {
            ignoreNextNameEdit = false;
            return;
        }
        nameHintText.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(name)) {
            showNameEmptyError();
        } else {
            nameEmpty = false;
            nameHintText.setVisibility(View.GONE);
            setUnderlineState(nameUnderline, 1);
            if (presenter.isNameChanged() && nameEditable) {
                nameHintText.setVisibility(View.VISIBLE);
                nameHintText.setText(ResourceUtils.getString(R.string.name_change_once_hint));
                nameHintText.setTextColor(ResourceUtils.getColor(R.color.register_divider_selected));
                setUnderlineState(nameUnderline, 2);
            }
        }
    }

    /**
     * On focus gain, unless the name is empty, it forces the keyboard open, marks the container
     * selected, sets the active underline and hides the hint. On loss it hides the keyboard, and
     * resets the underline only when the name is neither empty nor changed, so error and changed
     * colours stay.
     */
    public void onFocusChanged(EditText editText, boolean focused) {
        Activity activity = getActivity();
        getContext();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (focused) {
            if (nameEmpty) {
                return;
            }
            boolean result = imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            LOG.debug("show keyboard {}", result);
            if (editText.getId() == R.id.name_edit) {
                nameContainer.setSelected(true);
                setUnderlineState(nameUnderline, 1);
            }
            nameHintText.setVisibility(View.GONE);
        } else {
            boolean result = imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            LOG.debug("hide keyboard {}", result);
            if (editText.getId() == R.id.name_edit && !nameEmpty && !nameChanged) {
                setUnderlineState(nameUnderline, 0);
            }
        }
    }

    /**
     * Closes the name keyboard before the confirm dialog opens.
     */
    @Override
    public void showExitDialog() {
        Activity activity = getActivity();
        Context context = getContext();
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        getConfirmDialog().showDialog(getFragmentManager());
    }

    public void setMeActivity(MeActivity meActivity) {
        this.meActivity = meActivity;
    }

    /**
     * Built once. Confirming closes the edit screen through meActivity and returns true;
     * cancelling does nothing and leaves the user on this screen.
     */
    private ExitConfirmDialog getConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ExitConfirmDialog();
            confirmDialog.setCallback(new NewStyleBaseConfirmDialog.ConfirmCallback() {
                @Override
                public boolean canConfirm() {
                    meActivity.hideEditProfileFragment();
                    return true;
                }

                @Override
                public void onCancel() {

                }
            });
        }
        return confirmDialog;
    }

    /**
     * Sets hasUser, builds the loading dialog, loads the mini avatar with the default placeholder,
     * fills in name and age, and builds the age picker.
     */
    @Override
    public void showUserDetails(OldUser user) {
        hasUser = true;
        loadingDialog = DialogFactory.getInstance().createLoadingDialog(getActivity());
        DrawableRequestBuilder requestBuilder = Glide.with(this).load(user.getMiniAvatar());
        requestBuilder.dontAnimate();
        requestBuilder.centerCrop();
        requestBuilder.placeholder(AbstractUser.getDefaultAvatar());
        requestBuilder.into(avatarView);

        int age = user.getAge();
        originalAge = age;
        nameEdit.setText(user.getFirstName());
        ageText.setText(String.valueOf(age));

        // Only the picker's starting value is clamped into 13..99. For example, age 10 shows 10 in
        // ageText while the picker opens at 18.
        if (age < 13 || age > 99) {
            age = 18;
        }
        // A confirmed pick is parsed and sent to the presenter, then shown in ageText. Comparing
        // it with originalAge decides whether the changed hint appears.
        agePicker = new NumberPickerDialog(getContext(), new NumberPickerDialog.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(Object object) {
                if (presenter == null || ageText == null) {
                    return;
                }
                int age = Integer.parseInt(object.toString());
                presenter.setAge(age);
                ageText.setText(object.toString());

                if (age == originalAge) {
                    resetAgeHint();
                } else {
                    showAgeChangedHint();
                }
            }
        }, 13, 99, age);
        agePicker.setCyclic(true);
        // Updates the hint live while the user scrolls; only onNumberSelected passes the age on to
        // the presenter.
        agePicker.setOnNumberChangedListener(new NumberPickerDialog.OnNumberChangedListener() {
            @Override
            public void onNumberChanged(int age) {
                if (age == originalAge) {
                    resetAgeHint();
                } else {
                    showAgeChangedHint();
                }
            }
        });
    }

    /**
     * INVISIBLE keeps the hint's layout space, so the rows do not shift when it toggles.
     */
    private void resetAgeHint() {
        ageHintText.setVisibility(View.INVISIBLE);
        ageHintText.setTextColor(ResourceUtils.getColor(R.color.register_divider_selected));
        setUnderlineState(ageUnderline, 1);
    }

    private void showAgeChangedHint() {
        ageHintText.setVisibility(View.VISIBLE);
        ageHintText.setTextColor(ResourceUtils.getColor(R.color.register_divider_selected));
        setUnderlineState(ageUnderline, 2);
    }

    private void showLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.show();
    }

    /**
     * Records which fields can be edited and shows the name either in the edit field or in the
     * read-only label.
     */
    @Override
    public void showUserProfile(OldUser user, boolean nameEditable, boolean ageEditable) {
        this.ageEditable = ageEditable;
        this.nameEditable = nameEditable;
        if (this.nameEditable) {
            // originalName is only set here. Until then nameChanged compares against null, so it
            // is true for any text.
            originalName = user.getFirstName();
            nameEdit.setText(user.getFirstName());
            nameEdit.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.GONE);
            nameHintText.setVisibility(View.GONE);
            setUnderlineState(nameUnderline, 0);
        } else {
            nameEdit.setVisibility(View.GONE);
            nameText.setText(user.getFirstName());
            nameText.setVisibility(View.VISIBLE);
        }

        if (this.ageEditable) {
            ageText.setTextColor(ResourceUtils.getColor(R.color.edit_text_active));
        } else {
            ageText.setTextColor(ResourceUtils.getColor(R.color.edit_text_active));
        }

    }

    /**
     * Shows a locally picked image in the avatar view, using the app's placeholder drawable while
     * it loads.
     */
    public void showAvatarFromFile(File file) {
        LOG.debug("showAvatarFromFile file = " + file.getAbsolutePath());
        DrawableRequestBuilder requestBuilder = Glide.with(this).load(file);
        requestBuilder.dontAnimate();
        requestBuilder.centerCrop();
        requestBuilder.placeholder(R.drawable.ic_avatar_placeholder);
        requestBuilder.into(avatarView);
    }

    /**
     * Switches to a read-only name. It also clears ageEditable, so a later age click shows the
     * not-changeable hint instead of the picker.
     */
    @Override
    public void showNameDisplay(OldUser user) {
        ageEditable = false;
        nameEdit.setVisibility(View.GONE);
        nameText.setVisibility(View.VISIBLE);
        nameText.setText(user.getFirstName());
        ageText.setTextColor(ResourceUtils.getColor(R.color.edit_text_active));
        nameHintText.setText(ResourceUtils.getString(R.string.name_not_changeable));
        setUnderlineState(nameUnderline, 2);
    }

    /**
     * Keeps the save button's enabled state and the onRightClicked guard in step.
     */
    @Override
    public void setSaveEnabled(boolean enable) {
        contentChanged = enable;
        tvSave.setEnabled(contentChanged);
    }

    /**
     * Always closes the loading dialog. A failure shows nothing more. On success with a source
     * tag, it sends the event to two analytics trackers and to the presenter, then closes the edit
     * screen and refreshes the Me screen if an activity was set.
     */
    @Override
    public void onSaveResult(boolean result) {
        dismissLoadingDialog();
        if (result) {
            if (!TextUtils.isEmpty(sourceType)) {
                FacebookAnalytics.getInstance().trackEventWithKeyValue(
                        "UPDATE_PROFILE", "source",
                        sourceType);
                DwhAnalyticUtil.getInstance().trackEvent(
                        "UPDATE_PROFILE", "source",
                        sourceType);
                presenter.updatePcGirlState(sourceType);
            }
            if (meActivity != null) {
                meActivity.hideEditProfileFragment();
                meActivity.refreshMeFragment();
            }
        }
    }
}

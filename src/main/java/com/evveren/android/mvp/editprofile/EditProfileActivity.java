/*
 * Runs the profile editing screen: a photo grid, name, age, work, education and introduction
 * fields, and two switches, each wired to a presenter created in onCreate. The activity acts as
 * the view: it forwards text edits, clicks, switch changes, activity results and lifecycle calls
 * to the presenter, and the presenter calls back into the view methods here to show data, errors
 * and upload progress. Most input handlers return early until showUserDetails sets userLoaded. The
 * uploadingPhotos flag blocks the title's right button while an upload runs, and stateSaved is set
 * between onSaveInstanceState and the next onResume. Every field divider is colored through
 * setSeparatorState using four numeric codes.
 */
package com.evveren.android.mvp.editprofile;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.conversation.InstagramSync;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.mvp.editprofile.PhotoGrids.PhotoGridView;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.view.CustomTitleView;
import com.evveren.android.widget.dialog.ChangAvatarChooseDialog;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;
import com.evveren.android.widget.picker.NumberPickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EditProfileActivity extends CommonActivity implements EditPhotoView,
    CustomTitleView.NavigationListener {

  private static final Logger logger = LoggerFactory.getLogger(EditProfileActivity.class);
  /**
   * From onCreate onward these view fields are dereferenced directly; only mPhotosView is
   * null-checked, and only in getSelectedPhotos, showPhotoPreview and onActivityResult.
   */
  CustomTitleView editProfileTitle;
  TextView mAgeViolationView;
  View mEditEducationContent;
  View mEditEducationSeparateLine;
  View mEditInsWrapper;
  View mEditIntroductionContent;
  View mEditIntroductionSeparateLine;
  View mEditNameContent;
  View mEditNameSeparateLine;
  View mEditWorkContent;
  View mEditWorkSeparateLine;
  View mEducationViolationView;
  TextView mIntroductionCount;
  View mIntroductionViolationView;
  TextView mNameViolationView;
  View mNoAgeView;
  View mNoDistanceView;
  View mPcGirlTips;
  PhotoGridView mPhotosView;
  View mPictureUploadContent;
  TextView mPictureUploadCount;
  TextView mProfileAge;
  EditText mProfileEducation;
  TextView mProfileIns;
  EditText mProfileIntroduction;
  EditText mProfileName;
  TextView mProfileShowName;
  EditText mProfileWork;
  View mRootView;
  SwitchButton mScNoAge;
  SwitchButton mScNoDistance;
  View mUploadFailedView;
  ProgressBar mUploadProgress;
  View mWorkViolationView;
  /**
   * Set by showUserProfile and cleared by showNameDisplay. When it is false, onChangeAgeClick
   * shows the age violation line instead of the picker.
   */
  private boolean ageEditable;
  private ChangAvatarChooseDialog avatarChooseDialog;
  private NoTitleConfirmDialog discardDialog;
  /**
   * The first onNameEdit after loading clears this flag. That call still passes the name to the
   * presenter but shows no notice line; later calls do.
   */
  private boolean initialNameEdit = true;
  private ExitConfirmDialog exitDialog;
  private Dialog profileLoadingDialog;
  private EditPhotoActions presenter;
  /**
   * Callbacks from the photo grid: an add tap opens the photo selector for that slot, and a
   * single-item tap opens the avatar dialog. After a change, the presenter refreshes and receives
   * the current photo list.
   */
  private PhotoGridView.PhotoGridCallback photoGridsCallback = new PhotoGridView.PhotoGridCallback() {
    @Override
    public void onAddClick(int position) {
      IntentNavigator.openPhotoSelector(EditProfileActivity.this, position);
    }

    @Override
    public void onSingleItemClick() {
      getAvatarChooseDialog()
          .showDialog(EditProfileActivity.this.getSupportFragmentManager());
    }

    @Override
    public void onPhotosChanged() {
      // presenter is null after onDestroy, so a late grid callback does nothing.
      if (presenter != null) {
        presenter.refreshPhotos();
        presenter.showPhotoList(getSelectedPhotos());
      }
    }
  };
  private NumberPickerDialog agePicker;
  /**
   * Holds the nameEditable flag from showUserProfile. onNameContentClick shows its prompt only
   * when this is false.
   */
  private boolean nameLocked;
  /**
   * Set when the avatar dialog's change option opens the selector. The next successful 115 result
   * then replaces the grid instead of appending to it, and the flag is cleared.
   */
  private boolean pendingAddPhotos;
  /**
   * Read from the "SOURCE_TYPE" intent extra. A non-empty value is reported to analytics after a
   * successful save.
   */
  private String sourceType;
  /**
   * True from onSaveInstanceState until the next onResume. While it is true, navigateBack skips
   * super.onBackPressed, and the avatar dialog's shouldInterceptBack returns true.
   */
  private boolean stateSaved;
  /**
   * Set by showPhotos. Cleared by showAddPhotoButton, hidePhotoPicker, hideLoading and
   * showUploadedPhotos; onRightClicked ignores taps while it is set.
   */
  private boolean uploadingPhotos;
  private boolean userLoaded;

  /**
   * Built once and then reused. Confirming calls presenter.dismissPhotoPicker and leaves the
   * activity open.
   */
  private NoTitleConfirmDialog getDiscardDialog() {
    if (discardDialog == null) {
      discardDialog = new NoTitleConfirmDialog();
      discardDialog.setCallback(new NewStyleBaseConfirmDialog.ConfirmCallback() {
        @Override
        public void onCancel() {
        }

        @Override
        public boolean canConfirm() {
          if (presenter != null) {
            presenter.dismissPhotoPicker();
          }
          return true;
        }
      });
    }
    return discardDialog;
  }

  /**
   * Built once and then reused. Confirming is the path that actually leaves the screen.
   */
  private ExitConfirmDialog getExitDialog() {
    if (exitDialog == null) {
      exitDialog = new ExitConfirmDialog();
      exitDialog.setCallback(new NewStyleBaseConfirmDialog.ConfirmCallback() {
        @Override
        public void onCancel() {
        }

        @Override
        public boolean canConfirm() {
          // Calls CommonActivity's onBackPressed directly. This class's override only forwards to
          // presenter.showPhotoPicker, so calling it here would not leave the screen.
          EditProfileActivity.super.onBackPressed();
          return true;
        }
      });
    }
    return exitDialog;
  }

  @Override
  public void showNameError() {
    mNameViolationView.setVisibility(View.VISIBLE);
    mNameViolationView.setTextColor(ResourceUtils.getColor(R.color.label_error));
    mNameViolationView.setText(ResourceUtils.getString(R.string.name_violation));
    // Code 2 paints the name divider in the error color.
    setSeparatorState(mEditNameSeparateLine, 2);
  }

  @Override
  public void hidePhotoGrid() {
    getDiscardDialog().showDialog(getSupportFragmentManager());
  }

  /**
   * Hides the upload progress row, resets the bar's max to 0 and ends the uploading state, so the
   * right button works again.
   */
  @Override
  public void showAddPhotoButton() {
    mPictureUploadContent.setVisibility(View.GONE);
    mUploadProgress.setMax(0);
    uploadingPhotos = false;
  }

  @Override
  public void hideAddPhotoButton() {
    mEducationViolationView.setVisibility(View.VISIBLE);
    setSeparatorState(mEditEducationSeparateLine, 2);
  }

  @Override
  public void hidePhotoPicker() {
    uploadingPhotos = false;
    mPictureUploadContent.setVisibility(View.GONE);
    mUploadProgress.setMax(0);
    // The cast selects the MediaItem overload of addPhoto for the null argument.
    mPhotosView.addPhoto((MediaItem) null);
    mUploadFailedView.setVisibility(View.VISIBLE);
    profileLoadingDialog.dismiss();
  }

  @Override
  public void navigateBack() {
    // Once instance state is saved, the back navigation is dropped rather than performed.
    if (isStateSaved()) {
      return;
    }
    super.onBackPressed();
  }

  /**
   * Only a loaded profile with nameLocked false shows the red prompt. The divider stays at code 0,
   * the normal color.
   */
  public void onNameContentClick() {
    if (!userLoaded) {
      return;
    }
    if (!nameLocked) {
      mNameViolationView.setVisibility(View.VISIBLE);
      mNameViolationView.setText(ResourceUtils.getString(R.string.please_edit_name));
      mNameViolationView.setTextColor(ResourceUtils.getColor(R.color.label_error));
      this.setSeparatorState(this.mEditNameSeparateLine, 0);
    }
  }

  /**
   * Gaining focus forces the keyboard open, marks the field's container selected and paints its
   * divider with code 1. Losing focus hides the keyboard and restores code 0.
   */
  public void onFocusChanged(EditText editText, boolean hasFocus) {
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
        INPUT_METHOD_SERVICE);
    if (hasFocus) {
      boolean shown = inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
      logger.debug("show keyboard {}", shown);
      if (editText.getId() == R.id.et_edit_profile_name) {
        mEditNameContent.setSelected(true);
        setSeparatorState(mEditNameSeparateLine, 1);
      } else if (editText.getId() == R.id.et_edit_profile_work) {
        mWorkViolationView.setVisibility(View.GONE);
        mEditWorkContent.setSelected(true);
        setSeparatorState(mEditWorkSeparateLine, 1);
      } else if (editText.getId() == R.id.et_edit_profile_education) {
        mEducationViolationView.setVisibility(View.GONE);
        mEditEducationContent.setSelected(true);
        setSeparatorState(mEditEducationSeparateLine, 1);
      } else if (editText.getId() == R.id.et_edit_profile_introduction) {
        // INVISIBLE keeps the introduction violation line's space, so the layout below does not
        // shift; the other fields use GONE.
        mIntroductionViolationView.setVisibility(View.INVISIBLE);
        mEditIntroductionContent.setSelected(true);
        setSeparatorState(mEditIntroductionSeparateLine, 1);
      }
      // Runs whichever field gained focus: it clears the upload-failure, age and name violation
      // lines.
      mUploadFailedView.setVisibility(View.GONE);
      mAgeViolationView.setVisibility(View.GONE);
      mNameViolationView.setVisibility(View.GONE);
    } else {
      boolean hidden = inputMethodManager
          .hideSoftInputFromWindow(editText.getWindowToken(), 0);
      logger.debug("hide keyboard {}", hidden);
      if (editText.getId() == R.id.et_edit_profile_name) {
        mEditNameContent.setSelected(false);
        setSeparatorState(mEditNameSeparateLine, 0);
      } else if (editText.getId() == R.id.et_edit_profile_work) {
        mEditWorkContent.setSelected(false);
        setSeparatorState(mEditWorkSeparateLine, 0);
      } else if (editText.getId() == R.id.et_edit_profile_education) {
        mEditEducationContent.setSelected(false);
        setSeparatorState(mEditEducationSeparateLine, 0);
      } else if (editText.getId() == R.id.et_edit_profile_introduction) {
        mEditIntroductionContent.setSelected(false);
        setSeparatorState(mEditIntroductionSeparateLine, 0);
      }

    }
  }

  public void onInsContentClick() {
    InputMethodManager inputMethodManager = (InputMethodManager) EditProfileActivity.this
        .getSystemService(INPUT_METHOD_SERVICE);
    // The name field's window token is used to hide the keyboard regardless of which field has it.
    inputMethodManager
        .hideSoftInputFromWindow(EditProfileActivity.this.mProfileName.getWindowToken(),
            0);
    // presenter.clearPhotos runs only once the user is loaded and ClickUtils.isFastClick returns
    // false.
    if (userLoaded && !ClickUtils.isFastClick()) {
      presenter.clearPhotos();
    }
  }

  @Override
  public void showAvatarUrl(String uri) {
    // Request code 116 matches the branch in onActivityResult that parses the returned data URI
    // with InstagramSync.parseAuthCode.
    IntentNavigator.openWebViewForResult(this, uri, "", 116);
  }

  public void onIntroductionEdit(Editable editable) {
    if (!userLoaded) {
      return;
    }
    mIntroductionViolationView.setVisibility(View.INVISIBLE);
    String introduction = editable.toString().trim();
    // The counter shows the trimmed length; for example, "  hi  " becomes "hi" and shows "2/150".
    String summary = introduction.length() + "/150";
    mIntroductionCount.setText(summary);
    presenter.showAvatarUrl(introduction);
    setSeparatorState(mEditIntroductionSeparateLine, 0);
  }

  /**
   * Each call passes the trimmed name to the presenter. After the first call, an empty name shows
   * the empty-name error with code 2; any other name shows a warning with code 3.
   */
  public void onNameEdit(Editable editable) {
    if (!userLoaded) {
      return;
    }
    String name = editable.toString().trim();
    presenter.showErrorMessage(name);
    if (initialNameEdit) {
      initialNameEdit = false;
    } else {
      mNameViolationView.setVisibility(View.VISIBLE);
      if (TextUtils.isEmpty(name)) {
        mNameViolationView.setText(ResourceUtils.getString(R.string.empty_name));
        mNameViolationView.setTextColor(ResourceUtils.getColor(R.color.label_error));
        setSeparatorState(mEditNameSeparateLine, 2);
        return;
      }
      mNameViolationView.setText(ResourceUtils.getString(R.string.please_notice));
      mNameViolationView.setTextColor(ResourceUtils.getColor(R.color.label_warning));
      setSeparatorState(mEditNameSeparateLine, 3);
    }
  }

  @Override
  public List<MediaItem> getSelectedPhotos() {
    if (mPhotosView == null) {
      // Before the grid is bound, an empty list is returned instead of null.
      return new ArrayList<>();
    }
    return mPhotosView.getPhotoList();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    logger
        .debug("onActivityResult requestCode:{}, resultCode:{}, data:{}", requestCode, resultCode,
            data);
    // -1 is Activity.RESULT_OK; other result codes are ignored.
    if (resultCode == -1) {
      if (requestCode != 115) {
        // 116 is the web view request from showAvatarUrl, handled only when a data URI is present.
        if (requestCode == 116 && data != null
            && data.getData() != null) {
          String url = InstagramSync.parseAuthCode(data.getData());
          presenter.showDescription(url);
        }
      } else if (mPhotosView != null) {
        // Photos from the avatar dialog's change option replace the grid; other selector results
        // are appended.
        if (pendingAddPhotos) {
          mPhotosView
              .replacePhotos(data.getParcelableArrayListExtra("selected_items"));
          if (presenter != null) {
            presenter.refreshPhotos();
          }
          pendingAddPhotos = false;
        } else {
          mPhotosView.appendPhotos(data.getParcelableArrayListExtra("selected_items"));
        }
      }
    }
  }

  /**
   * Back goes to the presenter rather than finishing. Leaving happens through the exit dialog's
   * confirm or through navigateBack.
   */
  @Override
  public void onBackPressed() {
    presenter.showPhotoPicker();
  }

  public void onChangeAgeClick() {
    if (!userLoaded) {
      return;
    }
    if (!ageEditable) {
      mAgeViolationView.setVisibility(View.VISIBLE);
    } else {
      // agePicker is created in showUserDetails, the same call that sets userLoaded, so the check
      // above guarantees it exists here.
      agePicker.show();
      mNameViolationView.setVisibility(View.GONE);
      mWorkViolationView.setVisibility(View.GONE);
      mEducationViolationView.setVisibility(View.GONE);
      mIntroductionViolationView.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_profile);
    // Binding must come before any use of the view fields below.
    ButterKnife.bind(this);
    presenter = new EditPhotoPresenter(this, this);
    editProfileTitle.setOnNavigationListener(this);
    presenter.init();
    mPhotosView.setCallback(photoGridsCallback);
    sourceType = getIntent().getStringExtra("SOURCE_TYPE");
    logger.debug("enter edit profile type:{}", sourceType);
    // Each switch forwards its checked state to the presenter; the null check covers changes after
    // onDestroy.
    mScNoAge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (presenter != null) {
          presenter.setPhotoEditable(isChecked);
        }
      }
    });
    mScNoDistance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (presenter != null) {
          presenter.setLoading(isChecked);
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    // The presenter is nulled after being destroyed, so callbacks guarded by null checks stop
    // reaching it.
    presenter.destroy();
    presenter = null;
    editProfileTitle.setOnLongClickListener(null);
    super.onDestroy();
  }

  public void onEducationEdit(Editable editable) {
    if (!userLoaded) {
      return;
    }
    mEducationViolationView.setVisibility(View.GONE);
    String school = editable.toString().trim();
    // The trimmed education text is passed to presenter.showBirthday.
    presenter.showBirthday(school);
    this.setSeparatorState(this.mEditEducationSeparateLine, 0);
  }

  public void onNoAgeContentClick() {
    if (!ClickUtils.isFastClick()) {
      // Opens the VIP store tagged "me_age"; this row is clickable only for non-VIP users, set in
      // showUserDetails.
      IntentNavigator.openVipStoreWithSource(this, "me_age");
    }
  }

  public void onNoDistanceContentClick() {
    if (!ClickUtils.isFastClick()) {
      IntentNavigator.openVipStoreWithSource(this, "me_distance");
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Clears the flag set in onSaveInstanceState, so back navigation works again.
    stateSaved = false;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    stateSaved = true;
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The presenter starts after the activity and stops before it, in the mirror order.
    presenter.onStart();
  }

  @Override
  protected void onStop() {
    presenter.onStop();
    super.onStop();
  }

  public void onWorkEdit(Editable editable) {
    if (!userLoaded) {
      return;
    }
    mWorkViolationView.setVisibility(View.GONE);
    // The trimmed work text goes to presenter.showHeight.
    String height = editable.toString().trim();
    presenter.showHeight(height);
    setSeparatorState(mEditWorkSeparateLine, 0);
  }

  @Override
  public void refreshPhotoList() {
    // Checks both switches; the listeners registered in onCreate forward changes to the presenter.
    mScNoAge.setChecked(true);
    mScNoDistance.setChecked(true);
  }

  @Override
  public void setEditable(boolean editable) {
  }

  @Override
  public void setPhotoGridVisible(boolean visible) {
    // Showing the tips disables saving: visible=true gives a dimmed right button that does not
    // respond.
    mPcGirlTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    setSaveEnabled(!visible);
  }

  @Override
  public void setSaveEnabled(boolean enabled) {
    // The right button is drawn at alpha 1.0 when enabled and 0.48 when disabled.
    float alpha = enabled ? 1.0F : 0.48F;
    this.editProfileTitle.setRightButtonAlpha(alpha, enabled);
  }

  @Override
  public void setUploading(boolean uploading) {
    if (isDestroyed()) {
      return;
    }
  }

  @Override
  public void onSaveResult(boolean success) {
    // The loading dialog is dismissed on both outcomes; a failure leaves the user on the screen.
    profileLoadingDialog.dismiss();
    if (success) {
      // Analytics and presenter.showNickname run only when the screen was opened with a source
      // type.
      if (!TextUtils.isEmpty(sourceType)) {
        FacebookAnalytics.getInstance().trackEventWithKeyValue("UPDATE_PROFILE", "source", sourceType);
        DwhAnalyticUtil.getInstance().trackEvent("UPDATE_PROFILE", "source", sourceType);
        presenter.showNickname(sourceType);
      }
      finish();
    }
  }

  @Override
  public void showUploadedPhotos(List<MediaItem> photos) {
    // Ends the uploading state and puts the presenter's list into the grid.
    uploadingPhotos = false;
    mPhotosView.replacePhotos(photos);
  }

  @Override
  public void onLeftClicked() {
    presenter.showPhotoPicker();
  }

  @Override
  public void showPhotoPreview(MediaItem photoSelectorItem, int progress,
      List<MediaItem> ossRemoteUrls) {
    if (mPhotosView == null) {
      return;
    }
    mPhotosView.addPhoto(photoSelectorItem);
    // The bar shows progress + 1. For example, with max 3 from showPhotos, progress 2 fills the
    // bar.
    mUploadProgress.setProgress(progress + 1);
  }

  @Override
  public void onRightClicked() {
    // Taps during an upload are ignored; otherwise the presenter is told and the upload-failure
    // line is hidden.
    if (uploadingPhotos) {
      return;
    }
    presenter.showEmptyState();
    mUploadFailedView.setVisibility(View.GONE);
  }

  @Override
  public void showPhotos(List<MediaItem> localPhotos) {
    // Starts the upload display. For example, 3 photos set max 3 and progress 0, and the right
    // button is blocked until the state is cleared.
    uploadingPhotos = true;
    mPictureUploadContent.setVisibility(View.VISIBLE);
    mUploadProgress.setMax(localPhotos.size());
    mUploadProgress.setProgress(0);
    mPhotosView.setPhotos(localPhotos);
  }

  @Override
  public void showPhotoPicker() {
    mWorkViolationView.setVisibility(View.VISIBLE);
    setSeparatorState(mEditWorkSeparateLine, 2);
  }

  @Override
  public void showUserDetails(OldUser user) {
    userLoaded = true;
    // The loading dialog and the age picker are only created here. showLoading, hideLoading,
    // onSaveResult and hidePhotoPicker dereference profileLoadingDialog, so they must run after the user
    // is loaded.
    profileLoadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
    // The displayed age is the raw value; only the picker's starting value is clamped below.
    mProfileAge.setText(String.valueOf(user.getAge()));
    if (!TextUtils.isEmpty(user.getIntroduction())) {
      mProfileIntroduction.setText(user.getIntroduction());
    } else {
      // An empty introduction has nothing to count, so the counter is set directly.
      mIntroductionCount.setText("0/150");
    }

    if (!TextUtils.isEmpty(user.getEducation())) {
      mProfileEducation.setText(user.getEducation());
    }
    if (!TextUtils.isEmpty(user.getJob())) {
      mProfileWork.setText(user.getJob());
    }
    editProfileTitle.setRightDrawable(R.drawable.title_select);
    // The save button starts dimmed and disabled, just like setSaveEnabled(false).
    editProfileTitle.setRightButtonAlpha(0.48F, false);
    // For VIP users the switches are enabled and mirror the saved flags. For other users they are
    // unchecked, and their rows are clickable and lead to the VIP store.
    if (user.getIsVip()) {
      mScNoAge.setEnabled(true);
      mScNoDistance.setEnabled(true);
      mScNoAge.setChecked(user.getVipNoAge());
      mScNoDistance.setChecked(user.getVipNoDistance());
    } else {
      mScNoAge.setChecked(false);
      mScNoDistance.setChecked(false);
    }
    mNoAgeView.setClickable(!user.getIsVip());
    mNoDistanceView.setClickable(!user.getIsVip());
    int age = user.getAge();
    // An age outside 13–99 starts the picker at 18; for example, 12 becomes 18 and 45 stays 45.
    if (age < 13 || age > 99) {
      age = 18;
    }
    agePicker = new NumberPickerDialog(this, new NumberPickerDialog.OnNumberSelectedListener() {
      @Override
      public void onNumberSelected(Object value) {
        if (presenter != null && mProfileAge != null) {
          // The chosen value is parsed to an int for the presenter, and the age text is updated to
          // it.
          presenter.showPhotoCount(Integer.parseInt(value.toString()));
          mProfileAge.setText(value.toString());
        }
      }
    }, 13, 99, age);
    agePicker.setCancelable(true);
  }

  @Override
  public void showEmptyState() {
    mIntroductionViolationView.setVisibility(View.VISIBLE);
    setSeparatorState(mEditIntroductionSeparateLine, 2);
  }

  @Override
  public void showExitDialog() {
    // The keyboard is hidden first so it does not sit over the dialog.
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
        INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(mProfileName.getWindowToken(), 0);
    getExitDialog().showDialog(getSupportFragmentManager());
  }

  @Override
  public void showLoading() {
    // Depends on showUserDetails having created the dialog; presenter.showCropScreen runs right
    // after it is shown.
    profileLoadingDialog.show();
    presenter.showCropScreen();
  }

  @Override
  public void hideLoading() {
    profileLoadingDialog.dismiss();
    uploadingPhotos = false;
  }

  @Override
  public void showNameDisplay(OldUser user) {
    // Shows the name as read-only text and marks age as not editable. The age color r2 matches the
    // disabled color in showUserProfile.
    ageEditable = false;
    mProfileName.setVisibility(View.GONE);
    mProfileShowName.setVisibility(View.VISIBLE);
    mProfileShowName.setText(user.getFirstName());
    mNameViolationView.setText(ResourceUtils.getString(R.string.please_edit_name));
    setSeparatorState(mEditNameSeparateLine, 0);
    mProfileAge.setTextColor(ResourceUtils.getColor(R.color.r2));
  }

  @Override
  public void showUserProfile(OldUser user, boolean nameEditable, boolean ageEnabled) {
    // nameLocked receives nameEditable as is. The name container is clickable only when
    // nameEditable is false, which routes taps to onNameContentClick's prompt.
    ageEditable = ageEnabled;
    nameLocked = nameEditable;
    mEditNameContent.setClickable(!nameEditable);
    if (nameEditable) {
      mProfileName.setText(user.getFirstName());
      mProfileName.setVisibility(View.VISIBLE);
      mProfileShowName.setVisibility(View.GONE);
      mNameViolationView.setVisibility(View.GONE);
    } else {
      mProfileName.setVisibility(View.GONE);
      mProfileShowName.setText(user.getFirstName());
      mProfileShowName.setVisibility(View.VISIBLE);
    }
    if (ageEnabled) {
      mProfileAge.setTextColor(ResourceUtils.getColor(R.color.regular1));
    } else {
      mProfileAge.setTextColor(ResourceUtils.getColor(R.color.r2));
    }
  }

  /**
   * Built once and then reused. Both options open the photo selector, but only the change option
   * sets pendingAddPhotos.
   */
  public ChangAvatarChooseDialog getAvatarChooseDialog() {
    if (avatarChooseDialog == null) {
      avatarChooseDialog = new ChangAvatarChooseDialog();
      avatarChooseDialog.setListener(new ChangAvatarChooseDialog.AvatarChooseListener() {
        @Override
        public void onChangeClicked() {
          IntentNavigator.openPhotoSelector(EditProfileActivity.this, 6);
          pendingAddPhotos = true;
        }

        @Override
        public boolean shouldInterceptBack() {
          return stateSaved;
        }

        @Override
        public void onAddClicked() {
          // The selector receives 6 minus the current photo count; for example, 4 photos pass 2.
          IntentNavigator.openPhotoSelector(EditProfileActivity.this, 6 - mPhotosView.getPhotoList().size());
        }
      });
    }
    return avatarChooseDialog;
  }

  // state: 0 normal, 1 focused, 2 error, 3 warning
  private void setSeparatorState(View view, int state) {
    if (state != 0) {
      if (state != 1) {
        if (state != 2) {
          if (state == 3) {
            view.setBackgroundColor(ResourceUtils.getColor(R.color.label_warning));
          }
        } else {
          view.setBackgroundColor(ResourceUtils.getColor(R.color.label_error));
        }
      } else {
        view.setBackgroundColor(ResourceUtils.getColor(R.color.regular1));
      }
    } else {
      view.setBackgroundColor(ResourceUtils.getColor(R.color.divider));
    }
  }

}

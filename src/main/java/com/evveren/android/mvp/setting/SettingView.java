/*
 * View contract the settings screen implements; it adds no methods of its own to BaseView.
 */
package com.evveren.android.mvp.setting;

import com.evveren.android.mvp.common.BaseView;
import com.evveren.android.mvp.editprofile.EditProfilePresenter;

public interface SettingView extends BaseView<EditProfilePresenter> {
}

/*
 * Empty subclass of NewStyleBaseConfirmDialog.DefaultConfirmCallback that inherits all of its
 * behaviour.
 */
package com.evveren.android.mvp.discover.helper;

import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

class ConfirmDialogListener extends NewStyleBaseConfirmDialog.DefaultConfirmCallback {
}

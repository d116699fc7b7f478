/*
 * Wires ChangAvatarChooseDialog's change, add and cancel views to its three no-argument handlers.
 * No fields are assigned, so unbind only detaches the listeners.
 */
package com.evveren.android.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class ChangAvatarChooseDialog_ViewBinding implements Unbinder {
  private ChangAvatarChooseDialog target;

  /**
   * view2131297866 is the change view, view2131297864 the add view and view2131297865 the cancel
   * view, kept only so unbind can remove their listeners.
   */
  private View view2131297866;

  private View view2131297864;

  private View view2131297865;

  public ChangAvatarChooseDialog_ViewBinding(final ChangAvatarChooseDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_change_avatar_choose_change, "method 'onChooseChange'");
    view2131297866 = view;
    // The clicked view is not passed on because the target handlers take no arguments. The
    // debouncing listener ignores a click that arrives before the previous click's re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_avatar_choose_add, "method 'onChooseAdd'");
    view2131297864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_avatar_choose_cancel, "method 'onCancelClick'");
    view2131297865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Unlike the other bindings, this one clears the field directly. A second call still throws
    // because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297866.setOnClickListener(null);
    view2131297866 = null;
    view2131297864.setOnClickListener(null);
    view2131297864 = null;
    view2131297865.setOnClickListener(null);
    view2131297865 = null;
  }
}

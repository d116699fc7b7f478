package com.evveren.android.mvp.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evveren.android.R;

/**
 * Binds the subtitle, description and image of a What's New row. unbind() clears all three and throws
 * IllegalStateException if the bindings are already cleared.
 */
public class WhatsNewAdapter$NewHolder_ViewBinding implements Unbinder {
  private WhatsNewAdapter.NewHolder target;

  public WhatsNewAdapter$NewHolder_ViewBinding(WhatsNewAdapter.NewHolder target, View view) {
    this.target = target;

    target.tvSubtitle = Utils.findRequiredViewAsType(view,
        R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(view,
        R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(view,
        R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    WhatsNewAdapter.NewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubtitle = null;
    target.tvDescription = null;
    target.ivImage = null;
  }
}

/*
 * Binds the activity's title view, WebView and divider line from the layout by id, and unbind()
 * clears those fields again.
 */
package com.evveren.android.mvp.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name appears in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", CustomTitleView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mLineView = Utils.findRequiredView(source, R.id.view, "field 'mLineView'");
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind() throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mWebView = null;
    target.mLineView = null;
  }
}

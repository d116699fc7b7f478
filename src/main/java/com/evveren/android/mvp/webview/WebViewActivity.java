/*
 * Shows a web page in a WebView whose URL, and optional title, come from the launching Intent's
 * extras. onCreate binds the views, wires the title bar, configures the WebView and only then
 * loads the URL. The WebViewClient shows one reusable loading dialog while a page loads, hands
 * mailto links to an email app and ends the activity with a result when the login callback URL is
 * reached. Page script can also close the activity through the nativeClient bridge, and Back walks
 * the WebView history before leaving.
 */
package com.evveren.android.mvp.webview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.view.CustomTitleView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebViewActivity extends CommonActivity {

    Logger logger = LoggerFactory.getLogger(WebViewActivity.class);

    public CustomTitleView mTitleView;
    public WebView mWebView;
    public View mLineView;

    /**
     * Created lazily on the first page start and reused for later loads; shown in onPageStarted
     * and dismissed in onPageFinished and onDestroy.
     */
    private Dialog pageLoadingDialog;

    CustomTitleView.NavigationListener navigationListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {

        @Override
        public void onLeftClicked() {
            // Goes through the overridden onBackPressed, so the left button steps back in page
            // history before closing, while the right button closes at once.
            onBackPressed();
        }

        @Override
        public void onRightClicked() {
            finish();
        }
    };

    private void loadIntentContent() {
        // Requires the Intent to carry extras, since getExtras() is dereferenced directly; with an
        // empty or missing TITLE_TEXT the title bar and divider keep the visibility set by the
        // layout.
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("TITLE_TEXT"))) {
            mTitleView.setLeftBtnText(getIntent().getExtras().getString("TITLE_TEXT"));
            mTitleView.setVisibility(View.VISIBLE);
            mLineView.setVisibility(View.VISIBLE);
        }
        mWebView.loadUrl(getIntent().getExtras().getString("LOAD_URL"));
    }

    private void configureWebView() {
        mWebView.setInitialScale(25);

        WebSettings settings = mWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持javascript
        settings.setJavaScriptEnabled(true);
        // 支持DOM
        settings.setDomStorageEnabled(true);
        // 存储数据库
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        // 设置本地缓存
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(true);
        // 设置编码
        settings.setDefaultTextEncodingName("UTF-8");
        // 支持通过js打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);

        settings.setBuiltInZoomControls(false);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setLoadWithOverviewMode(true);

        // Exposes NativeClientBridge to page script as the global nativeClient object.
        mWebView.addJavascriptInterface(new NativeClientBridge(), "nativeClient");

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The isFinishing() check leaves a closing activity's dialog to onDestroy.
                if (pageLoadingDialog != null && pageLoadingDialog.isShowing() && !isFinishing()) {
                    pageLoadingDialog.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Skips the dialog when the activity is already gone, since a dialog cannot be
                // shown on a dead activity's window.
                if (IntentNavigator.isActivityGone(WebViewActivity.this)) {
                    return;
                }
                if (pageLoadingDialog == null) {
                    pageLoadingDialog = DialogFactory.getInstance().createLoadingDialog(WebViewActivity.this);
                }
                if (pageLoadingDialog != null && !pageLoadingDialog.isShowing()) {
                    pageLoadingDialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                logger.debug("shouldOverrideUrlLoading：{}", url);
                if (url.startsWith("mailto:")) {
                    MailTo mailTo = MailTo.parse(url);
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("message/rfc822");
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
                    i.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                    // A missing Cc stays null rather than becoming a one-element array holding
                    // null.
                    i.putExtra(Intent.EXTRA_CC, mailTo.getCc() == null ? null : new String[]{mailTo.getCc()});
                    i.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
                    startActivity(i);
                    // Returning true stops the WebView from loading the mailto URL itself; the
                    // reload refreshes the page that contained the link.
                    view.reload();
                    return true;
                } else if (url.startsWith("exampleapp://instagram-login")) {
                    // Instagram 登录回调：将回调地址返回给调用方
                    setResult(RESULT_OK, new Intent().setData(Uri.parse(url)));
                    // The caller receives the full callback URL as the result Intent's data, from
                    // which it can read any query parameters.
                    finish();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_webview);

        ButterKnife.bind(this);

        mTitleView.setOnNavigationListener(navigationListener);
        configureWebView();
        // configureWebView must run first so JavaScript, the bridge and the client that shows the
        // dialog and intercepts URLs are in place before the first load.
        loadIntentContent();
    }


    @Override
    protected void onDestroy() {
        navigationListener = null;
        // Dismissing here keeps the loading dialog from outliving the activity's window.
        if (pageLoadingDialog != null && pageLoadingDialog.isShowing()) {
            pageLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    private class NativeClientBridge {
        @JavascriptInterface
        public void closeBrower() {
            finish();
        }
    }
}

/*
 * Opens a page in a WebView with JavaScript enabled, under a title taken from the launching
 * intent. openActivity packs the title and url as extras, initBundleData reads them back, and
 * onCreate shows them.
 */
package com.vallania.yjsj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallania.yjsj.base.BaseActivity;

/**
 * Shows a web page (terms, about us, system messages) under the given title.
 */
public class WebViewActivity extends BaseActivity {

    private String title;
    private String url;

    /**
     * A non-activity context (e.g. the push receiver) needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // These extra keys must match the ones read in initBundleData.
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on title and url having been filled by initBundleData before this point. A
        // missing extra leaves the value null.
        initTitle(title);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initBundleData() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }
}

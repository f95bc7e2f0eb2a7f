/*
 * Shows a web page in a WebView under the app title bar. Callers build the launch intent with the
 * static getIntent, which stores the url and title extras that onCreate reads back. Link clicks
 * stay in the same WebView, and the progress bar stays visible until loading reaches 100. The back
 * arrow and the back key step back through the page history before closing the screen.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.network.HttpLoader;

/**
 * 网页界面：标题栏加 WebView，显示协议、帮助、广告等页面
 */
public class WebActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    private WebView webView;
    private ProgressBar progressBar;
    private TextView centerTittle;

    /**
     * @param url   页面地址
     * @param title 标题；为空时用页面自己的标题
     */
    public static Intent getIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        centerTittle = (TextView) findViewById(R.id.center_tittle);
        findViewById(R.id.tv_right_text).setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.pb_web);
        webView = (WebView) findViewById(R.id.wv_content);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Final so the chrome client below can check it; when a title was passed, page titles
        // never replace it.
        final String title = getIntent().getStringExtra(EXTRA_TITLE);
        centerTittle.setText(title == null ? "" : title);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView,
                // which builds the history that onBackPressed walks.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hidden once progress reaches 100 and shown for any lower value, so it reappears
                // for each new page.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title) && pageTitle != null) {
                    centerTittle.setText(pageTitle);
                }
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            // 页面也从配置的服务器取
            webView.loadUrl(url.startsWith("http") ? HttpLoader.toServerUrl(url) : url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy, which then runs BaseActivity's
            // cleanup.
            webView.destroy();
        }
        super.onDestroy();
    }
}

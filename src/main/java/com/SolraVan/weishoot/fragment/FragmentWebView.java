/*
 * Shows in a WebView the page whose address arrives as the "mUrl" argument. init sets the view up
 * with JavaScript and DOM storage, lazyLoad loads the address, and onDestroyView destroys the view
 * before the fragment's own teardown.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;

/**
 * 显示参数 mUrl 对应的网页
 */
public class FragmentWebView extends BaseFragment {

    private WebView webView;

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void init(Bundle bundle) {
        webView = find(R.id.fragment_web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient makes the WebView load links itself instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void lazyLoad() {
        String url = getArguments() != null ? getArguments().getString("mUrl") : null;
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }
}

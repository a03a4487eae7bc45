// A small working replacement of AgentWeb (its builder chain), written from this app's callers.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * with(activity).setAgentWebParent(parent, lp)[.useDefaultIndicator()].setWebChromeClient(client)
 * .createAgentWeb().ready().go(url): puts a WebView (JavaScript and DOM storage on, links opened in
 * place) into the parent, optionally with a thin progress bar on top, and loads the url. One class
 * plays every builder step.
 */
public class AgentWeb {

    private final Activity activity;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private boolean indicator;
    private WebChromeClient chromeClient;
    private WebView webView;

    private AgentWeb(Activity activity) {
        this.activity = activity;
    }

    public static AgentWeb with(Activity activity) {
        return new AgentWeb(activity);
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        return this;
    }

    public AgentWeb useDefaultIndicator() {
        indicator = true;
        return this;
    }

    public AgentWeb setWebChromeClient(WebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
        return this;
    }

    public AgentWeb createAgentWeb() {
        FrameLayout frame = new FrameLayout(activity);
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        frame.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (chromeClient == null) {
            chromeClient = new WebChromeClient();
        }
        if (indicator) {
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (3 * activity.getResources().getDisplayMetrics().density)));
            chromeClient.indicator = bar;
        }
        webView.setWebChromeClient(chromeClient);
        parent.addView(frame, layoutParams);
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(webView);
    }

    /** Loads the url; a null url shows a blank page. */
    public AgentWeb go(String url) {
        webView.loadUrl(url == null ? "about:blank" : url);
        return this;
    }
}

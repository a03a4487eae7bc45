// Part of the small working replacement of AgentWeb: follows the screen's lifecycle with its WebView.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/** Pauses and resumes the page with its screen, and takes the WebView down when the screen goes. */
public class WebLifeCycle {

    private final WebView webView;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}

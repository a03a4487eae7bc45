// A small working replacement of AgentWeb (its WebChromeClient), written from this app's callers.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/** A chrome client that also drives AgentWeb's progress indicator, when one is in use. */
public class WebChromeClient extends android.webkit.WebChromeClient {

    /** Set by AgentWeb when useDefaultIndicator() was asked for. */
    ProgressBar indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator != null) {
            indicator.setProgress(newProgress);
            indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}

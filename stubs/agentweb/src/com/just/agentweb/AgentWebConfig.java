// A small working replacement of AgentWeb (AgentWebConfig), written from this app's callers.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebConfig {

    /** Clears the WebView disk cache of this app (call on the main thread). */
    public static void clearDiskCache(Context context) {
        WebView webView = new WebView(context);
        webView.clearCache(true);
        webView.destroy();
    }
}

/*
 * Shows a web page whose address arrives in the launching Intent under the "url" extra. initView
 * builds an AgentWeb view inside the layout's webContainer and loads that address. The page title
 * is copied into the toolbar. The activity's pause, resume and destroy events are forwarded to the
 * web view's lifecycle.
 */
package com.pelroto.mall.view.web

import android.widget.LinearLayout
import com.just.agentweb.AgentWeb
import com.pelroto.baselibrary.base.BaseActivity
import com.pelroto.mall.databinding.ActivityWebBinding

class WebActivity :BaseActivity(){
    /**
     * Reading binding for the first time inflates the layout and installs it as the content view.
     */
    private val binding:ActivityWebBinding by lazy{
        ActivityWebBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    private var agentWeb: AgentWeb? = null

    override fun initView() {
        // Read as a nullable String and passed straight to go() with no check.
        val url = intent.getStringExtra("url")
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                binding.webContainer,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator()
            .setWebChromeClient(object : com.just.agentweb.WebChromeClient(){
                // Each title the page reports replaces the toolbar's middle title.
                override fun onReceivedTitle(view: android.webkit.WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    binding.mainToolbar.setMidTitle(title)
                }

                override fun onProgressChanged(view: android.webkit.WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                }
            })
            .createAgentWeb()
            .ready()
            .go(url)

    }

    /**
     * agentWeb stays null until initView runs, so these lifecycle calls are skipped before that.
     * The web view is paused before the activity's own onPause runs.
     */
    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    /**
     * The web view's teardown runs before super.onDestroy().
     */
    override fun onDestroy() {
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }
}

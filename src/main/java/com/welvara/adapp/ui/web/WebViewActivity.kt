/*
 * Shows a bundled HTML asset or a passed-in URL inside the app, under its own title bar. The two
 * companion starters each set a different extra. onCreate loads the asset when its name is not
 * blank and falls back to the URL otherwise, and leaves the page empty when neither is given. The
 * back key walks web history before closing the screen, and only a failed main-frame load raises a
 * toast.
 */
package com.welvara.adapp.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.welvara.adapp.R
import com.welvara.adapp.databinding.ActivityWebBinding

/** 内置 WebView（不调起系统浏览器），用于加载 file:///android_asset 下的协议/政策页或传入的网址。 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebBinding
    private var url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // When no title extra is passed, a string resource is used instead.
        val title = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.privacy_detail)
        binding.tvTitle.text = title
        binding.btnBack.setOnClickListener { finish() }

        with(binding.webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // An https page never loads http subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failures of images, scripts and other subresources are ignored, so one page
                // produces at most one toast per failed navigation.
                if (request.isForMainFrame) {
                    Toast.makeText(this@WebViewActivity, getString(R.string.web_load_failed), Toast.LENGTH_SHORT).show()
                }
            }
        }
        binding.webView.webChromeClient = WebChromeClient()

        val asset = intent.getStringExtra(EXTRA_ASSET)
        if (!asset.isNullOrBlank()) {
            binding.webView.loadUrl("file:///android_asset/$asset")
        } else {
            url = intent.getStringExtra(EXTRA_URL) ?: ""
            // An empty or missing URL leaves the WebView blank.
            if (url.isNotEmpty()) binding.webView.loadUrl(url)
        }
    }

    // 返回键优先 web 页内导航
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Steps back through the page history first; with no history left, the default handling
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // activity is still alive.
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_ASSET = "extra_asset"

        /**
         * Only sets the URL extra, so onCreate takes the URL branch.
         */
        fun start(context: Context, url: String, title: String) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
            )
        }

        /** 从 assets 加载离线 html（用户协议 / 隐私政策）。 */
        fun startAsset(context: Context, assetName: String, title: String) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra(EXTRA_ASSET, assetName)
                    .putExtra(EXTRA_TITLE, title)
            )
        }
    }
}

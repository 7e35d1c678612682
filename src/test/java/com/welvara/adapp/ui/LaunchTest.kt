/*
 * Robolectric tests of the launch flow and the screens around it. The flow starts at the
 * launcher's splash, shows a consent dialog with agree and disagree, and its links open agreement
 * pages. The test also covers returning users, the three-page guide, the web page screen and the
 * privacy screen. Two PrivacyManager flags decide the route from splash: with neither set, the
 * consent dialog comes first and then the guide; with only consent, the guide opens without a
 * dialog; with both, MainActivity opens at once. Pages open through WebViewActivity, whose asset,
 * URL and title extras the tests check.
 */
package com.welvara.adapp.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.welvara.adapp.R
import com.welvara.adapp.app
import com.welvara.adapp.lastToast
import com.welvara.adapp.str
import com.welvara.adapp.ui.guide.GuideActivity
import com.welvara.adapp.ui.privacy.PrivacyActivity
import com.welvara.adapp.ui.splash.SplashActivity
import com.welvara.adapp.ui.web.WebViewActivity
import com.welvara.adapp.util.PrivacyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    private fun launch(): Activity {
        // Resolving the launch intent through the package manager makes the test follow the
        // manifest instead of naming the splash class.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Loads the component's class by name and narrows it to Activity for buildActivity.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun consentDialog(): Dialog {
        // Runs main-looper work for 400 ms of fake time, so delayed work such as showing the
        // dialog has happened before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Takes the next started intent from the shadow's queue, so repeated calls see successive
     * launches.
     */
    private fun nextStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun launcherStartsSplash() {
        val splash = launch()
        assertTrue(splash is SplashActivity)
        val dialog = consentDialog()
        assertTrue(dialog.isShowing)
        // Agreeing stores consent, dismisses the dialog, starts the guide and finishes the splash.
        dialog.click(R.id.btnAgree)
        assertTrue(PrivacyManager.isAgreed(app))
        assertFalse(dialog.isShowing)
        assertEquals(GuideActivity::class.java.name, nextStarted(splash).component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun disagreeClosesTheApp() {
        val splash = launch()
        // Disagreeing finishes the splash with nothing started and no consent stored.
        consentDialog().click(R.id.btnDisagree)
        assertTrue(splash.isFinishing)
        assertFalse(PrivacyManager.isAgreed(app))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun consentLinksOpenTheirPages() {
        val splash = launch()
        val dialog = consentDialog()
        // Each link opens WebViewActivity with an asset name and a title, while the dialog stays
        // up.
        dialog.click(R.id.tvAgreementLink)
        var page = nextStarted(splash)
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals("user_agreement.html", page.getStringExtra(WebViewActivity.EXTRA_ASSET))
        assertEquals(str(R.string.privacy_user_agreement), page.getStringExtra(WebViewActivity.EXTRA_TITLE))
        dialog.click(R.id.tvPrivacyLink)
        page = nextStarted(splash)
        assertEquals("privacy_policy.html", page.getStringExtra(WebViewActivity.EXTRA_ASSET))
        assertTrue(dialog.isShowing)
    }

    @Test
    fun returningLaunchGoesHomeAtOnce() {
        // With both flags set, MainActivity starts at once, with no looper time needed.
        PrivacyManager.setAgreed(app)
        PrivacyManager.markSplashSeen(app)
        val splash = launch()
        assertEquals(MainActivity::class.java.name, nextStarted(splash).component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun consentGivenButGuideUnseenGoesToGuide() {
        PrivacyManager.setAgreed(app)
        val splash = launch()
        // Even after 600 ms, no dialog is shown, because consent is already stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(GuideActivity::class.java.name, nextStarted(splash).component?.className)
    }

    @Test
    fun guidePagesOnAndStartsTheApp() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val next = guide.findViewById<TextView>(R.id.btnNext)
        // Index of the visible page, or -1 if none is visible.
        fun visiblePage() = listOf(R.id.page1, R.id.page2, R.id.page3)
            .indexOfFirst { guide.findViewById<View>(it).visibility == View.VISIBLE }
        // The active dot is found by the drawable resource its background was created from.
        fun activeDot() = listOf(R.id.dot1, R.id.dot2, R.id.dot3)
            .indexOfFirst { shadowOf(guide.findViewById<View>(it).background).createdFromResId == R.drawable.bg_dot_guide_active }
        assertEquals(0, visiblePage())
        assertEquals(0, activeDot())
        assertEquals(str(R.string.guide_next), next.text)
        next.performClick()
        assertEquals(1, visiblePage())
        next.performClick()
        assertEquals(2, visiblePage())
        assertEquals(2, activeDot())
        // On the last page the button reads start instead of next, and the splash-seen flag is
        // still unset.
        assertEquals(str(R.string.guide_start), next.text)
        assertFalse(PrivacyManager.isSplashSeen(app))
        // The final click marks the splash as seen and opens MainActivity.
        next.performClick()
        assertTrue(PrivacyManager.isSplashSeen(app))
        assertEquals(MainActivity::class.java.name, nextStarted(guide).component?.className)
    }

    @Test
    fun guideSkipStartsTheApp() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // Skip marks the splash as seen and opens MainActivity from any page.
        guide.findViewById<View>(R.id.btnSkip).performClick()
        assertTrue(PrivacyManager.isSplashSeen(app))
        assertEquals(MainActivity::class.java.name, nextStarted(guide).component?.className)
        assertTrue(guide.isFinishing)
    }

    private fun web(intent: Intent): WebViewActivity =
        Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

    @Test
    fun webPageShowsTitleAndLoadsAssetBeforeUrl() {
        // The asset and a URL are both given; the next assertions show the asset is the one
        // loaded.
        val page = web(Intent(app, WebViewActivity::class.java)
            .putExtra(WebViewActivity.EXTRA_TITLE, "协议")
            .putExtra(WebViewActivity.EXTRA_ASSET, "user_agreement.html")
            .putExtra(WebViewActivity.EXTRA_URL, "https://example.com/"))
        assertEquals("协议", page.findViewById<TextView>(R.id.tvTitle).text)
        val webView = page.findViewById<WebView>(R.id.webView)
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(webView).lastLoadedUrl)
        // Mixed content is never allowed.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
        page.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun webPageFallsBackWalksHistoryAndReportsMainFrameErrors() {
        val page = web(Intent(app, WebViewActivity::class.java).putExtra(WebViewActivity.EXTRA_URL, "https://example.com/a"))
        // Without a title extra, the default privacy-detail title is shown.
        assertEquals(str(R.string.privacy_detail), page.findViewById<TextView>(R.id.tvTitle).text)
        val webView = page.findViewById<WebView>(R.id.webView)
        assertEquals("https://example.com/a", shadowOf(webView).lastLoadedUrl)

        // Page history is the host WebView's part: two pages were visited.
        shadowOf(webView).pushEntryToHistory("https://example.com/a")
        shadowOf(webView).pushEntryToHistory("https://example.com/b")
        // With history to go back to, the back key is consumed and calls goBack once instead of
        // finishing.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(page.isFinishing)

        // The client read from the shadow is the one the activity installed.
        val client = shadowOf(webView).webViewClient
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "host lookup"
        }
        // An error on a sub-resource is ignored, with no toast. Only a main-frame error reports
        // web_load_failed.
        client.onReceivedError(webView, request(mainFrame = false), error)
        assertNull(lastToast())
        client.onReceivedError(webView, request(mainFrame = true), error)
        assertEquals(str(R.string.web_load_failed), lastToast())
    }

    /**
     * A minimal request where only isForMainFrame varies.
     */
    private fun request(mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse("https://example.com/b")
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun privacyScreenOpensAgreementAndPolicy() {
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        // Each row is paired with the asset it should open. The titles list follows the same
        // order, because each row's label must match its page's title extra.
        val rows = listOf(R.id.entryAgreement to "user_agreement.html", R.id.entryPolicy to "privacy_policy.html")
        val titles = listOf(str(R.string.privacy_user_agreement), str(R.string.privacy_policy))
        rows.forEachIndexed { i, (row, asset) ->
            val view = privacy.findViewById<View>(row)
            assertEquals(titles[i], view.findViewById<TextView>(R.id.tvTitle).text)
            view.performClick()
            val page = nextStarted(privacy)
            assertEquals(asset, page.getStringExtra(WebViewActivity.EXTRA_ASSET))
            assertEquals(titles[i], page.getStringExtra(WebViewActivity.EXTRA_TITLE))
        }
        privacy.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(privacy.isFinishing)
    }
}

/*
 * Runs a three-page first-launch guide over a gradient window background, with transparent system
 * bars. currentPage is the only state. The Next button advances it, and render then shows the
 * matching page, enlarges the matching dot and relabels the button on the last page. Both exits,
 * Next on the last page and Skip, go through goMain. goMain records the splash as seen, opens
 * MainActivity and finishes this activity.
 */
package com.welvara.adapp.ui.guide

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.welvara.adapp.R
import com.welvara.adapp.databinding.ActivityGuideBinding
import com.welvara.adapp.ui.MainActivity
import com.welvara.adapp.util.PrivacyManager

/**
 * 首次启动向导：三页引导，「下一步」翻页，最后一页「开始使用」或「跳过」进入首页。
 */
class GuideActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGuideBinding

    /**
     * Index shared by pageIds and dotIds, kept within 0..2 by the Next handler.
     */
    private var currentPage = 0
    private val pageIds = intArrayOf(R.id.page1, R.id.page2, R.id.page3)
    /**
     * Must match pageIds in length and order, because both arrays are indexed by currentPage.
     */
    private val dotIds = intArrayOf(R.id.dot1, R.id.dot2, R.id.dot3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 透明系统栏，窗口背景使用渐变
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Content is laid out behind the status and navigation bars, so the gradient fills the
        // screen; light appearance is off, so bar icons are drawn light.
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        window.setBackgroundDrawableResource(R.drawable.bg_gradient_hero)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        binding = ActivityGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnNext.setOnClickListener {
            // On pages 0 and 1, Next advances the page. On page 2 (size 3 minus 1), it leaves the
            // guide.
            if (currentPage < pageIds.size - 1) {
                currentPage++
                render()
            } else {
                goMain()
            }
        }
        binding.btnSkip.setOnClickListener { goMain() }
        // The first render shows page 0 with its dot active and the next label on the button.
        render()
    }

    private fun render() {
        pageIds.forEachIndexed { i, id ->
            binding.root.findViewById<View>(id).visibility =
                if (i == currentPage) View.VISIBLE else View.GONE
        }
        dotIds.forEachIndexed { i, id ->
            val v = binding.root.findViewById<View>(id)
            val lp = v.layoutParams
            // The active dot is 10dp square and the others are 8dp. layoutParams is reassigned
            // afterwards so the size change is applied.
            lp.width = dp(if (i == currentPage) 10 else 8)
            lp.height = dp(if (i == currentPage) 10 else 8)
            v.layoutParams = lp
            v.setBackgroundResource(
                if (i == currentPage) R.drawable.bg_dot_guide_active else R.drawable.bg_dot_guide
            )
        }
        // The last page labels the button with the start string, and earlier pages with the next
        // string.
        binding.btnNext.text = if (currentPage == pageIds.size - 1)
            getString(R.string.guide_start)
        else
            getString(R.string.guide_next)
    }

    private fun goMain() {
        // The splash is recorded as seen before MainActivity opens; finish then removes the guide
        // from the back stack.
        PrivacyManager.markSplashSeen(this)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Converts dp to pixels by screen density, truncating. At density 2.75, 10dp gives 27.5, which
     * becomes 27px.
     */
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()
}

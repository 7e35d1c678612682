/*
 * Decides where app start goes and keeps the window edge to edge behind transparent system bars,
 * with a gradient background. Without stored consent it shows a non-cancelable privacy dialog
 * after 400 ms. With consent but no record that the guide was seen, it opens the guide after 600
 * ms. Otherwise it goes straight home. Delayed steps run through one main-thread handler that
 * onDestroy clears, and each step first checks isFinishing/isDestroyed, so a callback that arrives
 * late does nothing.
 */
package com.welvara.adapp.ui.splash

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.welvara.adapp.R
import com.welvara.adapp.databinding.ActivitySplashBinding
import com.welvara.adapp.ui.MainActivity
import com.welvara.adapp.ui.guide.GuideActivity
import com.welvara.adapp.ui.web.WebViewActivity
import com.welvara.adapp.util.PrivacyManager

/**
 * 启动：沉浸式无标题栏 + 隐私政策弹窗 → 向导 → 首页。
 */
class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding
    /**
     * Every delayed step is posted here, so the single removeCallbacksAndMessages call in
     * onDestroy cancels all of them.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Held only so onDestroy can dismiss a dialog that is still showing when the activity goes
     * away.
     */
    private var privacyDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw under the status and navigation bars, so the gradient set below shows
        // through the transparent bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        window.setBackgroundDrawableResource(R.drawable.bg_gradient_hero)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            // False on both asks for light bar icons, which suit the dark gradient behind them.
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Consent is checked before the guide flag, so a user who has not agreed can reach the
        // guide only through the dialog.
        if (!PrivacyManager.isAgreed(this)) {
            handler.postDelayed({ showPrivacyDialog() }, 400)
        } else if (!PrivacyManager.isSplashSeen(this)) {
            handler.postDelayed({ goGuide() }, 600)
        } else {
            goHome()
        }
    }

    private fun showPrivacyDialog() {
        // Runs 400 ms after onCreate, so the activity may already be closing by then.
        if (isFinishing || isDestroyed) return
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = layoutInflater.inflate(R.layout.dialog_privacy, null)
        dialog.setContentView(view)
        // Together with the next line, back presses and outside taps are ignored, so only the two
        // buttons close the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.apply {
            // The transparent window lets the layout's own background show, and the width is
            // stretched to full screen.
            setBackgroundDrawableResource(android.R.color.transparent)
            setDimAmount(0.55f)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // The links open the web screen on top while the dialog stays up, so it is still there
        // when the user comes back.
        view.findViewById<TextView>(R.id.tvAgreementLink).setOnClickListener {
            WebViewActivity.startAsset(this, "user_agreement.html", getString(R.string.privacy_user_agreement))
        }
        view.findViewById<TextView>(R.id.tvPrivacyLink).setOnClickListener {
            WebViewActivity.startAsset(this, "privacy_policy.html", getString(R.string.privacy_policy))
        }
        view.findViewById<TextView>(R.id.btnAgree).setOnClickListener {
            // Consent is saved before moving on, so the next launch skips the dialog.
            PrivacyManager.setAgreed(this)
            dialog.dismiss()
            goGuide()
        }
        view.findViewById<TextView>(R.id.btnDisagree).setOnClickListener {
            dialog.dismiss()
            // Finishes every activity in this task and also removes the task from recents.
            finishAffinity()
            finishAndRemoveTask()
        }

        privacyDialog = dialog
        dialog.show()
    }

    private fun goGuide() {
        if (isFinishing || isDestroyed) return
        startActivity(Intent(this, GuideActivity::class.java))
        finish()
    }

    private fun goHome() {
        if (isFinishing || isDestroyed) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token matches every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        privacyDialog?.dismiss()
    }
}

/*
 * Shows a screen with two entries, the user agreement and the privacy policy, each given an icon,
 * a title and the same subtitle text. Tapping an entry passes an HTML file name and its title to
 * WebViewActivity.startAsset, and the back arrow finishes the activity.
 */
package com.welvara.adapp.ui.privacy

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.welvara.adapp.R
import com.welvara.adapp.databinding.ActivityPrivacyBinding
import com.welvara.adapp.ui.web.WebViewActivity

/** 隐私与协议入口：用户协议 + 隐私政策 */
class PrivacyActivity : AppCompatActivity() {
    private lateinit var b: ActivityPrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(b.root)
        b.ivBack.setOnClickListener { finish() }

        b.entryAgreement.icon.setImageResource(R.drawable.ic_about)
        b.entryAgreement.tvTitle.text = getString(R.string.privacy_user_agreement)
        // The subtitle view is made visible here, and both entries show the same privacy_detail
        // text.
        b.entryAgreement.tvSub.visibility = View.VISIBLE
        b.entryAgreement.tvSub.text = getString(R.string.privacy_detail)

        b.entryPolicy.icon.setImageResource(R.drawable.ic_privacy)
        b.entryPolicy.tvTitle.text = getString(R.string.privacy_policy)
        b.entryPolicy.tvSub.visibility = View.VISIBLE
        b.entryPolicy.tvSub.text = getString(R.string.privacy_detail)

        b.entryAgreement.root.setOnClickListener {
            // The title string is read when the tap happens and goes to the web screen along with
            // user_agreement.html.
            WebViewActivity.startAsset(
                this,
                "user_agreement.html",
                getString(R.string.privacy_user_agreement)
            )
        }
        b.entryPolicy.root.setOnClickListener {
            WebViewActivity.startAsset(this, "privacy_policy.html", getString(R.string.privacy_policy))
        }
    }
}

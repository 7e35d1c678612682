/*
 * Collects written feedback and an optional contact, and rejects empty feedback. Valid feedback is
 * saved through LibraryStore with a millisecond timestamp, and then the screen closes.
 */
package com.welvara.adapp.ui.feedback

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.welvara.adapp.R
import com.welvara.adapp.data.LibraryStore
import com.welvara.adapp.databinding.ActivityFeedbackBinding

/**
 * 意见反馈：填写反馈内容 + 可选联系方式，提交后交给 LibraryStore 保存。
 */
class FeedbackActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }

        binding.btnSubmit.setOnClickListener {
            val content = binding.etContent.text.toString().trim()
            // Whitespace-only input trims to empty, so it is rejected with a toast and the screen
            // stays open.
            if (content.isEmpty()) {
                Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The contact is not validated and may be an empty string.
            val contact = binding.etContact.text.toString().trim()
            LibraryStore.addFeedback(this, content, contact, System.currentTimeMillis())
            Toast.makeText(this, R.string.feedback_success, Toast.LENGTH_SHORT).show()
            // Each successful submit saves one entry and returns to the previous screen.
            finish()
        }
    }
}

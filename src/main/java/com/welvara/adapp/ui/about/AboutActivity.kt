/*
 * Shows a static about screen inflated from its binding; the back icon finishes the activity,
 * returning to whichever screen launched it.
 */
package com.welvara.adapp.ui.about

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welvara.adapp.databinding.ActivityAboutBinding

class AboutActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }
    }
}

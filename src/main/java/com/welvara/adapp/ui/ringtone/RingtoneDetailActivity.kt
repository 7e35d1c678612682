/*
 * Shows one ringtone picked by an id extra, with preview, a favorite toggle, "set as system
 * ringtone" and a list of others from the same category. onCreate looks up the item, binds the
 * views and wires the clicks. The render helpers read playback from PreviewPlayer and favorite
 * state from LibraryStore each time they run, so any of them can be called again to refresh.
 * Setting a ringtone passes two permission gates before doSet installs and applies the audio off
 * the main thread. Write-settings goes through the Settings screen and is retried in onResume;
 * storage goes through the result launcher.
 */
package com.welvara.adapp.ui.ringtone

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.welvara.adapp.R
import com.welvara.adapp.data.ActiveState
import com.welvara.adapp.data.LibraryStore
import com.welvara.adapp.data.Ringtone
import com.welvara.adapp.data.RingtoneData
import com.welvara.adapp.databinding.ActivityRingtoneDetailBinding
import com.welvara.adapp.ui.player.PreviewPlayer
import com.welvara.adapp.ui.util.ColorArt
import com.welvara.adapp.util.AppDialog
import com.welvara.adapp.util.RingtoneInstaller

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * "上手详情"全屏页：大封面 + 播放/暂停 + 收藏 + 设为系统来电铃声 + 信息 +
 * 同类来电（可在详情页内切换播放）。
 *
 * 设铃走系统流程，见 [RingtoneInstaller]（MANAGE_WRITE_SETTINGS + 可选存储权限）。
 */
class RingtoneDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRingtoneDetailBinding
    /**
     * Assigned in onCreate only after the lookup succeeds, and every other method reads it.
     */
    private lateinit var item: Ringtone

    /** 等待"修改系统设置"授权回来后自动重试设铃。 */
    private var pendingSetAfterPermission = false

    // ---- 存储权限授权结果 ----
    private val storageLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val pending = pendingStorageItem
            // Cleared before use, so a later permission result cannot act on a ringtone left over
            // from an earlier request.
            pendingStorageItem = null
            // A denial, or a result that arrives with nothing pending, both end in the denied
            // toast.
            if (granted && pending != null) doSet(pending)
            else Toast.makeText(this, R.string.ringtone_perm_denied, Toast.LENGTH_SHORT).show()
        }

    /**
     * Holds the ringtone being set while the storage dialog is open, so the callback sets the item
     * that was requested.
     */
    private var pendingStorageItem: Ringtone? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra makes the lookup use -1. Whenever byId returns null, the page closes
        // before binding or item is set.
        val found = RingtoneData.byId(intent.getIntExtra(EXTRA_ID, -1))
        if (found == null) {
            finish()
            return
        }
        item = found

        binding = ActivityRingtoneDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        binding.cover.setOnClickListener { togglePreview() }
        binding.btnPreview.setOnClickListener { togglePreview() }
        binding.btnSet.setOnClickListener { requestSet() }
        binding.btnFav.setOnClickListener { toggleFavorite() }

        setupSimilar()
        render()
    }

    private fun render() {
        // 封面
        ColorArt.applyCover(binding.cover, item.mood, 22f)
        binding.tvTitle.text = item.title
        binding.tvMeta.text = getString(R.string.ringtone_meta_fmt, item.artist, item.category, item.durationText)
        binding.tvInfoArtist.text = item.artist
        binding.tvInfoCategory.text = item.category
        binding.tvInfoDuration.text = item.durationText
        binding.tvInfoHot.text = getString(R.string.ringtone_hot_fmt, item.heat.toString())

        val tag = item.tag
        // A null or blank tag hides the chip.
        if (tag.isNullOrBlank()) {
            binding.tvTag.visibility = View.GONE
        } else {
            binding.tvTag.visibility = View.VISIBLE
            binding.tvTag.text = tag
            // Only a tag equal to the localized "hot" string gets the hot style. Any other
            // non-blank text gets the "new" background and primary text color.
            if (tag == getString(R.string.ringtone_tag_hot)) {
                binding.tvTag.setBackgroundResource(R.drawable.bg_tag_hot)
                binding.tvTag.setTextColor(ContextCompat.getColor(this, R.color.accent_text))
            } else {
                binding.tvTag.setBackgroundResource(R.drawable.bg_tag_new)
                binding.tvTag.setTextColor(ContextCompat.getColor(this, R.color.primary_text))
            }
        }

        renderPlayState()
        renderFavorite()
    }

    private fun renderPlayState() {
        // The check is keyed by item.key, so if a different ringtone is playing, this page still
        // shows the play icon.
        val playing = PreviewPlayer.isPlaying(item.key)
        binding.btnPlay.setImageResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play)
        binding.btnPlay.contentDescription = getString(if (playing) R.string.ringtone_pause else R.string.ringtone_play)
        binding.btnPreview.text = getString(if (playing) R.string.ringtone_pause else R.string.ringtone_play)
    }

    private fun renderFavorite() {
        val fav = LibraryStore.isFavorite(this, item.key)
        binding.btnFav.setImageResource(if (fav) R.drawable.ic_heart_fill else R.drawable.ic_heart)
        binding.btnFav.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(this, if (fav) R.color.primary else R.color.icon_muted),
        )
    }

    private fun togglePreview() {
        // A zero audio resource means there is nothing to play, so an explanatory dialog is shown
        // instead of calling the player.
        if (item.audioRes == 0) {
            AppDialog.alert(this, getString(R.string.ringtone_no_audio_title),
                getString(R.string.ringtone_no_audio_sub), R.drawable.ic_ringtone)
            return
        }
        PreviewPlayer.toggle(this, item.key, item.audioRes)
        renderPlayState()
        if (::binding.isInitialized) {
            // List rows read the same shared player, so they are refreshed along with the header
            // button.
            binding.rvSimilar.adapter?.notifyDataSetChanged()
        }
    }

    private fun toggleFavorite() {
        // toggleFavorite returns the new state, and that value picks the toast text.
        val fav = LibraryStore.toggleFavorite(this, item.key)
        renderFavorite()
        Toast.makeText(
            this,
            if (fav) R.string.ringtone_fav_added else R.string.ringtone_fav_removed,
            Toast.LENGTH_SHORT,
        ).show()
    }

    // ---- 设为系统来电铃声（走系统流程） ----
    private fun requestSet() {
        if (item.audioRes == 0) {
            AppDialog.alert(this, getString(R.string.ringtone_no_audio_title),
                getString(R.string.ringtone_no_audio_sub), R.drawable.ic_ringtone)
            return
        }
        // 1) 系统"修改系统设置"授权
        if (!ActiveState.ringtoneGranted(this)) {
            // The flag is set before the dialog. A later onResume, after the user comes back from
            // the Settings screen, then retries the whole request.
            pendingSetAfterPermission = true
            // Confirming opens the system write-settings screen for this package. No result comes
            // back to this activity, which is why the retry lives in onResume.
            AppDialog.confirm(
                activity = this,
                title = getString(R.string.ringtone_perm_title),
                message = getString(R.string.ringtone_perm_message),
                iconRes = R.drawable.ic_lock,
                confirmText = getString(R.string.confirm),
                onConfirm = {
                    val uri = Uri.parse("package:$packageName")
                    startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, uri))
                },
            )
            return
        }
        // 2) 按需申请存储权限
        if (RingtoneInstaller.needsStoragePermission(this)) {
            // The requested ringtone is remembered so the launcher callback knows what to set once
            // access is granted.
            pendingStorageItem = item
            storageLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }
        doSet(item)
    }

    private fun doSet(target: Ringtone) {
        // The button is disabled to block repeat taps while the install runs. It is enabled again
        // after both steps, whatever the outcome.
        binding.btnSet.isEnabled = false
        lifecycleScope.launch {
            val uri = withContext(Dispatchers.IO) {
                RingtoneInstaller.install(applicationContext, target.audioRes, target.id)
            }
            // This short-circuits: setAsDefaultRingtone runs only when install returned a uri. A
            // null uri gives ok = false and the failure toast.
            val ok = uri != null && withContext(Dispatchers.IO) {
                RingtoneInstaller.setAsDefaultRingtone(applicationContext, uri)
            }
            binding.btnSet.isEnabled = true
            if (ok) {
                // The current ringtone is recorded in the library only after the system setting
                // succeeded.
                LibraryStore.setCurrentRingtone(this@RingtoneDetailActivity, target)
                Toast.makeText(this@RingtoneDetailActivity, R.string.ringtone_set_done, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this@RingtoneDetailActivity, R.string.ringtone_set_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupSimilar() {
        val adapter = RingtoneAdapter(object : RingtoneAdapter.Listener {
            override fun onPlay(similar: Ringtone) {
                // Both this page's button and the list rows show the shared player's state, so
                // both are redrawn after toggling.
                PreviewPlayer.toggle(this@RingtoneDetailActivity, similar.key, similar.audioRes)
                renderPlayState()
                binding.rvSimilar.adapter?.notifyDataSetChanged()
            }

            override fun onOpen(similar: Ringtone) {
                // Opens another detail page on top of this one. This page's onStop then stops any
                // preview.
                startActivity(RingtoneDetailActivity.intent(this@RingtoneDetailActivity, similar.id))
            }

            // Only a toast is shown here; the new favorite state arrives as nowFavorite.
            override fun onFavorite(similar: Ringtone, nowFavorite: Boolean) {
                Toast.makeText(
                    this@RingtoneDetailActivity,
                    if (nowFavorite) R.string.ringtone_fav_added else R.string.ringtone_fav_removed,
                    Toast.LENGTH_SHORT,
                ).show()
            }

            override fun onChanged() { /* no-op */ }
        })
        binding.rvSimilar.layoutManager = LinearLayoutManager(this)
        binding.rvSimilar.adapter = adapter
        // At most four same-category ringtones are listed.
        adapter.submitList(RingtoneData.sameCategory(item, limit = 4))
    }

    override fun onResume() {
        super.onResume()
        // 从系统"修改系统设置"界面返回后自动重试
        if (pendingSetAfterPermission) {
            // The flag is cleared before checking, so the retry runs at most once per request. If
            // access is still not granted, nothing further happens.
            pendingSetAfterPermission = false
            if (ActiveState.ringtoneGranted(this)) requestSet()
        }
        // Both states are redrawn because they may have changed on another page, such as a similar
        // ringtone's detail opened on top.
        renderPlayState()
        renderFavorite()
    }

    override fun onStop() {
        super.onStop()
        // Stopping here keeps preview audio from continuing after the page is hidden, and the
        // re-render leaves the play icon correct for when the user returns.
        PreviewPlayer.stop()
        renderPlayState()
    }

    companion object {
        private const val EXTRA_ID = "extra_id"

        /**
         * Builds the launch intent with the id under the same extra key that onCreate reads.
         */
        fun intent(context: Context, id: Int): Intent =
            Intent(context, RingtoneDetailActivity::class.java).putExtra(EXTRA_ID, id)
    }
}

/*
 * Builds the home screen from several sections: a time-based greeting, a hero card for the active
 * ringtone, a grid of categories, a daily pick and a short hot list. onViewCreated runs the setup
 * steps in a fixed order. The hero, the daily cover and the hot list all toggle the shared
 * PreviewPlayer by ringtone key. Each toggle then redraws both the hero and the hot list, so every
 * play or pause label follows the current playback. The binding and playback live only from
 * onCreateView to onDestroyView.
 */
package com.welvara.adapp.ui.home

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvara.adapp.R
import com.welvara.adapp.data.ActiveState
import com.welvara.adapp.data.Ringtone
import com.welvara.adapp.data.RingtoneData
import com.welvara.adapp.databinding.FragmentHomeBinding
import com.welvara.adapp.databinding.ItemCategoryBinding
import com.welvara.adapp.ui.MainActivity
import com.welvara.adapp.ui.player.PreviewPlayer
import com.welvara.adapp.ui.ringtone.RingtoneAdapter
import com.welvara.adapp.ui.ringtone.RingtoneDetailActivity
import com.welvara.adapp.ui.util.ColorArt
import java.util.Calendar

/**
 * 首页：问候语 → Hero 卡（当前已设）→ 分类入口
 * → 今日推荐 → 热门列表。
 */
class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!

    private lateinit var hotAdapter: RingtoneAdapter
    private lateinit var today: Ringtone

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupHero runs before setupToday, which is why renderHero guards today. hotAdapter exists
     * before any click handler can fire, because clicks arrive only after all five steps finish.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupHeader()
        setupHero()
        setupCategories()
        setupToday()
        setupHotList()
    }

    // ---------- 顶栏 ----------
    private fun setupHeader() {
        binding.tvGreeting.text = greeting()
        binding.btnSearch.setOnClickListener {
            (requireActivity() as? MainActivity)?.switchToRingtone()
        }
    }

    private fun greeting(): String {
        // Maps the hour to a greeting: for example, hour 12 gives noon, and hours 23 and 0 to 4
        // fall to night.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return getString(
            when (hour) {
                in 5..10 -> R.string.home_greeting_morning
                in 11..12 -> R.string.home_greeting_noon
                in 13..17 -> R.string.home_greeting_afternoon
                in 18..22 -> R.string.home_greeting_evening
                else -> R.string.home_greeting_night
            }
        )
    }

    // ---------- Hero ----------
    private fun setupHero() {
        // The second number is one less than CATEGORIES.size.
        binding.tvHeroStat.text = getString(
            R.string.home_hero_stat_fmt, RingtoneData.ITEMS.size, RingtoneData.CATEGORIES.size - 1
        )
        binding.btnHeroBrowse.setOnClickListener {
            (requireActivity() as? MainActivity)?.switchToRingtone()
        }
        // Passing false means that a ringtone without audio makes the button do nothing at all.
        binding.btnHeroPreview.setOnClickListener { previewCurrent(showToastOnEmpty = false) }
        renderHero()
    }

    /** 根据当前已设铃声刷新 Hero 卡文案与按钮，并刷新今日推荐的播放图标。 */
    private fun renderHero() {
        // setupHero renders before setupToday has picked today.
        if (::today.isInitialized) binding.todayPlayIcon.setImageResource(
            if (PreviewPlayer.isPlaying(today.key)) R.drawable.ic_pause else R.drawable.ic_play
        )
        // With no active ringtone, placeholder texts are shown. Otherwise the button label depends
        // on whether that ringtone's key is playing.
        val active = ActiveState.ringtone(requireContext())
        if (active == null) {
            binding.tvHeroTitle.text = getString(R.string.home_hero_none)
            binding.tvHeroSub.text = getString(R.string.home_hero_none_sub)
            binding.btnHeroPreview.text = getString(R.string.home_hero_preview)
        } else {
            binding.tvHeroTitle.text = active.title
            binding.tvHeroSub.text =
                getString(R.string.home_hero_using_fmt, active.artist)
            binding.btnHeroPreview.text = getString(
                if (PreviewPlayer.isPlaying(active.key)) R.string.ringtone_pause
                else R.string.ringtone_play
            )
        }
    }

    private fun previewCurrent(showToastOnEmpty: Boolean) {
        // Falls back to the daily pick when no ringtone is active. today is set during
        // onViewCreated, before any click can reach here.
        val target = ActiveState.ringtone(requireContext()) ?: today
        // An audioRes of 0 is treated as no audio, so PreviewPlayer is not called.
        if (target.audioRes == 0) {
            if (showToastOnEmpty) Toast.makeText(
                requireContext(), R.string.ringtone_no_audio_title, Toast.LENGTH_SHORT
            ).show()
            return
        }
        // After the toggle, both the hero and the whole hot list are refreshed so that their
        // play/pause states match.
        PreviewPlayer.toggle(requireContext(), target.key, target.audioRes)
        renderHero()
        hotAdapter.notifyDataSetChanged()
    }

    // ---------- 分类（每行 4 个） ----------
    private fun setupCategories() {
        val cats = RingtoneData.CATEGORIES.filter { it != RingtoneData.ALL }
        // Clearing first stops rows from piling up if the view is built again.
        binding.categoryGrid.removeAllViews()
        val gap = dp(8)
        // i is shared across rows, and each row takes up to four categories. For example, 10
        // categories give rows of 4, 4 and 2, and the last two cells share the full width because
        // each has weight 1.
        var i = 0
        while (i < cats.size) {
            val row = LinearLayout(requireContext()).apply { orientation = LinearLayout.HORIZONTAL }
            repeat(4) {
                if (i < cats.size) {
                    val cat = cats[i]
                    val b = ItemCategoryBinding.inflate(
                        LayoutInflater.from(requireContext()), row, false
                    )
                    b.tvName.text = cat
                    b.tvCount.text = getString(R.string.home_cat_count_fmt, RingtoneData.countOf(cat))
                    b.dot.background = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        // Uses the overall index i, so the colours continue across rows instead of
                        // restarting in each row.
                        setColor(ColorArt.tone(i))
                    }
                    b.root.setOnClickListener {
                        (requireActivity() as? MainActivity)?.openRingtoneCategory(cat)
                    }
                    row.addView(
                        b.root,
                        LinearLayout.LayoutParams(0, dp(84), 1f).apply {
                            // it is the column 0 to 3, so only the fourth column has no end gap.
                            marginEnd = if (it < 3) gap else 0
                        }
                    )
                    i++
                }
            }
            // The bottom gap goes only between rows, because after the last row i equals
            // cats.size.
            binding.categoryGrid.addView(
                row,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { bottomMargin = if (i < cats.size) gap else 0 }
            )
        }
    }

    // ---------- 今日推荐 ----------
    private fun setupToday() {
        // The day of the year keeps the same pick all day; it changes at midnight.
        val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        today = RingtoneData.todayPick(dayOfYear)
        ColorArt.applyCover(binding.todayCover, today.mood, 16f)
        binding.tvTodayTitle.text = today.title
        binding.tvTodaySub.text =
            getString(R.string.ringtone_artist_fmt, today.artist, today.category)
        binding.cardToday.setOnClickListener { openDetail(today) }
        binding.todayCover.setOnClickListener {
            PreviewPlayer.toggle(requireContext(), today.key, today.audioRes)
            hotAdapter.notifyDataSetChanged()
            renderHero()
        }
    }

    // ---------- 热门 ----------
    private fun setupHotList() {
        hotAdapter = RingtoneAdapter(object : RingtoneAdapter.Listener {
            override fun onOpen(item: Ringtone) = openDetail(item)
            override fun onPlay(item: Ringtone) {
                PreviewPlayer.toggle(requireContext(), item.key, item.audioRes)
                hotAdapter.notifyDataSetChanged()
                renderHero()
            }
            override fun onFavorite(item: Ringtone, nowFavorite: Boolean) {
                Toast.makeText(
                    requireContext(),
                    if (nowFavorite) R.string.ringtone_fav_added else R.string.ringtone_fav_removed,
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Adapter-level changes need no action on this screen.
            override fun onChanged() = Unit
        })
        binding.rvHot.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHot.adapter = hotAdapter
        hotAdapter.submitList(RingtoneData.hot(5))
        binding.btnHotAll.setOnClickListener {
            (requireActivity() as? MainActivity)?.switchToRingtone()
        }
    }

    private fun openDetail(item: Ringtone) {
        startActivity(RingtoneDetailActivity.intent(requireContext(), item.id))
    }

    override fun onResume() {
        super.onResume()
        // Re-reads ActiveState and playback, which may have changed while another screen was in
        // front. The checks cover a view that is gone or an adapter not yet created.
        if (_binding != null) {
            renderHero()
            if (::hotAdapter.isInitialized) hotAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        // Stops the preview before the binding is released, so audio does not outlive the view.
        PreviewPlayer.stop()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Truncates toward zero: at density 2.75, dp(8) = 22.
     */
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()
}

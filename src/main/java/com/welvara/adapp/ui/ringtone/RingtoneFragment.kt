/*
 * Ringtone tab that combines a search keyword and a selected category into one filtered list.
 * refresh runs RingtoneData.search on the keyword, keeps the items in the category, submits them
 * to the adapter and updates the count and empty view. selectCategory may run before the view
 * exists; the value is then held in pendingCategory until onViewCreated applies it. Play and
 * favorite state come from outside the list, so the adapter is fully re-notified on preview taps
 * and in onResume. Preview playback is stopped when the view is destroyed.
 */
package com.welvara.adapp.ui.ringtone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvara.adapp.R
import com.welvara.adapp.data.Ringtone
import com.welvara.adapp.data.RingtoneData
import com.welvara.adapp.databinding.FragmentRingtoneBinding
import com.welvara.adapp.ui.player.PreviewPlayer

/** 铃声 Tab：搜索框 + 分类胶囊 + 列表 */
class RingtoneFragment : Fragment() {

    private var _binding: FragmentRingtoneBinding? = null
    /**
     * Throws once _binding is null after onDestroyView, so refresh, onResume and selectCategory
     * check _binding before using it.
     */
    private val b get() = _binding!!

    private lateinit var adapter: RingtoneAdapter
    /**
     * refresh treats ALL as match-all, so this starting value shows every category.
     */
    private var category: String = RingtoneData.ALL
    private var keyword: String = ""
    /**
     * Holds a category chosen while no view existed; onViewCreated applies it and then clears it.
     */
    private var pendingCategory: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentRingtoneBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupSearch()
        // 应用视图创建前选定的分类
        pendingCategory?.let {
            category = it
            pendingCategory = null
        }
        renderChips()
        // The list must be set up before refresh, because refresh uses the lateinit adapter and
        // would throw if it were not yet set.
        setupList()
        refresh()
    }

    /** 切换分类并刷新；视图未就绪时留待 onViewCreated 应用 */
    fun selectCategory(value: String) {
        // category is stored even without a view, so a later onViewCreated and refresh will use
        // it.
        category = value
        pendingCategory = value
        // 若视图已就绪，直接应用
        if (_binding != null) {
            pendingCategory = null
            renderChips()
            refresh()
        }
    }

    private fun setupSearch() {
        b.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke updates keyword and runs a full refresh; a null text becomes an
                // empty keyword.
                keyword = s?.toString().orEmpty()
                b.btnClear.visibility = if (keyword.isBlank()) View.GONE else View.VISIBLE
                refresh()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        b.btnClear.setOnClickListener {
            // Setting empty text fires onTextChanged, which clears keyword, hides this button and
            // refreshes the list.
            b.etSearch.setText("")
            b.etSearch.clearFocus()
        }
    }

    // ---------- 分类胶囊 ----------
    private fun renderChips() {
        // The chips are rebuilt each time because the selected look is fixed into each chip's
        // background and text color when it is made.
        b.chipRow.removeAllViews()
        RingtoneData.CATEGORIES.forEachIndexed { index, cat ->
            val tv = TextView(requireContext()).apply {
                text = cat
                textSize = 13f
                gravity = Gravity.CENTER
                setPadding(dp(15), dp(7), dp(15), dp(7))
                background = chipBackground(cat == category)
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (cat == category) R.color.white else R.color.text_secondary
                    )
                )
                setOnClickListener {
                    // Goes through selectCategory, which redraws every chip and refreshes the list
                    // with the new category.
                    selectCategory(cat)
                }
            }
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Every chip except the last gets an 8dp end gap; with four categories, the first
                // three get the margin.
                marginEnd = if (index < RingtoneData.CATEGORIES.size - 1) dp(8) else 0
            }
            b.chipRow.addView(tv, lp)
        }
    }

    /**
     * A selected chip is filled with primary and has no border; an unselected chip uses card color
     * with a 1dp card_line stroke.
     */
    private fun chipBackground(selected: Boolean): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp(18).toFloat()
            setColor(
                ContextCompat.getColor(
                    requireContext(), if (selected) R.color.primary else R.color.card
                )
            )
            if (!selected) {
                setStroke(dp(1), ContextCompat.getColor(requireContext(), R.color.card_line))
            }
        }

    // ---------- 列表 ----------
    private fun setupList() {
        adapter = RingtoneAdapter(object : RingtoneAdapter.Listener {
            override fun onPlay(item: Ringtone) {
                // 封面点击 = 试听 / 停止
                PreviewPlayer.toggle(requireContext(), item.key, item.audioRes)
                // All rows are redrawn so the row that was playing before also resets its icon,
                // since DiffUtil cannot see play state.
                adapter.notifyDataSetChanged()
            }
            override fun onOpen(item: Ringtone) {
                startActivity(RingtoneDetailActivity.intent(requireContext(), item.id))
            }
            override fun onFavorite(item: Ringtone, nowFavorite: Boolean) {
                Toast.makeText(
                    requireContext(),
                    if (nowFavorite) R.string.ringtone_fav_added else R.string.ringtone_fav_removed,
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Favorite changes are already redrawn by the adapter itself, so nothing more is done
            // here.
            override fun onChanged() {}
        })
        b.rvList.layoutManager = LinearLayoutManager(requireContext())
        b.rvList.adapter = adapter
    }

    private fun refresh() {
        // 视图未建立时直接跳过
        if (_binding == null) return
        val list = RingtoneData.search(keyword).filter {
            // ALL lets every item through; any other value must equal the item's category exactly.
            category == RingtoneData.ALL || it.category == category
        }
        adapter.submitList(list)
        b.tvCount.text = getString(
            R.string.ringtone_count_fmt,
            list.size,
            list.map { it.category }.distinct().size,
        )
        b.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // 同步播放/收藏状态（视图已销毁则跳过）
        if (_binding == null) return
        // Rebinding picks up play or favorite changes made while another screen was in front.
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // Preview playback is stopped here so it does not go on once the list view is gone.
        PreviewPlayer.stop()
        _binding = null
        super.onDestroyView()
    }

    /**
     * The result is truncated toward zero; at density 2.75, dp(15) gives 41.25, which becomes 41.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()
}

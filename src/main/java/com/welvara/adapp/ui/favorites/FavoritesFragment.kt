/*
 * Shows the user's favorite ringtones as a single vertical list, read from LibraryStore in reload.
 * The list is re-read on every onResume and again whenever a row is unstarred, so it reflects the
 * store's current state. Row callbacks toggle a preview, open the detail activity, or reload the
 * list. Any preview is stopped when the view is destroyed. The browse button asks the hosting
 * MainActivity to switch tabs and does nothing under any other host.
 */
package com.welvara.adapp.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvara.adapp.R
import com.welvara.adapp.data.LibraryStore
import com.welvara.adapp.data.Ringtone
import com.welvara.adapp.databinding.FragmentFavoritesBinding
import com.welvara.adapp.ui.MainActivity
import com.welvara.adapp.ui.player.PreviewPlayer
import com.welvara.adapp.ui.ringtone.RingtoneAdapter
import com.welvara.adapp.ui.ringtone.RingtoneDetailActivity

/**
 * 收藏页：收藏夹内的全部铃声，扁平列表。
 * 取消收藏时刷新列表。
 */
class FavoritesFragment : Fragment() {

    private var _binding: FragmentFavoritesBinding? = null
    /**
     * Non-null access to the binding, valid only between onCreateView and onDestroyView; reading
     * it after onDestroyView throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: RingtoneAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = RingtoneAdapter(object : RingtoneAdapter.Listener {
            override fun onPlay(item: Ringtone) {
                PreviewPlayer.toggle(requireContext(), item.key, item.audioRes)
                // Rebinds every row after the preview toggles, so each row can reflect the new
                // playing state.
                adapter.notifyDataSetChanged()
            }
            override fun onOpen(item: Ringtone) {
                startActivity(RingtoneDetailActivity.intent(requireContext(), item.id))
            }
            override fun onFavorite(item: Ringtone, nowFavorite: Boolean) {
                // 在收藏页点星取消收藏 → 从列表移除
                if (!nowFavorite) {
                    // Starring is ignored; unstarring re-reads the store, so the removed item
                    // drops out of the list and the count.
                    reload()
                    Toast.makeText(requireContext(), R.string.ringtone_fav_removed, Toast.LENGTH_SHORT).show()
                }
            }
            override fun onChanged() {}
        })
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter
        binding.btnBrowse.setOnClickListener {
            (requireActivity() as? MainActivity)?.switchToRingtone()
        }
    }

    private fun reload() {
        val list = LibraryStore.favoriteRingtones(requireContext())
        adapter.submitList(list)
        binding.tvCount.text = getString(R.string.fav_count_fmt, list.size)
        // The empty view appears only for a zero-length list, for example after the last favorite
        // is removed.
        binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Guards reload, which needs the binding; onResume runs after onViewCreated, so the
        // adapter is already set by then.
        if (_binding == null) return
        reload()
    }

    override fun onDestroyView() {
        // Stops any playing preview before the binding is cleared, so audio does not continue once
        // the list is gone.
        PreviewPlayer.stop()
        _binding = null
        super.onDestroyView()
    }
}

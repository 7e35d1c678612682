/*
 * Shows Ringtone rows in a RecyclerView, with DiffUtil matching rows by id and comparing contents
 * with equals. Each bind also reads the preview state from PreviewPlayer and the favorite state
 * from LibraryStore. That state is not part of the Ringtone items, so a row only shows it again
 * when it is rebound. Taps are passed to the Listener: the cover goes to onPlay and the whole row
 * to onOpen. The heart toggles the favorite, redraws the row, then calls onFavorite and onChanged
 * in that order.
 */
package com.welvara.adapp.ui.ringtone

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvara.adapp.R
import com.welvara.adapp.data.LibraryStore
import com.welvara.adapp.data.Ringtone
import com.welvara.adapp.databinding.ItemRingtoneBinding
import com.welvara.adapp.ui.player.PreviewPlayer
import com.welvara.adapp.ui.util.ColorArt

/** 铃声列表：点封面试听，点整行进详情页 */
class RingtoneAdapter(
    private val listener: Listener,
) : ListAdapter<Ringtone, RingtoneAdapter.Holder>(DIFF) {

    /**
     * Callbacks for row taps; the adapter holds no state of its own beyond the submitted list.
     */
    interface Listener {
        fun onPlay(item: Ringtone)
        fun onOpen(item: Ringtone)
        fun onFavorite(item: Ringtone, nowFavorite: Boolean)
        fun onChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ItemRingtoneBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(getItem(position))

    inner class Holder(private val b: ItemRingtoneBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: Ringtone) {
            val ctx = b.root.context
            b.tvTitle.text = item.title
            // The heat number is first formatted into ringtone_hot_fmt, and that result is the
            // third argument of ringtone_meta_fmt after artist and duration.
            b.tvMeta.text = ctx.getString(
                R.string.ringtone_meta_fmt,
                item.artist,
                item.durationText,
                ctx.getString(R.string.ringtone_hot_fmt, item.heat.toString()),
            )

            // 封面 = 按钮：试听/停止
            ColorArt.applyCover(b.cover, item.mood, 14f)

            // 标签
            val tag = item.tag
            if (tag.isNullOrBlank()) {
                b.tvTag.visibility = View.GONE
            } else {
                b.tvTag.visibility = View.VISIBLE
                b.tvTag.text = tag
                // The hot style is used only when the tag text equals the localized
                // ringtone_tag_hot string; any other non-blank tag gets the new style.
                if (tag == ctx.getString(R.string.ringtone_tag_hot)) {
                    b.tvTag.setBackgroundResource(R.drawable.bg_tag_hot)
                    b.tvTag.setTextColor(ContextCompat.getColor(ctx, R.color.accent_text))
                } else {
                    b.tvTag.setBackgroundResource(R.drawable.bg_tag_new)
                    b.tvTag.setTextColor(ContextCompat.getColor(ctx, R.color.primary_text))
                }
            }

            // Play state lives in PreviewPlayer, not in the item, so DiffUtil never sees it
            // change; the owner must rebind rows, for example with notifyDataSetChanged.
            val playing = PreviewPlayer.isPlaying(item.key)
            b.iconPlay.setImageResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play)
            b.iconPlay.contentDescription = ctx.getString(
                if (playing) R.string.ringtone_pause else R.string.ringtone_play
            )

            // Read on every bind from LibraryStore, so a favorite changed on another screen only
            // shows after a rebind.
            val fav = LibraryStore.isFavorite(ctx, item.key)
            b.btnFav.setImageResource(if (fav) R.drawable.ic_heart_fill else R.drawable.ic_heart)
            b.btnFav.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(ctx, if (fav) R.color.primary else R.color.icon_muted)
            )

            // 封面即试听，点整行进入详情页
            b.cover.setOnClickListener { listener.onPlay(item) }
            // Listeners are set again on every bind, so a recycled holder always acts on the item
            // it currently shows.
            b.root.setOnClickListener { listener.onOpen(item) }

            b.btnFav.setOnClickListener {
                // toggleFavorite returns the new state, and that value is passed on to onFavorite.
                val now = LibraryStore.toggleFavorite(ctx, item.key)
                // Rebinding this holder directly updates the heart, because submitting the same
                // list would find no difference to redraw.
                bind(item) // 立刻刷新收藏图标
                listener.onFavorite(item, now)
                listener.onChanged()
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Ringtone>() {
            override fun areItemsTheSame(a: Ringtone, b: Ringtone) = a.id == b.id
            // A change in favorite or play state leaves this true, so those rows are not redrawn
            // by submitList.
            override fun areContentsTheSame(a: Ringtone, b: Ringtone) = a == b
        }
    }
}

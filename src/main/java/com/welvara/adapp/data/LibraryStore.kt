/*
 * Keeps favorites, feedback lines and the applied ringtone in one private SharedPreferences file,
 * so clearAll wipes all three together. Favorites are a string set of keys such as r12;
 * favoriteRingtones keeps the r-prefixed ones and resolves them through RingtoneData. The applied
 * ringtone is saved as id plus title, and currentRingtone re-resolves the id through
 * RingtoneData.byId while currentRingtoneTitle reads the title on its own.
 */
package com.welvara.adapp.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/** 用户的「个人库」：我的收藏 + 反馈（本机存储，保留 20 条）+ 当前已应用的铃声。 */
object LibraryStore {

    private const val PREFS = "huobao_library"
    private const val KEY_FAV = "favorites"
    private const val KEY_FEEDBACK = "feedback"

    private const val KEY_RINGTONE_ID = "current_ringtone_id"
    private const val KEY_RINGTONE_TITLE = "current_ringtone_title"

    private fun prefs(ctx: Context): SharedPreferences = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    // --- 当前已应用铃声 ---

    fun setCurrentRingtone(ctx: Context, ringtone: Ringtone) {
        prefs(ctx).edit {
            putInt(KEY_RINGTONE_ID, ringtone.id)
            putString(KEY_RINGTONE_TITLE, ringtone.title)
        }
    }

    fun currentRingtoneTitle(ctx: Context): String? =
        prefs(ctx).getString(KEY_RINGTONE_TITLE, null)?.takeIf { it.isNotBlank() }

    /**
     * Ids of 0 or below, including the -1 default when nothing was saved, count as no ringtone.
     */
    fun currentRingtone(ctx: Context): Ringtone? =
        prefs(ctx).getInt(KEY_RINGTONE_ID, -1)
            .takeIf { it > 0 }
            ?.let(RingtoneData::byId)

    // --- 收藏 ---

    fun favorites(ctx: Context): Set<String> =
        prefs(ctx).getStringSet(KEY_FAV, emptySet())?.toSet() ?: emptySet()

    fun isFavorite(ctx: Context, key: String): Boolean = favorites(ctx).contains(key)

    /** 切换收藏，返回切换后的新状态（true=已收藏）。 */
    fun toggleFavorite(ctx: Context, key: String): Boolean {
        // favorites returns a copy, so editing it here leaves preferences unchanged until the put
        // below.
        val current = favorites(ctx).toMutableSet()
        val nowFav = if (current.contains(key)) {
            current.remove(key); false
        } else {
            current.add(key); true
        }
        prefs(ctx).edit { putStringSet(KEY_FAV, current) }
        return nowFav
    }

    fun favoriteCount(ctx: Context): Int = favorites(ctx).size

    fun favoriteRingtones(ctx: Context): List<Ringtone> =
        favorites(ctx).filter { it.startsWith("r") }
            .mapNotNull { RingtoneData.byKey(it) }
            .sortedBy { it.id }

    // --- 反馈：存 20 条，超出按时间丢弃 ---

    fun addFeedback(ctx: Context, text: String, contact: String, time: Long) {
        // Tabs in contact and text, and newlines in text, become spaces to keep the time, contact,
        // text tab layout.
        val line = "$time\t${contact.replace('\t', ' ')}\t${text.replace('\t', ' ').replace('\n', ' ')}"
        // The new entry is prepended, so take(20) keeps the newest 20 lines and drops the oldest.
        val all = (line + "\n" + (prefs(ctx).getString(KEY_FEEDBACK, "") ?: "")).lines().take(20)
        prefs(ctx).edit { putString(KEY_FEEDBACK, all.joinToString("\n")) }
    }

    /** 清空所有 App 内存储（收藏 + 反馈 + 当前铃声）。 */
    fun clearAll(ctx: Context) {
        prefs(ctx).edit { clear() }
    }
}

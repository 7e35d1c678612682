/*
 * Immutable ringtone record; key builds the r-prefixed favorite key, and durationText formats
 * seconds as minutes:seconds, e.g. 125 gives 2:05.
 */
package com.welvara.adapp.data

/**
 * 铃声数据模型。
 */
data class Ringtone(
    val id: Int,
    val title: String,
    val artist: String,
    val category: String,
    val durationSec: Int,
    val heat: Int,
    /** 角标文字（null=无） */
    val tag: String? = null,
    /** 封面色板索引 */
    val mood: Int = 0,
    /** 音频资源 id；0=无音频。 */
    val audioRes: Int = 0,
) {
    val key: String get() = "r$id"

    val durationText: String
        get() = "%d:%02d".format(durationSec / 60, durationSec % 60)
}

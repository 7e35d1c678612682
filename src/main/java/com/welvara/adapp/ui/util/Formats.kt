/*
 * Turns seconds into zero-padded "mm:ss" (125 gives "02:05", negatives give "00:00") and tenths
 * into one decimal (123 gives "12.3").
 */
package com.welvara.adapp.ui.util

/** 时长/热度的展示格式。 */
object Formats {
    fun duration(seconds: Int): String {
        val s = seconds.coerceAtLeast(0)
        return "%02d:%02d".format(s / 60, s % 60)
    }

    fun heat(tenths: Int): String = "%.1f".format(tenths / 10.0)
}

/*
 * Maps an integer mood to one of eight fixed pairs of colours and builds rounded, diagonal
 * gradient backgrounds from that pair. tone, cover and applyCover all use the same wrap-around
 * index, so one mood always gives matching colours.
 */
package com.welvara.adapp.ui.util

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View

/** 按 mood 取色的渐变色块封面。 */
object ColorArt {
    private val COVERS = arrayOf(
        intArrayOf(0xFFFF6A45.toInt(), 0xFFB31A0F.toInt()),
        intArrayOf(0xFFFFC53D.toInt(), 0xFFB37400.toInt()),
        intArrayOf(0xFFE0556A.toInt(), 0xFF8C1533.toInt()),
        intArrayOf(0xFF3FB58A.toInt(), 0xFF0F5C43.toInt()),
        intArrayOf(0xFF5B7CFA.toInt(), 0xFF1E2C8C.toInt()),
        intArrayOf(0xFFA06CF0.toInt(), 0xFF4B1E8C.toInt()),
        intArrayOf(0xFFFF8A6B.toInt(), 0xFFC23A22.toInt()),
        intArrayOf(0xFFC98A4B.toInt(), 0xFF6B3A12.toInt()),
    )

    fun dp(context: Context, value: Float): Float = value * context.resources.displayMetrics.density

    /**
     * floorMod keeps the index in range for any int: mood 9 picks pair 1 and mood -1 picks pair 7.
     * Only the first colour of the pair is returned.
     */
    fun tone(mood: Int): Int = COVERS[Math.floorMod(mood, COVERS.size)][0]

    fun cover(context: Context, mood: Int, radiusDp: Float = 14f): GradientDrawable {
        val c = COVERS[Math.floorMod(mood, COVERS.size)]
        return GradientDrawable(GradientDrawable.Orientation.TL_BR, c).apply {
            // The radius is converted from dp to pixels, for example 14 dp at density 3.0 becomes
            // 42 px.
            cornerRadius = dp(context, radiusDp)
        }
    }

    fun applyCover(view: View, mood: Int, radiusDp: Float = 14f) {
        view.background = cover(view.context, mood, radiusDp)
        // Clips the view's content to the rounded outline of its new background.
        view.clipToOutline = true
    }
}

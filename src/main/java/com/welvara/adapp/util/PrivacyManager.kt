/*
 * Keeps two flags in a private preferences file. Each read returns false until its setter runs,
 * and no method here ever sets a flag back to false.
 */
package com.welvara.adapp.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/** 隐私政策同意状态与首次启动向导是否看过，存在本机 SharedPreferences。 */
object PrivacyManager {

    private const val PREFS = "huobao_privacy"
    private const val KEY_AGREED = "agreed"
    private const val KEY_SPLASH_SEEN = "splash_seen"

    private fun prefs(ctx: Context): SharedPreferences = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isAgreed(ctx: Context): Boolean = prefs(ctx).getBoolean(KEY_AGREED, false)

    /**
     * edit without commit=true applies asynchronously, so the call returns before the value
     * reaches disk; reads through the same preferences object see it at once.
     */
    fun setAgreed(ctx: Context) = prefs(ctx).edit { putBoolean(KEY_AGREED, true) }

    fun isSplashSeen(ctx: Context): Boolean = prefs(ctx).getBoolean(KEY_SPLASH_SEEN, false)

    fun markSplashSeen(ctx: Context) = prefs(ctx).edit { putBoolean(KEY_SPLASH_SEEN, true) }
}

/*
 * Gates the ringtone recorded by LibraryStore behind the write-settings permission; each accessor
 * returns null unless permission is held and the ringtone has audio.
 */
package com.welvara.adapp.data

import android.content.Context
import android.provider.Settings

/**
 * 「当前生效」状态：只有已获得写系统设置权限、且记录的当前铃声带有音频资源时才算生效，
 * 其余一律视为未生效。
 */
object ActiveState {

    /** 是否已获得写系统设置的权限。 */
    fun ringtoneGranted(ctx: Context): Boolean = Settings.System.canWrite(ctx)

    /** 已授权且当前铃声带有音频资源时返回该曲，否则 null。 */
    fun ringtone(ctx: Context): Ringtone? {
        if (!ringtoneGranted(ctx)) return null
        // A missing or unresolvable stored id also yields null.
        val ringtone = LibraryStore.currentRingtone(ctx) ?: return null
        return ringtone.takeIf { it.audioRes != 0 }
    }

    fun ringtoneTitle(ctx: Context): String? = ringtone(ctx)?.title
}

package com.welvara.adapp

import android.app.AppOpsManager
import android.app.Application
import android.os.Looper
import android.os.Process
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

val app: Application get() = RuntimeEnvironment.getApplication()

fun str(id: Int, vararg args: Any): String = app.getString(id, *args)

/** Runs what the main looper has due now. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

/** Grants or refuses "modify system settings" to the app, as the user would in Settings. */
fun setWriteSettings(allowed: Boolean) {
    shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName,
        if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED,
    )
}

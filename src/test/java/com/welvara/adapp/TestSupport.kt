package com.welvara.adapp

import android.app.AppOpsManager
import android.app.Application
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

val app: Application get() = RuntimeEnvironment.getApplication()

fun str(id: Int): String = app.getString(id)

/** Runs what the main looper has due now. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Clicks like a finger does and lets the main looper run what that started. */
fun tap(view: View) {
    assertTrue(view.performClick())
    idle()
}

/** Lays the list out on a tall screen and returns the row at position. */
fun RecyclerView.row(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 720, 4000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

/** Grants or refuses "modify system settings" to the app, as the user would in Settings. */
fun setWriteSettings(allowed: Boolean) {
    shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName,
        if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED,
    )
}

/*
 * Robolectric tests of the ringtone detail screen, plus the feedback and about screens. Each
 * detail test opens RingtoneDetailActivity through its own intent factory and keeps the
 * controller, so it can pause, resume or stop the lifecycle later. The shadow media player gives
 * every source a fixed duration, which lets previews start. The shared PreviewPlayer is stopped
 * after each test. The set-as-ringtone tests cover four paths: the write-settings grant detour,
 * the install into MediaStore that finishes off the main thread and is awaited by polling for its
 * toast, a failed copy, and the storage permission asked before Android 10.
 */
package com.welvara.adapp.ui

import android.Manifest
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welvara.adapp.R
import com.welvara.adapp.app
import com.welvara.adapp.data.LibraryStore
import com.welvara.adapp.idle
import com.welvara.adapp.lastToast
import com.welvara.adapp.row
import com.welvara.adapp.setWriteSettings
import com.welvara.adapp.str
import com.welvara.adapp.tap
import com.welvara.adapp.ui.about.AboutActivity
import com.welvara.adapp.ui.feedback.FeedbackActivity
import com.welvara.adapp.ui.player.PreviewPlayer
import com.welvara.adapp.ui.ringtone.RingtoneAdapter
import com.welvara.adapp.ui.ringtone.RingtoneDetailActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import java.io.IOException
import java.io.OutputStream

@RunWith(RobolectricTestRunner::class)
class DetailTest {

    /**
     * Reassigned by every open call, so detail always refers to the most recently opened activity.
     */
    private lateinit var controller: ActivityController<RingtoneDetailActivity>
    private val detail get() = controller.get()

    @Before
    fun audio() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }

    @After
    fun stopPreview() = PreviewPlayer.stop()

    private fun open(id: Int): RingtoneDetailActivity {
        // setup() takes the activity through create, start and resume, so its views and lists are
        // bound before the test reads them.
        controller = Robolectric.buildActivity(RingtoneDetailActivity::class.java, RingtoneDetailActivity.intent(app, id)).setup()
        return detail
    }

    private fun <T : View> view(id: Int): T = detail.findViewById(id)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun similarRow(position: Int): View = view<RecyclerView>(R.id.rvSimilar).row(position)

    /** The install runs on a background thread; its result comes back on the main looper. */
    private fun awaitToast(): String? {
        // Up to 300 rounds with a 10 ms sleep each gives about a three-second ceiling. Each round
        // drains the main looper first, so a result posted from the background thread can show its
        // toast. If no toast appears, it returns null.
        repeat(300) {
            idle()
            lastToast()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun detailShowsTheRingtoneAndItsTagStyle() {
        open(1)
        assertEquals("心动来电", text(R.id.tvTitle))
        // The meta line joins artist, category and duration with " · ".
        assertEquals("陈屿川 · 流行热歌 · 0:17", text(R.id.tvMeta))
        assertEquals("陈屿川", text(R.id.tvInfoArtist))
        assertEquals("流行热歌", text(R.id.tvInfoCategory))
        assertEquals("0:17", text(R.id.tvInfoDuration))
        assertEquals("热度 128", text(R.id.tvInfoHot))
        // Ringtone 1 carries the hot tag in the accent colour, ringtone 4 carries the new tag in
        // the primary text colour, and ringtone 2 has no tag, so the view is hidden.
        assertEquals(str(R.string.ringtone_tag_hot), text(R.id.tvTag))
        assertEquals(ContextCompat.getColor(app, R.color.accent_text), view<TextView>(R.id.tvTag).currentTextColor)
        val similar = view<RecyclerView>(R.id.rvSimilar).adapter as RingtoneAdapter
        // The similar list matches RingtoneData.sameCategory with its default limit: ids 2 to 5.
        assertEquals(listOf(2, 3, 4, 5), similar.currentList.map { it.id })

        open(4)
        assertEquals(str(R.string.ringtone_tag_new), text(R.id.tvTag))
        assertEquals(ContextCompat.getColor(app, R.color.primary_text), view<TextView>(R.id.tvTag).currentTextColor)
        open(2)
        assertEquals(View.GONE, view<View>(R.id.tvTag).visibility)
    }

    @Test
    fun detailFavouritePreviewSimilarAndBack() {
        open(1)
        // Each tap on the favourite button toggles the store, shows a toast and swaps the heart
        // icon.
        tap(view(R.id.btnFav))
        assertEquals(str(R.string.ringtone_fav_added), lastToast())
        assertTrue(LibraryStore.isFavorite(app, "r1"))
        assertEquals(R.drawable.ic_heart_fill, shadowOf(view<ImageView>(R.id.btnFav).drawable).createdFromResId)
        tap(view(R.id.btnFav))
        assertEquals(str(R.string.ringtone_fav_removed), lastToast())

        // Tapping the cover starts the preview. Both the text button and the play button's
        // description then switch to the pause label.
        tap(view(R.id.cover))
        assertTrue(PreviewPlayer.isPlaying("r1"))
        assertEquals(str(R.string.ringtone_pause), text(R.id.btnPreview))
        assertEquals(str(R.string.ringtone_pause), view<View>(R.id.btnPlay).contentDescription)
        // Tapping while playing stops the preview, so no key is playing.
        tap(view(R.id.btnPreview))
        assertNull(PreviewPlayer.playingKey)
        assertEquals(str(R.string.ringtone_play), text(R.id.btnPreview))

        // Starting a similar row's preview switches the player to r2. The detail's own button goes
        // back to play, because it follows only its own key.
        tap(similarRow(0).findViewById(R.id.cover))
        assertTrue(PreviewPlayer.isPlaying("r2"))
        assertEquals(str(R.string.ringtone_play), text(R.id.btnPreview))
        tap(similarRow(1).findViewById(R.id.btnFav))
        assertTrue(LibraryStore.isFavorite(app, "r3"))
        // Row 2 of the similar list is id 4, so tapping its body opens another detail with
        // extra_id 4.
        tap(similarRow(2))
        assertEquals(4, shadowOf(detail).nextStartedActivity.getIntExtra("extra_id", -1))
        // Leaving the foreground stops any preview.
        controller.pause().stop()
        assertNull(PreviewPlayer.playingKey)

        tap(view(R.id.btnBack))
        assertTrue(detail.isFinishing)
    }

    @Test
    fun unknownRingtoneFinishesAtOnce() {
        // Only create() runs, because the unknown id 999 makes the activity finish during
        // creation.
        val activity = Robolectric.buildActivity(RingtoneDetailActivity::class.java, RingtoneDetailActivity.intent(app, 999)).create().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun setAsRingtoneAsksForTheGrantThenInstallsAndRecords() {
        setWriteSettings(false)
        open(1)
        // Without the grant, tapping set shows the permission dialog instead of installing.
        tap(view(R.id.btnSet))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(str(R.string.ringtone_perm_title), dialog.findViewById<TextView>(R.id.tvDialogTitle).text)
        dialog.findViewById<View>(R.id.btnDialogPositive).performClick()
        assertFalse(dialog.isShowing)
        // The positive button sends the user to the system write-settings page for this package,
        // and nothing is recorded yet.
        val settings = shadowOf(detail).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.action)
        assertEquals("package:com.welvara.adapp", settings.dataString)
        assertNull(LibraryStore.currentRingtone(app))

        // The user grants it in Settings and comes back.
        setWriteSettings(true)
        // Pausing and resuming stands in for the return from Settings. The install then goes ahead
        // without a second tap.
        controller.pause().resume()
        assertEquals(str(R.string.ringtone_set_done), awaitToast())
        val uri = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE)!!
        // The new default ringtone is a row under the external audio collection, flagged
        // IS_RINGTONE = 1.
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString(), uri.toString().substringBeforeLast('/'))
        app.contentResolver.query(uri, arrayOf(MediaStore.Audio.AudioColumns.IS_RINGTONE), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(1, it.getInt(0))
        }
        val audio = app.resources.openRawResource(R.raw.r_1).use { it.readBytes() }
        // The row holds a byte-for-byte copy of the raw resource r_1.
        assertArrayEquals(audio, app.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
        assertEquals(1, LibraryStore.currentRingtone(app)?.id)
        // The set button is enabled again once the install finishes.
        assertTrue(view<View>(R.id.btnSet).isEnabled)
    }

    @Test
    fun failedInstallShowsFailAndRecordsNothing() {
        // The media store's storage is full: the first row's copy cannot be written.
        val full = object : OutputStream() {
            override fun write(b: Int) = throw IOException("no space left")
        }
        // The first inserted audio row is expected at id 1, so its copy goes to the failing
        // stream.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("content://media/external/audio/media/1"), full)
        open(2)
        tap(view(R.id.btnSet))
        assertEquals(str(R.string.ringtone_set_fail), awaitToast())
        assertNull(LibraryStore.currentRingtone(app))
        // After the failure, neither the store nor the system ringtone setting was written.
        assertNull(Settings.System.getString(app.contentResolver, Settings.System.RINGTONE))
        assertTrue(view<View>(R.id.btnSet).isEnabled)
    }

    @Test
    fun belowAndroid10StoragePermissionIsAskedFirst() {
        open(1)
        // SDK_INT is lowered to P only after open, so only the set tap sees Android 9. The finally
        // block restores it, so later tests do not inherit the lowered value.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            tap(view(R.id.btnSet))
            val request = shadowOf(detail).lastRequestedPermission
            assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions)
            // The shadow only records the request, so the denial is delivered by calling the
            // result callback directly.
            detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            idle()
            assertEquals(str(R.string.ringtone_perm_denied), lastToast())
            assertNull(LibraryStore.currentRingtone(app))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
    }

    @Test
    fun feedbackRefusesBlankAndSavesContent() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val content = feedback.findViewById<TextView>(R.id.etContent)
        val submit = feedback.findViewById<View>(R.id.btnSubmit)
        // Both an empty string and spaces alone are refused, and the screen stays open.
        for (blank in listOf("", "   ")) {
            content.text = blank
            submit.performClick()
            assertEquals(str(R.string.feedback_empty), lastToast())
            assertFalse(feedback.isFinishing)
        }
        // The padded content and contact are trimmed before saving, so the newest line ends with
        // tab, contact, tab, content.
        content.text = " 希望多些古风铃声 "
        feedback.findViewById<TextView>(R.id.etContact).text = " qq123 "
        submit.performClick()
        assertEquals(str(R.string.feedback_success), lastToast())
        assertTrue(feedback.isFinishing)
        // Mode 0 is MODE_PRIVATE, the same file and key that LibraryStoreTest reads.
        val saved = app.getSharedPreferences("huobao_library", 0).getString("feedback", "")!!
        assertTrue(saved.lines().first().endsWith("\tqq123\t希望多些古风铃声"))

        val again = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        again.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun aboutShowsTheAppAndGoesBack() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Walks the view tree recursively and collects the text of every TextView.
        fun texts(v: View): List<String> =
            if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())
        val shown = texts(about.findViewById(android.R.id.content))
        // Each string only has to appear somewhere on the screen, so the test does not depend on
        // view ids.
        for (id in listOf(R.string.app_name, R.string.about_version, R.string.about_desc)) assertTrue(str(id) in shown)
        about.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(about.isFinishing)
    }
}

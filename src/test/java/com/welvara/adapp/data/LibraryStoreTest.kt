/*
 * Tests the on-device library store through the Robolectric application context. The areas covered
 * are toggling and counting favourites, which stored favourite keys turn into ringtones, the
 * capped feedback log, and clearing everything. The last test also checks ActiveState, which reads
 * the stored current ringtone but also requires the write-settings grant. Each test expects
 * storage to start empty, so counts such as 1 or 0 depend only on that test's own steps.
 */
package com.welvara.adapp.data

import android.content.Context
import com.welvara.adapp.app
import com.welvara.adapp.setWriteSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryStoreTest {

    @Test
    fun toggleFavoriteTurnsOnAndOff() {
        // toggleFavorite returns the state after the toggle, so the first toggle of "r3" adds it
        // and returns true.
        assertTrue(LibraryStore.toggleFavorite(app, "r3"))
        assertTrue(LibraryStore.isFavorite(app, "r3"))
        // With storage empty at the start, the single toggle gives a count of exactly 1.
        assertEquals(1, LibraryStore.favoriteCount(app))
        // A second toggle of the same key removes it and returns false.
        assertFalse(LibraryStore.toggleFavorite(app, "r3"))
        assertFalse(LibraryStore.isFavorite(app, "r3"))
    }

    @Test
    fun favoriteRingtonesKeepsResolvableRingtoneKeysSorted() {
        // Only "r12" and "r3" are expected to survive: "x5" has another prefix, "r999" names no
        // ringtone, "rabc" is not a number, and the bare "7" is dropped even though
        // RingtoneData.byKey accepts it.
        for (key in listOf("r12", "r3", "x5", "r999", "rabc", "7")) LibraryStore.toggleFavorite(app, key)
        // The result is ordered by numeric id, 3 before 12, not by key text, where "r12" would
        // sort before "r3".
        assertEquals(listOf(3, 12), LibraryStore.favoriteRingtones(app).map { it.id })
    }

    @Test
    fun addFeedbackKeepsTheNewestTwenty() {
        // Each entry's content holds a tab and a newline, which would break a tab-separated,
        // line-per-entry log if stored as they are.
        for (i in 1..25) LibraryStore.addFeedback(app, "意见\t$i\n第二行", "qq$i", i.toLong())
        // Reads the raw preference file, so the test pins the storage format itself: one entry per
        // line.
        val lines = app.getSharedPreferences("huobao_library", Context.MODE_PRIVATE)
            .getString("feedback", null)!!.lines()
        // Of 25 entries only 20 are kept, so the five oldest (1 to 5) are gone.
        assertEquals(20, lines.size)
        // Newest first, laid out as timestamp, contact and content joined by tabs, with the
        // content's tab and newline each turned into a space.
        assertEquals("25\tqq25\t意见 25 第二行", lines.first())
        // The oldest kept entry is 6, which is 25 minus 20 plus 1.
        assertEquals("6\tqq6\t意见 6 第二行", lines.last())
    }

    @Test
    fun clearAllAlsoDropsTheCurrentRingtone() {
        LibraryStore.setCurrentRingtone(app, RingtoneData.byId(5)!!)
        LibraryStore.toggleFavorite(app, "r5")
        assertEquals(5, LibraryStore.currentRingtone(app)?.id)
        assertEquals("落日地铁", LibraryStore.currentRingtoneTitle(app))
        // clearAll must drop the current ringtone as well as the favourites.
        LibraryStore.clearAll(app)
        assertNull(LibraryStore.currentRingtone(app))
        assertNull(LibraryStore.currentRingtoneTitle(app))
        assertEquals(0, LibraryStore.favoriteCount(app))
    }

    @Test
    fun activeRingtoneNeedsTheWriteSettingsGrant() {
        // With nothing stored, there is no active ringtone.
        assertNull(ActiveState.ringtone(app))
        LibraryStore.setCurrentRingtone(app, RingtoneData.byId(8)!!)
        // The title comes from the ringtone just stored, id 8.
        assertEquals("一见你就笑", ActiveState.ringtoneTitle(app))
        setWriteSettings(false)
        assertFalse(ActiveState.ringtoneGranted(app))
        // Once the grant is withdrawn, ringtone() returns null, so a stored ringtone alone is not
        // enough.
        assertNull(ActiveState.ringtone(app))
    }
}

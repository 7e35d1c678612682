/*
 * Plain JUnit tests, with no Android runner, of the static RingtoneData catalogue: keyword search,
 * category filtering and counts, heat ranking, the day-based pick, same-category suggestions and
 * key parsing. Every expected id and count is tied to the fixed catalogue of 96 ringtones, 12 in
 * each listed category.
 */
package com.welvara.adapp.data

import com.welvara.adapp.ui.util.Formats
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class RingtoneDataTest {

    /**
     * Comparing ids keeps both the members and their order under test.
     */
    private fun ids(list: List<Ringtone>) = list.map { it.id }

    @Test
    fun searchMatchesTitleArtistAndCategoryTrimmedAndIgnoringLatinCase() {
        // Results come in the search's own order, not id order: 65 comes before 29.
        assertEquals(listOf(3, 65, 29), ids(RingtoneData.search("心跳")))
        assertEquals(listOf(9, 10, 69), ids(RingtoneData.search("段子铺")))
        // The upper-case "8BIT" still matches, because Latin case is ignored.
        assertEquals(listOf(59, 61, 95), ids(RingtoneData.search("8BIT")))
        // The surrounding spaces are trimmed, and "dj" hits the category name for all 12 items in
        // it.
        val dj = RingtoneData.search("  dj ")
        assertEquals(12, dj.size)
        assertTrue(dj.all { it.category == "DJ 电音" })
        assertTrue(RingtoneData.search("没有这首").isEmpty())
    }

    @Test
    fun blankKeywordReturnsWholeLibrary() {
        // assertSame checks that a blank keyword returns the very same list instance, not a
        // filtered copy.
        assertSame(RingtoneData.ITEMS, RingtoneData.search("   "))
    }

    @Test
    fun categoriesCountAndFilter() {
        assertSame(RingtoneData.ITEMS, RingtoneData.byCategory(RingtoneData.ALL))
        assertEquals(96, RingtoneData.countOf(RingtoneData.ALL))
        assertTrue(RingtoneData.byCategory("不存在").isEmpty())
        assertEquals(0, RingtoneData.countOf("不存在"))
        // drop(1) skips the first entry of CATEGORIES, leaving the real categories, each with 12
        // items.
        for (cat in RingtoneData.CATEGORIES.drop(1)) {
            assertEquals(12, RingtoneData.countOf(cat))
            assertTrue(RingtoneData.byCategory(cat).all { it.category == cat })
        }
    }

    @Test
    fun hotIsOrderedByHeat() {
        // Ids ranked by heat, highest first.
        assertEquals(listOf(36, 93, 29, 77, 40), ids(RingtoneData.hot(5)))
        // A limit above the catalogue size returns all 96 items, not an error.
        assertEquals(96, RingtoneData.hot(200).size)
        // A raw heat value is shown with one decimal place: 123 becomes "12.3".
        assertEquals("12.3", Formats.heat(123))
    }

    @Test
    fun todayPickWrapsAroundTheLibrary() {
        // The day number wraps by floor modulo 96 onto ids: 100 gives index 4, which is id 5; 96
        // gives index 0, which is id 1; -1 gives index 95, which is id 96.
        assertEquals(5, RingtoneData.todayPick(100).id)
        assertEquals(1, RingtoneData.todayPick(96).id)
        assertEquals(96, RingtoneData.todayPick(-1).id)
    }

    @Test
    fun sameCategoryLeavesItselfOut() {
        val first = RingtoneData.byId(1)!!
        // The default limit is 4, and item 1 itself is left out.
        assertEquals(listOf(2, 3, 4, 5), ids(RingtoneData.sameCategory(first)))
        // With a limit of 20, only the 11 other items of its 12-item category are left.
        assertEquals(11, RingtoneData.sameCategory(first, limit = 20).size)
    }

    @Test
    fun byKeyAcceptsOneOptionalPrefix() {
        // Both "r12" and a bare "12" resolve to id 12. A doubled prefix, an underscore or an
        // unknown id gives null.
        assertEquals(12, RingtoneData.byKey("r12")?.id)
        assertEquals(12, RingtoneData.byKey("12")?.id)
        assertNull(RingtoneData.byKey("rr12"))
        assertNull(RingtoneData.byKey("r_12"))
        assertNull(RingtoneData.byKey("r999"))
        assertEquals("r7", RingtoneData.byId(7)!!.key)
    }
}

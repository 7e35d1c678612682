/*
 * Robolectric tests of MainActivity's four tabs: switching tabs while keeping their fragments, the
 * home screen's content and links, the current ringtone on home and mine, search with category
 * chips, one-at-a-time preview, the favourites list and the mine screen's stats and entries.
 * open() rebuilds the activity each time and can pick a starting tab through EXTRA_TAB. The view
 * helpers search only the single fragment not hidden, so a test must switch to a tab before
 * reading it. The shared PreviewPlayer is stopped after each test.
 */
package com.welvara.adapp.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welvara.adapp.R
import com.welvara.adapp.app
import com.welvara.adapp.data.LibraryStore
import com.welvara.adapp.data.RingtoneData
import com.welvara.adapp.lastToast
import com.welvara.adapp.row
import com.welvara.adapp.str
import com.welvara.adapp.tap
import com.welvara.adapp.ui.about.AboutActivity
import com.welvara.adapp.ui.favorites.FavoritesFragment
import com.welvara.adapp.ui.feedback.FeedbackActivity
import com.welvara.adapp.ui.home.HomeFragment
import com.welvara.adapp.ui.home.MineFragment
import com.welvara.adapp.ui.player.PreviewPlayer
import com.welvara.adapp.ui.privacy.PrivacyActivity
import com.welvara.adapp.ui.ringtone.RingtoneAdapter
import com.welvara.adapp.ui.ringtone.RingtoneDetailActivity
import com.welvara.adapp.ui.ringtone.RingtoneFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun audio() {
        // The host's media player plays any data source for half a second.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
    }

    @After
    fun stopPreview() = PreviewPlayer.stop()

    private fun open(tab: String? = null): MainActivity {
        val intent = Intent(app, MainActivity::class.java)
        if (tab != null) intent.putExtra(MainActivity.EXTRA_TAB, tab)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return main
    }

    /**
     * Searches the whole activity, so it reaches the bottom navigation. view() reaches only the
     * shown fragment.
     */
    private fun tap(id: Int) = tap(main.findViewById<View>(id))

    /**
     * single() throws unless exactly one fragment is visible, so every tab switch must hide the
     * other fragments.
     */
    private fun shown(): Fragment = main.supportFragmentManager.fragments.single { !it.isHidden }

    private fun <T : View> view(id: Int): T = shown().requireView().findViewById(id)

    private fun text(id: Int): String = view<TextView>(id).text.toString()

    private fun row(listId: Int, position: Int): View = view<RecyclerView>(listId).row(position)

    /**
     * Each call takes the next started intent from the shadow's queue.
     */
    private fun started(): Intent = shadowOf(main).nextStartedActivity

    @Test
    fun tabsSwitchAndKeepTheirFragments() {
        open()
        val home = shown()
        assertTrue(home is HomeFragment)
        assertTrue(main.findViewById<View>(R.id.navHome).isSelected)
        tap(R.id.navRingtone)
        assertTrue(shown() is RingtoneFragment)
        assertTrue(main.findViewById<View>(R.id.navRingtone).isSelected)
        assertFalse(main.findViewById<View>(R.id.navHome).isSelected)
        tap(R.id.navFav)
        assertTrue(shown() is FavoritesFragment)
        tap(R.id.navMine)
        assertTrue(shown() is MineFragment)
        tap(R.id.navHome)
        // Returning home gives back the same instance, and four visits leave exactly four
        // fragments, so tabs are reused, not recreated.
        assertSame(home, shown())
        assertEquals(4, main.supportFragmentManager.fragments.size)

        open(MainActivity.TAB_FAV)
        assertTrue(shown() is FavoritesFragment)
        assertTrue(main.findViewById<View>(R.id.navFav).isSelected)
    }

    @Test
    fun homeShowsNoneHeroCategoriesTodayAndHot() {
        open()
        // With no current ringtone, the hero shows its none title and a preview label.
        assertEquals(str(R.string.home_hero_none), text(R.id.tvHeroTitle))
        assertEquals(str(R.string.home_hero_preview), text(R.id.btnHeroPreview))
        assertEquals("96 首铃声 · 8 个分类", text(R.id.tvHeroStat))
        val greetings = listOf(R.string.home_greeting_morning, R.string.home_greeting_noon,
            R.string.home_greeting_afternoon, R.string.home_greeting_evening, R.string.home_greeting_night).map { str(it) }
        // The greeting depends on the time of day, so it only has to be one of the five.
        assertTrue(text(R.id.tvGreeting) in greetings)

        val grid = view<ViewGroup>(R.id.categoryGrid)
        // The grid holds two row containers. The first cell of the first row is the first
        // category, with its count of 12.
        assertEquals(2, grid.childCount)
        val firstCell = (grid.getChildAt(0) as ViewGroup).getChildAt(0)
        assertEquals("流行热歌", firstCell.findViewById<TextView>(R.id.tvName).text)
        assertEquals("12 首", firstCell.findViewById<TextView>(R.id.tvCount).text)

        // Uses the same day-of-year value as the screen to know which ringtone it should show.
        val today = RingtoneData.todayPick(Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
        assertEquals(today.title, text(R.id.tvTodayTitle))
        assertEquals("${today.artist} · ${today.category}", text(R.id.tvTodaySub))
        tap(R.id.todayCover)
        assertTrue(PreviewPlayer.isPlaying(today.key))
        // While today's pick plays, its icon switches to pause.
        assertEquals(R.drawable.ic_pause, shadowOf(view<ImageView>(R.id.todayPlayIcon).drawable).createdFromResId)
        tap(R.id.cardToday)
        assertEquals(today.id, started().getIntExtra("extra_id", -1))

        val hot = view<RecyclerView>(R.id.rvHot).adapter as RingtoneAdapter
        // The hot list matches RingtoneData.hot(5).
        assertEquals(listOf(36, 93, 29, 77, 40), hot.currentList.map { it.id })
        tap(row(R.id.rvHot, 0))
        assertEquals(36, started().getIntExtra("extra_id", -1))
    }

    @Test
    fun homeLinksOpenTheRingtoneTab() {
        open()
        // Each button opens the ringtone tab. Going home after each one makes the next button
        // findable in the shown fragment.
        for (id in listOf(R.id.btnHeroBrowse, R.id.btnSearch, R.id.btnHotAll)) {
            tap(view<View>(id))
            assertTrue(shown() is RingtoneFragment)
            tap(R.id.navHome)
        }
        val grid = view<ViewGroup>(R.id.categoryGrid)
        // The first row's third cell opens the ringtone tab filtered to that category: 12
        // ringtones in 1 category.
        tap((grid.getChildAt(0) as ViewGroup).getChildAt(2))
        assertTrue(shown() is RingtoneFragment)
        assertEquals("共 12 首 · 1 个分类", text(R.id.tvCount))
    }

    @Test
    fun currentRingtoneShowsOnHomeAndMine() {
        // Stored before open, so the home screen reads it as it is created.
        LibraryStore.setCurrentRingtone(app, RingtoneData.byId(8)!!)
        open()
        assertEquals("一见你就笑", text(R.id.tvHeroTitle))
        assertEquals("陈屿川 · 正在使用", text(R.id.tvHeroSub))
        // With a current ringtone, the hero button reads play instead of preview.
        assertEquals(str(R.string.ringtone_play), text(R.id.btnHeroPreview))
        tap(view<View>(R.id.btnHeroPreview))
        assertTrue(PreviewPlayer.isPlaying("r8"))
        assertEquals(str(R.string.ringtone_pause), text(R.id.btnHeroPreview))

        tap(R.id.navMine)
        // Switching tabs stops the hero's preview.
        assertNull(PreviewPlayer.playingKey)
        assertEquals("1", text(R.id.tvStatRingtone))
        val entry = view<View>(R.id.entryRingtone)
        assertEquals("一见你就笑", entry.findViewById<TextView>(R.id.tvValue).text)
        tap(entry)
        assertEquals(RingtoneDetailActivity::class.java.name, started().component?.className)
    }

    @Test
    fun ringtoneSearchClearChipsAndEmptyView() {
        open(MainActivity.TAB_RINGTONE)
        val search = view<EditText>(R.id.etSearch)
        // The count line gives the matches and how many distinct categories they come from: "心跳"
        // gives 3 in 2 categories.
        assertEquals("共 96 首 · 8 个分类", text(R.id.tvCount))
        search.setText("心跳")
        assertEquals("共 3 首 · 2 个分类", text(R.id.tvCount))
        search.setText(" dj ")
        assertEquals("共 12 首 · 1 个分类", text(R.id.tvCount))
        assertEquals(View.VISIBLE, view<View>(R.id.btnClear).visibility)
        // Clearing empties the field, hides the clear button and brings back the full count.
        tap(view<View>(R.id.btnClear))
        assertEquals("", search.text.toString())
        assertEquals(View.GONE, view<View>(R.id.btnClear).visibility)
        assertEquals("共 96 首 · 8 个分类", text(R.id.tvCount))

        val chips = view<ViewGroup>(R.id.chipRow)
        // Nine chips: the all-categories chip plus the 8 categories.
        assertEquals(9, chips.childCount)
        tap(chips.getChildAt(3))
        assertEquals("纯音乐", (view<ViewGroup>(R.id.chipRow).getChildAt(3) as TextView).text)
        assertEquals("共 12 首 · 1 个分类", text(R.id.tvCount))
        // The keyword search applies inside the selected category: 5 of its 12.
        search.setText("河野川")
        assertEquals("共 5 首 · 1 个分类", text(R.id.tvCount))

        search.setText("没有这首歌")
        assertEquals("共 0 首 · 0 个分类", text(R.id.tvCount))
        // With no match, the count reads 0 and 0, and the empty view shows.
        assertEquals(View.VISIBLE, view<View>(R.id.emptyView).visibility)
    }

    @Test
    fun previewPlaysOneAtATimeAndStopsOnLeaving() {
        open(MainActivity.TAB_RINGTONE)
        // Reads the play state from the row icon's content description.
        fun icon(position: Int) = row(R.id.rvList, position).findViewById<ImageView>(R.id.iconPlay).contentDescription
        tap(row(R.id.rvList, 0).findViewById<View>(R.id.cover))
        assertTrue(PreviewPlayer.isPlaying("r1"))
        assertEquals(str(R.string.ringtone_pause), icon(0))
        // Starting row 1 stops row 0, whose icon goes back to play.
        tap(row(R.id.rvList, 1).findViewById<View>(R.id.cover))
        assertTrue(PreviewPlayer.isPlaying("r2"))
        assertEquals(str(R.string.ringtone_play), icon(0))
        assertEquals(str(R.string.ringtone_pause), icon(1))
        // Tapping the playing row again stops it.
        tap(row(R.id.rvList, 1).findViewById<View>(R.id.cover))
        assertNull(PreviewPlayer.playingKey)

        tap(row(R.id.rvList, 2).findViewById<View>(R.id.cover))
        // Both a tab switch and the activity leaving the foreground stop the preview.
        tap(R.id.navHome)
        assertNull(PreviewPlayer.playingKey)
        tap(R.id.navRingtone)
        tap(row(R.id.rvList, 2).findViewById<View>(R.id.cover))
        controller.pause().stop()
        assertNull(PreviewPlayer.playingKey)
    }

    @Test
    fun favouritesToggleListAndEmptyView() {
        open(MainActivity.TAB_FAV)
        assertEquals(View.VISIBLE, view<View>(R.id.emptyView).visibility)
        assertEquals("共 0 首收藏", text(R.id.tvCount))
        tap(R.id.navRingtone)
        // Row 1 of the unfiltered list is r2.
        tap(row(R.id.rvList, 1).findViewById<View>(R.id.btnFav))
        assertEquals(str(R.string.ringtone_fav_added), lastToast())
        assertTrue(LibraryStore.isFavorite(app, "r2"))

        tap(R.id.navFav)
        // The favourites tab refreshes when shown again after the change made on another tab.
        assertEquals("共 1 首收藏", text(R.id.tvCount))
        assertEquals(View.GONE, view<View>(R.id.emptyView).visibility)
        // Removing the only favourite from this list updates the count and shows the empty view at
        // once.
        tap(row(R.id.rvList, 0).findViewById<View>(R.id.btnFav))
        assertEquals(str(R.string.ringtone_fav_removed), lastToast())
        assertEquals("共 0 首收藏", text(R.id.tvCount))
        assertEquals(View.VISIBLE, view<View>(R.id.emptyView).visibility)
        tap(view<View>(R.id.btnBrowse))
        assertTrue(shown() is RingtoneFragment)
    }

    @Test
    fun mineShowsStatsAndOpensItsEntries() {
        // Stored before open, so the stats read 2 favourites on creation.
        LibraryStore.toggleFavorite(app, "r1")
        LibraryStore.toggleFavorite(app, "r2")
        open(MainActivity.TAB_MINE)
        assertEquals("2", text(R.id.tvStatFav))
        assertEquals("0", text(R.id.tvStatRingtone))
        assertEquals("96", text(R.id.tvStatLibrary))
        assertEquals(str(R.string.about_version), text(R.id.tvVersion))
        fun entry(id: Int) = view<View>(id)
        assertEquals("2 首", entry(R.id.entryFavorites).findViewById<TextView>(R.id.tvValue).text)
        assertEquals(str(R.string.mine_current_ringtone_unset), entry(R.id.entryRingtone).findViewById<TextView>(R.id.tvValue).text)

        // These three entries each open their own screen.
        val screens = mapOf(R.id.entryFeedback to FeedbackActivity::class.java,
            R.id.entryPrivacy to PrivacyActivity::class.java, R.id.entryAbout to AboutActivity::class.java)
        for ((id, screen) in screens) {
            tap(entry(id))
            assertEquals(screen.name, started().component?.className)
        }

        tap(entry(R.id.entryContact))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(str(R.string.mine_contact_body), dialog.findViewById<TextView>(R.id.tvDialogMessage).text)
        // The contact dialog has a single button: the negative one is hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btnDialogNegative).visibility)
        dialog.findViewById<View>(R.id.btnDialogPositive).performClick()
        assertFalse(dialog.isShowing)

        // With no current ringtone, the ringtone entry opens the ringtone tab instead of a detail
        // screen.
        tap(entry(R.id.entryRingtone))
        assertTrue(shown() is RingtoneFragment)
        tap(R.id.navMine)
        tap(entry(R.id.entryFavorites))
        assertTrue(shown() is FavoritesFragment)
    }
}

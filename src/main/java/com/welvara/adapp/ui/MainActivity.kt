/*
 * Hosts four tab fragments in one container and drives a custom four-item bottom nav. Each tab's
 * fragment is looked up by its tab tag and created only if missing, then shown while the other
 * visible ones are hidden, so tab state survives switching. switchTo is the one path that changes
 * tabs: it stops preview playback on a real change, records currentTag and updates the nav
 * highlight. On recreation the visible fragment's tag restores the selection, and an optional
 * intent extra can then pick a tab; the public switch methods let other screens navigate.
 */
package com.welvara.adapp.ui

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.welvara.adapp.R
import com.welvara.adapp.databinding.ActivityMainBinding
import com.welvara.adapp.ui.favorites.FavoritesFragment
import com.welvara.adapp.ui.home.HomeFragment
import com.welvara.adapp.ui.home.MineFragment
import com.welvara.adapp.ui.player.PreviewPlayer
import com.welvara.adapp.ui.ringtone.RingtoneFragment

class MainActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_TAB = "extra_tab"
        const val TAB_HOME = "home"
        const val TAB_RINGTONE = "ringtone"
        const val TAB_FAV = "fav"
        const val TAB_MINE = "mine"
    }

    private lateinit var binding: ActivityMainBinding
    /**
     * Tag of the tab last shown, or null before the first switch or restore; switchTo compares
     * against it so playback stops only on an actual tab change.
     */
    private var currentTag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keep the floating bottom nav above the system navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomNav) { v, insets ->
            val b = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val lp = v.layoutParams as FrameLayout.LayoutParams
            // For example, at density 2.0 with a 48px navigation bar inset the margin becomes 36 +
            // 48 = 84px.
            lp.bottomMargin = dp(18) + b.bottom
            // The insets are passed on unchanged, so other views still receive them.
            v.layoutParams = lp; insets
        }

        binding.navHome.setOnClickListener { switchTo(R.id.navHome) }
        binding.navRingtone.setOnClickListener { switchTo(R.id.navRingtone) }
        binding.navFav.setOnClickListener { switchTo(R.id.navFav) }
        binding.navMine.setOnClickListener { switchTo(R.id.navMine) }

        if (savedInstanceState != null) {
            // After recreation the visible fragment tells which tab was active
            val restored = supportFragmentManager.fragments.firstOrNull { !it.isHidden }
            currentTag = restored?.tag
            // If no fragment is visible the null tag maps to the home item.
            renderNav(navIdOf(restored?.tag))
        } else {
            switchTo(R.id.navHome)
        }
        // Runs after the restore or the default home switch, so a tab extra takes priority over
        // both.
        handleTabExtra(intent)
    }

    private fun navIdOf(tag: String?): Int = when (tag) {
        TAB_RINGTONE -> R.id.navRingtone
        TAB_FAV -> R.id.navFav
        TAB_MINE -> R.id.navMine
        else -> R.id.navHome
    }

    private fun handleTabExtra(intent: Intent?) {
        val tab = intent?.getStringExtra(EXTRA_TAB) ?: return
        val id = when (tab) {
            TAB_RINGTONE -> R.id.navRingtone
            TAB_FAV -> R.id.navFav
            TAB_MINE -> R.id.navMine
            else -> R.id.navHome
        }
        switchTo(id)
        // Drops the extra so a later pass over this same Intent does not switch tabs again.
        intent.removeExtra(EXTRA_TAB)
    }

    private fun tagOf(itemId: Int): String = when (itemId) {
        R.id.navRingtone -> TAB_RINGTONE
        R.id.navFav -> TAB_FAV
        R.id.navMine -> TAB_MINE
        else -> TAB_HOME
    }

    private fun switchTo(itemId: Int): Fragment {
        val tag = tagOf(itemId)
        val fm = supportFragmentManager
        val tx = fm.beginTransaction()
        // A newly created fragment joins the same transaction that shows it.
        val fragment = fm.findFragmentByTag(tag) ?: newFragment(itemId).also {
            tx.add(R.id.fragmentContainer, it, tag)
        }
        // Checked before currentTag is overwritten.
        if (tag != currentTag) PreviewPlayer.stop()
        currentTag = tag
        // Every other visible fragment is hidden so only the target tab shows. Hidden tabs are held
        // at STARTED, so the shown tab's onResume rereads what the other tabs changed.
        for (f in fm.fragments) if (f !== fragment && !f.isHidden) {
            tx.hide(f).setMaxLifecycle(f, Lifecycle.State.STARTED)
        }
        // commitNow runs synchronously, so the returned fragment is already added and shown when
        // callers such as openRingtoneCategory use it.
        tx.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow()
        renderNav(itemId)
        return fragment
    }

    /**
     * At most one item ends up selected; an unknown ID selects none.
     */
    private fun renderNav(itemId: Int) {
        binding.navHome.isSelected = itemId == R.id.navHome
        binding.navRingtone.isSelected = itemId == R.id.navRingtone
        binding.navFav.isSelected = itemId == R.id.navFav
        binding.navMine.isSelected = itemId == R.id.navMine
    }

    private fun newFragment(itemId: Int): Fragment = when (itemId) {
        R.id.navRingtone -> RingtoneFragment()
        R.id.navFav -> FavoritesFragment()
        R.id.navMine -> MineFragment()
        else -> HomeFragment()
    }

    fun switchToHome() { switchTo(R.id.navHome) }
    fun switchToRingtone() { switchTo(R.id.navRingtone) }
    fun openRingtoneCategory(category: String) {
        val f = switchTo(R.id.navRingtone)
        // The type check guards the call in case the fragment under that tag is not a
        // RingtoneFragment.
        if (f is RingtoneFragment) f.selectCategory(category)
    }
    fun switchToFavorites() { switchTo(R.id.navFav) }
    fun switchToMine() { switchTo(R.id.navMine) }

    /**
     * Truncates toward zero: 18 at density 2.75 gives 49.5, stored as 49.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()

    /**
     * Stops any preview audio whenever the activity leaves the screen.
     */
    override fun onStop() { super.onStop(); PreviewPlayer.stop() }
}

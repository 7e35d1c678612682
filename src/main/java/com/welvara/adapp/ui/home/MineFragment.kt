/*
 * Builds the profile screen: six entry rows get an icon, a title and a click action once the view
 * exists, and their counts and the current ringtone are refreshed on every resume. onCreateView
 * inflates the binding, onViewCreated wires the rows through setupEntries, and onResume fills the
 * numbers through renderStats from ActiveState, LibraryStore and RingtoneData. The binding is
 * valid only between onCreateView and onDestroyView. Leaving the view also stops the shared
 * PreviewPlayer.
 */
package com.welvara.adapp.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.welvara.adapp.R
import com.welvara.adapp.data.ActiveState
import com.welvara.adapp.data.LibraryStore
import com.welvara.adapp.data.RingtoneData
import com.welvara.adapp.databinding.FragmentMineBinding
import com.welvara.adapp.ui.MainActivity
import com.welvara.adapp.ui.about.AboutActivity
import com.welvara.adapp.ui.feedback.FeedbackActivity
import com.welvara.adapp.ui.player.PreviewPlayer
import com.welvara.adapp.ui.privacy.PrivacyActivity
import com.welvara.adapp.ui.ringtone.RingtoneDetailActivity
import com.welvara.adapp.util.AppDialog

/** 我的 */
class MineFragment : Fragment() {

    /**
     * Holds the view binding only while the view exists; onDestroyView sets it back to null so the
     * fragment keeps no views after they are gone.
     */
    private var _binding: FragmentMineBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView, so call it
     * only from view-lifetime callbacks and click listeners.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passes false for attaching because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupEntries()
    }

    /**
     * Sets only fixed labels and click actions; values that change, such as counts and the
     * ringtone title, are filled by renderStats on each resume.
     */
    private fun setupEntries() {
        binding.entryFavorites.icon.setImageResource(R.drawable.ic_heart)
        binding.entryFavorites.tvTitle.setText(R.string.mine_favorites)
        // The safe cast makes this click do nothing if the host is any activity other than
        // MainActivity.
        binding.entryFavorites.root.setOnClickListener {
            (requireActivity() as? MainActivity)?.switchToFavorites()
        }

        binding.entryRingtone.icon.setImageResource(R.drawable.ic_ringtone)
        binding.entryRingtone.tvTitle.setText(R.string.mine_current_ringtone)
        binding.entryRingtone.root.setOnClickListener {
            // Read at click time, not when the view was built, so a ringtone chosen later is
            // honoured: with an active ringtone its detail screen opens for its id, with none the
            // ringtone tab is shown instead.
            val active = ActiveState.ringtone(requireContext())
            if (active != null) {
                startActivity(
                    RingtoneDetailActivity.intent(requireContext(), active.id),
                )
            } else {
                (requireActivity() as? MainActivity)?.switchToRingtone()
            }
        }

        binding.entryFeedback.icon.setImageResource(R.drawable.ic_feedback)
        binding.entryFeedback.tvTitle.setText(R.string.mine_feedback)
        // Only the feedback and privacy rows switch their sub-line on; the other rows leave it as
        // the layout defines.
        binding.entryFeedback.tvSub.visibility = View.VISIBLE
        binding.entryFeedback.tvSub.setText(R.string.feedback_note)
        binding.entryFeedback.root.setOnClickListener {
            startActivity(Intent(requireContext(), FeedbackActivity::class.java))
        }

        binding.entryPrivacy.icon.setImageResource(R.drawable.ic_privacy)
        binding.entryPrivacy.tvTitle.setText(R.string.mine_privacy)
        binding.entryPrivacy.tvSub.visibility = View.VISIBLE
        binding.entryPrivacy.tvSub.setText(R.string.mine_privacy_value)
        binding.entryPrivacy.root.setOnClickListener {
            startActivity(Intent(requireContext(), PrivacyActivity::class.java))
        }

        binding.entryAbout.icon.setImageResource(R.drawable.ic_about)
        binding.entryAbout.tvTitle.setText(R.string.mine_about)
        binding.entryAbout.tvValue.setText(R.string.about_version)
        binding.entryAbout.root.setOnClickListener {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
        }

        binding.entryContact.icon.setImageResource(R.drawable.ic_service)
        binding.entryContact.tvTitle.setText(R.string.mine_contact)
        binding.entryContact.root.setOnClickListener {
            // Contact shows an in-app dialog with the service icon instead of opening another
            // screen.
            AppDialog.alert(
                requireContext(),
                getString(R.string.mine_contact),
                getString(R.string.mine_contact_body),
                R.drawable.ic_service,
            )
        }
    }

    /**
     * Runs on every resume so changes made on other screens show up. The ringtone stat is "1" or
     * "0" because ActiveState.ringtone yields at most one ringtone, and the library stat is the
     * size of RingtoneData.ITEMS.
     */
    private fun renderStats() {
        val ctx = requireContext()
        val active = ActiveState.ringtone(ctx)
        binding.tvStatFav.text = LibraryStore.favoriteCount(ctx).toString()
        binding.tvStatRingtone.text = if (active != null) "1" else "0"
        binding.tvStatLibrary.text = RingtoneData.ITEMS.size.toString()

        binding.entryFavorites.tvValue.text =
            getString(R.string.home_cat_count_fmt, LibraryStore.favoriteCount(ctx))
        binding.entryRingtone.tvValue.text =
            active?.title ?: getString(R.string.mine_current_ringtone_unset)
        // Uses a muted colour when a title is shown and the primary colour for the unset prompt.
        binding.entryRingtone.tvValue.setTextColor(
            ContextCompat.getColor(
                ctx,
                if (active != null) R.color.text_secondary else R.color.primary_text,
            ),
        )
    }

    override fun onResume() {
        super.onResume()
        // Skips rendering when no binding exists, because renderStats dereferences it.
        if (_binding == null) return
        renderStats()
    }

    override fun onDestroyView() {
        // Stops any preview so audio does not outlive this screen; PreviewPlayer is process-wide
        // and also notifies its listener if something was playing.
        PreviewPlayer.stop()
        _binding = null
        super.onDestroyView()
    }
}

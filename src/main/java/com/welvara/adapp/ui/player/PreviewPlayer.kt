/*
 * Plays one looping sound preview at a time for the whole process, tracked by a key the caller
 * chooses. toggle stops whatever is playing and then starts the new key, or only stops if the same
 * key is toggled again. stop releases the player and clears the key. onStateChanged fires after a
 * successful start and after stopping something that was playing. The position readers return 0
 * when nothing plays or the player fails.
 */
package com.welvara.adapp.ui.player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri

/** 全局唯一的试听播放器 */
object PreviewPlayer {
    /**
     * Set only after prepare and start succeed; otherwise null.
     */
    private var player: MediaPlayer? = null
    var playingKey: String? = null
        private set

    fun isPlaying(key: String): Boolean = playingKey == key

    /**
     * Example: toggle "a" plays a, toggle "a" again stops it, and toggle "b" while a plays stops a
     * and then starts b. An audioRes of 0 selects a system default sound.
     */
    fun toggle(context: Context, key: String, audioRes: Int = 0) {
        if (playingKey == key) {
            stop()
            return
        }
        stop()
        // The application context is used so the player keeps no reference to an activity.
        val app = context.applicationContext
        val mp = MediaPlayer()
        try {
            mp.apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build(),
                )
                if (audioRes != 0) {
                    setDataSource(app, Uri.parse("android.resource://${app.packageName}/$audioRes"))
                } else {
                    // Tries the ringtone default, then notification, then alarm. If all three are
                    // null it releases the player and returns, so nothing starts and no listener
                    // fires.
                    val uri = fallbackUri() ?: run {
                        release()
                        return
                    }
                    setDataSource(app, uri)
                }
                isLooping = true
                // Prepares synchronously, so the calling thread waits until the source is ready.
                prepare()
                start()
            }
            player = mp
            playingKey = key
            onStateChanged?.invoke()
        } catch (_: Exception) {
            // On any failure the half-built player is released. player and playingKey stay null
            // because the earlier preview was already stopped.
            try {
                mp.release()
            } catch (_: Throwable) {
            }
        }
    }

    fun stop() {
        // Captured before clearing so the listener fires only when something was actually playing.
        val wasPlaying = playingKey != null
        player?.apply {
            try {
                if (isPlaying) stop()
            } catch (_: Throwable) {
            }
            try {
                release()
            } catch (_: Throwable) {
            }
        }
        player = null
        playingKey = null
        if (wasPlaying) onStateChanged?.invoke()
    }

    /** 正在播放的进度 0..1；未播放 0 */
    fun progress(): Float {
        return try {
            val p = player ?: return 0f
            val dur = p.duration
            // Example: 1500 ms into a 6000 ms sound gives 0.25; an unknown or zero duration gives
            // 0.
            if (dur <= 0) 0f else (p.currentPosition.toFloat() / dur).coerceIn(0f, 1f)
        } catch (_: Throwable) {
            0f
        }
    }

    fun positionMs(): Int {
        return try {
            player?.currentPosition ?: 0
        } catch (_: Throwable) {
            0
        }
    }

    fun durationMs(): Int {
        return try {
            player?.duration ?: 0
        } catch (_: Throwable) {
            0
        }
    }

    /**
     * Holds one listener; assigning a new one replaces the old.
     */
    var onStateChanged: (() -> Unit)? = null

    private fun fallbackUri(): Uri? {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
    }
}

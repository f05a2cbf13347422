/*
 * Mixin that plays one file on the implementer's player and forwards its playing state to
 * playingChange.
 */
package com.lb.recordIdentify.util

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/** Plays one audio file and reports whether it is playing. */
interface PlayerAction : Player.Listener {
    val player: SimpleExoPlayer

    fun mediaInit(path: String?) {
        // A null path returns before the player is touched.
        player.setMediaItem(MediaItem.fromUri(path ?: return))
        player.prepare()
        player.play()
    }

    fun switchType() {
        if (player.isPlaying) player.pause() else player.play()
    }

    fun playingChange(isPlay: Boolean)

    override fun onIsPlayingChanged(isPlaying: Boolean) = playingChange(isPlaying)

    /**
     * After release the player cannot be used again.
     */
    fun release() = player.release()
}

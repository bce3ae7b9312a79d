package youtube.player.listeners

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Receives the player once it has been initialized.
 */
interface YouTubePlayerInitListener {
    /**
     * Called with the initialized YouTube player.
     */
    fun onYouTubePlayer(youTubePlayer: YouTubePlayer)
}

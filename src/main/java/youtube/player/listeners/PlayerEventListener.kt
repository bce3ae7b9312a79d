package youtube.player.listeners

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Every method is abstract, so an implementer must override all ten callbacks, even ones it
 * ignores. Each callback passes the player that raised it, so one listener can serve several
 * players.
 */
interface PlayerEventListener {
    /**
     * Called when the player API changes.
     */
    fun onApiChange(youTubePlayer: YouTubePlayer)

    /**
     * Called when the current playback second of this YouTubePlayer instance changes.
     */
    fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float)

    /**
     * Called when an error occurs in this YouTubePlayer instance.
     */
    fun onError(youTubePlayer: YouTubePlayer, error: PlayerError)

    /**
     * Called when the playback quality of this YouTubePlayer instance changes.
     */
    fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlaybackQuality
    )

    /**
     * Called when the playback rate of this YouTubePlayer instance changes.
     */
    fun onPlaybackRateChange(
        youTubePlayer: YouTubePlayer,
        playbackRate: PlaybackRate
    )

    /**
     * Called when the player is ready.
     */
    fun onReady(youTubePlayer: YouTubePlayer)

    /**
     * Called when the state of this YouTubePlayer instance changes.
     */
    fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState)

    /**
     * Called with the duration of the current video.
     */
    fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float)

    /**
     * Called with the id of the current video.
     */
    fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String)

    /**
     * Called with the fraction of the video that has been loaded.
     */
    fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float)
}

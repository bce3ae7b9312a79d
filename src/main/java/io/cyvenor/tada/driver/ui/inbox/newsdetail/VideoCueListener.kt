/*
 * A player listener that, once the YouTube player is ready, cues the video whose id is parsed from
 * the stored URL at zero seconds, without starting playback.
 */
package io.cyvenor.tada.driver.ui.inbox.newsdetail

import app.ui.parsingYoutubeId
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class VideoCueListener(private val videoUrl: String) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        // Cue the video instead of automatically playing it
        youTubePlayer.cueVideo(videoUrl.parsingYoutubeId(), 0f)
    }
}

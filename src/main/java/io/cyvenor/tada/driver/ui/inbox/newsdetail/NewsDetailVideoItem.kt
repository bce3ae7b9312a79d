/*
 * Embeds a YouTube player in Compose for one video URL. The AndroidView factory creates a
 * YouTubePlayerView and attaches a VideoCueListener, which waits for the player to be ready and
 * then cues the video. The item is padded, fills the width and has a transparent background.
 */
package io.cyvenor.tada.driver.ui.inbox.newsdetail

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import io.cyvenor.tada.driver.R

@Composable
fun NewsDetailVideoItem(videoUrl: String) {
    // AndroidView calls the factory only when it creates the view, so passing a different videoUrl
    // later does not reach a player that already exists.
    AndroidView(
        factory = { createVideoPlayer(videoUrl, it) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .background(colorResource(id = R.color.transparent_color)),
    )
}

private fun createVideoPlayer(
    videoUrl: String,
    context: Context
): YouTubePlayerView {
    return YouTubePlayerView(context).apply {
        addYouTubePlayerListener(VideoCueListener(videoUrl))
    }
}

@Preview
@Composable
fun NewsDetailVideoItemPreview() {
    NewsDetailVideoItem(fakeVideoUrl)
}

/**
 * Sample URL used only by the preview above.
 */
const val fakeVideoUrl =
    "https://www.youtube.com/watch?v=V1tYp9mEKcw&t=1s"

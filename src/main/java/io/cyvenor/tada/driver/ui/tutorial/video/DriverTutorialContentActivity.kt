/*
 * Shows one piece of tutorial content picked by the launching Intent: a YouTube video from a media
 * link, or a swipeable list of image URLs. onCreate reads the extras, passes one of them to
 * TutorialContentViewModel, and then collects its uiState while the activity is started. Each
 * state sets which view is visible and either starts the player or fills the pager. The fullscreen
 * flag is shared by the player's fullscreen listener and onBackPressed, so back leaves fullscreen
 * before it closes the screen.
 */
package io.cyvenor.tada.driver.ui.tutorial.video

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.gallery.ImageListAdapter
import app.ui.binding.TutorialBinding
import app.ui.hide
import app.ui.parsingYoutubeId
import app.ui.setOnSafeClickListener
import app.ui.show
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import io.cyvenor.tada.driver.ui.photoslide.PhotoSlideActivity
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

internal class DriverTutorialContentActivity : VideoTutorialContentActivityBase() {

    private val viewModel by viewModels<TutorialContentViewModel>()

    internal val binding: TutorialBinding by lazy(LazyThreadSafetyMode.NONE) {
        TutorialBinding.inflate(layoutInflater)
    }

    /**
     * Set only once the player reports ready, so calls made through it before then are skipped.
     */
    private var youTubePlayer: YouTubePlayer? = null
    /**
     * True between the enter and exit fullscreen callbacks; onBackPressed reads it.
     */
    private var fullscreen = false
    /**
     * Id of the last requested video; non-null means the player view has already been initialized.
     */
    private var playerVideoId: String? = null

    /**
     * Lazy, so the Intent extra is read once on first use and then reused by onCreate and
     * onActivityResult.
     */
    private val mediaLink by lazy {
        loadMediaLink()
    }

    private val imageUrls by lazy {
        loadImageUrls()
    }

    internal val imageAdapter by lazy {
        createImageAdapter()
    }

    private fun createImageAdapter(): ImageListAdapter {
        return ImageListAdapter {
            openPhotoSlide(it)
        }
    }

    /**
     * Position is the tapped image index, so the slide screen opens on that image; nothing happens
     * when no image-list extra was given.
     */
    private fun openPhotoSlide(position: Int) {
        val urls = imageUrls ?: return
        val intent = PhotoSlideActivity.createIntent(this, urls, position)
        startActivity(intent)
    }

    private fun loadImageUrls(): List<String>? {
        return intent.getParcelableExtra<TutorialImageUrls>("_DriverTutorialContentActivity/EXTRA_IMAGE_URLS")?.list
    }

    private fun setupNextButton() {
        binding.nextButton.setOnSafeClickListener {
            finish()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    internal fun playVideo(videoId: String) {
        // The flow re-emits whenever collection restarts, so later calls must not initialize
        // again: the same id is ignored, and a different id is loaded into the existing player
        // from 0 seconds.
        if (playerVideoId != null) {
            if (playerVideoId != videoId) {
                playerVideoId = videoId
                youTubePlayer?.loadVideo(videoId, 0f)
            }
            return
        }
        playerVideoId = videoId
        // Must be off so that the explicit initialize call below can apply these options.
        binding.youtubePlayerView.enableAutomaticInitialization = false
        // controls(1) shows the player controls and fullscreen(1) shows the fullscreen button.
        val options = IFramePlayerOptions.Builder()
                .controls(1)
                .fullscreen(1)
                .build()

        binding.youtubePlayerView.addFullscreenListener(object : FullscreenListener {
            // The library hands over its fullscreen view, which moves into the dedicated container
            // while the main layout is hidden and the screen turns landscape.
            override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                fullscreen = true
                binding.mainContainer.hide()
                binding.youtubeFullScreenContainer.show()
                binding.youtubeFullScreenContainer.addView(fullscreenView)
            }

            // Undoes enter; removeAllViews empties the container so the next enter does not add a
            // second view.
            override fun onExitFullscreen() {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                fullscreen = false
                binding.mainContainer.show()
                binding.youtubeFullScreenContainer.hide()
                binding.youtubeFullScreenContainer.removeAllViews()
            }
        })

        binding.youtubePlayerView.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                this@DriverTutorialContentActivity.youTubePlayer = youTubePlayer
                // Loads the id captured when initialize was called.
                youTubePlayer.loadVideo(videoId, 0f)
            }

        }, options)

        // Lets the player view follow the activity lifecycle; this runs only on first
        // initialization, so the observer is added once.
        lifecycle.addObserver(binding.youtubePlayerView)
    }

    private fun loadMediaLink(): String? {
        return intent.getStringExtra("_DriverTutorialContentActivity/EXTRA_MEDIA_LINK")
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // mapLatest keeps only the content part of the state; a newer emission cancels the
                // mapping of an older one.
                viewModel.uiState.mapLatest {
                    it.tutorialContentUiState
                }.collect { contentUiState ->
                    when (contentUiState) {
                        is TutorialContent.Video -> {
                            binding.youtubePlayerView.visibility = View.VISIBLE
                            binding.tutorialImageViews.visibility = View.GONE

                            val videoId = contentUiState.link.parsingYoutubeId()
                            playVideo(videoId)
                        }

                        is TutorialContent.Image -> {
                            binding.youtubePlayerView.visibility = View.GONE
                            binding.tutorialImageViews.visibility = View.VISIBLE

                            binding.imageViewPager.adapter = imageAdapter
                            imageAdapter.submitList(contentUiState.urls)
                            binding.indicator.setViewPager2(binding.imageViewPager)
                        }

                        // No content is set yet, for example when neither extra was supplied, so
                        // the views stay as they are.
                        null -> Unit
                    }

                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with request code 99 send the media link to the view model again; a null link is
        // ignored there.
        if (requestCode == 99) {
            viewModel.playTutorialVideo(mediaLink)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onBackPressed() {
        // Back first leaves fullscreen when a ready player is fullscreen; only otherwise does the
        // normal back handling run.
        if (fullscreen && youTubePlayer != null) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            youTubePlayer?.toggleFullscreen()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        showActionBar()

        // The media link wins; image URLs are used only when there is no link extra. If both are
        // missing, nothing is set.
        if (mediaLink != null) {
            viewModel.playTutorialVideo(mediaLink)
        } else {
            viewModel.setTutorialImages(imageUrls)
        }
        setupNextButton()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.youtubePlayerView.release()
    }

    companion object {
        const val TAG = "_DriverTutorialContentActivity"

        /**
         * Each factory writes only its own extra key, so the activity shows exactly the content
         * that was passed.
         */
        fun createIntent(context: Context, mediaLink: String): Intent {
            return Intent(context, DriverTutorialContentActivity::class.java).apply {
                putExtra("_DriverTutorialContentActivity/EXTRA_MEDIA_LINK", mediaLink)
            }
        }

        fun createIntent(context: Context, imageUrls: TutorialImageUrls): Intent {
            return Intent(context, DriverTutorialContentActivity::class.java).apply {
                putExtra("_DriverTutorialContentActivity/EXTRA_IMAGE_URLS", imageUrls)
            }
        }
    }
}

/*
 * Shows a driver tutorial intro screen for a TutorialModel handed over in the launching intent.
 * The model is read lazily, given to the view model in onCreate, and three lifecycle-bound
 * collectors on the view model's uiState then fill in the title text, the media area (a YouTube
 * player or an image pager) and whether the start button is enabled. Pressing start shows a
 * confirmation dialog, and confirming opens the question screen. The player's fullscreen callbacks
 * set isFullscreen and youTubePlayer, and onBackPressed reads both so that back leaves fullscreen
 * first.
 */
package io.cyvenor.tada.driver.ui.tutorial.intro

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.TutorialIntroBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import app.bank.display.showToast
import app.gallery.ImageListAdapter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.TutorialModel
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.photoslide.PhotoSlideActivity
import io.cyvenor.tada.driver.ui.tutorial.question.DriverTutorialQuestionActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.ui.hide
import app.ui.parsingYoutubeId
import app.ui.setOnSafeClickListener
import app.ui.show

class DriverTutorialIntroActivity : DriverTutorialIntroComponentActivity() {

    private val viewModel: DriverTutorialIntroViewModel by viewModels()

    /**
     * Inflated on first use, which is the setContentView call in onCreate. It is only touched on
     * the main thread, so no locking is needed.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TutorialIntroBinding.inflate(layoutInflater)
    }

    /**
     * Read from the intent once. If the extra is missing it is null, and onCreate then closes the
     * screen.
     */
    private val tutorialModel: TutorialModel? by lazy { readTutorialModel() }

    private val imageAdapter: ImageListAdapter by lazy { createImageAdapter() }

    /**
     * Set by the fullscreen listener's enter and exit callbacks and read by onBackPressed.
     */
    private var isFullscreen: Boolean = false

    private fun createImageAdapter(): ImageListAdapter {
        return ImageListAdapter() { position ->
            openPhotoSlide(position)
        }
    }

    private fun openPhotoSlide(position: Int) {
        // Passes the model's whole mediaLinks list with the tapped index. If the model or its
        // links are null, nothing opens.
        tutorialModel?.mediaLinks?.let {
            startActivity(PhotoSlideActivity.createIntent(this, it, position))
        }
    }

    private fun readTutorialModel(): TutorialModel? {
        // The key must match the one written in createIntent.
        return intent.getParcelableExtra<TutorialModel>("EXTRA_TUTORIAL_MODEL")
    }

    private fun playYoutubeVideo(link: String) {
        // Automatic setup is turned off because initialize is called below with explicit options.
        binding.youtubePlayerView.enableAutomaticInitialization = false

        val playerOptions = IFramePlayerOptions
            .Builder()
            .controls(1)
            .fullscreen(1)
            .build()

        // Entering fullscreen switches to landscape, hides the normal layout and moves the
        // library's fullscreen view into its own container. Exiting undoes each of these steps and
        // empties that container, so no old view is left behind for the next entry.
        binding.youtubePlayerView.addFullscreenListener(object : FullscreenListener {
            override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                isFullscreen = true
                binding.mainContainer.hide()
                binding.youtubeFullScreenContainer.show()
                binding.youtubeFullScreenContainer.addView(fullscreenView)
            }

            override fun onExitFullscreen() {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                isFullscreen = false
                binding.mainContainer.show()
                binding.youtubeFullScreenContainer.hide()
                binding.youtubeFullScreenContainer.removeAllViews()
            }
        })
        // onReady keeps the player for onBackPressed and loads the video from 0 seconds.
        binding.youtubePlayerView.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                this@DriverTutorialIntroActivity.youTubePlayer = youTubePlayer
                youTubePlayer.loadVideo(link, 0.0f)
            }
        }, playerOptions)
        // Registers the player view as a lifecycle observer so it is tied to this activity's
        // lifecycle.
        lifecycle.addObserver(binding.youtubePlayerView)
    }

    private fun setupStartButton() {
        binding.startButton.setOnSafeClickListener {
            onStartClicked(it)
        }
    }

    /**
     * Stays null until the player reports ready, so back presses before then use normal back
     * handling.
     */
    private var youTubePlayer: YouTubePlayer? = null

    private fun onStartClicked(view: View) {
        // Without a model the click does nothing. For example, 5 questions with 3 where isPass is
        // false put "3" into the dialog title.
        val model = tutorialModel ?: return

        // Number of questions not yet passed
        val failedCount = model.questions?.count { it.isPass.not() }.toString()
        MessageDialog(
            context = this,
            titleDialog = getString(R.string.driver_estimated_total_driving_record, failedCount),
            message = getString(R.string.alert),
            positiveButtonText = getString(R.string.start),
            positiveListener = {
                startQuestions(model)
            },
            cancelable = true
        ).show()
    }

    private fun startQuestions(model: TutorialModel) {
        // The question flow always starts from the first question.
        startActivity(
            DriverTutorialQuestionActivity
                .createIntent(this, model)
        )
    }

    private fun observeViewModel() {
        // Collects only while STARTED. Each estimatedTime emission redraws the title, but the text
        // is built from tutorialModel.estimatedTime, not from the emitted value.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.mapLatest { it.estimatedTime }.collect {
                    binding.introTitleText.text =
                        getString(R.string.estimated_time_driver_tutorial, tutorialModel?.estimatedTime)
                }
            }
        }
        lifecycleScope.launch {
            // Collects from CREATED, so the media setup is not redone on every stop and start.
            // distinctUntilChanged keeps an identical content state from calling playYoutubeVideo
            // again, which would add a second fullscreen listener and initialize the player again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.mapLatest { it.tutorialContentUiState }.distinctUntilChanged().collect {
                    when (it) {
                        is TutorialContentUiState.Video -> {
                            binding.youtubePlayerView.isVisible = true
                            binding.tutorialImageViews.isVisible = false
                            // The player is given the video id parsed from the link, not the raw
                            // link.
                            playYoutubeVideo(it.link.parsingYoutubeId())
                        }
                        is TutorialContentUiState.Image -> {
                            // The adapter and the page indicator are attached before the list is
                            // submitted.
                            binding.imageViewPager.adapter = imageAdapter
                            binding.indicator.setViewPager2(binding.imageViewPager)
                            binding.youtubePlayerView.isVisible = false
                            binding.tutorialImageViews.isVisible = true
                            imageAdapter.submitList(it.urls)
                        }
                        else -> {

                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Mirrors isNextButtonEnable onto the start button each time it is emitted.
                viewModel.uiState.mapLatest { it.isNextButtonEnable }.collect {
                    binding.startButton.isEnabled = it
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 99, the id parsed from the first media link is passed to the view model
        // instead of being played here directly.
        if (requestCode == 99) {
            // Play the first media link as the tutorial video
            tutorialModel?.mediaLinks?.get(0)
                ?.let {
                    val id = it.parsingYoutubeId()
                    viewModel.playTutorialVideo(id)
                }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onBackPressed() {
        // In fullscreen with a ready player, back forces portrait and toggles fullscreen off,
        // which runs onExitFullscreen to restore the layout. In every other case it behaves as
        // normal back.
        if (isFullscreen && youTubePlayer != null) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            youTubePlayer?.toggleFullscreen()
        } else {
            super.onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Without a model the screen shows an error toast and finishes. The return skips the
        // button setup and observers, which both depend on the model.
        tutorialModel?.let {
            viewModel.initTutorial(it)
        } ?: run {
            showToast(R.string.error_app_process, Toast.LENGTH_LONG)
            finish()
            return
        }

        setupStartButton()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's resources when the activity is destroyed.
        binding.youtubePlayerView.release()
    }

    companion object {
        /**
         * Stores the model under the key that readTutorialModel reads back.
         */
        fun createIntent(context: Context, tutorialModel: TutorialModel): Intent {
            return Intent(context, DriverTutorialIntroActivity::class.java).also {
                it.putExtra("EXTRA_TUTORIAL_MODEL", tutorialModel)
            }
        }
    }
}

/*
 * Sets the button labels and click handlers, starts collecting the view model, and only then hands
 * it the tutorial: either the parcelable from the intent or the id extra, which the view model
 * loads. The ui state fills the title, description and estimated-time text, and hides skip for a
 * required tutorial. A start event opens the intro screen with the model it carries, and a skip
 * event just closes this screen. All three flows are collected while the activity is at least
 * started.
 */
package io.cyvenor.tada.driver.ui.tutorial.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.DriverTutorialBinding
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.TutorialModel
import io.cyvenor.tada.driver.ui.tutorial.intro.DriverTutorialIntroActivity
import kotlinx.coroutines.launch

/**
 * First screen of the driver tutorial: shows the tutorial's title, description and estimated time,
 * and starts it (on to [DriverTutorialIntroActivity]) or skips it when it is not required. Opened
 * with a tutorial at hand, or by the `tutorial` deep link with the tutorial's id.
 */
class DriverTutorialWelcomeActivity : WelcomeTutorialActivityBase() {

    private val viewModel: DriverTutorialWelcomeViewModel by viewModels()

    /**
     * LazyThreadSafetyMode.NONE drops locking. The binding is first read in onCreate, on the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DriverTutorialBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.skipButton.text = getString(R.string.skip)
        binding.startButton.text = getString(R.string.start)
        binding.skipButton.setOnSafeClickListener { viewModel.skipTutorial() }
        binding.startButton.setOnSafeClickListener { viewModel.startTutorial() }

        observeViewModel()

        // A missing model falls back to the id extra, which may itself be null because
        // createDeeplinkIntent accepts a null id.
        val model = intent.getParcelableExtra<TutorialModel>(EXTRA_TUTORIAL_MODEL)
        if (model != null) {
            viewModel.setTutorialModel(model)
        } else {
            viewModel.getTutorialModel(intent.getStringExtra(EXTRA_TUTORIAL_ID))
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.driverTutorialTitleText.text = state.title
                    binding.driverTutorialDescText.text = state.desc
                    binding.driverTutorialGuideText.text =
                        getString(R.string.estimated_time_driver_tutorial, state.estimatedTime?.toString().orEmpty())
                    binding.skipButton.isVisible = !state.isRequiredTutorial
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.startTutorial.collect { model ->
                    startActivity(DriverTutorialIntroActivity.createIntent(this@DriverTutorialWelcomeActivity, model))
                    // The welcome screen closes, so back from the intro does not return here.
                    finish()
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.skipTutorial.collect { finish() }
            }
        }
    }

    companion object {
        private const val EXTRA_TUTORIAL_MODEL = "EXTRA_TUTORIAL_MODEL"
        private const val EXTRA_TUTORIAL_ID = "EXTRA_TUTORIAL_ID"

        /**
         * model may be null. The screen then reads the id extra, which this intent does not set.
         */
        fun createIntent(context: Context, model: TutorialModel?): Intent {
            return Intent(context, DriverTutorialWelcomeActivity::class.java)
                .putExtra(EXTRA_TUTORIAL_MODEL, model)
        }

        fun createDeeplinkIntent(context: Context, id: String?): Intent {
            return Intent(context, DriverTutorialWelcomeActivity::class.java)
                .putExtra(EXTRA_TUTORIAL_ID, id)
        }
    }
}

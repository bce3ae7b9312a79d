/*
 * Shows the outcome of a driver tutorial. createIntent packs a success flag and a wrong-answer
 * count into the launching intent, and lazy properties read them back on first use. onCreate sets
 * the inflated layout, fills the animation and texts for success or failure, then makes the
 * confirm button close the screen.
 */
package io.cyvenor.tada.driver.ui.tutorial.result

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.TutorialResultBinding
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R

class DriverTutorialResultActivity : DriverTutorialResultComponentActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { TutorialResultBinding.inflate(layoutInflater) }

    /**
     * A missing extra counts as success, so an intent without the flag shows the success screen.
     */
    private val isSuccess: Boolean by lazy { readIsSuccessExtra() }
    /**
     * A missing extra yields 0.
     */
    private val wrongCount: Int by lazy { readWrongCountExtra() }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        applyResultContent()

        setupConfirmButton()
    }

    private fun applyResultContent() {
        if (isSuccess) {
            binding.tutorialResultAnimation.setAnimation(R.raw.lottie_tutorial_success)
            binding.titleText.text = getString(R.string.driver_result_greeting)
            binding.confirmButton.text = getString(R.string.common_start_with_cta)
        } else {
            binding.tutorialResultAnimation.setAnimation(R.raw.lottie_tutorial_fail)
            // The count is formatted as text into the title, e.g. 3 becomes "3".
            binding.titleText.text = getString(R.string.driver_result_title, wrongCount.toString())
            // Only the failure branch sets descText; on success it keeps whatever the layout
            // holds.
            binding.descText.text = getString(R.string.driver_result_desc)
            binding.confirmButton.text = getString(R.string.common_retry)
        }
    }

    private fun setupConfirmButton() {
        binding.confirmButton.setOnSafeClickListener { finishOnConfirm(it) }
    }

    /**
     * Both "start" and "retry" labels lead here and just finish this activity.
     */
    private fun finishOnConfirm(confirmButton: View) {
        finish()
    }

    private fun readIsSuccessExtra(): Boolean {
        return intent.getBooleanExtra(KEY_IS_SUCCESS, true)
    }

    private fun readWrongCountExtra(): Int {
        return intent.getIntExtra(KEY_WRONG_COUNT, 0)
    }

    companion object {
        const val TAG = "_DriverTutorialResultActivity"

        /**
         * Keys are prefixed with TAG so they are scoped to this screen's extras.
         */
        private const val KEY_IS_SUCCESS = "${TAG}/KEY_IS_SUCCESS"
        private const val KEY_WRONG_COUNT = "${TAG}/KEY_WRONG_COUNT"

        fun createIntent(context: Context, isSuccess: Boolean, wrongCount: Int? = null): Intent {
            val intent = Intent(context, DriverTutorialResultActivity::class.java)
            intent.putExtra(KEY_IS_SUCCESS, isSuccess)
            intent.putExtra(KEY_WRONG_COUNT, wrongCount)
            return intent
        }
    }
}

/*
 * Shows the tutorial's questions in a ViewPager2 that swiping cannot move, so only the next button
 * changes the page. The button's enabled state goes through the view model. It is recomputed
 * whenever the adapter reports a change or a page is selected, and it is on when the current
 * question has a checked selection. On the last page the tutorial moves on to the declaration
 * screen if it has agreements; otherwise it is submitted here, and the non-null response opens the
 * result screen.
 */
package io.cyvenor.tada.driver.ui.tutorial.question

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.TutorialModel
import io.cyvenor.tada.driver.model.response.TutorialSubmitResponse
import io.cyvenor.tada.driver.ui.photoslide.PhotoSlideActivity
import io.cyvenor.tada.driver.ui.tutorial.declaration.DriverTutorialDeclarationActivity
import io.cyvenor.tada.driver.ui.tutorial.result.DriverTutorialResultActivity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The tutorial's questions, one page each from the first. Next is enabled once the current
 * question has an answer; after the last one the answers go on to the declaration when the
 * tutorial has agreements, or are submitted here, and the result screen follows.
 */
class DriverTutorialQuestionActivity : DriverTutorialQuestionComponentActivity() {

    private val viewModel: DriverTutorialQuestionViewModel by viewModels()

    private val tutorialModel: TutorialModel? by lazy {
        intent.getParcelableExtra<TutorialModel>(EXTRA_TUTORIAL_MODEL)
    }

    private val questionAdapter = QuestionAdapter()

    private lateinit var pager: ViewPager2

    private lateinit var nextButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tutorial_question)
        // With no tutorial in the intent the screen closes before any view is wired.
        val model = tutorialModel ?: run {
            finish()
            return
        }
        pager = findViewById(R.id.view_pager)
        nextButton = findViewById(R.id.next_button)
        // Swiping is off, so a page can be left only through the next button, whose enabled state
        // requires an answer on the current page.
        pager.isUserInputEnabled = false
        pager.adapter = questionAdapter
        questionAdapter.setData(model.questions.orEmpty())
        questionAdapter.setOnChangeTriggerListener { updateNextButton(model) }
        questionAdapter.setOnScreenShotClickListener { url ->
            startActivity(PhotoSlideActivity.createIntent(this, listOf(url), 0))
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateNextButton(model)
            }
        })
        nextButton.setOnSafeClickListener { onNextClicked(model) }
        observeViewModel()
    }

    private fun updateNextButton(model: TutorialModel) {
        // getOrNull keeps a missing question list or an index past its end from throwing. No
        // question, or null selections, gives false and disables the button.
        val question = model.questions?.getOrNull(pager.currentItem)
        viewModel.setNextButtonEnabled(question?.selections?.any { it.isCheck } == true)
    }

    private fun onNextClicked(model: TutorialModel) {
        // last is -1 for a null or empty question list, so the first branch never fires and the
        // click goes straight to the declaration or to submit. Example: with 3 questions last is
        // 2, so clicks on pages 0 and 1 advance, and a click on page 2 leaves.
        val last = (model.questions?.size ?: 0) - 1
        when {
            pager.currentItem < last -> pager.currentItem += 1
            !model.agreements.isNullOrEmpty() -> {
                startActivity(DriverTutorialDeclarationActivity.createIntent(this, model))
                // The question screen closes, so back from the declaration does not return to the
                // questions.
                finish()
            }
            else -> viewModel.submitTutorial(model)
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.nextButtonEnabledState.collect { nextButton.isEnabled = it }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.submitTutorial.filterNotNull().collect { showResult(it) }
            }
        }
    }

    /**
     * A null list of incorrect ids is passed as a count of 0.
     */
    private fun showResult(response: TutorialSubmitResponse) {
        startActivity(
            DriverTutorialResultActivity.createIntent(
                this,
                response.isPassed,
                response.incorrectQuestionIds?.size ?: 0,
            )
        )
        finish()
    }

    companion object {
        private const val EXTRA_TUTORIAL_MODEL = "EXTRA_TUTORIAL_MODEL"

        fun createIntent(context: Context, tutorialModel: TutorialModel): Intent =
            Intent(context, DriverTutorialQuestionActivity::class.java)
                .putExtra(EXTRA_TUTORIAL_MODEL, tutorialModel)
    }
}

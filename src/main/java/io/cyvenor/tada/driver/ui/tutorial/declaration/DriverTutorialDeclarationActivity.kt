/*
 * Reads the tutorial from the intent, fills the agreement list from it, and connects the adapter's
 * check callback to the view model, whose enabled state drives the submit button. Submit hands the
 * whole tutorial to the view model. The first non-null submit response opens the result screen
 * with the pass flag and the number of incorrect question ids, then closes this screen. Both view
 * model flows are collected only while the activity is at least started.
 */
package io.cyvenor.tada.driver.ui.tutorial.declaration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.TutorialModel
import io.cyvenor.tada.driver.ui.tutorial.result.DriverTutorialResultActivity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The tutorial's agreements: submit is enabled once every one is checked, and then sends the
 * answers given on the question screen; the result screen follows.
 */
class DriverTutorialDeclarationActivity : DriverTutorialDeclarationComponentActivity(), AgreementCheckListener {

    private val viewModel: DriverTutorialDeclarationViewModel by viewModels()

    private val tutorialModel: TutorialModel? by lazy {
        intent.getParcelableExtra<TutorialModel>(EXTRA_TUTORIAL_MODEL)
    }

    private val agreementAdapter = AgreementAdapter()

    private lateinit var submitButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tutorial_declaration)
        // Without a tutorial in the intent the screen closes right after its layout is set, before
        // any view, listener or collector is wired.
        val model = tutorialModel ?: run {
            finish()
            return
        }
        submitButton = findViewById(R.id.submit_button)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@DriverTutorialDeclarationActivity)
            adapter = agreementAdapter
        }
        agreementAdapter.agreementChangeListener = this
        agreementAdapter.setData(model.agreements.orEmpty())
        // The model captured here is the one read at creation, so submit always sends that
        // tutorial.
        submitButton.setOnSafeClickListener { viewModel.submitTutorial(model) }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.submitButtonEnabledState.collect { submitButton.isEnabled = it }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // filterNotNull skips null values of the submit flow, so only an actual response
                // leads to the result screen. A null list of incorrect ids counts as 0.
                viewModel.submitTutorial.filterNotNull().collect { response ->
                    startActivity(
                        DriverTutorialResultActivity.createIntent(
                            this@DriverTutorialDeclarationActivity,
                            response.isPassed,
                            response.incorrectQuestionIds?.size ?: 0,
                        )
                    )
                    finish()
                }
            }
        }
    }

    /**
     * Called through AgreementCheckListener, the role this activity takes on the adapter in
     * onCreate. The view model turns the flag into the button's enabled state, which the first
     * collector applies.
     */
    override fun onCheckedChange(isAllChecked: Boolean) {
        viewModel.setSubmitButtonEnabled(isAllChecked)
    }

    companion object {
        private const val EXTRA_TUTORIAL_MODEL = "EXTRA_TUTORIAL_MODEL"

        fun createIntent(context: Context, tutorialModel: TutorialModel): Intent =
            Intent(context, DriverTutorialDeclarationActivity::class.java)
                .putExtra(EXTRA_TUTORIAL_MODEL, tutorialModel)
    }
}

/*
 * Shows the NRIC registration form and keeps it in step with RegistrationNRICViewModel. Typed text
 * goes to the view model through a text watcher, and the view model's uiState flows back to the
 * field, buttons, image and progress view. observeCommands turns four one-shot request flows from
 * the view model into activity starts, while observeViewModel maps single fields of uiState onto
 * views. Each collector runs only while the activity is at least STARTED and restarts when it
 * returns to that state. The number field and the view model form a loop, so the text collector
 * skips values already shown.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import app.ui.binding.NricFormBinding
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class RegistrationNRICActivity : BaseBindingActivity<NricFormBinding>() {

    private val viewModel: RegistrationNRICViewModel by viewModels()

    /**
     * Inflated on first access, so every later read of binding uses the same view tree.
     */
    override val binding: NricFormBinding by lazy {
        NricFormBinding.inflate(layoutInflater)
    }

    /**
     * Every edit of txtNo, including those made by setText in the collectors below, is passed to
     * the view model as a plain string.
     */
    override fun initSetup(): Any {
        return binding.run {
            txtNo.doOnTextChanged { text, _, _, _ ->
                viewModel.onNricNoChanged(text.toString())
            }
        }
    }

    /**
     * Read from the view model at each access, so the large-image intent gets the path current
     * when the request arrives.
     */
    private val imagePath
        get() = viewModel.imagePath

    /**
     * Each of these getters builds a new mapped flow over uiState on every access; each collector
     * below reads its getter once.
     */
    private val nricNoFlow: Flow<String>
        get() = viewModel.uiState.map { it.nricNo }

    private val screenStateFlow: Flow<Boolean>
        get() = viewModel.uiState.map { it.residentialAddressEditDisabled }

    private val uploadingFlow: Flow<Boolean>
        get() = viewModel.uiState.map { it.uploading }

    /**
     * Each block listens to one view model request flow; collectLatest drops an unfinished handler
     * when a newer request arrives, and each handler here only starts an activity.
     */
    override fun observeCommands() {
        lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.requestCameraFlowStart().collectLatest {
                    val targetIntent = Intent(
                        this@RegistrationNRICActivity,
                        NRICCameraActivity::class.java
                    )
                    startActivity(targetIntent)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.requestViewLargeImage().collectLatest {
                    // The image path is wrapped in NricLargeImageUrlProvider and passed under the
                    // "largeImageUrl" key.
                    val intent = IntentManager.IntentBuilder()
                        .with<String>("largeImageUrl", NricLargeImageUrlProvider(imagePath))
                        .build(LargeImageViewActivity::class)
                    startActivity(intent)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.requestNavigateToSignIn().collectLatest {
                    startActivity(Intent(this@RegistrationNRICActivity, RegistrationSignInActivity::class.java))
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.requestNavigateToResidentialAddress().collectLatest {
                    ActivityStartHelper.startActivity(this@RegistrationNRICActivity, RegistrationResidentialAddressActivity::class)
                }
            }
        }
    }

    override fun observeViewModel() {
        lifecycleScope.launchWhenStarted {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Setting the text fires the watcher from initSetup, which sends the number back
                // to the view model. Skipping values equal to the field's text stops the same text
                // from being set again, which would move the cursor to the start.
                nricNoFlow.distinctUntilChanged().collect {
                    if (binding.txtNo.text.toString() != it) binding.txtNo.setText(it)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                screenStateFlow.collect { editDisabled ->
                    binding.run {
                        // When editing is disabled, the form is emptied and locked, and the Next
                        // button becomes a sign-in button; clearing txtNo fires the watcher, which
                        // sends an empty number to the view model.
                        if (editDisabled) {
                            btnNext.text = getString(R.string.btn_register_signIn)
                            // Loading a null model clears whatever image imageNric was showing.
                            Glide.with(this@RegistrationNRICActivity).load(null as String?).into(imageNric)
                            txtNo.setText(null)
                            txtNo.isEnabled = false
                            ivCross.visibility = View.INVISIBLE
                            btnAddPicture.visibility = View.INVISIBLE
                            btnNext.setOnClickListener {
                                viewModel.onSignInButtonClicked()
                            }
                        } else {
                            // When editing is allowed, the listeners are attached again; the
                            // visibility of ivCross and btnAddPicture is not set here but by the
                            // image URL collector at the end.
                            btnNext.text = getString(R.string.btn_next)
                            txtNo.isEnabled = true
                            // The cross clears the number through the view model, which then
                            // pushes the empty text back through nricNoFlow.
                            ivCross.setOnClickListener {
                                viewModel.onNricNoChanged("")
                            }
                            // btnAdd and btnAddPicture both start the same add-image action.
                            btnAdd.setOnClickListener {
                                viewModel.onAddNricImageClicked()
                            }
                            imageNric.setOnClickListener {
                                viewModel.onNricImageClicked()
                            }
                            btnAddPicture.setOnClickListener {
                                viewModel.onAddNricImageClicked()
                            }
                            btnNext.setOnClickListener {
                                viewModel.onNextButtonClicked()
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.document.collectLatest { document ->
                    val remarks = document.remarks
                    // Only non-blank remarks raise the rejection alert; null, empty or
                    // whitespace-only remarks show nothing.
                    if (remarks.isNullOrBlank().not()) {
                        AlertUtility.showAlert(
                            this@RegistrationNRICActivity,
                            "Document rejected",
                            remarks
                        )
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uploadingFlow.collect { uploading ->
                    binding.run {
                        // The animation runs only while the view is visible and is paused while it
                        // is hidden.
                        if (uploading) {
                            progressView.isVisible = true
                            progressView.playAnimation()
                        } else {
                            progressView.isVisible = false
                            progressView.pauseAnimation()
                        }
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // distinctUntilChanged stops Glide from reloading the same image each time another
                // uiState field changes.
                viewModel.uiState
                    .map { it.imageUrl }
                    .distinctUntilChanged()
                    .collectLatest {
                        val nricUrl = StringUtils.toCompleteImageName(it)
                        Glide.with(this@RegistrationNRICActivity).load(nricUrl).into(binding.imageNric)

                        binding.run {
                            // A non-blank URL shows the image, the cross and btnAdd and hides
                            // btnAddPicture; a null or blank URL does the opposite, so exactly one
                            // of the two add buttons is visible. For example, "" hides the image,
                            // cross and btnAdd and shows btnAddPicture.
                            ivCross.isVisible = nricUrl.isNullOrBlank().not()

                            btnAdd.isVisible = nricUrl.isNullOrBlank().not()
                            imageNric.isVisible = nricUrl.isNullOrBlank().not()

                            btnAddPicture.isVisible = nricUrl.isNullOrBlank()
                        }
                    }
            }
        }
    }
}

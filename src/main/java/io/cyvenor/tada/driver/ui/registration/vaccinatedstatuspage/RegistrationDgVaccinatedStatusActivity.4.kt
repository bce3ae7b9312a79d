/*
 * Lets the user attach front and back images of a vaccination proof, choose a status for each
 * side, and then return to the caller. Clicks on either side go through launchImagePicker, which
 * stores the side in viewModel.imageMode. The camera and gallery result callbacks later read that
 * field to tell the view model which side the image belongs to, so it must be set before any
 * launcher runs. The title, status options, spinner editability and the guide and sample layouts
 * follow view-model flows that are collected only while the activity is at least STARTED. Every
 * exit path goes through finishWithResult, which picks OK or CANCELED from the document list in
 * the UI state.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import android.Manifest
import android.graphics.BitmapFactory
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RegistrationDgVaccinatedStatusActivity :
    BaseActivity<ActivityRegistrationDgVaccinatedStatusBinding>(ActivityRegistrationDgVaccinatedStatusBinding::inflate) {

    override val viewModel: RegistrationDgVaccinatedStatusViewModel by viewModels()

    override fun setupViews() {
        super.setupViews()
        binding.closeButton.setOnClickListener {
            finishWithResult()
        }

        // The front input and its preview both start the picker for VaccinatedProof, and the back
        // input and its preview both start it for VaccinatedProofBack, so tapping a preview
        // replaces that side's image.
        binding.editTextFrontSide.setOnClickListener {
            launchImagePicker(VaccinatedProofType.VaccinatedProof)
        }

        binding.editTextBackSide.setOnClickListener {
            launchImagePicker(VaccinatedProofType.VaccinatedProofBack)
        }

        binding.backButton.setOnClickListener {
            finishWithResult()
        }

        // Each erase icon clears only its own side in the view model.
        binding.tapEraseIcon1.setOnClickListener {
            viewModel.reset(VaccinatedProofType.VaccinatedProof)
        }

        binding.tapEraseIcon2.setOnClickListener {
            viewModel.reset(VaccinatedProofType.VaccinatedProofBack)
        }

        binding.editTextBackSidePreview.setOnClickListener {
            launchImagePicker(VaccinatedProofType.VaccinatedProofBack)
        }

        binding.editTextFrontSidePreview.setOnClickListener {
            launchImagePicker(VaccinatedProofType.VaccinatedProof)
        }

        binding.uploadGuideCloseButton.setOnClickListener {
            viewModel.closeImageUploadGuideLayout()
        }
        // Close, back and skip all end the same way, so the caller gets the same result code
        // whichever one is used.
        binding.skipButton.setOnClickListener {
            finishWithResult()
        }
        binding.uploadDriverGuide.setOnClickListener {
            viewModel.openImageUploadGuideLayout()
        }
        binding.uploadDriverGuideSpace.setOnClickListener {
            viewModel.openImageUploadGuideLayout()
        }
        binding.uploadDriverGuideSampleImage.setOnClickListener {
            viewModel.openSampleUploadLayoutLayout()
        }
        binding.uploadDriverGuideCloseButton.setOnClickListener {
            viewModel.closeSampleUploadLayout()
        }
        binding.uploadDriverSampleCameraButton.setOnClickListener {
            // The image Uri is fetched before the grant is checked. If permission is denied, the
            // rationale dialog's confirm action opens the gallery instead of retrying the camera.
            permissionLauncher.onRequestPermission(Manifest.permission.CAMERA) { granted ->
                val imageUri = viewModel.getOrCreateImageUri(this)
                if (granted) {
                    cameraLauncherWithSampleImage.launch(imageUri)
                } else {
                    showRationalDialog(
                        DialogTitle(R.string.camera_permission),
                        DialogDescription(R.string.camera_permission_popup_desc),
                        onConfirm = {
                            launchImageFromGallery()
                        }
                    )
                }
            }
        }
        binding.uploadDriverSampleGalleryButton.setOnClickListener {
            launchImageFromGallery()
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        // Each spinner's selection is stored against its own side in the view model.
        binding.statusSpinner.setItemListener {
            viewModel.setStatus(VaccinatedProofType.VaccinatedProof, it)
        }
        binding.statusSpinner.setCurrentDisplayTextListener { textView, pos ->
            val status = viewModel.uiState.value.currentStatuses[VaccinatedProofType.VaccinatedProof]
            // A status that is not BLANK, including a missing map entry (null), leaves the
            // spinner's text as it is. Only a BLANK status clears the text and shows the
            // inactive-coloured hint instead.
            if (status != DocumentStatus2.BLANK) return@setCurrentDisplayTextListener
            textView.text = ""
            textView.hint = textView.context.getString(R.string.status)
            textView.setHintTextColor(
                textView.context.getColor(R.color.input_inactive)
            )
        }
        binding.statusSpinnerBack.setItemListener {
            viewModel.setStatus(VaccinatedProofType.VaccinatedProofBack, it)
        }
        binding.statusSpinnerBack.setCurrentDisplayTextListener { textView, pos ->
            val status = viewModel.uiState.value.currentStatuses[VaccinatedProofType.VaccinatedProofBack]
            if (status != DocumentStatus2.BLANK) return@setCurrentDisplayTextListener
            textView.text = ""
            textView.hint = textView.context.getString(R.string.status)
            textView.setHintTextColor(
                textView.context.getColor(R.color.input_inactive)
            )
        }
    }
    /**
     * Back presses skip the default handling and report a result like every other exit.
     */
    override fun handleOnBackPress() {
        finishWithResult()
    }

    private inner class UiStateLifecycleLauncher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationDgVaccinatedStatusActivity
    ) {
        suspend fun start() {
            // repeatOnLifecycle runs the block each time the lifecycle reaches the given state and
            // cancels it when the lifecycle drops below that state. A new collector is therefore
            // created on every start, and nothing is collected while the activity is stopped.
            owner.lifecycle.repeatOnLifecycle(state) {
                UiStateCollector(activity).start()
            }
        }
    }

    private inner class UiStateCollector(
        private val activity: RegistrationDgVaccinatedStatusActivity
    ) {
        // Each flow is collected in its own coroutine, since collecting a state flow never completes.
        suspend fun start() = coroutineScope {
            launch {
                activity.viewModel.uiState
                    .mapNotNull(RegistrationVaccinatedStatusUiState::screenTitle)
                    .collect(ScreenTitleCollector(activity))
            }
            launch {
                activity.viewModel.uiState
                    .mapNotNull(RegistrationVaccinatedStatusUiState::proofDocuments)
                    .collect(ProofDocumentsCollector(activity))
            }
            // Both spinners take their editable flag from this single flow.
            launch {
                activity.viewModel.uiState
                    .mapNotNull(RegistrationVaccinatedStatusUiState::isEditable)
                    .collect(StatusSpinnerCollector(activity))
            }
        }
    }

    private inner class ProofDocumentsCollector(
        private val activity: RegistrationDgVaccinatedStatusActivity
    ) : FlowCollector<List<Pair<Int, VaccinationStatus>>> {
        override suspend fun emit(value: List<Pair<Int, VaccinationStatus>>) {
            // Only the first element of each pair, a string resource id, is used here; the
            // VaccinationStatus is ignored. For example, [(idA, s1), (idB, s2)] becomes
            // [getString(idA), getString(idB)].
            val proofStatusList = value.map { (first) -> activity.getString(first) }
            // The same label list goes to both spinners, so a given position means the same option
            // on either side.
            activity.setStatusOptions(proofStatusList)
        }
    }

    private inner class StatusSpinnerCollector(
        private val activity: RegistrationDgVaccinatedStatusActivity
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            activity.binding.statusSpinner.setEditable(value)
            activity.binding.statusSpinnerBack.setEditable(value)
        }
    }

    private inner class ScreenTitleCollector(
        private val activity: RegistrationDgVaccinatedStatusActivity
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            activity.binding.screenTitleText.setText(value)
        }
    }

    private inner class ImageUploadGuideLifecycleLauncher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationDgVaccinatedStatusActivity
    ) {
        suspend fun start() {
            owner.lifecycle.repeatOnLifecycle(state) {
                ImageUploadGuideVisibilityCollector(activity).start()
            }
        }
    }

    private inner class ImageUploadGuideVisibilityCollector(
        private val activity: RegistrationDgVaccinatedStatusActivity
    ) {
        suspend fun start() {
            // collectLatest cancels the handling of an older value when a newer one arrives, so
            // the layout always reflects the latest visibility. In both branches the sample layout
            // is hidden, so this collector and SampleImageVisibilityCollector both write that
            // layout's visibility, and the last emission wins.
            activity.viewModel.imageUploadGuideLayoutVisibility.collectLatest { visible ->
                if (visible) {
                    binding.uploadDriverGuideLayout.visibility = View.VISIBLE
                    binding.uploadDriverGuideSampleLayout.visibility = View.GONE
                } else {
                    binding.uploadDriverGuideLayout.visibility = View.GONE
                    binding.uploadDriverGuideSampleLayout.visibility = View.GONE
                }
            }
        }
    }

    private inner class SampleImageLifecycleLauncher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationDgVaccinatedStatusActivity
    ) {
        suspend fun start() {
            owner.lifecycle.repeatOnLifecycle(state) {
                SampleImageVisibilityCollector(activity).start()
            }
        }
    }

    private inner class SampleImageVisibilityCollector(
        private val activity: RegistrationDgVaccinatedStatusActivity
    ) {
        suspend fun start() {
            activity.viewModel.sampleImageLayoutVisibility.collectLatest { visible ->
                if (visible) {
                    binding.uploadDriverGuideSampleLayout.visibility = View.VISIBLE
                } else {
                    binding.uploadDriverGuideSampleLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The UI-state collection is set up by observeViewModel.
     */
    open override fun collectUiStates() = observeViewModel()

    private fun observeViewModel() {
        lifecycleScope.launch {
            // The three launchers run concurrently in child coroutines of lifecycleScope. They are
            // cancelled together when the activity is destroyed.
            launch { UiStateLifecycleLauncher(this@RegistrationDgVaccinatedStatusActivity, state = Lifecycle.State.STARTED, activity = this@RegistrationDgVaccinatedStatusActivity).start() }
            launch { ImageUploadGuideLifecycleLauncher(this@RegistrationDgVaccinatedStatusActivity, state = Lifecycle.State.STARTED, activity = this@RegistrationDgVaccinatedStatusActivity).start() }
            launch { SampleImageLifecycleLauncher(this@RegistrationDgVaccinatedStatusActivity, state = Lifecycle.State.STARTED, activity = this@RegistrationDgVaccinatedStatusActivity).start() }
        }
    }

    /**
     * TakePicture reports true once the photo has been written to the Uri passed to launch. A null
     * imageMode ends the callback without a toast, while an exception from the view model shows
     * the failure toast.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { image ->
            if (image) {
                try {
                    viewModel.imageMode?.let {
                        viewModel.onImageSelected(it)
                    }
                } catch (e: Exception) {
                    tadaToast(R.string.proof_upload_fail)
                }
            } else {
                tadaToast(R.string.proof_upload_fail)
            }
        }

    private val cameraLauncherWithSampleImage =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { image ->
            if (image) {
                try {
                    viewModel.imageMode?.let {
                        // The sample overlay is closed before the image is handed on, and
                        // isFromGallery = false marks the image as a camera capture.
                        viewModel.closeSampleUploadLayout()
                        viewModel.onSampleImageSelected(it, isFromGallery = false)
                    }
                } catch (e: Exception) {
                    tadaToast(R.string.proof_upload_fail)
                }
            } else {
                tadaToast(R.string.proof_upload_fail)
            }
        }

    private fun launchImageFromCamera() {
        // The camera flow is the same as the sample camera button's, except that the result goes
        // to cameraLauncher, which calls onImageSelected rather than onSampleImageSelected.
        permissionLauncher.onRequestPermission(Manifest.permission.CAMERA) { granted ->
            val imageUri = viewModel.getOrCreateImageUri(this)
            if (granted) {
                cameraLauncher.launch(imageUri)
            } else {
                showRationalDialog(
                    DialogTitle(R.string.camera_permission),
                    DialogDescription(R.string
                        .camera_permission_popup_desc),
                    onConfirm = {
                        launchImageFromGallery()
                    }
                )
            }
        }
    }

    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { imageUri ->
            try {
                // A null Uri, as when the picker is dismissed, or a null stream ends the callback
                // with no toast. Any exception from opening the stream or from the view model
                // shows the failure toast.
                val bitmap = (contentResolver.openInputStream(imageUri ?: return@registerForActivityResult)
                    ?: return@registerForActivityResult).use { BitmapFactory.decodeStream(it) }
                viewModel.imageMode?.let {
                    // Gallery picks always go to onSampleImageSelected with isFromGallery = true,
                    // whether or not the guide was shown first.
                    viewModel.onSampleImageSelected(it, isFromGallery = true)
                }
            } catch (e: Exception) {
                tadaToast(R.string.proof_upload_fail)
            }
        }

    private fun launchImageFromGallery() {
        imagePickerLauncher.launch("image/*")
    }

    /**
     * Offers camera or gallery as two options. Dismissing the dialog does nothing, so imageMode
     * keeps the side already set.
     */
    private fun showImagePickerOptionsDialog(imageType: VaccinatedProofType) {
        showOptionDialog(
            dismiss = {
            },
            firstOption = DialogFirstOption(
                content = getString(R.string.take_a_photo),
                callback = {
                    launchImageFromCamera()
                }
            ),
            secondOption = DialogSecondOption(
                content = getString(R.string.upload_photo),
                callback = {
                    launchImageFromGallery()
                }
            )
        )
    }

    private fun launchImagePicker(imageType: VaccinatedProofType) {
        // Only an explicit false blocks the flow. The popup's confirm does nothing, and imageMode
        // is left untouched.
        if (viewModel.isNetworkConnected() == false) {
            showPopup(
                title = DialogTitle(R.string.alert),
                description = DialogDescription(R.string.no_internet_connection),
                onConfirm = {
                    // nothing to do here
                }
            )
            return
        }
        // imageMode is set before either branch because both the guide path and the dialog path
        // finish in launcher callbacks that read it.
        viewModel.imageMode = imageType
        // When the guide should be shown, it replaces the option dialog, and its own camera and
        // gallery buttons continue the flow.
        if (viewModel.shouldShowImageUploadGuide()) {
            viewModel.showImageUploadGuide()
            return
        }
        showImagePickerOptionsDialog(imageType)
    }

    /**
     * hideLoading is overridden to do nothing.
     */
    open override fun hideLoading() = Unit

    private fun setStatusOptions(proofTypes: List<String>) {
        binding.statusSpinner.setItems(proofTypes)
        binding.statusSpinnerBack.setItems(proofTypes)
    }

    open override fun handleResults() {
        // The description bottom sheet reports a choice through this fragment result. Capture
        // opens the camera and upload opens the gallery, while any other or missing value is
        // ignored.
        setFragmentResultListener(RegisterDgVaccinationDocdescriptionModalBottomSheet.VACCINATION_DOCUMENT_DESCRIPTION_REQUEST_KEY) { key, bundle ->
            when (bundle.getString(RegisterDgVaccinationDocdescriptionModalBottomSheet.RESULT_KEY)) {
                RegisterDgVaccinationDocdescriptionModalBottomSheet.RESULT_CAPTURE_IMAGE -> {
                    launchImageFromCamera()
                }

                RegisterDgVaccinationDocdescriptionModalBottomSheet.RESULT_UPLOAD_IMAGE -> {
                    launchImageFromGallery()
                }

                else -> {
                }
            }
        }
    }

    private fun finishWithResult() {
        // The result is OK if any of these three document entries is non-null. For example, if
        // only the VaccinatedProofBack entry has a front, the list has one item and the result is
        // RESULT_OK. If the document map is empty, all three are null and the result is
        // RESULT_CANCELED.
        val isDocumentScanned = listOfNotNull(
            viewModel.uiState.value.documentList[VaccinatedProofType.VaccinatedProof]?.front,
            viewModel.uiState.value.documentList[VaccinatedProofType.VaccinatedProof]?.back,
            viewModel.uiState.value.documentList[VaccinatedProofType.VaccinatedProofBack]?.front
        ).isNotEmpty()
        val resultCode = if (isDocumentScanned) {
            RESULT_OK
        } else {
            RESULT_CANCELED
        }
        // The result is set before finish() so the calling screen receives this code.
        setResult(resultCode)
        finish()
    }

    open override fun handleCloseActivityStatus() {
        finishWithResult()
    }
}

/*
 * Shows a one-row list for the profile picture document and lets the driver open that field's
 * screen or submit the document. ChangeProfilePictureViewModel holds the state, and the activity
 * reloads the document on every resume. Each document emission rebuilds the row, the description
 * text and the submit button visibility from one status. The loading counter drives the progress
 * view, and one-shot ui events open dialogs. A row tap goes through the base class's
 * mapToStartActivity with the profile-picture flag set.
 */
package io.cyvenor.tada.driver.ui.setting.changeProfilePicture

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.models.CarBrand
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ChangeProfilePictureBinding
import app.ui.getBrandType
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.ProfileDocumentStatus
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog3
import io.cyvenor.tada.driver.ui.registration.RegistrationViewModel
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.RegistrationListAdapter
import io.cyvenor.tada.driver.ui.registrationApplication.RegistrationOptionModel
import javax.inject.Inject
import app.bank.display.PreferenceStore

@AndroidEntryPoint
class ChangeProfilePictureActivity : ChangeProfilePictureActivityBase() {

    /**
     * NONE is enough because the binding is only touched on the main thread, first in onCreate
     * before setContentView needs its root.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ChangeProfilePictureBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var preference: PreferenceStore

    /**
     * Used here only to supply regionCode to the base class.
     */
    private val registrationViewModel by viewModels<RegistrationViewModel>()
    private val viewModel by viewModels<ChangeProfilePictureViewModel>()

    private val adapter by lazy { RegistrationListAdapter() }

    /**
     * Null until the registration view model's region LiveData holds a value.
     */
    override val regionCode: String?
        get() = registrationViewModel.regionCode.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initSubmitButton()
        initRecyclerView()
        showActionBar()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Fetching on resume rather than in onCreate refreshes the status after returning from the
        // field screen opened by startFieldActivity.
        viewModel.getProfilePictureDocument()
    }

    private fun createFieldItems(
        status: ProfileDocumentStatus,
        requiredFieldList: List<String>
    ): List<RegistrationOptionModel> {
        // One row per field name, all sharing the same status; here updateFieldList passes only
        // ProfilePicture, so the list always has a single row.
        return requiredFieldList.map {
            RegistrationOptionModel(
                text = mapToStringRes(it, optional = false, driverType),
                documentStatusType = DocumentStatus2.getDocumentStatus(status),
                fieldName = it,
                listener = { fieldName, driverType, taxiCompany ->
                    startFieldActivity(fieldName, driverType, taxiCompany)
                }
            )
        }
    }

    private fun startFieldActivity(fieldName: String, driverType: DriverType?, taxiCompany: String?) {
        // A row that reports no driver type falls back to the stored preference; hasSteps false
        // with a one-element list opens just that field.
        mapToStartActivity(
            fieldList = arrayListOf(fieldName),
            driverType = driverType ?: preference.driverType,
            taxiCompany = taxiCompany,
            hasSteps = false,
            isProfilePictureChanging = true,
        )
    }

    private fun initSubmitButton() {
        binding.submitButton.setOnSafeClickListener {
            viewModel.submitProfilePictureDocument()
        }
    }

    private fun initRecyclerView() {
        binding.rvChangeProfilePicture.adapter = adapter
        binding.rvChangeProfilePicture.layoutManager = LinearLayoutManager(this)
    }

    private fun observeViewModel() {
        with(viewModel) {
            uiEvent.observe(this@ChangeProfilePictureActivity) { consumableEvent ->
                consumableEvent.getContentIfNotHandled()?.let {
                    handleUiEvent(it)
                }
            }
            loadingCounter.observe(this@ChangeProfilePictureActivity) {
                // The !! throws if the counter ever emits null.
                showProgress(it!!)
            }
            document.observe(this@ChangeProfilePictureActivity) {
                // List and description are both rebuilt from this same status on each emission, so
                // they cannot disagree.
                val status = it.status
                updateFieldList(status = status)
                updateDescription(status = status)
            }
        }
    }

    private fun handleUiEvent(uiEvent: ChangeProfilePictureUiEvent) {
        when (uiEvent) {
            is ChangeProfilePictureUiEvent.ShowNotCompletedDialog -> {
                // onlyOK shows a single confirm button, so the dialog only informs and takes no
                // decision.
                ConfirmDialog3(
                    this,
                    uiEvent.title,
                    uiEvent.desc,
                    confirmButtonText = uiEvent.confirm,
                    onlyOK = true
                ).show()
            }
        }
    }

    /**
     * Left empty because this screen shows no document remarks.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) = Unit

    private fun updateDescription(status: ProfileDocumentStatus) {
        with(binding) {
            tvChangeProfilePictureDesc.text = when (status) {
                ProfileDocumentStatus.REJECTED -> {
                    // This when is used as a value with no else branch, so a new CarBrand value
                    // needs a branch added here.
                    when (getBrandType()) {
                        CarBrand.Tada -> getString(R.string.car_model_rejected_desc)
                        CarBrand.Coop -> getString(R.string.car_model_rejected_desc_coop)
                    }
                }
                // For example, REJECTED on Coop shows the coop rejection text, IN_REVIEW shows the
                // in-progress text, and REGISTERED falls to the vehicle details text.
                ProfileDocumentStatus.IN_REVIEW -> getString(R.string.status_in_progress)
                else -> getString(R.string.vehicle_details_desc)
            }
            // Submitting is only offered once the document is registered
            submitButton.isVisible = (status == ProfileDocumentStatus.REGISTERED)
        }
    }

    private fun updateFieldList(status: ProfileDocumentStatus) {
        // A fresh list is built on every call, so the row's status always matches the latest
        // document.
        val fieldList = createFieldItems(
            status = status,
            requiredFieldList = listOf(DocumentField.ProfilePicture.value)
        )
        adapter.submitList(fieldList)
    }

    companion object {
        /**
         * The intent carries no extras, since the screen loads its data through the view model.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ChangeProfilePictureActivity::class.java)
        }
    }
}

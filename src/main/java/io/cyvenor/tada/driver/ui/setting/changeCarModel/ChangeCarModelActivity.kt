/*
 * Shows the documents a driver must supply to change their registered vehicle, with a status for
 * each field, a status description and a submit button. The view model supplies a loading counter
 * and four flows. Each result that carries a field list is turned into RegistrationOptionModel
 * rows by submitDocumentFields, which reports the row statuses back to the view model before
 * handing the rows to the adapter. Tapping a row opens the document screen in vehicle-change
 * update mode, and submitting hands control to the view model, which answers with dialog events.
 * The request document is fetched again on every resume, so the rows refresh after returning from
 * a document screen.
 */
package io.cyvenor.tada.driver.ui.setting.changeCarModel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.models.CarBrand
import app.ui.binding.ChangeCarModelBinding
import app.ui.BrandExtensions
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.ChangeApplicationType
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.model.type.DocumentStatus
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog3
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.RegistrationListAdapter
import io.cyvenor.tada.driver.ui.registrationApplication.RegistrationOptionModel
import kotlinx.coroutines.launch
import app.driver.api.Resource

class ChangeCarModelActivity : ChangeCarModelActivityBase() {

    companion object {
        fun createIntent(context: Context) : Intent {
            return Intent(context, ChangeCarModelActivity::class.java)
        }
    }

    /**
     * Reads the view model's current region on every access instead of caching it, so the base
     * class always sees the latest value.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    /**
     * Unsynchronised lazy, so it must only be touched from the main thread. Its first access is
     * the setContentView call in onCreate.
     */
    private val binding: ChangeCarModelBinding by lazy(LazyThreadSafetyMode.NONE) {
        ChangeCarModelBinding.inflate(layoutInflater)
    }

    private val viewModel: ChangeCarModelViewModel by viewModels()

    private val adapter: RegistrationListAdapter by lazy { createAdapter() }

    /**
     * The content view must be set before the recycler view and button are wired, and observers
     * are registered last, once the views they update exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupRecyclerView()
        setupSubmitButton()
        observeViewModel()
    }

    /**
     * Collectors run only while STARTED, and resume follows start, so the result of this fetch
     * reaches an active collector.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getRequestDocument()
    }

    private fun setupRecyclerView() {
        binding.rvChangeCarModel.adapter = adapter
        binding.rvChangeCarModel.layoutManager = LinearLayoutManager(this@ChangeCarModelActivity)
    }

    private fun setupSubmitButton() {
        showActionBar()

        binding.submitButton.setOnSafeClickListener {
            onSubmitClicked(it)
        }
    }

    private fun onSubmitClicked(view: View) {
        viewModel.onSubmitButtonClicked()
    }

    private fun createAdapter(): RegistrationListAdapter {
        return RegistrationListAdapter()
    }

    private fun handleUiEvent(uiEvent: UiEvent) {
        // On confirm, the submit dialog runs the event's own positiveListener; the not-completed
        // dialog offers only an OK button; a reset rebuilds the rows from required_fields.
        when (uiEvent) {
            is UiEvent.ShowSubmitDialog -> ConfirmDialog3(
                context = this@ChangeCarModelActivity,
                titleDialog = uiEvent.title,
                message = null,
                positiveButtonText = uiEvent.submit,
                positiveListener = {
                    uiEvent.positiveListener()
                },
                negativeButtonText = uiEvent.cancel,
                negativeListener = {
                    ignoreCancel()
                },
            ).show()

            is UiEvent.ShowNotCompletedDialog -> ConfirmDialog3(
                context = this@ChangeCarModelActivity,
                titleDialog = uiEvent.title,
                message = uiEvent.desc,
                confirmButtonText = uiEvent.confirm,
                onlyOK = true,
            ).show()

            is UiEvent.ResetDocumentAdapter -> {
                uiEvent.document.run {
                    submitDocumentFields(
                        required_fields,
                        required_field_display_statuses,
                        driverType,
                        taxi_company,
                        region,
                    )
                }
            }
        }
    }

    /**
     * The cancel handler changes nothing on this screen.
     */
    private fun ignoreCancel() {

    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) {
            showLoadingState(it)
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getRequestDocumentResponse.collect {
                    // Loading is ignored here because progress comes from loadingCounter. On an
                    // error the rows are left as they were, and the description falls back to
                    // NOT_YET, which also keeps the submit button visible.
                    when (it) {
                        is Resource.ResourceLoading -> {}
                        is Resource.ResourceSuccess -> {
                            it.dataModel.run {
                                submitDocumentFields(
                                    required_fields,
                                    required_field_display_statuses,
                                    driverType,
                                    taxi_company,
                                    region,
                                    )
                                updateDescription(status)
                            }
                        }

                        is Resource.ResourceError -> {
                            updateDescription(DocumentStatus.NOT_YET)
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Unlike the other three sources, this one builds rows from
                // car_change_request_fields and leaves the description untouched.
                viewModel.document.collect {
                    submitDocumentFields(
                        it.car_change_request_fields,
                        it.required_field_display_statuses,
                        it.driverType,
                        it.taxi_company,
                        it.region,
                    )
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvent.collect {
                    handleUiEvent(it)
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A PENDING status in the submit response hides the submit button through
                // updateDescription.
                viewModel.submitRequestDocumentResponse.collect {
                    submitDocumentFields(
                        it.required_fields,
                        it.required_field_display_statuses,
                        it.driverType,
                        it.taxi_company,
                        it.region,
                    )
                    updateDescription(status = it.status)
                }
            }
        }
    }

    private fun showLoadingState(loading: Int) {
        showProgress(loading)
    }

    private fun submitDocumentFields(requiredFieldList: List<String>, displayMap: Map<String, String>?, driverType: DriverType?, taxiCompany: String?, region: RegionConfiguration?) {
        // Rows keep the order of requiredFieldList, and a field with no entry in displayMap gets
        // NoStatus. An empty list produces an empty adapter and an empty status list.
        val registrationItems2 = requiredFieldList.map { field ->
            val status = DocumentStatus2.getDocumentStatus(displayMap, field) ?: DocumentStatus2.NoStatus
            val nameRes = mapToStringRes(field, false, driverType)

            // Once viewModel.validated is true, Idle rows are shown as NotRegistered. For example,
            // fields [a, b] with statuses Idle and Failed become NotRegistered and Failed; every
            // other status passes through unchanged.
            val newStatus = if (viewModel.validated && status is DocumentStatus2.Idle) DocumentStatus2.NotRegistered else status

            RegistrationOptionModel(
                text = nameRes,
                documentStatusType = newStatus,
                fieldName = field,
                driverType = driverType,
                taxiCompany = taxiCompany,
                listener = { name, type, company ->
                    onFieldClicked(region, name, type, company)
                },
            )
        }

        // The adjusted statuses are reported before the list is submitted, in the same order as
        // the rows, so the view model's copy matches what is displayed.
        viewModel.updateDocumentStatusTypes(registrationItems2.map { it.documentStatusType })
        adapter.submitList(registrationItems2)
    }

    private fun onFieldClicked(configuration: RegionConfiguration?, fieldName: String, type: DriverType?, taxiCompany: String?) {
        startDocumentActivity(fieldName, type, taxiCompany, configuration)
    }

    /**
     * Opens the document screen for this single field with no step flow, flagged as a car change,
     * as an update of type VEHICLE_CHANGE carrying the region, which may be null.
     */
    private fun startDocumentActivity(fieldName: String, driverType: DriverType?, taxiCompany: String?, region: RegionConfiguration?) {
        mapToStartActivity(
            fieldList = arrayListOf(fieldName),
            driverType = driverType,
            taxiCompany = taxiCompany,
            hasSteps = false,
            isCarChanging = true,
            documentActionType = DocumentActionType.Update(ChangeApplicationType.VEHICLE_CHANGE, region)
        )
    }

    private fun updateDescription(status: DocumentStatus) {
        // PENDING shows the pending text. FAILED, REJECTED and EXPIRED show rejected text chosen
        // by the brand returned from BrandExtensions.getBrandType(). Any other status shows the
        // vehicle string. For example, REJECTED under Coop gives
        // de_change_car_model_desc_rejected_coop with the button visible.
        binding.tvChangeCarModelDes.text = getString(when (status) {
            DocumentStatus.PENDING -> R.string.de_change_car_model_desc_pending
            DocumentStatus.FAILED, DocumentStatus.REJECTED, DocumentStatus.EXPIRED -> when (BrandExtensions.getBrandType()) {
                CarBrand.Tada -> R.string.de_change_car_model_desc_rejected
                CarBrand.Coop -> R.string.de_change_car_model_desc_rejected_coop
            }
            else -> R.string.vehicle
        })
        binding.submitButton.visibility = if (status == DocumentStatus.PENDING) View.GONE else View.VISIBLE
    }

    /**
     * Overridden with an empty body, so no document remarks are shown on this screen.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel){

    }
}

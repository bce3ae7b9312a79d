/*
 * Lists the documents that can be changed and opens the matching update screen when the view model
 * emits a navigation action. onCreate attaches the list adapter, shows the action bar and starts
 * observing. onResume then asks the view model to reload the change-request documents, so the list
 * is rebuilt each time the screen comes back to the front. Two flows are collected only while the
 * activity is at least STARTED: one feeds the adapter, the other turns each action into a screen
 * launch. Most actions go through startDocumentUpdate into the inherited mapToStartActivity, while
 * the VL expiry and UpdateNone cases start their own activities.
 */
package io.cyvenor.tada.driver.ui.setting.updatedriverdocuments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.RecyclerListBinding
import io.cyvenor.tada.driver.model.ChangeApplicationType
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.registration.vlexpirydate.UpdateVlExpiryActivity
import io.cyvenor.tada.driver.ui.registrationApplication.RegistrationListAdapter
import io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelActivity
import kotlinx.coroutines.launch

class UpdateDriverDocumentsActivity : UpdateDriverDocumentsActivityBase() {

    companion object {

        /**
         * The intent carries no extras, because the screen loads its own data from the view model
         * when it resumes.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, UpdateDriverDocumentsActivity::class.java)
        }
    }

    /**
     * The lazy value is built without synchronization. It is first created when onCreate passes
     * its root to setContentView, and setupRecyclerView reads it again afterwards.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { RecyclerListBinding.inflate(layoutInflater) }
    private val viewModel: UpdateDriverDocumentsViewModel by viewModels()

    /**
     * Created on first use in setupRecyclerView; that same instance then receives every list the
     * flow emits.
     */
    private val adapter by lazy {
        createAdapter()
    }

    private fun createAdapter(): RegistrationListAdapter {
        return RegistrationListAdapter()
    }


    /**
     * Wraps the one field in a list, so the next screen deals with that field only. hasSteps =
     * false and isCarChanging = true are passed for every document kind, including bank info and
     * NRIC. For example, UpdateBankInfo gives fieldList [DocumentField.BankInfo.value], the
     * document's driverType, taxi_company and region, and DRIVER_BANK_INFO_CHANGE inside
     * DocumentActionType.Update.
     */
    private fun startDocumentUpdate(
        fieldName: String,
        document: DriverDocumentModel,
        changeApplicationType: ChangeApplicationType,
    ) {
        mapToStartActivity(
            fieldList = arrayListOf(fieldName),
            driverType = document.driverType,
            taxiCompany = document.taxi_company,
            hasSteps = false,
            isCarChanging = true,
            documentActionType = DocumentActionType.Update(
                changeApplicationType = changeApplicationType,
                region = document.region
            )
        )
    }

    /**
     * Read from the view model on every access rather than stored, so the base class always gets
     * the view model's current value.
     */
    override val regionCode
        get() = viewModel.getRegionCode().value


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupRecyclerView()
        setupActionBar()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the return from an update screen, so the list
        // reflects what was just submitted.
        viewModel.getChangeRequestDocuments()
    }

    /**
     * Left empty, so this screen draws no remarks for a document, whatever the base class passes
     * in.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {

    }


    private fun setupActionBar() {
        showActionBar()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) {
            // The !! operator throws if loadingCounter ever delivers a null value.
            showProgress(it!!)
        }
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarts when it starts again.
            // As a result, no list is submitted and no navigation starts while the screen is in
            // the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getChangeRequestDocumentApplicationList().collect {
                    adapter.submitList(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getNavigationEvent().collect {
                    // Every action except UpdateNone carries the chosen document, whose
                    // driverType, taxi_company and region feed the next screen.
                    when (it) {
                        UpdateDriverDocumentAction.UpdateNone -> {
                            // UpdateNone carries no document, so the car model change screen opens
                            // directly, with no field list or action type.
                            startActivity(ChangeCarModelActivity.createIntent(context = context))
                        }

                        is UpdateDriverDocumentAction.UpdateVehicleChange -> {
                            startDocumentUpdate(
                                fieldName = DocumentField.CarModel.value,
                                document = it.document,
                                changeApplicationType = ChangeApplicationType.VEHICLE_CHANGE
                            )
                        }

                        is UpdateDriverDocumentAction.UpdateCommercialInsurance -> {
                            startDocumentUpdate(
                                fieldName = DocumentField.Insurance.value,
                                document = it.document,
                                changeApplicationType = ChangeApplicationType.VEHICLE_INSURANCE_CHANGE
                            )
                        }

                        is UpdateDriverDocumentAction.UpdateVlExpiry -> {
                            // The VL expiry case skips mapToStartActivity and hands the whole
                            // document to its own screen.
                            startActivity(
                                UpdateVlExpiryActivity.createIntent(
                                    context = context,
                                    document = it.document
                                )
                            )
                        }

                        is UpdateDriverDocumentAction.UpdateBankInfo -> {
                            startDocumentUpdate(
                                fieldName = DocumentField.BankInfo.value,
                                document = it.document,
                                changeApplicationType = ChangeApplicationType.DRIVER_BANK_INFO_CHANGE
                            )
                        }

                        is UpdateDriverDocumentAction.UpdateDrivingLicense -> {
                            startDocumentUpdate(
                                fieldName = DocumentField.DriverLicense.value,
                                document = it.document,
                                changeApplicationType = ChangeApplicationType.DRIVER_DRIVING_LICENSE_CHANGE
                            )
                        }

                        is UpdateDriverDocumentAction.UpdateNric -> {
                            startDocumentUpdate(
                                fieldName = DocumentField.NRIC.value,
                                document = it.document,
                                changeApplicationType = ChangeApplicationType.DRIVER_NRIC_CHANGE
                            )
                        }

                        is UpdateDriverDocumentAction.UpdateVehicleElectronicMarkings -> {
                            startDocumentUpdate(
                                fieldName = DocumentField.VehicleElectronicMarkings.value,
                                document = it.document,
                                changeApplicationType = ChangeApplicationType.VEHICLE_ELECTRONIC_MARKINGS_CHANGE
                            )
                        }

                        is UpdateDriverDocumentAction.UpdatePoliceClearanceCertificate -> {
                            startDocumentUpdate(
                                fieldName = DocumentField.PoliceClearanceCertificate.value,
                                document = it.document,
                                changeApplicationType = ChangeApplicationType.DRIVER_POLICE_CLEARANCE_CERTIFICATE_CHANGE
                            )
                        }

                        is UpdateDriverDocumentAction.UpdateTdip -> {
                            startDocumentUpdate(
                                fieldName = DocumentField.TaxiDriverIdentityPlate.value,
                                document = it.document,
                                changeApplicationType = ChangeApplicationType.DRIVER_TDIP_CHANGE
                            )
                        }

                        is UpdateDriverDocumentAction.UpdateVehicleRegister -> {
                            startDocumentUpdate(
                                fieldName = DocumentField.VehicleRegister.value,
                                document = it.document,
                                changeApplicationType = ChangeApplicationType.VEHICLE_REGISTER_CHANGE
                            )
                        }

                        is UpdateDriverDocumentAction.UpdateVriDocs -> {
                            // The UpdateVriDocs action is paired with the VtiDocs field and the
                            // VEHICLE_INSPECTION_CHANGE type.
                            startDocumentUpdate(
                                fieldName = DocumentField.VtiDocs.value,
                                document = it.document,
                                changeApplicationType = ChangeApplicationType.VEHICLE_INSPECTION_CHANGE
                            )
                        }
                    }
                }
            }
        }
    }

}

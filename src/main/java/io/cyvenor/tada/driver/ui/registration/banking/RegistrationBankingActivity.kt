/*
 * Collects a bank, account name, account number, an optional routing number and a bank book photo,
 * and sends them through RegistrationViewModel. onCreate sets the bank field, builds the form,
 * subscribes to the view model and only then asks for the driver's document. A loaded document
 * fills the form through bindDocument, and every edit reruns refreshSaveState to switch saving on
 * or off. save builds one parameter object with the photo part and calls updateRequestDocument or
 * uploadDocument depending on isChangeCarModel; either reply ends in next(). The banks list is
 * shared state whose order matches the spinner rows, so a spinner position is an index into it.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.BankNameCode
import app.bank.display.getBankList
import app.driver.api.Resource
import app.ui.binding.RegistrationBankBinding
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.component.fileUrl
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.RegistrationViewModel
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * The bank account screen of regions without a document guide: bank, account name, account number,
 * the routing number where the region asks for one, and a photo of the bank book. Everything goes
 * up as one document upload, or as a change request when the car model is being changed.
 */
class RegistrationBankingActivity : HiltRegistrationBankingActivity() {

    internal val viewModel: RegistrationViewModel by viewModels()

    internal val binding: RegistrationBankBinding by lazy(LazyThreadSafetyMode.NONE) {
        RegistrationBankBinding.inflate(layoutInflater)
    }

    /**
     * Filled in setUpViews in the spinner's row order and empty before that; bindDocument,
     * refreshSaveState and save all index into it by spinner position.
     */
    private var banks: List<BankNameCode> = emptyList()

    private val bankBookButton: UploadImageButton by lazy { UploadImageButton(this) }

    /**
     * Read from the view model on every access, so it follows the view model's current region
     * code.
     */
    override val regionCode: String?
        get() = viewModel.regionCode.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        viewModel.setDocumentField(DocumentField.BankInfo)
        setUpViews()
        observeViewModel()
        // Called after setUpViews so banks and the photo button already exist when a loaded
        // document is bound against them.
        viewModel.getDriverDocument(forceReload = true, shouldEmitNotFoundError = isChangeCarModel)
    }

    private fun setUpViews() = with(binding) {
        titleTv.text = mapToStringRes(fieldName, false, driverType)
        bankNameSpinner.setTitle(R.string.choose_bank_title)
        banks = getBankList(RegionConfiguration.fromCode(regionCode), this@RegistrationBankingActivity)
        // The rows are the bank names in banks order, so selectedItemPosition is also an index
        // into banks.
        bankNameSpinner.setAdapter(
            ArrayAdapter(this@RegistrationBankingActivity, R.layout.spinner_item, android.R.id.text1, banks.map { it.name }),
        )
        bankNameSpinner.onItemSelections { refreshSaveState() }
        // Only the Colorado configuration shows the routing field; elsewhere it stays hidden, and
        // left empty it is saved as null.
        bankRoutingNumberET.isVisible = RegionConfiguration.fromCode(regionCode) == RegionConfiguration.COLORADO
        // Every text change in any of the three fields re-checks whether saving is allowed.
        listOf(bankAccountNameET, bankAccountNumberET, bankRoutingNumberET).forEach { field ->
            field.editText.doAfterTextChanged { refreshSaveState() }
        }
        bankBookButton.loadFileCallback { refreshSaveState() }
        setDocumentUploadButtonEvent(bankBookButton)
        uploadBtnLayout.addView(bankBookButton)
        setUploadButtons(arrayListOf(bankBookButton))
        bankSaveBtn.text = getString(if (hasSteps) R.string.next else R.string.save)
        bankSaveBtn.setOnSafeClickListener { save() }
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { showProgress(it) }
        // This is the reply to uploadDocument in save; any value moves on.
        viewModel.uploadDocumentResponse.observe(this) { next() }
        lifecycleScope.launch {
            RepeatOnLifecycleCollector(this@RegistrationBankingActivity, Lifecycle.State.STARTED, this@RegistrationBankingActivity).collect()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A successful load fills the form, an error falls back to getDocumentAsSuspend,
                // and every other state is ignored.
                viewModel.getRequestDocumentResponse.collect { resource ->
                    when (resource) {
                        is Resource.ResourceSuccess -> bindDocument(resource.dataModel)
                        is Resource.ResourceError -> viewModel.getDocumentAsSuspend()
                        else -> Unit
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This is the reply to updateRequestDocument in save; any emission moves on
                // without its value being read.
                viewModel.updateRequestDocumentResponse.collect { next() }
            }
        }
    }

    /** Fills the form with what the document already holds. */
    private fun bindDocument(document: DriverDocumentModel) = with(binding) {
        setDocumentApprovedMode(!document.isEditable(fieldName))
        setDocumentRemarksView(document)
        bankAccountNameET.editText.setText(document.bank_account_name.orEmpty())
        bankAccountNumberET.editText.setText(document.bank_account_number.orEmpty())
        bankRoutingNumberET.editText.setText(document.bankRoutingNumber.orEmpty())
        // A stored code that is not in banks, or a null code, gives -1 and leaves the spinner as
        // it is; a match at index 2 selects the third row.
        banks.indexOfFirst { it.code == document.bank_name }.takeIf { it >= 0 }?.let { bankNameSpinner.setSelection(it) }
        bankBookButton.fileUrl = document.bank_book_photo
        // Runs once after every field and the photo URL are set, so the save button matches the
        // loaded data.
        refreshSaveState()
    }

    /** Saving needs a bank, the account name and number, and the bank book photo. */
    private fun refreshSaveState() = with(binding) {
        // getOrNull turns no selection (-1) or an out-of-range position into null, and text made
        // only of spaces counts as empty.
        viewModel.updateSaveButtonEnabled(
            banks.getOrNull(bankNameSpinner.selectedItemPosition) != null &&
                bankAccountNameET.editText.text.isNotBlank() &&
                bankAccountNumberET.editText.text.isNotBlank() &&
                bankBookButton.hasFile,
        )
    }

    private fun save() = with(binding) {
        // For example, account number "1234 5678 90" is sent as "1234567890", a blank routing
        // field is sent as null, and no selected bank sends a null code.
        val params = UploadDriverDocumentParam(
            bankName = banks.getOrNull(bankNameSpinner.selectedItemPosition)?.code,
            bankAccountName = bankAccountNameET.editText.text.toString().trim(),
            bankAccountNumber = bankAccountNumberET.editText.text.toString().replace(" ", ""),
            bankRoutingNumber = bankRoutingNumberET.editText.text.toString().trim().ifEmpty { null },
        )
        val fileParts = ArrayList<MultipartBody.Part>()
        // prepareFilePart can return null, and then the upload carries no file part.
        bankBookButton.prepareFilePart("bankBookPhoto")?.let { fileParts.add(it) }
        // The two calls reply on different streams, and observeViewModel moves on from both with
        // next().
        if (isChangeCarModel) {
            viewModel.updateRequestDocument(true, params, fileParts)
        } else {
            viewModel.uploadDocument(params, fileParts)
        }
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        showRemarksView(document, fieldName, binding.remarksView)
    }

    companion object {
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>?,
            driverType: DriverType?,
            taxiCompany: String?,
            hasSteps: Boolean,
            isChangeCarModel: Boolean,
        ): Intent = Intent(activity, RegistrationBankingActivity::class.java).apply {
            putExtra(BaseRegistrationActivity.EXTRA_FIELD_LIST, fieldList)
            // A missing driver type is sent as 0.
            putExtra(BaseRegistrationActivity.EXTRA_DRIVER_TYPE, driverType?.enum ?: 0)
            putExtra(BaseRegistrationActivity.EXTRA_TAXI_COMPANY, taxiCompany)
            putExtra(BaseRegistrationActivity.EXTRA_HAS_STEPS, hasSteps)
            putExtra(BaseRegistrationActivity.EXTRA_CHANGE_CAR_MODEL, isChangeCarModel)
            // The next screen's step is one past the caller's, so step 2 opens step 3; without
            // steps no step extra is set.
            if (hasSteps) putExtra(BaseRegistrationActivity.EXTRA_STEP, activity.step + 1)
        }

        /** The wallet entry sends only the bank info field; no driver type, company or step. */
        fun createIntentFromWallet(context: Context): Intent =
            Intent(context, RegistrationBankingActivity::class.java).apply {
                putExtra(BaseRegistrationActivity.EXTRA_FIELD_LIST, arrayListOf(DocumentField.BankInfo.value))
            }
    }
}

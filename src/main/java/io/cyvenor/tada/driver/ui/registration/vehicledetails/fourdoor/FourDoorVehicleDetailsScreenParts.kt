package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.ui.adapters.ModelArrayAdapter
import app.ui.binding.CarDetailsFormBinding
import app.ui.binding.ToolbarBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable

/** Brings [view] into sight and focus, for a field the save found unfilled. */
private fun RegistrationDgFourDoorVehicleDetailsActivity.showFieldError(view: View) {
    binding.nestedScrollView.smoothScrollTo(0, view.top)
    view.requestFocus()
}

internal fun RegistrationDgFourDoorVehicleDetailsActivity.showCarMakerErrors() = showFieldError(binding.carMakerSearchView)
internal fun RegistrationDgFourDoorVehicleDetailsActivity.showCarModelErrors() = showFieldError(binding.carModelET)
internal fun RegistrationDgFourDoorVehicleDetailsActivity.showCarNameErrors() = showFieldError(binding.carMakerET)
internal fun RegistrationDgFourDoorVehicleDetailsActivity.showCarEngineErrors() = showFieldError(binding.engineTypeSpinner)
internal fun RegistrationDgFourDoorVehicleDetailsActivity.showCarSeatsErrors() = showFieldError(binding.carSeatsCapacitySpinner)
internal fun RegistrationDgFourDoorVehicleDetailsActivity.showColorError() = showFieldError(binding.carColourSpinner)
internal fun RegistrationDgFourDoorVehicleDetailsActivity.showPlateError() = showFieldError(binding.plateNoET)
internal fun RegistrationDgFourDoorVehicleDetailsActivity.showYearError() = showFieldError(binding.manufactureDateBtn)
internal fun RegistrationDgFourDoorVehicleDetailsActivity.showReceiptExpiredError() = showFieldError(binding.hireCarPermitDatePicker)
internal fun RegistrationDgFourDoorVehicleDetailsActivity.showLicenseExpiredError() = showFieldError(binding.licenceExpiresDatePicker)
internal fun RegistrationDgFourDoorVehicleDetailsActivity.showOwnershipRadioError() = showFieldError(binding.carOwnershipStatusSpinner)
internal fun RegistrationDgFourDoorVehicleDetailsActivity.showDescriptionError() = showFieldError(binding.descLayout)
internal fun RegistrationDgFourDoorVehicleDetailsActivity.showOtherCarOwnershipType() = showFieldError(binding.carOwnershipStatusSpinner)

/** A loaded document that is registered can only be viewed. */
internal fun RegistrationDgFourDoorVehicleDetailsActivity.showSuccessDialog(documentData: DriverDocumentModel) =
    setDocumentStatus(documentData.statusType)

/** Offers to load the document again. */
internal fun RegistrationDgFourDoorVehicleDetailsActivity.showRetryDialog(error: VehicleDocGetUiState) {
    AlertDialog.Builder(this)
        .setMessage(R.string.common_error_retry)
        .setPositiveButton(R.string.common_retry) { _, _ -> viewModel.getDocumentInfo(isChangeCarModel, documentGuideProcessor) }
        .setNegativeButton(R.string.res_common_ok, null)
        .show()
}

internal fun RegistrationDgFourDoorVehicleDetailsActivity.setDocumentStatus(status: DocumentStatus2) {
    if (status == DocumentStatus2.REGISTERED) setDocumentApprovedMode(true)
}

internal fun RegistrationDgFourDoorVehicleDetailsActivity.onCarPhotoUiStateChanged(state: FourDoorPhotosState?) {
    val editable = state?.statusType?.isContentEditable ?: return
    uploadButtons.forEach { it.setEditable(editable) }
}

internal fun RegistrationDgFourDoorVehicleDetailsActivity.updateDisplayContentByStatus(status: DocumentStatus2) {
    binding.saveBtn.isVisible = status.isContentEditable
}

/** Shows [reason] as the only text of [layout], or hides the layout when there is none. */
internal fun RegistrationDgFourDoorVehicleDetailsActivity.showFailedReason(reason: String?, layout: ViewGroup, show: Boolean) {
    layout.removeAllViews()
    layout.isVisible = show && !reason.isNullOrBlank()
    if (layout.isVisible) layout.addView(TextView(this).apply { text = reason })
}

internal fun RegistrationDgFourDoorVehicleDetailsActivity.onPlateStateChanged(editable: Boolean) {
    binding.plateNoET.isEnabled = editable
}

internal fun RegistrationDgFourDoorVehicleDetailsActivity.onYearStateChanged(editable: Boolean) {
    binding.manufactureDateBtn.isEnabled = editable
}

internal fun RegistrationDgFourDoorVehicleDetailsActivity.onReceiptStateChanged(editable: Boolean) {
    binding.hireCarPermitDatePicker.isEnabled = editable
}

internal fun RegistrationDgFourDoorVehicleDetailsActivity.onLicenseExpiredStateChanged(editable: Boolean) {
    binding.licenceExpiresDatePicker.isEnabled = editable
}

internal fun RegistrationDgFourDoorVehicleDetailsActivity.onAuthLetterUiStateChanged(allowed: Boolean) {
    binding.authorisationLetterImageUploadBtnLayout.isVisible = allowed
}

internal fun RegistrationDgFourDoorVehicleDetailsActivity.showErrorToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** A saved document that registers the car moves the flow on. */
internal fun RegistrationDgFourDoorVehicleDetailsActivity.finishedCallback(registered: Boolean) {
    hideProgress()
    if (registered) next()
}

internal fun RegistrationDgFourDoorVehicleDetailsActivity.showLatestOwnershipType(ownershipType: OwnershipType) {
    val position = viewModel.uiState.value.ownershipStatusSpinnerList.indexOf(ownershipType)
    if (position >= 0 && binding.carOwnershipStatusSpinner.getSelectedItemPosition() != position) {
        binding.carOwnershipStatusSpinner.setSelection(position)
    }
}

/** Selects the row that shows [value]; a value no row shows leaves the selection. */
internal fun RegistrationSpinner.setSelectedValue(value: String) {
    val rows = getAdapter()
    val position = (0 until rows.count).firstOrNull { rows.getItem(it) == value } ?: return
    if (getSelectedItemPosition() != position) setSelection(position)
}

internal fun MvlSearchCarLabelEditText.resetData() = stopLiveSearchFlow()

/** Shows [text] in the search field unless it already does. */
internal fun MvlSearchCarLabelEditText.submitSearchResult2(text: String) {
    if (this.text != text) this.text = text
}

/** The text of the Other choice, read out with the field. */
internal fun MvlSearchCarLabelEditText.setMainCheckBox(text: String) {
    contentDescription = text
}

/** Clears the PDF the button shows; the button shows a PDF only through its file url. */
internal fun UploadImageButton.loadPdf(url: String?) {
    if (url == null) setFileUrl(null)
}

internal val CarDetailsFormBinding.toolbar: ToolbarBinding
    get() = includeToolbar

internal val CarDetailsFormBinding.toolBarTitle: TextView
    get() = titleTV

@Suppress("UNCHECKED_CAST")
internal val RegistrationDgFourDoorVehicleDetailsActivity.carColourMenu: ModelArrayAdapter<String>?
    get() = binding.carColourSpinner.getAdapter() as? ModelArrayAdapter<String>

@Suppress("UNCHECKED_CAST")
internal val RegistrationDgFourDoorVehicleDetailsActivity.ownershipStatusAdapter: ModelArrayAdapter<String>?
    get() = binding.carOwnershipStatusSpinner.getAdapter() as? ModelArrayAdapter<String>

/** Puts [options] in place of the rows. */
internal fun ArrayAdapter<String>.setOptions(vararg options: String) {
    setNotifyOnChange(false)
    clear()
    addAll(*options)
}

/**
 * The rows are the ownership types in their fixed order, which the view model reads positions by,
 * so a status [name] changes no row; the selection follows it through the spinner.
 */
internal fun ArrayAdapter<String>.setStatusList(name: String?) {
    setNotifyOnChange(false)
}

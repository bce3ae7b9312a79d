package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText
import io.cyvenor.tada.driver.ui.dialog.OptionSheetFragment
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker

/** The sheet that offers to show or replace a document photo. */
internal fun RegistrationDgVehicleDetailsActivity.getDocumentPhotoDialogFragment(): OptionSheetFragment =
    OptionSheetFragment.newInstance("registrationDocumentImageSheet", arrayOf("showImage", "uploadImage"))

/** In approved mode a photo tap only previews the photo, so the photo sheet is closed. */
internal fun RegistrationDgVehicleDetailsActivity.handle(event: TaxiVehicleDetailsUiEvent, photoDialog: OptionSheetFragment) {
    when (event) {
        is TaxiVehicleDetailsUiEvent.DocumentApprovedMode -> {
            setDocumentApprovedMode(event.isApproved)
            if (event.isApproved && photoDialog.isAdded) photoDialog.dismiss()
        }
    }
}

/** Shows the maker's logo in place of the search icon; a null url leaves the icon. */
internal fun MvlSearchCarLabelEditText.setCarMakerImage(url: String?) {
    val icon = findViewById<ImageView>(R.id.searchIconImageView) ?: return
    if (url.isNullOrEmpty()) return
    Glide.with(icon).load(url).into(icon)
}

/** Marks the search as filled by a picked car; an error always clears it. */
internal fun MvlSearchCarLabelEditText.fillInputResult(isError: Boolean, isSelected: Boolean) =
    updateSelectResult(!isError && isSelected)

internal fun MvlLabelEditText.setInputEnable(enabled: Boolean) {
    isEnabled = enabled
}

/** The progress shows while the date loads; the picker and its field wait for it. */
internal fun RegistrationDgVehicleDetailsActivity.updateLoadingIndicator(
    progress: ProgressBar,
    datePicker: RegistrationDatePicker,
    textLayout: TextInputLayout,
    composeView: ComposeView,
    isLoading: Boolean,
) {
    progress.isVisible = isLoading
    datePicker.isEnabled = !isLoading
    textLayout.isEnabled = !isLoading
    composeView.isVisible = !isLoading
}

internal fun RegistrationDgVehicleDetailsActivity.setViewVisibility(visible: Boolean, view: View, description: String) {
    view.isVisible = visible
    view.contentDescription = description
}

/** A search that names a single maker fills the maker field with it. */
internal fun RegistrationDgVehicleDetailsActivity.renderCarMakerOnSpinner(makers: List<String>) {
    val maker = makers.singleOrNull() ?: return
    if (binding.etCarMake.text != maker) binding.etCarMake.text = maker
}

internal fun RegistrationDgVehicleDetailsActivity.hideLoadingUi() = hideProgress()

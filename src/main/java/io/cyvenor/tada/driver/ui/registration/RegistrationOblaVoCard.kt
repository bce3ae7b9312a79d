/*
 * Shows a read-only summary of an Oblavo document during registration: a card that always reads as
 * retrieved, then a column of disabled text fields. The fields depend on which OblavoDocument
 * subtype is passed. Each column composable has no layout container of its own, so its fields and
 * spacers stack inside the caller's Column. The previews render the card with sample data for each
 * of the three subtypes.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.designsystem.component.EditState
import app.designsystem.component.MvlMediumTextField
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.type.OblavoDriverLicenseValidType
import io.cyvenor.tada.driver.model.type.OblavoLTALicenseStatusType
import io.cyvenor.tada.driver.ui.signup.personalinfo.CardStatus
import io.cyvenor.tada.driver.ui.signup.personalinfo.OblaVoCard

/**
 * Shows the retrieved Oblavo card followed by the read-only fields of one document type.
 */
@Composable
fun RegistrationOblaVoCard(
    modifier: Modifier = Modifier,
    uiModel: OblavoDocument,
) {

    // The 24dp top padding is added after whatever the caller's modifier already carries.
    Column(
        modifier = modifier.padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // The status is fixed to Retrieved and the click handler does nothing, so the card here
        // only displays; it never starts a retrieval.
        OblaVoCard(
            modifier = Modifier.fillMaxWidth(),
            status = CardStatus.Retrieved,
            onRetrieveClicked = {})

        Spacer(modifier = Modifier.height(24.dp))
        // The branch is chosen by the runtime type of uiModel, and the chosen column's children
        // become direct children of the Column above.
        when(uiModel) {
            is OblavoDocument.Nric -> NricColumn(uiModel)
            is OblavoDocument.DrivingLicense -> DrivingLicenseColumn(uiModel)
            is OblavoDocument.VocationalLicense -> VocationalLicenseColumn(uiModel)
        }
    }


}

/**
 * Emits two fields separated by a 24dp spacer; it relies on its caller to provide vertical layout.
 */
@Composable
fun DrivingLicenseColumn(
    uiModel: OblavoDocument.DrivingLicense
) {
    // The empty onInputChanged lambda and the NonEditableDisabled state keep the shown class
    // unchangeable from this screen.
    MvlMediumTextField(
        value = uiModel.drivingLicenseClass,
        labelText = stringResource(id = R.string.driving_license_class),
        onInputChanged = {},
        state = EditState.NonEditableDisabled
    )

    Spacer(modifier = Modifier.height(24.dp))

    // Falls back to the enum name when the validity has no string resource
    MvlMediumTextField(
        value = uiModel.drivingLicenseValidity.stringRes?.let { stringResource(id = it) } ?: uiModel.drivingLicenseValidity.name,
        labelText = stringResource(id = R.string.driving_license_valid),
        onInputChanged = {},
        state = EditState.NonEditableDisabled
    )
}

@Preview(showBackground = true)
@Composable
fun DrivingLicensePreview() {
    RegistrationOblaVoCard(uiModel = OblavoDocument.DrivingLicense("1234567", OblavoDriverLicenseValidType.VALID))
}

@Composable
fun NricColumn(
    uiModel: OblavoDocument.Nric
) {
    MvlMediumTextField(
        value = uiModel.number,
        labelText = stringResource(id = R.string.nric_number),
        onInputChanged = {},
        state = EditState.NonEditableDisabled
    )

    Spacer(modifier = Modifier.height(24.dp))

    // This field also passes isEnabled = false, on top of the same state the other fields use.
    MvlMediumTextField(
        value = uiModel.address,
        labelText = stringResource(id = R.string.nric_registered_address),
        isEnabled = false,
        onInputChanged = {},
        state = EditState.NonEditableDisabled
    )
}

@Preview(showBackground = true)
@Composable
fun NricPreview() {
    RegistrationOblaVoCard(uiModel = OblavoDocument.Nric("number", "address"))
}

/**
 * Emits three fields, number, expiry and status, with 24dp spacers between them.
 */
@Composable
fun VocationalLicenseColumn(
    uiModel: OblavoDocument.VocationalLicense,
) {
    MvlMediumTextField(
        value = uiModel.number,
        labelText = stringResource(id = R.string.vocational_license_number),
        onInputChanged = {},
        state = EditState.NonEditableDisabled
    )

    Spacer(modifier = Modifier.height(24.dp))

    // The expiry is shown exactly as the model's string holds it, so the preview's "24-04-17"
    // appears unchanged.
    MvlMediumTextField(
        value = uiModel.expiryDate,
        labelText = stringResource(id = R.string.vocational_license_expiry),
        onInputChanged = {},
        state = EditState.NonEditableDisabled
    )

    Spacer(modifier = Modifier.height(24.dp))

    // Unlike the driving licence validity, status.stringRes is passed straight to stringResource,
    // so every status value must map to a string resource.
    MvlMediumTextField(
        value = stringResource(id = uiModel.status.stringRes),
        labelText = stringResource(id = R.string.vocational_license_status),
        onInputChanged = {},
        state = EditState.NonEditableDisabled
    )
}

@Preview(showBackground = true)
@Composable
fun VocationalLicensePreview() {
    RegistrationOblaVoCard(uiModel = OblavoDocument.VocationalLicense("number", "24-04-17", OblavoLTALicenseStatusType.ACTIVE))
}

/*
 * Renders the sign-up personal-information form as one scrolling Compose screen, with text fields,
 * a birth-date field, a gender picker, read-only fields, terms checkboxes and a register button.
 * The composable is stateless except for whether the date picker is open. Every shown value comes
 * from the ui-model parameters, and every edit, check or click goes back up through a callback
 * lambda, so the caller owns validation and the stored data. The birth-date field never takes
 * typed input: it only opens the bottom sheet, which reports the chosen year, month and day
 * through onBirthSelected. Two small extension helpers turn NRIC model fields into the keyboard
 * type and edit state the text field expects.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.bank.display.CalendarType
import app.designsystem.component.EditState
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlDatePickerBottomSheet
import app.designsystem.component.MvlMediumTextField
import app.designsystem.component.TextSize
import app.models.Region
import app.theme.ColorPalette
import app.ui.fromRegionId
import app.util2.isNotNullNorEmpty
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.registration.DateSeparator
import io.cyvenor.tada.driver.ui.registration.MvlDateTextField
import org.joda.time.DateTime
import theme.getBold
import theme.getRegular
import theme.tadaTextStyle

/**
 * Optional fields are skipped entirely when their ui model's visible flag is false, and their
 * spacer goes with them, so hidden rows leave no gap.
 */
@Composable
fun SignUpPersonalInfoColumn(
    modifier: Modifier,
    firstNameUiModel: NameUiModel,
    lastNameUiModel: NameUiModel,
    oblaVoStatus: CardStatus,
    principalNameUiModel: PrincipalNameUiModel,
    nricUiModel: NricUiModel,
    emailUiModel: EmailUiModel,
    birthUiModel: BirthUiModel,
    genderUiModel: GenderUiModel,
    nationalityUiModel: NationalityUiModel,
    addressUiModel: AddressUiModel,
    termsGuideUiModel: TermsGuideUiModel,
    onRetrieveClicked: () -> Unit,
    onFirstNameChanged: (String) -> Unit,
    onLastNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onNricChanged: (String) -> Unit,
    onBirthSelected: (Int, Int, Int) -> Unit,
    onGenderChecked: (Gender) -> Unit,
    onPrivacyCheckChanged: (Boolean) -> Unit,
    onTermsCheckChanged: (Boolean) -> Unit,
    onCodeConductCheckChanged: (Boolean) -> Unit,
    onPolicyClicked: (SignUpPersonalInfoViewModel.PolicyType) -> Unit,
    onRegisterClicked: () -> Unit,
) {
    // Plain remember keeps the flag across recompositions but not across configuration changes.
    // The birth field's showDatePicker sets it to true, and here only the sheet's onDismiss sets
    // it back to false.
    val datePickerOpen = remember { mutableStateOf(false) }
    LazyColumn(
        modifier = modifier.padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole form sits in a single lazy item, so it is composed as one block; the
        // LazyColumn supplies scrolling rather than per-row laziness.
        item {
            Text(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
                text = stringResource(id = R.string.personal_info),
                style = tadaTextStyle.title1.getBold()
            )
            Spacer(modifier = Modifier.height(24.dp))

            // The retrieve button's click goes straight to onRetrieveClicked, and the card's look
            // follows oblaVoStatus as supplied by the caller.
            OblaVoCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 0.dp),
                variant = InfoVariant.SignUp,
                status = oblaVoStatus,
                onRetrieveClicked = onRetrieveClicked,
            )

            // Shown read-only: EditableDisabled plus a no-op input lambda means any input event is
            // discarded.
            if (principalNameUiModel.visible) {
                Spacer(modifier = Modifier.height(24.dp))

                MvlMediumTextField(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
                    value = principalNameUiModel.principalName,
                    labelText = stringResource(id = R.string.principal_name),
                    state = EditState.EditableDisabled,
                    onInputChanged = {
                        // ignore
                    }
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
            // A null error is passed as an empty string because errorText takes a non-null String.
            // ImeAction.Next sends focus on to the next field.
            MvlMediumTextField(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
                value = firstNameUiModel.name,
                labelText = firstNameUiModel.label,
                errorText = firstNameUiModel.error ?: "",
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                onInputChanged = onFirstNameChanged,
            )

            Spacer(modifier = Modifier.height(24.dp))
            MvlMediumTextField(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
                value = lastNameUiModel.name,
                labelText = lastNameUiModel.label,
                errorText = lastNameUiModel.error ?: "",
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                onInputChanged = onLastNameChanged
            )

            // Email uses the email keyboard and shows only when the model marks it visible.
            if (emailUiModel.visible) {
                Spacer(modifier = Modifier.height(24.dp))
                MvlMediumTextField(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
                    value = emailUiModel.email,
                    labelText = stringResource(id = R.string.email),
                    errorText = emailUiModel.error ?: "",
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next,
                    ),
                    onInputChanged = onEmailChanged,
                )
            }

            // Unlike the other fields, the label here is a string resource id taken from the
            // model. Whether the field can be edited comes from toEnableType, and the keyboard
            // comes from the model's inputType through toKeyboardType.
            if (nricUiModel.visible) {
                Spacer(modifier = Modifier.height(24.dp))
                MvlMediumTextField(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
                    value = nricUiModel.nric,
                    labelText = stringResource(id = nricUiModel.label),
                    errorText = nricUiModel.error ?: "",
                    state = nricUiModel.toEnableType(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = nricUiModel.inputType.toKeyboardType(),
                        imeAction = ImeAction.Next,
                    ),
                    onInputChanged = onNricChanged,
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
            // Region.fromRegionId maps the configuration's regionId to a Region for the field's
            // date display. Tapping only raises datePickerOpen; the date itself changes only when
            // the caller updates birthUiModel.birth after onBirthSelected.
            MvlDateTextField(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
                date = birthUiModel.birth,
                labelText = stringResource(id = R.string.dob),
                description = stringResource(id = R.string.format_date),
                enabled = birthUiModel.editable,
                separator = DateSeparator.Hyphen,
                calendarType = birthUiModel.calendarType,
                region = Region.fromRegionId(birthUiModel.region.regionId),
                showDatePicker = {
                    datePickerOpen.value = true
                },
            )
            // The birth error is drawn as separate red text under the field, because this date
            // field takes no error parameter here. The ?: "" is still needed because the extension
            // check does not smart-cast error to non-null.
            if (birthUiModel.error.isNotNullNorEmpty()) {
                Text(
                    text = birthUiModel.error ?: "",
                    style = tadaTextStyle.label4.getRegular(),
                    modifier = Modifier.padding(start = 24.dp, top = 6.dp, end = 24.dp),
                    color = ColorPalette.solidRed,
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
            // Gender receives its error as is (nullable), and onGenderChecked gets the chosen
            // Gender value.
            GenderPicker(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
                editable = genderUiModel.editable,
                gender = genderUiModel.gender,
                error = genderUiModel.error,
                onCheckChanged = onGenderChecked,
            )

            if (nationalityUiModel.visible) {
                Spacer(modifier = Modifier.height(24.dp))
                MvlMediumTextField(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
                    value = nationalityUiModel.nationality,
                    labelText = stringResource(id = R.string.nationality),
                    state = EditState.EditableDisabled,
                    onInputChanged = {
                        // ignore
                    }
                )
            }

            // The address can wrap over several lines (isSingleLine = false), but, like
            // nationality, it is read-only and ignores input.
            if (addressUiModel.visible) {
                Spacer(modifier = Modifier.height(24.dp))
                MvlMediumTextField(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
                    value = addressUiModel.address,
                    labelText = stringResource(id = R.string.address),
                    isSingleLine = false,
                    state = EditState.EditableDisabled,
                    onInputChanged = {
                        // ignore
                    }
                )
            }

            // No spacer is placed before the terms block. isTermsCheckBoxError is passed as
            // showWarning, and each checkbox reports through its own callback.
            TermsGuideItem(
                type = termsGuideUiModel.type,
                privacyChecked = termsGuideUiModel.isPrivacyChecked,
                termsChecked = termsGuideUiModel.isTermsChecked,
                conductChecked = termsGuideUiModel.isCodeOfConductChecked,
                showWarning = termsGuideUiModel.isTermsCheckBoxError,
                onPrivacyCheckChanged = onPrivacyCheckChanged,
                onTermsCheckChanged = onTermsCheckChanged,
                onCodeConductCheckChanged = onCodeConductCheckChanged,
                onPolicyClicked = onPolicyClicked,
            )

            // The larger 40dp gap sets the register button apart from the terms block.
            Spacer(modifier = Modifier.height(40.dp))
            MvlButton(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
                text = stringResource(id = R.string.register),
                size = TextSize.Large,
                onClick = onRegisterClicked
            )
        }
    }

    // The sheet is composed outside the LazyColumn on every recomposition; isVisible alone decides
    // whether it shows. It starts from the current birth value and uses the same calendar type as
    // the field.
    MvlDatePickerBottomSheet(
        isVisible = datePickerOpen.value,
        calendarType = birthUiModel.calendarType,
        selectedDate = birthUiModel.birth,
        maxDate = birthUiModel.pastMaxYear?.let {
            // pastMaxYear is converted with toInt() and subtracted from the current time. For
            // example, a value of 18 makes maxDate eighteen years before now. A null pastMaxYear
            // passes no maxDate at all, and the date is recomputed on each recomposition.
            DateTime().minusYears(it.toInt())
        },
        titleText = stringResource(id = R.string.choose_a_date),
        confirmText = stringResource(id = R.string.confirm),
        cancelText = stringResource(id = R.string.cancel),
        onItemSelected = { year, month, day ->
            onBirthSelected(year, month, day)
        },
        onDismiss = {
            datePickerOpen.value = false
        }
    )
}

// Input type 2 is numeric; everything else is plain text.
fun Int.toKeyboardType() = when(this) {
    // For example, the preview's NricUiModel argument 1 falls through to the text keyboard.
    2 -> KeyboardType.Number
    else -> KeyboardType.Text
}

/**
 * A non-editable NRIC gets the same EditableDisabled state as the always read-only fields.
 */
fun NricUiModel.toEnableType() = when (this.editable) {
    true -> EditState.Enabled
    false -> EditState.EditableDisabled
}

/**
 * Preview with all optional fields visible and a first-name error, so the layout can be checked
 * with an error message and the extra rows showing.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun OblaVoRetrievedPreview() {
    // Modifier and CardStatus.Initial are passed by position among named arguments. Kotlin accepts
    // this because each sits at its own parameter's position. All callbacks are empty, so nothing
    // in the preview reacts to input.
    SignUpPersonalInfoColumn(
        Modifier,
        firstNameUiModel = NameUiModel(
            "first name",
            error = "Input can only contain letters and special characters."
        ),
        lastNameUiModel = NameUiModel("last name"),
        CardStatus.Initial,
        principalNameUiModel = PrincipalNameUiModel(true, "principal name"),
        nricUiModel = NricUiModel(true, R.string.nric, 10, "S12345677A", null, 1, false),
        emailUiModel = EmailUiModel(true, "aaaa@email.com"),
        birthUiModel = BirthUiModel(
            birth = DateTime().withDate(2023, 5, 23),
            null,
            null,
            false,
            CalendarType.ISO,
            RegionConfiguration.SINGAPORE
        ),
        genderUiModel = GenderUiModel(Gender.Female, null, false),
        nationalityUiModel = NationalityUiModel(true, ""),
        addressUiModel = AddressUiModel(
            visible = true,
            address = ""
        ),
        termsGuideUiModel = TermsGuideUiModel(),
        onRetrieveClicked = { },
        onFirstNameChanged = { },
        onLastNameChanged = { },
        onEmailChanged = { },
        onNricChanged = { },
        onBirthSelected = { year, month, day ->

        },
        onGenderChecked = {
        },
        onPrivacyCheckChanged = {
        },
        onTermsCheckChanged = {
        },
        onCodeConductCheckChanged = {
        },
        onPolicyClicked = {
        },
        onRegisterClicked = { },
    )
}

/*
 * Renders the US driver signup personal-info form as one scrolling column, with a language bottom
 * sheet and a birth-date picker sheet drawn after it. Every field reads its value, label and error
 * from PersonalInfoAmericaState. Every edit, check or click goes out through a
 * PersonalInfoAmericaAction callback, so a field shows a change only once the caller supplies a
 * new state. The only state held locally is the date-picker visibility flag. The outer composable
 * creates it and passes it into the list builder, where the birth-date field sets it to true to
 * open the picker sheet.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfoamerica

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.designsystem.component.EditState
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlDatePickerBottomSheet
import app.designsystem.component.MvlMediumTextField
import app.designsystem.component.TextSize
import app.language.AddLanguageBottomSheet
import app.language.LanguageSelect
import app.theme.solidRed
import app.util2.isNotNullNorEmpty
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.DateOrder
import io.cyvenor.tada.driver.ui.registration.DateSeparator
import io.cyvenor.tada.driver.ui.registration.MvlDateTextField
import io.cyvenor.tada.driver.ui.signup.personalinfo.GenderPicker
import io.cyvenor.tada.driver.ui.signup.personalinfo.TermsGuideItem
import io.cyvenor.tada.driver.ui.signup.personalinfo.toKeyboardType
import theme.bold
import theme.regular
import theme.tadaTextStyle

/**
 * Entry composable for the form. It owns the picker visibility flag and places the two bottom
 * sheets beside the list, so the sheets are not list items and do not scroll away with the form.
 */
@Composable
fun SignUpPersonalInfoUSAColumn(
    modifier: Modifier,
    state: PersonalInfoAmericaState,
    action: PersonalInfoAmericaAction,
) {
    // The remember call keeps the flag across recompositions of this composable. It is not kept
    // across configuration changes, because remember is not rememberSaveable.
    val isDatePickerVisible =  remember {
        mutableStateOf(false)
    }

    // All form content is built by buildPersonalInfoList. The top and bottom padding is added on
    // top of whatever modifier the caller passes.
    LazyColumn(
        reverseLayout = false,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .padding(top = 5.dp, bottom = 16.dp),
        content = {
            buildPersonalInfoList(state, action, isDatePickerVisible)
        }
    )

    // The sheet's state object comes from the UI model's getState(), so the model, not this
    // composable, decides when the language sheet is shown.
    AddLanguageBottomSheet(state.languageSelectBottomSheetUiModel.getState())

    // Visibility is driven by the local flag. The selected date, the calendar type and the latest
    // selectable date all come from birthUiModel. The flag is reset to false only in onDismiss,
    // while a chosen year, month and day are forwarded unchanged to onBirthSelected.
    MvlDatePickerBottomSheet(
        isVisible = isDatePickerVisible.value,
        calendarType = state.birthUiModel.calendarType,
        selectedDate = state.birthUiModel.birth,
        maxDate = state.birthUiModel.maxDate,
        titleText = stringResource(R.string.signup_personalinfo_birthday),
        confirmText = stringResource(R.string.common_action_confirm),
        cancelText = stringResource(R.string.common_action_cancel),
        onDismiss = { isDatePickerVisible.value = false },
        onItemSelected = { year, month, day ->
            action.onBirthSelected(year, month, day)
        },
    )
}


/**
 * Adds the whole form to the list as a single item, so the fields are composed together rather
 * than lazily one by one. It takes the MutableState itself rather than its value so the birth-date
 * field can write to it.
 */
private fun LazyListScope.buildPersonalInfoList(
    state: PersonalInfoAmericaState,
    action: PersonalInfoAmericaAction,
    isDatePickerVisible: MutableState<Boolean>
) {

    item {

        Text(
            text = stringResource(R.string.signup_personalinfo_phonetitle),
            modifier = Modifier
                .padding(horizontal = 24.dp),
            style = tadaTextStyle.title1.bold
        )

        Spacer(modifier = Modifier.height(48.dp))

        // A null error becomes an empty string before it is passed on. The label comes from the UI
        // model rather than from a string resource, unlike most of the fields below.
        MvlMediumTextField(
            Modifier.padding(horizontal = 24.dp),
            state.firstNameUiModel.name,
            labelText = state.firstNameUiModel.label,
            errorText = state.firstNameUiModel.error ?: "",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            onInputChanged = action.onFirstNameChanged,
        )

        Spacer(modifier = Modifier.height(24.dp))

        MvlMediumTextField(
            Modifier.padding(horizontal = 24.dp),
            state.lastNameUiModel.name,
            labelText = state.lastNameUiModel.label,
            errorText = state.lastNameUiModel.error ?: "",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            onInputChanged = action.onLastNameChanged,
        )

        Spacer(modifier = Modifier.height(24.dp))

        MvlMediumTextField(
            Modifier.padding(horizontal = 24.dp),
            state.emailUiModel.email,
            labelText = stringResource(R.string.signup_personalinfo_email),
            errorText = state.emailUiModel.error ?: "",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            onInputChanged = action.onEmailChanged
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The editable flag picks the field state: true gives EditState.Enabled, false gives
        // EditState.EditableDisabled. The keyboard type is derived from the model's inputType
        // through toKeyboardType, and the label is a resource id held in the model.
        MvlMediumTextField(
            Modifier.padding(horizontal = 24.dp),
            state.ssnUiModel.ssn,
            labelText = stringResource(state.ssnUiModel.label),
            errorText = state.ssnUiModel.error ?: "",
            state = if(state.ssnUiModel.editable) EditState.Enabled else EditState.EditableDisabled,
            keyboardOptions = KeyboardOptions(
                keyboardType = state.ssnUiModel.inputType.toKeyboardType(),
                imeAction = ImeAction.Next
            ),
            onInputChanged = action.onSsnChanged
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The date is shown month first with hyphens, for example month 7, day 4, year 1990 in
        // MM-DD-YYYY order. Tapping sets the shared flag to true, which makes
        // SignUpPersonalInfoUSAColumn show MvlDatePickerBottomSheet on the next recomposition.
        MvlDateTextField(
            modifier = Modifier.padding(horizontal = 24.dp),
            date = state.birthUiModel.birth,
            labelText = stringResource(R.string.resources_employmentinfo_dob),
            description = stringResource(R.string.birth_hint),
            enabled = state.birthUiModel.editable,
            separator = DateSeparator.Hyphen,
            order = DateOrder.MonthDayYear,
            calendarType = state.birthUiModel.calendarType,
            showDatePicker = {
                isDatePickerVisible.value = true
            }
        )

        /** VALIDATION ERROR */
        if (state.birthUiModel.error.isNotNullNorEmpty())
            // This is drawn only when the birth error is neither null nor empty. The elvis
            // fallback only satisfies the String parameter type.
            Text(
                text = state.birthUiModel.error ?: "",
                modifier = Modifier
                    .padding(start = 24.dp, top = 6.dp, end = 24.dp),
                color = solidRed,
                style = tadaTextStyle.label4.regular
            )

        Spacer(modifier = Modifier.height(24.dp))

        // The state/province field is always passed EditState.EditableDisabled here. Any change it
        // reports is still tagged with AddressField.StateProvince.
        MvlMediumTextField(
            Modifier.padding(horizontal = 24.dp),
            state.addressUiModel.stateProvinceRegion,
            labelText = stringResource(R.string.regform_address_usa_state),
            errorText = state.addressUiModel.stateProvinceRegionError ?: "",
            state = EditState.EditableDisabled,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            onInputChanged = {
                action.onAddressChanged(it, AddressUiModel.AddressField.StateProvince)
            }
        )

        Spacer(modifier = Modifier.height(24.dp))

        // No keyboardOptions are passed for city or the other address fields below, so they use
        // whatever MvlMediumTextField defaults to. Each address field reports changes through the
        // single onAddressChanged callback, tagged with its own AddressField value.
        MvlMediumTextField(
            Modifier.padding(horizontal = 24.dp),
            state.addressUiModel.city,
            labelText = stringResource(R.string.regform_address_usa_city),
            errorText = state.addressUiModel.cityError ?: "",
            state = EditState.Enabled,
            onInputChanged = {
                action.onAddressChanged(it, AddressUiModel.AddressField.City)
            }
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The placeholder text comes from a separate string resource from the label.
        MvlMediumTextField(
            Modifier.padding(horizontal = 24.dp),
            state.addressUiModel.addressLine1,
            labelText = stringResource(R.string.regform_address_usa_address_line_1),
            placeholderText = stringResource(R.string.regform_bankaccount_placeholder),
            errorText = state.addressUiModel.addressLine1Error ?: "",
            state = EditState.Enabled,
            onInputChanged = {
                action.onAddressChanged(it, AddressUiModel.AddressField.AddressLine1)
            }
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The label is a formatted resource that takes the "optional" string as its argument, so
        // the optional marker can be placed differently per language.
        MvlMediumTextField(
            Modifier.padding(horizontal = 24.dp),
            state.addressUiModel.addressLine2,
            labelText = stringResource(R.string.regform_address_usa_address_line_2, stringResource(R.string.regform_address_usa_address_line_optional)),
            placeholderText = stringResource(R.string.regform_bankaccount_placeholder_2),
            errorText = state.addressUiModel.addressLine2Error ?: "",
            state = EditState.Enabled,
            onInputChanged = {
                action.onAddressChanged(it, AddressUiModel.AddressField.AddressLine2)
            }
        )

        Spacer(modifier = Modifier.height(24.dp))

        MvlMediumTextField(
            Modifier.padding(horizontal = 24.dp),
            state.addressUiModel.zipCode,
            labelText = stringResource(R.string.regform_address_usa_zipcode),
            errorText = state.addressUiModel.zipCodeError ?: "",
            state = EditState.Enabled,
            onInputChanged = {
                action.onAddressChanged(it, AddressUiModel.AddressField.ZipCode)
            }
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Gender editability, the selected value and the error all come from genderUiModel.
        // Changes go to onGenderChecked.
        GenderPicker(
            modifier = Modifier
                .padding(horizontal = 24.dp),
            editable = state.genderUiModel.editable,
            gender = state.genderUiModel.gender,
            error = state.genderUiModel.error,
            onCheckChanged = action.onGenderChecked
        )

        Spacer(modifier = Modifier.height(24.dp))

        // No callback is passed here. Language selection is handled entirely through the state
        // object held in languageSelectUiModel.
        LanguageSelect(
            state = state.languageSelectUiModel.state,
            modifier = Modifier.padding(horizontal = 24.dp)
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The three checkboxes reflect the flags held in termsGuideUiModel, and each reports to
        // its own action. The warning is shown when isTermsCheckBoxError is set.
        TermsGuideItem(
            type = state.termsGuideUiModel.type,
            privacyChecked = state.termsGuideUiModel.isPrivacyChecked,
            termsChecked = state.termsGuideUiModel.isTermsChecked,
            conductChecked = state.termsGuideUiModel.isCodeOfConductChecked,
            showWarning = state.termsGuideUiModel.isTermsCheckBoxError,
            onPrivacyCheckChanged = action.onPrivacyCheckChanged,
            onTermsCheckChanged = action.onTermsCheckChanged,
            onCodeConductCheckChanged = action.onCodeConductCheckChanged,
            onPolicyClicked = action.onPolicyClicked
        )

        Spacer(modifier = Modifier.height(40.dp))

        // The button forwards taps straight to onRegisterClicked. This function applies no check
        // of its own before the callback runs.
        MvlButton(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = stringResource(R.string.signup_bank_btn_registration),
            size = TextSize.Large,
            onClick = action.onRegisterClicked
        )
    }
}

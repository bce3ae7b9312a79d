/*
 * Renders the gender field of a signup personal-info form in one of two modes. When editable, it
 * shows a label, two equal-width radio buttons whose checked state comes from the passed gender,
 * and an optional red error line. Taps go out through onCheckChanged without changing any local
 * state, so the caller must pass the new gender back in. When not editable, it shows a disabled
 * text field whose value comes from toText, which maps a null gender to an empty string.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.designsystem.component.EditState
import app.designsystem.component.MvlMediumTextField
import app.designsystem.component.MvlRadioButton
import io.cyvenor.tada.driver.R
import app.theme.ColorPalette
import app.util2.isNotNullNorEmpty
import theme.getRegular
import theme.tadaTextStyle

@Composable
fun GenderPicker(
    modifier: Modifier = Modifier,
    editable: Boolean,
    gender: Gender?,
    error: String?,
    onCheckChanged: (Gender) -> Unit
) {
    // When editable is false, the read-only branch runs; it draws no radio buttons, so
    // onCheckChanged is never called there.
    if(editable ==true){
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                stringResource(R.string.sign_up_personal_gender),
                color = ColorPalette.gray600,
                style = getRegular (tadaTextStyle.label3),
            )
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // With a null gender neither button is checked; each button takes half the row
                // through weight(1f).
                MvlRadioButton(
                    checked = gender == Gender.Male,
                    onClick = { onCheckChanged(Gender.Male) },
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.member_gender_male),
                )
                MvlRadioButton(
                    checked = gender == Gender.Female,
                    onClick = { onCheckChanged(Gender.Female) },
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.member_gender_female),
                )
            }
            // The error line is drawn only when isNotNullNorEmpty holds; orEmpty below only
            // satisfies the nullable type.
            if(error.isNotNullNorEmpty()) {
                Text(
                    text = error.orEmpty(),
                    style = getRegular(tadaTextStyle.label4),
                    color = ColorPalette.solidRed,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        }
    }else{
        // Input changes are ignored, so the shown text changes only when gender does.
        MvlMediumTextField(
            modifier = modifier,
            value = gender.toText(),
            labelText = stringResource(R.string.sign_up_personal_gender),
            state = EditState.EditableDisabled,
            onInputChanged = { },
        )
    }
}

@Composable
fun Gender?.toText(): String =
    when(this) {
        Gender.Female -> stringResource(R.string.member_gender_female)
        Gender.Male -> stringResource(R.string.member_gender_male)
        else -> ""
    }

/*
 * Draws the agreement screen as one top-aligned column: a bold title, a description, an optional
 * "already exported" banner and an email field. It keeps no state of its own. The caller supplies
 * the email text, the hint flag and the sent flag, and each keystroke goes back through actions as
 * ContentAction.OnEmailChanged. When isAlreadySent is true, the banner appears, the spacing around
 * it changes and the field is shown disabled.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.bca

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.designsystem.component.EditState
import app.designsystem.component.MvlBannerAlertCard
import app.designsystem.component.MvlMediumTextField
import io.cyvenor.tada.driver.R
import app.mvi.ActionHandler
import theme.bold
import theme.regular
import theme.tadaTextStyle

@Composable
fun BusinessCooperationAgreementContent(
  actions: ActionHandler,
  email: String,
  showEmailHint: Boolean,
  isAlreadySent: Boolean,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Spacer(modifier = Modifier.height(4.dp))
    Text(
      modifier = Modifier.padding(start = 24.dp, top = 4.dp, end = 24.dp),
      text = stringResource(R.string.setting_personal_docs_business_cooperation_agreement_title),
      color = ColorPalette.black,
      style = tadaTextStyle.title1.bold.copy(fontWeight = FontWeight.ExtraBold)
    )

    // The bottom padding drops to 12dp when the banner follows, because the banner adds its own
    // 12dp top. That gives 12+12=24dp above the banner. Without it, the gap is 24dp plus the
    // field's 12dp top, or 36dp.
    Text(
      modifier = Modifier.padding(
        start = 24.dp,
        top = 16.dp,
        end = 24.dp,
        bottom = if (isAlreadySent) 12.dp else 24.dp
      ),
      text = stringResource(R.string.setting_personal_docs_business_cooperation_agreement_description),
      color = ColorPalette.black,
      style = tadaTextStyle.paragraph2.regular
    )

    // The banner is shown only for an already-sent agreement. It sits between the description and
    // the email field.
    if (isAlreadySent) {
      MvlBannerAlertCard(
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
        icon = R.drawable.ic_property_18_2_other,
        title = stringResource(R.string.setting_personal_docs_already_exported_text),
        body = stringResource(R.string.setting_personal_docs_already_exported_description)
      )
    }

    // The top padding is 24dp after the banner and 12dp straight after the description. The change
    // callback is remembered with actions as its key, so a new lambda is built only when the
    // handler changes.
    MvlMediumTextField(
      modifier = Modifier.padding(
        start = 24.dp,
        top = if (isAlreadySent) 24.dp else 12.dp,
        end = 24.dp
      ),
      value = email,
      labelText = stringResource(R.string.label_email),
      placeholderText = if (showEmailHint) {
        stringResource(R.string.placeholder_email)
      } else {
        ""
      },
      state = if (isAlreadySent) EditState.EditableDisabled else EditState.Enabled,
      keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Next
      ),
      onInputChanged = remember(actions) {
        { value: String -> actions(ContentAction.OnEmailChanged(value)) }
      }
    )
  }
}

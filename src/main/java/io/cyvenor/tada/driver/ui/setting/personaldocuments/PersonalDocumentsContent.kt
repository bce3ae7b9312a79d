/*
 * Renders one row per item, in the given order, inside a full-size column and reports taps through
 * the ActionHandler it is given. Each row's title comes from titleRes, and the item's disabled and
 * unread flags decide the click, the text colour and the dot.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mvi.ActionHandler
import app.theme.ColorPalette
import io.cyvenor.tada.driver.R
import theme.regular
import theme.tadaTextStyle

/**
 * The list of personal documents. Each row opens its document screen through
 * [PersonalDocumentsAction.OnItemClicked]; a disabled row is greyed out and does not react, and an
 * unread document shows a red dot.
 */
@Composable
fun PersonalDocumentsContent(
    modifier: Modifier = Modifier,
    actions: ActionHandler,
    itemList: List<PersonalDocumentItem>,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // Rows are drawn with forEach rather than a lazy list, so every item is composed at once.
        // clickable sits before padding, so the whole padded row is the touch target, and a
        // disabled row is still drawn but ignores taps.
        itemList.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = !item.disabled) { actions(PersonalDocumentsAction.OnItemClicked(item)) }
                    .padding(horizontal = 24.dp, vertical = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all remaining width, which pushes the unread dot to
                // the row's end.
                Text(
                    text = stringResource(item.titleRes()),
                    modifier = Modifier.weight(1f),
                    color = if (item.disabled) ColorPalette.gray400 else ColorPalette.black,
                    style = tadaTextStyle.paragraph2.regular,
                )
                // The dot is only composed for unread items, so read rows reserve no space for it.
                if (item.unread) {
                    Box(
                        modifier = Modifier
                            .size(6.dp)
                            .background(ColorPalette.solidRed, CircleShape),
                    )
                }
            }
        }
    }
}

/**
 * The when covers the three item types with no else branch. It compiles only while these cover
 * every PersonalDocumentItem, so a new type needs its title added here.
 */
private fun PersonalDocumentItem.titleRes(): Int = when (this) {
    is PersonalDocumentItem.WithholdingTaxCertificate -> R.string.payment_detail_withholding_tax_certificate
    is PersonalDocumentItem.PlatformRegistrationCertificate -> R.string.setting_personal_docs_platform_registration_certificate_title
    is PersonalDocumentItem.BusinessCooperationAgreement -> R.string.setting_personal_docs_business_cooperation_agreement_title
}

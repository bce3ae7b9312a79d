/*
 * Draws a receipt's contact block in Compose. It shows a full-width gray divider, then a padded
 * column with a title chosen from the Region, followed by labelled address and phone rows read
 * from ReceiptContactState. Both labels share one gray regular style, and the two values are set
 * as plain text beneath them.
 */
package app.receipt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.models.Region
import app.theme.gray200
import app.theme.gray600
import app.ui.toSp
import theme.bold
import theme.regular
import theme.tadaTextStyle

/**
 * Holds no state of its own: each recomposition reads regions and the two strings afresh, so the
 * caller updates the block by passing new values.
 */
@Composable
internal fun ReceiptContact(regions: Region, receiptContactState: ReceiptContactState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // The 8 dp divider sits outside the padded inner column, so it spans the whole width while
        // the text below is inset.
        HorizontalDivider(color = gray200, thickness = 8.dp)

        // Padding covers start, end and top only, so the phone value ends flush with the bottom
        // unless the caller adds space.
        Column(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, top = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is resolved during composition because toTitle calls stringResource, which
            // is why the extension is itself marked @Composable.
            val title = regions.toTitle()
            Text(
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                text = title,
                style = tadaTextStyle.label1.bold
            )

            // Gaps: 16 dp after the title, 4 dp between each label and its value, and 12 dp
            // between the address and phone groups.
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                text = stringResource(R.string.ubi_receipt_address_title),
                style = tadaTextStyle.label3.regular.copy(
                    color = gray600,
                    lineHeight = 16.dp.toSp()
                )
            )

            Spacer(modifier = Modifier.height(4.dp))

            // No style is passed, so the value text falls back to the ambient Material text style
            // rather than the label styles used around it.
            Text(
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                text = receiptContactState.address,
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                text = stringResource(R.string.ubi_receipt_phone_title),
                style = tadaTextStyle.label3.regular.copy(
                    color = gray600,
                    lineHeight = 16.dp.toSp()
                )
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                text = receiptContactState.phone,
            )
        }
    }
}

/**
 * COLORADO and every other region map to the same string resource, so the title shown does not
 * vary with the region.
 */
@Composable
private fun Region.toTitle(): String {
    return when (this) {
        Region.COLORADO -> stringResource(R.string.ubi_receipt_json)
        else -> stringResource(R.string.ubi_receipt_json)
    }
}

/*
 * Renders a contact description with a layout picked by its subtype. An email becomes one
 * regular-weight line. Hotline info becomes a column with a plain title, a bold service-center
 * heading and two bulleted lines for the hotline and the operation time. The caller's modifier
 * goes only to the outermost element of the chosen layout, never to the inner texts. The private
 * bullet helper supplies the indent and dot for both hotline lines.
 */
package app.document

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.registration.content.ContactDescription
import theme.bold
import theme.regular
import theme.tadaTextStyle

@Composable
fun ContactDescriptionCard(
    modifier: Modifier = Modifier,
    description: ContactDescription
) {
    // Both branches pass the modifier through, so caller padding or width lands on the single
    // email Text or on the whole Column.
    when (description) {
        is ContactDescription.EmailDescription ->
            EmailDescriptionText(modifier, description)

        is ContactDescription.HotLineOperationTimeDescription ->
            HotLineOperationTimeDescriptionText(modifier, description)
    }
}


@Composable
fun EmailDescriptionText(
    modifier: Modifier,
    description: ContactDescription.EmailDescription,
) {
    Text(
        text = description.email,
        modifier = modifier,
        style = tadaTextStyle.label2.regular.copy(),
    )
}

@Composable
fun HotLineOperationTimeDescriptionText(
    modifier: Modifier,
    description: ContactDescription.HotLineOperationTimeDescription,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = description.title,
            style = tadaTextStyle.label2.regular.copy(),
        )
        // A 20dp gap sets the general title apart from the service-center block below it.
        Spacer(Modifier.height(20.dp))
        Text(
            text = description.csCenterTitle,
            style = tadaTextStyle.label2.bold.copy(),
        )
        BulletText(text = description.hotline)
        BulletText(text = description.operationTime)
    }
}

@Composable
private fun BulletText(text: String) {
    // Top alignment keeps the dot beside the first line when a long value wraps.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = "\u00B7",
            style = tadaTextStyle.paragraph2.bold,
        )
        Spacer(Modifier.width(5.dp))
        Text(
            text = text,
            style = tadaTextStyle.paragraph2.regular,
        )
    }
}

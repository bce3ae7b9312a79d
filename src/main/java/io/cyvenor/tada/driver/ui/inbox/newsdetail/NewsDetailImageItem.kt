/*
 * Shows a news detail image through InboxImage, full width with padding, but only when the URL is
 * present. If there is no usable URL, nothing is composed. The preview passes fakeImageUrl.
 */
package io.cyvenor.tada.driver.ui.inbox.newsdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.cyvenor.tada.driver.ui.inbox.InboxImage

const val fakeImageUrl = "https://cdn.imweb.me/thumbnail/20220517/01eafaff0f98a.jpg"

@Composable
fun NewsDetailImageItem(url: String?) {
    val context = LocalContext.current

    // A null, empty or whitespace-only url composes nothing and reserves no space.
    if (!url.isNullOrBlank()) {
        // Padding is applied before background, so the placeholder colour fills only the inset
        // area behind the image.
        InboxImage(
            context = context,
            imageUrl = url,
            contentDescription = "News Detail Image",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 8.dp)
                // placeholder background colour resource
                .background(colorResource(2131099899))
        )
    }
}

@Preview
@Composable
fun NewsDetailImageItemPreview() {
    NewsDetailImageItem(url = fakeImageUrl)
}

package io.cyvenor.tada.driver.ui.inbox.newsdetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.unit.dp
import theme.regular
import theme.tadaTextStyle

/**
 * A paragraph of the news body, shaped for [language] so line breaks and glyphs follow it.
 */
@Composable
fun NewsDetailTextItem(text: String, language: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        style = tadaTextStyle.label2.regular.copy(localeList = LocaleList(language)),
    )
}

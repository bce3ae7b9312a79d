/*
 * Pairs a string-resource title with composable content, and the two subclasses each fix their own
 * title.
 */
package ui.inbox.list

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

sealed class TitledContent(
    @StringRes val titleRes: Int,
    val content: @Composable () -> Unit,
) {
    /**
     * Callers supply only the content lambda.
     */
    class PrimaryContent(content: @Composable () -> Unit) : TitledContent(
        titleRes = R.string.primary_content_title,
        content = content,
    )

    class SecondaryContent(content: @Composable () -> Unit) : TitledContent(
        titleRes = R.string.secondary_content_title,
        content = content,
    )
}

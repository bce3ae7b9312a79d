/*
 * Draws content and, while showLoading is true, overlays a loading dialog in the given style
 * without removing the content.
 */
package app.designsystem.component

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

@Composable
fun MvlLoadingBox(showLoading: Boolean, style: ScrimStyle = ScrimStyle.LightGray, content: @Composable () -> Unit) {
    Box(contentAlignment = Alignment.TopCenter) {
        content()
        if (showLoading) {
            MvlLoadingDialog(style)
        }
    }
}

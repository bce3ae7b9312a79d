/*
 * Wraps the Material 3 Scaffold with optional system-bar and keyboard insets and a theme-derived
 * default palette. Status and navigation bar padding go on the Scaffold's outer modifier. IME
 * padding is applied only to a Box around the content, so the keyboard does not shift the top bar.
 * The Scaffold's inner PaddingValues pass straight through to content, which must apply them
 * itself.
 */
package app.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun TadaScaffold(
    applyStatusBarsPadding: Boolean = true,
    applyNavigationBarsPadding: Boolean = true,
    applyImePadding: Boolean = true,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        modifier = modifier
            .then(
                if (applyStatusBarsPadding) {
                    Modifier.windowInsetsPadding(WindowInsets.statusBars)
                } else {
                    Modifier
                }
            )
            .then(
                if (applyNavigationBarsPadding) {
                    Modifier.windowInsetsPadding(WindowInsets.navigationBars)
                } else {
                    Modifier
                }
            ),
        topBar = topBar,
        containerColor = containerColor,
        contentColor = contentColor,
    ) {

        Box(
            modifier = if (applyImePadding) {
                Modifier.imePadding()
            } else {
                Modifier
            },
            contentAlignment = Alignment.TopStart,
        ) {
            content(it)
        }
    }

}

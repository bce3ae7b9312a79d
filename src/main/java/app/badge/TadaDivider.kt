/*
 * Composable entry points that forward their arguments unchanged to implementation functions; the
 * horizontal divider has no default thickness, so callers must always pass one.
 */
package app.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Tada divider component
 */
object TadaDivider {
    
    /**
     * Horizontal divider
     */
    @Composable
    fun Horizontal(
        modifier: Modifier = Modifier,
        thickness: DividerThickness
    ) {
        horizontalDividerImpl(modifier, thickness)
    }
    
    /**
     * Vertical divider
     */
    @Composable
    fun Vertical(
        modifier: Modifier = Modifier
    ) {
        // Only the modifier is forwarded, so callers cannot choose a thickness for the vertical
        // divider.
        verticalDividerImpl(modifier)
    }
}

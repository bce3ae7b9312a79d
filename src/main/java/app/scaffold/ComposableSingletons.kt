/*
 * Holds one shared composable lambda whose body emits nothing.
 */
package app.scaffold

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    internal val emptyContent: @Composable () -> Unit = {
    }
}

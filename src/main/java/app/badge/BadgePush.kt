package app.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Push badges in three styles: [Dot], [New] and [Number].
 *
 * Examples:
 * ```
 * BadgePush.Number(Modifier.size(50.dp), enabled = true, count = 18)
 * BadgePush.Dot(enabled = true)
 * ```
 */
object BadgePush {

    /**
     * Dot badge.
     */
    @Composable
    fun Dot(modifier: Modifier = Modifier, enabled: Boolean) = TadaPushBadgeImpl(modifier, IndicatorState.Dot(enabled))

    /**
     * New badge.
     */
    @Composable
    fun New(modifier: Modifier = Modifier, enabled: Boolean) = TadaPushBadgeImpl(modifier, IndicatorState.New(enabled))

    /**
     * Number badge showing [count].
     */
    @Composable
    fun Number(modifier: Modifier = Modifier, enabled: Boolean, count: Int) = TadaPushBadgeImpl(modifier, IndicatorState.Number(enabled, count))
}

/*
 * Carries one bullet line's text plus an optional color, null when unset.
 */
package ui.balance.bullet

import androidx.compose.ui.graphics.Color

data class BulletItemData(val text: String, val color: Color? = null)

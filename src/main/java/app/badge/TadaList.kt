package app.badge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import androidx.compose.foundation.interaction.MutableInteractionSource
import app.theme.OpacityLevels
import androidx.compose.ui.graphics.Color
import theme.getTadaColor

/**
 * List component
 */
object TadaList {
    
    /**
     * Default onClick, so an item left interactive without a handler accepts clicks and does
     * nothing.
     */
    private fun noOp() {}
    
    /**
     * List style
     */
    interface ListStyle {
        /**
         * ListStyle is an open interface, not sealed, so a when over it needs an else branch.
         */
        object ListStyleDefault : ListStyle
        object ListStyleInset : ListStyle
        object ListStyleCompact : ListStyle
    }
    
    /**
     * Normal list item with slots
     * 
     * @param topContent Optional content above the text
     * @param bottomContent Optional content below the text
     * @param endContent Optional content at the end
     * @param selected Selected state
     * @param enabled Enabled state
     * @param clickable Whether the item takes clicks
     * @param style List style
     * @param startContent Optional content at the start, placed by style
     * @param text Primary text content
     * @param backgroundNormal Normal background color
     * @param backgroundPrimary Primary background color
     * @param labelNormal Label color
     * @param labelTranslucent Translucent label color
     * @param backgroundNeutral Neutral background color
     * @param interactionSource Interaction source
     * @param showDivider Whether a divider is drawn below the item
     * @param onClick Click handler
     */
    @Composable
    fun Normal(
        topContent: (@Composable () -> Unit)? = null,
        bottomContent: (@Composable () -> Unit)? = null,
        endContent: (@Composable () -> Unit)? = null,
        selected: Boolean = false,
        enabled: Boolean = true,
        clickable: Boolean = true,
        style: ListStyle = ListStyle.ListStyleDefault,
        startContent: (@Composable () -> Unit)? = null,
        text: String,
        backgroundNormal: Color = getTadaColor().backgroundNormal,
        backgroundPrimary: Color = getTadaColor().backgroundPrimary,
        labelNormal: Color = getTadaColor().labelNormal,
        labelTranslucent: Color = getTadaColor().labelNormal.copy(alpha = OpacityLevels.opacity5),
        backgroundNeutral: Color = getTadaColor().backgroundNeutral,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        showDivider: Boolean = true,
        onClick: () -> Unit = ::noOp
    ) {
        // Arguments are positional and in a different order from this signature, with the flags
        // and text after the colors. Several share a type (Boolean flags, Color colors), so
        // reordering either signature can swap values without a compile error.
        TadaListNormalImpl(topContent, bottomContent, endContent, style, startContent, backgroundNormal, backgroundPrimary, labelNormal, labelTranslucent, backgroundNeutral, selected, enabled, clickable, text, interactionSource, showDivider, onClick)
    }
    
}

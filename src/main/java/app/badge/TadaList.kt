package app.badge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.interaction.MutableInteractionSource as m_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import app.theme.OpacityLevels
import androidx.compose.ui.graphics.Color as I0_2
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
     * @param leading Optional leading content
     * @param trailing Optional trailing content
     * @param supporting Optional supporting content
     * @param selected Selected state
     * @param enabled Enabled state
     * @param visible Visible state
     * @param style List style
     * @param overlay Optional overlay content
     * @param text Primary text content
     * @param backgroundNormal Normal background color
     * @param backgroundPrimary Primary background color
     * @param labelNormal Label color
     * @param labelTranslucent Translucent label color
     * @param backgroundNeutral Neutral background color
     * @param interactionSource Interaction source
     * @param interactive Interactive state
     * @param onClick Click handler
     */
    @Composable
    fun Normal(
        leading: (@Composable () -> Unit)? = null,
        trailing: (@Composable () -> Unit)? = null,
        supporting: (@Composable () -> Unit)? = null,
        selected: Boolean = false,
        enabled: Boolean = true,
        visible: Boolean = true,
        style: ListStyle = ListStyle.ListStyleDefault,
        overlay: (@Composable () -> Unit)? = null,
        text: String,
        backgroundNormal: I0_2 = getTadaColor().backgroundNormal,
        backgroundPrimary: I0_2 = getTadaColor().backgroundPrimary,
        labelNormal: I0_2 = getTadaColor().labelNormal,
        labelTranslucent: I0_2 = getTadaColor().labelNormal.copy(alpha = OpacityLevels.opacity5),
        backgroundNeutral: I0_2 = getTadaColor().backgroundNeutral,
        interactionSource: m_2 = remember { MutableInteractionSource() },
        interactive: Boolean = true,
        onClick: () -> Unit = ::noOp
    ) {
        // Arguments are positional and in a different order from this signature, with the flags
        // and text after the colors. Several share a type (Boolean flags, I0_2 colors), so
        // reordering either signature can swap values without a compile error.
        TadaListNormalImpl(leading, trailing, supporting, style, overlay, backgroundNormal, backgroundPrimary, labelNormal, labelTranslucent, backgroundNeutral, selected, enabled, visible, text, interactionSource, interactive, onClick)
    }
    
}

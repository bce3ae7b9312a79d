package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.util.AttributeSet

/**
 * A [MvlKeyInText] for counts, such as the parcels of each size on the drop-off form; its label
 * names the unit.
 */
class MvlCountKeyInText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MvlKeyInText(context, attrs, defStyleAttr)

package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button that shows an image beside its text, such as the sign-in-with-Google button; the image
 * is its compound drawable.
 */
class MvlImageAndTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr)

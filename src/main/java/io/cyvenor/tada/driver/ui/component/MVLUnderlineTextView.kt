/*
 * A TextView that underlines all of its text by adding the underline flag to its paint, whichever
 * constructor builds it.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

class MVLUnderlineTextView : TextView {

  constructor(context: Context?) : this(context, null)

  constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
    : super(context, attrs, defStyleAttr)

  init {
    // The OR adds the underline bit and keeps any paint flags already set.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
  }
}

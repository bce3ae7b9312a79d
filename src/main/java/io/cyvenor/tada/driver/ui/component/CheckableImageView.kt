/*
 * Image view implementing Checkable; its checked flag adds android:state_checked to the drawable
 * state, so selector drawables can switch images.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView

class CheckableImageView(
  context: Context,
  attrs: AttributeSet?
) : AppCompatImageView(context, attrs), Checkable {

  private var checked = false

  override fun isChecked(): Boolean = checked

  override fun onCreateDrawableState(extraSpace: Int): IntArray {
    // Reserves one extra slot so the checked state can be merged into the returned array.
    val drawableState = super.onCreateDrawableState(extraSpace + 1)
    if (isChecked) {
      View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
    }
    return drawableState
  }

  override fun setChecked(checked: Boolean) {
    // Refreshes the drawable state only when the value actually changes.
    if (this.checked != checked) {
      this.checked = checked
      refreshDrawableState()
    }
  }

  override fun toggle() {
    setChecked(!checked)
  }

  companion object {
    private val CHECKED_STATE_SET = intArrayOf(
      android.R.attr.state_checked
    )
  }
}

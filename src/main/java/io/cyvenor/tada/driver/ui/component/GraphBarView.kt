/*
 * A bar indicator made of two inflated children, a margin and a bar, which share their parent's
 * space through layout weights. Setting percent rewrites both weights, as 1 - percent for the
 * margin and percent for the bar, so their total is always 1. The starting value comes from the
 * first styled attribute, or 0.01 when it is absent.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.di.Styleable
import app.ui.binding.IndicatorBarBinding

class GraphBarView : LinearLayout {
  private val binding by lazy {
    IndicatorBarBinding.inflate(
      LayoutInflater.from(context), this, true
    )
  }
  /**
   * An exact 0.0 is replaced by 0.01, so the bar still gets a small weight. Any other value is
   * stored as given and applied right away.
   */
  var percent = 0.01f
    set(value) {
      field = if (value == 0.0f){
        0.01f
      }else{
        value
      }
      updateLayoutParams()
    }
  private var imagePercent = 0.01f

  constructor(context: Context) : super(context) {
    readAttributes(context, null, 0)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    readAttributes(context, attrs, 0)
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
          super(context, attrs, defStyleAttr) {
    readAttributes(context, attrs, defStyleAttr)
  }

  private fun updateLayoutParams() {
    val binding1 = binding
    run {
      // Both children get a size of 0 plus a weight, so the weights alone divide the space. For
      // example, percent 0.3 gives the margin 0.7 and the bar 0.3.
      val columnLp = LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        0,
        1f - percent
      )
      binding1.margin.layoutParams = columnLp
    }
    run {
      val columnLp = LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        0,
        percent
      )
      binding1.bar.layoutParams = columnLp
    }
  }

  private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
    if (attrs != null) {
      val typedArray: TypedArray = context.obtainStyledAttributes(
        attrs,
        Styleable.GraphBarView, defStyleAttr, 0
      )
      // Goes through setImagePercent, so the percent setter's zero-to-0.01 rule and its layout
      // update both apply to the attribute value.
      setImagePercent(typedArray.getFloat(0, 0.01f))
      typedArray.recycle()
    }
    // Also runs when attrs is null, so a view built in code still gets the default 0.01 split.
    updateLayoutParams()
  }

  private fun setImagePercent(percent : Float) {
    this.percent = percent
    this.imagePercent = percent
  }
}

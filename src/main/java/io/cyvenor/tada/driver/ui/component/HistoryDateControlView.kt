/*
 * Shows one day's earnings summary: a formatted amount, finished and canceled ride counts, a date
 * label, and previous and next arrows that forward clicks to caller callbacks. The layout is
 * inflated lazily, so the view has no children until a member first touches binding. Each count
 * setter fills a string template and emphasises only the inserted value.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.compose.util.PriceFormatter
import app.models.Currency
import app.ui.binding.EarningsSummaryBinding
import app.ui.dp2px
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.R

class HistoryDateControlView : ConstraintLayout {
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
          super(context, attrs, defStyleAttr)

  /**
   * Finds the first occurrence of the currency-format string inside the full price string. Only
   * that part is made bold and 20dp, and the rest keeps the text view's own style.
   */
  fun loadAmount(priceFormatter: PriceFormatter, price: Double, currency: Currency) {
    val format = priceFormatter.applyCurrencyFormat(price, currency)
    val totalString = priceFormatter.applyPriceFormat(price, currency)
    val ridePriceSpannable = SpannableStringBuilder()
    ridePriceSpannable.append(totalString)
    ridePriceSpannable.setSpan(
      StyleSpan(Typeface.BOLD),
      ridePriceSpannable.indexOf(format),
      ridePriceSpannable.indexOf(format) + format.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    ridePriceSpannable.setSpan(
      AbsoluteSizeSpan(20.dp2px(context)),
      ridePriceSpannable.indexOf(format),
      ridePriceSpannable.indexOf(format) + format.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    binding.earningsText.setText(ridePriceSpannable)
  }

  private val binding by lazy {
    EarningsSummaryBinding.inflate(
      LayoutInflater.from(context), this, true
    )
  }

  /**
   * Reading this property returns the whole rendered sentence, not the bare count that was
   * assigned.
   */
  var finishedCountText: String
    get() = binding.finishedRideCountText.text.toString()
    set(text) {
      // The template receives the count as its format argument. The bold and 20dp spans then run
      // from the first index where that count appears to that index plus its length.
      val finishString = context.getString(R.string.widget_history_day_rode, text)
      val ridePriceSpannable = SpannableStringBuilder()
      ridePriceSpannable.append(finishString)
      ridePriceSpannable.setSpan(
        StyleSpan(Typeface.BOLD),
        ridePriceSpannable.indexOf(text),
        ridePriceSpannable.indexOf(text) + text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      ridePriceSpannable.setSpan(
        AbsoluteSizeSpan(20.dp2px(context)),
        ridePriceSpannable.indexOf(text),
        ridePriceSpannable.indexOf(text) + text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      binding.finishedRideCountText.setText(ridePriceSpannable)
    }

  var canceledCountText: String
    get() = binding.canceledRideCountText.text.toString()
    set(text) {
      // Uses the same widget_history_day_rode template and the same emphasis steps as
      // finishedCountText, but writes to the canceled count view.
      val finishString = context.getString(R.string.widget_history_day_rode, text)
      val ridePriceSpannable = SpannableStringBuilder()
      ridePriceSpannable.append(finishString)
      ridePriceSpannable.setSpan(
        StyleSpan(Typeface.BOLD),
        ridePriceSpannable.indexOf(text),
        ridePriceSpannable.indexOf(text) + text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      ridePriceSpannable.setSpan(
        AbsoluteSizeSpan(20.dp2px(context)),
        ridePriceSpannable.indexOf(text),
        ridePriceSpannable.indexOf(text) + text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      binding.canceledRideCountText.setText(ridePriceSpannable)
    }

  var calenderText: String
    get() = binding.dateText.text.toString()
    set(text) {
      // Sets the date label as plain text, with no spans.
      binding.dateText.setText(text)
    }

  /**
   * Only the right arrow is affected, and a call with no argument hides it. The left arrow is
   * never toggled here.
   */
  fun hideNextArrow(hide: Boolean = true) {
    if (hide) {
      binding.rightArrowImage.hide()
    } else {
      binding.rightArrowImage.show()
    }
  }

  fun addPreviousClickListener(callback: () -> Unit) {
    // The click is passed to setOnSafeClickListener wrapped in a lambda, so the callback does not
    // receive the clicked view.
    binding.leftArrowImage.setOnSafeClickListener { callback() }
  }

  fun addNextClickListener(callback: () -> Unit) {
    binding.rightArrowImage.setOnSafeClickListener { callback() }
  }
}

/*
 * A ViewSwitcher whose two children are both inflated from the rolling_progress layout by the
 * factory set in init. setNextContent writes a title and progress text into the hidden child and
 * then swaps it in, so each call alternates which child is visible.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ViewSwitcher
import app.ui.binding.RollingProgressBinding
import io.cyvenor.tada.driver.R

class RollingContentTextSwitcher(
    context: Context, attrSet: AttributeSet
) :
    ViewSwitcher(context, attrSet) {


    init {
        setFactory { createRollingView(context = context, switcher = this) }
    }


    private fun createRollingView(context: Context, switcher: RollingContentTextSwitcher): View {
        return LayoutInflater.from(context).inflate(R.layout.rolling_progress, switcher, false)
    }

    fun setNextContent(mainText: CharSequence?, subText: CharSequence?) {
        val binding = RollingProgressBinding.bind(nextView)
        // A null title or progress text becomes empty, so the reused child never keeps text from
        // an earlier call.
        binding.rollingContentTitleText.text = mainText ?: ""
        binding.progressTextView.text = subText ?: ""
        showNext()
    }
}

/*
 * Inflates a new PinViewBinding from the activity's layout inflater on every call and returns it
 * typed only as ViewBinding.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.PinViewBinding

/**
 * ViewBinding inflation을 담당하는 별도 클래스.
 */
internal class ViewBindingInflater(
    private val activity: AppCompatActivity
) : () -> ViewBinding {

    override fun invoke(): ViewBinding {
        return PinViewBinding.inflate(activity.layoutInflater)
    }
}

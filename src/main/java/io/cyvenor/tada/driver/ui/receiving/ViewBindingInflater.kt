/*
 * Exposes the Receiving view binding as a no-argument function that inflates a new binding from
 * the activity's layout inflater on each call.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.ReceivingBinding

class ViewBindingInflater(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke() = ReceivingBinding.inflate(activity.layoutInflater)
}

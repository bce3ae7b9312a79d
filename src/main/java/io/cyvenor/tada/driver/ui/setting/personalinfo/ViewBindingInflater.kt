/*
 * Inflates ProfileBinding with the activity's layout inflater and returns it as a plain
 * ViewBinding; each call creates a new binding.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.ProfileBinding

class ViewBindingInflater(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding =
        ProfileBinding.inflate(activity.layoutInflater)
}

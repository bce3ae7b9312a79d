/*
 * Inflates a fresh MainDrawerBinding from the activity's layout inflater on each call and returns
 * it as a plain ViewBinding.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.MainDrawerBinding

class LayoutBindingProvider(private val activity: AppCompatActivity) :
    () -> ViewBinding {
    override fun invoke(): ViewBinding = MainDrawerBinding.inflate(activity.layoutInflater)
}

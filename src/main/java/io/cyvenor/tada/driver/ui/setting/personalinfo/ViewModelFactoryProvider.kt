/*
 * Hands out the activity's default ViewModelProvider.Factory on every call, just as
 * DefaultFactoryProvider does.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val owner: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = owner.defaultViewModelProviderFactory
}

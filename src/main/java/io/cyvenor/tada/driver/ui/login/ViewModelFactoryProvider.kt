/*
 * Returns the hosting activity's default ViewModel factory; a call made while the fragment is not
 * attached throws, as requireActivity does.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

/*
 * Returns the host activity's default ViewModel factory on each call. requireActivity throws while
 * the fragment is detached.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

/*
 * Returns the same wrapped Fragment on every call, as a function value.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

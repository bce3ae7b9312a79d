/*
 * Returns the same fragment on every call, for APIs that take an owner-producing function.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.fragment.app.Fragment

class FragmentSelfProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}

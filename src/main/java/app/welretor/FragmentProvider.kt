/*
 * Returns the fragment it was built with, as a no-argument function.
 */
package app.welretor

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}

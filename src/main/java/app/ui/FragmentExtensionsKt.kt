/*
 * Fragment helpers for checking granted permissions, creating a HeaderItem from a binding factory,
 * and running a block only when the host activity is a BaseActivity.
 */
package app.ui

import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseActivity

fun Fragment.hasPermissions(permissions: List<String>): Boolean {
    // With no attached context the loop is skipped and true is returned, the same as for an empty
    // list.
    context?.let { context ->
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
    }
    return true
}

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) = HeaderItem(this, viewBindingFactory)

inline fun Fragment.runOnBaseActivityScope(crossinline block: BaseActivity.() -> Unit) {
    activity?.let {
        if (it is BaseActivity) {
            block(it)
        }
    }
}

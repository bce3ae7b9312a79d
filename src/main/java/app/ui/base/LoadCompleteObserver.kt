package app.ui.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus

class LoadCompleteObserver<T>(
    private val withProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val handler: DrawerHandler
) : Observer<T> {
    override fun onChanged(t: T) {
        t?.let {
            if (withProgress && it is Resource<*>) {
                val act = when {
                    owner is BaseActivity -> owner
                    owner is Fragment && owner.activity is BaseActivity -> owner.activity as BaseActivity
                    else -> null
                }

                act?.apply {
                    when (it.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            hideProgress()
                            views.forEach { v -> v.isEnabled = true }
                        }
                        ResourceStatus.LOADING -> {
                            showProgress()
                            views.forEach { v -> v.isEnabled = false }
                        }
                    }
                }
            }

            if (it is Resource.ResourceSuccess<*>) {
                handler.updateRatings()
            }
        }
    }
}

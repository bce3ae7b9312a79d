package io.cyvenor.tada.driver.core.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.disposables.Disposable as c_2
import kotlin.NotImplementedError as l_2

/**
 * Register LifecycleObserver.
 * When onDestroy called on Fragment or Activity, dispose all disposable instances.
 *
 * @see [Fragment.getLifecycle]
 */
class AutoDisposable : LifecycleObserver {

    private lateinit var disposables: b_2

    /**
     * Throws unless bindTo has run, because disposables is only created there.
     */
    fun add(disposable: c_2) {
        if (!::disposables.isInitialized) {
            throw l_2("AutoDisposable should be bound to Lifecycle beforehand.")
        }
        disposables.add(disposable)
    }

    /**
     * Calling this again replaces the container, so disposables added before are not cleared by
     * onDestroy.
     */
    fun bindTo(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        disposables = b_2()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.clear()
    }
}

/*
 * Shows the exchangeable coin screen: on creation it inflates its view binding, sets it as the
 * content and shows the action bar. The injector is returned through androidInjector. Callers
 * start the screen through createIntent, which adds no extras.
 */
package io.cyvenor.tada.driver.ui.incentive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.android.DispatchingAndroidInjector
import databinding.ActivityExchangeableMvlCoinBinding
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class ExchangeableMVLCoinActivity : BaseExchangeableMVLCoinActivity(), HasAndroidInjector {

    /**
     * This is built on first access in onCreate on the main thread, so it needs no locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityExchangeableMvlCoinBinding.inflate(layoutInflater) }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
    }

    override fun androidInjector() = androidInjector

    companion object {

        fun createIntent(context: Context) = Intent(context, ExchangeableMVLCoinActivity::class.java)
    }
}

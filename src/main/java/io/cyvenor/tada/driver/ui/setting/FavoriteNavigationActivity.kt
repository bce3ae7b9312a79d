/*
 * Lets the driver choose Google Maps or Waze as the preferred navigation app, kept in
 * PreferenceStore. On creation both options get their icons, and the option matching the saved
 * preference is marked selected. Any other stored value leaves both unselected. Each tap selects
 * that option, clears the other, and writes the choice at once, so there is no separate save step.
 */
package io.cyvenor.tada.driver.ui.setting

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding2.view.clicks
import databinding.FavoriteNavigationBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.type.NavigationType
import javax.inject.Inject
import app.bank.display.PreferenceStore
import app.ui.base.BaseActivity

class FavoriteNavigationActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FavoriteNavigationBinding.inflate(layoutInflater) }

    /**
     * Read during onCreate, so it must already be injected by the time initNavigationSetting runs.
     */
    @Inject
    lateinit var preference: PreferenceStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        showActionBar()
        initNavigationSetting()
        setListener()
    }

    private fun initNavigationSetting() {
        binding.fvNavigationGoogle.setImage(
            ContextCompat.getDrawable(applicationContext, R.drawable.icn_googlemap)
        )
        binding.fvNavigationWaze.setImage(
            ContextCompat.getDrawable(applicationContext, R.drawable.icn_waze)
        )

        when (preference.favoriteNavigation) {
            NavigationType.GOOGLE -> {
                binding.fvNavigationGoogle.setSelect(true)
            }

            NavigationType.WAZE -> {
                binding.fvNavigationWaze.setSelect(true)
            }

            else -> {}
        }
    }

    private fun setListener() {
        // The two handlers mirror each other, so after any tap exactly one option is selected and
        // it matches the stored preference.
        binding.fvNavigationGoogle.clicks().subscribe {
            binding.fvNavigationGoogle.setSelect(true)
            binding.fvNavigationWaze.setSelect(false)
            preference.favoriteNavigation = NavigationType.GOOGLE
        }

        binding.fvNavigationWaze.clicks().subscribe {
            binding.fvNavigationGoogle.setSelect(false)
            binding.fvNavigationWaze.setSelect(true)
            preference.favoriteNavigation = NavigationType.WAZE
        }
    }
}

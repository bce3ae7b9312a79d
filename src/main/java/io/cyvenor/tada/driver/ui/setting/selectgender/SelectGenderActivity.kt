/*
 * Shows a two-option gender picker, preselected from the gender passed in the launching intent. On
 * confirm, it either closes or asks the view model to save the code "f" or "m". While started, it
 * collects the view model's result flow: success closes the screen, an error shows its message as
 * a toast, and loading changes nothing.
 */
package io.cyvenor.tada.driver.ui.setting.selectgender

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.showToast
import app.driver.api.Resource
import app.ui.binding.GenderSelectBinding
import app.ui.setOnSafeClickListener
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SelectGenderActivity : SelectGenderActivityBase() {

    private val viewModel: SelectGenderViewModel by viewModels()

    /**
     * Read once, on first access; null when the launcher passed no gender, which leaves every
     * radio button unchecked.
     */
    private val initialGender by lazy {
        readGenderExtra()
    }

    /**
     * Created without locking, so it must only be read on the main thread, as onCreate and the
     * click handler do.
     */
    private val binding: GenderSelectBinding by lazy(LazyThreadSafetyMode.NONE) {
        GenderSelectBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        showActionBar()

        restoreSelectedGender()
        setupConfirmButton()
        observeViewModel()
    }

    private fun readGenderExtra() =
        intent.getStringExtra(EXTRA_GENDER)

    private fun setupConfirmButton() {
        binding.buttonConfirm.setOnSafeClickListener {
            // For example, a checked female button gives "f", and nothing checked gives null.
            val newGender = when (binding.radioGroupGender.checkedRadioButtonId) {
                R.id.radio_button_female -> "f"
                R.id.radio_button_male -> "m"
                else -> null
            }
            when {
                // An unchanged choice closes without a request, e.g. "m" passed in with male still
                // checked, or null passed in with nothing checked.
                newGender == initialGender -> finish()
                // The screen stays open until the result flow reports success.
                newGender != null -> viewModel.updateGender(newGender)
                else -> finish()
            }
        }
    }

    private fun restoreSelectedGender() {
        // Any stored value other than "f" selects the male option
        val id = when (initialGender) {
            null -> return
            "f" -> R.id.radio_button_female
            else -> R.id.radio_button_male
        }
        binding.radioGroupGender.check(id)
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }

        // Collection stops below STARTED and restarts later; the flow keeps no replay, so a result
        // emitted while stopped is lost.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectGenderResult.collectLatest {
                    when (it) {
                        is Resource.ResourceSuccess -> finish()
                        is Resource.ResourceError ->
                            showToast(it.errorModel?.message)
                        Resource.ResourceLoading -> Unit
                    }
                }
            }

        }
    }

    companion object {

        private const val EXTRA_GENDER = "EXTRA_GENDER"

        fun createIntent(context: Context, gender: String? = null): Intent {
            val intent = Intent(context, SelectGenderActivity::class.java)
            intent.putExtra(EXTRA_GENDER, gender)
            return intent
        }
    }
}

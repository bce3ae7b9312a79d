/*
 * Shows the delivery support contacts (up to two hotline numbers, email, office address and
 * support hours) from a view model's StateFlow. onCreate inflates the binding, wires both hotline
 * buttons, then starts collecting the flow. Each emission redraws every field through
 * showDeliverySupport. Tapping a hotline button passes the text that call last wrote on it to
 * callPhone.
 */
package io.cyvenor.tada.driver.ui.delivery.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.binding.SupportContactBinding
import io.cyvenor.tada.driver.core.common.AutoDisposable
import io.cyvenor.tada.driver.ui.component.MenuButton
import support.DeliverySupportInfo
import kotlinx.coroutines.launch

class DeliverySupportActivity : DeliverySupportBaseActivity() {

    /**
     * Created on first use without locking, which holds because every access comes from activity
     * callbacks on the main thread.
     */
    private val binding: SupportContactBinding by lazy(LazyThreadSafetyMode.NONE) {
        SupportContactBinding.inflate(layoutInflater)
    }

    private val lifecycleObserver = AutoDisposable()

    private val viewModel: DeliverySupportViewModel by viewModels()

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, DeliverySupportActivity::class.java)
    }

    private fun dialButton(button: MenuButton, view: View) {
        // The number is read back from the button label, so it is whatever showDeliverySupport
        // last set.
        val contactNumber = button.text.toString()
        callPhone(contactNumber)
    }

    private fun observeViewModels() {
        // Runs in lifecycleScope, so it keeps collecting until the activity is destroyed, not just
        // while visible.
        lifecycleScope.launch {
            viewModel.deliverySupportInfo.collect {
                showDeliverySupport(it)
            }
        }
    }

    fun showDeliverySupport(model: DeliverySupportInfo) {
        val phones = model.phones
        // A hotline row is shown only when a phone exists at its index: ["A"] shows the first row
        // as "A" and hides the second, an empty list hides both, and numbers past the second are
        // ignored.
        val firstPhone = phones.firstOrNull()
        firstPhone?.let {
            binding.hotLineFirstGroup.show()
            binding.hotLineFirstButton.text = it
        } ?: binding.hotLineFirstGroup.hide()

        val secondPhone = phones.getOrNull(1)
        secondPhone?.let {
            binding.hotLineSecondGroup.show()
            binding.hotLineSecondButton.text = it
        } ?: binding.hotLineSecondGroup.hide()

        // These fields are overwritten on every emission, including the empty initial model.
        binding.emailButton.text = model.email
        binding.addressText.text = model.officeAddress
        binding.supportHourText.text = model.descSupportHours
    }

    private fun setupHotLineButtons() {
        arrayOf(
            binding.hotLineFirstButton,
            binding.hotLineSecondButton
        ).forEach { button ->
            button.setOnSafeClickListener { dialButton(button, it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        lifecycleObserver.bindTo(lifecycle)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        setupHotLineButtons()
        observeViewModels()
    }
}

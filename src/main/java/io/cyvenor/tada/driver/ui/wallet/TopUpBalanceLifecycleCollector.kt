/*
 * Renders top-up balance states only while the owner is at least in the given state, resuming
 * collection on each return.
 */
package io.cyvenor.tada.driver.ui.wallet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun TopUpBalanceLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: WalletActivity
): Unit = owner.lifecycle.repeatOnLifecycle(state) { TopUpBalanceCollector(activity) }

/*
 * Routes splashInitDataState to one SplashInitStateHandler; collectLatest drops work for an older
 * state when a newer one arrives.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SplashInitCollect(activity: ReceivingActivity) =
    SplashInitStateHandler(activity).let { handler -> activity.splashViewModel.splashInitDataState.collectLatest { handler.handle(it) } }

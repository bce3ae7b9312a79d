package io.cyvenor.tada.driver.ui

import androidx.compose.runtime.Composable
import theme.NavigationBarSpacer

// Splash screen content that only reserves space for the navigation bar.
internal val navigationBarSpacerContent: @Composable () -> Unit = {
    NavigationBarSpacer()
}

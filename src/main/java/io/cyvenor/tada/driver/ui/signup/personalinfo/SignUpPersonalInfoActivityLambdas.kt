/*
 * `lambda-2` wraps the personal-info screen from `lambda-1` in TadaDriverTheme, so the screen is
 * drawn inside that theme.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import androidx.compose.runtime.Composable
import theme.TadaDriverTheme

internal object SignUpPersonalInfoActivityLambdas {
    val `lambda-1`: @Composable () -> Unit = { SignUpPersonalInfoScreen() }
    val `lambda-2`: @Composable () -> Unit = { TadaDriverTheme { `lambda-1`() } }
}

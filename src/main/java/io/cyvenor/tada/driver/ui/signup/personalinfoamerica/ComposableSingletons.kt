/*
 * Holds two fixed composable lambdas that draw the USA personal-info sign-up screen, one bare and
 * one themed.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfoamerica

import androidx.compose.runtime.Composable
import theme.TadaDriverTheme

internal object ComposableSingletons {
  val screenLambda: @Composable() () -> Unit = @Composable {
     SignUpPersonalInfoUSAScreen()
  }
  /**
   * Wraps the screen in TadaDriverTheme so it picks up the app's theme.
   */
  val themedScreenLambda: @Composable() () -> Unit = @Composable {
     TadaDriverTheme {
        SignUpPersonalInfoUSAScreen()
     }
  }
}

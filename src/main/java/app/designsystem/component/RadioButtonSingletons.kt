/*
 * Holds one composable lambda, reused by every radio button, that maps an active flag to the on or
 * off radio icon, so recompositions receive the same instance.
 */
package app.designsystem.component

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object RadioButtonSingletons {
    val radioIconLambda = @Composable { isActive: Boolean ->
        if (isActive) {
            Image(
                painter = painterResource(id = R.drawable.icon_radio_button_on),
                contentDescription = "Radio Icon"
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.icon_radio_button_off),
                contentDescription = "Radio Icon"
            )

        }
    }
}

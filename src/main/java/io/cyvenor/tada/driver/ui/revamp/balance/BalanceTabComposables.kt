/*
 * Holds two composable lambdas for the balance tab: a back-arrow icon and a gray divider. The
 * object is private, so only code in this file can reach them.
 */
package io.cyvenor.tada.driver.ui.revamp.balance

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

private object BalanceTabComposables {

    /**
     * Kept as a value rather than a function so it can be passed as a slot as-is; the icon gets 8
     * dp of padding on every side.
     */
    val backButtonLambda: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.padding(8.dp),
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = "Back Button"
        )
    }

    /**
     * A 3 dp line in the palette's gray300 colour.
     */
    val dividerLambda: @Composable () -> Unit = {
        HorizontalDivider(
            thickness = 3.dp,
            color = ColorPalette.gray300
        )
    }
}

/*
 * Two fixed composable slot contents. `lambda-1` emits nothing, so any slot given it stays blank,
 * while `lambda-2` draws the toolbar icon from a drawable resource.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.cyvenor.tada.driver.R

internal object SignUpPersonalInfoScreenLambdas {
    val `lambda-1`: @Composable () -> Unit = {}
    val `lambda-2`: @Composable () -> Unit = { Icon(painter = painterResource(id = R.drawable.ic_used_toolbar_icon), contentDescription = "Toolbar") }
}

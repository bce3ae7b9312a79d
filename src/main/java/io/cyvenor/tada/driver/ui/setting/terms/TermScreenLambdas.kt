/*
 * Holds composable lambdas as values on a single object for the terms screen: a top bar, an empty
 * slot that draws nothing, and a back-arrow toolbar icon.
 */
package io.cyvenor.tada.driver.ui.setting.terms

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.cyvenor.tada.driver.R

object TermScreenLambdas {
    val topBarLambda: @Composable () -> Unit = {
        TopAppBar()
    }

    val emptyContentLambda: @Composable () -> Unit = {
        // No Operation
    }

    val toolbarIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = R.drawable.ic_arrow_back_black_24dp
            ),
            contentDescription = "Toolbar"
        )
    }

}

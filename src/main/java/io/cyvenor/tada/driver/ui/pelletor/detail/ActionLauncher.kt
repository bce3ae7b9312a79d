/*
 * Starts the daily health declaration through healthDeclarationLauncher, passing onNext inside the
 * contract's Params.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import io.cyvenor.tada.driver.ui.dailyhealthdeclaration.DailyHealthDeclarationContract

internal fun PelleTorDetailActivity.actionLauncher(onNext: () -> Unit) {
    healthDeclarationLauncher.launch(
        DailyHealthDeclarationContract.Params(
            onNext = onNext
        )
    )
}

/*
 * Exposes the car search state's result view state directly on CarModelUiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import app.search.SearchViewState

val CarModelUiState.resultViewState: SearchViewState
    get() {
        return carSearchState.resultViewState
    }

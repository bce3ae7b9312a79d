/*
 * Exposes CarModelUiState's title text under the name of its title view.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

val CarModelUiState.titleTV: String
    get() {
        return titleText
    }

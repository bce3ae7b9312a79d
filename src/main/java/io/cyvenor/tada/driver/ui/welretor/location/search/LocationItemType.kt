/*
 * Three marker objects tell a location list row which kind of entry it shows.
 */
package io.cyvenor.tada.driver.ui.welretor.location.search

sealed interface LocationItemType {
    object SavedLocation : LocationItemType
    object RecentLocation : LocationItemType
    object CurrentLocation : LocationItemType
}

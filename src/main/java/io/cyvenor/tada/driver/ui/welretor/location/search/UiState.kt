/*
 * Search screen state: the query text plus favourite, recent and result lists, all empty by
 * default.
 */
package io.cyvenor.tada.driver.ui.welretor.location.search

data class UiState(
    val searchText: String = "",
    val favoriteList: List<LocationItemModel> = emptyList(),
    val recentList: List<LocationItemModel> = emptyList(),
    val searchResultList: List<LocationItemModel> = emptyList(),
)

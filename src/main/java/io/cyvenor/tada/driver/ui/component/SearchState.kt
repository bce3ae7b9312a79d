/*
 * Models a search field as either idle or typing a given query.
 */
package io.cyvenor.tada.driver.ui.component

sealed interface SearchState {
  object Idle : SearchState
  data class Typing(val query: String) : SearchState
}

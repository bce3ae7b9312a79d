/*
 * Models the search screen's states as a closed hierarchy: Idle, Focused, Typing and NoResult.
 * Every state exposes the same three nullable slots: a cant-find callback, an item-selection
 * callback, and a param holding the query with its results. A renderer can therefore read them
 * without checking the concrete type. The shared base sets each slot to null, and each data class
 * overrides only the slots it fills.
 */
package app.search

import androidx.compose.ui.text.AnnotatedString

sealed interface SearchViewState {
    val onCantFindClick: (() -> Unit)?
    val onItemSelected: ((CarInfoItem) -> Unit)?
    val param: Param?

    // States that don't override a property leave it null.
    sealed class SearchViewStateBase : SearchViewState {
        override val onCantFindClick: (() -> Unit)? = null
        override val onItemSelected: ((CarInfoItem) -> Unit)? = null
        override val param: Param? = null
    }

    object Idle : SearchViewStateBase()
    data class Focused(
        override val onCantFindClick: (() -> Unit)? = null
    ) : SearchViewStateBase()

    data class Typing(
        override val param: Param? = null,
        override val onCantFindClick: (() -> Unit)? = null,
        override val onItemSelected: ((CarInfoItem) -> Unit)? = null
    ) : SearchViewStateBase()

    data class NoResult(
        override val onCantFindClick: (() -> Unit)? = null,
        override val param: Param? = null,
        val alreadySelectedOther: Boolean = false
    ) : SearchViewStateBase()

    data class Param(
        val searchQuery: String,
        val searchResults: List<CarInfoItem>
    )

    data class CarInfoItem(
        val id: Int,
        val content: AnnotatedString,
        val carMaker: String,
        val carModel: String,
        val engineType: String,
        val seatCapacity: Int?,
        val selectableClasses: List<String> = emptyList(),
        val year: Int = -1
    ) {
        companion object {
            /**
             * OTHER is a fixed entry with id 0, empty text fields, null seat capacity and year -1,
             * the same value the year default uses.
             */
            val OTHER = CarInfoItem(
                id = 0,
                AnnotatedString(""),
                "",
                "",
                "",
                null,
                emptyList(),
                -1
            )
        }
    }
}

/*
 * Holds the picker's item list and container type and turns UI events into state changes, a
 * persisted favorite and one-shot effects. OnInit builds the items from the stored favorite, the
 * installed apps sent by the host and the stored region. OnItemSelected either records an
 * installed app as the favorite or asks for the Play Store. Back and close both emit Finish.
 * OnInit must come first, because selection reads the container type that OnInit sets.
 */
package io.cyvenor.tada.driver.ui.gps

import app.bank.display.PreferenceStore
import app.mvi.BaseMviViewModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.type.NavigationType

class FavoriteNavigationViewModel(
    private val preference:PreferenceStore
) : BaseMviViewModel<State, NavigationEvent, NavigationEffect>(NavigationEvent::class) {

    /**
     * Starts with no items; the real list and container type arrive only with OnInit.
     */
    override fun initializeState() = State(false, State.ContainerType.ScreenContainer, emptyList())

    override fun handleActions(action: NavigationEvent) {
        when (action) {

            is NavigationEvent.OnInit -> {
                val favoriteNavigation = preference.favoriteNavigation
                // Inside updateState the receiver is the current State; the view model is passed
                // so the helper can read the stored region.
                updateState { selectNavigationType(action, favoriteNavigation, this@FavoriteNavigationViewModel, this) }
            }

            is NavigationEvent.OnItemSelected -> {
                val type = when(action.item){
                    is State.AppItem.GoogleItem -> { NavigationType.GOOGLE }
                    is State.AppItem.WazeItem -> { NavigationType.WAZE }
                    is State.AppItem.AmapItem -> { NavigationType.AMAP }
                }
                // An uninstalled app changes neither the selection marks nor the stored favorite.
                if(action.item.installed){
                    updateState { updateSelectedFlags(action, this@updateState) }
                    preference.favoriteNavigation = type
                    // Only the bottom sheet is told to open the app; in the screen the choice is
                    // saved and only the marks move.
                    if(state.value.containerType is State.ContainerType.BottomSheetContainer){
                        emitEffect(NavigationEffect.MoveToGpsApp(type))
                    }
                }else{
                    emitEffect(NavigationEffect.MoveToPlayStore(type))
                }
            }

            NavigationEvent.OnBackButtonClicked,
            NavigationEvent.OnCloseButtonClicked -> {
                emitEffect(NavigationEffect.Finish)
            }

        }
    }

    /**
     * Builds the items in the fixed order Waze, Google, Amap, marking the stored favorite as
     * selected and the apps in installedApps as installed. For example, favorite GOOGLE,
     * installedApps [GOOGLE] and a non–Hong Kong region give [WazeItem(false,false),
     * GoogleItem(true,true)]. A null favorite leaves every item unselected. The action must be
     * OnInit, or the cast throws.
     */
    private fun selectNavigationType(action: NavigationEvent, nav: NavigationType?, viewModel:FavoriteNavigationViewModel, state:State) : State {
        action as NavigationEvent.OnInit
        val targetTypes = listOf(NavigationType.WAZE, NavigationType.GOOGLE, NavigationType.AMAP)
        val mappedItems = targetTypes.mapNotNull { type ->
            val isSelected = nav == type
            val isInstalled = action.installedApps.contains(type)

            when (type) {
                NavigationType.WAZE -> State.AppItem.WazeItem(selected = isSelected, installed = isInstalled)
                NavigationType.GOOGLE -> State.AppItem.GoogleItem(selected = isSelected, installed = isInstalled)
                NavigationType.AMAP -> {
                    // Amap is only offered in the Hong Kong region
                    val region = RegionConfiguration.fromCode(viewModel.preference.region)
                    if (region == RegionConfiguration.HONGKONG) {
                        State.AppItem.AmapItem(
                            selected = isSelected,
                            installed = isInstalled
                        )
                    } else {
                        null
                    }
                }
            }
        }
        return state.copy(items = mappedItems, containerType = action.containerType)
    }

    /**
     * Marks as selected only the item of the same kind as the chosen one; for example, choosing
     * Waze over a Google favorite yields Waze true and Google false. If that kind is absent from
     * the list, as with Amap outside Hong Kong, no item is selected. The action must be
     * OnItemSelected.
     */
    private fun updateSelectedFlags(
        action: NavigationEvent,
        state: State
    ) : State {
        action as NavigationEvent.OnItemSelected

        val mappedItems = state.items.map { item ->
            when (item) {
                is State.AppItem.GoogleItem -> {
                    item.copy(selected = action.item is State.AppItem.GoogleItem)
                }
                is State.AppItem.AmapItem -> {
                    item.copy(selected = action.item is State.AppItem.AmapItem)
                }
                is State.AppItem.WazeItem -> {
                    item.copy(selected = action.item is State.AppItem.WazeItem)
                }
            }
        }

        return state.copy(items = mappedItems)
    }

}

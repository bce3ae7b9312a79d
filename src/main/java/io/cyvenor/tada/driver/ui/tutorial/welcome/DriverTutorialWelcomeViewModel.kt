/*
 * Loads or receives one tutorial model, copies its title, description, estimated time and required
 * flag into a StateFlow for the screen, and turns start and skip actions into one-shot events. The
 * model is kept in tutorialModel, which is set either by fetching it by id or by passing it in,
 * and both actions do nothing until it is set. Start emits the stored model; skip first calls the
 * skip use case and emits only when that call succeeds.
 */
package io.cyvenor.tada.driver.ui.tutorial.welcome

import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.models2.BaseViewModel
import io.cyvenor.tada.driver.model.response.TutorialModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tutorial.GetTutorialInfoUseCase
import tutorial.GetTutorialInfoUseCase.Param as GetTutorialInfoParam
import tutorial.SkipTutorialUseCase
import tutorial.SkipTutorialUseCase.Param as SkipTutorialParam

class DriverTutorialWelcomeViewModel(
    private val skipTutorialUseCase: SkipTutorialUseCase,
    private val getDriverTutorialUseCase: GetTutorialInfoUseCase,
) : BaseViewModel() {
    /**
     * Shared by both setters and both actions; while it is null, neither action fires.
     */
    private var tutorialModel: TutorialModel? = null

    /**
     * With no replay, an event emitted while nothing collects is lost.
     */
    private val startTutorialEvents = MutableSharedFlow<TutorialModel>()
    val startTutorial: SharedFlow<TutorialModel> = startTutorialEvents.asSharedFlow()

    private val skipTutorialEvents = MutableSharedFlow<Unit>()
    val skipTutorial: SharedFlow<Unit> = skipTutorialEvents.asSharedFlow()

    private val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    fun getTutorialModel(id: String?) {
        // A null id is ignored.
        if (id == null) return

        launchOnLoading(viewModelScope) {
            // The id must be a decimal Int string such as "42", or toInt throws; only a success
            // result updates the model and the state.
            when (val result = getDriverTutorialUseCase(GetTutorialInfoParam(id.toInt()))) {
                is Resource.ResourceSuccess -> {
                    val model = result.dataModel
                    tutorialModel = model
                    mutableUiState.update {
                        it.copy(
                            title = model.title,
                            desc = model.description,
                            estimatedTime = model.estimatedTime,
                            isRequiredTutorial = model.required
                        )
                    }
                }
                else -> {}
            }
        }
    }

    fun setTutorialModel(model: TutorialModel?) {
        if (model == null) return

        // Stored synchronously, so a startTutorial or skipTutorial call made right after this
        // already sees it.
        tutorialModel = model
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(
                    title = model.title,
                    desc = model.description,
                    estimatedTime = model.estimatedTime,
                    isRequiredTutorial = model.required
                )
            }
        }
    }

    fun skipTutorial() {
        tutorialModel?.let { model ->
            val id = model.id
            launchOnLoading(viewModelScope) {
                // Any non-success result emits nothing, so the screen stays where it is.
                when (skipTutorialUseCase(SkipTutorialParam(id)) ) {
                    is Resource.ResourceSuccess -> {
                        skipTutorialEvents.emit(Unit)
                    }
                    else -> {}
                }
            }
        }
    }

    fun startTutorial() {
        tutorialModel?.let { model ->
            viewModelScope.launch {
                // Emits the model captured when startTutorial was called.
                startTutorialEvents.emit(model)
            }
        }
    }
}

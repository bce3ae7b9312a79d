/*
 * Keeps state for the tutorial question step in two state flows: whether the next button is
 * enabled, and the latest submit response. submitTutorial turns a TutorialModel into a request by
 * collecting, for each question, the ids of selections marked as checked. It then calls the submit
 * use case inside launchOnLoading. Only a successful, non-null result is emitted; any other result
 * leaves the response flow unchanged.
 */
package io.cyvenor.tada.driver.ui.tutorial.question

import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.models2.BaseViewModel
import io.cyvenor.tada.driver.model.response.SolutionsModel
import io.cyvenor.tada.driver.model.response.TutorialModel
import io.cyvenor.tada.driver.model.response.TutorialSubmitParam
import io.cyvenor.tada.driver.model.response.TutorialSubmitResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tutorial.SubmitTutorialUseCase

class DriverTutorialQuestionViewModel(
    private val submitTutorialUseCase: SubmitTutorialUseCase
): BaseViewModel() {

    private val mutableNextButtonEnabled = MutableStateFlow(false)
    val nextButtonEnabledState = mutableNextButtonEnabled.asStateFlow()

    /**
     * Starts at null, meaning no submit has succeeded yet.
     */
    private val mutableSubmitTutorialResponse = MutableStateFlow<TutorialSubmitResponse?>(null)
    val submitTutorial = mutableSubmitTutorialResponse.asStateFlow()

    fun setNextButtonEnabled(enabled: Boolean) {
        viewModelScope.launch {
            mutableNextButtonEnabled.emit(enabled)
        }
    }

    fun submitTutorial(tutorialModel: TutorialModel) {
        launchOnLoading(viewModelScope) {
            val id = tutorialModel.id
            // A null questions list gives null solutions, and a question with null selections
            // gives null ids rather than an empty list. For example, selections 3 and 5 with only
            // 5 checked give SolutionsModel(question.id, [5]).
            val solutions = tutorialModel.questions?.map { question ->
                val selectedSelections = question.selections
                    ?.filter { it.isCheck }
                    ?.map { it.id }

                SolutionsModel(question.id, selectedSelections)
            }

            val request = TutorialSubmitParam(solutions)

            when (val result = submitTutorialUseCase(SubmitTutorialUseCase.Param(id, request))) {
                is Resource.ResourceSuccess -> {
                    val response = result.dataModel as TutorialSubmitResponse?
                    response?.let {
                        // A StateFlow skips a value equal to its current one, so an identical
                        // response from a repeated submit does not reach collectors again.
                        mutableSubmitTutorialResponse.emit(it)
                    }
                }
                else -> {}
            }
        }
    }
}

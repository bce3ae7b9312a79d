/*
 * Shows the monthly CPF earnings screen from a view model supplied by Hilt and turns the view
 * model's one-off effects into navigation. When `time` changes, the screen sends that time to the
 * view model as the minimum date. State and effects are collected only while the lifecycle is
 * active, and user actions go back through the view model's `actions` handler. The date filter
 * sheet is not drawn here; it is handed to `rootActions` as a composable lambda.
 */
package app.cpf.netearning

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import balance.mycpf.component.MonthlyDateFilterBottomModal
import app.cpf.netearning.MonthlyEarningsAction.OnApplyFilter
import app.cpf.netearning.MonthlyEarningsAction.OnCloseMonthlyDateFilterBottomModal
import app.cpf.netearning.MonthlyEarningsAction.OnSetCpfMonthlyInfoMinDate
import app.cpf.netearning.MonthlyEarningsNavigation.ShowMonthlyDateFilterBottomModal
import app.extension.getAppLocale
import app.models.AppLocale
import app.mvi.ActionHandler
import app.mvi.collectAsEffectWithLifecycle
import io.cyvenor.tada.driver.ui.faqscreen.FaqActivity
import io.cyvenor.tada.driver.ui.history.ExportEarningActivity
import io.cyvenor.tada.driver.ui.revamp.balance.detail.BalanceDetailActivity
import org.joda.time.DateTime

@Composable
fun MyCPFScreen(
    time: DateTime,
    viewModel: MyCPFViewModel = hiltViewModel(),
    rootActions: ActionHandler
) {
    val context = LocalContext.current
    val state = viewModel.state.collectAsStateWithLifecycle()
    val effectFlow = viewModel.effect
    val actions = viewModel.actions
    val appLocale = getAppLocale()
    // The same resolved locale formats dates in both the filter sheet and the content.
    val locale = AppLocale.fromLocale(appLocale).locale

    // Keyed on `time`, so the minimum date is sent once per distinct value and not again on each
    // recomposition.
    LaunchedEffect(key1 = time) {
        actions(OnSetCpfMonthlyInfoMinDate(minDate = time))
    }

    effectFlow.collectAsEffectWithLifecycle {
        when (it) {
            is ShowMonthlyDateFilterBottomModal -> {
                // The sheet state is fixed when the effect arrives, but visibility is read from
                // `state.value` inside the lambda, so it follows later state changes.
                val monthlyDateFilterBottomModalState = it.monthlyDateFilterBottomModalState
                rootActions(
                    ShowMonthlyDateFilterSheet(
                        {
                            MonthlyDateFilterBottomModal(
                                state.value.showMonthlyDateFilterBottomModal,
                                locale,
                                monthlyDateFilterBottomModalState,
                                {
                                    // Applying or closing only sends an action; closing the sheet
                                    // itself depends on the view model updating
                                    // `showMonthlyDateFilterBottomModal`.
                                    actions(OnApplyFilter(it))
                                },
                                {
                                    actions(OnCloseMonthlyDateFilterBottomModal)
                                },
                                viewModel.dateTimeLocalizeFormatter
                            )
                        }
                    )
                )
            }
            is ToCpfFaqScreen -> {
                // Each navigation effect opens a separate activity from the composition's context,
                // passing only fields carried by the effect.
                context.startActivity(
                    FaqActivity.createIntent(
                        context,
                        it.cpfFaqType
                    )
                )
            }

            is ToExportEarningsActivity -> {
                context.startActivity(
                    ExportEarningActivity.createIntent(
                        context,
                        it.applyDate,
                        it.lastFinalizedMonth
                    )
                )
            }
            is ToBalanceDetailActivity -> {
                context.startActivity(
                    BalanceDetailActivity.createIntent(
                        context,
                        it.transactionId
                    )
                )
            }
        }
    }
    // Reading `state.value` here makes this composable recompose on every state emission.
    val monthlyEarningsState = state.value

    MyCPFContent(
        isLoading = monthlyEarningsState.loading,
        locale = locale,
        datePickerState = monthlyEarningsState.datePickerState,
        screenDateType = monthlyEarningsState.screenDateType,
        optInStatusItemState = monthlyEarningsState.optInStatusItemState,
        cpfContributionState = monthlyEarningsState.cpfContributionState,
        netEarningContentState = monthlyEarningsState.netEarningContentState,
        actions = actions,
        dateTimeLocalizeFormatter = viewModel.dateTimeLocalizeFormatter
    )
}

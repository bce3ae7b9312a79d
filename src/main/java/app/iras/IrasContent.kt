/*
 * Renders the IRAS wallet section by picking one layout from an IrasState, and offers a preview
 * that stacks two blackout-period states in a column. The blackout flag is checked first and
 * overrides the opt-in state; otherwise the opt-in state picks the layout. Click callbacks reach
 * only the idle and opt-in layouts.
 */
package app.iras

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.wallet.IrasOptInState
import io.cyvenor.tada.driver.ui.wallet.IrasState

@Composable
fun IrasBalackPeriodPreview() {

    // Both blackout variants appear together, spaced 20 dp apart.
    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        IrasContent(
            IrasState(
                isBlackOutPeriod = true,
                irasOptInState = IrasOptInState.OptIn,
                region = RegionConfiguration.SINGAPORE
            ),
            {},
            {}
        )
        IrasContent(
            IrasState(
                isBlackOutPeriod = true,
                irasOptInState = IrasOptInState.YearSelected("2024"),
                region = RegionConfiguration.SINGAPORE
            ),
            {},
            {}
        )

    }
}

@Composable
fun IrasContent(
    irasState: IrasState,
    onTooltipButtonClick: () -> Unit,
    onStartPrefillingClick: () -> Unit
) {
    // Because this flag wins, the preview's YearSelected("2024") state still shows the blackout
    // layout, not the opt-out layout.
    if (irasState.isBlackOutPeriod) {
        IrasBlackPeriodLayout(irasState)
    } else {
        when (irasState.irasOptInState) {
            // None draws nothing at all.
            IrasOptInState.None -> {}

            IrasOptInState.Idle -> {
                IrasIdleLayout(irasState, onTooltipButtonClick, onStartPrefillingClick)
            }

            IrasOptInState.OptIn -> {
                IrasOptInLayout(onTooltipButtonClick, onTooltipButtonClick)
            }

            is IrasOptInState.YearSelected -> {
                // Only the selected year string, such as "2024", reaches the opt-out layout.
                IrasOptOutLayout((irasState.irasOptInState as IrasOptInState.YearSelected).year)
            }
        }
    }
}

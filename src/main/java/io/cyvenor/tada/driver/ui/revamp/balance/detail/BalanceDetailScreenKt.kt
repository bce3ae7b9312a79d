/*
 * Hosts the balance detail screen: it reads the app locale and the view model's state, sends one
 * init event with the item, mission id, transaction id and locale, and turns one-off effects into
 * activity actions (finishing, copying with a toast, opening job history detail).
 * BalanceDetailContent renders the state and sends user input back through the same actions
 * function.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bank.display.showToast
import app.extension.getAppLocale
import app.mvi.collectAsEffectWithLifecycle
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.BalanceItemModel
import io.cyvenor.tada.driver.ui.history.HistoryDetailActivity
import java.util.Locale

@Composable
fun BalanceDetailScreen(
    viewModel: BalanceDetailViewModel = hiltViewModel(),
    model: BalanceItemModel?,
    missionId: String?,
    transactionId: String?,
) {
    val context: Context = LocalContext.current
    // Null when the context is not a BalanceDetailActivity; then Finish, the toast and history
    // navigation do nothing, though the clipboard copy still happens.
    val activity = context as? BalanceDetailActivity
    val locale: Locale = getAppLocale()

    val detailState by viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val actions = viewModel.actions

    // Keyed on model only, so a changed missionId or transactionId alone does not resend OnInit.
    LaunchedEffect(model) {
        actions(BalanceDetailEvent.OnInit(model, missionId, transactionId, locale))
    }

    effect.collectAsEffectWithLifecycle { effect ->
        when (effect) {
            BalanceDetailEffect.Finish -> activity?.finish()
            is BalanceDetailEffect.CopyToClipboard -> {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Text", effect.text)
                clipboard.setPrimaryClip(clip)
                activity?.showToast(context.getString(R.string.appString_copy_to_clipboard))
            }

            is BalanceDetailEffect.GoToJobHistoryDetail -> {
                activity?.startActivity(HistoryDetailActivity.createIntent(activity, effect.rideModel))
            }
        }
    }

    BalanceDetailContent(
        model = detailState,
        onAction = actions,
    )
}

/*
 * Builds launch intents for a balance detail screen and, on creation, reads those extras back to
 * render the Compose screen inside the app theme. Each builder sets a different subset of extras,
 * and the screen gets null for any extra that was not set.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import io.cyvenor.tada.driver.model.BalanceItemModel
import theme.TadaDriverTheme

class BalanceDetailActivity : BalanceDetailActivityBase() {

    companion object {
        /**
         * Serves as the prefix of every extra key below, so these keys stay distinct from other
         * extras in the intent.
         */
        const val TAG = "_BalanceDetailActivity"
        private const val EXTRA_MISSION_ID = "$TAG/EXTRA_MISSION_ID"
        private const val EXTRA_TRANSACTION_ID = "$TAG/EXTRA_TRANSACTION_ID"
        private const val BALANCE_ITEM = "$TAG/BALANCE_ITEM"

        fun createIntent(context: Context, missionId: String, transactionId: String): Intent {
            return Intent(context, BalanceDetailActivity::class.java).also {
                it.putExtra(EXTRA_MISSION_ID, missionId)
                it.putExtra(EXTRA_TRANSACTION_ID, transactionId)
            }
        }

        /**
         * The item travels as a parcelable extra and is read back with getParcelableExtra, so here
         * both ids reach the screen as null.
         */
        fun createIntent(context: Context, balanceItem: BalanceItemModel): Intent {
            return Intent(context, BalanceDetailActivity::class.java).also {
                it.putExtra(BALANCE_ITEM, balanceItem)
            }
        }

        /**
         * With only a transaction id set, the screen receives a null model and a null mission id.
         */
        fun createIntent(context: Context, transactionId: String): Intent {
            return Intent(context, BalanceDetailActivity::class.java).also {
                it.putExtra(EXTRA_TRANSACTION_ID, transactionId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TadaDriverTheme {
                BalanceDetailScreen(
                    model = intent.getParcelableExtra<BalanceItemModel>(BALANCE_ITEM),
                    missionId = intent.getStringExtra(EXTRA_MISSION_ID),
                    transactionId = intent.getStringExtra(EXTRA_TRANSACTION_ID)
                )
            }
        }
    }
}

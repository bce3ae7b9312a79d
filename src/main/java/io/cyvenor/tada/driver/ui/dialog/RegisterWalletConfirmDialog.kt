/*
 * Shows a full-width dialog that lists wallet account details as title and content rows, and
 * reports a confirmed account name to a listener. onCreate sizes the window, maps each
 * attribute/value pair in args through WalletAttribute.mappingBankAttributeToViewText into a
 * display pair for the private adapter, then sets up the list and the buttons. The negative button
 * only dismisses. The positive button dismisses, then finds the AccountName entry in the unmapped
 * args list and passes its value to the listener.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AccountInfoDialogBinding
import app.ui.binding.TitleContentBinding2
import app.bank.display.SpacingItemDecoration
import app.util2.dp2px
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.wallet.WalletAttribute

class RegisterWalletConfirmDialog(
    mContext: Context,
    private val args: RegisterWalletConfirmDialogArgs,
    private val listener: RegisterConfirmListener
) : LocaleFontDialog(mContext, R.style.FullscreenDialog) {
    /**
     * Inflated on first access, which is setContentView in onCreate; NONE adds no locking, so that
     * first access must stay on one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { AccountInfoDialogBinding.inflate(layoutInflater) }

    interface RegisterConfirmListener {
        /**
         * accountName is null when args has no AccountName entry.
         */
        fun onRegisterConfirmed(accountName: String?)
    }

    private class AccountInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var items: List<Pair<String, String>> = emptyList()
            set(value) {
                field = value
                // Every assignment rebinds all rows, even when the new list equals the old one.
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = TitleContentBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return AccountInfoViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only creates AccountInfoViewHolder, so the cast below succeeds
            // for every row.
            val item = items[position]
            (holder as? AccountInfoViewHolder)?.bind(item)
        }

        class AccountInfoViewHolder(
            val binding: TitleContentBinding2
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: Pair<String, String>) {
                binding.tvTitle.text = item.first
                binding.tvContent.text = item.second

                // Runs on every bind and reads the application locales each time, so rebound rows
                // use the locale that is current at that moment.
                applyTextAppearance(binding.tvTitle)
                applyTextAppearance(binding.tvContent)
            }
        }
    }

    private val adapter = AccountInfoAdapter()

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // horizontalMargin is a fraction of the screen width: for example, if 15 dp is 45 px
            // on a 1080 px-wide screen, the margin is 45 / 1080 ≈ 0.042.
            horizontalMargin = 15.dp2px(context).toFloat() / context.resources.displayMetrics.widthPixels
        }

        // Row order follows accountInfoList, and the setter notifies the adapter before it is
        // attached in setupRecyclerView.
        adapter.items = args.accountInfoList.map {
            WalletAttribute.mappingBankAttributeToViewText(context, args.region, it)
        }

        setupRecyclerView()
        setupClickListeners()
    }

    private fun setupRecyclerView() {
        binding.rvAccountInfo.adapter = adapter
        // Added on each call; setupRecyclerView runs once per onCreate.
        binding.rvAccountInfo.addItemDecoration(SpacingItemDecoration(14))

        applyLocaleFonts(binding.tvTitle, binding.tvAccountInfo, binding.btnPositive, binding.btnNegative)
    }

    private fun setupClickListeners() {
        binding.btnNegative.setOnSafeClickListener {
            dismiss()
        }

        binding.btnPositive.setOnSafeClickListener {
            // The lookup reads WalletAttribute keys from args, not the mapped display text; if
            // keys repeat, the first match wins.
            dismiss()
            val accountName = args.accountInfoList.firstOrNull {
                it.first == WalletAttribute.AccountName
            }?.second
            listener.onRegisterConfirmed(accountName)
        }
    }
}

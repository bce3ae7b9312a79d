/*
 * Shows cancellation reasons as single-choice radio rows below a header row, and the last row adds
 * a text field for a typed reason. Both row holders share selectedPosition. When a row is checked,
 * it records its position, calls the model's listener and rebinds the previously selected row so
 * that row unchecks. Typed text is written back into the model as it changes. isReasonValid later
 * checks that text against the region's minimum length, stores an error on the model and rebinds
 * the row to show it.
 */
package io.cyvenor.tada.driver.ui.cancellation

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseActivity
import com.prisania.easiway.ewsharedlibrary.Models.Params.CancelReasonType
import app.ui.binding.MessageHeaderBinding
import app.ui.binding.RadioItemBinding2
import app.ui.binding.ReasonItemBinding
import app.ui.hide
import app.ui.show
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.component.BaseViewHolder
import io.cyvenor.tada.driver.ui.component.HeaderListAdapter
import io.cyvenor.tada.driver.ui.component.ListDiffCallback
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import io.reactivex.disposables.Disposable

class CancelOptionAdapter(context: Context, cancelOptions: MutableList<CancelOptionModel> = mutableListOf(), val region: RegionConfiguration?) : HeaderListAdapter<CancelOptionModel, BaseViewHolder>(context, cancelOptions) {

    companion object {
        const val NO_SELECT = -1
        /**
         * String form of the OTHERS enum value, compared against each model's type string.
         */
        private val othersReasonType = CancelReasonType.OTHERS.value.toString()
    }

    /**
     * Adapter position of the checked row, shared by both holder types. It stays NO_SELECT until
     * the user picks a row, so the first selection has no earlier row to rebind.
     */
    private var selectedPosition = NO_SELECT

    private fun isContentBlank(target: CancelOptionModel) : Boolean {
        return target.reasonContent.isNullOrBlank()
    }

    private fun isReasonTooShort(target: CancelOptionModel) : Boolean {
        // Uses a minimum of 1 when no region is set. With a minimum of 10, a typed reason of
        // "late" (4 characters) counts as too short.
        return  (target.reasonContent.length < (region?.cancelReasonMinLength ?: 1))
    }

    override fun createVH(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Type 2 comes only from getItemViewType for the last position, and every other non-header
        // type gets a plain radio row.
        return when(viewType) {
            // free-text reason row
            2 -> {
                ReasonInputViewHolder(getContext2(), ReasonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                CancelOptionViewHolder(getContext2(), RadioItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    override fun getDiffUtil(oldData: List<CancelOptionModel>, newData: List<CancelOptionModel>): ListDiffCallback<CancelOptionModel> {
        return CancelOptionDiffUtil(oldData, newData)
    }

    override fun getItemViewType(position: Int): Int {
        // the last option takes a typed reason
        if (isLastPosition(position)) {
            return 2
        }
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Type 0 is inflated here as the header, and every other type goes to createVH.
        return when (viewType) {
            // header row
            0 -> {
                HeaderListAdapter.HeaderViewHolder(getContext2(),
                    MessageHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).root
                )


            }
            else -> createVH(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is CancelOptionViewHolder -> {
                // The third argument tells the holder whether this row is the current selection.
                holder.bindDataToView(getItemAt(position), position, selectedPosition == position)
            }
            is ReasonInputViewHolder -> {
                holder.bindDataToView(getItemAt(position), position, selectedPosition == position)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Returns false when no item has the given type and true for any type other than OTHERS. An
     * OTHERS reason must be non-blank and at least the minimum length. When it fails, errorText is
     * set on the model and the row is rebound so its holder shows the error.
     */
    fun isReasonValid(type: String) : Boolean {
        val targetItem = getItems().firstOrNull { it.type == type } ?: return false

        val position = indexOfItem(targetItem)
        if (position == -1) return false

        if (targetItem.type == othersReasonType) {
            if (isContentBlank(targetItem)) {
                targetItem.errorText = getContext2().getString(R.string.reason_input_required_error)
                notifyItemChanged(position)
            }

            else if (isReasonTooShort(targetItem)) {
                targetItem.errorText = getContext2().getString(R.string.reason_input_length_required_error,
                    region?.cancelReasonMinLength.toString())
                // Keeps the rejected text so the rebind can put it back into the field.
                targetItem.errorReasonContent = targetItem.reasonContent
                notifyItemChanged(position)
            }
            else {
                return true
            }

            return false
        }

        return true
    }

    inner class CancelOptionViewHolder (context: Context, private val binding: RadioItemBinding2) : BaseViewHolder(context, binding.root) {
        @SuppressLint("CheckResult")
        fun bindDataToView(data: CancelOptionModel, position: Int, isSelected: Boolean) {
            binding.radioItem.text = data.mainText
            binding.radioItem.isChecked = isSelected
            // The guard ignores unchecks and re-checks of the row that is already selected,
            // including the current state that is emitted on subscribe.
            RxCompoundButton.checkedChanges(binding.radioItem).subscribe { isChecked ->
                if (selectedPosition != position && isChecked) {
                    binding.radioItem.isChecked = true
                    val previousPosition = selectedPosition
                    selectedPosition = position
                    data.listener.invoke(data)

                    if(previousPosition != NO_SELECT) {
                        // Rebinding the old row draws it unchecked, because bindDataToView sets
                        // isChecked from selectedPosition.
                        notifyItemChanged(previousPosition)
                    }
                }
            }
        }
    }

    inner class ReasonInputViewHolder(context: Context, private val binding: ReasonItemBinding) : BaseViewHolder(context, binding.root) {
        private var reasonSubscription: Disposable? = null

        fun bindDataToView(data: CancelOptionModel, position: Int, isSelected: Boolean) {
            // Without this, a recycled holder would keep writing text into the model it was bound
            // to before.
            reasonSubscription?.dispose()
            reasonSubscription = binding.etReason.textChanges().subscribe {
                data.reasonContent = binding.etReason.text
            }

            binding.radioText.text = data.mainText
            binding.radioText.isChecked = isSelected
            if (isSelected) {
                binding.etReason.show()
            } else {
                (getContext() as? BaseActivity)?.hideSoftKeyboard()
                binding.etReason.hide()
            }

            if (data.errorReasonContent.isNullOrBlank().not()) {
                binding.etReason.text = data.errorReasonContent
                // Cleared after use so the rejected text is restored on one rebind only.
                data.errorReasonContent = ""
            }

            // An empty errorText clears any error shown on the field.
            binding.etReason.error = if (TextUtils.isEmpty(data.errorText)) {
                ""
            } else {
                data.errorText
            }

            RxCompoundButton.checkedChanges(binding.radioText).subscribe { isChecked ->
                if (selectedPosition != position && isChecked) {
                    // Selecting this row starts the typed reason from an empty field.
                    binding.etReason.clearText()
                    binding.etReason.show()
                    binding.radioText.isChecked = true
                    val previousPosition = selectedPosition
                    selectedPosition = position
                    data.listener.invoke(data)

                    if(previousPosition != NO_SELECT) {
                        notifyItemChanged(previousPosition)
                    }
                }
            }
        }
    }
}

/*
 * A mission progress view that draws a row of tier markers over a progress bar, with a highlighted
 * line above telling how far away the next target is. setProgress does all the work and rebuilds
 * the tier row on each call. It first picks one of four text cases from the reward type, page type
 * and whether the target was exceeded. It then clears tiersLayout and adds one item per tier,
 * achieved tiers first, and finally picks a bar drawable and sets its percentage. The only state
 * carried between calls lives in the views themselves, such as visibility and translation changed
 * by earlier calls.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.TierItemBinding
import app.ui.binding.TripTierProgressBinding
import app.util2.dp2px
import app.ui.hide
import app.ui.show
import app.ui.toArrayList
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.model.response.DriverMissionInfo
import io.cyvenor.tada.driver.model.response.MissionCriteria
import io.cyvenor.tada.driver.model.response.MissionType
import io.cyvenor.tada.driver.model.response.RewardType
import io.cyvenor.tada.driver.model.response.getReward
import io.cyvenor.tada.driver.ui.ralvavo.MissionTab
import app.di.Styleable

class MissionProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The styled attribute at index 1 (default false) is read once while inflating; when true, the
     * required-trip text is shown and the tier row is lifted by 2 dp, otherwise the text is gone
     * and the row sits at 0.
     */
    private val binding: TripTierProgressBinding = TripTierProgressBinding.inflate(LayoutInflater.from(context), this, true).apply {
        context.obtainStyledAttributes(attrs, Styleable.MissionProgress, defStyleAttr, 0).apply {
            val showTripNumber = getBoolean(1, false)
            requiredTripNumber.visibility = if(showTripNumber) VISIBLE else GONE
            tiersLayout.translationY = if(showTripNumber) (-2).dp2px(context).toFloat() else 0f
            recycle()
        }
    }

    /**
     * With showDetail true, tiers should hold at least numOfTiers entries in tier order, because
     * the text cases index tiers by achievedTier and each tier item takes the head of the target
     * list with first().
     */
    fun setProgress(showDetail: Boolean, model: DriverMissionInfo, tiers: List<MissionCriteria> = emptyList(), priceFormatter: PriceFormatter){
        // Upcoming missions show nothing: the view is hidden and no child is touched.
        if(model.pageType == MissionTab.UPCOMING){
            hide()
            return
        }
        // An exceeded earning guarantee shows the upper pointer and lifts the text by 2 dp; later
        // calls do not revert these changes.
        if(model.rewardType == RewardType.EARNING_GUARANTEE && model.earningIsExceeded && showDetail){
            binding.upperPointer.show()
            binding.requiredTripNumber.translationY = (-2).dp2px(context).toFloat()
        }
        // Tier items are rebuilt from scratch, so repeated calls do not pile up items.
        binding.tiersLayout.removeAllViews()

        // Targets are truncated to whole numbers, so 12.9 becomes "12"; the list is consumed from
        // the front as detailed items are added below.
        val tierStringList = tiers.map { it.targetAmount.toInt().toString() }.toArrayList()
        // A mission counts as ongoing only while tiers remain; once achievedTier reaches
        // numOfTiers it is treated as done, even on the ongoing tab.
        val isOngoing = model.pageType == MissionTab.ONGOING && model.achievedTier < model.numOfTiers
        // Cash case: the text names the amount still missing and the reward of the next tier,
        // which is tiers[achievedTier] because the tier list starts at index 0.
        if(model.rewardType == RewardType.CASH && showDetail && (tiers.isNullOrEmpty().not() && isOngoing)){
            val unit = context.getString(model.missionType.message)
            val display = when(model.missionType){
                MissionType.TOTAL_EARNING ->
                    context.getString(2131887630, priceFormatter.applyPriceFormat(model.nextTargetAmountAsDouble - model.achievedAmountAsDouble, model.currency).toString(), getReward(tiers[model.achievedTier].rewardDescription, tiers[model.achievedTier].rewardAmount, model.currency, priceFormatter))
                else ->
                    context.getString(2131888228, model.nextTargetAmount - model.achievedAmount, unit, getReward(tiers[model.achievedTier].rewardDescription, tiers[model.achievedTier].rewardAmount, model.currency, priceFormatter))
            }
            // example is the remaining-amount string as it appears inside display, and its first
            // position starts the colored span.
            val example = when(model.missionType){
                MissionType.TOTAL_EARNING -> priceFormatter.applyCurrencyFormat(model.nextTargetAmountAsDouble - model.achievedAmountAsDouble, model.currency)
                else -> (model.nextTargetAmount - model.achievedAmount).toString()
            }

            binding.requiredTripNumber.setText(SpannableStringBuilder().apply{
                append(display)
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, 2131100106)),
                    indexOf(example),
                    when(model.missionType){
                        // The span ends after the currency code, searched from the start of
                        // example, or after the unit; with achievedAmount 3, nextTargetAmount 5
                        // and a unit of "trips", it runs from the first "2" to the end of the
                        // first "trips".
                        MissionType.TOTAL_EARNING -> indexOf(model.currency.code, indexOf(example)) + model.currency.code.length
                        else -> indexOf(unit) + unit.length
                    },
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        }else if((model.rewardType == RewardType.EARNING_GUARANTEE || model.rewardType == RewardType.MEMBERSHIP) && showDetail && isOngoing && model.earningIsExceeded.not()) {
            // Guarantee or membership case that is not yet exceeded: the remaining amount is
            // highlighted the same way, but no reward is named.
            val unit = context.getString(model.missionType.message)
            val display =
                when (model.missionType) {
                    MissionType.TOTAL_EARNING -> context.getString(
                        2131887631,
                        priceFormatter.applyCurrencyFormat(
                            model.nextTargetAmountAsDouble - model.achievedAmountAsDouble,
                            model.currency
                        )
                    )
                    else -> context.getString(
                        2131888227,
                        model.nextTargetAmount - model.achievedAmount,
                        unit
                    )
                }
            val example = when(model.missionType){
                MissionType.TOTAL_EARNING -> priceFormatter.applyCurrencyFormat(model.nextTargetAmountAsDouble - model.achievedAmountAsDouble, model.currency)
                else -> (model.nextTargetAmount - model.achievedAmount).toString()
            }
            binding.requiredTripNumber.setText(SpannableStringBuilder().apply{
                append(display)
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, 2131100106)),
                    indexOf(example),
                    when(model.missionType){
                        // Here the currency code is searched from the start of display, not from
                        // example.
                        MissionType.TOTAL_EARNING -> indexOf(model.currency.code) + model.currency.code.length
                        else -> indexOf(unit) + unit.length
                    },
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        }else if(model.rewardType == RewardType.EARNING_GUARANTEE && model.earningIsExceeded){
            // Exceeded guarantee, reached whether or not showDetail is set: a fixed message is
            // shown, colored as a whole rather than by a span.
            binding.requiredTripNumber.setText(context.getString(2131888195))
            binding.requiredTripNumber.setTextColor(ContextCompat.getColor(context, 2131100106))
        } else {
            // When no case applies, the text is hidden and the tier row is moved back to 0,
            // undoing the lift from the styled attribute.
            binding.requiredTripNumber.hide()
            binding.tiersLayout.translationY = 0f
        }

        if(showDetail){
            binding.progressStart.show()
            // The start label always reads 0.
            binding.progressStart.setText("0")
        } else
            binding.progressStart.hide()


        // Achieved tiers are added first, left to right, so the markers line up with the filled
        // part of the bar.
        for(i in 0 until model.achievedTier){
            val tierBind = TierItemBinding.inflate(LayoutInflater.from(context), binding.tiersLayout,false)
            // These are the bar drawable conditions below without the history case, and they
            // switch achieved markers to the alternate icon.
            if((model.rewardType == RewardType.CASH && model.rewardAvailable.not() && model.pageType != MissionTab.ONGOING)
                ||(model.rewardType == RewardType.EARNING_GUARANTEE && model.earningIsExceeded)
                ||(model.eligible.not() && model.pageType != MissionTab.ONGOING)){
                tierBind.tier.setImageResource(2131231478)
            }
            if(showDetail.not()){
                tierBind.pointer.hide()
                tierBind.targetAmount.hide()
            }
            else {
                tierBind.pointer.hide(isOngoing.not() && model.earningIsExceeded.not())
                // Takes the next target and then drops it, so the n-th detailed item shows the
                // n-th tier's target.
                tierBind.targetAmount.text = tierStringList.first()
                tierStringList.removeFirstOrNull()
            }
            tierBind.targetAmount.visibility = if(showDetail) VISIBLE else GONE
            tierBind.root.layoutParams = tierBind.root.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            binding.tiersLayout.addView(tierBind.root)
        }
        // Remaining tiers are added next; with 3 tiers and 1 achieved, this loop adds two items.
        for(i in 0 until (model.numOfTiers-model.achievedTier)){
            val tierBind = TierItemBinding.inflate(LayoutInflater.from(context), binding.tiersLayout,false)
            if(showDetail.not()){
                tierBind.pointer.hide()
            }
            else {
                if(isOngoing.not())
                    tierBind.pointer.hide(model.earningIsExceeded.not())
                else
                    tierBind.pointer.visibility = if(i==0) VISIBLE else INVISIBLE
                tierBind.targetAmount.text = tierStringList.first()
                tierStringList.removeFirstOrNull()
            }
            tierBind.targetAmount.visibility = if(showDetail) VISIBLE else GONE
            // Remaining tiers always use this icon, whatever the reward state.
            tierBind.tier.setImageResource(2131231479)
            tierBind.root.apply{
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            binding.tiersLayout.addView(tierBind.root)
        }

        // Each tier is worth an equal share of 100.
        val tierMax = 100f/model.numOfTiers
        // The alternate bar drawable is used when the cash reward is unavailable outside the
        // ongoing tab, the guarantee was exceeded, a history entry has no reward, or the driver is
        // not eligible outside the ongoing tab.
        if((model.rewardType == RewardType.CASH && model.rewardAvailable.not() && model.pageType != MissionTab.ONGOING)
            ||(model.rewardType == RewardType.EARNING_GUARANTEE && model.earningIsExceeded)
            ||(model.pageType == MissionTab.HISTORY && model.rewardAvailable.not())
            ||(model.eligible.not() && model.pageType != MissionTab.ONGOING))
            binding.progressBar.progressDrawable = ContextCompat.getDrawable(context, 2131232204)
        else
            binding.progressBar.progressDrawable = ContextCompat.getDrawable(context, 2131232203)
        // Progress is the full shares achieved plus the achieved part of the current share: with 4
        // tiers, achievedTier 1 and nextTierProgress 50 it gives 25 + 12.5 = 37.5, which is set as
        // 37.
        binding.progressBar.progress = (tierMax * model.achievedTier + tierMax * (model.nextTierProgress.toFloat()/100)).toInt()
    }
}

/*
 * Builds document-guide views by filling caller-supplied LinearLayouts with title text, bulleted
 * descriptions and a tappable sample image. Every method that draws anything first clears its
 * target layout, then decides from the status or description type whether to add views, so a
 * rejected case leaves the layout empty. The FromBank methods show content only when
 * isBankContentEditable is true for the Cambodia region code. The plain variants instead hide
 * content for Approved and InReview. Two sample-image overloads are empty and leave their layout
 * untouched.
 */
package app.registration.content

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bank.display.BulletListBuilder
import app.ui.bullet
import app.ui.dp2px
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registration.SampleImageView3
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.isBankContentEditable

class BankContentRenderer(private val context: Context) : DocumentGuideProcessor {

    override fun addContactDescriptionLayout(
        contactDescription: ContactDescription,
        targetLayout: LinearLayout
    ) {
        // Clearing comes before the type check, so any description other than the hotline one
        // leaves the layout empty.
        targetLayout.removeAllViews()
        if (contactDescription !is ContactDescription.HotLineOperationTimeDescription) return

        val hotLineTextView = TextView(context).apply {
            text = contactDescription.title
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }
        val csCenterTextView = TextView(context).apply {
            text = contactDescription.csCenterTitle
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            typeface = Typeface.DEFAULT_BOLD
        }
        val csCenterLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 20.dp2px(context), 0, 0)
        }
        // The list always holds exactly two entries, so the joined text is two lines: hotline
        // first, operation time second.
        val textList = listOf(contactDescription.hotline, contactDescription.operationTime)
        val bulletSpacePX = 5.dp2px(context)
        // Joining into a SpannableStringBuilder keeps the spans each createBulletText result
        // carries; for hotline "A" and time "B" the result is "A\nB", with each line bulleted on
        // its own.
        val str = textList.takeIf { it.isNotEmpty() }?.joinTo(
            SpannableStringBuilder(),
            "\n"
        ) { text: String ->
            createBulletText(
                bulletSpacePX,
                text
            )
        }

        val csCenterDescriptionTextView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            // Adds 5dp of extra space between lines, converted to pixels for the current display,
            // with a multiplier of 1.0.
            setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics), 1.0f)
            setTextColor(ContextCompat.getColor(context, R.color.black_700))
            text = str
        }
        val csCenterDescriptionLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Indents the bulleted block 10 from the left and spaces it 4 above and 6 below, each
            // value passed through dp2px.
            setMargins(10.dp2px(context), 4.dp2px(context), 0, 6.dp2px(context))
        }

        targetLayout.apply {
            addView(hotLineTextView)
            addView(csCenterTextView, csCenterLayoutParams)
            addView(csCenterDescriptionTextView, csCenterDescriptionLayoutParams)
        }
    }

    /**
     * Returns the SpannableString itself, not a plain String, so the spacing applied by bullet
     * survives the join.
     */
    private fun createBulletText(bulletSpacePX: Int, text: String): CharSequence {
        val string = SpannableString(text)
        string.bullet(text, bulletSpacePX)
        return string
    }

    override fun addDescriptionLayout(
        statusType: DocumentStatus2,
        descriptionList: List<DocumentDescription>,
        targetLayout: LinearLayout
    ) {
        targetLayout.removeAllViews()
        // Approved and InReview hide the description, and the clear above means the layout ends up
        // empty rather than stale.
        if (statusType in listOf(DocumentStatus2.Approved, DocumentStatus2.InReview)) return
        // Both lists come from the same source list, so each description lines up by index with
        // its bulleted flag.
        BulletListBuilder.addBulletSpanItemsWithStrings(
            context,
            targetLayout,
            descriptionList.map { it.description },
            descriptionList.map { it.bulleted },
            R.color.black_700
        )
    }

    override fun addDescriptionLayoutFromBank(
        statusType: DocumentStatus2,
        descriptionList: List<DocumentDescription>,
        targetLayout: LinearLayout
    ) {
        targetLayout.removeAllViews()
        // Unlike addDescriptionLayout, this method's visibility depends on isBankContentEditable
        // for the Cambodia region code, not on a fixed status list.
        if (!statusType.isBankContentEditable(RegionConfiguration.CAMBODIA.code)) return
        BulletListBuilder.addBulletSpanItemsWithStrings(
            context,
            targetLayout,
            descriptionList.map { it.description },
            descriptionList.map { it.bulleted },
            R.color.black_700
        )
    }

    /**
     * Empty: this overload neither clears nor fills the layout, so whatever it already holds
     * stays.
     */
    override fun addSampleImageLayout(
        statusType: DocumentStatus2,
        titleRes: Int,
        titleTrailingRes: Int,
        imageUrl: String,
        targetLayout: LinearLayout,
        onClick: (String) -> Unit
    ) {
    }

    override fun addSampleImageLayoutFromBank(
        statusType: DocumentStatus2,
        titleRes: Int,
        imageUrl: String,
        targetLayout: LinearLayout,
        onClick: (String) -> Unit
    ) {
        targetLayout.removeAllViews()
        if (!statusType.isBankContentEditable(RegionConfiguration.CAMBODIA.code)) return
        val imageView = SampleImageView3(context).apply {
            setViews(imageUrl)
            // The click hands back the same URL the view was built from.
            setOnClickListener {
                onClick(imageUrl)
            }
        }
        targetLayout.addView(imageView)
    }

    /**
     * Empty as well; the layout keeps its current children.
     */
    override fun addSampleImageListLayout(
        statusType: DocumentStatus2,
        itemList: List<SampleImageItem>,
        targetLayout: LinearLayout,
        onClick: (String) -> Unit
    ) {

    }

    override fun addSampleImageLayout(
        statusType: DocumentStatus2,
        titleRes: Int,
        imageUrl: String,
        targetLayout: LinearLayout,
        onClick: (String) -> Unit
    ) {
        targetLayout.removeAllViews()
        // Uses the same status gate as addDescriptionLayout, not the region-based one in
        // addSampleImageLayoutFromBank.
        if (statusType in listOf(DocumentStatus2.Approved, DocumentStatus2.InReview)) return
        val imageView = SampleImageView3(context).apply {
            setViews(imageUrl)
            setOnClickListener {
                onClick(imageUrl)
            }
        }
        targetLayout.addView(imageView)
    }
}

/*
 * Fills caller-supplied LinearLayouts with registration guide content: an email line, bulleted
 * descriptions, and tappable sample images shown singly or as a numbered list. Methods that draw
 * content clear the layout first and return early for Approved and InReview, which leaves the
 * layout empty. The FromBank methods just delegate to their plain counterparts, so they share the
 * same status gate with no region check. The email method and the five-argument sample-image
 * overload don't clear the layout when they draw nothing, so earlier views remain.
 */
package app.registration.content

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import app.bank.display.BulletListBuilder
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registration.SampleImageView
import io.cyvenor.tada.driver.ui.registration.SampleImageView2
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

class RegistrationContentRenderer(private val context: Context) : DocumentGuideProcessor {

    override fun addContactDescriptionLayout(
        contactDescription: ContactDescription,
        targetLayout: LinearLayout
    ) {
        // Clearing happens only inside this branch, so any other description type leaves earlier
        // views in place.
        if (contactDescription is ContactDescription.EmailDescription) {
            targetLayout.removeAllViews()
            val view = TextView(context).apply {
                text = contactDescription.email
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            }
            targetLayout.addView(view)
        }
    }

    override fun addDescriptionLayout(
        statusType: DocumentStatus2,
        descriptionList: List<DocumentDescription>,
        targetLayout: LinearLayout
    ) {
        targetLayout.removeAllViews()
        if (statusType in listOf(DocumentStatus2.Approved, DocumentStatus2.InReview)) return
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
        // Because this is a direct call, the Approved/InReview gate of addDescriptionLayout
        // applies here unchanged.
        addDescriptionLayout(statusType, descriptionList, targetLayout)
    }

    override fun addSampleImageLayout(
        statusType: DocumentStatus2,
        titleRes: Int,
        imageUrl: String,
        targetLayout: LinearLayout,
        onClick: (String) -> Unit
    ) {
    }

    override fun addSampleImageLayout(
        statusType: DocumentStatus2,
        titleRes: Int,
        titleTrailingRes: Int,
        imageUrl: String,
        targetLayout: LinearLayout,
        onClick: (String) -> Unit
    ) {
        targetLayout.removeAllViews()
        if (statusType in listOf(DocumentStatus2.Approved, DocumentStatus2.InReview)) return
        val imageView = SampleImageView(context).apply {
            // titleTrailingRes is used as a format string, and the titleRes text is its argument.
            setViews(imageUrl, context.getString(titleTrailingRes, context.getString(titleRes)))
            setOnClickListener {
                onClick(imageUrl)
            }
        }
        targetLayout.addView(imageView)
    }

    override fun addSampleImageLayoutFromBank(
        statusType: DocumentStatus2,
        titleRes: Int,
        imageUrl: String,
        targetLayout: LinearLayout,
        onClick: (String) -> Unit
    ) {
        // Delegates to the empty five-argument overload, so this method neither draws nor clears
        // anything.
        addSampleImageLayout(statusType, titleRes, imageUrl, targetLayout, onClick)
    }

    override fun addSampleImageListLayout(
        statusType: DocumentStatus2,
        itemList: List<SampleImageItem>,
        targetLayout: LinearLayout,
        onClick: (String) -> Unit
    ) {
        targetLayout.removeAllViews()
        if (statusType in listOf(DocumentStatus2.Approved, DocumentStatus2.InReview)) return
        // Views are added in list order, one per item, each with its own click handler.
        itemList.forEachIndexed { index, item ->
            val view = SampleImageView2(context).apply {
                // The title is example_source formatted with the item's title, then a space and
                // the 1-based position, so the third item ends in " 3".
                setViews(item.imageUrl, context.getString(R.string.example_source, context.getString(item.titleRes)) + " " + (index + 1))
                setOnClickListener {
                    onClick(item.imageUrl)
                }
            }
            targetLayout.addView(view)
        }
    }
}

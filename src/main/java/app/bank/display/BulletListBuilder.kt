/*
 * Builds vertical lists of text rows by creating one TextView per string and appending it to a
 * LinearLayout the caller supplies, optionally marking each row with a BulletSpan. The public
 * functions take either plain strings or string resource ids, resolve them, and pass each one in
 * list order to one of two private row builders. One builder takes all its styling from a
 * BulletTextViewMetadata; the other uses fixed spacing and an optional color resource. Rows are
 * appended after whatever the layout already holds, so calling twice shows both lists.
 */
package app.bank.display

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util2.dp2px

object BulletListBuilder {

    /**
     * Styles one row entirely from metadata: the bullet gap, the optional extra line spacing, the
     * text color and the top margin all come from it. Only the 16 dip text size is fixed.
     */
    private fun addBulletItem(
        context: Context,
        layout: LinearLayout,
        string: SpannableString,
        metadata: BulletTextViewMetadata,
    ) {
        if (metadata.withBullet && string.isNotEmpty()) {
            // The span runs from 0 to length - 1, so the last character is excluded. An empty
            // string would give end -1, which setSpan rejects, so it gets no bullet.
            string.setSpan(
                BulletSpan(metadata.bulletSpacing.dp2px(context)),
                0,
                string.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        val itemView = TextView(context)

        itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)

        // When lineSpacingExtra is null, the TextView keeps its default spacing. Otherwise the
        // value is read as dp, converted to pixels and added to each line, with the multiplier
        // left at 1.
        metadata.lineSpacingExtra?.let {
            itemView.setLineSpacing(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    it.toFloat(),
                    context.resources.displayMetrics,
                ),
                1f,
            )
        }
        itemView.setTextColor(ContextCompat.getColor(context, metadata.textColorResId))

        itemView.text = string

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            // Only the top margin is set. It is whatever marginTop holds for this row, which the
            // metadata overload of addBulletSpanItemsWithResIds may have set to 0 for the first
            // row.
            setMargins(0, metadata.marginTop.dp2px(context), 0, 0)
        }
        // Add the TextView to the LinearLayout
        layout.addView(itemView, params)
    }

    /**
     * Builds a row with a fixed style: a bullet gap of 9 through dp2px, 3dp extra line spacing, 16
     * dip text and a bottom margin of 6. Only the bullet flag and the color vary, and a null
     * textColorResId falls back to R.color.md_theme_onSurfaceVariant.
     */
    private fun addBulletItemWithColor(
        context: Context,
        layout: LinearLayout,
        string: SpannableString,
        shouldAddBullet: Boolean = true,
        textColorResId: Int? = null,
    ) {
        // Add BulletSpan

        if (shouldAddBullet && string.isNotEmpty()) {
            string.setSpan(
                BulletSpan(9.dp2px(context)),
                0,
                string.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        val itemView = TextView(context)

        itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        itemView.setLineSpacing(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3f,
                context.resources.displayMetrics,
            ),
            1f,
        )
        itemView.setTextColor(
            ContextCompat.getColor(
                context,
                textColorResId ?: R.color.md_theme_onSurfaceVariant
            ),
        )

        itemView.text = string

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            // Spacing here goes below each row rather than above it, so the last row also carries
            // the bottom margin.
            setMargins(0, 0, 0, 6.dp2px(context))
        }
        // Add the TextView to the LinearLayout
        layout.addView(itemView, params)
    }

    /**
     * Pairs strings with bullet flags by index, and a flag missing from a shorter bulletList
     * counts as no bullet. For example, three strings with bulletList [true] give a bullet on the
     * first row only. Flags beyond the end of stringList are ignored.
     */
    fun addBulletSpanItemsWithStrings(
        context: Context,
        layout: LinearLayout,
        stringList: List<String>,
        bulletList: List<Boolean>,
        textColorResId: Int?,
    ) {
        for ((index, value) in stringList.withIndex()) {
            addBulletItemWithColor(
                context = context,
                layout = layout,
                string = SpannableString(value),
                shouldAddBullet = bulletList.getOrNull(index) ?: false,
                textColorResId = textColorResId,
            )
        }
    }

    /**
     * Resolves each id with getString, so the ids must be valid string resources. The one bullet
     * flag applies to every row, and the default color is used.
     */
    fun addBulletSpanItemsWithResIds(
        context: Context,
        layout: LinearLayout,
        strIds: List<Int>,
        bullet: Boolean = true,
    ) {
        for (value in strIds) {
            addBulletItemWithColor(
                context = context,
                layout = layout,
                string = SpannableString(context.resources.getString(value)),
                shouldAddBullet = bullet,
            )
        }
    }

    fun addBulletSpanItemsWithResIds(
        context: Context,
        layout: LinearLayout,
        strIds: List<Int>,
        metadata: BulletTextViewMetadata,
    ) {
        // keep the original top margin; only the first item may drop it
        val originalMarginTop = metadata.marginTop
        // metadata is shared and mutated for each item. marginTop is restored for the
        // caller after the loop.
        for ((index, value) in strIds.withIndex()) {
            // Example: with marginTop 8 and ignoreMarginTopOfFirstOne set, three ids get top
            // margins of 0, 8 and 8. Without the flag, all three get 8.
            metadata.marginTop = if (index == 0 && metadata.ignoreMarginTopOfFirstOne) {
                0
            } else {
                originalMarginTop
            }

            addBulletItem(
                context = context,
                layout = layout,
                string = SpannableString(context.resources.getString(value)),
                metadata = metadata,
            )
        }
        metadata.marginTop = originalMarginTop
    }
}

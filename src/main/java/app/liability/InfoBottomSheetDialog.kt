/*
 * Shows a title, a body text and an optional bulleted list, all taken from the arguments, in a
 * bottom sheet that the confirm button closes. newInstance packs the three values into the bundle.
 * onCreateDialog sets the content with a transparent root, takes the sheet behavior from the
 * root's parent, fills the views and binds the click. onStart then expands the sheet.
 */
package app.liability

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ui.binding.TopupAmountPopupBinding
import app.ui.bullet
import app.ui.dp2px
import app.ui.setOnSafeClickListener
import app.ui.toArrayList
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.cyvenor.tada.driver.R
import kotlin.text.isBlank

class InfoBottomSheetDialog : BottomSheetDialogFragment() {

  private val binding: TopupAmountPopupBinding by lazy(LazyThreadSafetyMode.NONE) {
    TopupAmountPopupBinding.inflate(layoutInflater)
  }

  private lateinit var behavior: BottomSheetBehavior<View>

  override fun getTheme(): Int {
    return R.style.CustomBottomSheetDialogTheme
  }

  @SuppressLint("CheckResult")
  private fun bindClickListeners() {
    binding.btConfirm.setOnSafeClickListener(::dismissOnConfirmClick)
  }

  private fun dismissOnConfirmClick(v: View) {
    dismiss()
  }

  /**
   * Wraps the text in a SpannableString and lets the bullet extension style it with the given gap
   * in pixels.
   */
  private fun createBulletSpan(gap: Int, content: String): CharSequence {
    val spannable = SpannableString(content)
    spannable.bullet(content, gap)
    return spannable
  }

  @SuppressLint("SetTextI18n")
  private fun initViews() {
    val context = binding.root.context
    val args = arguments

    val title = args?.getString(PARAM_TITLE)
    val contentText = args?.getString(PARAM_CONTENT)
    // A missing list reads as an empty list, so there are no bullets and no error.
    val subContent = args?.getStringArrayList(PARAM_SUB_CONTENT)?.toList().orEmpty()

    // Without a title or body the sheet is dismissed before any text is set; onCreateDialog still
    // goes on to bind the click and return the dialog.
    if (title == null || contentText == null) {
      dismiss()
      return
    }

    binding.tvTitle.text = title
    binding.tvContent.text = contentText

    // The gap is 5 dp, turned into pixels for this screen's density.
    val bulletGap = 5.dp2px(context)
    // Each item becomes its own bulleted span, joined by newlines; for example ["A", "B"] gives
    // "A\nB" with both lines bulleted, and an empty list gives an empty builder.
    val formatedSubContent = subContent.joinTo(SpannableStringBuilder(), "\n") { bulletSpanContent ->
      createBulletSpan(bulletGap, bulletSpanContent)
    }

    // The list is hidden when it is empty and also when every item is blank; for example [" ", ""]
    // joins to " \n", which counts as blank.
    val isSubContentEmpty = formatedSubContent.isBlank()
    binding.tvSubContent.isVisible = !isSubContentEmpty
    if (!isSubContentEmpty) {
      binding.tvSubContent.text = formatedSubContent
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    dialog.setContentView(binding.root)
    binding.root.setBackgroundColor(Color.TRANSPARENT)

    behavior = binding.root.parent.let {
      it as View
      BottomSheetBehavior.from(it)
    }
    initViews()
    bindClickListeners()
    return dialog
  }

  override fun onStart() {
    super.onStart()
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  companion object {

    private const val PARAM_TITLE: String = "PARAM_TITLE"
    private const val PARAM_CONTENT: String = "PARAM_CONTENT"
    private const val PARAM_SUB_CONTENT: String = "PARAM_SUB_CONTENT"

    fun newInstance(title: String, content: String, subContent: List<String>): InfoBottomSheetDialog {
      return InfoBottomSheetDialog().apply {
        // The list is turned into an ArrayList so the bundle can hold it as a string list, which
        // initViews reads back with getStringArrayList.
        arguments = bundleOf(PARAM_TITLE to title, PARAM_CONTENT to content, PARAM_SUB_CONTENT to subContent.toArrayList())
      }
    }
  }
}

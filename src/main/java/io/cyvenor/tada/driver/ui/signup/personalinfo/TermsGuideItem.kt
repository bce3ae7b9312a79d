/*
 * Renders the sign-up consent section either as one paragraph with tappable policy links or as
 * three checkboxes whose labels each carry one tappable policy link. TermsGuideItem picks the form
 * from the ConsentVisibilityState subtype and passes check state and callbacks down. Tapping a
 * link reports a PolicyType through onPolicyClicked, while toggling a checkbox reports the new
 * Boolean through that box's own callback. Both forms build SpannableStrings whose ClickableSpans
 * are placed with indexOf and show them in a platform TextView via SpannableTextView. Check state
 * is held by the caller; nothing here stores it.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.ui.BrandExtensions
import app.theme.ColorPalette
import app.designsystem.component.MvlCheckBox
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.signup.personalinfo.ConsentVisibilityState.CheckBoxVisibility as ConsentCheckBox
import io.cyvenor.tada.driver.ui.signup.personalinfo.ConsentVisibilityState.ParagraphVisibility as ConsentParagraph
import io.cyvenor.tada.driver.ui.signup.personalinfo.SignUpPersonalInfoViewModel.PolicyType
import theme.regular
import theme.tadaTextStyle

/**
 * The paragraph form ignores the three checked flags, showWarning and the three check callbacks,
 * and gets isCoop only as showStripeTerm. The checkbox form ignores isCoop. Because isCoop
 * defaults to BrandExtensions.isCoop(), previews and callers can override the brand choice.
 */
@Composable
fun TermsGuideItem(
    type: ConsentVisibilityState,
    privacyChecked: Boolean,
    termsChecked: Boolean,
    conductChecked: Boolean,
    showWarning: Boolean,
    isCoop: Boolean = BrandExtensions.isCoop(),
    onPrivacyCheckChanged: (Boolean) -> Unit,
    onTermsCheckChanged: (Boolean) -> Unit,
    onCodeConductCheckChanged: (Boolean) -> Unit,
    onPolicyClicked: (PolicyType) -> Unit,
) {
    // Used as a statement, so a type matching neither subtype renders nothing.
    when(type) {
        is ConsentParagraph -> TermsGuideParagraph(
            modifier = Modifier.padding(horizontal = 24.dp),
            showStripeTerm = isCoop,
            onPolicyClicked = onPolicyClicked,
        )
        is ConsentCheckBox -> TermsGuideCheckBox(
            privacyChecked = privacyChecked,
            termsChecked = termsChecked,
            conductChecked = conductChecked,
            showWarning = showWarning,
            onPrivacyCheckChanged = onPrivacyCheckChanged,
            onTermsCheckChanged = onTermsCheckChanged,
            onCodeConductCheckChanged = onCodeConductCheckChanged,
            onPolicyClicked = onPolicyClicked,
        )
    }
}

/**
 * Formats the link texts into a template and makes each inserted text a link to its PolicyType.
 * For example, with a formatted paragraph "Agree to Terms and Privacy", termText "Terms" gets the
 * range 9 to 14 and privacyText "Privacy" gets 19 to 26.
 */
@Composable
fun TermsGuideParagraph(
    modifier: Modifier = Modifier,
    showStripeTerm: Boolean,
    onPolicyClicked: (PolicyType) -> Unit,
) {
    val context = LocalContext.current
    val termText = stringResource(R.string.stc_general_terms_use_01)
    val privacyText = stringResource(R.string.stc_general_privacy_policy_01)
    val stripeTerms = stringResource(R.string.stc_sign_up_personal_info_stripe_terms)

    // The spans are rebuilt whenever showStripeTerm, the strings, context or onPolicyClicked
    // change.
    val spannable = remember(showStripeTerm, termText, privacyText, stripeTerms, context, onPolicyClicked) {
        // The coop template takes three arguments and the other template takes two, so each
        // template's placeholders must match the order of the arguments passed here.
        SpannableString(
            if (showStripeTerm)
                context.getString(
                    R.string.stc_sign_up_personal_info_terms_guide_paragraph_template_coop,
                    termText,
                    privacyText,
                    stripeTerms
                )
            else
                context.getString(R.string.stc_sign_up_personal_info_terms_guide_paragraph_template, termText, privacyText)
        ).apply {
            // indexOf returns the first occurrence, so each link text must appear in the formatted
            // paragraph, and no earlier part of the paragraph may repeat it. Otherwise the span
            // lands on the wrong words.
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        onPolicyClicked(PolicyType.Terms)
                    }

                    // The default link drawing from super is applied first, then the underline and
                    // the blue600 colour are forced on top. The colour is read from context on
                    // each draw.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                        ds.color = ContextCompat.getColor(context, R.color.blue600)
                    }
                },
                indexOf(termText), indexOf(termText) + termText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        onPolicyClicked(PolicyType.Privacy)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                        ds.color = ContextCompat.getColor(context, R.color.blue600)
                    }
                },
                indexOf(privacyText), indexOf(privacyText) + privacyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The Stripe span is added only in the branch whose template inserted stripeTerms,
            // because in the other branch indexOf would not find that text.
            if (showStripeTerm)
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            onPolicyClicked(PolicyType.StripeTerm)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = true
                            ds.color = ContextCompat.getColor(context, R.color.blue600)
                        }
                    },
                    indexOf(stripeTerms), indexOf(stripeTerms) + stripeTerms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        }
    }
    // The 40dp top padding is chained after the caller's modifier, so it adds to, and does not
    // replace, the horizontal padding from TermsGuideItem.
    SpannableTextView(modifier.padding(top = 40.dp), spannable)
}

/**
 * The 24dp spacer and the 8dp divider are emitted outside the Column, so the parent layout decides
 * where they sit. The three boxes follow in a fixed order: privacy, terms, conduct. Each box is
 * tied to its own checked flag and callback.
 */
@Composable
fun TermsGuideCheckBox(
    privacyChecked: Boolean,
    termsChecked: Boolean,
    conductChecked: Boolean,
    showWarning: Boolean,
    onPrivacyCheckChanged: (Boolean) -> Unit,
    onTermsCheckChanged: (Boolean) -> Unit,
    onCodeConductCheckChanged: (Boolean) -> Unit,
    onPolicyClicked: (PolicyType) -> Unit,
) {
    Spacer(modifier = Modifier.height(24.dp))
    Divider(thickness = 8.dp, color = ColorPalette.gray200)

    Column(
        modifier = Modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // The label's link always opens the Privacy policy, and checking the box reports only
        // through onPrivacyCheckChanged.
        MvlCheckBox(
            checked = privacyChecked,
            content = {
                val spanSpan = buildCheckBoxSpan(
                    termsText = stringResource(R.string.stc_sign_up_personal_info_privacy_policy),
                    onSpanClick = { onPolicyClicked(PolicyType.Privacy) },
                )
                SpannableTextView(text = spanSpan)
            },
            onCheckedChange = onPrivacyCheckChanged,
        )
        Spacer(modifier = Modifier.height(24.dp))
        MvlCheckBox(
            checked = termsChecked,
            content = {
                val spanSpan = buildCheckBoxSpan(
                    termsText = stringResource(R.string.stc_sign_up_personal_info_terms_use),
                    onSpanClick = { onPolicyClicked(PolicyType.Terms) },
                )
                SpannableTextView(text = spanSpan)
            },
            onCheckedChange = onTermsCheckChanged,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The stc_common_09 label is the one tied to the Conduct policy and to
        // onCodeConductCheckChanged.
        MvlCheckBox(
            checked = conductChecked,
            content = {
                val spanSpan = buildCheckBoxSpan(
                    termsText = stringResource(R.string.stc_common_09),
                    onSpanClick = { onPolicyClicked(PolicyType.Conduct) },
                )
                SpannableTextView(text = spanSpan)
            },
            onCheckedChange = onCodeConductCheckChanged,
        )
        // The red warning is placed under the last box only while showWarning is true. When to
        // raise it is left to the caller.
        if (showWarning) {
            Text(
                text = stringResource(R.string.stc_driver_home_sign_up_personal_info_06),
                modifier = Modifier.padding(top = 6.dp),
                color = ColorPalette.solidRed,
                style = tadaTextStyle.label4.regular,
            )
        }
    }
}

/**
 * This builds a new SpannableString on every recomposition. The caller's TextView is updated with
 * the latest one it receives.
 */
@Composable
private fun buildCheckBoxSpan(
    termsText: String,
    onSpanClick: () -> Unit,
): SpannableString {
    val context = LocalContext.current
    val required = stringResource(R.string.stc_common_04)
    // The label is the required marker, a newline, then the terms text. For example, "Required"
    // plus "Privacy" gives "Required\nPrivacy", and the span covers 9 to 16, so only the terms
    // line is a link. The terms text must not also occur inside the required string, or indexOf
    // picks that earlier match.
    val spanSpan = SpannableString("${required}\n$termsText").apply {
        val clickableSpan = object : ClickableSpan() {
            // onSpanClick is captured when this span is built, so each rebuilt string carries the
            // latest click lambda.
            override fun onClick(view: View) = onSpanClick()
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = ContextCompat.getColor(context, R.color.blue600)
            }
        }
        setSpan(
            clickableSpan,
            indexOf(termsText),
            indexOf(termsText) + termsText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    return spanSpan
}

@Composable
fun SpannableTextView(modifier: Modifier = Modifier, text: SpannableString) {
    // The text is set in factory and again in update, so a later SpannableString passed here is
    // applied to the existing TextView.
    AndroidView(
        factory = { context ->
            TextView(context).apply {
                setText(text)
                // needed so the clickable spans receive taps
                movementMethod = LinkMovementMethod.getInstance()
            }
        },
        update = { view -> view.setText(text) },
        modifier = modifier,
    )
}

/**
 * isCoop is forced to true so the paragraph preview shows all three links. The check flags and
 * check callbacks have no effect in this form.
 */
@Composable
@Preview(name = "Paragraph", backgroundColor = 0xFFFFFFFF, showBackground = true)
fun ParagraphPreview() {
    TermsGuideItem(
        type = ConsentParagraph(),
        isCoop = true,
        onPrivacyCheckChanged = {},
        onTermsCheckChanged = {},
        onCodeConductCheckChanged = {},
        onPolicyClicked = {},
        privacyChecked = false,
        termsChecked = false,
        conductChecked = false,
        showWarning = false,
    )
}

/**
 * All three boxes are checked and the warning is shown, so the preview covers the full checkbox
 * layout. isCoop keeps its brand default, which the checkbox form ignores.
 */
@Composable
@Preview(name = "CheckBox", backgroundColor = 0xFFFFFFFF, showBackground = true)
fun CheckBoxPreview() {
    TermsGuideItem(
        type = ConsentCheckBox(),
        onPrivacyCheckChanged = {},
        onTermsCheckChanged = {},
        onCodeConductCheckChanged = {},
        onPolicyClicked = {},
        privacyChecked = true,
        termsChecked = true,
        conductChecked = true,
        showWarning = true,
    )
}

/*
 * Renders the driving-review screen: a star rating, a block of selectable feedback tags with a
 * comment box, and a completion button pinned below the scrollable area. Every value shown comes
 * from ReviewUiState, and every user input is forwarded to ReviewActions without changing local
 * state, so the screen redraws only when the caller supplies a new state. The tag block crossfades
 * between a positive and a negative layout according to state.tagTitleType. Both layouts share the
 * same tag row, comment title and comment field composables, and differ only in their captions and
 * in how tags are sized per row.
 */
package io.cyvenor.tada.driver.ui.review

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlCountableTextField
import app.designsystem.component.MvlRatingBar
import app.designsystem.component.MvlTag
import app.designsystem.component.TextSize
import io.cyvenor.tada.driver.R
import app.models.FeedbackTag
import app.theme.ColorPalette
import theme.bold
import theme.regular
import theme.tadaTextStyle
import app.compose.util.toSp

/**
 * Root layout of the review screen; the caller's modifier applies to the outer column.
 */
@Composable
fun ReviewScreenContent(modifier: Modifier = Modifier, state: ReviewUiState, actions: ReviewActions) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) makes this column take the height left over after the button, so the content
        // scrolls while the completion button always stays visible at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.title_how_was_driving),
                color = ColorPalette.black,
                style = tadaTextStyle.title2.bold
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The rating is not stored here; the bar shows state.rating until the caller supplies
            // a state with the new value.
            MvlRatingBar(rating = state.rating, onRatingChanged = { actions.onRatingChanged(it) })

            Spacer(modifier = Modifier.height(24.dp))
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .height(1.dp),
                color = ColorPalette.gray200
            )
            Spacer(modifier = Modifier.height(24.dp))

            // 내용
            val tagTitleType = state.tagTitleType
            // Crossfade keys on the polarity value, so the animation runs only when tagTitleType
            // changes; rating changes that keep the same polarity redraw without a fade.
            Crossfade(targetState = tagTitleType, label = "tagContents") { titleType ->
                when (titleType) {
                    TagPolarity.Positive -> {
                        PositiveContents(state, actions)
                    }
                    TagPolarity.Negative -> {
                        NegativeContents(state, actions)
                    }
                }
            }
        }

        // Enabled only through state.reviewButtonEnabled, so any validation of rating, tags or
        // comment belongs to whoever builds the state.
        MvlButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .padding(16.dp),
            text = stringResource(R.string.text_complete),
            size = TextSize.Large,
            variant = ButtonVariant.Primary,
            enabled = state.reviewButtonEnabled,
            onClick = actions.onReviewButtonClicked
        )
    }
}

/**
 * Negative-feedback layout: title, an extra caption, unrestricted tag rows, then the comment
 * section.
 */
@Composable
fun NegativeContents(
    state: ReviewUiState,
    actions: ReviewActions
) {
    // title
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A smaller caption follows the title; the positive layout has no caption.
        TagContentsTitleText(
            modifier = Modifier.align(
                Alignment.CenterHorizontally
            ),
            title = stringResource(R.string.label_negative_title)
        )
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.paragraph_negative_caption),
            style = tadaTextStyle.paragraph4.regular
                .copy(lineHeight = 16.dp.toSp())
        )
        Spacer(modifier = Modifier.height(16.dp))
        // content
        TagFlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .align(Alignment.CenterHorizontally),
            spacing = 12.dp,
            maxLines = Int.MAX_VALUE,
            tagList = state.negativeTagList,
            onTagItemClicked = actions.onTagItemClicked,
            itemWidth = Dp.Unspecified
        )
        Spacer(modifier = Modifier.height(20.dp))

        CommentTitleText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            stringResource(R.string.title_exclude_reason_enter)
        )
        Spacer(modifier = Modifier.height(16.dp))

        // The same comment field as the positive layout, so the comment text is kept across a
        // polarity switch.
        CommentTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            state = state,
            onCommentTextChanged = actions.onCommentTextChanged,
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Positive-feedback layout, where tags form a grid of three per row with equal widths.
 */
@Composable
fun PositiveContents(
    state: ReviewUiState,
    actions: ReviewActions
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TagContentsTitleText(
            modifier = Modifier.align(
                Alignment.CenterHorizontally
            ),
            title = stringResource(R.string.label_positive_title)
        )
        Spacer(modifier = Modifier.height(16.dp))

        // maxLines is passed to FlowRow as maxItemsInEachRow, so 3 here means at most three tags
        // per row and not three rows.
        TagFlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .align(Alignment.CenterHorizontally),
            spacing = 12.dp,
            maxLines = 3,
            tagList = state.positiveTagList,
            onTagItemClicked = actions.onTagItemClicked,
            // three tags per row: screen width minus side paddings and gaps
            itemWidth = (LocalConfiguration.current.screenWidthDp.dp - 24.dp * 2 - 12.dp * 2) / 3 - 1.dp
        )

        Spacer(modifier = Modifier.height(20.dp))

        CommentTitleText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            stringResource(R.string.title_exclude_reason_enter)
        )
        Spacer(modifier = Modifier.height(16.dp))

        CommentTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            state = state,
            onCommentTextChanged = actions.onCommentTextChanged,
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Lays out the tags with a horizontal gap of spacing; the same value is used below each tag as the
 * vertical gap between rows.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagFlowRow(
    modifier: Modifier,
    spacing: Dp,
    maxLines: Int,
    tagList: List<ReviewUiState.ReviewTagUiState>,
    itemWidth: Dp,
    onTagItemClicked: (FeedbackTag) -> Unit
) {
    // Arrangement.spacedBy with CenterHorizontally centres a row that is not full, such as a last
    // row holding fewer tags than the row limit.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
        maxItemsInEachRow = maxLines
    ) {
        // One MvlTag per entry in list order; the list gives both each tag's label and its
        // selected flag.
        tagList.forEach { field ->
            val reviewQuality = field.reviewQuality
            // Tags whose quality has an icon get weight(1f) in the row; tags without an icon just
            // wrap their height. itemWidth is then applied to every tag.
            MvlTag(
                modifier = Modifier
                    .then(
                        reviewQuality.iconRes?.run {
                            // run on a non-null iconRes returns this weight modifier; a null
                            // iconRes falls through to the elvis branch.
                            Modifier.weight(1f)
                        } ?: Modifier.wrapContentHeight()
                    )
                    .width(itemWidth)
                    .padding(bottom = spacing),
                icon = reviewQuality.iconRes,
                text = field.description,
                selected = field.isSelected,
                onClicked = {
                    onTagItemClicked.invoke(reviewQuality)
                }
            )
        }
    }
}

/**
 * Comment input whose limits and validity all come from state.commentUiState and
 * state.commentValid.
 */
@Composable
fun CommentTextField(
    modifier: Modifier,
    state: ReviewUiState,
    onCommentTextChanged: (String) -> Unit
) {
    // Formatted with the current length, the maximum and the minimum, in that order. For example,
    // a 5-character comment with max 100 and min 10 passes 5, 100 and 10 to the string resource.
    val helpText = stringResource(
        R.string.validation_review_comment_length,
        state.commentUiState.comment.length,
        state.commentUiState.maxLength,
        state.commentUiState.minLength,
    )
    // The same help text serves as both the count text and the error text, and the field shows the
    // error style whenever commentValid is false.
    MvlCountableTextField(
        modifier = modifier,
        leadingIcon = {
            Text(text = stringResource(R.string.label_comment_title, state.commentUiState.minLength))
        },
        placeholder = stringResource(
            R.string.placeholder_comment,
            state.commentUiState.minLength,
        ),
        text = state.commentUiState.comment,
        maxLength = state.commentUiState.maxLength,
        showCount = true,
        errorText = helpText,
        isError = !state.commentValid,
        countText = helpText,
        showErrorText = state.commentValid,
        onTextChange = onCommentTextChanged,
        readOnly = false
    )
}

/**
 * Section title for the tag block; unlike CommentTitleText it adds 24dp of horizontal padding,
 * which lets a long title wrap inside the same margins as the tags.
 */
@Composable
fun TagContentsTitleText(modifier: Modifier, title: String) {
    Text(
        modifier = modifier.padding(horizontal = 24.dp),
        text = title,
        color = ColorPalette.black,
        style = tadaTextStyle.label3.bold.copy(lineHeight = 16.dp.toSp())
    )
}

/**
 * Same style as TagContentsTitleText but without padding, so its margins come entirely from the
 * caller's modifier.
 */
@Composable
fun CommentTitleText(modifier: Modifier, title: String) {
    Text(
        modifier = modifier,
        text = title,
        color = ColorPalette.black,
        style = tadaTextStyle.label3.bold.copy(lineHeight = 16.dp.toSp())
    )
}

/*
 * Shows a bottom sheet where the user searches a language list and either picks one or dismisses.
 * AddLanguageBottomSheet wraps the content in TadaBottomSheet, whose visibility comes from
 * state.show. The content stacks a close icon, a query field and a lazy list, with all input sent
 * back through AddLanguageState. Every exit calls state.onDismiss: with null from the close icon
 * or sheet dismissal, or with the chosen LanguageInfo from a row tap.
 */
package app.language

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.compose.util.throttleClickable
import app.designsystem.component.MvlCountableTextField
import app.designsystem.component.TadaBottomSheet
import theme.getRegular
import theme.getTadaTextStyle

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddLanguageBottomSheet(state: AddLanguageState) {
    // Kept in sync with the sheet by confirmValueChange below, so it is true only while the sheet
    // sits at SheetValue.Expanded.
    var isExpanded by remember { mutableStateOf(false) }
    var isVisible by remember { mutableStateOf(true) }
    // The sheet starts Hidden, and skipHiddenState = false keeps Hidden reachable.
    // confirmValueChange always returns true, so every state change is accepted and only recorded.
    val sheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.Hidden,
        confirmValueChange = { sheetValue ->
            isExpanded = sheetValue == SheetValue.Expanded
            true
        },
        skipHiddenState = false
    )
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)

    // Passing null to onDismiss tells the caller the sheet closed without a selection. A row tap
    // passes a LanguageInfo instead.
    TadaBottomSheet(
        sheetState = scaffoldState,
        isVisible = state.show,
        onDismiss = {
            state.onDismiss(null)
        },
        content = {
            AddLanguageBottomSheetContent(
                state = state
            )
        }
    )
}

@Composable
private fun AddLanguageBottomSheetContent(
    state: AddLanguageState
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Close Button
        Image(
            painter = painterResource(R.drawable.tada_ic_header_close),
            contentDescription = "Close Button",
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 18.dp,
                    bottom = 18.dp
                )
                .throttleClickable {
                    // Same null-argument dismissal as the sheet's own onDismiss, so both exits
                    // look identical to the caller.
                    state.onDismiss(null)
                }
        )

        // Error and count display are switched off, so the field only mirrors state.query and
        // forwards edits to state.onQueryChanged, which owns filtering.
        MvlCountableTextField(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            placeholder = stringResource(R.string.tada_select_language),
            text = state.query,
            isError = false,
            errorText = "",
            countText = "",
            showErrorText = false,
            showCount = false,
            onTextChange = state.onQueryChanged
        )

        // weight(1f) gives the list whatever height remains below the close icon and query field,
        // so only the list scrolls.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
        ) {
            populateLanguageList(
                state = state
            )
        }
    }
}

private fun LazyListScope.populateLanguageList(
    state: AddLanguageState
) {
    // Rows are built by index, so searchableLanguages must not change size between the count and
    // the lookup within one composition.
    items(
        count = state.searchableLanguages.size
    ) {
        val language = state.searchableLanguages[it]
        // The onSelected argument is ignored, and the captured language is passed to onDismiss. A
        // tap therefore both selects and closes the sheet.
        LanguageListItem(
            query = state.query,
            item = ListItem(
                data = language,
                onSelected = { _ ->
                    state.onDismiss(language)
                }
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 24.dp)
        )
    }
    // This entry comes after the search results whatever the query is. With an empty query it
    // shows the plain English name, and its onSelected does nothing.
    item {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Bottom)
        ) {
            LanguageListItem(
                query = "",
                item = ListItem(
                    data = LanguageInfo("km-KH", "Khmer", "ខ្មែរ"),
                    onSelected = { }
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 24.dp)
            )
        }
    }
}

@Composable
private fun LanguageListItem(
    query: String,
    item: ListItem,
    @SuppressLint("ModifierParameter")
    modifier: Modifier = Modifier
) {
    // Remembered so the ripple stays bound to the same interaction source across recompositions of
    // this row.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier goes in before throttleClickable. With padding, the tap and ripple
        // area is therefore inset by that padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier)
                .throttleClickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = Color.Black),
                    onClick = {
                        item.onSelected(item.data)
                    }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // isBlank treats an empty or whitespace-only query as no query, for example "  ", and
            // shows the name unstyled.
            if (query.isBlank()) {
                Text(
                    text = item.data.nameEnglish,
                    style = getTadaTextStyle().label2.getRegular()
                )
            } else {
                // Any non-blank query renders the styled text returned by getHighlightedText for
                // this language and query.
                Text(
                    text = getHighlightedText(
                        language = item.data,
                        query = query
                    ),
                    style = getTadaTextStyle().label2.getRegular(),
                )
            }
        }
        // The divider sits outside the clickable Box, so it is not part of the tap area.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 24.dp),
            thickness = 1.dp,
            color = Color(0xFFDFE1E3),
        )
    }
}

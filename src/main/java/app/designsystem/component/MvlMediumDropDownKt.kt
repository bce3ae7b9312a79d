/*
 * Renders a labeled dropdown field that cannot be typed in. A label sits above a text field
 * showing the selected string, and tapping the field opens a menu of strings that reports the
 * chosen entry as an index-and-text pair. The open or closed flag is remembered state inside the
 * composable, read and written only through the three private extension helpers at the end, so
 * opening, dismissing and selecting all share one flag. The field state picks the colors and
 * decides whether taps open the menu; the caller owns the selection. Three previews render the
 * disabled, empty enabled and filled enabled looks.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.compose.util.toSp
import app.theme.ColorPalette
import theme.regular
import theme.tadaTextStyle

/**
 * An empty selectedItem lets the placeholder show, while the Disabled state hides the trailing
 * arrow and keeps the menu from opening.
 */
@Composable
public fun DisabledMvlMediumDropDownPreview() {
  Surface(
    modifier = Modifier.background(color = Color.White),
    content = {
      MvlMediumDropDown(
        modifier = Modifier,
        state = FieldState.Disabled,
        labelText = "Label",
        placeHolderText = "Select an item",
        selectedItem = "",
        itemList = listOf("Item 1", "Item 2"),
        onItemSelected = {},
      )
    },
  )
}

@Composable
public fun EnabledMvlMediumDropDownPreview() {
  Surface(
    modifier = Modifier.background(color = Color.White),
    content = {
      MvlMediumDropDown(
        modifier = Modifier,
        state = FieldState.Enabled,
        labelText = "Label",
        placeHolderText = "Select an item",
        selectedItem = "",
        itemList = listOf("Item 1", "Item 2"),
        onItemSelected = {},
      )
    },
  )
}

/**
 * A non-empty selectedItem is shown in place of the placeholder; it is displayed as given and is
 * not checked against itemList.
 */
@Composable
public fun FilledMvlMediumDropDownPreview() {
  Surface(
    modifier = Modifier.background(color = Color.White),
    content = {
      MvlMediumDropDown(
        modifier = Modifier,
        state = FieldState.Enabled,
        labelText = "Label",
        placeHolderText = "Select an item",
        selectedItem = "Item 1",
        itemList = listOf("Item 1", "Item 2"),
        onItemSelected = {},
      )
    },
  )
}

/**
 * Nothing here stores the selection: selectedItem is only displayed, so onItemSelected must lead
 * the caller to recompose with a new value, or the field keeps showing the old one.
 */
@Composable
public fun MvlMediumDropDown(
  modifier: Modifier,
  state: FieldState = FieldState.Enabled,
  labelText: String,
  placeHolderText: String,
  selectedItem: String,
  itemList: List<String>,
  onItemSelected: Function1<DropDownItem, Unit>,
) {
  val interactionSource = remember {
    MutableInteractionSource()
  }
  // Starts closed on first composition and survives recomposition; each place this composable is
  // used holds its own flag.
  val expanded = remember {
    mutableStateOf(value = false)
  }
  // Only Enabled lets taps open the menu; ReadOnly and Disabled both block opening but differ in
  // colors.
  val isEnabled = state == FieldState.Enabled
  val textColor = if (state == FieldState.Disabled) {
    ColorPalette.blackOpacity30
  } else {
    Color.Black
  }
  val bgColor = if (state == FieldState.Disabled) {
    ColorPalette.gray100
  } else {
    ColorPalette.transparent
  }
  // ReadOnly keeps the normal text color and background but drops the unfocused underline, while
  // Disabled keeps a gray300 underline with faded text on a gray background.
  val underlinedColor = if (state == FieldState.ReadOnly) {
    ColorPalette.transparent
  } else {
    ColorPalette.gray300
  }
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      text = labelText,
      style = tadaTextStyle.label3.regular.copy(
        color = ColorPalette.gray600,
      ),
    )
    Box(
      modifier = Modifier.fillMaxWidth(),
      contentAlignment = Alignment.TopStart,
    ) {
      // Anchor taps go through toggleExpanded, so its isEnabled guard is the single point that
      // keeps non-enabled fields closed.
      ExposedDropdownMenuBox(
        expanded = expanded.isExpanded(),
        onExpandedChange = { expanded.toggleExpanded(isEnabled, it) },
      ) {
        // With readOnly set and an empty onValueChange, the shown text changes only when the
        // caller passes a new selectedItem.
        BasicTextField(
          value = selectedItem,
          onValueChange = {
          },
          modifier = Modifier.menuAnchor().fillMaxWidth(),
          readOnly = true,
          textStyle = tadaTextStyle.label2.regular.copy(
            color = textColor,
            fontSize = 16.dp.toSp(),
          ),
          decorationBox = {
            TextFieldDefaults.DecorationBox(
              value = selectedItem,
              innerTextField = it,
              enabled = true,
              colors =TextFieldDefaults.colors(
                focusedContainerColor = bgColor,
                unfocusedContainerColor = bgColor,
                disabledContainerColor = bgColor,
                unfocusedIndicatorColor = underlinedColor,
                disabledIndicatorColor = ColorPalette.gray300,
              ),
              singleLine = false,
              visualTransformation = VisualTransformation.None,
              interactionSource = interactionSource,
              placeholder = {
                Text(
                  text = placeHolderText,
                  color = textColor,
                  style = tadaTextStyle.label2.regular,
                )
              },
              trailingIcon = {
                if(isEnabled) {
                  // Drawn only for Enabled, so the arrow appears exactly when a tap can open the
                  // menu.
                  Icon(
                    painterResource(id = R.drawable.btn_back_003_enabled),
                    contentDescription = "arrow down button",
                    modifier = Modifier.padding(start = 16.dp),
                  )
                }
              },
              contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(start = 0.dp,
                top = 8.dp, bottom = 8.dp),
            )
          },
        )
        // Tapping outside closes the menu without calling onItemSelected, so the caller's
        // selection stays as it was.
        DropdownMenu(
          expanded = expanded.isExpanded(),
          onDismissRequest = { expanded.setExpanded(false) },
          modifier = Modifier.background(color = Color.White),
          offset = DpOffset(x = 0.dp, y = 25.dp),
        ) {
          // The index is the position in itemList, so duplicate strings still report distinct
          // indices; an empty list opens an empty menu.
          itemList.forEachIndexed { index, item ->
            DropdownMenuItem(
              text = {
                Text(
                  text = item,
                  style = tadaTextStyle.label2.regular,
                )
              },
              onClick = {
                onItemSelected(DropDownItem(index = index, text = item))
                expanded.setExpanded(false)
              },
            )
          }
        }
      }
    }
  }
}

private inline fun MutableState<Boolean>.isExpanded(): Boolean = value

/**
 * Both the anchor box and the menu read this same flag, so one write opens or closes them together
 * on the next recomposition.
 */
private inline fun MutableState<Boolean>.setExpanded(`value`: Boolean) {
  this.value = value
}

// Ignores the requested value and flips the current state, only when enabled.
private inline fun MutableState<Boolean>.toggleExpanded(isEnabled: Boolean, requestValue: Boolean) {
  // For example, in ReadOnly a tap requests true but returns here, so the menu stays closed.
  if(!isEnabled) return
  setExpanded(!isExpanded())
}

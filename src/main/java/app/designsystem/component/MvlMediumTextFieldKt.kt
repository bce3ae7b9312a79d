/*
 * Draws a labelled text input whose look comes from an EditState plus error and success flags.
 * Those inputs are turned into container, border, cursor and text colours. The colours feed a
 * BasicTextField whose decoration box is Material 3's TextFieldDefaults.DecorationBox. The field
 * keeps no text of its own: the caller passes value and gets every edit, including the clear
 * action, through onInputChanged, and must pass the new value back for the text to change. One
 * MutableInteractionSource is shared by the inner field and the decoration box, and its focus
 * state decides whether the clear button shows.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.R
import app.compose.util.toSp
import app.theme.ColorPalette
import theme.FontResolver
import theme.regular
import theme.tadaTextStyle

/**
 * Input is blocked unless state is Enabled and isEnabled is true, so either one can disable the
 * field; only state changes the colours and decides whether an error is shown.
 */
@Composable
fun MvlMediumTextField(
    modifier: Modifier = Modifier,
    value: String,
    labelText: String,
    placeholderText: String = "",
    errorText: String = "",
    isSuccess: Boolean = false,
    isEnabled: Boolean = true,
    isSingleLine: Boolean = true,
    state: EditState = EditState.Enabled,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onInputChanged: (value: String) -> Unit,
) {
    // The source is remembered so it survives recomposition. The same instance goes to
    // BasicTextField and DecorationBox, so the focus seen here matches the focused indicator drawn
    // there.
    val interactionSource = remember { MutableInteractionSource() }
    // This is read as state, so a focus change recomposes the field and can show or hide the clear
    // button.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Only Enabled counts as editable; EditableDisabled and NonEditableDisabled both turn input
    // off.
    val isEditable =
        state == EditState.Enabled
    // errorText is ignored unless the field is editable. For example, state EditableDisabled with
    // errorText "x" gives isError false, so there is no red border and no message.
    val isError = isEditable && errorText.isNotEmpty()
    // The container turns gray100 only for EditableDisabled; NonEditableDisabled keeps a white
    // container.
    val windowBackgroundColor =
        if (state == EditState.EditableDisabled) {
            ColorPalette.gray100
        } else {
            ColorPalette.white
        }
    // The cursor turns red when in error and otherwise uses the primary colour.
    val colorIndicator = if (isError) ColorPalette.solidRed else ColorPalette.primary
    // Used for both the unfocused and the disabled indicator
    val unFocusedBorderColor =
        when {
            // isSuccess is checked first, so a NonEditableDisabled field with isSuccess true still
            // gets a teal border instead of a transparent one.
            isSuccess -> ColorPalette.solidTeal
            state == EditState.NonEditableDisabled -> ColorPalette.transparent
            else -> ColorPalette.gray300
        }

    val textColorInput =
        when {
            // Only EditableDisabled dims the text; NonEditableDisabled text stays fully black.
            state == EditState.EditableDisabled -> ColorPalette.blackOpacity30
            else -> ColorPalette.black
        }
    Column(
        modifier = modifier
    ) {
        // The label sits above the field rather than in the decoration box's label slot. That is
        // why the padding below is the without-label variant.
        Text(
            text = labelText,
            color = ColorPalette.gray600,
            fontFamily = FontResolver.tadaFontFamily,
            fontSize = 14.dp.toSp()
        )
        // readOnly is fixed to false, so the enabled flag alone decides whether the user can type.
        BasicTextField(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ColorPalette.white),
            value = value,
            onValueChange = { newValue -> onInputChanged(newValue) },
            enabled = isEditable && isEnabled,
            readOnly = false,
            textStyle = tadaTextStyle.label2.regular.copy(
                color = textColorInput,
                fontSize = 16.dp.toSp()
            ),
            keyboardOptions = keyboardOptions,
            singleLine = isSingleLine,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colorIndicator),

            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = isEditable && isEnabled,
                    singleLine = isSingleLine,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = isError,
                    placeholder = {
                        Text(
                            text = placeholderText,
                            color = ColorPalette.blackOpacity30,
                            fontFamily = FontResolver.tadaFontFamily,
                            fontSize = 16.dp.toSp()
                        )
                    },
                    trailingIcon = {
                        val showClearButton = isFocused && value.isNotEmpty()
                        if (showClearButton) {
                            // Tapping the clear button does not clear the text itself; it sends an
                            // empty string to onInputChanged, and the text only empties if the
                            // caller stores that value. It shows only while the field is focused
                            // and not empty, and it takes the place of the success icon.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_close),
                                contentDescription = "Clear Button",
                                modifier = Modifier
                                    .clickable { onInputChanged("") }
                                    .padding(8.dp)
                            )
                        } else if (isSuccess) {
                            // The success icon appears only when the clear button is hidden, that
                            // is, when the field is unfocused or empty.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_success),
                                contentDescription = "Success Icon",
                                modifier = Modifier.padding(8.dp),
                                tint = ColorPalette.solidTeal
                            )
                        }
                    },
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = windowBackgroundColor,
                        unfocusedContainerColor = windowBackgroundColor,
                        disabledContainerColor = windowBackgroundColor,
                        errorContainerColor = ColorPalette.white,
                        focusedIndicatorColor = ColorPalette.primary,
                        unfocusedIndicatorColor = unFocusedBorderColor,
                        disabledIndicatorColor = unFocusedBorderColor,
                        errorIndicatorColor = ColorPalette.solidRed,
                        errorTrailingIconColor = ColorPalette.black,
                    ),
                    contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(
                        start = 0.dp,
                        top = 8.dp,
                        bottom = 8.dp,
                    ),
                )
            },
        )

        // Error Message
        if (isError) {
            // The message appears under the field only when isError holds, so an empty errorText
            // or a non-Enabled state hides it.
            Text(
                text = errorText,
                modifier = Modifier
                    .padding(top = 8.dp),
                color = ColorPalette.solidRed,
                fontFamily = FontResolver.tadaFontFamily,
                fontSize = 12.dp.toSp()
            )
        }
    }
}

/**
 * This preview keeps the value in state, but it passes EditableDisabled, so it shows the grey,
 * dimmed, non-editable look with the placeholder.
 */
@Preview(showBackground = true)
@Composable
fun PreviewInactiveMvlMediumTextField() {
    var value by remember { mutableStateOf("") }
    MvlMediumTextField(
        value = value,
        labelText = "Label",
        placeholderText = "Place holder",
        errorText = "",
        isSuccess = false,
        isEnabled = true,
        isSingleLine = true,
        state = EditState.EditableDisabled,
        keyboardOptions = KeyboardOptions.Default,
        onInputChanged = { value = it },
    )
}

/**
 * The value is fixed and the callback does nothing, so this shows filled text in the
 * EditableDisabled look.
 */
@Preview(showBackground = true)
@Composable
fun PreviewDeactivateMvlMediumTextField() {
    MvlMediumTextField(
        value = "Input Text",
        labelText = "Label",
        placeholderText = "Place holder",
        errorText = "",
        isSuccess = false,
        isEnabled = true,
        isSingleLine = true,
        state = EditState.EditableDisabled,
        keyboardOptions = KeyboardOptions.Default,
        onInputChanged = {},
    )
}

/**
 * State Enabled with a non-empty errorText makes isError true, which gives a red border, a red
 * cursor and the message below.
 */
@Preview(showBackground = true)
@Composable
fun PreviewErrorMvlMediumTextField() {
    var value by remember { mutableStateOf("") }
    MvlMediumTextField(
        value = value,
        labelText = "Label",
        placeholderText = "Place holder",
        errorText = "Error Message",
        isSuccess = false,
        isEnabled = true,
        isSingleLine = true,
        state = EditState.Enabled,
        keyboardOptions = KeyboardOptions.Default,
        onInputChanged = { value = it },
    )
}

/**
 * This preview relies on the defaults, Enabled and isEnabled true. isSuccess gives a teal border
 * and shows the success icon while the field is unfocused.
 */
@Preview(showBackground = true)
@Composable
fun PreviewSuccessMvlMediumTextField() {
    MvlMediumTextField(
        value = "Input Text",
        labelText = "Label",
        placeholderText = "Place holder",
        errorText = "",
        isSuccess = true,
        isSingleLine = true,
        onInputChanged = {},
    )
}

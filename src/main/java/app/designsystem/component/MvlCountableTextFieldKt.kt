/*
 * Draws a controlled, outlined multi-line text input with an optional leading icon above it and,
 * when showCount is set, a line below that fades between an error message and a count label. The
 * caller owns the text: each edit goes through the maxLength filter to onTextChange, and only the
 * text passed back in is shown. Focus can be requested on entry through autoFocus or requestFocus.
 * Whenever the field gains focus, a launched coroutine asks the 1dp spacer at the bottom of the
 * column to be brought into view, so the area below the field is scrolled on screen as well.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.designsystem.component

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.theme.black
import app.theme.blackOpacity30
import app.theme.gray100
import app.theme.gray300
import app.theme.gray400
import app.theme.gray600
import app.theme.solidRed
import theme.regular
import theme.tadaTextStyle
import app.compose.util.toSp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MvlCountableTextField(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    placeholder: String,
    text: String,
    readOnly: Boolean = false,
    maxLength: Int? = null,
    showCount: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    errorText: String,
    isError: Boolean,
    countText: String,
    showErrorText: Boolean,
    requestFocus: Boolean = false,
    onTextChange: (String) -> Unit,
    autoFocus: Boolean = false,
) {
    // One interaction source is shared by the text field, its decoration box and its container, so
    // all three see the same focus and press state that drives placeholder and border styling.
    val interactionSource = remember { MutableInteractionSource() }
    val focusRequester = remember { FocusRequester() }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // This scope is tied to this composable and lets the non-suspending focus callback launch the
    // suspending bringIntoView call.
    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (autoFocus) {
            // With a constant key, the request runs once each time this branch enters composition,
            // not on every recomposition. Turning autoFocus off and on again runs it again.
            LaunchedEffect(true) {
                focusRequester.requestFocus()
            }
        }
        leadingIcon?.let {
            it()
            Spacer(modifier = Modifier.height(8.dp))
        }

        BasicTextField(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusEvent { focusState: FocusState ->
                    // Scroll the field into view once it gains focus
                    if (focusState.isFocused) {
                        scope.launch {
                            // The requester is attached to the trailing spacer, not the field, so
                            // this scrolls until the bottom of the column is visible, below any
                            // count or error line.
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
            value = text,
            // Input longer than maxLength is dropped
            onValueChange = { newValue -> maxLength?.let {
                // When a limit is set, the let lambda yields Unit rather than null, so the elvis
                // branch runs only when maxLength is null. Example: with a limit of 10 and 9
                // characters present, pasting 3 gives 12, so the whole edit is ignored. The field
                // keeps its 9 characters rather than being cut to 10.
                if (newValue.length <= it) {
                    onTextChange(newValue)
                } } ?: onTextChange(newValue)
            },
            enabled = enabled,
            readOnly = readOnly,
            textStyle = tadaTextStyle.paragraph2.regular.copy(
                color = if (enabled) black else gray400,
            ),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = text,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = false,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    placeholder = {
                        Text(
                            text = placeholder,
                            style = tadaTextStyle.label2.regular.copy(lineHeight = 24.dp.toSp()),
                            color = blackOpacity30
                        )
                    },
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = gray300,
                        unfocusedBorderColor = gray300,
                        errorBorderColor = solidRed,
                    ),
                    container = {
                        OutlinedTextFieldDefaults.ContainerBox(
                            enabled = enabled,
                            isError = isError,
                            interactionSource = interactionSource,
                            colors = OutlinedTextFieldDefaults.colors(
                                disabledContainerColor = gray100,
                                focusedBorderColor = gray300,
                                unfocusedBorderColor = gray300,
                                errorBorderColor = solidRed,
                            ),
                            shape = RoundedCornerShape(6.dp),
                            focusedBorderThickness = 1.dp,
                            unfocusedBorderThickness = 1.dp,
                        )
                    },
                )
            },
        )

        // The error message appears only inside this block. With showCount false, isError still
        // reaches the container and turns the border red, but no error text is shown.
        if (showCount) {
            Spacer(modifier = Modifier.height(8.dp))
            // Error text replaces the count text while isError is set
            Crossfade(
                targetState = isError,
                label = "Error Text"
            ) { showError ->
                Box(modifier = Modifier.fillMaxWidth()) {
                    if (showError) {
                        Text(
                            text = errorText,
                            style = tadaTextStyle.paragraph4.regular,
                            color = solidRed
                        )
                    } else {
                        // The count label needs isError false and showErrorText true. Otherwise
                        // the Box stays empty but still takes the full width.
                        if (showErrorText) {
                            Text(
                                text = countText,
                                modifier = Modifier.align(Alignment.BottomEnd),
                                style = tadaTextStyle.paragraph4.regular,
                                color = gray600
                            )
                        }
                    }
                }
            }
        }

        // This is the target of the bring-into-view request. Because it sits last in the column,
        // it marks the lowest point to scroll to.
        Spacer(modifier = Modifier
            .size(1.dp)
            .bringIntoViewRequester(bringIntoViewRequester)
            .focusTarget()
        )
    }

    // This is the same once-per-entry focus request as autoFocus, but placed outside the Column.
    // If both flags are set, focus is requested twice.
    if (requestFocus) {
        LaunchedEffect(true) {
            focusRequester.requestFocus()
        }
    }
}

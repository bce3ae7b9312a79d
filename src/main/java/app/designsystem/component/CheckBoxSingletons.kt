/*
 * Supplies fixed sample renderings of MvlCheckBox and MvlCheckBoxButton for checked, unchecked,
 * long-text and extra-content cases. Each composable passes hard-coded values and the same no-op
 * onValueChange, so tapping one never changes what it shows, because its checked flag is a
 * constant. The nested countable text field lambda is reused only as content by the description
 * sample. The two button samples differ only in their checked value.
 */
package app.designsystem.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.bold
import theme.tadaTextStyle

object CheckBoxSingletons {
    /**
     * Shared no-op callback whose Boolean parameter exists only so the function reference matches
     * the onCheckedChange type.
     */
    private fun onValueChange(data: Boolean){}
    /**
     * Held as a composable lambda so checkBoxWithDescriptionPreview can pass it as content. Its
     * count text is a fixed string and is not derived from the text length.
     */
    private val countableTextFieldPreview: @Composable (() -> Unit) =  {
            MvlCountableTextField(
                modifier = Modifier.fillMaxWidth(),
                isError = false,
                placeholder = "Fill text here",
                text = "TEXT TEXT TEXT TEXT TEXT TEXT TEXT TEXT TEXT TEXT TEXT ",
                errorText = "Please ensure that you key in at least 5 characters",
                countText = "10/200 (Minimum 5 characters)",
                showErrorText = false,
                onTextChange = { },
            )
    }
    @Composable
    fun checkedCheckBoxPreview() {
        MvlCheckBox(
            checked = true,
            text = "Checked",
            onCheckedChange = ::onValueChange,
        )
    }
    @Composable
    fun uncheckedCheckBoxPreview() {
        MvlCheckBox(
            checked = false,
            text = "Unchecked",
            onCheckedChange = ::onValueChange,
        )
    }

    @Composable
    fun longTextCheckBoxPreview() {
        MvlCheckBox(
            checked = true,
            text = "LongText LongText LongText LongText LongText LongText " +
                    "LongText LongText LongText LongText LongText LongText LongText LongText LongText LongText " +
                    "LongText LongText LongText LongText",
            onCheckedChange = ::onValueChange,
        )
    }
    @Composable
    fun checkBoxWithDescriptionPreview() {
        MvlCheckBox(
            checked = true,
            text = "Checked",
            onCheckedChange = ::onValueChange,
            content = countableTextFieldPreview,
        )
    }

    @Composable
    fun checkBoxButtonLongTextPreview() {
        // Unlike the MvlCheckBox samples, the button variants set textStyle and verticalAlignment
        // explicitly.
        MvlCheckBoxButton(
            checked = true,
            text = "LongText LongText LongText LongText LongText LongText " +
                    "LongText LongText LongText LongText LongText LongText LongText LongText LongText LongText " +
                    "LongText LongText LongText LongText",
            textStyle = tadaTextStyle.paragraph4.bold,
            verticalAlignment = Alignment.CenterVertically,
            onCheckedChange = ::onValueChange,
        )
    }

    @Composable
    fun uncheckedCheckBoxButtonPreview() {
        MvlCheckBoxButton(
            checked = false,
            text = "LongText LongText LongText LongText LongText LongText " +
                    "LongText LongText LongText LongText LongText LongText LongText LongText LongText LongText " +
                    "LongText LongText LongText LongText",
            textStyle = tadaTextStyle.paragraph4.bold,
            verticalAlignment = Alignment.CenterVertically,
            onCheckedChange = ::onValueChange,
        )
    }
}

package app.designsystem.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.bold
import theme.tadaTextStyle

/**
 * Preview content for checkbox components, with each function drawing one fixed state.
 */
object CheckBoxSingletons {
    /**
     * No-op callback, so taps never change isSelected and each preview keeps the state it was
     * given.
     */
    private fun onValueChange(data: Boolean){}
    /**
     * Used as the description slot in checkBoxWithDescriptionPreview, to show a checkbox with
     * other content below it.
     */
    private val countableTextFieldPreview: @Composable (() -> Unit) =  {
            MvlCountableTextField(
                modifier = Modifier.fillMaxWidth(),
                isError = false,
                placeholder = "Fill text here",
                helperText = "TEXT TEXT TEXT TEXT TEXT TEXT TEXT TEXT TEXT TEXT TEXT ",
                errorMessage = "Please ensure that you key in at least 5 characters",
                countText = "10/200 (Minimum 5 characters)",
                isPassword = false,
                onValueChanged = { },
            )
    }
    @Composable
    fun checkedCheckBoxPreview() {
        MvlCheckBox(
            isSelected = true,
            contentText = "Checked",
            onValueChange = ::onValueChange,
        )
    }
    @Composable
    fun uncheckedCheckBoxPreview() {
        MvlCheckBox(
            isSelected = false,
            contentText = "Unchecked",
            onValueChange = ::onValueChange,
        )
    }

    /**
     * The long contentText shows how the label lays out when it runs past one line.
     */
    @Composable
    fun longTextCheckBoxPreview() {
        MvlCheckBox(
            isSelected = true,
            contentText = "LongText LongText LongText LongText LongText LongText " +
                    "LongText LongText LongText LongText LongText LongText LongText LongText LongText LongText " +
                    "LongText LongText LongText LongText",
            onValueChange = ::onValueChange,
        )
    }
    @Composable
    fun checkBoxWithDescriptionPreview() {
        MvlCheckBox(
            isSelected = true,
            contentText = "Checked",
            onValueChange = ::onValueChange,
            description = countableTextFieldPreview,
        )
    }

    @Composable
    fun checkBoxButtonLongTextPreview() {
        MvlCheckBoxButton(
            isSelected = true,
            text = "LongText LongText LongText LongText LongText LongText " +
                    "LongText LongText LongText LongText LongText LongText LongText LongText LongText LongText " +
                    "LongText LongText LongText LongText",
            textStyle = tadaTextStyle.paragraph4.bold,
            textAlignment = Alignment.CenterVertically,
            onValueChange = ::onValueChange,
        )
    }

    /**
     * Same long text as checkBoxButtonLongTextPreview but unselected, so both button states can be
     * compared.
     */
    @Composable
    fun uncheckedCheckBoxButtonPreview() {
        MvlCheckBoxButton(
            isSelected = false,
            text = "LongText LongText LongText LongText LongText LongText " +
                    "LongText LongText LongText LongText LongText LongText LongText LongText LongText LongText " +
                    "LongText LongText LongText LongText",
            textStyle = tadaTextStyle.paragraph4.bold,
            textAlignment = Alignment.CenterVertically,
            onValueChange = ::onValueChange,
        )
    }
}

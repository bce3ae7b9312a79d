package app.di

import io.cyvenor.tada.driver.R

/**
 * The attribute arrays and indices that the app's custom views read with obtainStyledAttributes.
 * Each array is the app's declare-styleable of the same name, except [MVLKeyInEditText]: its
 * reader takes the hint at index 0 and the label at index 3, so it lists hint, imeOptions,
 * inputType and label, in ascending id order as obtainStyledAttributes needs.
 */
object Styleable {
    @JvmField val ChannelButton: IntArray = R.styleable.ChannelButton
    @JvmField val FieldHeader: IntArray = R.styleable.FieldHeader
    @JvmField val GraphBarView: IntArray = R.styleable.GraphBarView
    @JvmField val MenuButton: IntArray = R.styleable.MenuButton
    @JvmField val MissionProgress: IntArray = R.styleable.MissionProgress
    @JvmField val MvlKeyInText: IntArray = R.styleable.MvlKeyInText
    @JvmField val MvlLabelText: IntArray = R.styleable.MvlLabelText
    @JvmField val MvlPrimaryButton: IntArray = R.styleable.MvlPrimaryButton
    @JvmField val MvlSecondaryButton: IntArray = R.styleable.MvlSecondaryButton
    @JvmField val OnlineToggleSwitch: IntArray = R.styleable.OnlineToggleSwitch
    @JvmField val ResultConfirmField: IntArray = R.styleable.ResultConfirmField
    @JvmField val SettingMenuButton: IntArray = R.styleable.SettingMenuButton
    @JvmField val MVLKeyInEditText: IntArray = intArrayOf(R.attr.hint, R.attr.imeOptions, R.attr.inputType, R.attr.label)

    @JvmField val MvlPrimaryButton_fontSize: Int = R.styleable.MvlPrimaryButton_fontSize
    @JvmField val MvlPrimaryButton_white: Int = R.styleable.MvlPrimaryButton_white
    @JvmField val MvlSecondaryButton_fontSize: Int = R.styleable.MvlSecondaryButton_fontSize
    @JvmField val SettingMenuButton_buttonText: Int = R.styleable.SettingMenuButton_buttonText
    @JvmField val SettingMenuButton_toggleEnabled: Int = R.styleable.SettingMenuButton_toggleEnabled
    @JvmField val SettingMenuButton_useToggle: Int = R.styleable.SettingMenuButton_useToggle
}

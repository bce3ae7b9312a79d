/*
 * A settings-style row view that inflates a menu item layout into itself and exposes properties
 * that each update one child view as soon as they are set. Each setter with a backing field writes
 * to the views first and then stores the value, so its getter returns what was last applied. The
 * two- and three-argument constructors read styled attributes once through applyAttributes. The
 * one-argument constructor passes null attributes, so nothing is read and the layout's own
 * defaults stay.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.ui.binding.MenuItemBinding
import app.util2.dp2px
import app.ui.getDrawableM
import app.ui.hide
import app.ui.show
import app.di.Styleable

class MenuButton : RelativeLayout {
    /**
     * Lazy, so the first property setter, including those called from applyAttributes, triggers
     * the inflation; the inflated layout is attached to this view as its child.
     */
    private val binding by lazy {
        MenuItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // -1 hides the status icon, 0 and 1 show it with their own drawables
    var status: Int = -1
        set(value) {
            // Values other than -1, 0 and 1 match no branch: the icon keeps its last state, yet
            // the value is still stored.
            when (value) {
                0 -> {
                    binding.registrationStatus.show()
                    binding.registrationStatus.setImageDrawable(
                        resources.getDrawableM(
                            2131232556,
                            context.theme
                        )
                    )
                }
                1 -> {
                    binding.registrationStatus.show()
                    binding.registrationStatus.setImageDrawable(
                        resources.getDrawableM(
                            2131232555,
                            context.theme
                        )
                    )
                }
                -1 -> {
                    binding.registrationStatus.hide()
                }
            }
            field = value
        }

    var showArrow: Boolean = true
        set(value) {
            if (value) {
                binding.menuArrow.show()
            } else {
                binding.menuArrow.hide()
            }
            field = value
        }

    /**
     * There is no backing field, so reads come straight from menuName and also return text set by
     * the layout or by other code; null is written as an empty string.
     */
    var text: CharSequence?
        get() {
            return binding.menuName.text
        }
        set(value) {
            if (value != null) {
                binding.menuName.text = value
            } else {
                binding.menuName.text = ""
            }
        }

    /**
     * An empty string hides the side label instead of showing a blank one; any other value sets
     * the label first and then shows it.
     */
    var textInLeftOfArrowButton: String = ""
        set(value) {
            if (value.isEmpty()) {
                binding.tvLeftOfArrowButton.hide()
            } else {
                binding.tvLeftOfArrowButton.text = value
                binding.tvLeftOfArrowButton.show()
            }
            field = value
        }

    /**
     * Applied as the left padding of menuName in pixels, truncated to an Int, with top, right and
     * bottom padding kept; for example 12.7f gives 12 px.
     */
    var menuTextMarginStart: Float = 0f
        set(value) {
            binding.menuName.setPadding(
                value.toInt(),
                binding.menuName.paddingTop,
                binding.menuName.paddingRight,
                binding.menuName.paddingBottom
            )
            field = value
        }

    var menuNameUnderline: Boolean = false
        set(value) {
            if (value) {
                binding.menuName.setPaintFlags(binding.menuName.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            } else {
                // Turning underline off clears only the underline flag on menuName; other flags
                // are kept.
                binding.menuName.setPaintFlags(binding.menuName.getPaintFlags() and Paint.UNDERLINE_TEXT_FLAG.inv())
            }
            field = value
        }

    /**
     * Null falls back to a fixed color resource rather than leaving the current color in place.
     */
    var menuNameTextColor: Int? = null
        set(value) {
            if (value != null) {
                binding.menuName.setTextColor(value)
            } else {
                binding.menuName.setTextColor(ContextCompat.getColor(context, 2131099704))
            }
            field = value
        }

    /**
     * Passed straight to setLinksClickable on menuName.
     */
    var autoLinkEnable: Boolean = true
        set(value) {
            binding.menuName.setLinksClickable(value)
            field = value
        }

    constructor(context: Context) : super(context) {
        applyAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(context, attrs, defStyleAttr)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        attrs?.let {
            val style = context.obtainStyledAttributes(
                it,
                Styleable.MenuButton,
                defStyleAttr,
                0
            )
            // These reads go through the property setters above, so they show or hide child views
            // exactly as setting the properties in code would; the status attribute defaults to
            // -1, which hides the icon.
            status = style.getInteger(5, -1)
            text = style.getString(6)
            menuTextMarginStart = style.getDimension(7, 0f)
            autoLinkEnable = style.getBoolean(0, true)

            // Toggles menuArrow directly rather than through showArrow; the attribute defaults to
            // shown.
            if (style.getBoolean(8, true)) {
                binding.menuArrow.show()
            } else {
                binding.menuArrow.hide()
            }

            // Top and bottom padding default to 24 dp converted to pixels, and the container's
            // left and right padding are set to 0.
            val paddingTop = style.getDimension(
                4,
                24.dp2px(context).toFloat()
            )
            val paddingBottom = style.getDimension(
                3,
                24.dp2px(context).toFloat()
            )
            binding.menuContainer.setPadding(0, paddingTop.toInt(), 0, paddingBottom.toInt())

            // The TypedArray must be recycled after the last read, so no getter may follow this
            // call.
            style.recycle()
        }
    }
}

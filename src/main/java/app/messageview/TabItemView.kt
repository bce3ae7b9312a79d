package app.messageview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ui.binding.TabItemBinding
import app.ui.hide
import io.cyvenor.tada.driver.ui.ralvavo.MissionTab

class TabItemView : LinearLayout {

    private val binding: TabItemBinding

    val text: String
        get() { return binding.tabText.text.toString() }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Only the three-argument constructor runs this. The others delegate to it, so every
        // instance has the binding.
        binding = TabItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        initView()
    }

    fun initView() {
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setText(value: String) {
        binding.tabText.text = value
    }

    /**
     * On the ONGOING tab, a visible unread indicator hides itself after 2000 ms. On other tabs it
     * stays until this is called again.
     */
    fun setIndicator(type: MissionTab, hasUnread: Boolean) {
        binding.indicator.visibility = if (hasUnread) View.VISIBLE else View.GONE
        if (type == MissionTab.ONGOING) {
            if (binding.indicator.isVisible) {
                handler.postDelayed({
                    binding.indicator.hide()
                }, 2000L)
            }
        }
    }
}

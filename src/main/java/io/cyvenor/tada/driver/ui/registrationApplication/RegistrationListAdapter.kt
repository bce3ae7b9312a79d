/*
 * Shows a registration screen as one mixed list, where each DocumentItem's section value picks
 * both the row layout and the view holder that draws it. onCreateViewHolder maps the view type
 * back to a section and inflates the matching binding, and onBindViewHolder then dispatches on the
 * holder's class. Consent rows get their checkbox listener once, at creation; it writes the
 * checked state back into the item and forwards it to the item's callback. Remark rows host
 * Compose content that redraws from a per-holder StateFlow, which bind updates.
 */
package io.cyvenor.tada.driver.ui.registrationApplication

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ComposeHostBinding
import app.ui.binding.ItemCheckBoxBinding
import app.ui.binding.MenuItemBinding2
import app.ui.binding.MenuRowBinding
import app.ui.binding.MessageHeaderBinding2
import app.ui.binding.SettingsStatusBinding
import app.ui.color
import app.util2.dp2px
import app.ui.getName
import app.ui.setOnSafeClickListener
import app.ui.toColor
import app.ui.toIcon
import app.ui.toText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import theme.bold
import theme.regular
import theme.tadaColor
import theme.tadaTextStyle

/**
 * Items are supplied through ListAdapter's submitted list, and diffCallback decides which rows
 * change between submissions.
 */
class RegistrationListAdapter() : ListAdapter<DocumentItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The view type is the numeric value of the item's RegistrationSection, so fromValue in
     * onCreateViewHolder must map that value back to the same section.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The consent holder is told whether this item is the last ConsentItem by filtering
        // currentList twice. For example, with three consent items the third gets true and the
        // first two get false. indexOf uses equals, so when two consent items are equal the first
        // match's index is used.
        when (holder) {
            is HeaderViewHolder -> holder.bind(item)
            is SettingViewHolder -> holder.bind(item)
            is StatusViewHolder -> holder.bind(item)
            is RequiredMenuViewHolder -> holder.bind(item)
            is ConsentViewHolder -> holder.bind(item, currentList.filter { it.viewType == RegistrationSection.Consent }.indexOf(item) == currentList.filter { it.viewType == RegistrationSection.Consent }.lastIndex)
            is RemarkDescriptionViewHolder -> holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // The Status section builds a SettingViewHolder and RequiredMenu builds a
        // StatusViewHolder. Any section not listed falls through to the else branch and gets a
        // MenuRowBinding with RequiredMenuViewHolder.
        return when(RegistrationSection.fromValue(viewType)) {
            RegistrationSection.Header -> {
                val binding = MessageHeaderBinding2.inflate(layoutInflater, parent, false)
                HeaderViewHolder(binding, parent.context)
            }
            RegistrationSection.Status -> {
                val binding = SettingsStatusBinding.inflate(layoutInflater, parent, false)
                SettingViewHolder(binding, parent.context)
            }
            RegistrationSection.RequiredMenu -> {
                val binding = MenuItemBinding2.inflate(layoutInflater, parent, false)
                StatusViewHolder(binding, parent.context)
            }
            RegistrationSection.Consent -> {
                val binding = ItemCheckBoxBinding.inflate(layoutInflater, parent, false)
                val holder = ConsentViewHolder(binding)

                // ✅ 리스너는 단 한 번만 설정합니다.
                binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    val position = holder.bindingAdapterPosition
                    // NO_POSITION means the holder is no longer bound to an adapter item, so the
                    // change is ignored.
                    if (position == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener

                    // The item is looked up again at the current position so the write goes to the
                    // item now displayed.
                    val currentItem = getItem(position)
                    if (currentItem is ConsentItem) {
                        // 모델의 상태와 앱의 다른 부분을 업데이트합니다.
                        currentItem.checked = isChecked
                        currentItem.listener.invoke(isChecked)
                    }
                }
                holder
            }
            RegistrationSection.Remark -> {
                val binding = ComposeHostBinding.inflate(layoutInflater, parent, false)
                RemarkDescriptionViewHolder(binding)
            }
            else -> {
                val binding = MenuRowBinding.inflate(layoutInflater, parent, false)
                RequiredMenuViewHolder(binding, parent.context)
            }
        }
    }

    class ConsentViewHolder(val binding: ItemCheckBoxBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DocumentItem, isLastItem: Boolean) {
            if (item is ConsentItem) {
                val padding = 24.dp2px(binding.root.context)
                // Every consent row gets 24dp on its left, top and right. Only the last one gets a
                // 24dp bottom, so consecutive rows are spaced by their top padding alone.
                val bottomPadding = if (isLastItem) 24.dp2px(binding.root.context) else 0
                binding.root.setPadding(padding, padding, padding, bottomPadding)

                with(binding.checkBox) {
                    text = item.text

                    // ✅ isChecked 값이 다를 때만 UI를 업데이트하여, 불필요한 리스너 호출을 방지합니다.
                    if (isChecked != item.checked) {
                        // Setting isChecked fires the listener attached in onCreateViewHolder. The
                        // inequality check keeps a bind that changes nothing from firing it.
                        isChecked = item.checked
                    }
                }
            }
        }
    }

    class HeaderViewHolder(val binding: MessageHeaderBinding2, val context: Context) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DocumentItem) {
            with(binding) {
                tvHeader.text = item.text
                tvHeader.visibility = View.VISIBLE

                applyLocaleTextAppearance(tvHeader)
            }
        }
    }

    class RequiredMenuViewHolder(val binding: MenuRowBinding, val context: Context) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DocumentItem) {
            with(binding) {
                menuName.text = item.text

                // A tap is routed by item type. A RegistrationOptionModel with a null listener
                // does nothing, and ConsentItem taps are ignored.
                menuContainer.setOnSafeClickListener {
                    when(item) {
                        is RegistrationOptionModel -> {
                            // The same three fields are passed in StatusViewHolder, so both row
                            // kinds report a tap identically.
                            item.listener?.invoke(item.fieldName, item.driverType, item.taxiCompany)
                        }
                        is UpdateDriverDocuments -> {
                            item.listener.invoke(item.changeApplicationType)
                        }
                        is ConsentItem -> {}
                    }
                }

                applyLocaleTextAppearance(menuName)
            }
        }
    }

    class StatusViewHolder(val binding: MenuItemBinding2, val context: Context) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DocumentItem) {
            with(binding) {
                menuName.text = item.text

                menuContainer.setOnSafeClickListener {
                    when(item) {
                        is RegistrationOptionModel -> {
                            item.listener?.invoke(item.fieldName, item.driverType, item.taxiCompany)
                        }
                        is UpdateDriverDocuments -> {
                            item.listener.invoke(item.changeApplicationType)
                        }
                        is ConsentItem -> {}
                    }
                }

                // The status text, its colour span and the icon all come from the one
                // documentStatusType, so they always agree. The span covers the whole text.
                val status = item.documentStatusType
                val text = status.toText(context)
                val string = SpannableString(text)
                string.color(context, status.toColor(), text)
                statusName.text = string

                statusIcon.setImageDrawable(item.documentStatusType.toIcon(context))

                applyLocaleTextAppearance(menuName, statusName)
            }
        }
    }

    class SettingViewHolder(val binding: SettingsStatusBinding, val context: Context) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        private fun addSettingRows(context: Context, container: LinearLayout, items: List<String?>) {
            items.forEach { name ->
                if (name.isNullOrBlank()) return@forEach

                // → 항목별 row 생성
                val row = TextView(context).apply {
                    // 글자 크기: 16sp 기본값
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setTypeface(null, android.graphics.Typeface.BOLD)

                    // 텍스트: “•  항목명”
                    text = "•  $name"

                    applyLocaleTypeface()
                }

                // 한 줄씩 쌓기 위해 LinearLayout 에 add
                container.addView(row, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, 4.dp2px(context))
                })
            }
        }

        fun bind(item: DocumentItem) {
            with(binding) {
                // Items of any other type return here before touching the views, so the holder
                // keeps whatever content it showed last.
                if (item !is RegistrationOptionModel) return
                statusDescTV.text = item.text
                // gone hides the description line, but the setting rows below are still rebuilt.
                statusDescTV.isVisible = !item.gone
                // Rows are cleared first, because a recycled holder would otherwise keep stacking
                // the previous item's rows under the new ones.
                settingListLayout.removeAllViews()
                // Rows appear in this order: region, city, driver type, taxi company. The driver
                // type's name is resolved with the item's region.
                addSettingRows(context, settingListLayout, arrayListOf(item.region?.getName(context),
                    item.city,
                    item.driverType?.getName(context, item.region),
                    item.taxiCompany
                ))
            }
        }
    }

    class RemarkDescriptionViewHolder(val binding: ComposeHostBinding) : RecyclerView.ViewHolder(binding.root) {
        data class State(val desc: String)
        /**
         * The mutable flow stays private, and the composition reads only the read-only stateFlow
         * below.
         */
        private val state = MutableStateFlow<State>(createInitialState())
        private val stateFlow: StateFlow<State> = state.asStateFlow()

        /**
         * The Compose tree is set once per holder. Later binds only push new state, so recycling a
         * row recomposes it without building new content.
         */
        init {
            binding.root.apply {
                setContent {
                    // Collection follows the lifecycle owner available to the composition, so
                    // updates are collected only while that lifecycle is active.
                    val remark by stateFlow.collectAsStateWithLifecycle()
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Modifier order matters here. The outer padding (16dp at the sides and
                        // bottom, none on top) lies outside the tint, while the 16dp padding after
                        // background insets the text inside the tinted, 6dp-rounded box.
                        Column(
                            modifier = Modifier
                                .padding(
                                    start = 16.dp,
                                    top = 0.dp,
                                    end = 16.dp,
                                    bottom = 16.dp
                                )
                                .fillMaxWidth()
                                .background(
                                    color = tadaColor.accentRed.copy(alpha = 0.05f),
                                    shape = RoundedCornerShape(6.dp)
                                )
                                .padding(16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The heading is a fixed English string and does not come from the
                            // item; only the body below changes per row.
                            Text(
                                text = "Why was my document rejected?",
                                style = tadaTextStyle.label3.bold.copy(color = tadaColor.accentRed)
                            )

                            Spacer(modifier = Modifier.height(4.dp))

                            // This Text recomposes whenever bind pushes a new desc into the state
                            // flow.
                            Text(
                                text = remark.desc,
                                style = tadaTextStyle.label3.regular.copy(color = Color(0xFF606264))
                            )

                        }
                    }
                }
            }
        }

        /**
         * The state starts with an empty description, which is shown until the first bind.
         */
        private fun createInitialState(): State {
            return State("")
        }

        /**
         * The description is replaced with item.text. StateFlow skips values equal to the current
         * one, so rebinding the same text triggers no recomposition.
         */
        fun bind(item: DocumentItem) {
            state.update { it.copy(
                desc = item.text
            ) }
        }
    }
}

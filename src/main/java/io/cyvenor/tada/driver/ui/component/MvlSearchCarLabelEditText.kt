/*
 * A search input built from a label, an edit text, a search icon and a clear button, which turns
 * typing into a live search state and a stream of queries to search for. Layout passes infer
 * whether the soft keyboard is open from the visible window height, and focus changes also feed
 * updateFocusState, which publishes focusAndKeyboardState and swaps the background.
 * launchSearchViewStateFlow must be called with a lifecycle scope before any of this runs; it
 * moves liveSearchState between Idle and Typing and sends queries through searchChannel, exposed
 * as searchNowFlow. The selected flag, set through currentStates, makes the text collectors return
 * to Idle instead of searching.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.binding.SearchFieldBinding
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import app.di.Styleable
import app.ui.requestFocusAndShowSoftKeyboard
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.CarSearchState
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MvlSearchCarLabelEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout on first access, which is the registerListeners call in
     * init.
     */
    private val binding: SearchFieldBinding by lazy { SearchFieldBinding.inflate(LayoutInflater.from(context), this, true) }
    private var label = ""
    private var editable = true
    private var hint = ""
    private var readOnly = false

    /**
     * The initial true does not run this setter, so the edit text keeps the state bindViews gave
     * it until this is assigned.
     */
    var registrationOff: Boolean = true
        set(value) {
            field = value
            if (value) {
                binding.editText.isEnabled = false
                binding.editText.isFocusable = false
            } else {
                binding.editContainer.background = ContextCompat.getDrawable(context, 2131231274)
                binding.editText.isEnabled = true
                binding.editText.isFocusable = true
            }
        }

    /**
     * Zero means no height has been measured yet, so the first layout pass only records a height
     * and does not change keyboardVisible.
     */
    private var lastWindowHeight = 0
    private var keyboardVisible = false
    internal var selected = false

    /**
     * Example: a previous height of 2000 and a new height of 1200 gives 2000 > 1400, so the
     * keyboard counts as shown. Going back to 2000 gives 1200 < 1800, so it counts as hidden.
     * Changes of 200 px or less leave the flag as it was.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect().also { rootView.getWindowVisibleDisplayFrame(it) }
        val windowHeight = rect.bottom - rect.top
        // A height change of more than 200 px is taken as the soft keyboard showing or hiding
        if (lastWindowHeight != 0) {
            if (lastWindowHeight > windowHeight + 200) {
                keyboardVisible = true
            } else if (lastWindowHeight < windowHeight - 200) {
                keyboardVisible = false
            }
        }
        updateFocusState()
        lastWindowHeight = windowHeight
    }

    private val focusState = MutableStateFlow(CarSearchFocus(false, ""))
    val focusAndKeyboardState: StateFlow<CarSearchFocus> = focusState.asStateFlow()
    internal val mutableLiveSearchState = MutableStateFlow<SearchState>(SearchState.Idle)
    val liveSearchState: StateFlow<SearchState> = mutableLiveSearchState.asStateFlow()

    /**
     * Reports focus only while the edit text holds focus and the keyboard is considered visible,
     * so a focused field with the keyboard closed publishes false.
     */
    private fun updateFocusState() {
        val hasFocus = binding.editText.hasFocus()
        focusState.value = CarSearchFocus(
            hasFocus = hasFocus && keyboardVisible,
            query = binding.editText.text.toString()
        )
        updateBackground()
    }

    private fun updateBackground() {
        // A non-editable field keeps whatever background it already has.
        if (!editable) return
        val res = if (binding.editText.hasFocus()) 2131231277 else 2131231274
        binding.innerContainer.background = ContextCompat.getDrawable(context, res)
    }

    private fun bindViews() {
        binding.labelText.text = label
        binding.editText.hint = hint
        binding.editText.imeOptions = EditorInfo.IME_ACTION_DONE

        // An editable, read-only field is disabled but keeps its normal colours. A non-editable
        // field also gets the fixed background and text colours.
        when {
            editable && readOnly -> {
                binding.editText.isEnabled = false
            }

            editable && !readOnly -> {
                binding.editText.isEnabled = true
            }

            else -> {
                binding.editText.isEnabled = false
                binding.editContainer.setBackgroundColor(ContextCompat.getColor(context, 2131099856))
                binding.editText.setTextColor(ContextCompat.getColor(context, 2131099857))
            }
        }

        // Text made only of whitespace counts as empty, so the search icon shows and the clear
        // button is hidden.
        val hasText = text.trim().isNotEmpty()
        binding.searchIconImageView.isVisible = !hasText
        binding.clearButton.isVisible = hasText
    }

    /**
     * A rendezvous channel: send suspends until a collector of searchNowFlow takes the value, and
     * receiveAsFlow hands each query to exactly one collector.
     */
    internal val searchChannel = Channel<String>()

    val searchNowFlow: Flow<String> = searchChannel.receiveAsFlow()

    /**
     * Order matters: registerListeners inflates the binding, the styled attributes fill label and
     * hint, and then bindViews and setEvents read them.
     */
    init {
        registerListeners()

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, Styleable.MVLKeyInEditText, defStyleAttr, 0)
            label = typedArray.getString(3) ?: ""
            hint = typedArray.getString(0) ?: ""
            typedArray.recycle()
        }

        bindViews()
        setEvents()
    }

    /**
     * Starts five collectors in the scope. Each textChangesFlow call adds its own TextWatcher, so
     * calling this again adds duplicate watchers and collectors.
     */
    fun launchSearchViewStateFlow(
        lifecycleScope: LifecycleCoroutineScope,
        searchEventDuration: Duration = 2.toDuration(DurationUnit.SECONDS)
    ) {
        // Acts only on changes that arrive while the state is Idle. After one second it either
        // resets to Idle, or, if the second collector has meanwhile set Typing, sends that query
        // right away.
        binding.editText.textChangesFlow()
            .onEach { input ->
                if (mutableLiveSearchState.value !is SearchState.Idle) return@onEach
                delay(1.toDuration(DurationUnit.SECONDS))
                if (input.trim().isEmpty() || selected) {
                    mutableLiveSearchState.value = SearchState.Idle
                } else {
                    val value = mutableLiveSearchState.value
                    when (value) {
                        is SearchState.Typing -> {
                            searchChannel.send(value.query)
                        }

                        else -> {}
                    }
                }
            }
            .launchIn(lifecycleScope)

        // Maps every change to Typing with the full text, or to Idle for blank text or while a
        // selection is held.
        binding.editText.textChangesFlow()
            .onEach { input ->
                if (input.trim().isEmpty() || selected) {
                    mutableLiveSearchState.value = SearchState.Idle
                    return@onEach
                }
                mutableLiveSearchState.value = SearchState.Typing(input.toString())
            }.launchIn(lifecycleScope)

        // Any text change on an editable field also clears selected.
        binding.editText.textChangesFlow()
            .onEach {
                if (!editable) return@onEach
                val hasText = it.trim().isNotEmpty()
                binding.searchIconImageView.isVisible = !hasText
                binding.clearButton.isVisible = hasText
                selected = false
            }.launchIn(lifecycleScope)

        // Waits one searchEventDuration, then sends the current Typing query again after each
        // further duration until the state becomes Idle. While this loop runs, StateFlow
        // conflation means newer Typing values are seen only through the value read in the loop.
        mutableLiveSearchState
            .filter { it is SearchState.Typing }
            .distinctUntilChanged()
            .onEach {
                delay(searchEventDuration)
                while (true) {
                    val value = mutableLiveSearchState.value
                    val rawInput = text.trim()
                    if (rawInput.isEmpty() || selected) {
                        mutableLiveSearchState.value = SearchState.Idle
                    }
                    if (value is SearchState.Idle) {
                        break
                    }
                    if (value is SearchState.Typing) {
                        searchChannel.send(value.query)
                    }
                    delay(searchEventDuration)
                }
            }
            .launchIn(lifecycleScope)
        // After searchEventDuration passes with no new distinct Typing value, this resets to Idle,
        // and that is what ends the loop above.
        mutableLiveSearchState
            .filter { it is SearchState.Typing }
            .distinctUntilChanged()
            .debounce(searchEventDuration)
            .onEach {
                mutableLiveSearchState.value = SearchState.Idle
            }
            .launchIn(lifecycleScope)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before adding keeps repeated attaches from stacking copies of the listener on
        // the same observer.
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        registerListeners()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both listeners come back through registerListeners on the next attach.
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        binding.editText.setOnFocusChangeListener(null)
    }

    private fun registerListeners() {
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        binding.editText.setOnFocusChangeListener { _, _ -> updateFocusState() }
    }

    private fun setEvents() {
        // editable is read once, at init, so a later setEditable(false) leaves these click
        // handlers in place.
        if (!editable) return

        binding.innerContainer.setOnSafeClickListener {
            context.requestFocusAndShowSoftKeyboard(binding.editText)
        }

        binding.clearButton.setOnSafeClickListener {
            // Clearing the text also fires the text collectors, which see blank input and keep the
            // state Idle.
            binding.editText.setText(null)
            mutableLiveSearchState.value = SearchState.Idle
            focusState.value = CarSearchFocus(hasFocus = false, query = "", true)
        }
    }

    /**
     * Holds the published value, either the focus-with-keyboard result or whatever setFocus last
     * set, not the view's own focus.
     */
    val hasFocus: Boolean
        get() = focusState.value.hasFocus

    fun getHint(): String = binding.editText.hint.toString()

    fun setHint(hint: String) {
        binding.editText.hint = hint
        this.hint = hint
    }

    fun getLabel(): String = binding.labelText.text.toString()

    /**
     * Only the view changes; the stored label field keeps its old value.
     */
    fun setLabel(label: String) {
        binding.labelText.text = label
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        // Disabling hides both icons. Enabling leaves them hidden until the next text change
        // updates them.
        binding.editText.isEnabled = editable
        binding.editText.isFocusable = editable
        if (!editable) {
            binding.clearButton.isVisible = false
            binding.searchIconImageView.isVisible = false
        }
    }

    fun setFocus(focused: Boolean) {
        // Publishes the given focus without moving real view focus or checking the keyboard.
        val newFocusState = CarSearchFocus(hasFocus = focused, query = binding.editText.text.toString())
        focusState.value = newFocusState
    }

    /** Brings [focusAndKeyboardState] in line with the focus the screen holds. */
    fun handleFocus(state: CarSearchFocus) {
        // Only hasFocus is compared, so a difference in query alone does not republish.
        if (focusState.value.hasFocus != state.hasFocus) setFocus(state.hasFocus)
    }

    /**
     * The screen's search state. A new selection ends live search and focus and shows the selected
     * text; typing is left alone otherwise.
     */
    var currentStates: CarSearchState? = null
        set(value) {
            // Comparing with the previous inputFieldViewState makes reassigning the same selection
            // do nothing. A null selection never enters this branch. selected is set before the
            // text is written, so the text change it causes meets a held selection.
            val selection = value?.inputFieldViewState
            if (selection != null && selection != field?.inputFieldViewState) {
                setFocus(false)
                stopLiveSearchFlow()
                updateSelectResult(true)
                text = selection.selectedText
            }
            field = value
        }

    fun getSelection(): Int = binding.editText.selectionStart

    fun setSelection(position: Int) {
        binding.editText.setSelection(position)
    }

    /**
     * Renamed on the JVM because the getter of searchNowFlow already compiles to a method named
     * getSearchNowFlow.
     */
    @JvmName("searchNowFlowOf")
    fun getSearchNowFlow() = searchNowFlow

    fun stopLiveSearchFlow() {
        mutableLiveSearchState.value = SearchState.Idle
    }

    fun updateSelectResult(isSelect: Boolean) {
        selected = isSelect
    }

    /**
     * Emits the live Editable from afterTextChanged, so a collector that reads it after a delay
     * sees the current text, not the text at emission time. trySend drops the value if the buffer
     * is full, and awaitClose removes the watcher when collection is cancelled.
     */
    fun EditText.textChangesFlow(): Flow<CharSequence> = callbackFlow {
        val listener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                trySend(s)
            }
        }
        addTextChangedListener(listener)
        awaitClose { removeTextChangedListener(listener) }
    }

    var text: String
        get() = binding.editText.text.toString()
        set(value) {
            // Writing the text fires every textChangesFlow watcher, just as typing does.
            binding.editText.setText(value)
        }
}

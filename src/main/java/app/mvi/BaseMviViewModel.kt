package app.mvi

import androidx.lifecycle.viewModelScope
import app.models2.BaseViewModel
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.safeCast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class BaseMviViewModel<S: UiState, A: UiAction, E: UiEffect>(
    private val actionsClass: KClass<A>
): BaseViewModel() {

    /**
     * Calls the abstract initializeState while this base class is being constructed, before the
     * subclass's own property initializers run, so an override must not read subclass properties.
     */
    val state: StateFlow<S> = createState()

    /**
     * Lazy, so viewModelScope is first read when the handler is first used, and every action the
     * handler delivers goes through interceptAction.
     */
    val actions: ActionHandler by lazy {
        ActionHandler().apply {
            scope = viewModelScope
            handleAction = ::interceptAction
        }
    }

    /**
     * A rendezvous channel: send waits until a collector of effect receives the value, and
     * receiveAsFlow hands each effect to only one collector.
     */
    private val actionChannel = Channel<E>()
    private val effects = actionChannel.receiveAsFlow()
    /**
     * replay = 1 gives a late subscriber the most recent common effect, and DROP_OLDEST means emit
     * never suspends.
     */
    private val commonEffectFlow = MutableSharedFlow<UiEffect>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val commonEffects = commonEffectFlow.asSharedFlow()

    /**
     * Each update stores a new AtomicInteger, and AtomicInteger has no value equality, so the
     * StateFlow sees a different value and collectors are notified.
     */
    private val loadingCounter2 = MutableStateFlow(AtomicInteger(0))
    private val loadingCount2 = loadingCounter2.asStateFlow()

    /**
     * Runs after the property initializers above it, so loadingCounter2 already exists when the
     * collection starts.
     */
    init {
        observeLoading()
    }

    private fun createState(): MutableStateFlow<S> = MutableStateFlow(initializeState())

    protected abstract fun initializeState(): S

    /**
     * safeCast returns null for any action that is not an instance of actionsClass, and those
     * actions fall through to routeAction.
     */
    internal fun interceptAction(action: UiAction) {
        val commonAction = actionsClass.safeCast(action)
        when {
            commonAction != null -> {
                handleActions(commonAction)
            }
            else -> routeAction(action)
        }
    }

    protected abstract fun handleActions(action: A)

    protected open fun onUnhandledAction(action: UiAction) = Unit

    /**
     * ClearAction becomes ClearEffect on the common flow, and any other action goes to
     * onUnhandledAction, which does nothing by default.
     */
    private fun routeAction(action: UiAction) {
        when(action) {
            is ClearAction -> sendCommonEffect { ClearEffect }
            else -> onUnhandledAction(action)
        }
    }


    protected open fun sendCommonEffect(effect: () -> UiEffect) {
        viewModelScope.launch {
            commonEffectFlow.emit(effect())
        }
    }
    protected fun emitEffect(effect: E) = sendEffect { effect }
    /**
     * The effect is created inside the launched coroutine.
     */
    fun sendEffect(effect: () -> E) {
        // Launched so the caller never suspends; with the rendezvous channel this coroutine waits
        // until the effect is collected.
        viewModelScope.launch {
            actionChannel.send(effect())
        }
    }

    fun updateState(block: S.() -> S) = state.updateStateFlow(block)

    /**
     * Changes the value only when the flow is a MutableStateFlow, which createState always
     * supplies; update may retry block on contention, so block should have no side effects.
     */
    protected fun StateFlow<S>.updateStateFlow(block: S.() -> S) {
        if (this is MutableStateFlow) {
            update(block)
        }
    }

    fun startProgress() {
        // Starting at 0, two starts give 2, and one end leaves 1, so loading stays true until the
        // count is back at 0 or below.
        loadingCounter2.update { AtomicInteger(it.get() + 1) }
    }

    fun endProgress() {
        loadingCounter2.update { AtomicInteger(it.get() - 1) }
    }

    private fun observeLoading() {
        viewModelScope.launch {
            // StateFlow conflates values, so a start quickly followed by an end may never show
            // loading as true.
            loadingCount2.collect { loadingCount ->
                @Suppress("UNCHECKED_CAST")
                updateState { updateLoading(loadingCount.get() > 0) as S }
            }
        }
    }

    @Deprecated("Use startProgress() instead.", ReplaceWith("startProgress()"), DeprecationLevel.ERROR)
    override fun startLoading() {
        startProgress()
    }

    @Deprecated("Use endProgress() instead.", ReplaceWith("endProgress()"), DeprecationLevel.ERROR)
    override fun endLoading() {
        endProgress()
    }

    final override fun launchWithCatching(
        context: CoroutineContext,
        start: CoroutineStart,
        errorHandler: (CoroutineContext, Throwable) -> Unit,
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch(
        context + CoroutineExceptionHandler { coroutineContext, throwable ->
            errorHandler(coroutineContext, throwable)
        },
        start
    ) {
        block()
    }

    final override fun launchWithLoading(
        context: CoroutineContext,
        start: CoroutineStart,
        onStartProgress: () -> Unit,
        onEndProgress: () -> Unit,
        errorHandler: (CoroutineContext, Throwable) -> Unit,
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch(
        context + CoroutineExceptionHandler { coroutineContext, throwable ->
            onEndProgress()
            errorHandler(coroutineContext, throwable)
        },
        start
    ) {
        // On normal completion onEndProgress runs once after block; on cancellation it runs in the
        // catch; on other failures the exception handler calls it.
        onStartProgress()
        try {
            block()
        } catch (e: CancellationException) {
            onEndProgress()
            throw e
        }
        onEndProgress()
    }

    val commonEffect: SharedFlow<UiEffect>
        get() = commonEffects
    val effect: Flow<E>
        get() = effects
}

/*
 * Provides one shared composable that adds a 120dp-high spacer as a lazy-list item.
 */
package app.language

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 语言添加对话框相关的单例函数
 */
internal object AddLanguageDialogSingletons {
    /**
     * Created once in the object, so every read returns the same lambda.
     */
    val spacerComposable: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(120.dp))
    }
}

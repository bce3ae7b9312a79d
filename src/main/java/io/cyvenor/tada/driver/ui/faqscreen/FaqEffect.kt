/*
 * One-shot effect telling the FAQ screen to finish.
 */
package io.cyvenor.tada.driver.ui.faqscreen

import app.mvi.UiEffect

sealed interface FaqEffect : UiEffect {
    data object Finish : FaqEffect
}

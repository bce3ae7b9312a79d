/*
 * Loads one news item for the detail screen and exposes it as a read-only UiState flow. On
 * creation it reads the news id from the saved state. A missing id sets loadFailed at once.
 * Otherwise a coroutine fetches the detail and maps it to a list of NewsDetailContent: a title
 * item first, then at most one item per content entry. recordClickAction reports a call-to-action
 * tap in its own coroutine and leaves the state unchanged.
 */
package io.cyvenor.tada.driver.ui.inbox.newsdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.compose.util.LocalizedStringFormatter
import app.driver.api.Resource.ResourceSuccess
import app.extension.toLocalizedString
import app.inbox.GetNewsDetailUseCase
import app.inbox.RecordNewsDetailActionClickUseCase
import app.models2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.NewsContentType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.inbox.list.NewsDetailContent

@HiltViewModel
class NewsDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getNewsDetailUseCase: GetNewsDetailUseCase,
    private val recordNewsDetailActionClickUseCase: RecordNewsDetailActionClickUseCase,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter,
) : BaseViewModel() {

    companion object {
        /**
         * The same key is used by NewsDetailActivity.createIntent, so the id in the intent extras
         * is the value read from savedStateHandle.
         */
        const val EXTRA_NEWS_ID = "EXTRA_NEWS_ID"
    }

    private val uiStateFlow = MutableStateFlow(UiState())
    val uiState = uiStateFlow.asStateFlow()

    init {
        val newsId = savedStateHandle.get<String>(EXTRA_NEWS_ID)
        if (newsId == null) {
            uiStateFlow.update {
                it.copy(
                    loadFailed = true
                )
            }
        } else {
            loadNewsDetail(newsId)
        }
    }

    private fun loadNewsDetail(newsId: String) {
        viewModelScope.launch {
            // Only ResourceSuccess publishes contents. Any other response sets loadFailed and
            // leaves contents empty.
            when (val response = getNewsDetailUseCase(GetNewsDetailUseCase.Param(newsId))) {
                is ResourceSuccess ->
                    with(response.dataModel) {
                        // The list is filled locally and published once as a read-only copy, so
                        // observers never see a half-built list.
                        val contents = mutableListOf<NewsDetailContent>()

                        contents.add(
                            NewsDetailContent.TitleContent(
                                title = this.response.title,
                                dateTime = this.response.createdTime.toLocalizedString(
                                    dateTimeLocalizeFormatter = dateTimeLocalizeFormatter,
                                    pattern = "yyyy.MM.dd"
                                )
                            )
                        )

                        this.response.contents.forEach {
                            contents.add(
                                when (it.type) {
                                    // Text entries become CodeContent tagged with the region's
                                    // locale language. If the region or its locale is null,
                                    // Singapore's language is used.
                                    NewsContentType.Text.value ->
                                        NewsDetailContent.CodeContent(
                                            text = it.text,
                                            language = this.region?.locale?.language
                                                ?: RegionConfiguration.SINGAPORE.locale.language
                                        )
                                    NewsContentType.Image.value -> NewsDetailContent.ImageContent(
                                        imageUrl = it.content
                                    )
                                    NewsContentType.Video.value -> NewsDetailContent.VideoContent(
                                        videoUrl = it.content
                                    )
                                    NewsContentType.CallToActionButton.value -> {
                                        // A call-to-action without a name or identifier is
                                        // skipped; the remaining items are still published.
                                        val buttonName = it.buttonName ?: return@forEach
                                        // return@forEach leaves the lambda before contents.add
                                        // runs, so this entry adds nothing and the loop goes on to
                                        // the next entry.
                                        val buttonIdentifier = it.buttonIdentifier ?: return@forEach
                                        NewsDetailContent.NewsLinkContent(
                                            newsId = newsId,
                                            text = buttonName,
                                            identifier = buttonIdentifier,
                                            link = it.content
                                        )
                                    }
                                    else -> {
                                        // An unrecognised type still adds a divider. For example,
                                        // four entries with one skipped button give four items,
                                        // counting the title.
                                        NewsDetailContent.DividerContent
                                    }
                                }
                            )
                        }

                        // copy keeps loadFailed as it was and replaces only the contents.
                        uiStateFlow.update {
                            it.copy(
                                contents = contents.toList()
                            )
                        }
                    }
                else -> {
                    uiStateFlow.update {
                        it.copy(
                            loadFailed = true
                        )
                    }
                }
            }
        }
    }

    /**
     * The use case result is ignored. The call is cancelled together with viewModelScope if the
     * view model is cleared first.
     */
    fun recordClickAction(newsId: String, buttonIdentifier: String) {
        viewModelScope.launch {
            recordNewsDetailActionClickUseCase.invoke(
                RecordNewsDetailActionClickUseCase.Param(
                    newsId = newsId,
                    buttonIdentifier = buttonIdentifier
                )
            )
        }
    }
}

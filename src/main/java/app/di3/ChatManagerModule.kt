/*
 * Gives Dagger a ChatManager by building a SendbirdChatManager around the injected
 * PreferenceStore.
 */
package app.di3

import app.bank.display.PreferenceStore
import app.bank.display.SendbirdChatManager
import chat.ChatManager
import dagger.Module
import dagger.Provides

@Module
class ChatManagerModule {

    @Provides
    fun providesChatManager(
        preference: PreferenceStore
    ): ChatManager = SendbirdChatManager(preference)
}

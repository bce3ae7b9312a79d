/*
 * Supplies a SendbirdMessageMapper from RepositoryModule. It has no dependencies, so one factory
 * instance serves every caller.
 */
package app.di2;

import app.mapper.SendbirdMessageMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatMessageToDomainMapperFactory implements Factory<SendbirdMessageMapper> {
  @Override
  public SendbirdMessageMapper get() {
    return providesChatMessageToDomainMapper();
  }

  public static ChatMessageToDomainMapperFactory create() {
    // Returns the holder's single instance, which is safe to share because the factory keeps no
    // fields.
    return ChatMessageToDomainMapperFactory.SingletonHolder.INSTANCE;
  }

  public static SendbirdMessageMapper providesChatMessageToDomainMapper() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providesChatMessageToDomainMapper());
  }

  private static final class SingletonHolder {
    private static final ChatMessageToDomainMapperFactory INSTANCE = new ChatMessageToDomainMapperFactory();
  }
}

package app.di2;

import app.driver.api.DriverApi2;
import app.mapper.OblaVoConfigMapper;
import app.mapper.OblaVoPersonalInfoMapper;
import app.oblavo.OblaVoService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Despite its name, this factory produces a OblaVoService. RepositoryModule builds it from
 * DriverApi2 and the two OblaVo mappers.
 */
public final class SignUpRepositoryFactory implements Factory<OblaVoService> {
  private final Provider<DriverApi2> remoteSource;

  private final Provider<OblaVoConfigMapper> localSource;

  private final Provider<OblaVoPersonalInfoMapper> mapper;

  public SignUpRepositoryFactory(Provider<DriverApi2> remoteSource,
      Provider<OblaVoConfigMapper> localSource, Provider<OblaVoPersonalInfoMapper> mapper) {
    this.remoteSource = remoteSource;
    this.localSource = localSource;
    this.mapper = mapper;
  }

  @Override
  public OblaVoService get() {
    // localSource holds the OblaVoConfigMapper and mapper holds the OblaVoPersonalInfoMapper.
    // Each call resolves all three again.
    return provideSignUpRepository(remoteSource.get(), localSource.get(), mapper.get());
  }

  public static SignUpRepositoryFactory create(Provider<DriverApi2> remoteSource,
      Provider<OblaVoConfigMapper> localSource, Provider<OblaVoPersonalInfoMapper> mapper) {
    return new SignUpRepositoryFactory(remoteSource, localSource, mapper);
  }

  public static OblaVoService provideSignUpRepository(DriverApi2 remoteSource,
      OblaVoConfigMapper localSource, OblaVoPersonalInfoMapper mapper) {
    // A null from RepositoryModule fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSignUpRepository(remoteSource, localSource, mapper));
  }
}

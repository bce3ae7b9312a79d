/*
 * Supplies a RegionConfigMapper and hands out one shared factory instance through create().
 */
package app.di2;

import app.mapper.RegionConfigMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Needs no inputs; get() delegates straight to RepositoryModule.
 */
public final class RegionDataToDomainMapperFactory implements Factory<RegionConfigMapper> {
    public RegionDataToDomainMapperFactory() {
    }

    public static RegionDataToDomainMapperFactory create() {
        // The JVM initializes SingletonHolder on first use, so every create() returns the same
        // factory, built lazily. The public constructor still allows separate instances.
        return RegionDataToDomainMapperFactory.SingletonHolder.INSTANCE;
    }

    public static RegionConfigMapper provideRegionDataToDomainMapper() {
        return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideRegionDataToDomainMapper());
    }

    @Override
    public RegionConfigMapper get() {
        // Each get() still calls the module again, so sharing the factory does not share the
        // mapper.
        return provideRegionDataToDomainMapper();
    }

    private static final class SingletonHolder {
        private static final RegionDataToDomainMapperFactory INSTANCE = new RegionDataToDomainMapperFactory();

        private SingletonHolder() {
        }
    }
}

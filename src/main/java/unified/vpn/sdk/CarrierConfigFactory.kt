/*
 * Builds the carrier configuration object by wiring one dependency graph of use cases and
 * returning it as a CarrierConfig. One ConfigStorageRepository, created for the given carrier,
 * backs the token, section, settings and stored-section use cases, so they all read and write the
 * same persisted state. One TokenApi, built on the backend taken from the options map, serves both
 * token fetching and section version loading. Objects are built in dependency order, since each
 * constructor takes instances made on earlier lines.
 */
package unified.vpn.sdk

import com.google.gson.Gson

internal class CarrierConfigFactory {

    companion object {

        private val logger = Logger.create("CarrierConfig")

        @Suppress("UNCHECKED_CAST")
        fun create(
            opts: Map<String, Any?>,
            gson: Gson,
            tokenRepository: AccessTokenProvider,
            keyValueStorage: KeyValueStorage,
            carrier: String,
            appVersion: String,
            sdkVersion: String
        ): Config {
            // Scoped by the carrier string, so each carrier keeps its own stored token, sections
            // and settings in the shared key-value storage.
            val storageRepository = ConfigStorageRepository(keyValueStorage, carrier, gson)
            val configTokenUseCase = ConfigTokenUseCase(storageRepository)
            // The cast throws if the "backend" entry is missing or holds another type, so callers
            // must always supply it.
            val tokenApi = TokenApi(opts["backend"] as CarrierBackend, gson)
            val tokenFetchUseCase = TokenFetchUseCase(tokenApi, tokenRepository, storageRepository)
            // Combines the stored config token with network fetching, and it is the token source
            // the data loader relies on.
            val validTokenUseCase = ValidTokenUseCase(configTokenUseCase, tokenFetchUseCase)
            val sectionVersionLoaderUseCase = SectionVersionLoaderUseCase(tokenApi)
            val sectionsFetcherUseCase = SectionsFetcherUseCase(
                sectionVersionLoaderUseCase, storageRepository
            )
            val storedSectionsVersionUseCase = StoredSectionsVersionUseCase(storageRepository)
            val storedSectionsDataUseCase = StoredSectionsDataUseCase(storageRepository)
            // The same meta instance goes to both the reader and the fetcher, so they see one view
            // of stored section metadata.
            val storedSectionsMetaUseCase = StoredSectionsMetaUseCase(storageRepository)
            val configDataLoaderUseCase = ConfigDataLoaderUseCase(
                logger = logger,
                validTokenUseCase = validTokenUseCase,
                tokenApi = tokenApi,
                appVersion = appVersion,
                sdkVersion = sdkVersion
            )
            val storedSectionsReaderUseCase = StoredSectionsReaderUseCase(
                storedSectionsDataUseCase = storedSectionsDataUseCase,
                storedSectionsMetaUseCase = storedSectionsMetaUseCase
            )
            val configSettingsUseCase = ConfigSettingsUseCase(storageRepository)
            val fetcherUseCase = ConfigFetcherUseCase(
                configSettingsUseCase = configSettingsUseCase,
                configDataLoaderUseCase = configDataLoaderUseCase,
                sectionsFetcherUseCase = sectionsFetcherUseCase,
                storedSectionsVersionUseCase = storedSectionsVersionUseCase,
                storedSectionsMetaUseCase = storedSectionsMetaUseCase,
                storedSectionsReaderUseCase = storedSectionsReaderUseCase,
                embeddedSectionsFetcherUseCase = DebugEmbeddedConfigFetcherUseCase(
                    keyValueStorage = keyValueStorage
                ),
                sectionListMaker = SectionListMaker(
                    gson = gson
                )
            )
            // Hands out the same token, settings and reader instances used inside the fetcher, so
            // state changed through one is visible through the other.
            return CarrierConfig(
                configTokenUseCase = configTokenUseCase,
                configFetchUseCase = fetcherUseCase,
                configInfoUseCase = configSettingsUseCase,
                carrierConfigTokenUseCase = validTokenUseCase,
                storedSectionsReaderUseCase = storedSectionsReaderUseCase,
                storedSectionsDataUseCase = storedSectionsDataUseCase,
                keyValueStorage = keyValueStorage
            )
        }
    }
}

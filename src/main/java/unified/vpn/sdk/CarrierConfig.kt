/*
 * Refreshes stored config sections from the network and answers from local storage. fetch maps
 * each descriptor to a name-to-file request and has the fetcher load it, logging any failure
 * instead of throwing it. It then reads the stored sections by the request's params hash, so a
 * failed download still returns earlier data. reset clears the token and that stored data.
 */
package unified.vpn.sdk

class CarrierConfig(
    private val logger: Logger,
    private val configTokenUseCase: ConfigTokenUseCase,
    private val configFetcherUseCase: ConfigFetcherUseCase,
    private val storedSectionsReaderUseCase: StoredSectionsReaderUseCase,
    private val storedSectionsDataUseCase: StoredSectionsDataUseCase
) : Config {

    companion object {
        const val DEFAULT_UPDATE_INTERVAL_SECONDS = 900L
    }

    override suspend fun fetch(sections: List<SectionDescriptor>, params: Map<String, String>): Any? {
        // associate keeps the last file when two descriptors share a section name.
        val requestSections = sections.associate {
            it.getSectionName() to it.getFile()
        }

        val request = RequestData(params, requestSections)
        val error = try {
            configFetcherUseCase.load(request)
            logger.info("Hermes config updated, check dump")
            null
        } catch (e: Throwable) {
            e
        }

        if (error != null) {
            logger.error(error)
        }

        return storedSectionsReaderUseCase.read(request.paramsHash(), sections.map { it.getSectionName() })
    }

    override suspend fun reset() {
        configTokenUseCase.reset()
        storedSectionsDataUseCase.clearSectionsData()
    }

}

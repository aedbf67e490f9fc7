/*
 * load substitutes DEFAULT_CONFIG whenever the repository returns null, so callers never receive
 * null.
 */
package unified.vpn.sdk

/**
 * UseCase для загрузки и сохранения настроек CDMS.
 */
internal class ConfigSettingsUseCase(
    private val storageRepository: ConfigStorageRepository
) {

    suspend fun load(): CdmsConfig = storageRepository.loadConfig() ?: DEFAULT_CONFIG

    suspend fun store(config: CdmsConfig) = storageRepository.saveConfig(config)

    companion object {
        // ttlSec counts seconds, so 15 * 60 gives 900.
        val DEFAULT_CONFIG = CdmsConfig(ttlSec = 15 * 60L) // 15 minutes
    }
}

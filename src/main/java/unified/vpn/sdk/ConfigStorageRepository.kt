/*
 * Stores a remote configuration in a key-value store, together with its section list, per-section
 * data, metadata and versions, and an access token, with every key scoped by the carrier id given
 * at construction. Structured values are written as Gson JSON. They are read back inside
 * runCatching, so unparseable content becomes null instead of an exception. Section data and
 * versions are stored as plain strings. All methods except the token pair switch to Dispatchers.IO
 * and must be called from a coroutine.
 */
package unified.vpn.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.Gson

class ConfigStorageRepository(
    private val storeHelper: KeyValueStorage,
    private val carrierId: String,
    private val gson: Gson
) {

    suspend fun saveConfig(config: CdmsConfig) {
        withContext(Dispatchers.IO) {
            storeHelper.edit()
                .putString(configKey(), gson.toJson(config))
                .apply()
        }
    }

    /**
     * When the key is absent the read falls back to an empty string. Any Gson exception on
     * malformed JSON is turned into null by getOrNull.
     */
    suspend fun loadConfig(): CdmsConfig? = withContext(Dispatchers.IO) {
        val json = storeHelper.getString(configKey(), "")
        runCatching {
            gson.fromJson(json, CdmsConfig::class.java)
        }.getOrNull()
    }

    suspend fun updateSectionData(section: String, data: String) {
        withContext(Dispatchers.IO) {
            storeHelper.edit()
                .putString(sectionDataKey(section), data)
                .apply()
        }
    }

    /**
     * Returns the stored string unchanged, or an empty string when nothing was saved for this
     * section under the current carrier.
     */
    suspend fun getSectionData(section: String): String {
        return withContext(Dispatchers.IO) {
            storeHelper.getString(sectionDataKey(section), "")
        }
    }

    suspend fun updateSectionMeta(section: String, meta: ConfigSectionMeta) {
        withContext(Dispatchers.IO) {
            storeHelper.edit()
                .putString(sectionMetaKey(section), gson.toJson(meta))
                .apply()
        }
    }

    suspend fun getSectionMeta(section: String): ConfigSectionMeta? = withContext(Dispatchers.IO) {
        // Unlike loadConfig, the storage read also sits inside runCatching, so a failure from
        // getString yields null as well.
        runCatching {
            val json = storeHelper.getString(sectionMetaKey(section), "")
            gson.fromJson(json, ConfigSectionMeta::class.java)
        }.getOrNull()
    }


    suspend fun updateSectionVersion(section: String, version: String) {
        withContext(Dispatchers.IO) {
            storeHelper.edit()
                .putString(sectionVersionKey(section), version)
                .apply()
        }
    }

    suspend fun getSectionVersion(section: String): String {
        return withContext(Dispatchers.IO) {
            storeHelper.getString(sectionVersionKey(section), "")
        }
    }

    suspend fun saveSections(sections: SectionListImpl) {
        withContext(Dispatchers.IO) {
            storeHelper.edit()
                .putString(sectionsKey(), gson.toJson(sections))
                .apply()
        }
    }

    suspend fun loadSections(): SectionListImpl? {
        return withContext(Dispatchers.IO) {
            val json = storeHelper.getString(sectionsKey(), "")
            runCatching {
                gson.fromJson(json, SectionListImpl::class.java)
            }.getOrNull()
        }
    }

    /**
     * Runs on the calling thread with no dispatcher switch, so it can be used outside coroutines.
     */
    fun saveTokenData(configTokenResponse: ConfigTokenResponse) {
        storeHelper.edit().putString(tokenKey(), gson.toJson(configTokenResponse)).apply()
    }

    fun loadTokenData(): ConfigTokenResponse? {
        val json = storeHelper.getString(tokenKey(), "")
        return runCatching {
            gson.fromJson(json, ConfigTokenResponse::class.java)
        }.getOrNull()
    }

    private fun configKey(): String {
        return "$KEY_CONFIG.$carrierId"
    }

    /**
     * Section keys append the section name after the carrier id. For example, carrier "c1" and
     * section "dns" give "unified.vpn.sdk.remote.config.section.data.c1.dns".
     */
    private fun sectionDataKey(section: String): String {
        return "$KEY_SECTION_DATA.$carrierId.$section"
    }

    private fun sectionMetaKey(section: String): String {
        return "$KEY_SECTION_META.$carrierId.$section"
    }

    private fun sectionVersionKey(section: String): String {
        return "$KEY_SECTION_VERSION.$carrierId.$section"
    }

    private fun sectionsKey(): String {
        return "$KEY_SECTIONS.$carrierId"
    }

    private fun tokenKey(): String {
        return "$KEY_ACCESS_TOKEN.$carrierId"
    }

    /**
     * These are the prefixes of every stored key. Renaming one leaves values saved under the old
     * key unread.
     */
    companion object {
        const val KEY_CONFIG = "unified.vpn.sdk.remote.config.raw"
        const val KEY_SECTION_META = "unified.vpn.sdk.remote.config.section.meta"
        const val KEY_SECTION_DATA = "unified.vpn.sdk.remote.config.section.data"
        const val KEY_SECTION_VERSION = "unified.vpn.sdk.remote.config.section.version"
        const val KEY_SECTIONS = "unified.vpn.sdk.remote.config.sections"
        const val KEY_ACCESS_TOKEN = "unified.vpn.sdk.remote.config.token"
    }
}

/*
 * Fetches one section's content at a given version through the token API.
 */
package unified.vpn.sdk

import android.os.Bundle

internal class SectionVersionLoaderUseCase(
    private val tokenApi: TokenApi
) {
    suspend fun load(
        clientMeta: Bundle?,
        sectionName: String,
        version: String,
    ): String? {
        // A failed result becomes null, so callers see no exception from here.
        return tokenApi.get(sectionName, version, clientMeta).getOrNull()
    }
}

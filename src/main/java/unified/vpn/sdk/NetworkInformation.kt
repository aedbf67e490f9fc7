/*
 * Picks the device's preferred non-VPN connected network and wraps it in a ConnectionInfo.
 * getNetworkInfo first reads the system's active NetworkInfo, then asks getActiveNetwork for its
 * own choice, which filters all networks and ranks them with networkPriority. If reading the
 * active info throws, it returns a compat result with no info; if the later lookup throws, it logs
 * and returns a compat result with the info it already has.
 */
package unified.vpn.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import java.util.LinkedList

object NetworkInformation {
    /**
     * Only the fallback branch of getNetworkInfo writes to this logger.
     */
    private val LOGGER = Logger.create("NetworkInformation")

    @SuppressLint("MissingPermission")
    @Synchronized
    private fun getActiveNetwork(manager: ConnectivityManager): Network? {
        // Collects the candidate networks so they can be sorted before the first one is taken.
        val networks = LinkedList<Network>()
        val activeAllNetworks = manager.allNetworks
        for (network in activeAllNetworks) {
            val info = manager.getNetworkInfo(network)
            val capabilities = manager.getNetworkCapabilities(network)
            // A network whose capabilities are null is still kept, so only a known VPN transport
            // excludes it.
            if (info != null && info.isConnected &&
                (capabilities == null || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
            ) {
                networks.add(network)
            }
        }
        // When nothing qualifies, null goes back to getNetworkInfo and becomes the network of the
        // ConnectionInfoApi21.
        if (networks.isEmpty()) {
            return null
        }
        // Priorities are only 0 or 1, so the subtraction cannot overflow. Example: cellular (1)
        // and Wi-Fi (0) give 1 - 0 = 1, so Wi-Fi moves first. The sort is stable, so equal
        // networks keep the order of allNetworks.
        networks.sortWith { o1, o2 -> networkPriority(manager, o1) - networkPriority(manager, o2) }
        return networks[0]
    }

    // Lower value sorts first, so Wi-Fi networks are preferred
    @SuppressLint("MissingPermission")
    private fun networkPriority(manager: ConnectivityManager, network: Network): Int {
        val networkInfo: NetworkInfo? = manager.getNetworkInfo(network)
        var priority = 1
        if ((networkInfo != null) && (networkInfo.type == ConnectivityManager.TYPE_WIFI)) {
            priority--
        }
        return priority
    }

    @SuppressLint("MissingPermission")
    fun getNetworkInfo(
        context: Context
    ): ConnectionInfo {
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // This NetworkInfo is the system's default network info, taken separately from the network
        // that getActiveNetwork chooses.
        val info: NetworkInfo? = try {
            manager.activeNetworkInfo
        } catch (e: Throwable) {
            return ConnectionInfoCompat(
                networkInfo = null
            )
        }
        // Any throw from the selection or capabilities lookup falls back to the compat form built
        // from the info above.
        return try {
            val activeNetwork = getActiveNetwork(manager)
            val capabilities = manager.getNetworkCapabilities(activeNetwork)
            ConnectionInfoApi21(
                network = activeNetwork,
                networkCapabilities = capabilities,
                networkInfo = info
            )
        } catch (e: Throwable) {
            LOGGER.error(e, "getNetworkInfo")
            ConnectionInfoCompat(info)
        }
    }
}

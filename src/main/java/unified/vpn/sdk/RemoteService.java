/*
 * Binds to the VPN control service and runs actions against it only while a bound instance is
 * available.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;

import bolts.Task;

interface RemoteService {

    Task bind(Context context, Bundle extra);

    void doIfServiceAvailable(Consumer<IVpnControlService> action);

    <K> K getIfServiceAvailable(K defaultValue, Function<IVpnControlService, K> action);

    void configure(Consumer<IVpnControlService> connect, Consumer<IVpnControlService> disconnect);
}

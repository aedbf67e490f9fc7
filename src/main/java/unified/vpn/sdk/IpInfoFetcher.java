/*
 * Looks up the device's public IP address from a JSON web service and classifies its address
 * family. prefetch issues the request, reads the "ip" field, and completes with an IpInfo whose
 * family code is 4, 6 or 0. A non-null result is cached in ipInfo. get runs a fresh prefetch and
 * then returns the cached value.
 */
package unified.vpn.sdk;

import java.util.HashMap;

import org.json.JSONObject;

import bolts.Task;
import bolts.TaskCompletionSource;

public class IpInfoFetcher {
    private final OkHttpNetworkLayer networkLayer;
    /**
     * Holds the last successful result, which a later failed fetch leaves in place.
     */
    IpInfo ipInfo = null;

    public IpInfoFetcher(OkHttpNetworkLayer networkLayer) {
        this.networkLayer = networkLayer;
    }

    public Task get() {
        return prefetch()
                    .continueWith(this::cachedIpInfo);
    }

    public Task prefetch() {
        TaskCompletionSource tcs = new TaskCompletionSource();

        networkLayer.getFullRequest(
            "https://api64.ipify.org/?format=json",
            new HashMap<>(), new ApiCallback<CallbackData>() {
                @Override
                public void failure(PartnerRequestException e) {
                    // trySetError leaves the task unchanged if it has already completed.
                    tcs.trySetError(e);
                }

                @Override
                public void success(ApiRequest request, CallbackData data) {
                    try {
                        final String body = data.getBody();
                        // Missing or non-JSON bodies throw here and end in the catch below.
                        final String ip = new JSONObject(body).getString("ip");

                        // The type returned through addr.G.o() selects the family code; any
                        // exception while parsing becomes an IllegalArgumentException error on the
                        // task.
                        final x8.s0_2 addr = new x8.s0_2(ip);
                        addr.c();
                        final x8.v_2 addressType = addr.G.o();

                        if (addressType instanceof d9.a_2) {
                            tcs.setResult(new IpInfo(ip, 4));
                        } else if (addressType instanceof e9.c_2) {
                            tcs.setResult(new IpInfo(ip, 6));
                        } else {
                            // Family 0 when the type matches neither class.
                            tcs.setResult(new IpInfo(ip, 0));
                        }
                    } catch (Throwable e) {
                        tcs.trySetError(new IllegalArgumentException(e));
                    }
                }
        });

        // continueWith runs even on failure; getResult is then null, so the cache is not
        // overwritten.
        return tcs.getTask().continueWith(this::storePrefetched);
    }

    private IpInfo storePrefetched(Task result){
        if(result.getResult() != null)
            ipInfo = (IpInfo) result.getResult();
        return (IpInfo) result.getResult();
    }


    /**
     * Ignores the task outcome, so after a failed request get() still yields the previous cached
     * IpInfo, or null if none was ever fetched.
     */
    private IpInfo cachedIpInfo(Task result) {
        return this.ipInfo;
    }


    public static class IpInfo {
        private final String ip;
        private final int family;


        public IpInfo(String ip, int family) {
            this.ip = ip;
            this.family = family;
        }

        public int getFamily() {
            return family;
        }

        public String getIp() {
            return ip;
        }
    }
}

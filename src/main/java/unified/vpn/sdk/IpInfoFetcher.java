package unified.vpn.sdk;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Looks up the public IP through ipify and tags it with family 4, 6 or 0. The last successful
 * result is kept in ipInfo.
 */
public class IpInfoFetcher {
    private final OkHttpNetworkLayer networkLayer;
    /**
     * Null until the first successful fetch. A failed fetch never clears it.
     */
    IpInfo ipInfo = null;

    public IpInfoFetcher(OkHttpNetworkLayer networkLayer) {
        this.networkLayer = networkLayer;
    }

    /**
     * Returns whatever ipInfo holds once prefetch finishes, whether or not this fetch succeeded.
     * That may be an earlier value or null.
     */
    public k3.m_2 get() {
        return prefetch()
                    .c(this::cachedIpInfo);
    }

    public k3.m_2 prefetch() {
        k3.n_2 tcs = new k3.n_2();

        networkLayer.getFullRequest(
            "https://api64.ipify.org/?format=json",
            new HashMap<>(), new ApiCallback<CallbackData>() {
                @Override
                public void failure(PartnerRequestException e) {
                    tcs.e(e);
                }

                @Override
                public void success(ApiRequest request, CallbackData data) {
                    try {
                        final String data_json = data.getBody();
                        // A body without "ip" throws here and ends up as an
                        // IllegalArgumentException failure.
                        final String ip = new JSONObject(data_json).getString("ip");

                        final x8.s0_2 addr = new x8.s0_2(ip);
                        addr.c();
                        final x8.v_2 addr_type = addr.G.o();

                        // 4 and 6 tag the two address classes checked here; any other type gets 0.
                        if (addr_type instanceof d9.a_2) {
                            tcs.c(new IpInfo(ip, 4));
                        } else if (addr_type instanceof e9.c_2) {
                            tcs.c(new IpInfo(ip, 6));
                        } else {
                            tcs.c(new IpInfo(ip, 0));
                        }
                    } catch (Throwable e) {
                        tcs.e(new IllegalArgumentException(e));
                    }
                }
        });

        return tcs.a.c(this::storePrefetched);
    }

    private IpInfo storePrefetched(k3.m_2 result){
        // A null result leaves the previous cached value in place.
        if(result.j() != null)
            ipInfo = (IpInfo) result.j();
        return (IpInfo) result.j();
    }


    private IpInfo cachedIpInfo(k3.m_2 result) {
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

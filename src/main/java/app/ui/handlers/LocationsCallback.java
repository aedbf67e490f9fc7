package app.ui.handlers;

import holders.NativeAdHolder;

import unified.vpn.sdk.AvailableLocations;
import unified.vpn.sdk.Callback;
import unified.vpn.sdk.Location;
import unified.vpn.sdk.VpnException;

import valtavel.vpnmaster.vpnforgames.model.Servers;

/**
 * Fills the server lists that the servers screen shows from the SDK's locations: each location is
 * one server (country name, lower-case country code for its flag, type); VIP ones also go to the
 * VIP list.
 */
public final class LocationsCallback implements Callback<AvailableLocations> {

    @Override
    public void success(AvailableLocations availableLocations) {
        NativeAdHolder.allList.clear();
        NativeAdHolder.vipList.clear();
        for (Location location : availableLocations.getLocations()) {
            Servers server = new Servers(location.getName(), location.getLabels().getCountry(), location.getDescription());
            NativeAdHolder.allList.add(server);
            if ("VIP Server".equals(location.getDescription())) {
                NativeAdHolder.vipList.add(server);
            }
        }
        NativeAdHolder.allLiveData.postValue(NativeAdHolder.allList);
        NativeAdHolder.vipLiveData.postValue(NativeAdHolder.vipList);
    }

    @Override
    public void failure(VpnException e) {
    }
}

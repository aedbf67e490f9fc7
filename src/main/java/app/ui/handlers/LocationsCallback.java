package app.ui.handlers;

import holders.ServerLists;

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
        ServerLists.allList.clear();
        ServerLists.vipList.clear();
        for (Location location : availableLocations.getLocations()) {
            Servers server = new Servers(location.getName(), location.getLabels().getCountry(), location.getDescription());
            ServerLists.allList.add(server);
            if ("VIP Server".equals(location.getDescription())) {
                ServerLists.vipList.add(server);
            }
        }
        ServerLists.allLiveData.postValue(ServerLists.allList);
        ServerLists.vipLiveData.postValue(ServerLists.vipList);
    }

    @Override
    public void failure(VpnException e) {
    }
}

package holders;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import valtavel.vpnmaster.vpnforgames.model.Servers;

/**
 * The server lists that the main screen's locations callback fills: every server in allList, the
 * VIP ones also in vipList. The LiveData carry each new list to the servers screen's tabs.
 */
public final class ServerLists {
    public static final ArrayList<Servers> allList = new ArrayList<>();
    public static final ArrayList<Servers> vipList = new ArrayList<>();
    public static final MutableLiveData<ArrayList<Servers>> allLiveData = new MutableLiveData<>();
    public static final MutableLiveData<ArrayList<Servers>> vipLiveData = new MutableLiveData<>();
}

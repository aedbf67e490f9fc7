package app.ui.handlers;

import app.connect.i0_2;

import f2.e_2;

import ix.proxy.vpnforgames.activity.ServersActivity;

import p7.o0_2;

public final class ServersPagerAdapter extends e_2 {
    public final ServersActivity activity;

    public ServersPagerAdapter(ServersActivity activity, i0_2 fragmentActivity) {
        super(fragmentActivity);
        o0_2.j(fragmentActivity, "fragmentActivity");
        this.activity = activity;
    }

    /**
     * Page count equals the number of tab titles, so each added title adds a page.
     */
    @Override
    public final int a() {
        return this.activity.tabTitles.length;
    }
}

/*
 * Maps clicks on the servers screen to one of three actions picked by index: 0 acts as back, 1
 * moves the view pager to page 0, and any other value moves it to page 1. Each action reads the
 * activity's binding when the click arrives, so the binding must be set by then.
 */
package app.ui.handlers;

import android.view.View;

import databinding.ServersBinding;

import ix.proxy.vpnforgames.activity.ServersActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ServersClickListener implements View.OnClickListener {
    // Selects which click action this shared listener performs.
    public final int index;
    public final ServersActivity activity;

    public ServersClickListener(ServersActivity serversActivity, int index) {
        this.index = index;
        this.activity = serversActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        ServersActivity serversActivity = this.activity;
        switch (index) {
            case 1: {
                int tabAll = ServersActivity.TAB_ALL;
                Intrinsics.checkNotNullParameter(serversActivity, "this$0");
                ServersBinding serversBinding = serversActivity.binding;
                if (serversBinding != null) {
                    serversBinding.viewPager.setCurrentItem(0);
                    return;
                } else {
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached; it only ends the branch for the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // A switch matches by value, not by position. Default, though placed before case 0,
            // still only catches indexes other than 0 and 1, e.g. 2 or -1, and those open page 1.
            default: {
                int tabAll = ServersActivity.TAB_ALL;
                Intrinsics.checkNotNullParameter(serversActivity, "this$0");
                ServersBinding serversBinding = serversActivity.binding;
                if (serversBinding != null) {
                    serversBinding.viewPager.setCurrentItem(1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 0: {
                int tabAll = ServersActivity.TAB_ALL;
                Intrinsics.checkNotNullParameter(serversActivity, "this$0");
                // With selectedTab 1 a click moves the pager to page 0 and keeps the activity
                // open. With selectedTab 0 or any other value it finishes the activity.
                if (serversActivity.selectedTab == 1) {
                    ServersBinding serversBinding = serversActivity.binding;
                    if (serversBinding != null) {
                        serversBinding.viewPager.setCurrentItem(0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                serversActivity.finish();
                return;
            }
        }
    }
}

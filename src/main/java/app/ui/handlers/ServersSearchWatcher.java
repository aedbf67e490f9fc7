/*
 * Pushes the servers search box's text into a shared AppState value after each edit. It chooses
 * allSearchText or vipSearchText by the activity's tab at that moment.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import app.core.AppState;

import ix.proxy.vpnforgames.activity.ServersActivity;

public final class ServersSearchWatcher implements TextWatcher {
    public final ServersActivity activity;

    public ServersSearchWatcher(ServersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Tab 0 publishes to allSearchText and any other tab to vipSearchText. String.valueOf turns a
        // null editable into "null".
        if (this.activity.selectedTab == 0) {
            // setValue replaces the earlier query. Because the tab is checked on every edit,
            // switching tabs sends later text to the other value and leaves the old one unchanged.
            AppState.allSearchText.setValue(String.valueOf(editable));
        } else {
            AppState.vipSearchText.setValue(String.valueOf(editable));
        }
    }

    /**
     * Only the final text is used, so the per-change callbacks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}

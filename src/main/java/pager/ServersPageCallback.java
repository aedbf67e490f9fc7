package pager;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import databinding.ServersBinding;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import ix.proxy.vpnforgames.activity.ServersActivity;

/**
 * Follows the servers screen's pages: keeps selectedTab (0 ALL, 1 VIP), which back and search
 * read, and marks the selected tab with txt_color text and a yellow underline, the other grey.
 */
public final class ServersPageCallback extends ViewPager2.OnPageChangeCallback {
    public final ServersActivity activity;

    public ServersPageCallback(ServersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        ServersBinding binding = activity.binding;
        int selected = ContextCompat.getColor(activity, R.color.txt_color);
        int grey = ContextCompat.getColor(activity, R.color.light_grey);
        int line = ContextCompat.getColor(activity, R.color.yellow);
        if (position == ServersActivity.TAB_ALL) {
            binding.allTab.setTextColor(selected);
            binding.vipTab.setTextColor(grey);
            binding.allLine.setBackgroundColor(line);
            binding.vipLine.setBackgroundColor(grey);
            activity.selectedTab = 0;
        } else {
            binding.allTab.setTextColor(grey);
            binding.vipTab.setTextColor(selected);
            binding.allLine.setBackgroundColor(grey);
            binding.vipLine.setBackgroundColor(line);
            activity.selectedTab = 1;
        }
    }
}

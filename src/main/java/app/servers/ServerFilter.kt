package app.servers

import android.widget.Filter
import valtavel.vpnmaster.vpnforgames.model.Servers

class ServerFilter(val adapter: ServerListAdapter) : Filter() {
    override fun performFiltering(charSequence: CharSequence): FilterResults {
        val text = charSequence.toString()
        // An empty query shows the full list itself rather than a copy. The adapter's list changes
        // only in publishResults, on the UI thread.
        val results = if (text.isEmpty()) adapter.items else {
            val matches = mutableListOf<Servers>()
            for (item in adapter.items) {
                // Case-insensitive substring match on the name; duplicate entries are listed once.
                if (item.Country.lowercase().contains(text.lowercase()) && !matches.contains(item)) {
                    matches.add(item)
                }
            }
            ArrayList(matches)
        }
        return FilterResults().apply { values = results }
    }

    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
        adapter.visibleItems = filterResults.values as ArrayList<Servers>
        adapter.notifyDataSetChanged()
    }
}

package app.servers

import android.widget.Filter
import app.model.Server

class ServerFilter(val adapter: ServerListAdapter) : Filter() {
    public override fun performFiltering(charSequence: CharSequence): FilterResults {
        val text = charSequence.toString()
        // An empty query shows the full list itself rather than a copy.
        adapter.visibleItems =if (text.isEmpty()) adapter.items else {
            val matches = mutableListOf<Server>()
            for (item in adapter.items) {
                // Case-insensitive substring match on the name; duplicate entries are listed once.
                if (item.name.lowercase().contains(text.lowercase()) && !matches.contains(item)) {
                    matches.add(item)
                }
            }
            ArrayList(matches)
        }
        return FilterResults().apply { values = adapter.visibleItems }
    }

    public override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
        adapter.visibleItems = filterResults.values as ArrayList<Server>
        adapter.a.b()
    }
}

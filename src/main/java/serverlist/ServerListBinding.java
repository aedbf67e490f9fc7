/*
 * Inflates one server tab's page and looks up its recycler view, empty text and progress bar by id
 * in the inflated root. The constructor is private, so inflate is the only way to get a binding
 * with all four fields set.
 */
package serverlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

/**
 * The views of layout fragment_server_list, one server tab's page.
 */
public final class ServerListBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final ProgressBar progressBar;

    private ServerListBinding(ConstraintLayout root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.emptyText = root.findViewById(R.id.empty_text);
        this.progressBar = root.findViewById(R.id.progress_bar);
    }

    public static ServerListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the root layout params sized for that
        // parent without adding it, so the caller still has to attach root.
        return new ServerListBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_server_list, parent, false));
    }
}

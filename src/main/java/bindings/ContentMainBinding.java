/*
 * Keeps references to the main content layout's views so MainActivity and its handlers reach them
 * without repeated lookups. They cover the ad area with its shimmer, the connect animation and
 * connector, the server flag, name and IP, the status and traffic texts, the two server rows and
 * the menu icon.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

/** The views of layout content_main that MainActivity and its handlers read. */
public final class ContentMainBinding {
    public final FrameLayout adContainer;
    public final LottieAnimationView animation;
    public final ImageView connector;
    public final ImageView flag;
    /**
     * Both server rows are ConstraintLayouts, so a listener can be set on the whole row rather
     * than on its texts.
     */
    public final ConstraintLayout freeServer;
    public final TextView ip;
    public final TextView loading;
    public final ImageView menu;
    public final TextView name;
    public final ImageView server;
    public final ShimmerFrameLayout shimmer;
    public final TextView status;
    public final TextView status2;
    public final TextView tag;
    public final TextView trafficLimit;
    public final ConstraintLayout vipServer;

    /**
     * Each kept field is final and set only here, so a binding refers to one inflated content_main
     * for its whole life; a fresh inflation needs a fresh binding.
     */
    public ContentMainBinding(ConstraintLayout root, FrameLayout adContainer, LottieAnimationView animation, Barrier barrier,
            ImageView connector, ImageView flag, ConstraintLayout freeServer, TextView ip, TextView loading, ImageView menu,
            TextView name, ImageView server, ShimmerFrameLayout shimmer, TextView status, TextView status2, TextView tag,
            TextView trafficLimit, ImageView vipIcon, ConstraintLayout vipServer, TextView vipTxt) {
        this.adContainer = adContainer;
        this.animation = animation;
        this.connector = connector;
        this.flag = flag;
        this.freeServer = freeServer;
        this.ip = ip;
        this.loading = loading;
        this.menu = menu;
        this.name = name;
        this.server = server;
        this.shimmer = shimmer;
        this.status = status;
        this.status2 = status2;
        this.tag = tag;
        this.trafficLimit = trafficLimit;
        this.vipServer = vipServer;
    }
}

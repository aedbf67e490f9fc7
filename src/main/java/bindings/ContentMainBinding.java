package bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

/** The views of layout content_main, fields named as MainActivity and its handlers read them. */
public final class ContentMainBinding {
    public final FrameLayout b;
    public final LottieAnimationView c;
    public final ImageView e;
    public final ImageView f;
    public final ConstraintLayout g;
    public final TextView h;
    public final TextView i;
    public final ImageView j;
    public final TextView k;
    public final ImageView l;
    public final ShimmerFrameLayout m;
    public final TextView n;
    public final TextView o;
    public final TextView p;
    public final TextView q;
    public final ConstraintLayout s;

    public ContentMainBinding(ConstraintLayout root, FrameLayout adContainer, LottieAnimationView animation, Barrier barrier,
            ImageView connector, ImageView flag, ConstraintLayout freeServer, TextView ip, TextView loading, ImageView menu,
            TextView name, ImageView server, ShimmerFrameLayout shimmer, TextView status, TextView status2, TextView tag,
            TextView trafficLimit, ImageView vipIcon, ConstraintLayout vipServer, TextView vipTxt) {
        b = adContainer;
        c = animation;
        e = connector;
        f = flag;
        g = freeServer;
        h = ip;
        i = loading;
        j = menu;
        k = name;
        l = server;
        m = shimmer;
        n = status;
        o = status2;
        p = tag;
        q = trafficLimit;
        s = vipServer;
    }
}

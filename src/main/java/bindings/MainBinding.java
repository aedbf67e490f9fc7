/*
 * Collects the main screen's drawer, its menu rows and header views, and the nested content
 * binding.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/** The views of layout activity_main that MainActivity binds: the drawer and the included content. */
public final class MainBinding {
    /**
     * The fields are not final and there is no constructor, so each stays null until assigned.
     * Code such as the back handler reads drawerLayout and needs it set first.
     */
    public DrawerLayout root;
    public DrawerLayout drawerLayout;
    public LinearLayout blockApps;
    public LinearLayout feedback;
    public LinearLayout privacy;
    public LinearLayout shareApp;
    public ConstraintLayout topLayout;
    public ImageView drawerCrown;
    public TextView goPremium;
    public TextView navTitle;
    public NavigationView navView;
    public ContentMainBinding content;
}

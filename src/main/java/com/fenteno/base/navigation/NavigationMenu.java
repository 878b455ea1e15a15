/*
 * Describes each navigation menu entry by an icon resource, a title resource, a flag and a screen
 * to show. Every constant uses the Fragment constructor, so each one creates a single instance
 * when the enum initializes, and that instance is then shared for the life of the class. find maps
 * a stored ordinal back to its entry.
 */
package com.fenteno.base.navigation;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.fenteno.base.ActivityThemes;
import com.fenteno.base.HistoryActivity;
import com.fenteno.base.R;
import com.fenteno.base.SpeedActivity;
import com.fenteno.base.SponsoredActivity;

public enum NavigationMenu {

    /**
     * Only this entry sets the switchable flag, and it is also the fallback that find returns.
     */
    SPEEDOMETER(R.drawable.avg, R.string.action_analog, true, new SpeedActivity()),
    THEME(R.drawable.them, R.string.action_theme, false, new ActivityThemes()),
    TRACKONOF(R.drawable.play, R.string.action_trackon, false, new SpeedActivity()),
    TRACKOFF(R.drawable.stop, R.string.action_trackstop, false, new SpeedActivity()),
    HUD(R.drawable.hud, R.string.action_hud, false, new SpeedActivity()),
    HUDWIDGET(R.drawable.hud_widget, R.string.action_hudwidget, false, new SpeedActivity()),
    DISPLAYCOLOR(R.drawable.color_picker, R.string.action_displaycolor, false, new SpeedActivity()),
    HISTORY(R.drawable.history, R.string.action_history, false, new HistoryActivity()),
    SPONSORED(R.drawable.sponsor, R.string.action_sponsored, false, new SponsoredActivity()),
    BUYPRO(R.drawable.pro, R.string.action_buypro, false, new SpeedActivity()),
    EXIT(R.drawable.exit, R.string.action_exit, false, new SpeedActivity()),
    SHARE(R.drawable.share, R.string.action_share, false, new SpeedActivity()),
    RATEUS(R.drawable.rateus, R.string.action_rateus, false, new SpeedActivity()),
    FACEBOOK(R.drawable.facebook, R.string.action_facebook, false, new SpeedActivity()),
    TWITTER(R.drawable.twitter, R.string.action_twitter, false, new SpeedActivity())
    ;

    private final boolean wiFiBandSwitchable;
    private final int icon;
    private final int title;
    private final Fragment fragment;
    private final Class<? extends Activity> activity;

    /**
     * Leaves activity null, so getActivity returns null for entries built here.
     */
    NavigationMenu(final int icon, final int title, final boolean wiFiBandSwitchable, final Fragment fragment) {
        this.icon = icon;
        this.title = title;
        this.wiFiBandSwitchable = wiFiBandSwitchable;
        this.fragment = fragment;
        this.activity = null;
    }

    NavigationMenu(final int icon, final int title, final Class<? extends Activity> activity) {
        this.icon = icon;
        this.title = title;
        this.wiFiBandSwitchable = false;
        this.fragment = null;
        this.activity = activity;
    }

    /**
     * Falls back to SPEEDOMETER for any out-of-range value instead of throwing. With fifteen
     * constants, find(3) gives TRACKOFF, while find(15) or find(-1) give SPEEDOMETER.
     */
    public static NavigationMenu find(final int ordinal) {

        // values() builds a fresh array on each call, so a valid lookup allocates twice.
        if ((ordinal >= 0) && (ordinal < NavigationMenu.values().length)) {
            return NavigationMenu.values()[ordinal];
        }

        return SPEEDOMETER;
    }

    /**
     * Returns the same shared instance on every call, not a new one.
     */
    public Fragment getFragment(){
        return this.fragment;
    }

    public Class<? extends Activity> getActivity() {
        return activity;
    }

    int getIcon() { return this.icon; }

    public int getTitle() {
        return this.title;
    }

    public boolean isWiFiBandSwitchable() {
        return this.wiFiBandSwitchable;
    }
}

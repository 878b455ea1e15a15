/*
 * Starts the app once and checks its first screen: the drawer menu lists the feature entries with
 * their ordinals as item ids, their titles and icons; a SpeedActivity fills the main fragment
 * slot; the default colour is stored in preferences; and the slider opens the closed drawer.
 */
package com.fenteno.base;

import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;

import com.fenteno.base.Util.Utils;
import com.fenteno.base.navigation.NavigationGroup;
import com.fenteno.base.navigation.NavigationMenu;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {
    @Test
    public void startFillsTheDrawerShowsTheSpeedometerAndSeedsTheColour() {
        start();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        NavigationMenu[] group = NavigationGroup.GROUP_FEATURE.navigationMenu();
        // The menu must have exactly 15 items, but the loop checks only the first group.length of
        // them, in NavigationMenu order.
        assertEquals(15, menu.size());
        for (int i = 0; i < group.length; i++) {
            assertEquals(group[i].ordinal(), menu.getItem(i).getItemId());
            assertEquals(activity.getString(group[i].getTitle()), menu.getItem(i).getTitle().toString());
            assertNotNull(menu.getItem(i).getIcon());
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof SpeedActivity);
        assertEquals("#01b5ed", utils.getString(Utils.PREF_COLOR));

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Each drawer check follows a settle() call, so it reads the drawer after the start and
        // after the click.
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        activity.findViewById(R.id.slider).performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }
}

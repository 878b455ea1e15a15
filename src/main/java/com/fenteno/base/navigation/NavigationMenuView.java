/*
 * Builds the drawer menu once in the constructor and then only tracks which entry is current.
 * MainActivity receives the selection callbacks and uses this object to map items back to entries
 * and to look items up by id or by position.
 */
package com.fenteno.base.navigation;

import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.MenuItem;

import com.fenteno.base.MainActivity;
import com.fenteno.base.R;

/**
 * Fills the drawer's NavigationView from NavigationGroup. Each item's id is its entry's ordinal,
 * so findNavigationMenu turns an item back into its entry.
 */
public class NavigationMenuView {
    private final NavigationView navigationView;
    private NavigationMenu currentNavigationMenu;

    public NavigationMenuView(MainActivity mainActivity, NavigationMenu navigationMenu) {
        navigationView = mainActivity.findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        // Items are added in the order GROUP_FEATURE lists them, so a drawer position equals the
        // entry's index in that list, which getSelectedMenuItem relies on.
        for (NavigationMenu entry : NavigationGroup.GROUP_FEATURE.navigationMenu()) {
            menu.add(Menu.NONE, entry.ordinal(), Menu.NONE, entry.getTitle()).setIcon(entry.getIcon());
        }
        navigationView.setNavigationItemSelectedListener(mainActivity);
        currentNavigationMenu = navigationMenu;
    }

    public MenuItem getCurrentMenuItem() {
        // Returns null when the current entry is not one of the added items, because Menu.findItem
        // finds nothing for that id.
        return navigationView.getMenu().findItem(currentNavigationMenu.ordinal());
    }

    /** The item at this position of the drawer. */
    public MenuItem getSelectedMenuItem(int index) {
        return navigationView.getMenu().getItem(index);
    }

    public NavigationMenu findNavigationMenu(int itemId) {
        return NavigationMenu.find(itemId);
    }

    public NavigationMenu getCurrentNavigationMenu() {
        return currentNavigationMenu;
    }

    public void setCurrentNavigationMenu(NavigationMenu navigationMenu) {
        currentNavigationMenu = navigationMenu;
    }
}

/*
 * Groups NavigationMenu constants into named lists; the single group holds all fifteen entries,
 * with RATEUS before SHARE, the reverse of their declaration order.
 */
package com.fenteno.base.navigation;

public enum NavigationGroup {

    GROUP_FEATURE(NavigationMenu.SPEEDOMETER, NavigationMenu.THEME, NavigationMenu.TRACKONOF, NavigationMenu.TRACKOFF, NavigationMenu.HUD, NavigationMenu.HUDWIDGET, NavigationMenu.DISPLAYCOLOR, NavigationMenu.HISTORY, NavigationMenu.SPONSORED, NavigationMenu.BUYPRO, NavigationMenu.EXIT, NavigationMenu.RATEUS, NavigationMenu.SHARE, NavigationMenu.FACEBOOK, NavigationMenu.TWITTER);

    private final NavigationMenu[] navigationMenu;

    NavigationGroup(NavigationMenu... navigationMenu) {
        this.navigationMenu = navigationMenu;
    }

    /**
     * Hands out the internal array itself, so writing into it changes the group for every later
     * caller.
     */
    public NavigationMenu[] navigationMenu(){
        return this.navigationMenu;
    }
}

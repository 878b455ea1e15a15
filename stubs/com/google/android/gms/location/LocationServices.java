/*
 * Stand-in for Google Play services (the Play services app is not on this host): the location
 * settings check answers from the device's LocationManager.
 */
package com.google.android.gms.location;

public class LocationServices {
    /**
     * A plain Object here, not the Api type Play services uses.
     */
    public static final Object API = new Object();
    public static final SettingsApi SettingsApi = new SettingsApi();
}

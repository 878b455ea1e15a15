/*
 * Maps layout resource ids and root-view tags to the generated binding classes, and
 * binding-resource ids to their names. The single-view getDataBinder switches on the layout id and
 * hands the view to that layout's bind method. digital_layout has both a default and a landscape
 * variant, so for that id the root view's tag picks the class. getLayoutId turns a root tag back
 * into a layout id, and convertBrIdToString reads a one-entry name table. Unknown input gives null
 * or 0 rather than an exception, except for a bad or missing digital_layout tag.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 18;
    public DataBinderMapper() {
    }
    /**
     * Returns the binding for a known layout id by delegating to that layout's bind(view,
     * component). For digital_layout, the view must carry one of the two tags checked below.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch(layoutId) {
            case  com.fenteno.base.R.layout.activity_compass_themes:
                return com.fenteno.base.databinding.ActivityCompassThemesBinding.bind(view, component);
            case  com.fenteno.base.R.layout.activity_exit:
                return com.fenteno.base.databinding.ActivityExitBinding.bind(view, component);
            case  com.fenteno.base.R.layout.activity_rating:
                return com.fenteno.base.databinding.ActivityRatingBinding.bind(view, component);
            case  com.fenteno.base.R.layout.activity_sponsored:
                return com.fenteno.base.databinding.ActivitySponsoredBinding.bind(view, component);
            // The id alone cannot tell the default file from the layout-land file here, because
            // both share the same resource id. The tag written on the root view decides which
            // implementation class is built.
            case  com.fenteno.base.R.layout.digital_layout: {
                final Object tag = view.getTag();
                // A missing tag is an error for this layout, not a null result, because no class
                // could be chosen.
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // The switch on hashCode only narrows the choice to one candidate, and the equals
                // call confirms it. A different string that happens to share a hash falls through
                // to the exception below.
                switch(tag.hashCode()) {
                    case 1476465635: {
                        if(tag.equals("layout-land/digital_layout_0")) {
                            return new com.fenteno.base.databinding.DigitalLayoutBindingLandImpl(component, view);
                        }
                        break;
                    }
                    case -474168601: {
                        if(tag.equals("layout/digital_layout_0")) {
                            return new com.fenteno.base.databinding.DigitalLayoutBindingImpl(component, view);
                        }
                        break;
                    }
                }
                // Reached for any tag that is not one of the two exact strings, including a hash
                // match whose equals check fails.
                throw new IllegalArgumentException("The tag for digital_layout is invalid. Received: " + tag);
            }
            case  com.fenteno.base.R.layout.history_layout:
                return com.fenteno.base.databinding.HistoryLayoutBinding.bind(view, component);
            case  com.fenteno.base.R.layout.history_map_layout:
                return com.fenteno.base.databinding.HistoryMapLayoutBinding.bind(view, component);
            case  com.fenteno.base.R.layout.item_history:
                return com.fenteno.base.databinding.ItemHistoryBinding.bind(view, component);
            case  com.fenteno.base.R.layout.main_toolbar:
                return com.fenteno.base.databinding.MainToolbarBinding.bind(view, component);
            case  com.fenteno.base.R.layout.map_layout:
                return com.fenteno.base.databinding.MapLayoutBinding.bind(view, component);
            case  com.fenteno.base.R.layout.speed_layout:
                return com.fenteno.base.databinding.SpeedLayoutBinding.bind(view, component);
            case  com.fenteno.base.R.layout.toolbar:
                return com.fenteno.base.databinding.ToolbarBinding.bind(view, component);
        }
        // Layout ids not listed here give null, so callers must handle a missing binding.
        return null;
    }
    /**
     * No layout in this mapper is bound from several root views, so this overload always returns
     * null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        return null;
    }
    /**
     * Reverse lookup from a tag of the form "layout/<name>_0" to its layout id, using the same
     * hash-then-equals check. For example, "layout/toolbar_0" gives R.layout.toolbar, while
     * "layout/toolbar_1" gives 0.
     */
    int getLayoutId(String tag) {
        // A null tag returns 0, the same sentinel used for unknown tags.
        if(tag == null) {
            return 0;
        }
        final int code = tag.hashCode();
        switch(code) {
            case 2110448494: {
                if(tag.equals("layout/history_map_layout_0")) {
                    return com.fenteno.base.R.layout.history_map_layout;
                }
                break;
            }
            case -1306633709: {
                if(tag.equals("layout/activity_compass_themes_0")) {
                    return com.fenteno.base.R.layout.activity_compass_themes;
                }
                break;
            }
            case 1685936107: {
                if(tag.equals("layout/history_layout_0")) {
                    return com.fenteno.base.R.layout.history_layout;
                }
                break;
            }
            case 1284350622: {
                if(tag.equals("layout/item_history_0")) {
                    return com.fenteno.base.R.layout.item_history;
                }
                break;
            }
            case 215966618: {
                if(tag.equals("layout/activity_exit_0")) {
                    return com.fenteno.base.R.layout.activity_exit;
                }
                break;
            }
            case -360263271: {
                if(tag.equals("layout/activity_rating_0")) {
                    return com.fenteno.base.R.layout.activity_rating;
                }
                break;
            }
            case -1419713885: {
                if(tag.equals("layout/map_layout_0")) {
                    return com.fenteno.base.R.layout.map_layout;
                }
                break;
            }
            case 1416896235: {
                if(tag.equals("layout/main_toolbar_0")) {
                    return com.fenteno.base.R.layout.main_toolbar;
                }
                break;
            }
            case 1032743743: {
                if(tag.equals("layout/activity_sponsored_0")) {
                    return com.fenteno.base.R.layout.activity_sponsored;
                }
                break;
            }
            case 519370695: {
                if(tag.equals("layout/toolbar_0")) {
                    return com.fenteno.base.R.layout.toolbar;
                }
                break;
            }
            case -720764200: {
                if(tag.equals("layout/speed_layout_0")) {
                    return com.fenteno.base.R.layout.speed_layout;
                }
                break;
            }
            // The landscape tag and the default tag both resolve to the single digital_layout id.
            case 1476465635: {
                if(tag.equals("layout-land/digital_layout_0")) {
                    return com.fenteno.base.R.layout.digital_layout;
                }
                break;
            }
            case -474168601: {
                if(tag.equals("layout/digital_layout_0")) {
                    return com.fenteno.base.R.layout.digital_layout;
                }
                break;
            }
        }
        return 0;
    }
    /**
     * Bounds-checked index into sKeys. Id 0 gives "_all", and any other id, negative or not, gives
     * null because the table holds one entry.
     */
    String convertBrIdToString(int id) {
        if(id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * As a nested static class, the array is built on first access to sKeys rather than when the
     * mapper loads.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"};
    }
}

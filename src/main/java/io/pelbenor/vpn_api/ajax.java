/*
 * Groups the SDK's request callback type under one outer class.
 */
package io.pelbenor.vpn_api;

import com.androidquery.callback.AjaxCallback;

import org.json.JSONObject;

class ajax
{
    /** Gets the server's JSON answer, or null when there is none. */
    public static class Callback extends AjaxCallback<JSONObject>
    {
    }
}

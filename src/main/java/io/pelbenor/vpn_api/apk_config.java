/*
 * Keeps a server-supplied JSON configuration in conf under APK_CONFIG. init replays the stored
 * copy once per process without saving it, and update requests a fresh copy over ajax_ccgi. Both
 * paths end in set_json, which applies idle_time and persists the new object only when its
 * compat_ver is newer than the previous one.
 */
package io.pelbenor.vpn_api;

import android.os.Build;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

class apk_config
{
    public static boolean m_show_share_popup;
    public static boolean m_inited;

    public static synchronized void
    init(conf a_conf)
    {
        // The flag is checked and set inside the synchronized method, so calls after the first do
        // nothing.
        if (m_inited)
            return;

        m_inited = true;

        // Compares against an empty object and passes save false, because the input is what is
        // already stored.
        set_json(a_conf, "{}", a_conf.get_str(conf.APK_CONFIG), false);
    }

    public static void
    update(conf a_conf, AQuery a_aq, final Runnable cb)
    {
        update(a_conf, a_aq, cb, false);
    }

    public static void
    update(final conf a_conf, AQuery a_aq, final Runnable cb, boolean first_run)
    {
        String uuid_tmp = a_conf.get_str(conf.UUID_TMP);
        // The uuid parameter is appended only when a temporary UUID has been stored.
        String req = "/apk_config.json?"+
        util.str2query("is_first_run", first_run ? "1" : "0")+"&"+
        util.str2query("version", config.ZON_VERSION+" android arm")+"&"+
        util.str2query("tag", config.CONFIG_CVS_TAG)+"&"+
        util.str2query("build_date", config.CONFIG_BUILD_DATE)+"&"+
        util.str2query("makeflags", config.CONFIG_MAKEFLAGS)+"&"+
        util.str2query("os_version", util.get_os_ver())+"&"+
        util.str2query("device", util.get_device())+"&"+
        util.str2query("cpu_abi", Build.CPU_ABI)+"&"+
        util.str2query("cpu_abi2", Build.CPU_ABI2)+"&"+
        (uuid_tmp.isEmpty() ? "" : util.str2query("uuid", uuid_tmp));
        new ajax_ccgi(a_aq, req, a_conf).ajax(null, new ajax.Callback(){ @Override
            public void callback(String url, JSONObject json, AjaxStatus status)
            {
                // The stored config is read as the previous version when the response arrives, not
                // when the request is sent.
                JSONObject settings = a_conf.get_json(conf.APK_CONFIG);
                if (settings==null) settings = new JSONObject();
                if (json != null)
                    set_json(a_conf, settings, json, true);
                // The callback runs whether the request failed or the config was rejected.
                if (cb!=null)
                    cb.run();
            }});
    }

    private static void
    set_json(conf a_conf, JSONObject settings, JSONObject json, boolean save)
    {
        if (!json.has("compat_ver")) { zerr(3, "sanity check failed: no compat_ver"); return; }

        // Applied before the version check, so an older or equal config still updates IDLE_TIME.
        if (json.has("idle_time"))
            a_conf.set(conf.IDLE_TIME, json.optInt("idle_time"));

        String ver = json.optString("compat_ver");
        // With no previous settings the comparison is skipped and the new config is accepted.
        if (settings!=null)
        {
            String old_ver = settings.optString("compat_ver");
            // A result of zero also rejects, so only a strictly greater compat_ver is saved.
            if (util.version_cmp(ver, old_ver)<=0)
            {
                zerr(5, "not updated: compat_ver prev="+old_ver+" new="+ver);
                return;
            }
        }

        if (save)
            a_conf.set(conf.APK_CONFIG, json.toString());

        zerr(5, "loaded ver "+ver);
    }

    public static void
    set_json(conf a_conf, String settings_s, String json_s, boolean save)
    {
        JSONObject settings = null;
        // A malformed previous string only logs and leaves settings null, which turns off the
        // version comparison.
        try { settings = new JSONObject(settings_s); }
        catch (JSONException e) { zerr(3, "parsing prev failed: "+e); }

        JSONObject json = null;
        // A malformed current string stops here, so nothing is applied.
        try { json = new JSONObject(json_s); }
        catch (JSONException e) { zerr(3, "parsing curr failed: "+e); return; }

        set_json(a_conf, settings, json, save);
    }

    static void zerr(int level, String msg)
    { util._zerr("apk_config", level, msg); }
}

/*
 * Each key constant names one entry. Getters fall back to a default when an entry is missing.
 * Setters write through apply(), which updates the in-memory values at once and writes the file in
 * the background.
 */
package io.pelbenor.vpn_api;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's persistent settings, kept in their own SharedPreferences file.
 */
class conf
{
    public static final String UUID = "uuid";
    public static final String UUID_TMP = "uuid_tmp";
    public static final String CID = "cid";
    public static final String SESSION_KEY = "session_key";
    public static final String SESSION_KEY_JAVA = "session_key_java";
    public static final String APK_CONFIG = "apk_config";
    public static final String IDLE_TIME = "idle_time";
    public static final String COUNTRY_LOCAL = "country_local";
    public static final String DBG_COUNTRY = "dbg_country";
    public static final String CHOICE = "choice";
    // the SDK server's address, e.g. "http://127.0.0.1:8080"
    public static final String SERVER_URL = "server_url";
    private SharedPreferences m_sp;

    /**
     * Every instance opens the same named file, so separate conf objects see the same values.
     */
    public conf(Context c)
    { m_sp = c.getSharedPreferences("vpn_api_conf", Context.MODE_PRIVATE); }

    public String get_str(String key)
    { return m_sp.getString(key, ""); }

    public int get_int(String key, int def)
    { return m_sp.getInt(key, def); }

    public JSONObject get_json(String key)
    {
        // A missing entry gives a null string, and its NullPointerException is caught like
        // malformed JSON, so both cases return null.
        try { return new JSONObject(m_sp.getString(key, null)); }
        catch (JSONException | NullPointerException e) { return null; }
    }

    public void set(String key, String val)
    { m_sp.edit().putString(key, val).apply(); }

    public void set(String key, int val)
    { m_sp.edit().putInt(key, val).apply(); }

    public void del(String key)
    { m_sp.edit().remove(key).apply(); }
}

/*
 * Logs the device in to a server and keeps the resulting session id. A single process-wide
 * instance loads its UUID, local country and session id from conf when it is created. login
 * normalizes the UUID, starts a config refresh and sends the init request. When the server
 * answers, it stores the sid and reports the outcome to the caller and to every callback queued
 * while the request was running. m_in_progress and m_pending_callbacks are shared between login
 * and the response callback, and both only touch them under the instance lock.
 */
package io.pelbenor.vpn_api;

import android.content.Context;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

class auth
{
    private static auth m_instance;
    private Context m_c;
    conf m_conf;
    ram m_ram;
    private AQuery m_aq;
    public String m_uuid;
    public String m_country_local;
    /**
     * Loaded from SESSION_KEY_JAVA and replaced on each successful login.
     */
    public String m_sid; // session id
    /**
     * Holds callbacks from login calls made while a request was already running, drained in
     * arrival order when it completes.
     */
    Queue<login_cb> m_pending_callbacks = new LinkedList<>();
    boolean m_in_progress = false;

    /* singelton */
    private auth(Context c)
    {
        // Holds the application context so the singleton does not keep the caller's Activity
        // alive.
        m_c = c.getApplicationContext();
        m_conf = new conf(m_c);
        m_ram = new ram(m_c);
        m_aq = new AQuery(m_c);
        // get stored UUID if exists
        m_uuid = m_conf.get_str(conf.UUID);
        // A newly created UUID is stored only as UUID_TMP here; this class never writes the UUID
        // key itself.
        if (m_uuid.isEmpty())
        {
            // if UUID doesn't exist create one and keep it as temporary UUID
            m_uuid = uuid_create();
            m_conf.set(conf.UUID_TMP, m_uuid);
        }
        // debug country overrides the local country
        String dbg_country = m_conf.get_str(conf.DBG_COUNTRY);
        // A non-empty debug country replaces the stored local one, and the next step lowercases
        // whichever is chosen.
        m_country_local = dbg_country.isEmpty() ?
        m_conf.get_str(conf.COUNTRY_LOCAL) : dbg_country;
        // always lowecase for countries
        m_country_local = m_country_local.toLowerCase();
        m_sid = m_conf.get_str(conf.SESSION_KEY_JAVA);
    }

    public static auth get_instance(Context c)
    {
        // The first caller's context builds the instance; contexts passed later are ignored.
        if (m_instance==null)
            m_instance = new auth(c);
        return m_instance;
    }

    /**
     * Yields apk- followed by the 32 hex digits of a random UUID with its dashes removed.
     */
    public static String uuid_create()
    { return "apk-"+UUID.randomUUID().toString().replace("-", ""); }

    /**
     * Reads the persisted keys, not m_sid, and needs both a session key and a UUID.
     */
    public boolean is_login()
    {
        return !m_conf.get_str(conf.SESSION_KEY_JAVA).isEmpty() &&
        !m_conf.get_str(conf.UUID).isEmpty();
    }

    public interface login_cb
    { public void cb(boolean success); }

    public void login(final login_cb cb){ login(cb, false); }
    public synchronized void login(final login_cb cb, boolean force_login)
    {
        // A forced login during a running request returns at once, without queuing or calling cb.
        if (m_in_progress && force_login)
            return;
        if (m_in_progress)
        {
            if (cb!=null)
                m_pending_callbacks.add(cb);
            util.perr("rule_background_apk_in_progress", "login already in progress");
            return;
        }

        // Set under the lock and cleared only in the response callback, so every later call queues
        // until the server answers.
        m_in_progress = true;
        // normalize the UUID to the "apk-" prefix
        if (m_uuid.startsWith("apk-"))
            login_internal(cb, m_uuid);
        else if (m_uuid.startsWith("apk"))
            login_internal(cb, "apk-"+m_uuid.substring(3));
        else
            login_internal(cb, "apk-"+m_uuid);
    }

    /**
     * Receives the UUID already in apk- form: apk-1f stays as it is, while apk1f and 1f both
     * become apk-1f.
     */
    final void login_internal(final login_cb cb, final String uuid)
    {
        String cid = m_conf.get_str(conf.CID);
        // Storing the normalized UUID as UUID_TMP first lets the config request below send it as
        // its uuid parameter.
        m_conf.set(conf.UUID_TMP, uuid);
        // Fired without waiting; the login request does not depend on its result.
        apk_config.update(m_conf, m_aq, null, false);
        String req = "/background_apk_init?login=1&"+
        util.str2query("uuid", uuid)+"&"+
        util.str2query("os_ver", util.get_os_ver())+"&"+
        util.str2query("ver", config.ZON_VERSION)+"&"+
        util.str2query("apkid", m_c.getPackageName())+"&"+
        util.str2query("flags", "0x40000");
        // cid is sent only when one is stored.
        if (!cid.isEmpty())
            req += "&"+util.str2query("cid", cid);

        new ajax_ccgi(m_aq, req, m_conf, true).ajax(null, new ajax.Callback(){
            @Override
            public void callback(String url, final JSONObject json, AjaxStatus status)
            {
                boolean res = true;
                // Fails when there is no JSON, an error field, or an empty status. The sid itself
                // is not checked, and optString yields an empty string when it is absent.
                if (json == null)
                {
                    util.perr("rule_background_apk_init_no_json", "");
                    res = false;
                }
                else  if (!json.optString("error").isEmpty())
                {
                    util.perr("rule_background_apk_init",
                    "Server returned an error during auth(uuid): "+uuid);
                    res = false;
                }
                else if (json.optString("status").isEmpty())
                {
                    util.perr("rule_background_apk_init_no_status",
                    "Server returned no status during auth(uuid)");
                    res = false;
                }
                else
                {
                    // Stored under both session keys, so code reading either key sees the same
                    // session.
                    m_sid = json.optString("sid");
                    m_conf.set(conf.SESSION_KEY_JAVA, m_sid);
                    m_conf.set(conf.SESSION_KEY, m_sid);
                }
                // The direct caller is answered outside the lock, and queued callers then get the
                // same result.
                if (cb!=null)
                    cb.cb(res);
                // The drain and the flag reset share the lock that login holds, so no callback can
                // be queued between them and then left waiting.
                synchronized (auth.this)
                {
                    for(login_cb _cb; (_cb = m_pending_callbacks.poll())!=null; )
                        _cb.cb(res);
                    m_in_progress = false;
                }
            }
        });
    }
}

/*
 * Binds one request path to the query object and settings it goes through. Each ajax call reads
 * the server address again, so a changed setting applies to the next request.
 */
package io.pelbenor.vpn_api;

import com.androidquery.AQuery;

import java.util.Map;

/**
 * Sends a request path to the SDK server, whose address is the SERVER_URL setting, and hands its
 * JSON answer to the callback. Unset, the callback gets null at once.
 */
class ajax_ccgi
{
    private AQuery m_aq;
    private String m_req;
    private conf m_conf;

    public ajax_ccgi(AQuery aq, String req, conf a_conf)
    { this(aq, req, a_conf, false); }

    // login: a login request; it is sent as any other
    public ajax_ccgi(AQuery aq, String req, conf a_conf, boolean login)
    {
        m_aq = aq;
        m_req = req;
        m_conf = a_conf;
    }

    public void ajax(Map<String, ?> params, ajax.Callback cb)
    {
        String server = m_conf.get_str(conf.SERVER_URL);
        if (server.isEmpty())
        {
            util.perr("rule_ajax_no_server", m_req);
            cb.callback(m_req, null, null);
            // Returning here means no request is made.
            return;
        }
        // The address and the path are joined as they are, with no separator added.
        cb.type(org.json.JSONObject.class).url(server+m_req);
        if (params!=null)
            cb.params(params);
        m_aq.ajax(cb);
    }
}

/*
 * Stand-in for the usage-plan SDK's server (not to be had here): a small HTTP server on
 * 127.0.0.1 answering the login (/background_apk_init) and the config (/apk_config.json) that
 * auth and apk_config ask for. Point conf SERVER_URL at url().
 */
package io.pelbenor.vpn_api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class sdk_server
{
    private HttpServer m_srv;
    // the config served; set it to serve a newer or older one
    public volatile String m_compat_ver = "1.0";
    private int m_idle_time = 600;
    // session ids handed out, with the uuid each was made for
    public Map<String, String> m_sessions = new ConcurrentHashMap<String, String>();

    public sdk_server() throws IOException
    {
        m_srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        m_srv.createContext("/background_apk_init", new HttpHandler(){ @Override
            public void handle(HttpExchange ex) throws IOException
            {
                // a fresh session id made from the uuid sent
                String uuid = query(ex, "uuid");
                String sid = UUID.nameUUIDFromBytes((uuid+":"+System.nanoTime())
                    .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
                m_sessions.put(sid, uuid);
                Map<String, Object> res = new HashMap<String, Object>();
                res.put("status", "ok");
                res.put("sid", sid);
                reply(ex, res);
            }});
        m_srv.createContext("/apk_config.json", new HttpHandler(){ @Override
            public void handle(HttpExchange ex) throws IOException
            {
                Map<String, Object> res = new HashMap<String, Object>();
                res.put("compat_ver", m_compat_ver);
                res.put("idle_time", m_idle_time);
                reply(ex, res);
            }});
        m_srv.start();
    }

    private static void reply(HttpExchange ex, Map<String, Object> res) throws IOException
    {
        byte[] b = new JSONObject(res).toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private static String query(HttpExchange ex, String key) throws IOException
    {
        for (String kv : ex.getRequestURI().getRawQuery().split("&"))
        {
            String[] p = kv.split("=", 2);
            if (URLDecoder.decode(p[0], "UTF-8").equals(key) && p.length==2)
                return URLDecoder.decode(p[1], "UTF-8");
        }
        return "";
    }

    public String url()
    { return "http://127.0.0.1:"+m_srv.getAddress().getPort(); }

    public void stop()
    { m_srv.stop(0); }
}

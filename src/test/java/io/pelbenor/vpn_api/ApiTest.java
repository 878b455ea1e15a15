/*
 * Runs MainActivity against a local sdk_server to check the plan-choice dialog, the login and the
 * config download. Before each test the static singletons of Utils, auth and api and apk_config's
 * init flag are cleared, so nothing carries over between tests, and conf SERVER_URL is pointed at
 * a fresh server. After each test the activity is torn down and the server stopped. start()
 * relaunches the activity and returns any dialog that launch showed, and wait_for pumps the main
 * looper until a condition holds.
 */
package io.pelbenor.vpn_api;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.androidquery.AQuery;
import com.fenteno.base.MainActivity;
import com.fenteno.base.Util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiTest
{
    sdk_server m_srv;
    conf m_conf;
    ActivityController<MainActivity> m_ctl;

    @Before
    public void reset() throws Exception
    {
        ReflectionHelpers.setStaticField(Utils.class, "instance", null);
        ReflectionHelpers.setStaticField(Utils.class, "dbInstance", null);
        ReflectionHelpers.setStaticField(auth.class, "m_instance", null);
        ReflectionHelpers.setStaticField(api.class, "m_listener", null);
        apk_config.m_inited = false;
        m_srv = new sdk_server();
        m_conf = new conf(RuntimeEnvironment.getApplication());
        m_conf.set(conf.SERVER_URL, m_srv.url());
    }

    @After
    public void end()
    {
        stop_app();
        m_srv.stop();
    }

    void stop_app()
    {
        // Takes the previous activity through pause, stop and destroy so that a relaunch never
        // leaves two alive; the null check covers calls made before any start.
        if (m_ctl!=null)
            m_ctl.pause().stop().destroy();
        m_ctl = null;
    }

    /** Starts the app as the launcher does; returns the dialog shown, or null. */
    Dialog start()
    {
        stop_app();
        // The dialog count before the launch is taken so that a dialog left from an earlier start
        // is not returned as this launch's dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        m_ctl = Robolectric.buildActivity(MainActivity.class).setup();
        return ShadowDialog.getShownDialogs().size()>shown ? ShadowDialog.getLatestDialog() : null;
    }

    static void wait_for(Callable<Boolean> done) throws Exception
    {
        // Up to 200 rounds of idling the main looper and sleeping 50 ms, about 10 s in all, so
        // results posted to the main thread get handled; the final assert fails the test on
        // timeout.
        for (int i = 0; i<200 && !done.call(); i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    /**
     * Login counts as finished when auth's in-progress flag drops, whether it succeeded or failed.
     */
    void wait_login() throws Exception
    { wait_for(() -> !auth.get_instance(m_ctl.get()).m_in_progress); }

    @Test
    public void peer_choice_is_stored_logs_in_and_is_asked_again_only_after_clear() throws Exception
    {
        Dialog d = start();
        assertTrue(d.isShowing());
        Button peer = d.findViewById(R.id.btn_peer);
        assertEquals("Premium", peer.getText().toString());
        assertEquals("Limited", ((Button)d.findViewById(R.id.btn_not_peer)).getText().toString());
        d.findViewById(R.id.peer_more).performClick();
        Intent i = shadowOf(m_ctl.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://privacy-policy.example/", i.getDataString());

        // Picking peer stores CHOICE 1 and closes the dialog. The session id kept afterwards must
        // be one the server issued for the stored UUID_TMP, and the config arrives only after the
        // login.
        peer.performClick();
        assertEquals(1, m_conf.get_int(conf.CHOICE, -1));
        assertFalse(d.isShowing());
        wait_login();
        wait_for(() -> !m_conf.get_str(conf.APK_CONFIG).isEmpty());
        String sid = m_conf.get_str(conf.SESSION_KEY_JAVA);
        assertEquals(m_conf.get_str(conf.UUID_TMP), m_srv.m_sessions.get(sid));
        assertEquals("1.0", m_conf.get_json(conf.APK_CONFIG).optString("compat_ver"));

        // With a stored choice, a relaunch shows no dialog; clear_selection brings the dialog
        // back. The other button stores 0, and -1 is the default read when nothing is stored.
        assertNull(start());
        api.clear_selection(m_ctl.get());
        d = start();
        d.findViewById(R.id.btn_not_peer).performClick();
        assertEquals(0, m_conf.get_int(conf.CHOICE, -1));
    }

    @Test
    public void unreachable_server_leaves_no_session() throws Exception
    {
        // Binding port 0 and closing the socket straight away gives a local port with no listener,
        // so the login cannot connect.
        try (ServerSocket s = new ServerSocket(0))
        { m_conf.set(conf.SERVER_URL, "http://127.0.0.1:"+s.getLocalPort()); }
        start().findViewById(R.id.btn_peer).performClick();
        // The login is still running right after the click, and when it ends the session key is
        // still empty.
        assertTrue(auth.get_instance(m_ctl.get()).m_in_progress);
        wait_login();
        assertEquals("", m_conf.get_str(conf.SESSION_KEY_JAVA));
    }

    @Test
    public void config_is_replaced_only_by_a_newer_compat_ver() throws Exception
    {
        m_conf.set(conf.APK_CONFIG, "{\"compat_ver\":\"2.0\"}");
        // The stored 2.0 is kept for 1.9 and for 2.0, and is replaced only by 2.1, the one
        // strictly newer version.
        for (String ver : new String[]{"1.9", "2.0", "2.1"})
        {
            m_srv.m_compat_ver = ver;
            // A one-element array lets the callback lambda set the flag, because captured locals
            // must be effectively final.
            final boolean[] done = {false};
            apk_config.update(m_conf, new AQuery(RuntimeEnvironment.getApplication()),
                () -> done[0] = true);
            wait_for(() -> done[0]);
            assertEquals(ver.equals("2.1") ? "2.1" : "2.0",
                m_conf.get_json(conf.APK_CONFIG).optString("compat_ver"));
        }
    }
}

/*
 * The setters only fill static fields that init reads while building the dialog, so they must run
 * before init to take effect. The listener and labels then stay set for the whole process. Once a
 * choice is stored, init shows nothing.
 */
package io.pelbenor.vpn_api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

/**
 * Entry point of the usage-plan SDK: asks the user for a plan once, stores the choice (conf
 * CHOICE) and reports it to the listener; a peer logs in.
 */
public class api
{
    public enum DIALOG_TYPE { PEER1 }
    /**
     * Each label value carries the string resource that becomes its button's text.
     */
    public enum BTN_PEER_TXT
    {
        PREMUIM(R.string.premium);
        final int m_res;
        BTN_PEER_TXT(int res) { m_res = res; }
    }
    public enum BTN_NOT_PEER_TXT
    {
        LIMITED(R.string.limited);
        final int m_res;
        BTN_NOT_PEER_TXT(int res) { m_res = res; }
    }

    public interface on_selection_listener
    { void on_user_selection(int choice); }

    private static String m_tos_link;
    private static BTN_PEER_TXT m_btn_peer_txt = BTN_PEER_TXT.PREMUIM;
    private static BTN_NOT_PEER_TXT m_btn_not_peer_txt = BTN_NOT_PEER_TXT.LIMITED;
    private static on_selection_listener m_listener;

    // PEER1, the only type, is the dialog_peer_layout dialog that init shows
    public static void set_dialog_type(DIALOG_TYPE type) { }
    public static void set_tos_link(String link) { m_tos_link = link; }
    public static void set_btn_peer_txt(BTN_PEER_TXT txt) { m_btn_peer_txt = txt; }
    public static void set_btn_not_peer_txt(BTN_NOT_PEER_TXT txt) { m_btn_not_peer_txt = txt; }
    public static void set_selection_listener(on_selection_listener listener) { m_listener = listener; }

    /**
     * Loads the stored SDK config and shows the plan dialog while no choice is stored.
     */
    public static void init(final Activity ctx, boolean b)
    {
        final conf c = new conf(ctx);
        apk_config.init(c);
        // -1 means no choice is stored; a stored 0 or 1 both skip the dialog.
        if (c.get_int(conf.CHOICE, -1)!=-1)
            return;

        final Dialog d = new Dialog(ctx);
        d.setContentView(R.layout.dialog_peer_layout);
        ((Button)d.findViewById(R.id.btn_peer)).setText(m_btn_peer_txt.m_res);
        ((Button)d.findViewById(R.id.btn_not_peer)).setText(m_btn_not_peer_txt.m_res);
        // One listener serves all three controls and tells them apart by view id.
        View.OnClickListener l = new View.OnClickListener(){ @Override
            public void onClick(View v)
            {
                if (v.getId()==R.id.peer_more)
                {
                    // The terms link opens while the dialog stays up, so the user can still choose
                    // afterwards.
                    ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(m_tos_link)));
                    return;
                }
                // 1: peer, 0: not peer
                int choice = v.getId()==R.id.btn_peer ? 1 : 0;
                // Stored before the listener runs, so a listener reading the settings already sees
                // the choice.
                c.set(conf.CHOICE, choice);
                if (m_listener!=null)
                    m_listener.on_user_selection(choice);
                d.dismiss();
                // Only the peer choice logs in, and only after the dialog is gone.
                if (choice==1)
                    auth.get_instance(ctx).login(null);
            }};
        d.findViewById(R.id.btn_peer).setOnClickListener(l);
        d.findViewById(R.id.btn_not_peer).setOnClickListener(l);
        d.findViewById(R.id.peer_more).setOnClickListener(l);
        d.show();
    }

    /** Forgets the stored choice, so the next init asks again. */
    public static void clear_selection(Activity ctx)
    { new conf(ctx).del(conf.CHOICE); }
}

package io.pelbenor.vpn_api;

import android.app.Activity;

/**
 * Entry point of the usage-plan SDK. (Shell: issue 7 fills it.)
 */
public class api
{
    public enum DIALOG_TYPE { PEER1 }
    public enum BTN_PEER_TXT { PREMUIM }
    public enum BTN_NOT_PEER_TXT { LIMITED }

    public interface on_selection_listener
    { void on_user_selection(int choice); }

    public static void set_dialog_type(DIALOG_TYPE type) { }
    public static void set_tos_link(String link) { }
    public static void set_btn_peer_txt(BTN_PEER_TXT txt) { }
    public static void set_btn_not_peer_txt(BTN_NOT_PEER_TXT txt) { }
    public static void set_selection_listener(on_selection_listener listener) { }
    public static void init(Activity ctx, boolean b) { }
    public static void clear_selection(Activity ctx) { }
}

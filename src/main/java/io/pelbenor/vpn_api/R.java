package io.pelbenor.vpn_api;

public final class R {

    public static final class string {
        public static final int tos = 2131099862;
        public static final int read_more = 2131099854;
        public static final int advertisement = 2131099715;
        public static final int for_futher_information = 2131099746;
        public static final int no_ads = 2131099839;
        public static final int premium = 2131099848;
        public static final int limited = 2131099822;
        public static final int no_donate = 2131099840;
        public static final int hola_sla = 2131099755;
        public static final int donate = 2131099743;
        public static final int mylib_name = 2131099833;
        public static final int subscription = 2131099861;
        public static final int start = 2131099859;
        public static final int free = 2131099747;
        public static final int app_name_placeholder = 2131099725;
        public static final int read_more_msg = 2131099855;
        public static final int ads = 2131099714;
        public static final int peer_msg_read_more = 2131099843;
        public static final int peer_msg = 2131099842;
        public static final int i_got_it = 2131099756;
        public static final int use_app_name_for_subscription = 2131099869;
        public static final int welcome_choose_your_usage_plan = 2131099871;
        public static final int please_see_our = 2131099845;
        public static final int use_app_name_with_some_advertisements = 2131099870;
        public static final int use_app_name_and_be_a_peer = 2131099868;
    }

    public static final class style {
        public static final int text = 2131296639;
        public static final int welcome_text = 2131296258;
        public static final int desc_txt = 2131296637;
        public static final int options_txt = 2131296638;


    } // end style

    public static final class layout {

        public static final int dialog_layout = 2130968630;
        public static final int dialog_peer_layout = 2130968631;
        public static final int dialog_peer_new = 2130968632;

    }

    public static final class id{
        public static final int ads_desc_txt = 2131493073;
        public static final int main_not_peer = 2131493089;
        public static final int top = 2131492906;
        public static final int ads_radio = 2131493074;
        public static final int app_icon_wrap = 2131493084;
        public static final int btn_not_peer = 2131493088;
        public static final int radio_group = 2131493067;
        public static final int btn_peer = 2131493086;
        public static final int sub_desc_txt = 2131493076;
        public static final int sub_txt = 2131493075;
        public static final int welcome = 2131493079;
        public static final int more_txt = 2131493081;
        public static final int app_icon= 2131493065;
        public static final int peer_txt = 2131493080;
        public static final int free_radio = 2131493071;
        public static final int sub_radio = 2131493077;
        public static final int app_name = 2131493066;
        public static final int btns_wrap = 2131493091;
        public static final int main_peer = 2131493087;
        public static final int app_icon_bg = 2131493085;
        public static final int peer_more = 2131493069;
        public static final int more_popover = 2131493082;
        public static final int welcome_wrap = 2131493090;
        public static final int ads_txt = 2131493072;
        public static final int free_txt = 2131493068;
        public static final int got_it_btn = 2131493078;
        public static final int more_popover_txt = 2131493083;
        public static final int free_desc_txt = 2131493070;

    }

    public static final class color{
        public static final int colorPrimaryDark = 2131427351;

        public static final int colorPrimary = 2131427350;

    }

    public static final class drawable {
        public static final int bg = 2130837583;

        public static final int btn_peer = 2130837586;

        public static final int btn_not_peer = 2130837585;

        public static final int info = 2130837668;

        public static final int go_dark = 2130837641;

    }

    public static final class dimen{

        public static final int options_space = 2131230739;

        public static final int got_it_margin_top = 2131230734;

        public static final int welcome_size = 2131230741;

        public static final int peer_text_h = 2131230740;

        public static final int icon_size = 2131230735;

        public static final int option_title_size = 2131230738;

        public static final int option_desc_size = 2131230737;

        public static final int title_size = 2131230898;

        public static final int app_name_size = 2131230733;

    }

}

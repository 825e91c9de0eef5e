package com.telsatia;

public final class R {
    private R() {}
    public static final class array {
        private array() {}

        public static int speed_array = 2130903040;
    }

    public static final class color {
        private color() {}

        public static int black = 2131099690;

        public static int default_window_bg = 2131099716;

        public static int demo_draw_btn_back = 2131099717;

        public static int grey_back = 2131099834;

        public static int main_grey = 2131100284;

        public static int main_orange = 2131100285;

        public static int white = 2131100550;
    }

    public static final class dimen {
        private dimen() {}

        public static int fab_margin = 2131165471;
    }

    public static final class drawable {
        private drawable() {}

        public static int douyin = 2131231099;

        public static int hongbao = 2131231100;

        public static int ic_launcher_background = 2131231105;

        public static int ic_launcher_foreground = 2131231106;

        public static int ic_lock_ad = 2131231107;

        public static int ic_lock_arrow = 2131231108;

        public static int icon = 2131231117;

        public static int lock = 2131231128;

        public static int pengyouquan = 2131231204;

        public static int push = 2131231205;

        public static int shape_unlock_dialog_bg = 2131231207;

        public static int shape_unlock_dialog_btn = 2131231208;

        public static int splash = 2131231224;

        public static int wx = 2131231248;
    }

    public static final class id {
        private id() {}

        public static int block_view = 2131296376;

        public static int btn_leave = 2131296389;

        public static int btn_unlock = 2131296394;

        public static int btn_unlock_by_ad = 2131296395;

        public static int desc = 2131296504;

        public static int dialog_title = 2131296511;

        public static int djx_drama_desc = 2131296544;

        public static int djx_drama_iv = 2131296564;

        public static int djx_drama_title = 2131296574;

        public static int drama_image = 2131296764;

        public static int draw_drama_frame = 2131296765;

        public static int fl_container = 2131296799;

        public static int fragment_my = 2131296806;

        public static int img_splash = 2131296844;

        public static int itemImage = 2131296855;

        public static int itemText = 2131296856;

        public static int iv_unlock_close = 2131296861;

        public static int list_view = 2131296879;

        public static int my_splash_container = 2131296958;

        public static int recyclerView = 2131297037;

        public static int redPacketProgress = 2131297039;

        public static int share_dy = 2131297081;

        public static int speed_btn = 2131297111;

        public static int speed_layout = 2131297112;

        public static int splash_container = 2131297113;

        public static int splash_container_half_size = 2131297114;

        public static int splash_half_size_image = 2131297115;

        public static int splash_half_size_layout = 2131297116;

        public static int status = 2131297134;

        public static int tabLayout = 2131297151;

        public static int title = 2131297192;

        public static int top_layout = 2131297199;

        public static int unlock_lockSet = 2131297247;

        public static int viewPager = 2131297254;
    }

    public static final class layout {
        private layout() {}

        public static int activity_my_splash = 2131492892;

        public static int anthology_dialog = 2131492896;

        public static int dialog_unlock = 2131492951;

        public static int drama_activity_detail = 2131493011;

        public static int drama_desc_fragment = 2131493012;

        public static int drama_episode_fragment = 2131493013;

        public static int drama_home_frag_wrapper = 2131493014;

        public static int draw_drama_activity = 2131493015;

        public static int item_grid = 2131493026;

        public static int my_fragment = 2131493083;

        public static int share_dialog = 2131493103;

        public static int speed_dialog_layout = 2131493105;

        public static int splash_activity = 2131493106;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131689481;

        public static int ic_launcher_round = 2131689482;

        public static int ic_lock_close = 2131689483;
    }

    public static final class string {
        private string() {}

        public static int action_settings = 2131886107;

        public static int app_name = 2131886109;

        public static int first_fragment_label = 2131886609;

        public static int lorem_ipsum = 2131886616;

        public static int next = 2131886719;

        public static int previous = 2131886725;

        public static int second_fragment_label = 2131886730;
    }

    public static final class style {
        private style() {}

        public static int Base_Theme_Cjsdemo = 2131951709;

        public static int NoActionBarTheme = 2131951950;

        public static int NoActionBarTheme_Splash = 2131951951;

        public static int Theme_Cjsdemo = 2131952201;

        public static int media_BottomDialog = 2131952798;
    }

    public static final class xml {
        private xml() {}

        public static int file_paths = 2132082690;
    }
}

package com.telsario.pzlibrary;

public final class R {
    public static final class color {
        public static final int red=2131230746;
        public static final int white=2131230747;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=2131296283;
        public static final int activity_vertical_margin=2131296284;
    }
    public static final class drawable {
        public static final int ic_launcher=2130837587;
    }
    public static final class id {
        public static final int tvToastMsg=2131100110;
        public static final int xlistview_footer_content=2131100217;
        public static final int xlistview_footer_hint_textview=2131100219;
        public static final int xlistview_footer_progressbar=2131100218;
        public static final int xlistview_header_arrow=2131100224;
        public static final int xlistview_header_content=2131100220;
        public static final int xlistview_header_hint_textview=2131100222;
        public static final int xlistview_header_progressbar=2131100225;
        public static final int xlistview_header_text=2131100221;
        public static final int xlistview_header_time=2131100223;
    }
    public static final class layout {
        public static final int toast_layout=2130903125;
        public static final int xlistview_footer=2130903155;
        public static final int xlistview_header=2130903156;
    }
    public static final class string {
        public static final int action_settings=2131165327;
        public static final int app_name=2131165325;
        public static final int hello_world=2131165326;
        public static final int load_all=2131165334;
        public static final int no_data=2131165335;
        public static final int xlistview_footer_hint_normal=2131165332;
        public static final int xlistview_footer_hint_ready=2131165333;
        public static final int xlistview_header_hint_loading=2131165330;
        public static final int xlistview_header_hint_normal=2131165328;
        public static final int xlistview_header_hint_ready=2131165329;
        public static final int xlistview_header_last_time=2131165331;
    }
}

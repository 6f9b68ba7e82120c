package com.talvovex.cowdefence;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int scale_down=0x7f040000;
        public static final int scale_up=0x7f040001;
    }
    public static final class array {
        public static final int more_games=0x7f060000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int banner=0x7f020000;
        public static final int brush=0x7f020001;
        public static final int btn_check=0x7f020002;
        public static final int btn_un_check=0x7f020003;
        public static final int bubble_birds_icon=0x7f020004;
        public static final int check_button=0x7f020005;
        public static final int fish_icon=0x7f020006;
        public static final int green_btn=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int icon_kid_creation=0x7f020009;
        public static final int icon_kid_math=0x7f02000a;
        public static final int icon_kidtv=0x7f02000b;
        public static final int icon_math_bubbles=0x7f02000c;
        public static final int icon_math_runner=0x7f02000d;
        public static final int icon_mathdash=0x7f02000e;
        public static final int kid_tv_icon=0x7f02000f;
        public static final int logo=0x7f020010;
        public static final int math_balloons_icon=0x7f020011;
        public static final int more_kids_game_banner=0x7f020012;
        public static final int round_rect=0x7f020013;
        public static final int selector=0x7f020014;
        public static final int thumb_0=0x7f020015;
        public static final int thumb_1=0x7f020016;
        public static final int thumb_2=0x7f020017;
        public static final int thumb_3=0x7f020018;
        public static final int thumb_4=0x7f020019;
        public static final int thumb_5=0x7f02001a;
        public static final int thumb_6=0x7f02001b;
    }
    public static final class id {
        public static final int ad=0x7f080004;
        public static final int battle_image=0x7f08000a;
        public static final int battle_text=0x7f08000b;
        public static final int battlefield_list=0x7f080000;
        public static final int btn_cancel_dialog=0x7f080009;
        public static final int btndivmob=0x7f080005;
        public static final int chbox_dont_show=0x7f080008;
        public static final int descriptionImg=0x7f080001;
        public static final int descriptionText=0x7f080002;
        public static final int divmobbanner=0x7f080003;
        public static final int game_id=0x7f080006;
        public static final int m_grid_view=0x7f080007;
    }
    public static final class layout {
        public static final int ask=0x7f030000;
        public static final int grid_view_item=0x7f030001;
        public static final int main=0x7f030002;
        public static final int moregame=0x7f030003;
        public static final int row=0x7f030004;
    }
    public static final class string {
        public static final int about=0x7f050002;
        public static final int app_name=0x7f050001;
        public static final int credit=0x7f050003;
        public static final int hello=0x7f050000;
    }
    public static final class style {
        public static final int Animations=0x7f070000;
        public static final int Animations_SlideInSlideOut=0x7f070001;
        public static final int MDialog=0x7f070002;
    }
}

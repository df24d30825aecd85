package com.sellaro.wishes;

public final class R {
    public static final class array {
        public static final int prefix_array=0x7f040000;
        public static final int suffix_array=0x7f040001;
        public static final int wishes_op=0x7f040002;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int fixtextColor=0x7f050001;
        public static final int textColor=0x7f050000;
        public static final int white=0x7f050002;
    }
    public static final class drawable {
        public static final int bg_port=0x7f020000;
        public static final int checkbox=0x7f020001;
        public static final int fav_disable=0x7f020002;
        public static final int fav_enable=0x7f020003;
        public static final int favorite=0x7f020004;
        public static final int fix_down=0x7f020005;
        public static final int fix_text=0x7f020006;
        public static final int format=0x7f020007;
        public static final int hot=0x7f020008;
        public static final int index_1=0x7f020009;
        public static final int index_2=0x7f02000a;
        public static final int line=0x7f02000b;
        public static final int logo=0x7f02000c;
        public static final int mms=0x7f02000d;
        public static final int not_exist=0x7f02000e;
        public static final int title=0x7f02000f;
        public static final int type_all=0x7f020010;
        public static final int type_all_disable=0x7f020011;
        public static final int type_all_sel=0x7f020012;
        public static final int type_fav=0x7f020013;
        public static final int type_fav_disable=0x7f020014;
        public static final int type_fav_sel=0x7f020015;
        public static final int uncheckbox=0x7f020016;
        public static final int wish_item_bg=0x7f020017;
    }
    public static final class id {
        public static final int about_img=0x7f080000;
        public static final int about_text=0x7f080001;
        public static final int btn_1=0x7f080020;
        public static final int btn_10=0x7f08002a;
        public static final int btn_11=0x7f08002b;
        public static final int btn_12=0x7f08002c;
        public static final int btn_2=0x7f080021;
        public static final int btn_3=0x7f080022;
        public static final int btn_4=0x7f080023;
        public static final int btn_5=0x7f080024;
        public static final int btn_6=0x7f080025;
        public static final int btn_7=0x7f080027;
        public static final int btn_8=0x7f080028;
        public static final int btn_9=0x7f080029;
        public static final int cancel=0x7f080016;
        public static final int cb_favorite=0x7f080018;
        public static final int cell1=0x7f08001f;
        public static final int cell2=0x7f080026;
        public static final int et_prefix=0x7f08000c;
        public static final int et_suffix=0x7f080012;
        public static final int gallery=0x7f08002f;
        public static final int gif_view=0x7f08002e;
        public static final int ib_all=0x7f080030;
        public static final int ib_favorites=0x7f080031;
        public static final int ib_fixor=0x7f080032;
        public static final int ib_mms=0x7f080033;
        public static final int ib_prefix=0x7f08000d;
        public static final int ib_suffix=0x7f080013;
        public static final int imageview=0x7f08002d;
        public static final int iv=0x7f080019;
        public static final int iv_hot=0x7f080005;
        public static final int iv_index=0x7f08001d;
        public static final int iv_logo=0x7f08001b;
        public static final int iv_main=0x7f080003;
        public static final int linearLayout1=0x7f080008;
        public static final int linearLayout2=0x7f080010;
        public static final int linearLayout3=0x7f080014;
        public static final int linearLayout4=0x7f08000a;
        public static final int linearLayout5=0x7f08000e;
        public static final int listview=0x7f080002;
        public static final int ok=0x7f080015;
        public static final int tb_prefix=0x7f08000b;
        public static final int tb_suffix=0x7f080011;
        public static final int textView1=0x7f080009;
        public static final int textView2=0x7f08000f;
        public static final int thumb_image_view=0x7f080017;
        public static final int tv=0x7f08001a;
        public static final int tv_detail=0x7f080006;
        public static final int tv_name=0x7f080004;
        public static final int tv_text=0x7f080007;
        public static final int tv_title=0x7f08001c;
        public static final int workspace=0x7f08001e;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int category=0x7f030001;
        public static final int category_list_item=0x7f030002;
        public static final int fixor=0x7f030003;
        public static final int gallery_item=0x7f030004;
        public static final int img_btn_ex=0x7f030005;
        public static final int launcher=0x7f030006;
        public static final int mms_wishes=0x7f030007;
        public static final int title=0x7f030008;
        public static final int wishes=0x7f030009;
        public static final int wishes_list_header=0x7f03000a;
        public static final int wishes_list_item=0x7f03000b;
    }
    public static final class string {
        public static final int about=0x7f060011;
        public static final int about_string=0x7f060012;
        public static final int app_name=0x7f060001;
        public static final int cancel=0x7f060008;
        public static final int chooser_title=0x7f060010;
        public static final int copy=0x7f06000c;
        public static final int copy_tip=0x7f06000d;
        public static final int exit=0x7f060005;
        public static final int fix_example=0x7f060013;
        public static final int format=0x7f06000b;
        public static final int hello=0x7f060000;
        public static final int init_db_false=0x7f060002;
        public static final int mms=0x7f06000e;
        public static final int ok=0x7f060007;
        public static final int pls_chk_to_exit=0x7f060006;
        public static final int prefix=0x7f060009;
        public static final int share=0x7f06000f;
        public static final int suffix=0x7f06000a;
        public static final int wishes_all=0x7f060003;
        public static final int wishes_favorites=0x7f060004;
    }
    public static final class style {
        public static final int MyCheckBox=0x7f070000;
    }
}

package csid.belteria;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int botton_selector=0x7f020000;
        public static final int botton_shape_pressed=0x7f020001;
        public static final int botton_shape_released=0x7f020002;
        public static final int cartelera_gris=0x7f020003;
        public static final int cercania_gris=0x7f020004;
        public static final int cupones_gris=0x7f020005;
        public static final int ic_action_search=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int icon57x57=0x7f020008;
        public static final int image_bg=0x7f020009;
        public static final int interes=0x7f02000a;
        public static final int listbutton_shape_pressed=0x7f02000b;
        public static final int listbutton_shape_released=0x7f02000c;
        public static final int listbutton_shape_selector=0x7f02000d;
        public static final int logo120x52=0x7f02000e;
        public static final int logo172x35=0x7f02000f;
        public static final int main_header_selector=0x7f020010;
        public static final int negocio_gris=0x7f020011;
        public static final int palma=0x7f020012;
        public static final int palmera=0x7f020013;
        public static final int ptgsplash320x480=0x7f020014;
        public static final int ptgsplash640x1136=0x7f020015;
        public static final int ptgsplash640x960px=0x7f020016;
        public static final int splash2640x960=0x7f020017;
        public static final int splash320x480=0x7f020018;
        public static final int splash640x1136=0x7f020019;
        public static final int splash856x1400=0x7f02001a;
        public static final int splash_ptgpr1489x911=0x7f02001b;
    }
    public static final class id {
        public static final int artist=0x7f070015;
        public static final int backButton=0x7f070004;
        public static final int cancelbutton=0x7f070011;
        public static final int closeButton=0x7f070003;
        public static final int duration=0x7f070016;
        public static final int imageView1=0x7f07000d;
        public static final int installbutton=0x7f070010;
        public static final int listView1=0x7f070001;
        public static final int list_image=0x7f070013;
        public static final int menubut1=0x7f070009;
        public static final int menubut2=0x7f070008;
        public static final int menubut3=0x7f07000a;
        public static final int menubut4=0x7f07000b;
        public static final int menu_settings=0x7f070019;
        public static final int okbutton=0x7f07000f;
        public static final int okbutton2=0x7f070018;
        public static final int progressBar1=0x7f070006;
        public static final int searchText=0x7f070000;
        public static final int search_button=0x7f070002;
        public static final int textFooter=0x7f07000c;
        public static final int textView1=0x7f07000e;
        public static final int textView2=0x7f070017;
        public static final int thumbnail=0x7f070012;
        public static final int title=0x7f070014;
        public static final int webView1=0x7f070005;
        public static final int webViewMenu=0x7f070007;
    }
    public static final class layout {
        public static final int activity_ar=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_splash=0x7f030002;
        public static final int alert_layout=0x7f030003;
        public static final int listbutton_layout=0x7f030004;
        public static final int network_alert_layout=0x7f030005;
    }
    public static final class menu {
        public static final int activity_ar=0x7f060000;
        public static final int activity_main=0x7f060001;
        public static final int activity_splash=0x7f060002;
    }
    public static final class string {
        public static final int Buscar=0x7f040012;
        public static final int Cartelera=0x7f040004;
        public static final int Cerca_de_mi=0x7f040002;
        public static final int De_interes=0x7f040005;
        public static final int Negocios=0x7f040003;
        public static final int Tours=0x7f040013;
        public static final int app_name=0x7f040000;
        public static final int cancelButton_Dialog_text=0x7f04000c;
        public static final int cupones=0x7f040014;
        public static final int first_start_text=0x7f040009;
        public static final int installButton_Dialog_text=0x7f04000b;
        public static final int menu_settings=0x7f040001;
        public static final int network_error_Dialog_text=0x7f04000e;
        public static final int network_error_text=0x7f04000d;
        public static final int okButton_Dialog_text=0x7f04000a;
        public static final int search_ARclass_back_button=0x7f040011;
        public static final int search_ARclass_close_button=0x7f040010;
        public static final int search_ARclass_textbox_text=0x7f04000f;
        public static final int splash_footer_text=0x7f040008;
        public static final int splash_image_desc=0x7f040006;
        public static final int title_activity_ar=0x7f040007;
    }
    public static final class style {
        public static final int AppTheme=0x7f050000;
    }
}

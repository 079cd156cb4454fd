package com.lorvetor.deomaker;

public final class R {

    private R() {}

    public static final class color {
        public static int black = 2131034145;
        public static int purple_200 = 2131034905;
        public static int purple_500 = 2131034906;
        public static int purple_700 = 2131034907;
        public static int teal_200 = 2131034920;
        public static int teal_700 = 2131034921;
        public static int white = 2131034926;

        private color() {}
    }

    public static final class drawable {
        public static int avatar = 2131165304;
        public static int baseline_crop_free_24 = 2131165307;
        public static int baseline_fit_screen_24 = 2131165308;
        public static int example = 2131165364;
        public static int example2 = 2131165365;
        public static int ic_camera = 2131165376;
        public static int ic_color_picker = 2131165379;
        public static int ic_crop = 2131165380;
        public static int ic_draw = 2131165381;
        public static int ic_effects = 2131165382;
        public static int ic_eraser = 2131165383;
        public static int ic_filter = 2131165384;
        public static int ic_image = 2131165386;
        public static int ic_launcher_background = 2131165388;
        public static int ic_launcher_foreground = 2131165389;
        public static int ic_redo = 2131165397;
        public static int ic_restore = 2131165398;
        public static int ic_save = 2131165401;
        public static int ic_stars = 2131165403;
        public static int ic_stylus_note = 2131165404;
        public static int ic_undo = 2131165405;
        public static int ic_video = 2131165406;
        public static int logo = 2131165408;
        public static int outline_custom_typography_24 = 2131165490;
        public static int outline_lowercase_24 = 2131165491;
        public static int outline_match_case_24 = 2131165492;
        public static int outline_serif_24 = 2131165493;
        public static int outline_uppercase_24 = 2131165494;
        public static int placeholder_image_3 = 2131165495;
        public static int placeholder_image_4 = 2131165496;

        private drawable() {}
    }

    public static final class font {
        public static int edu_vicwant_bold = 2131230720;
        public static int edu_vicwant_regular = 2131230721;
        public static int grey_qo_regular = 2131230722;
        public static int matemasie_regular = 2131230723;
        public static int moderustic_bold = 2131230724;
        public static int moderustic_regular = 2131230725;
        public static int montserrat_bold = 2131230726;
        public static int montserrat_bold_italic = 2131230727;
        public static int montserrat_italic = 2131230728;
        public static int montserrat_regular = 2131230729;
        public static int new_amsterdam_regular = 2131230730;
        public static int oswald_bold = 2131230731;
        public static int oswald_regular = 2131230732;
        public static int playwrite_italic = 2131230733;
        public static int playwrite_regular = 2131230734;
        public static int poppins_bold = 2131230735;
        public static int poppins_bold_italic = 2131230736;
        public static int poppins_italic = 2131230737;
        public static int poppins_regular = 2131230738;
        public static int roboto_bold = 2131230739;
        public static int roboto_bold_italic = 2131230740;
        public static int roboto_italic = 2131230741;
        public static int roboto_regular = 2131230742;
        public static int teko_bold = 2131230743;
        public static int teko_regular = 2131230744;

        private font() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_background = 2131689473;
        public static int ic_launcher_foreground = 2131689474;
        public static int ic_launcher_monochrome = 2131689475;
        public static int ic_launcher_round = 2131689476;

        private mipmap() {}
    }

    public static final class raw {
        public static int contract = 2131820544;
        public static int draw = 2131820545;
        public static int filter = 2131820546;
        public static int lock = 2131820549;

        private raw() {}
    }

    public static final class string {
        public static int BASE_EMAIL = 2131886080;
        public static int BASE_URL = 2131886081;
        public static int accept = 2131886109;
        public static int accept_filter = 2131886110;
        public static int add = 2131886111;
        public static int amoled_dark_theme = 2131886112;
        public static int app_name = 2131886114;
        public static int app_not_found = 2131886115;
        public static int audio_type = 2131886117;
        public static int back = 2131886118;
        public static int background_color = 2131886119;
        public static int brush = 2131886126;
        public static int cancel = 2131886134;
        public static int capture_image = 2131886135;
        public static int color = 2131886142;
        public static int color_picker = 2131886143;
        public static int crop = 2131886185;
        public static int decline_filter = 2131886187;
        public static int decrement_frame = 2131886188;
        public static int default_text = 2131886191;
        public static int degrees = 2131886192;
        public static int description_color_accept = 2131886482;
        public static int description_color_decline = 2131886483;
        public static int dismiss = 2131886193;
        public static int done = 2131886194;
        public static int draw = 2131886195;
        public static int enabling_lossless_cut_will_only_export_trims = 2131886197;
        public static int enter_your_text = 2131886198;
        public static int eraser = 2131886199;
        public static int error = 2131886200;
        public static int export = 2131886212;
        public static int exported = 2131886213;
        public static int exporting = 2131886214;
        public static int facebook_app_id = 2131886218;
        public static int facebook_client_token = 2131886219;
        public static int failed_to_save_image = 2131886220;
        public static int ffmpeg_error = 2131886221;
        public static int filters = 2131886222;
        public static int following_permissions_are_required = 2131886223;
        public static int font = 2131886224;
        public static int foreground_color = 2131886225;
        public static int format = 2131886226;
        public static int forward_10_seconds = 2131886227;
        public static int framerate = 2131886228;
        public static int framerate_must_lower = 2131886229;
        public static int frames = 2131886230;
        public static int go_to_settings = 2131886481;
        public static int grant_permission = 2131886231;
        public static int grayscale = 2131886232;
        public static int hdr_mode = 2131886233;
        public static int height = 2131886234;
        public static int image_saved_successfully = 2131886242;
        public static int increment_frame = 2131886244;
        public static int input_frame_must_less_or_equal = 2131886246;
        public static int invert_colors = 2131886247;
        public static int layer_icon = 2131886249;
        public static int layout = 2131886250;
        public static int line = 2131886251;
        public static int lossless_cut = 2131886252;
        public static int media_to_export = 2131886348;
        public static int more_vertical_options = 2131886350;
        public static int new_frame = 2131886414;
        public static int okay = 2131886416;
        public static int opacity = 2131886417;
        public static int open_filter_drawer = 2131886418;
        public static int open_layer_drawer = 2131886419;
        public static int pan = 2131886420;
        public static int perm_item_storage = 2131886426;
        public static int permission_denied_grant_video_permissions = 2131886427;
        public static int permission_required = 2131886428;
        public static int pick_image = 2131886429;
        public static int play_pause = 2131886433;
        public static int project = 2131886434;
        public static int redo = 2131886487;
        public static int remove_filter = 2131886437;
        public static int replay_5_seconds = 2131886438;
        public static int resolution = 2131886439;
        public static int rotate = 2131886440;
        public static int save = 2131886484;
        public static int save_project = 2131886441;
        public static int saving_image = 2131886442;
        public static int scale = 2131886443;
        public static int select_a_file_to_edit = 2131886448;
        public static int set = 2131886450;
        public static int setting_info = 2131886451;
        public static int settings = 2131886452;
        public static int share = 2131886485;
        public static int size = 2131886455;
        public static int something_went_wrong = 2131886456;
        public static int speed = 2131886457;
        public static int storage_permission_permanently_declined = 2131886462;
        public static int storage_permission_rationale = 2131886463;
        public static int text = 2131886467;
        public static int theme = 2131886468;
        public static int trim = 2131886471;
        public static int undo = 2131886486;
        public static int use_legacy_file_picker = 2131886472;
        public static int use_ui_cascading_effect = 2131886473;
        public static int video = 2131886474;
        public static int video_filters = 2131886475;
        public static int video_layers = 2131886476;
        public static int video_type = 2131886477;
        public static int width = 2131886478;
        public static int x = 2131886479;
        public static int y = 2131886480;

        private string() {}
    }

    public static final class style {
        public static int Theme_Zoom = 2131952268;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132082690;
        public static int data_extraction_rules = 2132082691;
        public static int path_provider = 2132082693;

        private xml() {}
    }
}

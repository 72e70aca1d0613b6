package com.ralsalio.codesolution;

public final class R {

    public static final class anim {
        public static final int from_left = 2130771997;
        public static final int from_right = 2130771998;
        public static final int to_left = 2130772006;
        public static final int to_right = 2130772007;

        private anim() {
        }
    }

    public static final class array {
        public static final int collage_list = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int endblue = 2131099752;
        public static final int graySecondary = 2131099757;
        public static final int image_border_color = 2131099760;
        public static final int purple_200 = 2131100245;
        public static final int purple_500 = 2131100246;
        public static final int purple_700 = 2131100247;
        public static final int startblue = 2131100255;
        public static final int teal_200 = 2131100262;
        public static final int teal_700 = 2131100263;
        public static final int text_color = 2131100267;
        public static final int white = 2131100270;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;
        public static final int fab_margin = 2131165334;
        public static final int nav_header_height = 2131165741;
        public static final int nav_header_vertical_spacing = 2131165742;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int arrow_drop_down = 2131230806;
        public static final int arrow_drop_up = 2131230807;
        public static final int avatar = 2131230808;
        public static final int bg_shadow = 2131230811;
        public static final int border = 2131230812;
        public static final int buttonstyleithgradient = 2131230821;
        public static final int check_circle = 2131230822;
        public static final int circle = 2131230823;
        public static final int close_white = 2131230824;
        public static final int collage = 2131230825;
        public static final int collage_image = 2131230826;
        public static final int comment = 2131230827;
        public static final int done = 2131230852;
        public static final int edti_bg = 2131230853;
        public static final int email = 2131230854;
        public static final int gradientbackground = 2131230857;
        public static final int home = 2131230858;
        public static final int ic_add_24 = 2131230859;
        public static final int ic_baseline_edit_24 = 2131230860;
        public static final int ic_baseline_favorite_24 = 2131230861;
        public static final int ic_baseline_more_vert_24 = 2131230862;
        public static final int ic_baseline_person_24 = 2131230863;
        public static final int ic_baseline_preview_24 = 2131230864;
        public static final int ic_filter_list_24px = 2131230866;
        public static final int ic_filter_list_white_24px = 2131230867;
        public static final int ic_launcher_background = 2131230869;
        public static final int ic_launcher_foreground = 2131230870;
        public static final int ic_menu_camera = 2131230874;
        public static final int ic_menu_gallery = 2131230875;
        public static final int ic_menu_slideshow = 2131230876;
        public static final int lan = 2131230881;
        public static final int lock = 2131230882;
        public static final int login = 2131230883;
        public static final int message = 2131230902;
        public static final int person = 2131230926;
        public static final int phone = 2131230927;
        public static final int search = 2131230928;
        public static final int side_nav_bar = 2131230929;
        public static final int thumb = 2131230932;
        public static final int undraw_best_place_re_lne9 = 2131230935;
        public static final int verify = 2131230936;

        private drawable() {
        }
    }

    public static final class id {
        public static final int about = 2131296270;
        public static final int aboutEditText = 2131296271;
        public static final int aboutInputTextLayout = 2131296272;
        public static final int aboutTab = 2131296273;
        public static final int action_mostAnswerdPostFragment_to_postDetailsFragment = 2131296328;
        public static final int action_mostVisitedPostFragment_to_postDetailsFragment = 2131296329;
        public static final int action_nav_home_to_addPostActivity = 2131296330;
        public static final int action_nav_home_to_allUsersFragment2 = 2131296331;
        public static final int action_nav_home_to_loginActivity = 2131296332;
        public static final int action_nav_home_to_profileActivity = 2131296333;
        public static final int action_postDetailsFragment_to_mostAnswerdPostFragment = 2131296334;
        public static final int action_postDetailsFragment_to_mostVisitedPostFragment = 2131296335;
        public static final int action_postDetailsFragment_to_recentPostFragment = 2131296336;
        public static final int action_recentPostFragment_to_postDetailsFragment = 2131296337;
        public static final int addPostActivity = 2131296342;
        public static final int add_btn = 2131296343;
        public static final int add_favourite = 2131296344;
        public static final int allUsersFragment = 2131296351;
        public static final int all_users_recycler = 2131296352;
        public static final int ans_like_button = 2131296357;
        public static final int answaer_now = 2131296358;
        public static final int answerEditText = 2131296359;
        public static final int answerInputTextLayout = 2131296360;
        public static final int answer_body = 2131296361;
        public static final int answer_heading = 2131296362;
        public static final int answer_like = 2131296363;
        public static final int answer_recycler = 2131296364;
        public static final int app_bar_main = 2131296367;
        public static final int bodyEditText = 2131296381;
        public static final int btnVerify = 2131296392;
        public static final int button_clear_filter = 2131296394;
        public static final int button_filter = 2131296395;
        public static final int cardView2 = 2131296400;
        public static final int collageButton = 2131296424;
        public static final int collageEditText = 2131296425;
        public static final int dateText = 2131296443;
        public static final int details = 2131296456;
        public static final int devEditText = 2131296457;
        public static final int devInputTextLayout = 2131296458;
        public static final int dislike_img = 2131296467;
        public static final int drawer_layout = 2131296476;
        public static final int edit_post = 2131296484;
        public static final int emptyView = 2131296489;
        public static final int etC1 = 2131296495;
        public static final int etC2 = 2131296496;
        public static final int etC3 = 2131296497;
        public static final int etC4 = 2131296498;
        public static final int etC5 = 2131296499;
        public static final int etC6 = 2131296500;
        public static final int fab = 2131296504;
        public static final int filter_bar_container = 2131296510;
        public static final int filter_search = 2131296511;
        public static final int fragmentTab = 2131296521;
        public static final int imageView = 2131296548;
        public static final int imageView2 = 2131296549;
        public static final int imageView3 = 2131296550;
        public static final int imageView4 = 2131296551;
        public static final int imageView5 = 2131296552;
        public static final int likeText = 2131296573;
        public static final int like_img = 2131296574;
        public static final int linearLayout = 2131296578;
        public static final int loginActivity = 2131296582;
        public static final int login_button = 2131296583;
        public static final int logout = 2131296584;
        public static final int mobile_navigation = 2131296613;
        public static final int mostAnswerdPostFragment = 2131296620;
        public static final int mostVisitedPostFragment = 2131296621;
        public static final int nameEditText = 2131296647;
        public static final int nameInputTextLayout = 2131296648;
        public static final int nametext = 2131296649;
        public static final int nav_header_image = 2131296651;
        public static final int nav_header_title = 2131296652;
        public static final int nav_home = 2131296653;
        public static final int nav_host_fragment_content_main = 2131296655;
        public static final int nav_view = 2131296656;
        public static final int nofq = 2131296669;
        public static final int phone = 2131296693;
        public static final int phoneInputTextLayout = 2131296694;
        public static final int phone_text = 2131296695;
        public static final int popup_option_btn = 2131296698;
        public static final int postDetailsFragment = 2131296700;
        public static final int post_body = 2131296702;
        public static final int post_body_edit_text = 2131296703;
        public static final int post_body_input = 2131296704;
        public static final int post_list = 2131296705;
        public static final int post_title = 2131296706;
        public static final int post_title_edit_text = 2131296707;
        public static final int post_title_input = 2131296708;
        public static final int profileActivity = 2131296709;
        public static final int profilePic = 2131296710;
        public static final int profile_save = 2131296711;
        public static final int progressBar = 2131296712;
        public static final int progressBarVerify = 2131296713;
        public static final int question = 2131296716;
        public static final int questionTab = 2131296717;
        public static final int recentPostFragment = 2131296720;
        public static final int recyclerView = 2131296722;
        public static final int search = 2131296741;
        public static final int signinLayout = 2131296761;
        public static final int spinner_collage = 2131296775;
        public static final int tab_layout = 2131296799;
        public static final int textView2 = 2131296824;
        public static final int textView4 = 2131296825;
        public static final int textView7 = 2131296826;
        public static final int text_current_search = 2131296827;
        public static final int text_current_search_container = 2131296828;
        public static final int titleEditText = 2131296841;
        public static final int toastLayout = 2131296843;
        public static final int toolbar = 2131296845;
        public static final int totalAnswerComment = 2131296848;
        public static final int totalAnswerText = 2131296849;
        public static final int tvMobile = 2131296859;
        public static final int tvResendBtn = 2131296860;
        public static final int userPostRecycler = 2131296866;
        public static final int user_name = 2131296867;
        public static final int userpic = 2131296868;
        public static final int verify_layout = 2131296869;
        public static final int viewText = 2131296871;
        public static final int view_empty = 2131296872;
        public static final int view_pager = 2131296874;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_add_post = 2131492892;
        public static final int activity_login = 2131492893;
        public static final int activity_main = 2131492894;
        public static final int activity_profile = 2131492895;
        public static final int activity_save_collage = 2131492896;
        public static final int add_answer_dialog = 2131492897;
        public static final int answer_item = 2131492898;
        public static final int app_bar_main = 2131492899;
        public static final int content_main = 2131492902;
        public static final int custom_toast_layout = 2131492904;
        public static final int fragment_about = 2131492920;
        public static final int fragment_all_users = 2131492921;
        public static final int fragment_home = 2131492922;
        public static final int fragment_most_answerd_post = 2131492923;
        public static final int fragment_most_visited_post = 2131492924;
        public static final int fragment_post_details = 2131492925;
        public static final int fragment_recent_post = 2131492926;
        public static final int fragment_user_post = 2131492927;
        public static final int nav_header_main = 2131492976;
        public static final int post_item = 2131492992;
        public static final int question_layout = 2131492993;
        public static final int update_post_dialog = 2131493014;
        public static final int users_layout = 2131493015;

        private layout() {
        }
    }

    public static final class menu {
        public static final int activity_main_drawer = 2131558400;
        public static final int main = 2131558403;
        public static final int option_menu = 2131558404;
        public static final int search_menu = 2131558405;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int mobile_navigation = 2131689472;

        private navigation() {
        }
    }

    public static final class string {
        public static final int _120 = 2131886080;
        public static final int _1205 = 2131886081;
        public static final int _125 = 2131886082;
        public static final int _266_225_225 = 2131886083;
        public static final int _360 = 2131886084;
        public static final int _5_answers = 2131886085;
        public static final int about = 2131886113;
        public static final int action_settings = 2131886114;
        public static final int add_favourite = 2131886115;
        public static final int add_post = 2131886116;
        public static final int add_questions = 2131886117;
        public static final int all_post = 2131886118;
        public static final int answer = 2131886120;
        public static final int answer_text = 2131886121;
        public static final int app_name = 2131886122;
        public static final int beginner = 2131886124;
        public static final int collage = 2131886132;
        public static final int default_web_client_id = 2131886152;
        public static final int details = 2131886153;
        public static final int don_t_get_the_otp = 2131886154;
        public static final int done = 2131886155;
        public static final int edit = 2131886156;
        public static final int enter_code = 2131886157;
        public static final int enter_phone_number = 2131886158;
        public static final int fab_content_desc = 2131886161;
        public static final int followers = 2131886167;
        public static final int full_name = 2131886168;
        public static final int gcm_defaultSenderId = 2131886169;
        public static final int giv_an_answer = 2131886170;
        public static final int google_api_key = 2131886171;
        public static final int google_app_id = 2131886172;
        public static final int google_crash_reporting_api_key = 2131886173;
        public static final int google_storage_bucket = 2131886174;
        public static final int hello_blank_fragment = 2131886175;
        public static final int like = 2131886180;
        public static final int log_out = 2131886181;
        public static final int login = 2131886182;
        public static final int login_image = 2131886183;
        public static final int march_22_2022 = 2131886199;
        public static final int menu_gallery = 2131886220;
        public static final int menu_home = 2131886221;
        public static final int menu_slideshow = 2131886222;
        public static final int name_text = 2131886259;
        public static final int nav_header_desc = 2131886262;
        public static final int nav_header_subtitle = 2131886263;
        public static final int nav_header_title = 2131886264;
        public static final int navigation_drawer_close = 2131886265;
        public static final int navigation_drawer_open = 2131886266;
        public static final int no_answers = 2131886267;
        public static final int otp_send_your_mobile_number = 2131886268;
        public static final int phone_number = 2131886274;
        public static final int photos = 2131886275;
        public static final int post = 2131886276;
        public static final int post_body = 2131886277;
        public static final int post_not_found = 2131886278;
        public static final int post_title = 2131886279;
        public static final int posts = 2131886280;
        public static final int preference_file_key = 2131886281;
        public static final int profile = 2131886282;
        public static final int profileImage = 2131886283;
        public static final int project_id = 2131886284;
        public static final int prosen_biswas = 2131886285;
        public static final int questions = 2131886286;
        public static final int resend_otp = 2131886287;
        public static final int save = 2131886288;
        public static final int search = 2131886289;
        public static final int skills_language = 2131886291;
        public static final int start = 2131886292;
        public static final int todo = 2131886294;
        public static final int users = 2131886295;
        public static final int verify = 2131886296;
        public static final int verify_image = 2131886297;
        public static final int verify_otp = 2131886298;
        public static final int view_text = 2131886299;
        public static final int wiliam_gmail_com = 2131886300;
        public static final int write_your_about = 2131886301;
        public static final int write_your_answer = 2131886302;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_CodeSolution = 2131952147;
        public static final int Theme_CodeSolution_AppBarOverlay = 2131952148;
        public static final int Theme_CodeSolution_NoActionBar = 2131952149;
        public static final int Theme_CodeSolution_PopupOverlay = 2131952150;
        public static final int roundedImage = 2131952678;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;

        private xml() {
        }
    }

    private R() {
    }
}

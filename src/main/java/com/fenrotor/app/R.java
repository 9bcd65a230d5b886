package com.fenrotor.app;

/**
 * A central place for all the resources
 * {@link R} provides integers that map to various resources in an application,
 * such as strings, layouts, images, and more.
 */
public final class R {
    private R() {}

    /**
     * Resources for UI animations or transitions
     */
    public static final class animator {

        public static int slide_in_left = 2130837542;

        public static int slide_out_left = 2130837543;

        public static int slide_out_right = 2130837544;

    private animator() {}
    }

    /**
     *
     * Properties that can be used in styled attributes in res/values/attrs.xml or within style definitions
     */
    public static final class attr {

        public static int letterDuration = 2130903840;

    private attr() {}
    }

    /**
     * Color resources reflecting central colors of PlantApp UI
     */
    public static final class color {

        public static int borderInputColor = 2131034154;

        public static int careLevelHard = 2131034173;

        public static int careLevelHardBackground = 2131034174;

        public static int careLevelLow = 2131034175;

        public static int careLevelLowBackground = 2131034176;

        public static int careLevelMedium = 2131034177;

        public static int careLevelMediumBackground = 2131034178;

        public static int colorAccent = 2131034179;

        public static int colorPrimary = 2131034180;

        public static int colorPrimaryDark = 2131034181;

        public static int dividerColor = 2131034255;

        public static int exploreCategoryText = 2131034258;

        public static int exploreCategoryTitle = 2131034259;

        public static int green = 2131034265;

        public static int greenDark = 2131034266;

        public static int grey = 2131034267;

        public static int greyDark = 2131034268;

        public static int greyLight = 2131034269;

        public static int ic_launcher_background = 2131034272;

        public static int selectorText = 2131034951;

        public static int statusBarColor = 2131034952;

        public static int tabTextColor = 2131034959;

        public static int textDarkBlack = 2131034962;

        public static int textDarkBlackOpacity50 = 2131034963;

        public static int textRed = 2131034964;

        public static int white = 2131034969;

    private color() {}
    }

    /**
     * Predefined dimension values for consistent layout design
     */
    public static final class dimen {

        public static int ai_result_image_height = 2131099731;

        public static int default_margin = 2131099763;

        public static int extra_minimal_margin = 2131099814;

        public static int fab_size_normal = 2131099815;

        public static int height_filter_button_container = 2131099819;

        public static int height_save_to_garden_button_container = 2131099820;

        public static int large_margin = 2131099831;

        public static int margin_ai_chat_onboarding_content = 2131100220;

        public static int margin_onboarding_reminder = 2131100221;

        public static int medium_margin = 2131100259;

        public static int minimal_margin = 2131100260;

        public static int plant_image = 2131100474;

        public static int reminder_mode_icon = 2131100475;

        public static int viewpager_current_item_horizontal_margin = 2131100499;

        public static int viewpager_next_item_visible = 2131100500;

    private dimen() {}
    }

    /**
     * Various drawable resources used throughout the app
     */
    public static final class drawable {

        public static int background = 2131165314;

        public static int background_add_to_garden_container = 2131165315;

        public static int background_ai_chat_onboarding = 2131165316;

        public static int background_button_save_to_my_garden = 2131165317;

        public static int background_button_save_to_my_garden_pressed = 2131165318;

        public static int background_button_stay_in_chat = 2131165319;

        public static int background_button_stay_in_chat_pressed = 2131165320;

        public static int background_button_white30_12 = 2131165321;

        public static int background_diagnose_take_photo = 2131165322;

        public static int background_difficult_hard = 2131165323;

        public static int background_difficult_low = 2131165324;

        public static int background_difficult_medium = 2131165325;

        public static int background_filter_container = 2131165326;

        public static int background_login_button = 2131165327;

        public static int background_manage_subscription = 2131165328;

        public static int background_onboarding_photo_bottom = 2131165329;

        public static int background_onboarding_photo_top = 2131165330;

        public static int background_plant_location = 2131165331;

        public static int background_plant_overview_item = 2131165332;

        public static int background_premium_paywall = 2131165333;

        public static int background_premium_paywall_enable_trial = 2131165334;

        public static int background_premium_paywall_gradient = 2131165335;

        public static int background_profile_setting = 2131165336;

        public static int background_rounded_black_12 = 2131165337;

        public static int background_rounded_blur = 2131165338;

        public static int background_rounded_filter_normal = 2131165339;

        public static int background_rounded_filter_red = 2131165340;

        public static int background_rounded_filter_selected = 2131165341;

        public static int background_rounded_gray = 2131165342;

        public static int background_rounded_gray_filter = 2131165343;

        public static int background_rounded_gray_stroke = 2131165344;

        public static int background_rounded_green = 2131165345;

        public static int background_rounded_green_12 = 2131165346;

        public static int background_rounded_green_12_opacity_10 = 2131165347;

        public static int background_rounded_green_pressed = 2131165348;

        public static int background_rounded_green_stroke = 2131165349;

        public static int background_rounded_red = 2131165350;

        public static int background_rounded_red_stroke = 2131165351;

        public static int background_rounded_red_stroke_pressed = 2131165352;

        public static int background_rounded_transparent_12 = 2131165353;

        public static int background_rounded_white_12 = 2131165354;

        public static int background_rounded_white_70 = 2131165355;

        public static int background_rounded_white_gradient = 2131165356;

        public static int background_scan_hint = 2131165357;

        public static int background_scan_progress = 2131165358;

        public static int background_selector = 2131165359;

        public static int background_sign_in = 2131165360;

        public static int background_sign_in_button = 2131165361;

        public static int background_take_photo_hint = 2131165362;

        public static int button_common = 2131165371;

        public static int button_common_disabled = 2131165372;

        public static int button_common_pressed = 2131165373;

        public static int button_common_selector = 2131165374;

        public static int button_delete_reminder_confirm_selector = 2131165375;

        public static int button_delete_reminder_discard_selector = 2131165376;

        public static int button_filter = 2131165377;

        public static int button_filter_disabled = 2131165378;

        public static int button_filter_pressed = 2131165379;

        public static int button_filter_progress = 2131165380;

        public static int button_filter_selector = 2131165381;

        public static int button_save_to_my_garden = 2131165382;

        public static int button_send_rounded = 2131165383;

        public static int button_send_rounded_disabled = 2131165384;

        public static int button_send_rounded_enabled = 2131165385;

        public static int button_stay_in_ai_chat_selector = 2131165386;

        public static int ic_add = 2131165435;

        public static int ic_add_plant_scan = 2131165436;

        public static int ic_add_plant_search = 2131165437;

        public static int ic_add_profile_photo = 2131165438;

        public static int ic_ai_botanist = 2131165439;

        public static int ic_ask_botanist = 2131165442;

        public static int ic_back = 2131165443;

        public static int ic_care_level_hard = 2131165450;

        public static int ic_care_level_low = 2131165451;

        public static int ic_care_level_medium = 2131165452;

        public static int ic_check = 2131165453;

        public static int ic_clear_filter = 2131165455;

        public static int ic_close = 2131165457;

        public static int ic_copy = 2131165458;

        public static int ic_diagnose_history = 2131165459;

        public static int ic_dialog_close = 2131165460;

        public static int ic_dialog_water_calculator = 2131165461;

        public static int ic_discard_filter = 2131165462;

        public static int ic_disease_common_placeholder = 2131165463;

        public static int ic_disease_placeholder = 2131165464;

        public static int ic_disease_placeholder_full = 2131165465;

        public static int ic_edit_profile_photo = 2131165466;

        public static int ic_error = 2131165467;

        public static int ic_filter_checked = 2131165468;

        public static int ic_filters = 2131165469;

        public static int ic_five_stars = 2131165470;

        public static int ic_flash_active = 2131165471;

        public static int ic_flash_inactive = 2131165472;

        public static int ic_get_started_diagnose = 2131165473;

        public static int ic_get_started_diagnose2 = 2131165474;

        public static int ic_get_started_plant_to_identify = 2131165475;

        public static int ic_get_started_scanner = 2131165476;

        public static int ic_how_it_works = 2131165477;

        public static int ic_identify_tips = 2131165478;

        public static int ic_indoor = 2131165479;

        public static int ic_item_chat_message_chat = 2131165480;

        public static int ic_item_chat_message_user = 2131165481;

        public static int ic_launcher_background = 2131165483;

        public static int ic_launcher_foreground = 2131165484;

        public static int ic_login_error = 2131165485;

        public static int ic_login_facebook = 2131165486;

        public static int ic_login_google = 2131165487;

        public static int ic_login_logo = 2131165488;

        public static int ic_manage_subscription = 2131165492;

        public static int ic_menu_botanist = 2131165493;

        public static int ic_menu_botanist_selected = 2131165494;

        public static int ic_menu_diagnose = 2131165495;

        public static int ic_menu_diagnose_selected = 2131165496;

        public static int ic_menu_explore = 2131165497;

        public static int ic_menu_explore_selected = 2131165498;

        public static int ic_menu_garden = 2131165499;

        public static int ic_menu_garden_selected = 2131165500;

        public static int ic_menu_profile = 2131165501;

        public static int ic_menu_profile_selected = 2131165502;

        public static int ic_must_have_plant_app = 2131165507;

        public static int ic_navigate_forward = 2131165508;

        public static int ic_navigation_forward = 2131165509;

        public static int ic_navigation_scan = 2131165510;

        public static int ic_no_search_result = 2131165511;

        public static int ic_notification_small = 2131165512;

        public static int ic_outdoor = 2131165514;

        public static int ic_plant_details_edible = 2131165519;

        public static int ic_plant_details_flowering = 2131165520;

        public static int ic_plant_details_humidity = 2131165521;

        public static int ic_plant_details_lighting = 2131165522;

        public static int ic_plant_details_mature_size = 2131165523;

        public static int ic_plant_details_medicinal = 2131165524;

        public static int ic_plant_details_premium = 2131165525;

        public static int ic_plant_details_soil_ph = 2131165526;

        public static int ic_plant_details_soil_type = 2131165527;

        public static int ic_plant_details_temperature = 2131165528;

        public static int ic_plant_details_zone = 2131165529;

        public static int ic_plant_options_edit_name = 2131165530;

        public static int ic_plant_options_remove = 2131165531;

        public static int ic_plant_options_set_reminder = 2131165532;

        public static int ic_plant_overview_fertilizer = 2131165533;

        public static int ic_plant_overview_humidity = 2131165534;

        public static int ic_plant_overview_light = 2131165535;

        public static int ic_plant_overview_pests = 2131165536;

        public static int ic_plant_overview_potting = 2131165537;

        public static int ic_plant_overview_propagation = 2131165538;

        public static int ic_plant_overview_pruning = 2131165539;

        public static int ic_plant_overview_soil = 2131165540;

        public static int ic_plant_overview_sunlight = 2131165541;

        public static int ic_plant_overview_toxicity = 2131165542;

        public static int ic_plant_overview_water = 2131165543;

        public static int ic_plant_placeholder = 2131165544;

        public static int ic_plant_placeholder_full = 2131165545;

        public static int ic_profile = 2131165546;

        public static int ic_profile_image = 2131165547;

        public static int ic_profile_option_feedback = 2131165548;

        public static int ic_profile_option_how_it_works = 2131165549;

        public static int ic_profile_option_measurement = 2131165550;

        public static int ic_profile_option_privacy = 2131165551;

        public static int ic_profile_option_rate = 2131165552;

        public static int ic_profile_option_restore_purchase = 2131165553;

        public static int ic_profile_option_tos = 2131165554;

        public static int ic_recycle_bin = 2131165555;

        public static int ic_red_dot = 2131165556;

        public static int ic_refresh = 2131165557;

        public static int ic_reminder_plant = 2131165558;

        public static int ic_reminder_remind_about = 2131165559;

        public static int ic_reminder_repeat = 2131165560;

        public static int ic_reminder_select = 2131165561;

        public static int ic_reminder_set_fertilizing = 2131165562;

        public static int ic_reminder_set_health = 2131165563;

        public static int ic_reminder_set_misting = 2131165564;

        public static int ic_reminder_set_rotating = 2131165565;

        public static int ic_reminder_set_scan = 2131165566;

        public static int ic_reminder_set_watering = 2131165567;

        public static int ic_reminder_sets = 2131165568;

        public static int ic_reminder_start_date = 2131165569;

        public static int ic_reminder_target_fertilizing_active = 2131165570;

        public static int ic_reminder_target_fertilizing_inactive = 2131165571;

        public static int ic_reminder_target_misting_active = 2131165572;

        public static int ic_reminder_target_misting_inactive = 2131165573;

        public static int ic_reminder_target_rotating_active = 2131165574;

        public static int ic_reminder_target_rotating_inactive = 2131165575;

        public static int ic_reminder_target_watering_active = 2131165576;

        public static int ic_reminder_target_watering_inactive = 2131165577;

        public static int ic_renew = 2131165579;

        public static int ic_scan_go_premium = 2131165580;

        public static int ic_scanner = 2131165581;

        public static int ic_scanner_no_result = 2131165582;

        public static int ic_search = 2131165583;

        public static int ic_search_plant = 2131165585;

        public static int ic_select = 2131165586;

        public static int ic_select_photo = 2131165587;

        public static int ic_send = 2131165588;

        public static int ic_send_email_square = 2131165589;

        public static int ic_sign_up_success = 2131165590;

        public static int ic_star = 2131165591;

        public static int ic_take_photo = 2131165592;

        public static int ic_take_photo_pressed = 2131165593;

        public static int ic_tip_sample_close = 2131165594;

        public static int ic_tip_sample_far = 2131165595;

        public static int ic_tip_sample_good = 2131165596;

        public static int ic_tool_light = 2131165597;

        public static int ic_tool_water_calc = 2131165598;

        public static int ic_toxicity_normal = 2131165599;

        public static int ic_toxicity_toxic = 2131165600;

        public static int ic_tutorial_logo = 2131165601;

        public static int ic_user_avatar_empty = 2131165602;

        public static int ic_water_calculator_humidity = 2131165603;

        public static int ic_water_calculator_pot = 2131165604;

        public static int ic_water_calculator_temperature = 2131165605;

        public static int ic_watering = 2131165606;

        public static int logo_splash = 2131165609;

        public static int selector_button_text = 2131165687;

        public static int selector_menu_botanist = 2131165688;

        public static int selector_menu_diagnose = 2131165689;

        public static int selector_menu_explore = 2131165690;

        public static int selector_menu_garden = 2131165691;

        public static int selector_menu_profile = 2131165692;

        public static int selector_navigation_text = 2131165693;

        public static int selector_switch_thumb = 2131165694;

        public static int selector_take_photo = 2131165695;

    private drawable() {}
    }

    /**
     * Required fonts for supporting in-app font usage
     */
    public static final class font {

        public static int gilroy_600 = 2131230720;

        public static int poppins_400 = 2131230721;

        public static int poppins_500 = 2131230722;

        public static int poppins_600 = 2131230723;

        public static int poppins_700 = 2131230724;

    private font() {}
    }

    /**
     *
     * View, destination and action IDs
     */
    public static final class id {

        public static int action_button = 2131296315;

        public static int action_nav_premium_paywall_to_nav_explore = 2131296325;

        public static int action_nav_splash_to_nav_premium_paywall = 2131296326;

        public static int add_plant = 2131296332;

        public static int additional_container = 2131296333;

        public static int analyze_progress = 2131296346;

        public static int analyze_text = 2131296347;

        public static int animation = 2131296352;

        public static int app_bar = 2131296355;

        public static int ask_ai_botanist = 2131296359;

        public static int avatar = 2131296366;

        public static int back = 2131296367;

        public static int btn_size = 2131296389;

        public static int btn_volume = 2131296390;

        public static int button = 2131296391;

        public static int button_get_started = 2131296393;

        public static int button_save_to_garden = 2131296394;

        public static int button_share = 2131296395;

        public static int button_show_matches = 2131296396;

        public static int buttons_container = 2131296397;

        public static int calculate_button = 2131296399;

        public static int cancel_button = 2131296402;

        public static int cancel_subscription = 2131296403;

        public static int care_container = 2131296404;

        public static int care_difficult_container = 2131296405;

        public static int care_difficult_image = 2131296406;

        public static int care_difficult_text = 2131296407;

        public static int categories_container = 2131296409;

        public static int categories_recycler_view = 2131296410;

        public static int category = 2131296411;

        public static int category_image = 2131296412;

        public static int category_name = 2131296413;

        public static int causes = 2131296414;

        public static int check = 2131296423;

        public static int checked = 2131296425;

        public static int clear_filters = 2131296429;

        public static int close = 2131296434;

        public static int common_text = 2131296449;

        public static int contact_us = 2131296457;

        public static int container = 2131296458;

        public static int content = 2131296459;

        public static int continue_button = 2131296462;

        public static int continue_container = 2131296463;

        public static int copy_button = 2131296466;

        public static int delete = 2131296483;

        public static int delete_button = 2131296484;

        public static int descTV = 2131296487;

        public static int description = 2131296488;

        public static int detect_progress = 2131296494;

        public static int detect_text = 2131296495;

        public static int diagnosis_type = 2131296496;

        public static int disease_type = 2131296505;

        public static int divider = 2131296508;

        public static int dummy_view = 2131296520;

        public static int dummy_view2 = 2131296521;

        public static int edit_name = 2131296527;

        public static int edit_text_search = 2131296530;

        public static int enable_free_trial = 2131296533;

        public static int error_icon = 2131296540;

        public static int fab = 2131296545;

        public static int facebook_button = 2131296546;

        public static int family = 2131296548;

        public static int features_container = 2131296549;

        public static int fertilizer = 2131296550;

        public static int filter_values = 2131296558;

        public static int filters = 2131296559;

        public static int filters_content = 2131296560;

        public static int filters_recycler_view = 2131296561;

        public static int first_button = 2131296562;

        public static int first_edit_text = 2131296563;

        public static int first_layout = 2131296564;

        public static int first_text = 2131296565;

        public static int flash = 2131296572;

        public static int frame = 2131296578;

        public static int free_count = 2131296580;

        public static int free_trial = 2131296581;

        public static int full_detail = 2131296583;

        public static int get_started_container = 2131296585;

        public static int good = 2131296589;

        public static int google_button = 2131296590;

        public static int great_button = 2131296593;

        public static int guideline = 2131296597;

        public static int header_search = 2131296599;

        public static int hiddenFragment2 = 2131296601;

        public static int hints_overlay = 2131296606;

        public static int history = 2131296607;

        public static int humidity = 2131296613;

        public static int icon = 2131296614;

        public static int identify_plant_tutorial = 2131296617;

        public static int identify_progress = 2131296618;

        public static int identify_text = 2131296619;

        public static int illuminance_value = 2131296623;

        public static int image = 2131296624;

        public static int image_close = 2131296625;

        public static int image_profile = 2131296626;

        public static int image_slider = 2131296627;

        public static int image_tool = 2131296628;

        public static int info = 2131296632;

        public static int info_description = 2131296633;

        public static int info_title = 2131296634;

        public static int info_view = 2131296635;

        public static int keep_plan = 2131296645;

        public static int leave_button = 2131296649;

        public static int level_value = 2131296654;

        public static int lifetime_discount = 2131296655;

        public static int lifetime_regular = 2131296656;

        public static int light = 2131296657;

        public static int loading = 2131296664;

        public static int loadingOverlay = 2131296665;

        public static int location_image = 2131296667;

        public static int location_text = 2131296668;

        public static int login = 2131296669;

        public static int login_error = 2131296670;

        public static int login_text = 2131296671;

        public static int logo = 2131296672;

        public static int manage_subscription = 2131296679;

        public static int menu = 2131296706;

        public static int message_text = 2131296709;

        public static int name = 2131296744;

        public static int name_edit_text = 2131296745;

        public static int nav_ai_chat = 2131296746;

        public static int nav_ai_chat_onboarding = 2131296747;

        public static int nav_app_xml = 2131296748;

        public static int nav_create_account = 2131296750;

        public static int nav_diagnose = 2131296751;

        public static int nav_disease_details = 2131296752;

        public static int nav_disease_search = 2131296753;

        public static int nav_explore = 2131296754;

        public static int nav_filter = 2131296755;

        public static int nav_filter_results = 2131296756;

        public static int nav_garden = 2131296757;

        public static int nav_host_fragment = 2131296758;

        public static int nav_how_it_works = 2131296760;

        public static int nav_light_meter = 2131296761;

        public static int nav_manage_subscription = 2131296762;

        public static int nav_onboarding = 2131296763;

        public static int nav_paywall = 2131296764;

        public static int nav_plant_details = 2131296765;

        public static int nav_premium_paywall = 2131296766;

        public static int nav_profile = 2131296767;

        public static int nav_scan = 2131296768;

        public static int nav_scan_disease_history = 2131296769;

        public static int nav_scan_one_result = 2131296770;

        public static int nav_scan_progress = 2131296771;

        public static int nav_scan_result_empty = 2131296772;

        public static int nav_scan_search_results = 2131296773;

        public static int nav_scan_several_results = 2131296774;

        public static int nav_search = 2131296775;

        public static int nav_set_reminder = 2131296776;

        public static int nav_splash = 2131296777;

        public static int nav_view = 2131296778;

        public static int nav_water_calculator = 2131296779;

        public static int nav_welcome = 2131296780;

        public static int navigate = 2131296781;

        public static int navigate_to_add_plant = 2131296782;

        public static int navigate_to_ai_chat = 2131296783;

        public static int navigate_to_create_account = 2131296784;

        public static int navigate_to_details = 2131296785;

        public static int navigate_to_disease_details = 2131296786;

        public static int navigate_to_empty_results = 2131296787;

        public static int navigate_to_explore = 2131296788;

        public static int navigate_to_filter_results = 2131296789;

        public static int navigate_to_filters = 2131296790;

        public static int navigate_to_garden = 2131296791;

        public static int navigate_to_history = 2131296792;

        public static int navigate_to_home = 2131296793;

        public static int navigate_to_how_it_works = 2131296794;

        public static int navigate_to_light_meter = 2131296795;

        public static int navigate_to_manage_subscription = 2131296796;

        public static int navigate_to_onboarding = 2131296797;

        public static int navigate_to_one_result = 2131296798;

        public static int navigate_to_paywall = 2131296799;

        public static int navigate_to_paywall_premium = 2131296800;

        public static int navigate_to_plant_details = 2131296801;

        public static int navigate_to_plant_search = 2131296802;

        public static int navigate_to_profile = 2131296803;

        public static int navigate_to_scan = 2131296804;

        public static int navigate_to_scan_progress = 2131296805;

        public static int navigate_to_search = 2131296806;

        public static int navigate_to_search_categories = 2131296807;

        public static int navigate_to_set_reminder = 2131296808;

        public static int navigate_to_several_results = 2131296809;

        public static int navigate_to_water_calculator = 2131296810;

        public static int navigate_to_welcome = 2131296811;

        public static int nextBtn = 2131296825;

        public static int no_content = 2131296828;

        public static int note_text = 2131296832;

        public static int open_settings = 2131296857;

        public static int options_container = 2131296858;

        public static int options_parent_container = 2131296859;

        public static int other_name = 2131296860;

        public static int overview = 2131296864;

        public static int overview_container = 2131296865;

        public static int page_indicator = 2131296868;

        public static int payment_description = 2131296877;

        public static int pests = 2131296884;

        public static int picker = 2131296885;

        public static int plant = 2131296887;

        public static int plant_care = 2131296888;

        public static int plant_image = 2131296889;

        public static int poisonous_container = 2131296890;

        public static int pot = 2131296898;

        public static int potting = 2131296899;

        public static int premium_container = 2131296900;

        public static int prevention = 2131296902;

        public static int preview = 2131296903;

        public static int privacy_policy = 2131296904;

        public static int problems_rv = 2131296905;

        public static int profile_actions_container = 2131296906;

        public static int profile_image = 2131296907;

        public static int profile_image_action = 2131296908;

        public static int progress = 2131296909;

        public static int progressBar = 2131296910;

        public static int progress_bar = 2131296911;

        public static int propagation = 2131296914;

        public static int pruning = 2131296915;

        public static int radiobutton_lifetime = 2131296917;

        public static int radiobutton_lifetime_discount = 2131296918;

        public static int radiobutton_trial = 2131296919;

        public static int rate = 2131296920;

        public static int rating_bar = 2131296921;

        public static int recent_title = 2131296923;

        public static int recycler_view = 2131296925;

        public static int refresh_button = 2131296926;

        public static int reminder = 2131296927;

        public static int reminders = 2131296928;

        public static int reminders_overlap = 2131296929;

        public static int remove = 2131296930;

        public static int repeat = 2131296931;

        public static int resend = 2131296933;

        public static int restore_purchase = 2131296935;

        public static int restore_purchases = 2131296936;

        public static int restore_purchases_container = 2131296937;

        public static int result_container = 2131296938;

        public static int result_text = 2131296939;

        public static int results_list = 2131296940;

        public static int root = 2131296947;

        public static int save = 2131296952;

        public static int save_reminder_button = 2131296955;

        public static int scan = 2131296959;

        public static int scan_hint = 2131296960;

        public static int scroll_view = 2131296966;

        public static int search = 2131296968;

        public static int search_another = 2131296969;

        public static int search_content = 2131296974;

        public static int search_edit_text = 2131296976;

        public static int search_layout = 2131296978;

        public static int second_button = 2131296983;

        public static int second_container = 2131296984;

        public static int second_edit_text = 2131296985;

        public static int second_layout = 2131296986;

        public static int second_text = 2131296987;

        public static int select_container = 2131296988;

        public static int select_photo = 2131296990;

        public static int selected_option = 2131296992;

        public static int selected_option_indicator = 2131296993;

        public static int send_button = 2131296995;

        public static int set_reminder = 2131296997;

        public static int settings_container = 2131296998;

        public static int slider = 2131297009;

        public static int slider_reviews = 2131297010;

        public static int soil = 2131297019;

        public static int start = 2131297035;

        public static int start_diagnose_plant = 2131297039;

        public static int stay_button = 2131297043;

        public static int sunlight = 2131297048;

        public static int switchPaid = 2131297051;

        public static int switch_trial_paywall = 2131297052;

        public static int tabs = 2131297054;

        public static int take_photo = 2131297068;

        public static int take_photo_hint = 2131297069;

        public static int temperature = 2131297070;

        public static int terms_of_service = 2131297071;

        public static int text = 2131297072;

        public static int textView = 2131297079;

        public static int text_legal = 2131297086;

        public static int text_price_discount = 2131297087;

        public static int text_price_month = 2131297088;

        public static int text_price_week = 2131297089;

        public static int tips = 2131297100;

        public static int tips1 = 2131297101;

        public static int title = 2131297102;

        public static int titleTv = 2131297104;

        public static int toggle = 2131297106;

        public static int toggle_button_group = 2131297107;

        public static int tool_name = 2131297109;

        public static int tools_container = 2131297110;

        public static int toxicity = 2131297116;

        public static int treatment = 2131297127;

        public static int trends_recycler_view = 2131297128;

        public static int try_again = 2131297130;

        public static int tutorial_overlay = 2131297131;

        public static int tv_name = 2131297132;

        public static int user_container = 2131297140;

        public static int user_name_tv = 2131297141;

        public static int value = 2131297142;

        public static int videoView = 2131297145;

        public static int view = 2131297146;

        public static int view2 = 2131297147;

        public static int viewpager = 2131297154;

        public static int water = 2131297157;

        public static int watering = 2131297158;

        public static int welcome_container = 2131297159;

    private id() {}
    }

    /**
     * Integer resources used by the application
     */
    public static final class integer {

        public static int plantNameLength = 2131361862;

        public static int potSizeLength = 2131361863;

        public static int potVolumeLength = 2131361864;

        public static int userNameLength = 2131361867;

    private integer() {}
    }

    /**
     * The layout definitions used to present the application's UI
     */
    public static final class layout {

        public static int activity_main = 2131492892;

        public static int bottomsheet_add_plant = 2131492895;

        public static int bottomsheet_ai_chat_message_error_options = 2131492896;

        public static int bottomsheet_delete_account = 2131492897;

        public static int bottomsheet_delete_reminder = 2131492898;

        public static int bottomsheet_leave_chat = 2131492899;

        public static int bottomsheet_no_plants = 2131492900;

        public static int bottomsheet_plant_options = 2131492901;

        public static int bottomsheet_rate_us = 2131492902;

        public static int bottomsheet_reminder_options = 2131492903;

        public static int bottomsheet_reminder_plant = 2131492904;

        public static int bottomsheet_sign_in = 2131492905;

        public static int bottomsheet_sign_up = 2131492906;

        public static int bottomsheet_water_calculator_result = 2131492907;

        public static int dialog_camera_permissions = 2131492931;

        public static int dialog_rename_plant = 2131492933;

        public static int dialog_server_error = 2131492934;

        public static int fragment_ai_chat = 2131492938;

        public static int fragment_ai_chat_onboarding = 2131492939;

        public static int fragment_ai_scan_plant_search = 2131492940;

        public static int fragment_ai_scan_result = 2131492941;

        public static int fragment_diagnose = 2131492942;

        public static int fragment_disease_details = 2131492943;

        public static int fragment_explore = 2131492944;

        public static int fragment_filters = 2131492945;

        public static int fragment_filters_result = 2131492946;

        public static int fragment_garden = 2131492947;

        public static int fragment_garden_list = 2131492948;

        public static int fragment_hidden = 2131492949;

        public static int fragment_how_it_works = 2131492950;

        public static int fragment_light_meter = 2131492951;

        public static int fragment_manage_subscription = 2131492952;

        public static int fragment_onboarding = 2131492953;

        public static int fragment_onboarding_information = 2131492954;

        public static int fragment_onboarding_photo = 2131492955;

        public static int fragment_onboarding_reminders = 2131492956;

        public static int fragment_paywall = 2131492957;

        public static int fragment_plant_details = 2131492958;

        public static int fragment_premium_paywall = 2131492959;

        public static int fragment_profile = 2131492960;

        public static int fragment_scan = 2131492961;

        public static int fragment_scan_no_result = 2131492962;

        public static int fragment_scan_progress = 2131492963;

        public static int fragment_search = 2131492964;

        public static int fragment_set_reminder = 2131492965;

        public static int fragment_sign_in = 2131492966;

        public static int fragment_splash = 2131492967;

        public static int fragment_water_calculator = 2131492968;

        public static int fragment_welcome = 2131492969;

        public static int header_search = 2131492970;

        public static int item_ai_chat_message_chat = 2131492973;

        public static int item_ai_chat_message_user = 2131492974;

        public static int item_ai_result = 2131492975;

        public static int item_ai_result_header = 2131492976;

        public static int item_ai_scan_result_plant = 2131492977;

        public static int item_ai_scan_result_plants_header = 2131492978;

        public static int item_category = 2131492979;

        public static int item_common_disease = 2131492980;

        public static int item_disease_search_history = 2131492981;

        public static int item_filter_parameter = 2131492982;

        public static int item_filter_plant_category = 2131492983;

        public static int item_filter_value = 2131492984;

        public static int item_matches_filter = 2131492985;

        public static int item_my_plant = 2131492986;

        public static int item_my_reminder = 2131492987;

        public static int item_paywall_review = 2131492988;

        public static int item_plant_detail = 2131492989;

        public static int item_plant_detail_collapsed = 2131492990;

        public static int item_plant_detail_expanded = 2131492991;

        public static int item_plant_detail_image = 2131492992;

        public static int item_plant_reminder = 2131492993;

        public static int item_plant_reminders_collapsed = 2131492994;

        public static int item_plant_reminders_expanded = 2131492995;

        public static int item_profile_account_action = 2131492996;

        public static int item_profile_measurement_unit = 2131492997;

        public static int item_profile_setting_action = 2131492998;

        public static int item_profile_setting_selectable = 2131492999;

        public static int item_reminder_option = 2131493000;

        public static int item_search_category = 2131493001;

        public static int item_search_history_header = 2131493002;

        public static int item_search_no_matches = 2131493003;

        public static int item_search_plant = 2131493004;

        public static int item_search_trend_plant = 2131493005;

        public static int item_section_reminder_collapsed = 2131493006;

        public static int item_section_reminder_date = 2131493007;

        public static int item_subscription_feature = 2131493008;

        public static int item_tool = 2131493009;

        public static int item_top_trends_plants = 2131493010;

        public static int item_water_calculator_pot = 2131493011;

        public static int item_water_calculator_wheel = 2131493012;

        public static int loading_overlay = 2131493014;

        public static int view_ask_botanist = 2131493090;

        public static int view_identify_plant = 2131493091;

        public static int view_light_meter_info = 2131493092;

        public static int view_no_content = 2131493093;

        public static int view_scan_hints = 2131493094;

        public static int view_scan_tutorial = 2131493095;

        public static int view_search_container = 2131493096;

        public static int view_start_diagnose = 2131493097;

    private layout() {}
    }

    /**
     * Definitions for items in menus
     */
    public static final class menu {

        public static int menu_bottom_nav = 2131623936;

    private menu() {}
    }

    /**
     * The app icons used for launcher (full and round versions)
     */
    public static final class mipmap {

        public static int ic_launcher = 2131689472;

        public static int ic_launcher_foreground = 2131689473;

        public static int ic_launcher_round = 2131689474;

    private mipmap() {}
    }

    /**
     *
     * Navigation graph IDs
     */
    public static final class navigation {

        public static int nav_app = 2131755008;

    private navigation() {}
    }

    /**
     *
     * Raw resources
     */
    public static final class raw {

        public static int care_reminders = 2131886080;

    private raw() {}
    }

    /**
     * Each String element is used with <string> tags in an XML
     */
    public static final class string {

        public static int ai_chat_error_message = 2131951645;

        public static int ai_chat_first_message = 2131951646;

        public static int ai_chat_hint_search = 2131951647;

        public static int ai_chat_leave_dialog_leave = 2131951648;

        public static int ai_chat_leave_dialog_stay = 2131951649;

        public static int ai_chat_leave_dialog_title = 2131951650;

        public static int ai_chat_message_copied = 2131951651;

        public static int ai_chat_message_error_delete = 2131951652;

        public static int ai_chat_message_error_resend = 2131951653;

        public static int ai_chat_message_limit = 2131951654;

        public static int ai_chat_message_limit_hightlight = 2131951655;

        public static int ai_chat_onboarding_description = 2131951656;

        public static int ai_chat_onboarding_hint_search = 2131951657;

        public static int ai_chat_title = 2131951658;

        public static int app_name = 2131951668;

        public static int default_web_client_id = 2131951733;

        public static int diagnose_assistant_dialog_text = 2131951735;

        public static int diagnose_assistant_dialog_title = 2131951736;

        public static int diagnose_assistant_title = 2131951737;

        public static int diagnose_button_take_photo = 2131951738;

        public static int diagnose_common_problems_title = 2131951739;

        public static int diagnose_scan_history_empty_button = 2131951740;

        public static int diagnose_scan_history_empty_text = 2131951741;

        public static int diagnose_scan_history_empty_title = 2131951742;

        public static int diagnose_scan_history_title = 2131951743;

        public static int diagnose_start_description = 2131951744;

        public static int diagnose_start_title = 2131951745;

        public static int disease_details_caused_by_title = 2131951746;

        public static int disease_details_causes_title = 2131951747;

        public static int disease_details_diagnosis_type_title = 2131951748;

        public static int disease_details_overview_title = 2131951749;

        public static int disease_details_prevention_title = 2131951750;

        public static int disease_details_treatment_title = 2131951751;

        public static int edit_reminder_title = 2131951753;

        public static int explore_categories = 2131951762;

        public static int explore_get_started = 2131951763;

        public static int explore_how_to_identify_description = 2131951764;

        public static int explore_how_to_identify_title = 2131951765;

        public static int explore_tool_light = 2131951766;

        public static int explore_tool_watering = 2131951767;

        public static int explore_tools = 2131951768;

        public static int facebook_app_id = 2131951772;

        public static int facebook_client_token = 2131951773;

        public static int fb_login_protocol_scheme = 2131951777;

        public static int filter_categories_title = 2131951778;

        public static int filter_result_title = 2131951779;

        public static int filter_title = 2131951780;

        public static int filters_button_action = 2131951781;

        public static int filters_clear_filters = 2131951782;

        public static int filters_status_description = 2131951783;

        public static int filters_status_found_matches = 2131951784;

        public static int garden_add_plant_scan_text = 2131951785;

        public static int garden_add_plant_scan_title = 2131951786;

        public static int garden_add_plant_search_text = 2131951787;

        public static int garden_add_plant_search_title = 2131951788;

        public static int garden_add_plant_title = 2131951789;

        public static int garden_empty_button = 2131951790;

        public static int garden_empty_text = 2131951791;

        public static int garden_empty_title = 2131951792;

        public static int garden_plant_options_edit_name = 2131951793;

        public static int garden_plant_options_edit_name_error = 2131951794;

        public static int garden_plant_options_remove = 2131951795;

        public static int garden_plant_options_set_reminder = 2131951796;

        public static int garden_plant_options_title = 2131951797;

        public static int garden_rename_plant_button = 2131951798;

        public static int garden_rename_plant_hint = 2131951799;

        public static int garden_rename_plant_title = 2131951800;

        public static int gcm_defaultSenderId = 2131951801;

        public static int get_started = 2131951802;

        public static int google_api_key = 2131951803;

        public static int google_app_id = 2131951804;

        public static int google_crash_reporting_api_key = 2131951805;

        public static int google_storage_bucket = 2131951806;

        public static int hint_diagnose = 2131951809;

        public static int hint_search = 2131951810;

        public static int how_it_works_about = 2131951811;

        public static int how_it_works_text_1 = 2131951812;

        public static int how_it_works_text_10 = 2131951813;

        public static int how_it_works_text_2 = 2131951814;

        public static int how_it_works_text_3 = 2131951815;

        public static int how_it_works_text_4 = 2131951816;

        public static int how_it_works_text_5 = 2131951817;

        public static int how_it_works_text_6 = 2131951818;

        public static int how_it_works_text_7 = 2131951819;

        public static int how_it_works_text_8 = 2131951820;

        public static int how_it_works_text_9 = 2131951821;

        public static int how_it_works_title = 2131951822;

        public static int how_it_works_title_1 = 2131951823;

        public static int how_it_works_title_10 = 2131951824;

        public static int how_it_works_title_2 = 2131951825;

        public static int how_it_works_title_3 = 2131951826;

        public static int how_it_works_title_4 = 2131951827;

        public static int how_it_works_title_5 = 2131951828;

        public static int how_it_works_title_6 = 2131951829;

        public static int how_it_works_title_7 = 2131951830;

        public static int how_it_works_title_8 = 2131951831;

        public static int how_it_works_title_9 = 2131951832;

        public static int i_got_it = 2131951833;

        public static int light_meter_current_level = 2131951839;

        public static int light_meter_dark = 2131951840;

        public static int light_meter_full_shade = 2131951841;

        public static int light_meter_full_sun = 2131951842;

        public static int light_meter_illuminance = 2131951843;

        public static int light_meter_illuminance_value = 2131951844;

        public static int light_meter_info_text = 2131951845;

        public static int light_meter_info_title = 2131951846;

        public static int light_meter_partial_sun = 2131951847;

        public static int light_meter_permission_title = 2131951848;

        public static int login_button_create_account = 2131951849;

        public static int login_button_login = 2131951850;

        public static int login_continue_facebook = 2131951851;

        public static int login_continue_google = 2131951852;

        public static int login_have_account_login_action = 2131951853;

        public static int login_have_account_text = 2131951854;

        public static int login_signin_text = 2131951855;

        public static int login_signin_title = 2131951856;

        public static int login_text = 2131951857;

        public static int login_title = 2131951858;

        public static int manage_subscription_cancel = 2131951932;

        public static int manage_subscription_contact_us = 2131951933;

        public static int manage_subscription_description = 2131951934;

        public static int manage_subscription_keep_plan = 2131951935;

        public static int manage_subscription_title = 2131951936;

        public static int my_garden_no_reminders = 2131952021;

        public static int my_garden_one_reminder = 2131952022;

        public static int my_garden_reminders_set = 2131952023;

        public static int my_garden_tab_plants = 2131952024;

        public static int my_garden_tab_reminders = 2131952025;

        public static int my_garden_title = 2131952026;

        public static int nav_title_botanist = 2131952029;

        public static int nav_title_diagnose = 2131952030;

        public static int nav_title_explore = 2131952031;

        public static int nav_title_garden = 2131952032;

        public static int nav_title_profile = 2131952033;

        public static int next = 2131952035;

        public static int no = 2131952036;

        public static int no_plants_dialog_button = 2131952037;

        public static int no_plants_dialog_text = 2131952038;

        public static int no_plants_dialog_title = 2131952039;

        public static int notificaiton_title = 2131952041;

        public static int notification_text_fertilizing = 2131952042;

        public static int notification_text_misting = 2131952043;

        public static int notification_text_rotating = 2131952044;

        public static int notification_text_watering = 2131952045;

        public static int notifications_notification_permission_text = 2131952046;

        public static int notifications_permission_cancel = 2131952047;

        public static int notifications_permission_grant = 2131952048;

        public static int notifications_permission_text = 2131952049;

        public static int notifications_permission_title = 2131952050;

        public static int notify_channel_description = 2131952051;

        public static int notify_channel_id = 2131952052;

        public static int notify_channel_name = 2131952053;

        public static int onboarding_title_full_information = 2131952054;

        public static int onboarding_title_full_information_highlight_1 = 2131952055;

        public static int onboarding_title_full_information_highlight_2 = 2131952056;

        public static int onboarding_title_get_reminders = 2131952057;

        public static int onboarding_title_get_reminders_highlight = 2131952058;

        public static int onboarding_title_take_photo = 2131952059;

        public static int onboarding_title_take_photo_highlight = 2131952060;

        public static int paywall_premium_status = 2131952066;

        public static int paywall_privacy_policy = 2131952067;

        public static int paywall_restore_button = 2131952068;

        public static int paywall_subscription_3_days_description = 2131952069;

        public static int paywall_subscription_3_days_trial = 2131952070;

        public static int paywall_subscription_3_days_trial_desciption = 2131952071;

        public static int paywall_subscription_discount = 2131952072;

        public static int paywall_subscription_lifetime = 2131952073;

        public static int paywall_subscription_lifetime_price_discount = 2131952074;

        public static int paywall_subscription_lifetime_price_new = 2131952075;

        public static int paywall_subscription_lifetime_price_old = 2131952076;

        public static int paywall_subscription_monthly = 2131952077;

        public static int paywall_subscription_monthly_description = 2131952078;

        public static int paywall_subscription_monthly_price = 2131952079;

        public static int paywall_subscription_one_time_description = 2131952080;

        public static int paywall_subscription_reminder = 2131952081;

        public static int paywall_subscription_try_for_free = 2131952082;

        public static int paywall_terms_of_use = 2131952083;

        public static int plant_detail_edible = 2131952094;

        public static int plant_detail_flowering = 2131952095;

        public static int plant_detail_hardiness_zones = 2131952096;

        public static int plant_detail_humidity = 2131952097;

        public static int plant_detail_lighting = 2131952098;

        public static int plant_detail_mature_size = 2131952099;

        public static int plant_detail_medicinal = 2131952100;

        public static int plant_detail_soil_ph = 2131952101;

        public static int plant_detail_soil_type = 2131952102;

        public static int plant_detail_temperature = 2131952103;

        public static int plant_details_care_additional_title = 2131952104;

        public static int plant_details_care_difficult_title = 2131952105;

        public static int plant_details_care_requirements_title = 2131952106;

        public static int plant_details_common_name_title = 2131952107;

        public static int plant_details_family_title = 2131952108;

        public static int plant_details_location_subtitle = 2131952109;

        public static int plant_details_location_title = 2131952110;

        public static int plant_details_non_tox = 2131952111;

        public static int plant_details_overview_title = 2131952112;

        public static int plant_details_poisonous_title = 2131952113;

        public static int plant_details_save_action = 2131952114;

        public static int plant_details_share_action = 2131952115;

        public static int plant_details_share_text = 2131952116;

        public static int plant_details_tox = 2131952117;

        public static int plant_details_tox_animals = 2131952118;

        public static int plant_details_tox_people = 2131952119;

        public static int plant_details_tox_unknown = 2131952120;

        public static int plant_overview_fertilizer = 2131952121;

        public static int plant_overview_humidity = 2131952122;

        public static int plant_overview_light = 2131952123;

        public static int plant_overview_pests = 2131952124;

        public static int plant_overview_potting = 2131952125;

        public static int plant_overview_propagation = 2131952126;

        public static int plant_overview_pruning = 2131952127;

        public static int plant_overview_soil = 2131952128;

        public static int plant_overview_sunlight = 2131952129;

        public static int plant_overview_toxicity = 2131952130;

        public static int plant_overview_water = 2131952131;

        public static int premium_paywall_content = 2131952132;

        public static int premium_paywall_description = 2131952133;

        public static int premium_paywall_enable_free_trial = 2131952134;

        public static int premium_paywall_free_trial_button = 2131952135;

        public static int premium_paywall_info_description_free_trial = 2131952136;

        public static int premium_paywall_info_description_lifetime_subscription = 2131952137;

        public static int premium_paywall_info_title_free_trial = 2131952138;

        public static int premium_paywall_info_title_lifetime_subscription = 2131952139;

        public static int premium_paywall_lifetime_subscription_button = 2131952140;

        public static int premium_paywall_subscribe = 2131952141;

        public static int premium_paywall_subscribe_description = 2131952142;

        public static int premium_paywall_subscribe_renew = 2131952143;

        public static int premium_paywall_title_hightlight = 2131952144;

        public static int premium_paywall_title_prefix = 2131952145;

        public static int premium_paywall_title_suffix = 2131952146;

        public static int price_lifetime = 2131952147;

        public static int price_month = 2131952148;

        public static int price_week = 2131952149;

        public static int profile_login_button = 2131952150;

        public static int profile_option_manage_subscription = 2131952151;

        public static int profile_options_delete_account = 2131952152;

        public static int profile_options_delete_account_description = 2131952153;

        public static int profile_options_feedback = 2131952154;

        public static int profile_options_how_it_works = 2131952155;

        public static int profile_options_logout = 2131952156;

        public static int profile_options_measurement_units = 2131952157;

        public static int profile_options_privacy = 2131952158;

        public static int profile_options_rate_us = 2131952159;

        public static int profile_options_restore_purchase = 2131952160;

        public static int profile_options_tos = 2131952161;

        public static int profile_rate_us_button = 2131952162;

        public static int profile_rate_us_description = 2131952163;

        public static int profile_rename_user_button = 2131952164;

        public static int profile_rename_user_hint = 2131952165;

        public static int profile_rename_user_title = 2131952166;

        public static int profile_settings = 2131952167;

        public static int profile_settings_measurement = 2131952168;

        public static int profile_unit_imperial = 2131952169;

        public static int profile_unit_imperial_description = 2131952170;

        public static int profile_unit_metric = 2131952171;

        public static int profile_unit_metric_description = 2131952172;

        public static int project_id = 2131952173;

        public static int reminder_delete_confirm = 2131952176;

        public static int reminder_delete_discard = 2131952177;

        public static int reminder_delete_title = 2131952178;

        public static int reminder_target_fertilizing = 2131952179;

        public static int reminder_target_misting = 2131952180;

        public static int reminder_target_rotating = 2131952181;

        public static int reminder_target_watering = 2131952182;

        public static int reminders_plant_care_time = 2131952183;

        public static int reminders_watering_time = 2131952184;

        public static int review_description_1 = 2131952185;

        public static int review_description_2 = 2131952186;

        public static int review_description_3 = 2131952187;

        public static int review_description_4 = 2131952188;

        public static int review_title_1 = 2131952189;

        public static int review_title_2 = 2131952190;

        public static int review_title_3 = 2131952191;

        public static int review_title_4 = 2131952192;

        public static int scan_diagnose_progress_analyzing = 2131952193;

        public static int scan_diagnose_progress_detecting = 2131952194;

        public static int scan_diagnose_progress_identifying = 2131952195;

        public static int scan_diagnose_progress_text = 2131952196;

        public static int scan_diagnose_progress_title = 2131952197;

        public static int scan_go_premium = 2131952198;

        public static int scan_hint = 2131952199;

        public static int scan_limit_diagnostic = 2131952200;

        public static int scan_limit_identify = 2131952201;

        public static int scan_permission_dialog_title = 2131952202;

        public static int scan_permission_grant_allow = 2131952203;

        public static int scan_permission_grant_disallow = 2131952204;

        public static int scan_permission_open_settings = 2131952205;

        public static int scan_permission_title = 2131952206;

        public static int scan_progress_analyzing = 2131952207;

        public static int scan_progress_detecting = 2131952208;

        public static int scan_progress_identifying = 2131952209;

        public static int scan_progress_text = 2131952210;

        public static int scan_progress_title = 2131952211;

        public static int scan_result_identify_title = 2131952212;

        public static int scan_result_no_database_plant_button = 2131952213;

        public static int scan_result_no_database_plant_text = 2131952214;

        public static int scan_result_no_database_plant_title = 2131952215;

        public static int scan_result_no_results_button = 2131952216;

        public static int scan_result_no_results_text = 2131952217;

        public static int scan_result_no_results_title = 2131952218;

        public static int scan_result_other_matches_title = 2131952219;

        public static int scan_result_title = 2131952220;

        public static int scan_take_photo_hint_sub_text = 2131952221;

        public static int scan_take_photo_hint_text = 2131952222;

        public static int scan_tips_button = 2131952223;

        public static int scan_tips_close = 2131952224;

        public static int scan_tips_far = 2131952225;

        public static int scan_tips_text = 2131952226;

        public static int scan_tips_title = 2131952227;

        public static int scan_tutorial_description = 2131952228;

        public static int scan_tutorial_start = 2131952229;

        public static int scan_tutorial_title = 2131952230;

        public static int search_filters_button = 2131952231;

        public static int search_no_result = 2131952233;

        public static int search_no_result_description = 2131952234;

        public static int search_recent_section = 2131952235;

        public static int search_title = 2131952236;

        public static int search_trends_section = 2131952237;

        public static int server_error_description = 2131952242;

        public static int server_error_title = 2131952243;

        public static int set_reminder_apply = 2131952244;

        public static int set_reminder_plant = 2131952245;

        public static int set_reminder_remind_about = 2131952246;

        public static int set_reminder_repeat = 2131952247;

        public static int set_reminder_select = 2131952248;

        public static int set_reminder_select_date = 2131952249;

        public static int set_reminder_select_date_action = 2131952250;

        public static int set_reminder_select_time = 2131952251;

        public static int set_reminder_start_date = 2131952252;

        public static int set_reminder_title = 2131952253;

        public static int sign_in_dialog_button = 2131952256;

        public static int sign_in_dialog_email_error = 2131952257;

        public static int sign_in_dialog_error_empty_name = 2131952258;

        public static int sign_in_dialog_hint_email = 2131952259;

        public static int sign_in_dialog_hint_name = 2131952260;

        public static int sign_in_dialog_hint_password = 2131952261;

        public static int sign_in_dialog_hint_repeat_password = 2131952262;

        public static int sign_in_dialog_login_title = 2131952263;

        public static int sign_in_dialog_password_does_not_match = 2131952264;

        public static int sign_in_dialog_password_short_error = 2131952265;

        public static int sign_in_dialog_signup_title = 2131952266;

        public static int sign_in_error_dialog_button = 2131952267;

        public static int sign_in_error_dialog_text = 2131952268;

        public static int sign_in_error_dialog_title = 2131952269;

        public static int sign_up_success_dialog_text = 2131952270;

        public static int sign_up_success_dialog_title = 2131952271;

        public static int subscription_feature_1 = 2131952276;

        public static int subscription_feature_2 = 2131952277;

        public static int subscription_feature_3 = 2131952278;

        public static int subscription_feature_4 = 2131952279;

        public static int subscription_feature_5 = 2131952280;

        public static int subscription_feature_6 = 2131952281;

        public static int support_email_template = 2131952282;

        public static int url_email = 2131952298;

        public static int url_privacy = 2131952299;

        public static int url_terms_of_use = 2131952300;

        public static int water_calculator_button = 2131952301;

        public static int water_calculator_dialog_button = 2131952302;

        public static int water_calculator_dialog_comment = 2131952303;

        public static int water_calculator_dialog_description = 2131952304;

        public static int water_calculator_dialog_title = 2131952305;

        public static int water_calculator_gal = 2131952306;

        public static int water_calculator_humidity = 2131952307;

        public static int water_calculator_inch = 2131952308;

        public static int water_calculator_l = 2131952309;

        public static int water_calculator_plant = 2131952310;

        public static int water_calculator_pot = 2131952311;

        public static int water_calculator_pot_height = 2131952312;

        public static int water_calculator_pot_size = 2131952313;

        public static int water_calculator_pot_volume = 2131952314;

        public static int water_calculator_pot_width = 2131952315;

        public static int water_calculator_sm = 2131952316;

        public static int water_calculator_temperature = 2131952317;

        public static int water_calculator_title = 2131952318;

        public static int web_client_id = 2131952319;

        public static int welcome_description = 2131952320;

        public static int welcome_legal = 2131952321;

        public static int welcome_legal_policy = 2131952322;

        public static int welcome_legal_terms = 2131952323;

        public static int welcome_start_button = 2131952324;

        public static int welcome_to = 2131952325;

        public static int yes = 2131952326;

    private string() {}
    }

    /**
     * Style and theme definitions specific to PlantApp
     */
    public static final class style {

        public static int CommonButton = 2132017450;

        public static int CustomSearchBarStyle = 2132017451;

        public static int DeleteButton = 2132017452;

        public static int FilterButton = 2132017456;

        public static int FloatingActionButtonRounded = 2132017457;

        public static int ImageView_CornerEnd = 2132017460;

        public static int ImageView_CornerFull = 2132017461;

        public static int PoppinsButtonStyle = 2132017497;

        public static int PoppinsTextViewStyle = 2132017498;

        public static int ProgressBarStyle = 2132017499;

        public static int SelectorTheme = 2132017517;

        public static int StayButton = 2132017580;

        public static int SubscriptionButton = 2132017581;

        public static int Theme_App_Starting = 2132017707;

        public static int Theme_BottomNavigationView_ActiveIndicator = 2132017730;

        public static int Theme_PlantApp = 2132017816;

        public static int button_overlay = 2132018319;

    private style() {}
    }

    /**
     * Collection of styleable attributes for customizable views
     */
    public static final class styleable {

        public static int[] TextView = {
                2130903840
    };

        public static int TextView_letterDuration;

    private styleable() {}
    }

    /**
     * XML configuration resources for app
     */
    public static final class xml {
        public static int backup_rules = 2132148226;
        public static int data_extraction_rules = 2132148228;

    private xml() {}
    }
}

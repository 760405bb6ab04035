package com.eldera.android;

public final class R {

    public static final class color {
        public static final int background = 2131034141;
        public static final int black = 2131034146;
        public static final int colorOnPrimary = 2131034161;
        public static final int colorOnSecondary = 2131034162;
        public static final int colorPrimary = 2131034163;
        public static final int colorPrimaryVariant = 2131034164;
        public static final int colorSecondary = 2131034165;
        public static final int colorSecondaryVariant = 2131034166;
        public static final int ic_launcher_background = 2131034226;
        public static final int textDanger = 2131034769;
        public static final int textDark = 2131034770;
        public static final int textLight = 2131034771;
        public static final int textSecondary = 2131034772;
        public static final int textSuccess = 2131034773;
        public static final int white = 2131034776;

        private color() {
        }
    }

    public static final class dimen {
        public static final int fab_margin = 2131099792;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int alert_background_dark = 2131165304;
        public static final int alert_background_light = 2131165305;
        public static final int ic_add_light = 2131165342;
        public static final int ic_bg = 2131165344;
        public static final int ic_bottom_border = 2131165345;
        public static final int ic_btn = 2131165346;
        public static final int ic_btn_secondary = 2131165347;
        public static final int ic_check = 2131165354;
        public static final int ic_circle_shape = 2131165355;
        public static final int ic_circle_shape_dark = 2131165356;
        public static final int ic_dash_border = 2131165359;
        public static final int ic_dashboard = 2131165360;
        public static final int ic_delete_light = 2131165361;
        public static final int ic_drop_down_24 = 2131165362;
        public static final int ic_edit_text = 2131165363;
        public static final int ic_expenses = 2131165364;
        public static final int ic_google = 2131165365;
        public static final int ic_google_btn = 2131165366;
        public static final int ic_images_add = 2131165367;
        public static final int ic_launcher_background = 2131165369;
        public static final int ic_launcher_foreground = 2131165370;
        public static final int ic_left_arrow = 2131165371;
        public static final int ic_left_arrow_light = 2131165372;
        public static final int ic_location = 2131165373;
        public static final int ic_lock = 2131165374;
        public static final int ic_logo = 2131165375;
        public static final int ic_logo_light = 2131165376;
        public static final int ic_mail = 2131165380;
        public static final int ic_menu = 2131165381;
        public static final int ic_money = 2131165382;
        public static final int ic_no_data = 2131165387;
        public static final int ic_notification = 2131165388;
        public static final int ic_property = 2131165389;
        public static final int ic_round_close = 2131165390;
        public static final int ic_round_shape = 2131165391;
        public static final int ic_settings = 2131165393;
        public static final int ic_spinner = 2131165394;
        public static final int ic_tenants = 2131165395;
        public static final int ic_utility = 2131165396;
        public static final int loading_box = 2131165397;
        public static final int rotate = 2131165469;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_dashboard = 2131230780;
        public static final int action_expenses = 2131230782;
        public static final int action_loginFragment_to_forgetFragment = 2131230784;
        public static final int action_loginFragment_to_signUpFragment = 2131230785;
        public static final int action_notification = 2131230791;
        public static final int action_property = 2131230792;
        public static final int action_rent_collection = 2131230793;
        public static final int action_settings = 2131230794;
        public static final int action_tenants = 2131230795;
        public static final int action_utility = 2131230797;
        public static final int actionsLayout = 2131230799;
        public static final int activePropertyCount = 2131230800;
        public static final int activeTenantsCount = 2131230801;
        public static final int addMarker = 2131230804;
        public static final int addNewProperty = 2131230805;
        public static final int addNewTenant = 2131230806;
        public static final int addNewUtility = 2131230807;
        public static final int address = 2131230808;
        public static final int addressError = 2131230809;
        public static final int addressOne = 2131230810;
        public static final int addressOneError = 2131230811;
        public static final int addressTwo = 2131230812;
        public static final int addressTwoError = 2131230813;
        public static final int attachmentIv = 2131230829;
        public static final int cityError = 2131230862;
        public static final int cityPicker = 2131230863;
        public static final int citylay = 2131230864;
        public static final int contactEmail = 2131230874;
        public static final int contactEmailError = 2131230875;
        public static final int contactNo = 2131230876;
        public static final int contactNoError = 2131230877;
        public static final int coordinatorlayout = 2131230884;
        public static final int countryError = 2131230887;
        public static final int countryPicker = 2131230888;
        public static final int countryRv = 2131230889;
        public static final int description = 2131230903;
        public static final int descriptionError = 2131230904;
        public static final int documentRv = 2131230918;
        public static final int drawerLayout = 2131230927;
        public static final int editProperty = 2131230933;
        public static final int endDate = 2131230938;
        public static final int endDateError = 2131230939;
        public static final int expensesRv = 2131230946;
        public static final int firstName = 2131230952;
        public static final int firstNameError = 2131230953;
        public static final int forgetFragment = 2131230963;
        public static final int forgotPass = 2131230964;
        public static final int goBackLogin = 2131230971;
        public static final int icClose = 2131230985;
        public static final int ivBack = 2131231001;
        public static final int ivClose = 2131231002;
        public static final int ivDoc = 2131231003;
        public static final int lastName = 2131231007;
        public static final int lastNameError = 2131231008;
        public static final int loginFragment = 2131231020;
        public static final int loginWithGoogle = 2131231021;
        public static final int map = 2131231024;
        public static final int memberIv = 2131231050;
        public static final int memberRv = 2131231051;
        public static final int name = 2131231086;
        public static final int nameError = 2131231087;
        public static final int navView = 2131231088;
        public static final int nav_graph = 2131231090;
        public static final int nav_host_fragment_auth = 2131231091;
        public static final int nav_host_fragment_main = 2131231093;
        public static final int noDataLayout = 2131231104;
        public static final int pinCodeError = 2131231131;
        public static final int pin_code = 2131231132;
        public static final int progress = 2131231136;
        public static final int propIsActive = 2131231139;
        public static final int propertyAddress = 2131231140;
        public static final int propertyName = 2131231141;
        public static final int propertyRv = 2131231142;
        public static final int propertyStatus = 2131231143;
        public static final int propertyTile = 2131231144;
        public static final int relation = 2131231148;
        public static final int rent = 2131231149;
        public static final int rentError = 2131231150;
        public static final int rentPayable = 2131231151;
        public static final int rentPayableError = 2131231152;
        public static final int rentRv = 2131231153;
        public static final int reset = 2131231154;
        public static final int signIn = 2131231207;
        public static final int signUp = 2131231208;
        public static final int signUpFragment = 2131231209;
        public static final int signup = 2131231210;
        public static final int startDate = 2131231235;
        public static final int startDateError = 2131231236;
        public static final int stateError = 2131231240;
        public static final int stateLay = 2131231241;
        public static final int statePicker = 2131231242;
        public static final int submit = 2131231248;
        public static final int tenantEmail = 2131231265;
        public static final int tenantName = 2131231266;
        public static final int tenantRv = 2131231267;
        public static final int tenantTile = 2131231268;
        public static final int title = 2131231287;
        public static final int titleError = 2131231289;
        public static final int toolbar = 2131231292;
        public static final int toolbarTitle = 2131231293;
        public static final int toolbar_layout = 2131231294;
        public static final int totalProperty = 2131231297;
        public static final int totalTenant = 2131231298;
        public static final int tvAction = 2131231308;
        public static final int tvCancel = 2131231309;
        public static final int tvMessage = 2131231310;
        public static final int tvTitle = 2131231311;
        public static final int userEmail = 2131231317;
        public static final int userEmailError = 2131231318;
        public static final int userPassword = 2131231319;
        public static final int userPasswordError = 2131231320;
        public static final int utilityRv = 2131231321;
        public static final int webview = 2131231331;

        private id() {
        }
    }

    public static final class layout {
        public static final int action_layout_dark = 2131427356;
        public static final int action_layout_light = 2131427357;
        public static final int activity_add_edit_property = 2131427358;
        public static final int activity_add_edit_tenants = 2131427359;
        public static final int activity_assign_tenant = 2131427360;
        public static final int activity_authentication = 2131427361;
        public static final int activity_country_picker = 2131427362;
        public static final int activity_google_map = 2131427363;
        public static final int activity_main = 2131427364;
        public static final int activity_property_details = 2131427365;
        public static final int activity_submit_assign_tenant = 2131427366;
        public static final int alert_layout_dark = 2131427367;
        public static final int alert_layout_light = 2131427368;
        public static final int data_item = 2131427370;
        public static final int fragment_dashboard = 2131427386;
        public static final int fragment_expenses = 2131427387;
        public static final int fragment_forget = 2131427388;
        public static final int fragment_login = 2131427389;
        public static final int fragment_property = 2131427390;
        public static final int fragment_rent = 2131427391;
        public static final int fragment_settings = 2131427392;
        public static final int fragment_sign_up = 2131427393;
        public static final int fragment_tenant = 2131427394;
        public static final int fragment_utility = 2131427395;
        public static final int header = 2131427396;
        public static final int item_doc = 2131427397;
        public static final int item_member = 2131427398;
        public static final int item_property = 2131427399;
        public static final int item_tenant = 2131427400;
        public static final int layout_loaing_box = 2131427401;
        public static final int layout_toolbar = 2131427402;
        public static final int web_view_activity = 2131427464;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_dashboard = 2131558400;
        public static final int menu_main = 2131558401;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int nav_auth = 2131689472;
        public static final int nav_graph = 2131689473;

        private navigation() {
        }
    }

    public static final class string {
        public static final int active_property = 2131820571;
        public static final int active_tenants = 2131820572;
        public static final int add_property = 2131820573;
        public static final int add_tenant = 2131820574;
        public static final int address = 2131820575;
        public static final int address_1 = 2131820576;
        public static final int address_2 = 2131820577;
        public static final int already_have_an_account = 2131820578;
        public static final int app_name = 2131820580;
        public static final int assign_tenant = 2131820582;
        public static final int back_to_login = 2131820583;
        public static final int back_to_relogin = 2131820584;
        public static final int camera = 2131820598;
        public static final int cancel = 2131820599;
        public static final int city = 2131820603;
        public static final int close = 2131820605;
        public static final int congratulations = 2131820624;
        public static final int contact_email = 2131820625;
        public static final int contact_no = 2131820626;
        public static final int country = 2131820627;
        public static final int create_an_account = 2131820628;
        public static final int dashboard = 2131820629;
        public static final int description = 2131820630;
        public static final int do_you_really_want_to_assign_property = 2131820631;
        public static final int edit_property = 2131820632;
        public static final int edit_tenant = 2131820633;
        public static final int email = 2131820634;
        public static final int end_date = 2131820635;
        public static final int expenses = 2131820638;
        public static final int field_validation = 2131820642;
        public static final int field_validation_format = 2131820643;
        public static final int first_name = 2131820644;
        public static final int forgot_password = 2131820645;
        public static final int gallery = 2131820646;
        public static final int last_name = 2131820650;
        public static final int members = 2131820684;
        public static final int monthly_statics = 2131820685;
        public static final int name = 2131820748;
        public static final int new_on_our_platform = 2131820751;
        public static final int no_data = 2131820752;
        public static final int notification = 2131820753;
        public static final int oops = 2131820754;
        public static final int open = 2131820755;
        public static final int or = 2131820756;
        public static final int password = 2131820757;
        public static final int pin_code = 2131820763;
        public static final int property = 2131820764;
        public static final int register = 2131820765;
        public static final int register_sub_line = 2131820766;
        public static final int relation = 2131820767;
        public static final int rent = 2131820768;
        public static final int rent_collection = 2131820769;
        public static final int rent_payable = 2131820770;
        public static final int reset_password = 2131820771;
        public static final int reset_password_sub_line = 2131820772;
        public static final int return_to_login = 2131820773;
        public static final int send_reset_link = 2131820778;
        public static final int settings = 2131820779;
        public static final int sign_in = 2131820782;
        public static final int sign_in_instead = 2131820783;
        public static final int sign_in_sub_line = 2131820784;
        public static final int sign_in_with_google = 2131820785;
        public static final int something_went = 2131820786;
        public static final int start_date = 2131820787;
        public static final int state = 2131820788;
        public static final int submit = 2131820790;
        public static final int tenants = 2131820794;
        public static final int title = 2131820795;
        public static final int try_again = 2131820796;
        public static final int upload_document = 2131820797;
        public static final int upload_document_subtitle = 2131820798;
        public static final int utility = 2131820799;
        public static final int view_property = 2131820800;
        public static final int view_tenant = 2131820801;
        public static final int yes_i_want = 2131820802;
        public static final int you_have_total_properties = 2131820803;
        public static final int you_have_total_tenants = 2131820804;

        private string() {
        }
    }

    public static final class style {
        public static final int CustomAlertDialogstyle = 2131886364;
        public static final int CustomBottomSheetDialogTheme = 2131886365;
        public static final int CustomBottomSheetStyle = 2131886366;
        public static final int Theme_EldeRa = 2131886693;
        public static final int Theme_EldeRa_AppBarOverlay = 2131886694;
        public static final int Theme_EldeRa_NoActionBar = 2131886695;
        public static final int Theme_EldeRa_PopupOverlay = 2131886696;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
        public static final int file_path = 2132017154;

        private xml() {
        }
    }

    private R() {
    }
}

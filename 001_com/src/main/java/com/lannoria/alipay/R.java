package com.lannoria.alipay;

public final class R {
	public static final class styleable {
	    public static final int[] FontAwesomeText = { android.R.attr.textSize, android.R.attr.textColor, R.attr.fa_icon };
	    public static final int FontAwesomeText_android_textColor = 1;
	    public static final int FontAwesomeText_android_textSize = 0;
	    public static final int FontAwesomeText_fa_icon = 2;
	    public static final int[] StrokeGradientTextView = { R.attr.gtv_stroke_color, R.attr.gtv_start_color, R.attr.gtv_center_color, R.attr.gtv_end_color, R.attr.gtv_stroke_width, R.attr.gtv_gradient };
	    public static final int StrokeGradientTextView_gtv_center_color = 2;
	    public static final int StrokeGradientTextView_gtv_end_color = 3;
	    public static final int StrokeGradientTextView_gtv_gradient = 5;
	    public static final int StrokeGradientTextView_gtv_start_color = 1;
	    public static final int StrokeGradientTextView_gtv_stroke_color = 0;
	    public static final int StrokeGradientTextView_gtv_stroke_width = 4;
	    public static final int[] Themes = { R.attr.waveViewStyle, R.attr.strokeGradientTextViewStyle };
	    public static final int Themes_strokeGradientTextViewStyle = 1;
	    public static final int Themes_waveViewStyle = 0;
	    public static final int[] WaveView = { R.attr.above_wave_color, R.attr.blow_wave_color, R.attr.progress, R.attr.wave_length, R.attr.wave_height, R.attr.wave_hz };
	    public static final int WaveView_above_wave_color = 0;
	    public static final int WaveView_blow_wave_color = 1;
	    public static final int WaveView_progress = 2;
	    public static final int WaveView_wave_height = 4;
	    public static final int WaveView_wave_hz = 5;
	    public static final int WaveView_wave_length = 3;
	    public static final int[] autoScrollHeight = { R.attr.textSize, R.attr.padding, R.attr.animDuration, R.attr.scrollDuration, R.attr.textColor };
	    public static final int autoScrollHeight_animDuration = 2;
	    public static final int autoScrollHeight_padding = 1;
	    public static final int autoScrollHeight_scrollDuration = 3;
	    public static final int autoScrollHeight_textColor = 4;
	    public static final int autoScrollHeight_textSize = 0;
	  }

	  public static final class style
	  {
	    public static final int Cy_StrokeGradient_TextView1 = 2131034115;
	    public static final int Cy_StrokeGradient_TextView2 = 2131034116;
	    public static final int Cy_TextView_Shadow = 2131034117;
	    public static final int Cy_TextView_Shadow2 = 2131034118;
	  }

	  public static final class string
	  {
	    public static final int app_label = 2131165184;
	    public static final int button_cancel_download = 2131165185;
	    public static final int button_queue_for_wifi = 2131165186;
	    public static final int button_start_now = 2131165187;
	    public static final int download_error = 2131165188;
	    public static final int download_no_application_title = 2131165189;
	    public static final int download_percent = 2131165190;
	    public static final int download_queued = 2131165191;
	    public static final int download_remaining = 2131165192;
	    public static final int download_running = 2131165193;
	    public static final int download_running_percent = 2131165194;
	    public static final int download_unknown_title = 2131165195;
	    public static final int notification_download_complete = 2131165196;
	    public static final int notification_download_failed = 2131165197;
	    public static final int notification_need_wifi_for_size = 2131165198;
	    public static final int notification_paused_in_background = 2131165199;
	    public static final int permdesc_accessAllDownloads = 2131165200;
	    public static final int permdesc_downloadCacheNonPurgeable = 2131165201;
	    public static final int permdesc_downloadCompletedIntent = 2131165202;
	    public static final int permdesc_downloadManager = 2131165203;
	    public static final int permdesc_downloadManagerAdvanced = 2131165204;
	    public static final int permdesc_downloadWithoutNotification = 2131165205;
	    public static final int permdesc_seeAllExternal = 2131165206;
	    public static final int permlab_accessAllDownloads = 2131165207;
	    public static final int permlab_downloadCacheNonPurgeable = 2131165208;
	    public static final int permlab_downloadCompletedIntent = 2131165209;
	    public static final int permlab_downloadManager = 2131165210;
	    public static final int permlab_downloadManagerAdvanced = 2131165211;
	    public static final int permlab_downloadWithoutNotification = 2131165212;
	    public static final int permlab_seeAllExternal = 2131165213;
	    public static final int root_downloads = 2131165214;
	    public static final int wifi_recommended_body = 2131165215;
	    public static final int wifi_recommended_title = 2131165216;
	    public static final int wifi_required_body = 2131165217;
	    public static final int wifi_required_title = 2131165218;
	    public static final int app_name = 2131165226;
	    public static final int cancel_running_download = 2131165239;
	    public static final int cy_ad_bonus_tips = 2131165241;
	    public static final int cy_btn_play_now = 2131165242;
	    public static final int cy_btn_update_now = 2131165243;
	    public static final int cy_dialog_button1 = 2131165244;
	    public static final int cy_dialog_button2 = 2131165245;
	    public static final int cy_dialog_button3 = 2131165246;
	    public static final int cy_dialog_title = 2131165247;
	    public static final int cy_download_failed = 2131165248;
	    public static final int cy_download_file_miss = 2131165249;
	    public static final int cy_exchange_tips = 2131165250;
	    public static final int cy_game_coin = 2131165251;
	    public static final int cy_install_game_failed = 2131165252;
	    public static final int cy_network_error = 2131165253;
	    public static final int cy_network_parse_error = 2131165254;
	    public static final int cy_pay_desc_end = 2131165255;
	    public static final int cy_pay_desc_start = 2131165256;
	    public static final int cy_sdk_pay_tips = 2131165257;
	    public static final int cy_sms_pay_tips = 2131165258;
	    public static final int cy_umeng_click_iv_control = 2131165259;
	    public static final int cy_umeng_click_others = 2131165260;
	    public static final int cy_umeng_open_drawer = 2131165261;
	    public static final int cy_umneg_click_index = 2131165262;
	    public static final int cy_update_cancel_tips = 2131165263;
	    public static final int cy_update_play_tips = 2131165264;
	    public static final int delete_download = 2131165308;
	    public static final int deselect_all = 2131165309;
	    public static final int dialog_cannot_resume = 2131165310;
	    public static final int dialog_failed_body = 2131165311;
	    public static final int dialog_file_already_exists = 2131165312;
	    public static final int dialog_file_missing_body = 2131165313;
	    public static final int dialog_insufficient_space_on_cache = 2131165314;
	    public static final int dialog_insufficient_space_on_external = 2131165315;
	    public static final int dialog_media_not_found = 2131165316;
	    public static final int dialog_paused_body = 2131165317;
	    public static final int dialog_queued_body = 2131165318;
	    public static final int dialog_running_body = 2131165319;
	    public static final int dialog_title_not_available = 2131165320;
	    public static final int dialog_title_queued_body = 2131165321;
	    public static final int download_menu_sort_by_date = 2131165322;
	    public static final int download_menu_sort_by_size = 2131165323;
	    public static final int download_paused = 2131165324;
	    public static final int download_success = 2131165325;
	    public static final int download_title = 2131165326;
	    public static final int exit_key = 2131165333;
	    public static final int keep_queued_download = 2131165354;
	    public static final int local_service_started = 2131165356;
	    public static final int method_alipay = 2131165357;
	    public static final int method_select = 2131165358;
	    public static final int method_wechat = 2131165359;
	    public static final int missing_title = 2131165360;
	    public static final int network_retry = 2131165361;
	    public static final int network_retry_message = 2131165362;
	    public static final int no_downloads = 2131165363;
	    public static final int notification_filename_extras = 2131165364;
	    public static final int notification_filename_separator = 2131165365;
	    public static final int pause_download = 2131165366;
	    public static final int pay_more = 2131165367;
	    public static final int remove_download = 2131165371;
	    public static final int resume_download = 2131165372;
	    public static final int retry_download = 2131165373;
	    public static final int settings = 2131165386;
	    public static final int sms_gateway_null = 2131165396;
	  }

	  public static final class plurals
	  {
	    public static final int notif_summary_active = 2131099648;
	    public static final int notif_summary_waiting = 2131099649;
	  }

	  public static final class layout
	  {
	    public static final int cy_confirm_pay = 2130903041;
	    public static final int cy_dialog = 2130903042;
	    public static final int cy_dialog_cost_info = 2130903043;
	    public static final int cy_dialog_game = 2130903044;
	    public static final int cy_dialog_promote = 2130903047;
	    public static final int cy_dialog_share = 2130903048;
	    public static final int cy_dialog_update = 2130903049;
	    public static final int cy_layout_pay_tips = 2130903054;
	    public static final int cy_layout_pay_tips_portrait = 2130903055;
	    public static final int cy_layout_progress = 2130903056;
	    public static final int cy_layout_share_item = 2130903057;
	    public static final int cy_notification = 2130903058;
	    public static final int cy_pb_wave = 2130903060;
	    public static final int cy_push_notification = 2130903061;
	    public static final int font_awesome_text = 2130903070;
	  }

	  public static final class id
	  {
	    public static final int alertTitle = 2131427351;
	    public static final int astv_tips = 2131427401;
	    public static final int btn_promote = 2131427378;
	    public static final int btn_update = 2131427384;
	    public static final int button0 = 2131427371;
	    public static final int button1 = 2131427360;
	    public static final int button2 = 2131427361;
	    public static final int button3 = 2131427362;
	    public static final int buttonPanel = 2131427359;
	    public static final int buttonPanel1 = 2131427370;
	    public static final int contentPanel = 2131427354;
	    public static final int ivAliPay = 2131427344;
	    public static final int ivCloseIcon = 2131427338;
	    public static final int ivDivision = 2131427339;
	    public static final int ivFinish = 2131427352;
	    public static final int ivWechat = 2131427347;
	    public static final int iv_apk_install = 2131427412;
	    public static final int iv_finish = 2131427369;
	    public static final int iv_ic_game = 2131427409;
	    public static final int iv_icon = 2131427406;
	    public static final int large = 2131427328;
	    public static final int little = 2131427329;
	    public static final int ll_dialog = 2131427408;
	    public static final int llAliPay = 2131427343;
	    public static final int llWechat = 2131427346;
	    public static final int ly_content = 2131427381;
	    public static final int message = 2131427356;
	    public static final int middle = 2131427330;
	    public static final int moreInfoPanel = 2131427357;
	    public static final int morePayType = 2131427358;
	    public static final int normal = 2131427332;
	    public static final int parentPanel = 2131427366;
	    public static final int payInfo = 2131427363;
	    public static final int pbProgress = 2131427405;
	    public static final int pb_update = 2131427386;
	    public static final int rel_update = 2131427383;
	    public static final int rlHead = 2131427336;
	    public static final int rlPayMethod = 2131427342;
	    public static final int scrollView = 2131427355;
	    public static final int slTips = 2131427340;
	    public static final int slow = 2131427333;
	    public static final int titleDivider = 2131427353;
	    public static final int title_template = 2131427350;
	    public static final int topPanel = 2131427349;
	    public static final int tvAliPay = 2131427345;
	    public static final int tvMessage = 2131427403;
	    public static final int tvPayDesc = 2131427341;
	    public static final int tvProgress = 2131427404;
	    public static final int tvText = 2131427337;
	    public static final int tvWechat = 2131427348;
	    public static final int tv_announcement = 2131427388;
	    public static final int tv_progress = 2131427387;
	    public static final int tv_promote_detail = 2131427379;
	    public static final int tv_push_descr = 2131427411;
	    public static final int tv_push_title = 2131427410;
	    public static final int tv_tips = 2131427402;
	    public static final int tv_title = 2131427368;
	    public static final int tv_update = 2131427385;
	    public static final int wave_view = 2131427407;
	    public static final int content = 2131427367;
	    public static final int fast = 2131427331;
	    public static final int cost_info_confirm = 2131427364;
	    public static final int gv_share = 2131427382;
	    public static final int cost_info_dial = 2131427365;
	    public static final int iv_content = 2131427380;
	    public static final int layout = 2131427448;
	    public static final int lblText = 2131427449;
	  }

	  public static final class drawable
	  {
	    public static final int ali_pay_icon = 2130837504;
	    public static final int close_icon = 2130837514;
	    public static final int cy_bg_dialog = 2130837515;
	    public static final int cy_bg_dialog_decorated = 2130837516;
	    public static final int cy_bg_dialog_decorated_content_high = 2130837517;
	    public static final int cy_bg_dialog_decorated_content_low = 2130837518;
	    public static final int cy_bg_dialog_top = 2130837519;
	    public static final int cy_bg_pay_center_bottom_divider = 2130837522;
	    public static final int cy_bg_pay_tips = 2130837528;
	    public static final int cy_bg_progress_download = 2130837529;
	    public static final int cy_bg_update = 2130837530;
	    public static final int cy_btn_dialog_green_big_normal = 2130837531;
	    public static final int cy_btn_dialog_green_big_pressed = 2130837532;
	    public static final int cy_btn_dialog_green_normal = 2130837533;
	    public static final int cy_btn_dialog_green_pressed = 2130837534;
	    public static final int cy_btn_dialog_negative = 2130837535;
	    public static final int cy_btn_dialog_neutral = 2130837536;
	    public static final int cy_btn_dialog_positive = 2130837537;
	    public static final int cy_btn_dialog_yellow_normal = 2130837538;
	    public static final int cy_btn_dialog_yellow_pressed = 2130837539;
	    public static final int cy_btn_gray_rounded = 2130837540;
	    public static final int cy_btn_green_rounded = 2130837541;
	    public static final int cy_btn_promote = 2130837542;
	    public static final int cy_btn_promote_normal = 2130837543;
	    public static final int cy_btn_promote_pressed = 2130837544;
	    public static final int cy_btn_update = 2130837545;
	    public static final int cy_btn_update_finish = 2130837546;
	    public static final int cy_btn_update_normal = 2130837547;
	    public static final int cy_btn_update_pressed = 2130837548;
	    public static final int cy_ic_close_normal = 2130837549;
	    public static final int cy_ic_close_pressed = 2130837550;
	    public static final int cy_ic_dialog_decorated_finish = 2130837551;
	    public static final int cy_ic_dialog_finish = 2130837552;
	    public static final int cy_ic_dialog_finish_gray = 2130837553;
	    public static final int cy_ic_dialog_finish_green = 2130837554;
	    public static final int cy_ic_dialog_finish_normal = 2130837555;
	    public static final int cy_ic_dialog_finish_pressed = 2130837556;
	    public static final int cy_ic_frindegroup = 2130837557;
	    public static final int cy_ic_pay_tips = 2130837558;
	    public static final int cy_ic_pay_wx = 2130837559;
	    public static final int cy_ic_promote = 2130837560;
	    public static final int cy_ic_qq = 2130837561;
	    public static final int cy_ic_sina = 2130837562;
	    public static final int cy_ic_update_finish_normal = 2130837563;
	    public static final int cy_ic_update_finish_pressed = 2130837564;
	    public static final int cy_ic_weixin = 2130837565;
	    public static final int cy_pb_update = 2130837566;
	    public static final int cy_pb_update_bg = 2130837567;
	    public static final int cy_pb_update_drawable = 2130837568;
	    public static final int cy_qrcode = 2130837569;
	    public static final int raised_button = 2130837684;
	    public static final int wechat_pay_icon = 2130837685;
	  }

	  public static final class dimen
	  {
	    public static final int cy_btn_rounded_corner_radius = 2131361793;
	    public static final int cy_text_size_24 = 2131361794;
	    public static final int cy_text_size_30 = 2131361795;
	    public static final int cy_text_size_34 = 2131361796;
	  }

	  public static final class color
	  {
	    public static final int bbutton_inverse = 2131296262;
	    public static final int cy_btn_gray = 2131296269;
	    public static final int cy_btn_gray_pressed = 2131296270;
	    public static final int cy_btn_green = 2131296271;
	    public static final int cy_btn_green_disabled = 2131296272;
	    public static final int cy_btn_green_disabled_edge = 2131296273;
	    public static final int cy_btn_green_edge = 2131296274;
	    public static final int cy_btn_green_pressed = 2131296275;
	    public static final int cy_btn_green_pressed_edge = 2131296276;
	    public static final int cy_yellow = 2131296279;
	    public static final int cy_yellow2 = 2131296280;
	    public static final int cydt_white = 2131296281;
	    public static final int cydt_white1 = 2131296282;
	  }

    public static final class attr
    {
        public static final int above_wave_color = 0x7f010009;
        public static final int animDuration = 0x7f010011;
        public static final int blow_wave_color = 0x7f01000a;
        public static final int fa_icon = 0x7f010000;
        public static final int gtv_center_color = 0x7f010003;
        public static final int gtv_end_color = 0x7f010004;
        public static final int gtv_gradient = 0x7f010006;
        public static final int gtv_start_color = 0x7f010002;
        public static final int gtv_stroke_color = 0x7f010001;
        public static final int gtv_stroke_width = 0x7f010005;
        public static final int padding = 0x7f010010;
        public static final int progress = 0x7f01000b;
        public static final int scrollDuration = 0x7f010012;
        public static final int strokeGradientTextViewStyle = 0x7f010008;
        public static final int textColor = 0x7f010013;
        public static final int textSize = 0x7f01000f;
        public static final int waveViewStyle = 0x7f010007;
        public static final int wave_height = 0x7f01000d;
        public static final int wave_hz = 0x7f01000e;
        public static final int wave_length = 0x7f01000c;
    }
}

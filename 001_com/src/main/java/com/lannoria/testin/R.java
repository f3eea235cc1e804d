package com.lannoria.testin;

public final class R {
	public static final class attr {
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
	public static final class color {
		public static final int bbutton_inverse = 0x7f090006;
		public static final int cy_btn_gray = 0x7f09000d;
		public static final int cy_btn_gray_pressed = 0x7f09000e;
		public static final int cy_btn_green = 0x7f09000f;
		public static final int cy_btn_green_disabled = 0x7f090010;
		public static final int cy_btn_green_disabled_edge = 0x7f090011;
		public static final int cy_btn_green_edge = 0x7f090012;
		public static final int cy_btn_green_pressed = 0x7f090013;
		public static final int cy_btn_green_pressed_edge = 0x7f090014;
		public static final int cy_yellow = 0x7f090017;
		public static final int cy_yellow2 = 0x7f090018;
		public static final int cydt_white = 0x7f090019;
		public static final int cydt_white1 = 0x7f09001a;
	}
	public static final class dimen {
		public static final int cy_btn_rounded_corner_radius = 0x7f0a0001;
		public static final int cy_text_size_24 = 0x7f0a0002;
		public static final int cy_text_size_30 = 0x7f0a0003;
		public static final int cy_text_size_34 = 0x7f0a0004;
	}
	public static final class drawable {
		public static final int ali_pay_icon = 0x7f020000;
		public static final int close_icon = 0x7f02000a;
		public static final int cy_bg_dialog = 0x7f02000b;
		public static final int cy_bg_dialog_decorated = 0x7f02000c;
		public static final int cy_bg_dialog_decorated_content_high = 0x7f02000d;
		public static final int cy_bg_dialog_decorated_content_low = 0x7f02000e;
		public static final int cy_bg_dialog_top = 0x7f02000f;
		public static final int cy_bg_pay_center_bottom_divider = 0x7f020012;
		public static final int cy_bg_pay_tips = 0x7f020018;
		public static final int cy_bg_progress_download = 0x7f020019;
		public static final int cy_bg_update = 0x7f02001a;
		public static final int cy_btn_dialog_green_big_normal = 0x7f02001b;
		public static final int cy_btn_dialog_green_big_pressed = 0x7f02001c;
		public static final int cy_btn_dialog_green_normal = 0x7f02001d;
		public static final int cy_btn_dialog_green_pressed = 0x7f02001e;
		public static final int cy_btn_dialog_negative = 0x7f02001f;
		public static final int cy_btn_dialog_neutral = 0x7f020020;
		public static final int cy_btn_dialog_positive = 0x7f020021;
		public static final int cy_btn_dialog_yellow_normal = 0x7f020022;
		public static final int cy_btn_dialog_yellow_pressed = 0x7f020023;
		public static final int cy_btn_gray_rounded = 0x7f020024;
		public static final int cy_btn_green_rounded = 0x7f020025;
		public static final int cy_btn_promote = 0x7f020026;
		public static final int cy_btn_promote_normal = 0x7f020027;
		public static final int cy_btn_promote_pressed = 0x7f020028;
		public static final int cy_btn_update = 0x7f020029;
		public static final int cy_btn_update_finish = 0x7f02002a;
		public static final int cy_btn_update_normal = 0x7f02002b;
		public static final int cy_btn_update_pressed = 0x7f02002c;
		public static final int cy_ic_close_normal = 0x7f02002d;
		public static final int cy_ic_close_pressed = 0x7f02002e;
		public static final int cy_ic_dialog_decorated_finish = 0x7f02002f;
		public static final int cy_ic_dialog_finish = 0x7f020030;
		public static final int cy_ic_dialog_finish_gray = 0x7f020031;
		public static final int cy_ic_dialog_finish_green = 0x7f020032;
		public static final int cy_ic_dialog_finish_normal = 0x7f020033;
		public static final int cy_ic_dialog_finish_pressed = 0x7f020034;
		public static final int cy_ic_frindegroup = 0x7f020035;
		public static final int cy_ic_pay_tips = 0x7f020036;
		public static final int cy_ic_pay_wx = 0x7f020037;
		public static final int cy_ic_promote = 0x7f020038;
		public static final int cy_ic_qq = 0x7f020039;
		public static final int cy_ic_sina = 0x7f02003a;
		public static final int cy_ic_update_finish_normal = 0x7f02003b;
		public static final int cy_ic_update_finish_pressed = 0x7f02003c;
		public static final int cy_ic_weixin = 0x7f02003d;
		public static final int cy_pb_update = 0x7f02003e;
		public static final int cy_pb_update_bg = 0x7f02003f;
		public static final int cy_pb_update_drawable = 0x7f020040;
		public static final int cy_qrcode = 0x7f020041;
		public static final int raised_button = 0x7f0200b4;
		public static final int wechat_pay_icon = 0x7f0200b5;
	}
	public static final class id {
		public static final int alertTitle = 0x7f0b0017;
		public static final int astv_tips = 0x7f0b0049;
		public static final int btn_promote = 0x7f0b0032;
		public static final int btn_update = 0x7f0b0038;
		public static final int button0 = 0x7f0b002b;
		public static final int button1 = 0x7f0b0020;
		public static final int button2 = 0x7f0b0021;
		public static final int button3 = 0x7f0b0022;
		public static final int buttonPanel = 0x7f0b001f;
		public static final int buttonPanel1 = 0x7f0b002a;
		public static final int content = 0x7f0b0027;
		public static final int contentPanel = 0x7f0b001a;
		public static final int cost_info_confirm = 0x7f0b0024;
		public static final int cost_info_dial = 0x7f0b0025;
		public static final int fast = 0x7f0b0003;
		public static final int gv_share = 0x7f0b0036;
		public static final int ivAliPay = 0x7f0b0010;
		public static final int ivCloseIcon = 0x7f0b000a;
		public static final int ivDivision = 0x7f0b000b;
		public static final int ivFinish = 0x7f0b0018;
		public static final int ivWechat = 0x7f0b0013;
		public static final int iv_apk_install = 0x7f0b0054;
		public static final int iv_content = 0x7f0b0034;
		public static final int iv_finish = 0x7f0b0029;
		public static final int iv_ic_game = 0x7f0b0051;
		public static final int iv_icon = 0x7f0b004e;
		public static final int large = 0x7f0b0000;
		public static final int layout = 0x7f0b0078;
		public static final int lblText = 0x7f0b0079;
		public static final int little = 0x7f0b0001;
		public static final int llAliPay = 0x7f0b000f;
		public static final int llWechat = 0x7f0b0012;
		public static final int ll_dialog = 0x7f0b0050;
		public static final int ly_content = 0x7f0b0035;
		public static final int message = 0x7f0b001c;
		public static final int middle = 0x7f0b0002;
		public static final int moreInfoPanel = 0x7f0b001d;
		public static final int morePayType = 0x7f0b001e;
		public static final int normal = 0x7f0b0004;
		public static final int parentPanel = 0x7f0b0026;
		public static final int payInfo = 0x7f0b0023;
		public static final int pbProgress = 0x7f0b004d;
		public static final int pb_update = 0x7f0b003a;
		public static final int rel_update = 0x7f0b0037;
		public static final int rlHead = 0x7f0b0008;
		public static final int rlPayMethod = 0x7f0b000e;
		public static final int scrollView = 0x7f0b001b;
		public static final int slTips = 0x7f0b000c;
		public static final int slow = 0x7f0b0005;
		public static final int titleDivider = 0x7f0b0019;
		public static final int title_template = 0x7f0b0016;
		public static final int topPanel = 0x7f0b0015;
		public static final int tvAliPay = 0x7f0b0011;
		public static final int tvMessage = 0x7f0b004b;
		public static final int tvPayDesc = 0x7f0b000d;
		public static final int tvProgress = 0x7f0b004c;
		public static final int tvText = 0x7f0b0009;
		public static final int tvWechat = 0x7f0b0014;
		public static final int tv_announcement = 0x7f0b003c;
		public static final int tv_progress = 0x7f0b003b;
		public static final int tv_promote_detail = 0x7f0b0033;
		public static final int tv_push_descr = 0x7f0b0053;
		public static final int tv_push_title = 0x7f0b0052;
		public static final int tv_tips = 0x7f0b004a;
		public static final int tv_title = 0x7f0b0028;
		public static final int tv_update = 0x7f0b0039;
		public static final int wave_view = 0x7f0b004f;
	}
	public static final class layout {
		public static final int cy_confirm_pay = 0x7f030001;
		public static final int cy_dialog = 0x7f030002;
		public static final int cy_dialog_cost_info = 0x7f030003;
		public static final int cy_dialog_game = 0x7f030004;
		public static final int cy_dialog_promote = 0x7f030007;
		public static final int cy_dialog_share = 0x7f030008;
		public static final int cy_dialog_update = 0x7f030009;
		public static final int cy_layout_pay_tips = 0x7f03000e;
		public static final int cy_layout_pay_tips_portrait = 0x7f03000f;
		public static final int cy_layout_progress = 0x7f030010;
		public static final int cy_layout_share_item = 0x7f030011;
		public static final int cy_notification = 0x7f030012;
		public static final int cy_pb_wave = 0x7f030014;
		public static final int cy_push_notification = 0x7f030015;
		public static final int font_awesome_text = 0x7f03001e;
	}
	public static final class plurals {
		public static final int notif_summary_active = 0x7f060000;
		public static final int notif_summary_waiting = 0x7f060001;
	}
	public static final class string {
		public static final int app_label = 0x7f070000;
		public static final int app_name = 0x7f07002a;
		public static final int button_cancel_download = 0x7f070001;
		public static final int button_queue_for_wifi = 0x7f070002;
		public static final int button_start_now = 0x7f070003;
		public static final int cancel_running_download = 0x7f070037;
		public static final int cy_ad_bonus_tips = 0x7f070039;
		public static final int cy_btn_play_now = 0x7f07003a;
		public static final int cy_btn_update_now = 0x7f07003b;
		public static final int cy_dialog_button1 = 0x7f07003c;
		public static final int cy_dialog_button2 = 0x7f07003d;
		public static final int cy_dialog_button3 = 0x7f07003e;
		public static final int cy_dialog_title = 0x7f07003f;
		public static final int cy_download_failed = 0x7f070040;
		public static final int cy_download_file_miss = 0x7f070041;
		public static final int cy_exchange_tips = 0x7f070042;
		public static final int cy_game_coin = 0x7f070043;
		public static final int cy_install_game_failed = 0x7f070044;
		public static final int cy_network_error = 0x7f070045;
		public static final int cy_network_parse_error = 0x7f070046;
		public static final int cy_pay_desc_end = 0x7f070047;
		public static final int cy_pay_desc_start = 0x7f070048;
		public static final int cy_sdk_pay_tips = 0x7f070049;
		public static final int cy_sms_pay_tips = 0x7f07004a;
		public static final int cy_umeng_click_iv_control = 0x7f07004b;
		public static final int cy_umeng_click_others = 0x7f07004c;
		public static final int cy_umeng_open_drawer = 0x7f07004d;
		public static final int cy_umneg_click_index = 0x7f07004e;
		public static final int cy_update_cancel_tips = 0x7f07004f;
		public static final int cy_update_play_tips = 0x7f070050;
		public static final int delete_download = 0x7f07007c;
		public static final int deselect_all = 0x7f07007d;
		public static final int dialog_cannot_resume = 0x7f07007e;
		public static final int dialog_failed_body = 0x7f07007f;
		public static final int dialog_file_already_exists = 0x7f070080;
		public static final int dialog_file_missing_body = 0x7f070081;
		public static final int dialog_insufficient_space_on_cache = 0x7f070082;
		public static final int dialog_insufficient_space_on_external = 0x7f070083;
		public static final int dialog_media_not_found = 0x7f070084;
		public static final int dialog_paused_body = 0x7f070085;
		public static final int dialog_queued_body = 0x7f070086;
		public static final int dialog_running_body = 0x7f070087;
		public static final int dialog_title_not_available = 0x7f070088;
		public static final int dialog_title_queued_body = 0x7f070089;
		public static final int download_error = 0x7f070004;
		public static final int download_menu_sort_by_date = 0x7f07008a;
		public static final int download_menu_sort_by_size = 0x7f07008b;
		public static final int download_no_application_title = 0x7f070005;
		public static final int download_paused = 0x7f07008c;
		public static final int download_percent = 0x7f070006;
		public static final int download_queued = 0x7f070007;
		public static final int download_remaining = 0x7f070008;
		public static final int download_running = 0x7f070009;
		public static final int download_running_percent = 0x7f07000a;
		public static final int download_success = 0x7f07008d;
		public static final int download_title = 0x7f07008e;
		public static final int download_unknown_title = 0x7f07000b;
		public static final int exit_key = 0x7f070095;
		public static final int keep_queued_download = 0x7f0700aa;
		public static final int local_service_started = 0x7f0700ac;
		public static final int method_alipay = 0x7f0700ad;
		public static final int method_select = 0x7f0700ae;
		public static final int method_wechat = 0x7f0700af;
		public static final int missing_title = 0x7f0700b0;
		public static final int network_retry = 0x7f0700b1;
		public static final int network_retry_message = 0x7f0700b2;
		public static final int no_downloads = 0x7f0700b3;
		public static final int notification_download_complete = 0x7f07000c;
		public static final int notification_download_failed = 0x7f07000d;
		public static final int notification_filename_extras = 0x7f0700b4;
		public static final int notification_filename_separator = 0x7f0700b5;
		public static final int notification_need_wifi_for_size = 0x7f07000e;
		public static final int notification_paused_in_background = 0x7f07000f;
		public static final int pause_download = 0x7f0700b6;
		public static final int pay_more = 0x7f0700b7;
		public static final int permdesc_accessAllDownloads = 0x7f070010;
		public static final int permdesc_downloadCacheNonPurgeable = 0x7f070011;
		public static final int permdesc_downloadCompletedIntent = 0x7f070012;
		public static final int permdesc_downloadManager = 0x7f070013;
		public static final int permdesc_downloadManagerAdvanced = 0x7f070014;
		public static final int permdesc_downloadWithoutNotification = 0x7f070015;
		public static final int permdesc_seeAllExternal = 0x7f070016;
		public static final int permlab_accessAllDownloads = 0x7f070017;
		public static final int permlab_downloadCacheNonPurgeable = 0x7f070018;
		public static final int permlab_downloadCompletedIntent = 0x7f070019;
		public static final int permlab_downloadManager = 0x7f07001a;
		public static final int permlab_downloadManagerAdvanced = 0x7f07001b;
		public static final int permlab_downloadWithoutNotification = 0x7f07001c;
		public static final int permlab_seeAllExternal = 0x7f07001d;
		public static final int remove_download = 0x7f0700bb;
		public static final int resume_download = 0x7f0700bc;
		public static final int retry_download = 0x7f0700bd;
		public static final int root_downloads = 0x7f07001e;
		public static final int settings = 0x7f0700ca;
		public static final int sms_gateway_null = 0x7f0700d4;
		public static final int wifi_recommended_body = 0x7f07001f;
		public static final int wifi_recommended_title = 0x7f070020;
		public static final int wifi_required_body = 0x7f070021;
		public static final int wifi_required_title = 0x7f070022;
	}
	public static final class style {
		public static final int Cy_StrokeGradient_TextView1 = 0x7f050003;
		public static final int Cy_StrokeGradient_TextView2 = 0x7f050004;
		public static final int Cy_TextView_Shadow = 0x7f050005;
		public static final int Cy_TextView_Shadow2 = 0x7f050006;
	}
	public static final class styleable {
		/**
		 * Attributes that can be used with a FontAwesomeText.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #FontAwesomeText_android_textSize com.lannoria.testin:android_textSize}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FontAwesomeText_android_textColor com.lannoria.testin:android_textColor}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FontAwesomeText_fa_icon com.lannoria.testin:fa_icon}</code></td><td></td></tr>
		 * </table>
		 * @see #FontAwesomeText_android_textColor
		 * @see #FontAwesomeText_android_textSize
		 * @see #FontAwesomeText_fa_icon
		 */
		public static final int[] FontAwesomeText = {
			0x01010095, 0x01010098, 0x7f010000
		};
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#textColor}
		 * attribute's value can be found in the {@link #FontAwesomeText} array.
		 * @attr name android:textColor
		 */
		public static final int FontAwesomeText_android_textColor = 1;
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#textSize}
		 * attribute's value can be found in the {@link #FontAwesomeText} array.
		 * @attr name android:textSize
		 */
		public static final int FontAwesomeText_android_textSize = 0;
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#fa_icon}
		 * attribute's value can be found in the {@link #FontAwesomeText} array.
		 * @attr name com.lannoria.testin:fa_icon
		 */
		public static final int FontAwesomeText_fa_icon = 2;
		/**
		 * Attributes that can be used with a StrokeGradientTextView.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #StrokeGradientTextView_gtv_stroke_color com.lannoria.testin:gtv_stroke_color}</code></td><td></td></tr>
		 * <tr><td><code>{@link #StrokeGradientTextView_gtv_start_color com.lannoria.testin:gtv_start_color}</code></td><td></td></tr>
		 * <tr><td><code>{@link #StrokeGradientTextView_gtv_center_color com.lannoria.testin:gtv_center_color}</code></td><td></td></tr>
		 * <tr><td><code>{@link #StrokeGradientTextView_gtv_end_color com.lannoria.testin:gtv_end_color}</code></td><td></td></tr>
		 * <tr><td><code>{@link #StrokeGradientTextView_gtv_stroke_width com.lannoria.testin:gtv_stroke_width}</code></td><td></td></tr>
		 * <tr><td><code>{@link #StrokeGradientTextView_gtv_gradient com.lannoria.testin:gtv_gradient}</code></td><td></td></tr>
		 * </table>
		 * @see #StrokeGradientTextView_gtv_center_color
		 * @see #StrokeGradientTextView_gtv_end_color
		 * @see #StrokeGradientTextView_gtv_gradient
		 * @see #StrokeGradientTextView_gtv_start_color
		 * @see #StrokeGradientTextView_gtv_stroke_color
		 * @see #StrokeGradientTextView_gtv_stroke_width
		 */
		public static final int[] StrokeGradientTextView = {
			0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
			0x7f010006
		};
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#gtv_center_color}
		 * attribute's value can be found in the {@link #StrokeGradientTextView} array.
		 * @attr name com.lannoria.testin:gtv_center_color
		 */
		public static final int StrokeGradientTextView_gtv_center_color = 2;
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#gtv_end_color}
		 * attribute's value can be found in the {@link #StrokeGradientTextView} array.
		 * @attr name com.lannoria.testin:gtv_end_color
		 */
		public static final int StrokeGradientTextView_gtv_end_color = 3;
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#gtv_gradient}
		 * attribute's value can be found in the {@link #StrokeGradientTextView} array.
		 * @attr name com.lannoria.testin:gtv_gradient
		 */
		public static final int StrokeGradientTextView_gtv_gradient = 5;
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#gtv_start_color}
		 * attribute's value can be found in the {@link #StrokeGradientTextView} array.
		 * @attr name com.lannoria.testin:gtv_start_color
		 */
		public static final int StrokeGradientTextView_gtv_start_color = 1;
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#gtv_stroke_color}
		 * attribute's value can be found in the {@link #StrokeGradientTextView} array.
		 * @attr name com.lannoria.testin:gtv_stroke_color
		 */
		public static final int StrokeGradientTextView_gtv_stroke_color = 0;
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#gtv_stroke_width}
		 * attribute's value can be found in the {@link #StrokeGradientTextView} array.
		 * @attr name com.lannoria.testin:gtv_stroke_width
		 */
		public static final int StrokeGradientTextView_gtv_stroke_width = 4;
		/**
		 * Attributes that can be used with a Themes.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #Themes_waveViewStyle com.lannoria.testin:waveViewStyle}</code></td><td></td></tr>
		 * <tr><td><code>{@link #Themes_strokeGradientTextViewStyle com.lannoria.testin:strokeGradientTextViewStyle}</code></td><td></td></tr>
		 * </table>
		 * @see #Themes_strokeGradientTextViewStyle
		 * @see #Themes_waveViewStyle
		 */
		public static final int[] Themes = {
			0x7f010007, 0x7f010008
		};
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#strokeGradientTextViewStyle}
		 * attribute's value can be found in the {@link #Themes} array.
		 * @attr name com.lannoria.testin:strokeGradientTextViewStyle
		 */
		public static final int Themes_strokeGradientTextViewStyle = 1;
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#waveViewStyle}
		 * attribute's value can be found in the {@link #Themes} array.
		 * @attr name com.lannoria.testin:waveViewStyle
		 */
		public static final int Themes_waveViewStyle = 0;
		/**
		 * Attributes that can be used with a WaveView.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #WaveView_above_wave_color com.lannoria.testin:above_wave_color}</code></td><td></td></tr>
		 * <tr><td><code>{@link #WaveView_blow_wave_color com.lannoria.testin:blow_wave_color}</code></td><td></td></tr>
		 * <tr><td><code>{@link #WaveView_progress com.lannoria.testin:progress}</code></td><td></td></tr>
		 * <tr><td><code>{@link #WaveView_wave_length com.lannoria.testin:wave_length}</code></td><td></td></tr>
		 * <tr><td><code>{@link #WaveView_wave_height com.lannoria.testin:wave_height}</code></td><td></td></tr>
		 * <tr><td><code>{@link #WaveView_wave_hz com.lannoria.testin:wave_hz}</code></td><td></td></tr>
		 * </table>
		 * @see #WaveView_above_wave_color
		 * @see #WaveView_blow_wave_color
		 * @see #WaveView_progress
		 * @see #WaveView_wave_height
		 * @see #WaveView_wave_hz
		 * @see #WaveView_wave_length
		 */
		public static final int[] WaveView = {
			0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
			0x7f01000e
		};
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#above_wave_color}
		 * attribute's value can be found in the {@link #WaveView} array.
		 * @attr name com.lannoria.testin:above_wave_color
		 */
		public static final int WaveView_above_wave_color = 0;
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#blow_wave_color}
		 * attribute's value can be found in the {@link #WaveView} array.
		 * @attr name com.lannoria.testin:blow_wave_color
		 */
		public static final int WaveView_blow_wave_color = 1;
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#progress}
		 * attribute's value can be found in the {@link #WaveView} array.
		 * @attr name com.lannoria.testin:progress
		 */
		public static final int WaveView_progress = 2;
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#wave_height}
		 * attribute's value can be found in the {@link #WaveView} array.
		 * @attr name com.lannoria.testin:wave_height
		 */
		public static final int WaveView_wave_height = 4;
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#wave_hz}
		 * attribute's value can be found in the {@link #WaveView} array.
		 * @attr name com.lannoria.testin:wave_hz
		 */
		public static final int WaveView_wave_hz = 5;
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#wave_length}
		 * attribute's value can be found in the {@link #WaveView} array.
		 * @attr name com.lannoria.testin:wave_length
		 */
		public static final int WaveView_wave_length = 3;
		/**
		 * Attributes that can be used with a autoScrollHeight.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #autoScrollHeight_textSize com.lannoria.testin:textSize}</code></td><td></td></tr>
		 * <tr><td><code>{@link #autoScrollHeight_padding com.lannoria.testin:padding}</code></td><td></td></tr>
		 * <tr><td><code>{@link #autoScrollHeight_animDuration com.lannoria.testin:animDuration}</code></td><td></td></tr>
		 * <tr><td><code>{@link #autoScrollHeight_scrollDuration com.lannoria.testin:scrollDuration}</code></td><td></td></tr>
		 * <tr><td><code>{@link #autoScrollHeight_textColor com.lannoria.testin:textColor}</code></td><td></td></tr>
		 * </table>
		 * @see #autoScrollHeight_animDuration
		 * @see #autoScrollHeight_padding
		 * @see #autoScrollHeight_scrollDuration
		 * @see #autoScrollHeight_textColor
		 * @see #autoScrollHeight_textSize
		 */
		public static final int[] autoScrollHeight = {
			0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013
		};
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#animDuration}
		 * attribute's value can be found in the {@link #autoScrollHeight} array.
		 * @attr name com.lannoria.testin:animDuration
		 */
		public static final int autoScrollHeight_animDuration = 2;
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#padding}
		 * attribute's value can be found in the {@link #autoScrollHeight} array.
		 * @attr name com.lannoria.testin:padding
		 */
		public static final int autoScrollHeight_padding = 1;
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#scrollDuration}
		 * attribute's value can be found in the {@link #autoScrollHeight} array.
		 * @attr name com.lannoria.testin:scrollDuration
		 */
		public static final int autoScrollHeight_scrollDuration = 3;
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#textColor}
		 * attribute's value can be found in the {@link #autoScrollHeight} array.
		 * @attr name com.lannoria.testin:textColor
		 */
		public static final int autoScrollHeight_textColor = 4;
		/**
		 * <p>This symbol is the offset where the {@link com.lannoria.testin.R.attr#textSize}
		 * attribute's value can be found in the {@link #autoScrollHeight} array.
		 * @attr name com.lannoria.testin:textSize
		 */
		public static final int autoScrollHeight_textSize = 0;
	}
}

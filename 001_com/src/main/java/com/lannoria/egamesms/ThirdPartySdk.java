/*
 * Adapts the EgamePay SMS billing SDK to the plugin adapter for the telecom carrier. The
 * constructor sets the pay type, carrier and tips type, loads a table of failure codes and reads a
 * channel from application meta-data. init records its start time and initializes EgamePay,
 * reporting the outcome through the callback; initOffline reuses it. pay rejects an empty payment
 * id and holds back calls made within two seconds of init; egamePay then builds the parameter map,
 * turns SDK failure codes into messages through mResult, and shows a toast.
 */
package com.lannoria.egamesms;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.lannoria.common.AndroidUtils;
import com.lannoria.egame.sms.R;
import com.lannoria.platform.config.CarrierType;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.plugin.sdk.ThirdSdkAdapter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class ThirdPartySdk extends ThirdSdkAdapter {
	
	private long initTime; // egame 开始初始化的时间
	/**
	 * Filled once by initResult in the constructor and read in payFailed, where codes not in the
	 * table fall back to a default text.
	 */
	private SparseArray<String> mResult;
	/**
	 * Read from the application's EGAME_CHANNEL meta-data and sent with every query built by
	 * appendQueryParameter.
	 */
	private String eGameChannel;

	private static ThirdPartySdk sInstance;

	/**
	 * Creates one shared instance on first use; once it exists, the sdkName of later calls is
	 * ignored, and synchronized keeps two threads from each creating one.
	 */
	public static synchronized ThirdPartySdk getInstance(String sdkName) {
		if (sInstance == null) {
			sInstance = new ThirdPartySdk(sdkName);
		}
		return sInstance;
	}

	public ThirdPartySdk(String sdkName) {
		super(sdkName);

		// Unboxing throws if the pay type map has no entry for sdkName.
		this.mType = mApp.getPayTypes().get(sdkName);
		this.mInitOnline = false;
		this.mCarrier = CarrierType.TELECOM;
		this.mTipsType = "1";

		initResult();

		eGameChannel = AndroidUtils.getMetaInApplication(mApp, "EGAME_CHANNEL");
	}

	@Override
	public void init(Context context, final IPluginCallback callback, JSONObject sdkInitInfo) {
		try {
			initTime = System.currentTimeMillis();
			// The cast throws if context is not an Activity; the catch reports that as
			// SDK_INIT_ILLEGAL_ARGUMENT with the exception message.
			EgamePay.init((Activity) context);
			callback.onFinished(ZenErrorCode.SUCCEED, null);
		} catch (Exception ex) {
			callback.onFinished(ZenErrorCode.SDK_INIT_ILLEGAL_ARGUMENT, ex.getMessage());
		}
	}

	@Override
	public void initOffline(Context context, IPluginCallback callback) {
		init(context, callback, null);
	}

	@Override
	public void pay(final Context context, final IPluginCallback callback, final JSONObject sdkPayInfo,
			final String paymentId, final ZenPayInfo payInfo) {
		if (!TextUtils.isEmpty(paymentId)) {
			// Calls within two seconds of init are delayed: init at t and pay at t+500 ms runs
			// egamePay at about t+2500 ms on the main looper. If init never ran, initTime is 0, so
			// the charge runs at once on the calling thread.
			if (System.currentTimeMillis() - initTime > 2 * 1000) {
				egamePay(context, callback, sdkPayInfo, paymentId, payInfo);
			} else {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						egamePay(context, callback, sdkPayInfo, paymentId, payInfo);
					}
				}, 2 * 1000);
			}
		} else {
			callback.onFinished(ZenErrorCode.SDK_PAY_ILLEGAL_ARGUMENT, null);
		}
	}

	private void egamePay(final Context context, final IPluginCallback callback, JSONObject sdkPayInfo,
			String paymentId, ZenPayInfo payInfo) {
		HashMap<String, String> payParams = new HashMap<String, String>();
		// The payment id is passed to the SDK unchanged as cpParams.
		payParams.put("cpParams", paymentId);

		// egame 单位为RMB
		double money = (sdkPayInfo == null || sdkPayInfo.optString("money").isEmpty())
				? payInfo.getPrice() * payInfo.getGoodscount() : Double
				.parseDouble(sdkPayInfo.optString("money"));
		// The cast truncates, e.g. price 2.5 times count 3 gives 7.5, which becomes "7"; this
		// string is both toolsPrice and the amount in the tip.
		String strMoney = String.valueOf((int) money);
		payParams.put("toolsPrice", strMoney);
		// Selects the adapter's own pay layout and turns off the SDK's loading and result views,
		// so the outcome reaches the caller through the listener below.
		payParams.put("cp_pay_layout", "cy_egame_pay_layout");
		payParams.put("show_loading", "false");
		payParams.put("show_pay_result_view", "false");
		String egameTips = context.getString(R.string.egame_pay_tip, payInfo.getGoodsdesc(), strMoney + "元",
				mApp.getBaseInfo().getCustomerServiceTelephone());
		// A non-null note is put in front of the formatted tip.
		if (payInfo.getNote() != null) {
			egameTips = payInfo.getNote() + egameTips;
		}
		payParams.put("cp_pay_tip", egameTips);

		try {
			EgamePay.pay((Activity) context, payParams, new EgamePayListener() {
				public void paySuccess(Map<String, String> params) {
					callback.onFinished(ZenErrorCode.SUCCEED, null);
				}

				public void payFailed(Map<String, String> params, int errInt) {
					// The SDK code is looked up in mResult, so a code absent from the table, such
					// as -105, gets the default description.
					callback.onFinished(ZenErrorCode.SDK_PAY_FAILURE,
							String.format(Locale.CHINA, "支付失败：错误码：%d，错误描述：%s", errInt, mResult.get(errInt, "失败原因未知")));
				}

				public void payCancel(Map<String, String> params) {
					callback.onFinished(ZenErrorCode.SDK_PAY_CANCEL, null);
				}
			});
		} catch (Exception ex) {
			// Reports a synchronous throw from EgamePay.pay; the toast below still runs in either
			// case.
			callback.onFinished(ZenErrorCode.SDK_PAY_FAILURE, ex.getMessage());
		}

		// optInt also yields 0 when tipsType is absent, so both missing cases give 0.
		int tipsType = sdkPayInfo == null ? 0 : sdkPayInfo.optInt("tipsType");
		showToast(context, tipsType, payInfo.getNote());
	}

	public String getSdkLocalVersion() {
		return "4.2.2";
	}

	@Override
	public void appendInitParameter(Uri.Builder uriBuilder) {
		// Init requests carry only the SDK version, while appendQueryParameter also adds the
		// channel.
		uriBuilder.appendQueryParameter("egameSdkVersion", "4.2.1.03");
	}

	@Override
	public void appendQueryParameter(Uri.Builder uriBuilder) {
		uriBuilder.appendQueryParameter("eGameChannel", eGameChannel);
		uriBuilder.appendQueryParameter("egameSdkVersion", "4.2.1.03");
	}

	private void initResult() {
		// The table holds 27 codes; SparseArray grows past the initial capacity of 21 as needed.
		mResult = new SparseArray<String>(21);

		mResult.put(-2, "未获得到实例，init重复调用，或与pay方法调用间隔过短");
		mResult.put(-10,
				"外部SDK无法读取，检查工程及打好的apk的assets/egame文件夹内是否缺少egame_10x.jar/egame_10x.dat");
		mResult.put(-11, "打开输出文件错误,外部SDK无法解包");
		mResult.put(-12, "MD5校验错误");
		mResult.put(-13, "文件拷贝错误");
		mResult.put(-14, "无法初始化实例");
		mResult.put(-20, "sdk初始化异常");

		mResult.put(-100, "Activity对象为空");
		mResult.put(-101, "feeInfo.dat计费文件未找到或者数据读取异常");
		mResult.put(-102, "无法读取当前应用信息");
		mResult.put(-103, "应用校验失败，申报信息和当前产品不一致");
		mResult.put(-104, "非电信用户");
		mResult.put(-106, "计费金额错误");
		mResult.put(-108, "无可用计费通道");
		mResult.put(-109, "manifest配置错误");

		mResult.put(-200, "初始化失败，无法进行计费");
		mResult.put(-201, "计费回调对象为空");
		mResult.put(-202, "计费道具别名错误");
		mResult.put(-203, "渠道ID数据异常");
		mResult.put(-204, "SERVICE_CODE数据异常");
		mResult.put(-205, "自定义参数格式异常");
		mResult.put(-206, "计费方法调用过快");
		mResult.put(-207, "计费短信发送失败,检查手机及卡");
		mResult.put(-209, "第3方支付失败，请检查对应第3方资源及manifest中相关注册是否遗漏，以及检查是否混淆");

		mResult.put(-300, "获取计费流水号网络异常");
		mResult.put(-301, "获取计费流水号数据异常，检查open平台游戏状态是否正常");

		// Added last, but SparseArray keeps keys sorted, so insertion order does not affect
		// lookups.
		mResult.put(-111, "未使用最新SDK资源，检查so及jar包【针对4.1.6及以上】");
	}

}

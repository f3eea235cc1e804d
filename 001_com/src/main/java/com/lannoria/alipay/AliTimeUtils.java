/*
 * Checks whether another installed app was used in the last seven days by reading the modification
 * times of its data folders, and logs analytics events. Both public methods run getAliPayInfo
 * lazily and return values cached in static fields. getAliPayInfo first resolves the data
 * directory through getDataDir, which also records an install event once. It then compares the
 * folder timestamps against the current time.
 */
package com.lannoria.alipay;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lannoria.common.BasePrefsUtils;
import com.lannoria.plugin.sdk.ThirdSdkAnalytics;

import java.io.File;

public class AliTimeUtils {
	
	/**
	 * Zero means the time has not been read yet or the folder was missing, so alipayLastModifyTime
	 * repeats the lookup while it stays zero.
	 */
	private static long mLastModifiedTime;
	/**
	 * This only ever changes from false to true, so once it is true recomAliPay stops repeating
	 * the lookup.
	 */
	private static boolean mSevenDayUse;
	public static final String SEVEN_DAY_USE = "seven_day_use";
	
	public static String alipayLastModifyTime(Context context) {
		if (mLastModifiedTime == 0) {
			getAliPayInfo(context);
		}

		return String.valueOf(mLastModifiedTime);
	}

	/**
	 * 是否近期使用过支付宝
	 */
	public static boolean recomAliPay(Context context) {
		if (!mSevenDayUse) {
			getAliPayInfo(context);
		}
		return mSevenDayUse;
	}

	private static void getAliPayInfo(Context context) {
		String dataDir = getDataDir(context,"com.eg.android.AlipayGphone");
        if (!TextUtils.isEmpty(dataDir)) {
        	long currentTime = System.currentTimeMillis();
        	mLastModifiedTime =  lastModified(dataDir + File.separator + "databases");
        	// Whole hours since the databases folder changed. A missing folder gives 0, so the gap
        	// is huge and the files folder is tried next.
        	int hours = (int) ((currentTime - mLastModifiedTime)/(1000*60*60));
        	// 168 hours is seven days. For example, if databases changed 200 hours ago, the time
        	// of the files folder is used instead.
        	if (hours > 24*7){
        		// 7天未使用
        		mLastModifiedTime =  lastModified(dataDir + File.separator + "files");
			}
        	// 修改时间不到7天
        	hours = (int) ((currentTime - mLastModifiedTime)/(1000*60*60));
        	// If both folders are missing, the stored time stays zero and this test fails.
        	if (hours <= 24*7) {
        		mSevenDayUse = true;
        		new ThirdSdkAnalytics().onEvent(context, SEVEN_DAY_USE);
			}
			
		}					
	}

	private static String getDataDir(Context context,String appPkgName) {
		String dataDir = null;
		try {
			// An unknown package leaves dataDir null, so nothing further is read or logged.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
            		appPkgName, PackageManager.GET_META_DATA);
			dataDir = info.dataDir;

		} catch (PackageManager.NameNotFoundException e) {
		}
		if (!TextUtils.isEmpty(dataDir)) {
			aliPayRecordEvent(context);
		}
		return dataDir;
	}
	public static final String INSTALLED_ALIPAY = "installed_alipay";
	private static void aliPayRecordEvent(Context context) {
		final String ALIPAY_FLAG = "alipay_flag";
		BasePrefsUtils sp = BasePrefsUtils.getInstance();
		// The saved flag limits the install event to once for as long as the preference is kept.
		if (!sp.getBoolean(ALIPAY_FLAG, false)) {
			sp.saveBoolean(ALIPAY_FLAG, true);
			new ThirdSdkAnalytics().onEvent(context, INSTALLED_ALIPAY);
		}
	}

	private static long lastModified(String folderName) {
		File file = new File(folderName);
		if (file.exists()) {
			return file.lastModified();
		}

		return 0;
	}
}

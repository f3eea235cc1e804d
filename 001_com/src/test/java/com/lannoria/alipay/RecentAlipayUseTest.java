/*
 * Checks AliTimeUtils against a fake installed Alipay whose data dir is a temporary folder,
 * setting the databases folder's modified time to ages on either side of the 168-hour window.
 * alipayLastModifyTime must report that same folder's time, and each analytics event must be sent
 * once however often the check runs.
 */
package com.lannoria.alipay;

import static com.lannoria.Harness.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.lannoria.common.BasePrefsUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * Recent Alipay use from the last change of Alipay's databases folder, reported to analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentAlipayUseTest {
    /**
     * One hour in milliseconds: 3,600,000.
     */
    private static final long HOUR = 60L * 60 * 1000;

    @Rule
    public TemporaryFolder alipayData = new TemporaryFolder();

    @Test
    public void alipayCountsAsRecentlyUsedWithin168HoursAndIsReportedOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BasePrefsUtils.getInstance().init(app); // as the engine does at game start

        // Not installed: false and nothing sent (checked with the events at the end).
        assertFalse(AliTimeUtils.recomAliPay(app));

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        // The data dir is the temporary folder, so the subfolders created in it decide the result.
        alipay.applicationInfo.dataDir = alipayData.getRoot().getPath();
        shadowOf(app.getPackageManager()).installPackage(alipay);
        File databases = alipayData.newFolder("databases");
        // Ages are taken from this moment. The checks run within milliseconds of it, so 100 hours
        // stays well inside 168.
        long now = System.currentTimeMillis();

        // Over 168 hours the files folder (missing here) is asked instead, so 200 and 180 hours
        // are both too old.
        assertTrue(databases.setLastModified(now - 200 * HOUR));
        assertFalse(AliTimeUtils.recomAliPay(app));
        assertTrue(databases.setLastModified(now - 180 * HOUR));
        assertFalse(AliTimeUtils.recomAliPay(app));

        assertTrue(databases.setLastModified(now - 100 * HOUR));
        assertTrue(AliTimeUtils.recomAliPay(app));
        // A second positive check still returns true but must not send seven_day_use again.
        assertTrue(AliTimeUtils.recomAliPay(app));
        assertEquals(String.valueOf(databases.lastModified()), AliTimeUtils.alipayLastModifyTime(app));

        // Exactly two events in total: installed_alipay once across the four checks made with
        // Alipay installed, and seven_day_use once for the two positive checks.
        assertEquals(List.of("onEvent installed_alipay", "onEvent seven_day_use"), logs("Umeng"));
    }
}

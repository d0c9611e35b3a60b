/*
 * Pins the observable rules of DateUtil, StringUtils and CacheUtil with fixed inputs and exact
 * expected strings or numbers, so a change to formatting, range bounds or rounding fails a direct
 * comparison. The cache test writes a real file under the application cache directory and clears
 * the cache both before and after measuring.
 */
package com.alvavia.cosmeticapp.utils;

import android.content.Context;

import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * 日期、字符串、缓存大小的规则
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UtilRulesTest {

    /**
     * Month is one-based here and converted to Calendar's zero-based field; clear() wipes seconds
     * and milliseconds first, so the same date always yields the same instant, at noon and away
     * from midnight edges.
     */
    private static Calendar day(int year, int month, int date) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, date, 12, 0);
        return c;
    }

    @Test
    public void dateFormatsAndRanges() throws ParseException {
        assertEquals("05", DateUtil.dateRepairZero(5));
        assertEquals("12", DateUtil.dateRepairZero(12));
        // 月末：闰年二月、月份超过 12 顺延到下一年
        assertEquals("2024-02-29", DateUtil.getLastDayOfMonth(2024, 2, "yyyy-MM-dd"));
        assertEquals("2023-02-28", DateUtil.getLastDayOfMonth(2023, 2, "yyyy-MM-dd"));
        assertEquals("2025-01-31", DateUtil.getLastDayOfMonth(2024, 13, "yyyy-MM-dd"));
        // 一天的首尾时间戳
        assertEquals(24 * 3600 * 1000L - 1,
                DateUtil.dateToStampLongLast("2024-03-05") - DateUtil.dateToStampLong("2024-03-05"));
        // 8*3600 + 30*60 = 30600, so both the hour and the minute parts are converted to seconds.
        assertEquals(8 * 3600 + 30 * 60, DateUtil.getStringToSecond("08:30"));
        // 请假天数：不足一天按一天
        long start = DateUtil.dateToStamp2("2024-03-05 09:00");
        // A 9-hour span gives 1 and a 33-hour span gives 2, so the count is the elapsed span
        // rounded up to whole days.
        assertEquals(1, DateUtil.StampToDays(start, DateUtil.dateToStamp2("2024-03-05 18:00")));
        assertEquals(2, DateUtil.StampToDays(start, DateUtil.dateToStamp2("2024-03-06 18:00")));
        // One second before midnight still formats to the same day, so stampToDate drops the time
        // of day instead of rounding it.
        assertEquals("2024-03-05", DateUtil.stampToDate(DateUtil.dateToStamp("2024-03-05 23:59:59")));
        try {
            DateUtil.dateToStampLong("2024/03/05");
            fail("格式不对应抛出 ParseException");
        } catch (ParseException expected) {
            // 页面靠这个异常跳过无效日期
        }
    }

    @Test
    public void holidayThemeRanges() {
        // Codes: 0 outside both windows, 1 inside the December window, 2 inside the Spring
        // Festival window; the February cases on either side of the range pin both of its ends as
        // inclusive.
        assertEquals(0, DateUtil.doesThetimematch(day(2024, 12, 19)));
        assertEquals(1, DateUtil.doesThetimematch(day(2024, 12, 25)));
        assertEquals(0, DateUtil.doesThetimematch(day(2024, 12, 27)));
        // 2024 年春节 2 月 10 日：腊月廿三(2 月 2 日)至正月十五(2 月 24 日)
        assertEquals(0, DateUtil.doesThetimematch(day(2024, 2, 1)));
        assertEquals(2, DateUtil.doesThetimematch(day(2024, 2, 2)));
        assertEquals(2, DateUtil.doesThetimematch(day(2024, 2, 10)));
        assertEquals(2, DateUtil.doesThetimematch(day(2024, 2, 24)));
        assertEquals(0, DateUtil.doesThetimematch(day(2024, 2, 25)));
    }

    @Test
    public void stringRules() {
        // Needs exactly eleven digits and an accepted prefix: the second case changes only the
        // second digit, the third drops one digit.
        assertTrue(StringUtils.isMobile("13812345678"));
        assertFalse(StringUtils.isMobile("12812345678"));
        assertFalse(StringUtils.isMobile("1381234567"));
        assertTrue(StringUtils.isNumeric("8184"));
        assertFalse(StringUtils.isNumeric("81a4"));
        assertFalse(StringUtils.isNumeric(""));
        assertTrue(StringUtils.isEmpty("内容", ""));
        assertTrue(StringUtils.isEmpty("内容", null));
        assertFalse(StringUtils.isEmpty("内容", "1"));
        assertEquals("01", StringUtils.repairZero(1));
        assertEquals("1,2,3", StringUtils.listToString(Arrays.asList(1, 2, 3), ','));
        assertEquals("", StringUtils.listToString(Collections.emptyList(), ','));
        assertArrayEquals(new String[]{"3", "7"}, StringUtils.StringTolist("3,7"));
        // Zero elements, unlike String.split, which returns one empty element for an empty input.
        assertEquals(0, StringUtils.StringTolist("").length);
        assertEquals("2024-03-05", StringUtils.getTimeSub("2024-03-05 09:30:00"));
        assertEquals("03-05", StringUtils.getTimeSubToMonth("2024-03-05 09:30:00"));
    }

    @Test
    public void approverChainMustBeFilledInOrder() {
        List<BeanApprovalCurrency> approvers = new ArrayList<>();
        // TestingApproval returns true for an empty list and for a list holding an approver with
        // id 0, and false once every entry has a nonzero id.
        assertTrue(StringUtils.TestingApproval(approvers));
        approvers.add(new BeanApprovalCurrency("a.png", "张三", 3));
        approvers.add(new BeanApprovalCurrency(null, null, 0));
        assertTrue(StringUtils.TestingApproval(approvers));
        approvers.get(1).setApprovalId(7);
        assertFalse(StringUtils.TestingApproval(approvers));
        // Ids are joined in list order with commas, the same format StringTolist splits.
        assertEquals("3,7", StringUtils.getApprovalToString(approvers));
    }

    @Test
    public void cacheSizeTextAndClear() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheUtil.clearAllCache(context);
        assertEquals("0B", CacheUtil.getTotalCacheSize(context));
        File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.0"))) {
            out.write(new byte[1536]);
        }
        // 1536 bytes / 1024 = 1.5, shown with two decimals; the file sits in a subdirectory, so
        // nested files are counted.
        assertEquals("1.50KB", CacheUtil.getTotalCacheSize(context));
        // 3*1024*1024 bytes divided by 1024 twice gives 3, formatted as 3.00MB.
        assertEquals("3.00MB", CacheUtil.getFormatSize(3 * 1024 * 1024));
        CacheUtil.clearAllCache(context);
        assertEquals("0B", CacheUtil.getTotalCacheSize(context));
    }
}

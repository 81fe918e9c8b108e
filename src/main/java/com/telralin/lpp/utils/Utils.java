/*
 * Formats money strings with grouping and two decimals, and builds date labels from the current
 * local time: nine months from this one, the last seven days, and today's compact date.
 */
package com.telralin.lpp.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Formatting of amounts and the date lists the screens show.
 */
public class Utils {

    //金额格式化,如 12345.6 -> 12,345.60
    public static String formatPrice(String price) {
        // BigDecimal keeps the string's exact digits; DecimalFormat then rounds half-even, so
        // "0.125" gives "0.12". A non-numeric string throws NumberFormatException.
        return new DecimalFormat("#,##0.00").format(new BigDecimal(price));
    }

    //本月起的九个月,如 2017年02月
    public static List<String> getNineMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        List<String> months = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            months.add(format.format(calendar.getTime()));
            // Calendar carries the year, so a list begun in November runs into January of the next
            // year.
            calendar.add(Calendar.MONTH, 1);
        }
        return months;
    }

    //最近七天(到今天为止,由远到近),如 02.17
    public static String[] getLast7Day() {
        SimpleDateFormat format = new SimpleDateFormat("MM.dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // Stepping back six days first makes the seventh and last entry today.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        String[] days = new String[7];
        for (int i = 0; i < days.length; i++) {
            days[i] = format.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    //查询的截止日期:今天,yyyyMMdd
    public static String getEndTime() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Calendar.getInstance().getTime());
    }
}

/*
 * Turns each ad impression's paid value into analytics events and keeps two running revenue totals
 * in shared preferences. initImpressionListener logs the raw impression, then passes the revenue
 * to setDayRevenue and rvnAccumulation. setDayRevenue keeps a per-day sum and hands it to
 * checkCompleteness. rvnAccumulation reports once the total reaches 0.01. checkCompleteness reads
 * a remote-config JSON array of nine thresholds, and checkReport walks them from the last tier
 * down, calling FirebaseLogLim for each tier reached. A boolean preference per tier stops a tier
 * event from firing twice until setDayRevenue clears the flags on a date change.
 */
package org.cocos2dx.cpp.bidder;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.userreport.FireBaseLoggerUtils;
import org.cocos2dx.cpp.utils.RemoteConfigUtils;
import org.cocos2dx.cpp.utils.SharedPrefencedUtil;
import org.json.JSONArray;
import org.json.JSONException;

public class ImpressionListener {
    /**
     * Its length, 9, is how many thresholds the RevenueCfg array must hold, and the array is
     * matched to it index by index.
     */
    public static final int[] PERCENT_ARR = {10, 15, 20, 25, 30, 35, 40, 45, 50};//收益百分位档位，用于组成埋点事件名
    /**
     * The sum is stored as a string and read back with Double.parseDouble, so it carries over
     * between app runs.
     */
    public static final String RVN_SUM = "Ak_RvnSum";//记录金额总数的share
    /**
     * Holds the getNowDayInfo string from the last impression. When it differs from today's
     * string, the daily reset runs.
     */
    public static final String DAY_INFO = "Ak_DayInfo";//记录日期，第二天用来重置

    public static void initImpressionListener(AdValue adValue, String ad_unit_id, String ad_network) {
        // Micros to units: 1,500,000 micros becomes 1.5.
        double revenue = adValue.getValueMicros() / 1000000d;// 展示收益，微单位转换
        Bundle revenueBundle = new Bundle();
        revenueBundle.putDouble("value", revenue);
        revenueBundle.putString("currency", "USD");
        revenueBundle.putString("precisionType", Integer.toString(adValue.getPrecisionType()));

        // The adFormat key carries the ad unit id that was passed in.
        revenueBundle.putString("adFormat",ad_unit_id);
        revenueBundle.putString("adNetwork",ad_network);

        // 通过firebase 以 Ad_Impression_Revenue 自定义事件上报展示收益
        FireBaseLoggerUtils.loggBundleEvent("Ad_Impression_Revenue", revenueBundle);

        String currencyCode = adValue.getCurrencyCode();
        if (!currencyCode.equals("USD")){// 部分广告收益非美金，上报点 Ad_Not_Usd
            Bundle bundle = new Bundle();
            bundle.putString("CURRENCY",currencyCode);
            FireBaseLoggerUtils.loggBundleEvent("Ad_Not_Usd",bundle);
        }

        // The two totals use separate preference keys, so the day sum and the 0.01 accumulator
        // both advance on the same revenue without affecting each other.
        setDayRevenue(revenue);//累计当天的营收
        rvnAccumulation(revenue);
    }

    public static final String RVN_ACC = "Ak_RvnAccumulation";
    /**
     * Example: stored 0.004 plus 0.007 gives 0.011, which reaches 0.01, so 0.011 is reported and
     * the store drops to 0. Stored 0.004 plus 0.003 gives 0.007, which is just saved. The whole
     * accumulated amount is reported, not a fixed 0.01.
     */
    private static void rvnAccumulation(double revenue) {//收入积累，满 0.01 上报一次并清零
        AppActivity activity = AppActivity.me;
        double accumulated = Double.parseDouble(SharedPrefencedUtil.getString(activity, RVN_ACC, "0")) + revenue;
        if (accumulated >= 0.01) {
            Bundle revenueBundle = new Bundle();
            revenueBundle.putDouble("value", accumulated);
            revenueBundle.putString("currency", "USD");

            FireBaseLoggerUtils.loggBundleEvent("Total_Ads_Revenue_001", revenueBundle);
            SharedPrefencedUtil.putString(activity, RVN_ACC, Double.toString(0));
        } else {
            SharedPrefencedUtil.putString(activity, RVN_ACC, Double.toString(accumulated));
        }
    }

    /**
     * On the first impression no day is stored, so the default is today's string and the same-day
     * branch runs, adding the revenue to the default sum of 0.
     */
    private static void setDayRevenue(double revenu) {
        AppActivity activity = AppActivity.me;
        String oldSum = SharedPrefencedUtil.getString(activity, RVN_SUM, "0");
        String dayInfo = SharedPrefencedUtil.getString(activity, DAY_INFO, getNowDayInfo());
        // On a new day every tier flag is cleared so each tier can fire again, and the sum
        // restarts at this impression's revenue instead of adding to yesterday's.
        if (!getNowDayInfo().equals(dayInfo)) {
            //不是一天，重置所有 taichi 参数，金钱重置为收益
            for (int i = 0; i < PERCENT_ARR.length; i++) {
                SharedPrefencedUtil.putBoolean(activity, createTaichiEventName(PERCENT_ARR[i]), false);
            }
            SharedPrefencedUtil.putString(activity, RVN_SUM, String.valueOf(revenu));
            SharedPrefencedUtil.putString(activity, DAY_INFO, getNowDayInfo());
            checkCompleteness(revenu);
        } else {
            //是同一天的话。加
            double sum = Double.parseDouble(oldSum);//老的总数
            sum += revenu;
            SharedPrefencedUtil.putString(activity, RVN_SUM, Double.toString(sum));
            // Writing today's string again keeps DAY_INFO stored even when it was only read as the
            // default.
            SharedPrefencedUtil.putString(activity, DAY_INFO, getNowDayInfo());
            checkCompleteness(sum);
        }
    }

    public static String createTaichiEventName(int percent) {//组成监听事件名
        return "AdLTV_OneDay_Top" + percent + "Percent";
    }

    /**
     * Nothing happens when the RevenueCfg string is empty, is not a JSON array, or does not have
     * exactly nine entries.
     */
    public static void checkCompleteness(double sum) {

        String cfgStr = RemoteConfigUtils.getString("RevenueCfg");    //云控上传的字符串
        Log.i("versperchen","RevenueCfg= " + cfgStr );
        if (isGoodJson(cfgStr)) {    //是Json，转一道
                try {
                JSONArray jsonArray = new JSONArray(cfgStr);
                // Exactly one entry per PERCENT_ARR slot is needed, because checkReport pairs
                // them by index. Any other length checks nothing.
                if (jsonArray.length() == PERCENT_ARR.length) {
                        checkReport(sum,jsonArray);
                }
                } catch (JSONException e) {
                FireBaseLoggerUtils.loggerStringEvent("rvn_json_err");
                e.printStackTrace();
            }
        }
    }

    public static void checkReport(double sum,JSONArray jsonArray){

        List<Double> cfgReportList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                cfgReportList.add(jsonArray.getDouble(i));
            } catch (JSONException e) {
                // A non-numeric entry is logged and kept as NaN, which no sum reaches, so the
                // indexes still pair with PERCENT_ARR and the check stops at its tier.
                FireBaseLoggerUtils.loggerStringEvent("rvn_list_err");
                cfgReportList.add(Double.NaN);
                e.printStackTrace();
            }//把值加到list里
        }
        double[] thresholds = new double[cfgReportList.size()];//list 转成金额数组
        for (int i = 0; i < cfgReportList.size(); i++) {
            thresholds[i] = cfgReportList.get(i);
        }

        Log.i("versperchen", "sum = " + sum);
        // 从最后一档往前，达到的档位都上报，遇到第一个未达到的档位停止
        for (int i = PERCENT_ARR.length - 1; i >= 0 && sum >= thresholds[i]; i--) {
            FirebaseLogLim(PERCENT_ARR[i], thresholds[i]);
        }
    }

    /**
     * The event value is the threshold that was crossed, not the day sum.
     */
    public static void FirebaseLogLim(int percent, double threshold) {
        final AppActivity instance = AppActivity.me;
        Bundle bundle = new Bundle();
        bundle.putDouble("value", threshold);
        bundle.putString("currency", "USD");
        String eventName = createTaichiEventName(percent);
        // The flag is set before logging and is cleared only by setDayRevenue on a date change, so
        // later calls for the same tier that day send nothing.
        if (!SharedPrefencedUtil.getBoolean(instance, eventName, false)) {
            Log.i("versperchen", "test");
            SharedPrefencedUtil.putBoolean(instance, eventName, true);
            FireBaseLoggerUtils.loggBundleEvent(eventName, bundle);
        }
    }



    /**
     * Only a string that parses as a JSON array passes. A JSON object string or any parse
     * exception returns false.
     */
    public static boolean isGoodJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            new JSONArray(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds year/month/day with no zero padding. Calendar.MONTH counts from 0, hence the +1.
     * Calendar.getInstance uses the device's default time zone, so the day boundary follows local
     * time.
     */
    private static String getNowDayInfo() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE);
    }//获取当前日期，用于判断是否到了第二天。
}

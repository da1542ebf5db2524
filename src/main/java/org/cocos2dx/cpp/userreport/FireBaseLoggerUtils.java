/*
 * Sends game events to Firebase Analytics and mirrors the string-parameter ones to DataReportUtil.
 * Each loggerStringEvent overload puts its name/value pairs into a Bundle, logs it to Firebase and
 * logcat, then calls the DataReportUtil overload with the same number of pairs, so each call
 * reaches both channels. loggBundleEvent takes a prebuilt Bundle, which can hold non-string values
 * such as the doubles ImpressionListener sends, and goes to Firebase only.
 * FirebaseAnalytics.getInstance is called on every event rather than kept in a field.
 */
package org.cocos2dx.cpp.userreport;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.cpp.AppActivity;

public class FireBaseLoggerUtils {

    public static void loggerStringEvent(String eventName) {
        // A bare event still sends an empty Bundle to Firebase, while DataReportUtil receives null
        // parameters.
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(AppActivity.me).logEvent(eventName, bundle);
        Log.i("versperchen", "自采java" + "log 无参数打点，" + "事件名为" + eventName );
        DataReportUtil.loggerStringEvent(eventName);
    }

    public static void loggerStringEvent(String eventName, String parName1, String par1) {
        Bundle bundle = new Bundle();
        // Bundle keys overwrite, so a repeated parameter name keeps only the last value in both
        // channels.
        bundle.putString(parName1, par1);
        FirebaseAnalytics.getInstance(AppActivity.me).logEvent(eventName, bundle);
        Log.i("versperchen", "自采java" + "log 带1参数打点，" + "事件名为" + eventName + " 参数为：" + bundle.toString());
        DataReportUtil.loggerStringEvent(eventName, parName1, par1);

    }

    public static void loggerStringEvent(String eventName, String parName1, String par1, String parName2, String par2) {
        Bundle bundle = new Bundle();
        bundle.putString(parName1, par1);
        bundle.putString(parName2, par2);
        FirebaseAnalytics.getInstance(AppActivity.me).logEvent(eventName, bundle);
        Log.i("versperchen", "自采java" + "log 带2参数打点，" + "事件名为" + eventName + " 参数为：" + bundle.toString());
        DataReportUtil.loggerStringEvent(eventName, parName1, par1, parName2, par2);

    }

    public static void loggerStringEvent(String eventName, String parName1, String par1, String parName2, String par2, String parName3, String par3) {
        Bundle bundle = new Bundle();
        bundle.putString(parName1, par1);
        bundle.putString(parName2, par2);
        bundle.putString(parName3, par3);
        FirebaseAnalytics.getInstance(AppActivity.me).logEvent(eventName, bundle);
        Log.i("versperchen", "自采java" + "log 带3参数打点，" + "事件名为" + eventName + " 参数为：" + bundle.toString());
        DataReportUtil.loggerStringEvent(eventName, parName1, par1, parName2, par2, parName3, par3);

    }

    public static void loggerStringEvent(String eventName, String parName1, String par1, String parName2, String par2, String parName3, String par3, String parName4, String par4) {
        Bundle bundle = new Bundle();
        bundle.putString(parName1, par1);
        bundle.putString(parName2, par2);
        bundle.putString(parName3, par3);
        bundle.putString(parName4, par4);
        FirebaseAnalytics.getInstance(AppActivity.me).logEvent(eventName, bundle);
        Log.i("versperchen", "自采java" + "log 带4参数打点，" + "事件名为" + eventName + " 参数为：" + bundle.toString());
        DataReportUtil.loggerStringEvent(eventName, parName1, par1, parName2, par2, parName3, par3, parName4, par4);

    }

    /**
     * Seven-pair form. Both classes lack five- and six-pair overloads, so their overloads still
     * match one to one.
     */
    public static void loggerStringEvent(String eventName, String parName1, String par1, String parName2, String par2, String parName3, String par3, String parName4, String par4, String parName5, String par5, String parName6, String par6, String parName7, String par7) {
        Bundle bundle = new Bundle();
        bundle.putString(parName1, par1);
        bundle.putString(parName2, par2);
        bundle.putString(parName3, par3);
        bundle.putString(parName4, par4);
        bundle.putString(parName5, par5);
        bundle.putString(parName6, par6);
        bundle.putString(parName7, par7);
        FirebaseAnalytics.getInstance(AppActivity.me).logEvent(eventName, bundle);
        Log.i("versperchen", "自采java" + "log 带7参数打点，" + "事件名为" + eventName + " 参数为：" + bundle.toString());
        DataReportUtil.loggerStringEvent(eventName, parName1, par1, parName2, par2, parName3, par3, parName4, par4, parName5, par5, parName6, par6, parName7, par7);

    }

    /**
     * Unlike loggerStringEvent, this is not mirrored to DataReportUtil. ImpressionListener sends
     * its revenue and tier events through here with double values.
     */
    public static void loggBundleEvent(String eventName, Bundle bundle) {
        Log.i("versperchen", "用户价值监听，参数为" + eventName + "bundle = " + bundle);
        FirebaseAnalytics.getInstance(AppActivity.me).logEvent(eventName, bundle);
    }
}

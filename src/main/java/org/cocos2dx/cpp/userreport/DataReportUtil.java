/*
 * Sends an event name with zero to seven string parameters to a_2.a().a and writes the same data
 * to logcat. Each overload builds a HashMap from its name/value pairs and passes it on; the
 * no-parameter form passes null. FireBaseLoggerUtils calls the overload with the matching pair
 * count right after logging to Firebase, so both receive each event. Overloads exist for 0, 1, 2,
 * 3, 4 and 7 pairs.
 */
package org.cocos2dx.cpp.userreport;

import android.util.Log;

import com.b.a.a.a.a_2;

import java.util.HashMap;
import java.util.Map;

public class DataReportUtil {

    public static void loggerStringEvent(String eventName) {
        // A bare event gets null as its parameter argument, not an empty map.
        a_2.a().a(eventName, null);
        Log.i("Versperchen", "自采数据上报:" + eventName);
    }

    public static void loggerStringEvent(String eventName, String parName1, String par1) {
        // HashMap keeps no insertion order, so parameters may arrive in any order.
        Map<String, String> eventParameterMap = new HashMap<>();
        eventParameterMap.put(parName1, par1);
        a_2.a().a(eventName,eventParameterMap);
        Log.i("Versperchen", "自采数据上报:" + eventName+ " 参数1为：" + parName1 + ": " + par1);

    }

    public static void loggerStringEvent(String eventName, String parName1, String par1, String parName2, String par2) {
        Map<String, String> eventParameterMap = new HashMap<>();
        // If parName1 equals parName2, the second put overwrites the first, so the event carries
        // one parameter.
        eventParameterMap.put(parName1, par1);
        eventParameterMap.put(parName2, par2);
        a_2.a().a(eventName,eventParameterMap);
        Log.i("Versperchen", "自采数据上报:" + eventName+ " 参数1为：" + parName1 + ": " + par1 + "参数2为：" + parName2 + ": " + par2);

    }

    public static void loggerStringEvent(String eventName, String parName1, String par1, String parName2, String par2, String parName3, String par3) {
        Map<String, String> eventParameterMap = new HashMap<>();
        eventParameterMap.put(parName1, par1);
        eventParameterMap.put(parName2, par2);
        eventParameterMap.put(parName3, par3);
        a_2.a().a(eventName,eventParameterMap);
        Log.i("Versperchen", "自采数据上报:" + eventName+ " 参数1为：" + parName1 + ": " + par1 + "参数2为：" + parName2 + ": " + par2 + "参数3为：" + parName3 + ": " + par3);

    }

    public static void loggerStringEvent(String eventName, String parName1, String par1, String parName2, String par2, String parName3, String par3, String parName4, String par4) {
        Map<String, String> eventParameterMap = new HashMap<>();
        eventParameterMap.put(parName1, par1);
        eventParameterMap.put(parName2, par2);
        eventParameterMap.put(parName3, par3);
        eventParameterMap.put(parName4, par4);
        a_2.a().a(eventName,eventParameterMap);
        Log.i("Versperchen", "自采数据上报:" + eventName+ " 参数1为：" + parName1 + ": " + par1 + "参数2为：" + parName2 + ": " + par2 + "参数3为：" + parName3 + ": " + par3+ "参数4为：" + parName4 + ": " + par4);

    }

    /**
     * Callers with five or six pairs have no matching overload in this class.
     */
    public static void loggerStringEvent(String eventName, String parName1, String par1, String parName2, String par2, String parName3, String par3, String parName4, String par4, String parName5, String par5, String parName6, String par6, String parName7, String par7) {
        Map<String, String> eventParameterMap = new HashMap<>();
        eventParameterMap.put(parName1, par1);
        eventParameterMap.put(parName2, par2);
        eventParameterMap.put(parName3, par3);
        eventParameterMap.put(parName4, par4);
        eventParameterMap.put(parName5, par5);
        eventParameterMap.put(parName6, par6);
        eventParameterMap.put(parName7, par7);
        a_2.a().a(eventName,eventParameterMap);
        Log.i("Versperchen", "自采数据上报:" + eventName+ " 参数1为：" + parName1 + ": " + par1 + "参数2为：" + parName2 + ": " + par2 + "参数3为：" + parName3 + ": " + par3 + "参数4为：" + parName4 + ": " + par4 + "参数5为：" + parName5 + ": " + par5 + "参数6为：" + parName6 + ": " + par6 + "参数7为：" + parName7 + ": " + par7);
    }
}

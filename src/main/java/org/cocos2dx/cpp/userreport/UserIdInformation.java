/*
 * Fetches two device identifiers and passes each to native code through UserReportNative, keeping
 * a copy in static fields. initUserInfo starts both lookups, which finish independently and in no
 * fixed order. The advertising id is read on a new background thread on every call. The Firebase
 * app instance id is fetched once and then cached in shared preferences under "instanceid".
 */
package org.cocos2dx.cpp.userreport;

import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.utils.SharedPrefencedUtil;

public class UserIdInformation {
    public static String mGoogleId;
    public static String mInstanceId;
    public static int time = 0;

    public static void initUserInfo(){
        getGgId();
        getInstanceId();
    }

    public static void getGgId(){
        new Thread(() -> {
            try {
                // getAdvertisingIdInfo blocks, which is why it runs on its own thread; the native
                // callback therefore runs on this worker thread.
                mGoogleId = AdvertisingIdClient.getAdvertisingIdInfo(AppActivity.me).getId();
                Log.i("versperchen", "GoogleId:" + mGoogleId);
                UserReportNative.nativeGetGoogleId(mGoogleId);
                Log.i("versperchen", "获取结果为:googleid = " + mGoogleId);
            } catch (Exception e) {
                Log.i("versperchen", "GoogleId error:" + e.toString());
                UserReportNative.nativeGetGoogleId(mGoogleId);
                Log.i("versperchen", "获取结果为:googleid = " + mGoogleId);
            }
        }).start();
    }

    public static void getInstanceId(){
        String instanceId = SharedPrefencedUtil.getString(AppActivity.me, "instanceid", "");
        // A non-empty cached id skips the Firebase request, and the native side is told at once on
        // the calling thread.
        if (!instanceId.equals("")) {
            mInstanceId = instanceId;
            UserReportNative.nativeGetInstanceId(mInstanceId);
        } else {
            // Only a success listener is attached, so the cache and the native side are updated
            // only when the task succeeds.
            Task<String> task = FirebaseAnalytics.getInstance(AppActivity.me).getAppInstanceId();
            task.addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String id) {
                    if (task.isComplete()) {
                        mInstanceId = task.getResult();
                        SharedPrefencedUtil.putString(AppActivity.me, "instanceid", mInstanceId);
                        UserReportNative.nativeGetInstanceId(mInstanceId);
                    }
                }
            });

        }
    }

}

/*
 * Reads the Play install referrer once the referrer service connects, and posts its fields with
 * the click and install timestamps to a tracking endpoint when the referrer string holds seven
 * ">>"-separated fields. startInstallReceiver stores the client in a static field that
 * getInstallInfo reads, so getInstallInfo works only after a successful connection. A successful
 * upload sets the CallRecSuccess preference to true.
 */
package org.cocos2dx.cpp.akinter;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.utils.OkHttpManager;
import org.cocos2dx.cpp.utils.SharedPrefencedUtil;

public class InstallReceiver {

    static InstallReferrerClient referrerClient;

    public static void startInstallReceiver() {
        referrerClient = InstallReferrerClient.newBuilder(AppActivity.me).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Any response code other than OK is ignored, so nothing is uploaded and nothing
                // retries.
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        getInstallInfo();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });
    }

    public static void getInstallInfo() throws RemoteException {
        // getInstallReferrer can throw RemoteException, which startInstallReceiver catches and
        // prints.
        ReferrerDetails response = referrerClient.getInstallReferrer();
        String referrerUrl = response.getInstallReferrer();
        long referrerClickTime = response.getReferrerClickTimestampSeconds();
        long appInstallTime = response.getInstallBeginTimestampSeconds();
        boolean instantExperienceLaunched = response.getGooglePlayInstantParam();

        // Needs exactly seven fields, in the order country, lang, google_id, user_id, ad_id,
        // pkg_name, sign; for example "US>>en>>g>>u>>a>>p>>s" splits into 7. split drops trailing
        // empty strings, so a referrer whose last field is empty gives fewer than 7 and is
        // skipped.
        if (!TextUtils.isEmpty(referrerUrl) && referrerUrl.split(">>").length == 7) {

            new Thread(()->{
                String[] split=referrerUrl.split(">>");
                String country= split[0];
                String lang=split[1];
                String google_id=split[2];
                String user_id=split[3];
                String ad_id=split[4];
                String pkg_name=split[5];
                String sign=split[6];
                // The timestamps are in seconds and are sent as decimal strings; the instant flag
                // is sent as "true" or "false".
                String referrerClickTime_s=referrerClickTime+"";
                String appInstallTime_s=appInstallTime+"";
                String instantExperienceLaunched_s=instantExperienceLaunched+"";

                Log.i("adtrace", "被推荐的游戏上报参数为：" + country + " , " +lang
                        +" , "+google_id+" , "+user_id+" , "+ad_id+" , "+pkg_name+" , "
                        +sign+" , "+referrerClickTime_s+" , "+appInstallTime_s+" , "+instantExperienceLaunched_s);

                MultipartBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("country", country)
                        .addFormDataPart("lang", lang)
                        .addFormDataPart("google_id", google_id)
                        .addFormDataPart("user_id", user_id)
                        .addFormDataPart("ad_id", ad_id)
                        .addFormDataPart("pkg_name", pkg_name)
                        .addFormDataPart("sign", sign)
                        .addFormDataPart("referrerClickTime", referrerClickTime_s)
                        .addFormDataPart("appInstallTime", appInstallTime_s)
                        .addFormDataPart("instantExperienceLaunched", instantExperienceLaunched_s)
                        .build();


                Request request = new Request.Builder()
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .url("https://adt.promo.example/index.php/adInstall")
                        .post(body)
                        .build();

                OkHttpManager.getInstance().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.i("adtrace", "上报失败");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The preference is set only for a 2xx response that has a body; the
                        // response is closed on every path through onResponse.
                        if (response.body() != null ) {
                            if (response.isSuccessful()) {
                                SharedPrefencedUtil.putBoolean(AppActivity.me, "CallRecSuccess",true);
                                Log.i("adtrace", "上报成功:"+ response.body().string());
                            }
                        }
                        response.close();
                    }
                });
            }).start();
        }
    }

}

/*
 * Fetches a cross-promotion package list from a server, reorders it so apps not yet installed on
 * the device come first, and passes it to native code as parallel string arrays. getFromhttp posts
 * form data from a background thread, and its asynchronous response does three things in turn: it
 * overwrites the shared static settings gap, showRate and newPlayerProtect; it parses each package
 * entry; and it calls sortAppArray. sortAppArray uses queryApps to split the entries into
 * not-installed and installed, linkFunc to rebuild the ordered list, and callBackFunc to send the
 * arrays and the three settings through nativebackToc. getZipIsComplete separately checks a
 * downloaded file against an expected SHA-1.
 */
package org.cocos2dx.cpp.akinter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.utils.OkHttpManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitDataUtil {
    /**
     * Shared settings that start with these defaults and are overwritten by the server's
     * backshowAkInterTime, showRate and newPlayerProtect values; callBackFunc passes whatever
     * values they hold at that moment.
     */
    public static int gap= 300;
    public static int showRate=50;
    public static  int newPlayerProtect= 10;

    //每次获取app优化初始化时应用中存在的应用列表
    public static Vector<String> queryApps(Context context) {
        // Collects the package name of every activity that answers a MAIN/LAUNCHER intent, so a
        // package with two launcher activities appears twice; an exception leaves the vector empty
        // or partly filled instead of propagating.
        List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
        //1 获取系统所有应用的列表
        Vector<String> vector = new Vector<String>();
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> resolveInfoList = packageManager
                    .queryIntentActivities(intent, 0);
            if (resolveInfoList.size() > 0) {
                mApps.addAll(resolveInfoList);
            }

            if (mApps.size() > 0) {
                for (int i = 0; i < mApps.size(); i++) {
                    vector.add(mApps.get(i).activityInfo.packageName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vector;
    }

    /**
     * Needs AppActivity.me to be set; it hops to the UI thread only to start a background thread,
     * so the running-task query and the HTTP setup never block the caller. packageList is created
     * fresh for each call and filled only by the response callback.
     */
    public static void getFromhttp(String ad_palace_id, String screen_size, String country, String lang,
                                   String google_id, String user_id, String life_time,
                                   String level) {
        List<AdPackageDownLoadInfo> packageList = new ArrayList<>();
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Thread(() -> {

                    // Takes the package of the top activity in the foreground task and sends it as
                    // the pkg_name form field.
                    ActivityManager am = (ActivityManager) AppActivity.me.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
                    String runningActivity = runningTaskInfos.get(0).topActivity.getPackageName();

                    MultipartBody body = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("ad_palace_id", ad_palace_id)
                            .addFormDataPart("screen_size", screen_size)
                            .addFormDataPart("country", country)
                            .addFormDataPart("lang", lang)
                            .addFormDataPart("google_id", google_id)
                            .addFormDataPart("user_id", user_id)
                            .addFormDataPart("life_time", life_time)
                            .addFormDataPart("level", level)
                            .addFormDataPart("pkg_name", runningActivity)
                            .addFormDataPart("genre", "2")
                            .build();


                    Request request = new Request.Builder()
                            .url("https://adt.promo.example/index.php/adRequest")
                            .post(body)
                            .build();
                    Log.i("adtrace内推","内推测试-uptoserver 请求素材上报url = https://adt.promo.example/index.php/adRequest" +
                            "ad_palace_id: " + ad_palace_id+
                            " screen_size: " + screen_size+
                            " country: " + country+
                            " lang: " + lang+
                            " google_id: " + google_id+
                            " life_time: " + life_time+
                            " ad_palace_id: " + ad_palace_id+
                            " level: " + level);

                    // The request is asynchronous and the callback runs on an OkHttp thread, so
                    // the static settings and the native call below happen off the UI thread; a
                    // transport failure is only logged and native code is not called.
                    OkHttpManager.getInstance().newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.i("adtrace", "error:Request");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.body() != null) {
                                // string() consumes the body, so it is read once and the same text
                                // is reused for logging and parsing.
                                String resString = response.body().string();
                                Log.i("adtrace", "upToServer: " + resString);
                                if (response.isSuccessful()) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(resString);
                                        String resultString = jsonObject.getString("msg");
                                        // Only msg equal to "success" continues; any other msg, a
                                        // non-2xx status or a JSON error means nativebackToc is
                                        // never called for this request.
                                        if (resultString.equals("success")) {
                                            //有合适投放的列表，开始判断是否已安装
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            // The settings are assigned one at a time, so a
                                            // missing key throws JSONException after the earlier
                                            // ones have already been updated.
                                            gap = data.getInt("backshowAkInterTime");
                                            showRate = data.getInt("showRate");
                                            newPlayerProtect = data.getInt("newPlayerProtect");

                                            JSONArray appList = data.getJSONArray("packageList");
                                            for (int i = 0; i < appList.length(); i++) {
                                                JSONObject packageInfo = appList.getJSONObject(i);
                                                // Each entry is serialized back to JSON text and
                                                // mapped by Gson onto AdPackageDownLoadInfo fields
                                                // by name.
                                                Gson gson=new Gson();
                                                AdPackageDownLoadInfo adPackageInfo = gson
                                                        .fromJson(
                                                                packageInfo.toString(),
                                                                AdPackageDownLoadInfo.class);
                                                Log.i("adtrace", "str:" + gson.toJson(packageInfo));
                                                packageList.add(adPackageInfo);
                                            }

                                            //未安装的排在前，已安装的排在后，再回调C++
                                            sortAppArray(packageList);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                }).start();
            }
        });
    }

    /**
     * Copies the list into an array of the same length, in order; an empty list gives an empty
     * array, which is what nativebackToc receives when the server returns no packages.
     */
    public static String[] toObjectArray(List<String> list) {
        String[] stringsarray = new String[list.size()];
        for (int i = 0; i < stringsarray.length; i++) {
            stringsarray[i] = list.get(i);
        }
        return stringsarray;
    }


    //未安装的包名在前，已安装的在后，按包名顺序取出对应素材
    public static List<AdPackageDownLoadInfo> linkFunc(List<String> notInstalled, List<String> installed, List<AdPackageDownLoadInfo> array) {
        // Appends installed to the caller's notInstalled list, which changes that list, and uses
        // the result as the lookup order. Each key takes the first entry in array with that
        // pkg_name, so entries sharing a name all resolve to that first entry.
        List<AdPackageDownLoadInfo> ordered=new ArrayList<>();
        notInstalled.addAll(installed);

        for(int i = 0; i < notInstalled.size(); i++) {
            String key = notInstalled.get(i);

            //单一素材的遍历查询
            for (int j=0;j<array.size();j++) {
                AdPackageDownLoadInfo adPackageDownLoadInfo=array.get(j);
                // getPkg_name must be non-null for every entry, because equals is called on it.
                if (adPackageDownLoadInfo.getPkg_name().equals(key)) {
                    ordered.add(adPackageDownLoadInfo);
                    //一旦匹配上则直接跳过去
                    break;
                }
            }
        }
        return  ordered;
    }

    //排序
    public static void sortAppArray(List<AdPackageDownLoadInfo> array) {
        // Reads the installed launcher packages on the calling thread and classifies each entry in
        // server order. For example, entries A, B, C with only B installed give notInstalled [A,
        // C] and installed [B], so the final order is A, C, B.
        Vector<String> appList = queryApps(AppActivity.me);

        List<String> notInstalled = new ArrayList<>();
        //存储本地已存在的包名
        List<String> installed = new ArrayList<>();

        for (int i=0;i<array.size();i++) {
            boolean isContain=false;
            for (String vPkg_name:appList) {
                if (vPkg_name.equals(array.get(i).getPkg_name())) {
                    isContain=true;
                    //判断已安装列表是否包含，若包含则记录已安装表中的包名
                    installed.add(vPkg_name);
                    break;
                }
            }
            if (!isContain) {
                //未安装列表的记录
                notInstalled.add(array.get(i).getPkg_name());
            }
        }

        // linkFunc returns the entries in not-installed-then-installed order, and callBackFunc
        // forwards them together with the current static settings.
        List<AdPackageDownLoadInfo>needDown=linkFunc(notInstalled,installed,array);
        callBackFunc(needDown);
        Log.i("adtrace", "zz");
    }

    /**
     * Implemented in native code; the four arrays are parallel, so index i in each one refers to
     * the same package entry.
     */
    public static native void nativebackToc(String[] packageUrlList, String[] packageSha1List,
                                             String[] packageNameList, String[] packageAdIdList,
                                             int gap,
                                             int percentOfAkInter, int newPlayerProtect);
    //回调C++函数
    public static void callBackFunc(List<AdPackageDownLoadInfo> list) {
        // The four lists are filled in a single pass so their indices stay aligned.
        List<String> packageUrlList = new ArrayList<>();
        List<String> packageSha1List= new ArrayList<>();
        List<String> packageNameList= new ArrayList<>();
        List<String> packageAdIdList= new ArrayList<>();
        for (AdPackageDownLoadInfo info:list){
            packageUrlList.add(info.getUrl());
            packageSha1List.add(info.getSha1());
            packageNameList.add(info.getPkg_name());
            packageAdIdList.add(info.getAd_id());
        }

        nativebackToc(toObjectArray(packageUrlList),
                toObjectArray(packageSha1List),
                toObjectArray(packageNameList),
                toObjectArray(packageAdIdList),
                gap, showRate, newPlayerProtect);
    }


    //获取zip包是否下载完成
    public static boolean getZipIsComplete(String fileName, String fileSha1) throws IOException {
        // Returns false without hashing when the path is missing, is a directory, or no expected
        // hash is given. Otherwise it compares the file's lowercase hex SHA-1 with the trimmed
        // expected value, ignoring case, so an uppercase or space-padded hash still matches; read
        // errors propagate as IOException.
        File zipFile = new File(fileName);
        if (!zipFile.exists() || zipFile.isDirectory() || fileSha1 == null) {
            return false;
        }
        return fileSha1.trim().equalsIgnoreCase(sha1Hex(zipFile));
    }

    /**
     * Streams the file through SHA-1 in 8192-byte chunks so large files are never held in memory,
     * then writes each of the 20 digest bytes as two lowercase hex digits, giving 40 characters; a
     * missing SHA-1 provider is rethrown as IOException.
     */
    private static String sha1Hex(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // b & 0xff turns the signed byte into 0..255, so -1 prints as ff instead of a
            // sign-extended value.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }



}

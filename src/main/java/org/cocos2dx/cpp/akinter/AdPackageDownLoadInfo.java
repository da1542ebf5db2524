package org.cocos2dx.cpp.akinter;

/**
 * One packageList entry of the promotion server's answer, read by Gson.
 */
public class AdPackageDownLoadInfo {
    private String pkg_name;
    private String url;
    private String sha1;
    private String ad_id;

    public String getPkg_name() {
        return pkg_name;
    }

    public String getUrl() {
        return url;
    }

    public String getSha1() {
        return sha1;
    }

    public String getAd_id() {
        return ad_id;
    }
}

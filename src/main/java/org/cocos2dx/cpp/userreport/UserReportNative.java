/*
 * JNI entry points that UserIdInformation uses to pass both ids to native code.
 */
package org.cocos2dx.cpp.userreport;

public class UserReportNative {
    public static native void nativeGetGoogleId(String Googleid);
    public static native void nativeGetInstanceId(String instanceid);

}

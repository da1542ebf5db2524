/*
 * Native methods the ad classes call to tell the C++ side that an ad loaded, showed or granted a
 * reward.
 */
package org.cocos2dx.cpp.bidder;

public class AdcbNative {
    public static native void nativeshowInterSuccess();

    public static native void nativeInterLoaded();

    public static native void nativeVideoLoaded();

    public static native void nativeGiveReward();
}

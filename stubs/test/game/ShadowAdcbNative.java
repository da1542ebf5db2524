/* Stand-in for the game's C++ side (see NativeCalls): AdcbNative's native methods. */
package game;

import org.cocos2dx.cpp.bidder.AdcbNative;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each method records its call; none runs the game's native code.
 */
@Implements(AdcbNative.class)
public class ShadowAdcbNative {
    @Implementation
    protected static void nativeshowInterSuccess() {
        NativeCalls.record("nativeshowInterSuccess");
    }

    @Implementation
    protected static void nativeInterLoaded() {
        NativeCalls.record("nativeInterLoaded");
    }

    @Implementation
    protected static void nativeVideoLoaded() {
        NativeCalls.record("nativeVideoLoaded");
    }

    @Implementation
    protected static void nativeGiveReward() {
        NativeCalls.record("nativeGiveReward");
    }
}

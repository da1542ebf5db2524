/* Stand-in for the game's C++ side (see NativeCalls): UserReportNative's native methods. */
package game;

import org.cocos2dx.cpp.userreport.UserReportNative;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Both record the id rather than run native code.
 */
@Implements(UserReportNative.class)
public class ShadowUserReportNative {
    @Implementation
    protected static void nativeGetGoogleId(String googleId) {
        NativeCalls.record("nativeGetGoogleId", googleId);
    }

    @Implementation
    protected static void nativeGetInstanceId(String instanceId) {
        NativeCalls.record("nativeGetInstanceId", instanceId);
    }
}

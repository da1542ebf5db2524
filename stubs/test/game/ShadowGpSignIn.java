/* Stand-in for the game's C++ side (see NativeCalls): GpSignIn's native method. */
package game;

import org.cocos2dx.cpp.googleplay.GpSignIn;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GpSignIn.class)
public class ShadowGpSignIn {
    @Implementation
    protected static void signSuccess() {
        NativeCalls.record("signSuccess");
    }
}

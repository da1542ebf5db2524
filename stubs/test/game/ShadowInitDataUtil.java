/* Stand-in for the game's C++ side (see NativeCalls): InitDataUtil's native method. */
package game;

import org.cocos2dx.cpp.akinter.InitDataUtil;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(InitDataUtil.class)
public class ShadowInitDataUtil {
    @Implementation
    protected static void nativebackToc(String[] packageUrlList, String[] packageSha1List,
                                        String[] packageNameList, String[] packageAdIdList,
                                        int gap, int percentOfAkInter, int newPlayerProtect) {
        // Records the arguments; the game's native code is not run.
        NativeCalls.record("nativebackToc", packageUrlList, packageSha1List, packageNameList, packageAdIdList,
                gap, percentOfAkInter, newPlayerProtect);
    }
}

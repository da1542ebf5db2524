package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.cpp.akinter.InstallReceiver;
import org.cocos2dx.cpp.googleplay.GpSignIn;
import org.cocos2dx.cpp.userreport.UserIdInformation;
import org.cocos2dx.cpp.utils.SharedPrefencedUtil;

/**
 * The game's activity. The other static entry points of the Java side are called by the C++ game.
 */
public class AppActivity extends Activity {
    public static AppActivity me;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        UserIdInformation.initUserInfo();
        GpSignIn.initGooglePlay();
        // The install is reported once: InstallReceiver sets this flag when the report succeeds.
        if (!SharedPrefencedUtil.getBoolean(this, "CallRecSuccess", false)) {
            InstallReceiver.startInstallReceiver();
        }
    }
}

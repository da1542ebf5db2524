/*
 * Stand-in for the Play Store on the test device: its install referrer service, which the install
 * referrer client binds to. The referrer is the system property install.referrer ("" by default),
 * its click time, in seconds, install.referrer.clickTime (0 by default); the install begin time is
 * the app's first install time.
 */
package store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public class PlayStore extends IGetInstallReferrerService.Stub {
    private static final ComponentName REFERRER_SERVICE = new ComponentName("com.android.vending",
            "com.google.android.finsky.externalreferrer.GetInstallReferrerService");

    private final PackageManager packageManager;

    private PlayStore(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /** Installs the Play Store, with its referrer service, on the device. */
    public static void install(Application application) throws PackageManager.NameNotFoundException {
        PackageInfo store = new PackageInfo();
        store.packageName = REFERRER_SERVICE.getPackageName();
        store.versionCode = 80837300;
        shadowOf(application.getPackageManager()).installPackage(store);
        shadowOf(application.getPackageManager()).addServiceIfNotPresent(REFERRER_SERVICE);
        shadowOf(application.getPackageManager()).addIntentFilterForService(REFERRER_SERVICE,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(application).setComponentNameAndServiceForBindService(REFERRER_SERVICE,
                new PlayStore(application.getPackageManager()));
    }

    /** The referrer details of the package that the request names. */
    @Override
    public Bundle c(Bundle request) throws RemoteException {
        Bundle details = new Bundle();
        details.putString("install_referrer", System.getProperty("install.referrer", ""));
        details.putLong("referrer_click_timestamp_seconds", Long.getLong("install.referrer.clickTime", 0));
        try {
            details.putLong("install_begin_timestamp_seconds",
                    packageManager.getPackageInfo(request.getString("package_name"), 0).firstInstallTime / 1000);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RemoteException(e.getMessage());
        }
        details.putBoolean("google_play_instant", packageManager.isInstantApp());
        return details;
    }
}

// Stand-in for the Ezviz camera SDK's PermissionUtil: answers from the app's real permission state.
package com.videogo.util;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import org.litepal.LitePalApplication;

public class PermissionUtil {

    public static boolean checkSelfPermission(String permission) {
        return ContextCompat.checkSelfPermission(LitePalApplication.getContext().getApplicationContext(),
                permission) == PackageManager.PERMISSION_GRANTED;
    }
}

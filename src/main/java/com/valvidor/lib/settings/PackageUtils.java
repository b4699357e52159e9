package com.valvidor.lib.settings;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * The apps installed on the device, by package name; the backend matches shared recipes (and the
 * channels they use) to them.
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    public static String[] getInstalledPackages(PackageManager packageManager) {
        List<ApplicationInfo> applications = packageManager.getInstalledApplications(0);
        String[] packageNames = new String[applications.size()];
        for (int i = 0; i < packageNames.length; i++) {
            packageNames[i] = applications.get(i).packageName;
        }
        return packageNames;
    }
}

package tj.itservice.banking;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;

import java.io.File;

/**
 * Утилита для проверки безопасности устройства.
 * Определяет, находится ли приложение в debug-режиме,
 * используется ли эмулятор или устройство рутовано.
 */
public class DeviceSecurity {

    /**
     * Проверяет, запущено ли приложение в debug режиме.
     */
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Проверяет, запущено ли приложение на эмуляторе:
     * PRODUCT равен sdk или google_sdk либо Android ID отсутствует.
     */
    public static boolean isEmulator(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String product = android.os.Build.PRODUCT;
        // A null Android ID alone counts as an emulator, whatever PRODUCT is.
        return "sdk".equals(product) || "google_sdk".equals(product) || androidId == null;
    }

    /**
     * Проверяет, запущено ли приложение на устройстве
     * с признаками рутования. Test keys и su учитываются только
     * не на эмуляторе, Superuser.apk — всегда.
     */
    public static boolean isRooted(Context context) {
        // Computed once and reused, so the test-keys and su checks both skip emulators.
        boolean emulator = isEmulator(context);

        // Проверяем наличие test keys
        String buildTags = android.os.Build.TAGS;
        if (!emulator && buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }

        // Проверяем наличие Superuser.apk
        if (new File("/system/app/Superuser.apk").exists()) {
            return true;
        }

        // Проверяем наличие бинарника su
        return !emulator && new File("/system/xbin/su").exists();
    }
}

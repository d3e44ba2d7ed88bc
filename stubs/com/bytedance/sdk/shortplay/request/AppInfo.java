/*
 * Stand-in for the short-play SDK's app facts sent with each request: default language, the APK's
 * signing-certificate digest and a user id kept per install.
 */
package com.bytedance.sdk.shortplay.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.UUID;

final class AppInfo {
    private AppInfo() {
    }

    static String getDefaultLanguage() {
        return "en";
    }

    static String getApkSign() {
        Context context = SdkContext.getContext();
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) return "";
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    static synchronized String getUserId() {
        Context context = SdkContext.getContext();
        if (context == null) return "";
        SharedPreferences prefs = context.getSharedPreferences("pssdk", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", userId).apply();
        }
        return userId;
    }
}

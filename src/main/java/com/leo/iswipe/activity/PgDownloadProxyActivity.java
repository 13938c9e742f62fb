/*
 * Sends the user to one app package, trying three routes in turn. If that package is installed,
 * its splash activity is launched directly. If not but the Play Store app is installed, a market
 * URI is opened and pinned to that store app. Otherwise a Play Store web URL is opened by any
 * handler. Each launch failure is only logged, and the analytics event and finish run on every
 * path.
 */
package com.leo.iswipe.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.Logger;

public class PgDownloadProxyActivity extends BaseActivity {

    private final  String logTag = "PgDownloadProxyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         if (AppUtils.isPackageInstalled(this, "com.leo.appmaster")) {
             Intent intent = new Intent();
             // The component is named explicitly, so this starts only that activity, not one
             // picked by the system.
             intent.setComponent(new ComponentName(
                     "com.leo.appmaster", "com.leo.appmaster.home.SplashActivity"));
             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
             try {
                 startActivity(intent);
             } catch (Exception e) {
                 Logger.logInfo(logTag, e.getMessage());
             }
         } else if (AppUtils.isPackageInstalled(this, "com.android.vending")) {
             try {
                 Uri uri = Uri.parse(
                         "market://details?id=com.leo.appmaster&referrer=utm_source%3Dam_shengji_01");
                 Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                 // setPackage restricts the market URI to the store app that the check above found
                 // installed.
                 intent.setPackage("com.android.vending");
                 startActivity(intent);
             } catch (Exception e) {
                 Logger.logInfo(logTag, e.getMessage());
             }
         } else {
             try {
                 Uri uri = Uri.parse(
                         "https://play.google.com/store/apps/details?id=com.leo.appmaster");
                 Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                 startActivity(intent);
             } catch (Exception e) {
                 Logger.logInfo(logTag, e.getMessage());
             }
         }
         // Runs after whichever branch was taken, even if its launch threw, and then the activity
         // closes itself.
         Analytics.logEvent(this, "PG", "launcher_PG_click");
         finish();
    }
}

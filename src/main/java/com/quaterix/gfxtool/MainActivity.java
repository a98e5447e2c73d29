/*
 * Hosts the main screen. onCreate publishes this activity in the static instance, starts ads
 * initialization, wires the bottom ChipNavigationBar, checks for app updates and starts OneSignal
 * and Firebase Analytics. Storage access runs as a chain: a granted storage permission result
 * (code 1) on Android Q or later opens the folder picker for Android/data (code 101), and an
 * accepted result there opens the one for Android/obb (code 102). Each accepted tree URI gets a
 * persistable grant and is saved in AppPrefs.prefs under "Data" or "OBB". The static helpers read
 * instance, so they only work after onCreate has run.
 */
package com.quaterix.gfxtool;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.storage.StorageManager;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.helper.SettingsHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;
import com.onesignal.h3_2;
import com.tapadoo.alerter.Alerter;

import d8.e_2;
import d8.h_2;

import ui.dialog.SafGrantSheet;

import ea.f_2;

import g5.b_2;

import i5.j2_2;
import i5.k2_2;
import i5.m2_2;
import i5.n2_2;
import i5.p_2;

import java.util.HashMap;
import java.util.Map;

import l6.br;
import l6.d10;
import l6.ks;
import l6.o90;
import l6.x5_2;
import l6.x90;

import m8.g_2;
import m8.n_2;

import config.GameConfig;
import main.NavItemListener;
import main.UpdateInfoListener;

import storage.AppPrefs;

public class MainActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and queried again on each onResume, which always follows onCreate, for
     * fresh update info.
     */
    public d8.b_2 updateManager;
    /**
     * Public and static, so other code can reach it; onRequestPermissionsResult reselects the
     * booster item through it after a denial.
     */
    public static ChipNavigationBar bottomNav;
    /**
     * Last MainActivity created; the static storage helpers, tintStatusBar's color lookup and
     * every SafGrantSheet built here use it instead of a passed activity.
     */
    public static MainActivity instance;
    /**
     * Stays null until the ads initialization listener in onCreate runs.
     */
    public static SettingsHelper boosterHelper;

    /**
     * Takes the window from mainActivity but resolves the color resource i10 through instance, so
     * both must be set.
     */
    public static void tintStatusBar(MainActivity mainActivity, int i10) {
        Window window = mainActivity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(instance, i10));
    }

    /**
     * Replaces whatever sits in R.id.container with fragment; commit schedules the transaction
     * rather than running it at once.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        BackStackRecord ft = new BackStackRecord(fm);
        ft.e();
        ft.replace(R.id.container, fragment);
        ft.commit();
    }

    /**
     * Opens the folder picker at Android/data by rewriting the picker's initial URI: "/root/"
     * becomes "/document/" and "%3AAndroid%2Fdata", the percent-encoded ":Android/data", is
     * appended, so a URI ending /root/primary becomes /document/primary%3AAndroid%2Fdata.
     */
    public static void requestDataDirAccess() {
        StorageManager sm = (StorageManager) instance.getSystemService(Context.STORAGE_SERVICE);
        Intent intent = null;
        // The intent is only built on Android Q and later; the one caller here,
        // onRequestPermissionsResult, calls this only on Q or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        }
        Uri uri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");

        String scheme =
                uri.toString().replace("/root/", "/document/")+"%3AAndroid%2Fdata";
        intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(scheme));
        // Request code 101 tells onActivityResult that this result is the Android/data pick.
        instance.startActivityForResult(intent, 101);
    }

    /**
     * Same rewrite as requestDataDirAccess but aimed at Android/obb, with request code 102;
     * onActivityResult starts it right after the data folder is accepted.
     */
    public static void requestObbDirAccess() {
        StorageManager sm = (StorageManager) instance.getSystemService(Context.STORAGE_SERVICE);
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        }
        Uri uri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");

        String scheme =
                uri.toString().replace("/root/", "/document/")+ "%3AAndroid%2Fobb";
        intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(scheme));
        instance.startActivityForResult(intent, 102);
    }

    /**
     * A pick counts only if the returned tree is exactly the primary volume's Android/data folder
     * (101) or Android/obb folder (102). An accepted pick dismisses the SafGrantSheet, while any
     * other folder, a cancel or an unknown request code ends with a sheet being shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                Uri tree = data.getData();
                if (tree.toString().equals("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")) {
                    new SafGrantSheet(instance);
                    SafGrantSheet.dismissSheet();
                    try {
                        // A failure to persist the grant is only logged; the tree URI is still
                        // saved and the next step still runs.
                        getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SharedPreferences.Editor editor = AppPrefs.prefs.edit();
                    editor.putString("Data",tree.toString());
                    editor.apply();
                    // Chains straight to the obb request; the return skips the sheet shown at the
                    // end of this method.
                    requestObbDirAccess();
                    return;
                } else {
                    new SafGrantSheet(instance);
                }
            } else {
                new SafGrantSheet(instance);
            }
        } else if (requestCode == 102) {
            if (resultCode == RESULT_OK) {
                Uri tree = data.getData();
                if (tree.toString().equals("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fobb")) {
                    new SafGrantSheet(instance);
                    SafGrantSheet.dismissSheet();
                    try {
                        getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SharedPreferences.Editor editor = AppPrefs.prefs.edit();
                    editor.putString("OBB",tree.toString());
                    editor.apply();
                } else {
                    new SafGrantSheet(instance);
                    SafGrantSheet.show(MainActivity.this, "OBB");
                }
                // Both the accepted and the wrong-folder obb results stop here, so the
                // wrong-folder case shows the OBB sheet only once.
                return;
            } else {
                new SafGrantSheet(instance);
            }
        }else{
            new SafGrantSheet(instance);
        }
        // Reached by every path without a return: a cancelled 102 request shows the OBB sheet,
        // all the others the DATA sheet.
        SafGrantSheet.show(MainActivity.this, requestCode == 102 ? "OBB" : "DATA");
    }

    @Override
    public void onBackPressed() {
        // Exit dismisses, resets the chosen game to "none" and finishes with the scale animation;
        // Cancel only dismisses.
        Dialog dialog = new f_2(this, new x5_2(), new fa.b_2.a_2(), false, new fa.a_2("Exit", R.drawable.ic_ok, new ea.c_2.a_2() {
            @Override
            public void a(ea.c_2 sheet) {
                AppCompatDialog shown = sheet.a;
                if (shown == null) {
                    throw new NullPointerException("Called method on null Dialog. Create dialog using `Builder` before calling on Dialog");
                }
                shown.dismiss();
                MainActivity.this.overridePendingTransition(R.anim.sclae_xy_enter, R.anim.sclae_xy_exit);
                GameConfig.selectedPackage = "none";
                MainActivity.this.finish();
            }
        }), new fa.a_2("Cancel", R.drawable.ic_close, new ea.c_2.a_2() {
            @Override
            public void a(ea.c_2 sheet) {
                AppCompatDialog shown = sheet.a;
                if (shown == null) {
                    throw new NullPointerException("Called method on null Dialog. Create dialog using `Builder` before calling on Dialog");
                }
                shown.dismiss();
            }
        })).a;
        // The a field of the built f_2 is the Dialog to show; a null there throws the same message
        // that the button handlers use.
        if (dialog == null) {
            throw new NullPointerException("Called method on null Dialog. Create dialog using `Builder` before calling on Dialog");
        }
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);


        // Must be set before the ads listener runs, because the ad helper is built from instance.
        instance = this;

        // Creates the ad helper only after ads initialization reports back.
        b_2 initListener = new b_2() {
            @Override
            public void a() {
                boosterHelper = new SettingsHelper(instance);
            }
        };
        // Initialize Google Mobile Ads SDK
        n2_2 adsSettings = n2_2.b();
        // adsSettings fields c and d pick the branch under lock a. With c already set, the
        // listener is only queued in b. With neither set, this call sets c, queues the listener
        // and takes on the setup below. With d set, adsSettings.a() runs and the listener fires at
        // once.
        boolean startInit = false;
        synchronized (adsSettings.a) {
            if (adsSettings.c) {
                adsSettings.b.add(initListener);
            } else if (!adsSettings.d) {
                adsSettings.c = true;
                adsSettings.b.add(initListener);
                startInit = true;
            } else {
                adsSettings.a();
                initListener.a();
            }
        }
        // Only the call that set c above enters this block; it runs outside lock a but under lock
        // e.
        if (startInit) {
            synchronized (adsSettings.e) {
                try {
                    adsSettings.e(this);
                    adsSettings.f.v3(new m2_2(adsSettings));
                    adsSettings.f.Y2(new d10());
                } catch (RemoteException e) {
                    // A RemoteException here is only logged; br.b and the initialization below
                    // still run.
                    x90.h("MobileAdsSettingManager initialization failed", e);
                }
                br.b(this);
                // Both executor branches also need p_2.d.c.a(br.Y7) to be true; ks.a picks
                // executor o90.a and, failing that, ks.b picks o90.b, each given this listener.
                // Otherwise adsSettings.d(this) runs inline, which the log calls the calling
                // thread.
                if ((Boolean) ks.a.d() && (Boolean) p_2.d.c.a(br.Y7)) {
                    x90.b("Initializing on bg thread");
                    o90.a.execute(new j2_2(adsSettings, this, initListener));
                } else if ((Boolean) ks.b.d() && (Boolean) p_2.d.c.a(br.Y7)) {
                    o90.b.execute(new k2_2(adsSettings, this, initListener));
                } else {
                    x90.b("Initializing on calling thread");
                    adsSettings.d(this);
                }
            }
        }

        bottomNav = findViewById(R.id.chipNavigationBar);

        // The listener is attached before the booster item is selected with both flags true, so
        // that first selection can reach NavItemListener.
        bottomNav.setOnItemSelectedListener(new NavItemListener(this));
        bottomNav.setItemSelected(R.id.menu_booster,true,true);

        e_2 updateFactory;
        // d8.d_2.q is built once under the class lock and then reused; the application context is
        // preferred, and this activity is used only if that context is null.
        synchronized (d8.d_2.class) {
            if (d8.d_2.q == null) {
                Context applicationContext = getApplicationContext();
                h_2 updateContext = new h_2(applicationContext == null ? this : applicationContext);
                d8.d_2.q = new e_2(updateContext);
            }
            updateFactory = d8.d_2.q;
        }
        // The listener is registered through updateInfoTask.b.a before updateInfoTask.b() runs;
        // onResume repeats the same sequence with its own listener.
        updateManager = (d8.b_2) updateFactory.a.zza_4();
        n_2 updateInfoTask = updateManager.a();
        UpdateInfoListener updateInfoListener = new UpdateInfoListener(this);
        m8.m_2 executor = m8.d_2.a;
        updateInfoTask.b.a(new g_2(executor, updateInfoListener));
        updateInfoTask.b();

        h3_2.g = 7;
        h3_2.f = 1;
        h3_2.y(this);
        h3_2.O("ONESIGNAL_APP_ID");

        // The returned instance is discarded; only the call itself is needed here.
        FirebaseAnalytics.getInstance(this);



    }
    



    /**
     * Handles only request code 1; an empty grantResults, as from an interrupted request, changes
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            try {
                // Both storage permissions start as granted, so one missing from the results
                // counts as granted; e.g. results holding only READ denied leave WRITE granted and
                // still take the denial branch.
                final Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // On Q or later, access goes through the Android/data picker; below Q, the
                        // string "Allowed" is stored under "Data" in place of a tree URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            requestDataDirAccess();
                        } else {
                            SharedPreferences.Editor editor = AppPrefs.prefs.edit();
                            editor.putString("Data","Allowed");
                            editor.apply();
                        }
                    } else {
                        // When neither permission should show a rationale, the alert points to
                        // settings; otherwise it asks for the permission. Both branches reselect
                        // the booster item.
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            Alerter alerter = Alerter.create(this);
                            Drawable icon = getDrawable(R.drawable.ic_warn);
                            // Each setter is guarded because alerter.alert may be null, while
                            // setText and show are called unguarded.
                            if (alerter.alert != null) alerter.alert.setIcon(icon);
                            if (alerter.alert != null) alerter.alert.setEnableInfiniteDuration(true);
                            if (alerter.alert != null) alerter.alert.setTitle("Allow Permission");
                            int color = getColor(R.color.primary);
                            if (alerter.alert != null) alerter.alert.setAlertBackgroundColor(color);
                            alerter.setText("Go to settings and enable permissions.");
                            alerter.show();
                        bottomNav.setItemSelected(R.id.menu_booster,true,true);
                        } else {
                            Alerter alerter = Alerter.create(this);
                            Drawable icon = getDrawable(R.drawable.ic_warn);
                            if (alerter.alert != null) alerter.alert.setIcon(icon);
                            if (alerter.alert != null) alerter.alert.setEnableInfiniteDuration(true);
                            if (alerter.alert != null) alerter.alert.setTitle("Allow Permission");
                            int color = getColor(R.color.primary);
                            if (alerter.alert != null) alerter.alert.setAlertBackgroundColor(color);
                            alerter.setText("Allow permission to use this app");
                            alerter.show();
                            bottomNav.setItemSelected(R.id.menu_booster,true,true); }
                    }
                }
            } catch (Exception e) {
                // Any exception in this handling is only printed, so the activity keeps running.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checks update info again on every resume. Only when the result's a field equals 3 is
        // updateManager.b started with this activity, and a SendIntentException from it is only
        // printed.
        n_2 updateInfoTask = updateManager.a();
        m8.b_2 updateInfoListener = new m8.b_2() {
            @Override
            public void a(Object o) {
                d8.a_2 result = (d8.a_2) o;
                if (result.a == 3) {

                    try {
                        updateManager.b(result,MainActivity.this);
                    } catch (IntentSender.SendIntentException e){
                        e.printStackTrace();}
                }
            }
        };
        m8.m_2 executor = m8.d_2.a;
        updateInfoTask.b.a(new g_2(executor, updateInfoListener));
        updateInfoTask.b();
    }


}

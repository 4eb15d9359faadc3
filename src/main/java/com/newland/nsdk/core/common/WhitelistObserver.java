/*
 * Tracks whether this app's package name is listed in the system setting
 * newland_sdk_caller_whitelist and keeps the answer in a static AtomicBoolean that inWhitelist
 * reads. init must run first: it stores the ContentResolver and package name, registers the
 * observer, then computes the flag once. Before init, inWhitelist returns false. Each later change
 * to the setting calls onChange on the main looper, which recomputes the flag.
 */
package com.newland.nsdk.core.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class WhitelistObserver {
    /**
     * Starts false, so callers are refused until init has read the setting.
     */
    private static final AtomicBoolean whitelisted=new AtomicBoolean(false);
    private static ContentResolver contentResolver;
    private static String packageName;

    private static final ContentObserver whitelistObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.d("NSDK","App white list changed.");
            refreshWhitelist();
        }
    };

    private static  void refreshWhitelist() {
        String whitelist = Settings.System.getString(contentResolver, "newland_sdk_caller_whitelist");
        // A missing or empty setting lets every caller through.
        if(TextUtils.isEmpty(whitelist)) {
            setWhitelisted(true);
        } else {
            // For "com.a, ,com.b" the blank element is skipped and the others are trimmed; a
            // package must match one of them exactly.
            String[] whiteListArray = whitelist.split(",");
            boolean isInWhitelist=false;
            for (String whiteListElement : whiteListArray) {
                if (TextUtils.isEmpty(whiteListElement)) continue;
                if (packageName.equals(whiteListElement.trim())) {
                    setWhitelisted(true);
                    isInWhitelist = true;
                    break;
                }
            }
            if(!isInWhitelist)setWhitelisted(false);
        }
    }

    public static void registerObserver() {
        // With false for descendants, only changes to this exact setting URI notify the observer.
        contentResolver.registerContentObserver(Settings.System.getUriFor("newland_sdk_caller_whitelist"), false, whitelistObserver);
    }

    /**
     *  软件包在白名单里面或白名单为空时返回true,否则返回false。
     * @return boolean
     */
    public static  boolean inWhitelist() {
        return whitelisted.get();
    }

    public static void init(Context context){
        contentResolver=context.getContentResolver();
        packageName=context.getPackageName();
        registerObserver();
        refreshWhitelist();
    }

    private static void setWhitelisted(boolean isInWhitelist){
        whitelisted.set(isInWhitelist);
    }
}

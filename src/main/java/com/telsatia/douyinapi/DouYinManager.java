package com.telsatia.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

/**
 * 分享到抖音
 */
public class DouYinManager {
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";

    /**
     * Sends the title and link to the Douyin app as text; the cover is a remote image and is not
     * attached. Without the app a toast tells the user.
     */
    public static void shareDramaLink(Activity activity, String link, String title, String cover) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(DOUYIN_PACKAGE)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title == null ? link : title + " " + link);
        // Resolving first avoids the exception startActivity throws when no activity can handle
        // the intent.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "未安装抖音", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(intent);
    }
}

/*
 * Detects screenshots by watching MediaStore's internal and external image tables. startListen
 * records the start time and registers one observer per table. On every change, an observer
 * queries its table for the newest row by date added and passes that row's path and time to a
 * filter. The filter calls the listener once per path, and only when the image was added after
 * listening began, at most MAX_INTERVAL seconds ago, and its lowercased path contains one of the
 * keywords. stopListen unregisters both observers and clears the start time and the remembered
 * paths.
 */
package com.SolraVan.weishoot.newstart.utils.ScreenShot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 监听系统截屏：观察媒体库新增图片，路径含截屏关键字且是刚加入的，回调 onShot(路径)
 */
public class ScreenShotListenManager {
    /**
     * Each keyword is matched as a substring of the lowercased path, so a matching folder name
     * counts as much as a matching file name.
     */
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"
    };
    /**
     * Only the file path and the add time are read from each queried row.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED
    };
    /**
     * 只认 10 秒内加入的图片
     */
    private static final long MAX_INTERVAL = 10;

    private final Context mContext;
    /**
     * The observers are built with this handler, so onChange, the filter and the listener callback
     * all run on the main thread.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the paths already reported in the current session. It is cleared on both start and
     * stop, so each path is reported at most once per session.
     */
    private final List<String> sHasCallbackPaths = new ArrayList<>();
    private OnScreenShotListener mListener;
    private MediaContentObserver mInternalObserver;
    private MediaContentObserver mExternalObserver;
    /**
     * Wall-clock milliseconds when listening began; rows added earlier are ignored. It is reset to
     * 0 by stopListen.
     */
    private long mStartListenTime;

    private ScreenShotListenManager(Context context) {
        mContext = context;
    }

    /**
     * The constructor is private, so instances come only from this factory. The context is kept
     * for the manager's whole lifetime so it can reach its ContentResolver.
     */
    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    /**
     * Call stopListen before calling this again. The observer fields are overwritten here, and
     * stopListen unregisters only the pair the fields hold.
     */
    public void startListen() {
        sHasCallbackPaths.clear();
        mStartListenTime = System.currentTimeMillis();
        mInternalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        mExternalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // notifyForDescendants is true, so changes to single image rows under each table URI also
        // trigger onChange.
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, mInternalObserver);
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mExternalObserver);
    }

    /**
     * Each observer is unregistered only if present, so calling this twice, or before startListen,
     * only clears the state.
     */
    public void stopListen() {
        if (mInternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mInternalObserver);
            mInternalObserver = null;
        }
        if (mExternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mExternalObserver);
            mExternalObserver = null;
        }
        mStartListenTime = 0;
        sHasCallbackPaths.clear();
    }

    private void handleMediaContentChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            // Sorting by DATE_ADDED descending puts the newest image first. Only that row is
            // examined per change, so if two images arrive together, only the newer one is
            // checked.
            cursor = mContext.getContentResolver().query(contentUri, PROJECTION, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            // A null cursor or an empty table means there is nothing to check.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
            handleMediaRowData(path, dateAdded);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on the early return and on exceptions as
            // well.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private void handleMediaRowData(String path, long dateAdded) {
        // Without a listener, a row is dropped and not remembered, so setListener must be called
        // before the screenshot is taken for it to be reported.
        if (path == null || mListener == null) {
            return;
        }
        // date_added 单位为秒
        if (dateAdded * 1000 < mStartListenTime || System.currentTimeMillis() / 1000 - dateAdded > MAX_INTERVAL) {
            return;
        }
        // Locale.ROOT keeps the lowercasing independent of the device language.
        String lower = path.toLowerCase(Locale.ROOT);
        boolean isScreenShot = false;
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                isScreenShot = true;
                break;
            }
        }
        // A path already in the list is not reported again, however many times the observers fire
        // for it.
        if (!isScreenShot || sHasCallbackPaths.contains(path)) {
            return;
        }
        // The path is recorded before the callback, so it counts as handled even if onShot throws.
        sHasCallbackPaths.add(path);
        mListener.onShot(path);
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    /**
     * An inner class, so it can reach mUiHandler and handleMediaContentChange. Each instance
     * remembers which table to query, because onChange(boolean) carries no URI.
     */
    private class MediaContentObserver extends ContentObserver {
        private final Uri mContentUri;

        MediaContentObserver(Uri contentUri) {
            super(mUiHandler);
            mContentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Queries its own whole table rather than the changed row, relying on date order to
            // find the new image.
            handleMediaContentChange(mContentUri);
        }
    }
}

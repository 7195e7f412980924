package cc.shinichi.library.utils;

import android.content.Context;

/**
 * Holds the listener that waits for the result of a WeChat payment; the WeChat result callback
 * reports it through {@link #statusChange(String)}.
 */
public class DataManager {

    private static DataManager instance;

    private StatusChangeListener statusChangeListener;

    private DataManager() {
    }

    public static synchronized DataManager instance(Context context) {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public void setStatusChangeListener(StatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void statusChange(String status) {
        if (statusChangeListener != null) {
            statusChangeListener.statuschange(status);
        }
    }

    public interface StatusChangeListener {
        void statuschange(String status);
    }
}

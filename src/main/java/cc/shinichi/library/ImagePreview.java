/*
 * Collects viewer settings through chained setters on one shared object and opens
 * ImagePreviewActivity with them. getInstance always returns that same static object, so values
 * set for one preview stay for the next unless they are set again. start refuses to open without a
 * context or without pictures. Otherwise it records the builder in active before launching, and
 * the viewer reads the settings back through getActive and the getters.
 */
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewActivity;

/**
 * Builder of the full-screen picture viewer: set the pictures and options, then start().
 */
public class ImagePreview {

    public enum LoadStrategy {
        Default
    }

    /**
     * Created once when the class loads, and every caller of getInstance configures this same
     * object.
     */
    private static final ImagePreview instance = new ImagePreview();

    /** The builder whose start() opened the viewer last; the viewer reads its settings. */
    static ImagePreview active;

    /**
     * Serves both as the Intent's origin and as the object that calls startActivity, and start
     * does nothing while it is null.
     */
    private Context context;
    private int index;
    /**
     * Starts as an empty list, so start stops early until pictures are set.
     */
    private List<ImageInfo> imageInfoList = new ArrayList<>();
    private boolean showDownButton = true;
    private boolean enableClickClose = true;
    private boolean showCloseButton;
    private boolean showIndicator = true;
    private int closeIconResId;
    private int downIconResId;
    /**
     * The folder name getFolderName hands out when setFolderName was never called.
     */
    private String folderName = "Download";
    private Object data;

    public static ImagePreview getInstance() {
        return instance;
    }

    public static ImagePreview getActive() {
        return active;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show in the
     * viewer. A null list is accepted here and makes start return without opening.
     */
    public ImagePreview setImageInfoList(List<ImageInfo> imageInfoList) {
        this.imageInfoList = imageInfoList;
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        return this;
    }

    public ImagePreview setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    public String getFolderName() {
        return folderName;
    }

    public ImagePreview setScaleLevel(int min, int medium, int max) {
        return this;
    }

    public ImagePreview setZoomTransitionDuration(int duration) {
        return this;
    }

    public ImagePreview setEnableClickClose(boolean enableClickClose) {
        this.enableClickClose = enableClickClose;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public ImagePreview setCloseIconResId(int closeIconResId) {
        this.closeIconResId = closeIconResId;
        return this;
    }

    public ImagePreview setDownIconResId(int downIconResId) {
        this.downIconResId = downIconResId;
        return this;
    }

    public ImagePreview setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public ImagePreview setData(Object data) {
        this.data = data;
        return this;
    }

    public Object getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public boolean isShowDownButton() {
        return showDownButton;
    }

    public boolean isEnableClickClose() {
        return enableClickClose;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public int getCloseIconResId() {
        return closeIconResId;
    }

    public int getDownIconResId() {
        return downIconResId;
    }

    public void start() {
        // Example: a context with an empty list, or a list with no context, returns here with no
        // viewer and no error.
        if (context == null || imageInfoList == null || imageInfoList.isEmpty()) {
            return;
        }
        // Set before startActivity so the activity can find this builder through getActive when it
        // is created. It stays set after the viewer closes.
        active = this;
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context. An Activity context keeps the
        // viewer in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

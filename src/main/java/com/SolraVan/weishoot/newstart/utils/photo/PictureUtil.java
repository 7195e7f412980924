package com.SolraVan.weishoot.newstart.utils.photo;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class PictureUtil {

    /**
     * 选择图片
     *
     * @param activity    当前页面
     * @param requestCode 请求码，用于返回时区分结果
     * @param maxCount    可选择项目的最大数
     */
    public static void selectPicture(Activity activity, int requestCode, int maxCount) {
        // The authority must match the FileProvider the app registers, or camera captures get no
        // content URI. requestCode comes back with the result.
        EasyPhotos.createAlbum(activity, true, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.SolraVan.weishoot.FileProvider")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setCount(maxCount)
                .setCameraLocation(0)
                .start(requestCode);
    }

    /**
     * 选择图片
     *
     * @param context     当前Fragment
     * @param requestCode 请求码，用于返回时区分结果
     * @param maxCount    可选择项目的最大数
     */
    public static void selectPicture(Fragment context, int requestCode, int maxCount) {
        // Same album options as the Activity overload, started from a Fragment.
        EasyPhotos.createAlbum(context, true, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.SolraVan.weishoot.FileProvider")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setCount(maxCount)
                .setCameraLocation(0)
                .start(requestCode);
    }

    /**
     * Reads paths in the order they are stored under "keyOfEasyPhotosResult". data must be
     * non-null; a missing list gives an empty list, never null.
     */
    public static ArrayList<String> getImgList(Intent data) {
        ArrayList<String> backList = new ArrayList<>();
        ArrayList<Photo> mList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
        if (mList != null) {
            for (int j = 0; j < mList.size(); j++) {
                backList.add(mList.get(j).path);
            }
        }
        return backList;
    }


}

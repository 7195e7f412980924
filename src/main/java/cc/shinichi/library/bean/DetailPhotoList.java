/*
 * Read-only holder for a list of picture addresses: with no setters, values come only from
 * deserialising an answer, and data stays null when the answer lacks it.
 */
package cc.shinichi.library.bean;

import java.io.Serializable;
import java.util.List;

public class DetailPhotoList implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}

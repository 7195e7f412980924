// Stand-in for the Aliyun short-video crop module (as modified by the app, with setWeiShoot): the video to crop.
package com.aliyun.demo.crop.bean;

import java.io.Serializable;

public class AlivcCropInputParam implements Serializable {
    private String path;
    private boolean weiShoot;

    public String getPath() {
        return path;
    }

    public void setWeiShoot(boolean weiShoot) {
        this.weiShoot = weiShoot;
    }

    public static class Builder {
        private final AlivcCropInputParam param = new AlivcCropInputParam();

        public Builder setPath(String path) {
            param.path = path;
            return this;
        }

        public AlivcCropInputParam build() {
            return param;
        }
    }
}

// Stand-in for the Aliyun short-video crop module: the cropped video, handed back as "outputParam".
package com.aliyun.demo.crop.bean;

import java.io.Serializable;

public class AlivcCropOutputParam implements Serializable {
    private final String outputPath;
    private final long duration;

    public AlivcCropOutputParam(String outputPath, long duration) {
        this.outputPath = outputPath;
        this.duration = duration;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public long getDuration() {
        return duration;
    }
}

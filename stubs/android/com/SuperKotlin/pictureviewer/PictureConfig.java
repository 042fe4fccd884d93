// Stand-in for PictureViewer (com.SuperKotlin.pictureviewer), written from this project's callers.
package com.SuperKotlin.pictureviewer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ImagePagerActivity 的设置：图片列表（URL 或本地路径）、先显示第几张、是否显示页码、是否可保存、
 * 保存到外部存储下的哪个目录、加载中的占位图。
 */
public class PictureConfig implements Serializable {
    ArrayList<String> list;
    int position;
    String downloadPath;
    boolean isShowNumber;
    boolean needDownload;
    int resPlaceHolder;

    private PictureConfig(Builder builder) {
        this.list = builder.list;
        this.position = builder.position;
        this.downloadPath = builder.downloadPath;
        this.isShowNumber = builder.isShowNumber;
        this.needDownload = builder.needDownload;
        this.resPlaceHolder = builder.resPlaceHolder;
    }

    public static class Builder {
        private ArrayList<String> list;
        private int position;
        private String downloadPath;
        private boolean isShowNumber;
        private boolean needDownload;
        private int resPlaceHolder;

        public Builder setListData(ArrayList<String> list) {
            this.list = list;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public Builder setIsShowNumber(boolean isShowNumber) {
            this.isShowNumber = isShowNumber;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            this.needDownload = needDownload;
            return this;
        }

        public Builder setPlacrHolder(int resPlaceHolder) {
            this.resPlaceHolder = resPlaceHolder;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}

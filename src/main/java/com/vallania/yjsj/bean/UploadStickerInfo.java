/*
 * Read-only holder for sticker upload settings: whether uploading is open, tip text, sticker text
 * and image, and whether that image is an example. With no setters, only direct field writes fill
 * it.
 */
package com.vallania.yjsj.bean;

public class UploadStickerInfo {

    private boolean openStatus;
    private String openTips;
    private String stickerText;
    private String stickerImg;
    private boolean isExampleImg;

    public boolean isOpenStatus() {
        return openStatus;
    }

    public String getOpenTips() {
        return openTips;
    }

    public String getStickerText() {
        return stickerText;
    }

    public String getStickerImg() {
        return stickerImg;
    }

    public boolean isExampleImg() {
        return isExampleImg;
    }
}

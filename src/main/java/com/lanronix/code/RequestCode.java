/*
 * Integer request codes for capturing video or photos, picking local videos, files and images,
 * previewing, signing and form filling. The values are not in declaration order (1, 88, 99, then 2
 * to 8), so handlers should compare against the constants rather than test numeric ranges.
 */
package com.lanronix.code;

public class RequestCode {

    /**
     * 拍摄视频
     */
    public static final int CAPTURE_VIDEO = 1;
    /**
     * 录视频
     */
    public static final int TAKE_VIDEO = 88;

    /**
     * 拍照
     */
    public static final int TAKE_PHOTO = 99;
    /**
     * 获取SD卡上的视频
     */
    public static final int GET_LOCAL_VIDEO = 2;
    /**
     * 获取SD卡上的文件
     */
    public static final int GET_LOCAL_FILE = 3;
    /**
     * 打开SD卡上的图片
     */
    public static final int PICK_IMAGE = 4;
    /**
     * 打开SD卡图片预览界面
     */
    public static final int PICKER_IMAGE_PREVIEW = 5;
    /**
     * 打开实时相机预览
     */
    public static final int PREVIEW_IMAGE_FROM_CAMERA = 6;

    /**
     * 签约
     */
    public static final int SIGN_REQUEST=7;

    /**
     * 获取本地图片
     */
    public static final int GET_LOCAL_IMAGE=7;

    /**
     * 填问听
     */
    public static final int FILL_INFORM=8;

}

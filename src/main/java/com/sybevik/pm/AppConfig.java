/*
 * App-wide constants: endpoint strings, the default company id that Account.load falls back to,
 * and image and storage paths. The paths are built once, when the class loads, from the external
 * storage directory.
 */
package com.sybevik.pm;

import android.os.Environment;

public class AppConfig {

    public static final String WEB_BASE="http://webapp.company.example";
    public static final String BASE_URL="";
    public static final String BASE_SCANCODE_URL="";
    public static final String IMG_URL="";
    public static final String SAVE_IMG_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Sybevik_XF/img"; //图片的存放地址
    public static final String SAVE_AUTO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"";
    public static final int COMPANY_ID = 1016;
    /**
     * These activity request codes must differ from any other codes the same activity handles, so
     * that results can be told apart.
     */
    public static final int REUQEST_CODE_OK_TAKEPHOTO = 119;
    public static final int REUQEST_CODE_OK_TAKEIMAGE = 120;

}

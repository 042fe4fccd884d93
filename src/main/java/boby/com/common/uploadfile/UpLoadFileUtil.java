package boby.com.common.uploadfile;

import boby.com.common.utils.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 单个文件经 FTP 上传到图片服务器。
 * 所有模块的图片都放在 FTP 根目录下的 picStr 目录里，文件名不变；
 * 服务器上的名字就是 picStr + 文件名，图片地址为 http://图片服务器:8186/fsp// + 这个名字。
 */
public class UpLoadFileUtil {

    /**
     * 图片在服务器上的目录（相对 FTP 根目录），提交给接口的图片名都带这个前缀，
     * 例如 "20200105143000123.jpg" 提交为 "upload/20200105143000123.jpg"
     */
    public static final String picStr = "upload/";

    private UpLoadFileUtil() {
    }

    /**
     * 上传一个本地文件，在子线程里调用（网络操作）。
     *
     * @param localPath  本地文件的完整路径
     * @param modulePage 上传的模块（Repair、Shift、Pass 等），只用于日志，不分目录
     * @param fileName   存到服务器上的文件名
     * @param signText   调用方给的时间标记，只用于日志
     * @return 成功返回服务器上的名字（picStr + fileName），本地文件不存在或上传失败返回 null
     */
    public static String UpFileToInter(String localPath, String modulePage, String fileName, String signText) {
        File file = new File(localPath);
        if (!file.exists()) {
            L.e("上传文件不存在：" + localPath);
            return null;
        }
        String remotePath = picStr.substring(0, picStr.length() - 1);
        boolean success;
        try {
            // uploadFile 负责关闭输入流
            success = FtpUtil.uploadFile(remotePath, fileName, new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        L.e("上传" + (success ? "成功" : "失败") + "：" + modulePage + " " + fileName + " " + signText);
        return success ? picStr + fileName : null;
    }
}

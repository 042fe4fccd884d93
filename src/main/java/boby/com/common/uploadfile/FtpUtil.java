/*
 * Connects to an FTP server, logs in and moves files. It can download a remote file into a local
 * directory, upload a stream into a remote path whose directories it creates, and delete a remote
 * file. getFTPClient builds the connection from system properties read once at class load.
 * uploadFile and deleteFile start from that connection, while downloadFtpFile takes host, port and
 * credentials as arguments. Each method opens its own client, logs out when done and disconnects
 * in a finally block, turning failures into a false result plus a log line.
 */
package boby.com.common.uploadfile;

import boby.com.common.utils.L;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Ftp工具类
 */
public class FtpUtil {

    /**
     * Connection settings come from JVM system properties with built-in fallbacks.
     * Integer.getInteger falls back to port 21 when the property is absent or not a valid number.
     */
    static final String ftpUserName = System.getProperty("pm.ftp.user", "FTP_USER");
    static final String ftpPassword = System.getProperty("pm.ftp.password", "FTP_PASSWORD");
    public static final String ftpHost = System.getProperty("pm.ftp.host", "203.0.113.10");
    static final int ftpPort = Integer.getInteger("pm.ftp.port", 21);

    /**
     * Returns a client even when connect or login fails. After a rejected login the client is
     * already disconnected, so callers must check the reply code or isConnected before using it.
     */
    public static FTPClient getFTPClient() {
        FTPClient ftpClient = new FTPClient();
        try {
            // Limits each wait on a data connection to 10000 ms.
            ftpClient.setDataTimeout(10000);
            ftpClient.connect(ftpHost, ftpPort);
            ftpClient.login(ftpUserName, ftpPassword);
            if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
                L.e("未连接到FTP，用户名或密码错误。");
                ftpClient.disconnect();
            } else {
                L.e("FTP连接成功。");
            }
        } catch (SocketException e) {
            e.printStackTrace();
            L.e("FTP的IP地址可能错误，请正确配置。");
        } catch (IOException e) {
            e.printStackTrace();
            L.e("FTP的端口错误,请正确配置。");
        }
        return ftpClient;
    }


    /**
     * 从FTP服务器下载文件
     * @param host	FTP服务器ip地址
     * @param user	FTP服务器用户名
     * @param password FTP服务器密码
     * @param port	FTP服务端口
     * @param remotePath FTP服务器上的相对路径
     * @param localPath 下载后保存到本地的路径
     * @param fileName 文件名称
     */
    public static boolean downloadFtpFile(String host, String user, String password, int port,
            String remotePath, String localPath, String fileName) {
        boolean result;
        FTPClient ftpClient = null;
        OutputStream os = null;
        try {
            ftpClient = new FTPClient();
            ftpClient.setDataTimeout(10000);
            ftpClient.connect(host, port);
            ftpClient.login(user, password);

            // Binary type and passive mode are set after login, because they only affect the
            // transfer that follows.
            ftpClient.setControlEncoding("UTF-8");
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            ftpClient.enterLocalPassiveMode();//被动模式
            ftpClient.changeWorkingDirectory(remotePath);//转移到FTP服务器目录
            // The target is created, or an existing file truncated, before the transfer starts. A
            // failed retrieve would therefore leave an empty or partial file, which the delete
            // below removes.
            File localFile = new File(localPath + File.separatorChar + fileName);
            os = new FileOutputStream(localFile);
            result = ftpClient.retrieveFile(fileName, os);
            os.close();
            if (!result) {
                localFile.delete();
            }
            ftpClient.logout();
        } catch (FileNotFoundException e) {
            L.e("没有找到" + remotePath + "文件");
            e.printStackTrace();
            result = false;
        } catch (SocketException e) {
            L.e("连接FTP失败.");
            e.printStackTrace();
            result = false;
        } catch (IOException e) {
            e.printStackTrace();
            L.e("文件读取错误。");
            e.printStackTrace();
            result = false;
        } finally {
            // Closing again after the close in the try has no effect, and it covers paths where an
            // exception skipped that close.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
            if (ftpClient != null && ftpClient.isConnected()) {
                try {
                    ftpClient.disconnect();
                } catch (IOException e) {
                }
            }
        }
        // Every catch assigns result, so it is always set by the time it is returned here.
        return result;
    }
    public static boolean uploadFile(String remotePath, String fileName,
            InputStream input) {
        boolean success = false;
        FTPClient ftpClient = null;
        try {
            int reply;
            ftpClient = getFTPClient();
            reply = ftpClient.getReplyCode();
            // getFTPClient only logs a failed login, so the reply code is checked again here
            // before any transfer starts.
            if (!FTPReply.isPositiveCompletion(reply)) {
                ftpClient.disconnect();
                return success;
            }

            ftpClient.setControlEncoding("UTF-8");
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            ftpClient.enterLocalPassiveMode();//被动模式

            //转移到FTP服务器目录
            String[] tmp = remotePath.split("/");
            // Creates and enters each path segment in turn, each relative to the previous one. For
            // "a/b" it runs MKD a, CWD a, MKD b, CWD b; MKD simply fails without stopping the loop
            // when a segment already exists.
            for (int i = 0; i < tmp.length; i++) {
                ftpClient.makeDirectory(tmp[i]);
                ftpClient.changeWorkingDirectory(tmp[i]);
            }
            ftpClient.changeWorkingDirectory(remotePath);

            // The name is passed as is and sent in the control encoding set above.
            success = ftpClient.storeFile(fileName, input);
            // The caller's stream is owned by this method: it is closed after the store and again
            // in finally on every path.
            input.close();
            ftpClient.logout();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // getFTPClient never returns null, so ftpClient is set whenever this finally runs.
            if (ftpClient.isConnected()) {
                try {
                    ftpClient.disconnect();
                } catch (IOException ioe) {
                }
            }
            if (null != input) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }


    /**
     * 删除FTP的服务器上的文件
     * @param remotePath	FTP服务器上的相对路径
     * @param filename		要删除的文件名称
     * @return
     */
    public boolean deleteFile(String remotePath, String filename) {
        // Unlike the other methods, this one is an instance method. Any exception, including a
        // failed connection, leaves success false.
        boolean success = false;
        FTPClient ftp = null;
        try {
            ftp = getFTPClient();

            /**********删除文件*********/
            ftp.changeWorkingDirectory(remotePath);
            // dele returns the server's reply code, and only a 2xx completion counts as a
            // successful delete.
            success = FTPReply.isPositiveCompletion(ftp.dele(filename));
            ftp.logout();

            L.e(success ? "删除文件成功" : "删除文件失败");
        } catch (Exception e) {
            L.e("删除文件失败");
            e.printStackTrace();

        } finally {
            if (ftp.isConnected()) {
                try {
                    ftp.disconnect();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        return success;
    }
}

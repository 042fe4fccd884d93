/*
 * Logs a request failure, then turns it into user-facing Chinese text. Exception types are checked
 * in a fixed order and the first match wins.
 */
package boby.com.common.retrofit;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import boby.com.common.utils.L;
import retrofit2.HttpException;

/**
 * 请求出错时，把异常换成给用户看的提示文字（同时打出日志）
 */
public class ExceptionHelper {

    private ExceptionHelper() {
    }

    /**
     * 超时：“网络连接超时，请稍后重试”；
     * 连不上或找不到服务器：“网络连接失败，请检查网络”；
     * 服务器返回 HTTP 错误：“服务器异常(状态码)”；
     * 返回的数据解析不了：“数据解析错误”；
     * 其它：“请求失败”。
     */
    public static String handleException(Throwable e) {
        L.e("请求出错：" + e);
        e.printStackTrace();
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            // For example, an HttpException with status 500 yields 服务器异常(500).
            return "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        // Anything else, such as other IO errors or exceptions thrown inside the caller's own
        // stream code, gets this generic text.
        return "请求失败";
    }
}

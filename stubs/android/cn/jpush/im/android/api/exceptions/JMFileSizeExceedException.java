// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.android.api.exceptions;

/**
 * 发送的文件超过大小上限（这个替身不设上限，不会抛出）。
 */
public class JMFileSizeExceedException extends Exception {
}

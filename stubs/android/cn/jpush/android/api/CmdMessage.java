// Stand-in for the JPush push SDK (cn.jpush.android), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.android.api;

import java.io.Serializable;

/**
 * 一条命令的执行结果。
 */
public class CmdMessage implements Serializable {

    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}

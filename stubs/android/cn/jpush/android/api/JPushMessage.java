// Stand-in for the JPush push SDK (cn.jpush.android), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Set;

/**
 * 别名、标签操作的结果：errorCode 为 0 表示成功，sequence 是发起操作时给的序号。
 */
public class JPushMessage implements Serializable {

    private String alias;
    private Set<String> tags;
    private int errorCode;
    private int sequence;

    JPushMessage(String alias, int errorCode, int sequence) {
        this.alias = alias;
        this.errorCode = errorCode;
        this.sequence = sequence;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', tags=" + tags + ", errorCode=" + errorCode
                + ", sequence=" + sequence + "}";
    }
}

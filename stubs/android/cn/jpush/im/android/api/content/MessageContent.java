// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息内容的基类。toJson 给出内容的 JSON：子类的字段，加上附加字段 extras。
 */
public abstract class MessageContent {

    /**
     * 附加字段（字符串键值），随内容一起转成 JSON
     */
    protected Map<String, String> extras = new HashMap<>();

    public abstract ContentType getContentType();

    public String toJson() {
        return new Gson().toJson(this);
    }
}

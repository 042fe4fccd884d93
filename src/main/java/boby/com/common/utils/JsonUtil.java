package boby.com.common.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Json 工具（Gson）
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    private JsonUtil() {
    }

    /**
     * 对象转 Json 字符串
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Json 字符串转对象，type 一般由 TypeToken 给出，例如 new TypeToken&lt;MessageData&lt;String&gt;&gt;(){}.getType()
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}

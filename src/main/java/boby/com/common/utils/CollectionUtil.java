/*
 * Copies an array into a new, resizable ArrayList; adding to or removing from the list does not
 * touch the array.
 */
package boby.com.common.utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 集合工具
 */
public class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * 数组转 ArrayList（可再增删的新列表）
     */
    public static <T> ArrayList<T> toArrayList(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}

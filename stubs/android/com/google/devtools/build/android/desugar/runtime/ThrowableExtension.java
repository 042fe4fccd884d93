// Stand-in for the desugar runtime's ThrowableExtension (com.google.devtools.build.android.desugar.runtime), written from this project's callers.
package com.google.devtools.build.android.desugar.runtime;

/**
 * 旧版本 Android 上 desugar 把 Throwable 的调用改写到这里；在本机直接交给 Throwable 自己。
 */
public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}

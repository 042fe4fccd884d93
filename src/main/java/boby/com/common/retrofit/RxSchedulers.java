/*
 * Supplies a reusable transformer that runs subscription work on RxJava's io scheduler and
 * delivers emissions on the Android main thread.
 */
package boby.com.common.retrofit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 线程切换
 */
public class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * 在 io 线程上请求，结果回到主线程，用法：observable.compose(RxSchedulers.&lt;T&gt;ioMain())
     */
    public static <T> ObservableTransformer<T, T> ioMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn sets where the upstream request runs wherever it is placed, while
                // observeOn switches only the operators and observer that come after it.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}

/*
 * Builds one Retrofit instance per object. The constructor first calls addInterceptor, which can
 * register an interceptor on the shared OkHttp builder. It then builds the client and Retrofit
 * with an RxJava2 call adapter and a Gson converter that reads and writes Timestamp as epoch
 * milliseconds. Subclasses supply the base URL and, in their override of addInterceptor, call
 * setInterceptor before super.addInterceptor so the interceptor is on the builder when
 * httpBuilder.build() runs. getRetrofit exposes the result for creating service interfaces.
 */
package boby.com.common.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端的基类：子类给出接口地址，可在 addInterceptor 里用 setInterceptor 加上自己的拦截器
 * （公共请求头等），然后由这里建好 OkHttp 客户端和 Retrofit（Gson 解析、RxJava2 返回 Observable）。
 */
public class BaseApiImpl {

    private final OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
    private final Retrofit retrofit;
    /**
     * Holds at most one interceptor; calling setInterceptor twice before addInterceptor keeps only
     * the second.
     */
    private Interceptor interceptor;

    /**
     * @param baseUrl 接口的根地址，须以 "/" 结尾
     */
    public BaseApiImpl(String baseUrl) {
        // 子类的 addInterceptor 在这里调用，此时子类自己的字段还没有初始化，只能调用 setInterceptor
        addInterceptor();
        // The client is built here, so interceptors added to httpBuilder after the constructor do
        // not reach this Retrofit.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 记下要加的拦截器，由 addInterceptor 加到客户端上
     */
    protected void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * 把 setInterceptor 给的拦截器加到客户端上。子类重写时先 setInterceptor，再调用 super.addInterceptor()。
     */
    protected void addInterceptor() {
        if (interceptor != null) {
            httpBuilder.addInterceptor(interceptor);
        }
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * 接口里的时间（Timestamp）是毫秒数，Gson 默认只认日期字符串，这里按毫秒读写
     */
    private static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Timestamp.class, new TypeAdapter<Timestamp>() {
                    @Override
                    public void write(JsonWriter out, Timestamp value) throws IOException {
                        if (value == null) {
                            out.nullValue();
                        } else {
                            // Written as a JSON number; for example, a Timestamp of 1578205800123
                            // ms is written as 1578205800123.
                            out.value(value.getTime());
                        }
                    }

                    @Override
                    public Timestamp read(JsonReader in) throws IOException {
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            return null;
                        }
                        // 数字或数字字符串都按毫秒数读
                        return new Timestamp(in.nextLong());
                    }
                })
                .create();
    }
}

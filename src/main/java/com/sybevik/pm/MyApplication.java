/*
 * Runs once per process and sets up shared state in order. It stores the instance for static
 * access, loads the saved account, starts the messaging and push SDKs and LitePal, and, only when
 * an account is logged in, starts DBFlow with a database named after that account. It then builds
 * the emoji name-to-drawable table. getInstance and showToast rely on the static instance, so they
 * work only after onCreate has run.
 */
package com.sybevik.pm;

import android.app.Application;
import android.widget.Toast;

import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.sybevik.pm.jpush.receiver.NotificationClickEventReceiver;

import org.litepal.LitePal;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

/**
 * 程序入口：读取账号，启动极光 IM 与推送、LitePal，已登录时打开该账号的 DBFlow 数据库
 */
public class MyApplication extends Application {

    /**
     * 表情面板每页的表情个数，第 NUM 个位置是删除键
     */
    public static final int NUM = 20;
    /**
     * 表情的总页数（与聊天界面的表情页数一致）
     */
    private static final int FACE_PAGES = 6;

    private static MyApplication instance;

    /**
     * 表情：key 为文字中的 "[名称]"，value 为图片资源 id，按顺序排列
     */
    private Map<String, Integer> mFaceMap = new LinkedHashMap<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before any initializer runs, so getInstance is non-null from this
        // point on.
        instance = this;
        //读取本地保存的账号信息
        Account.load(this);
        //极光IM
        JMessageClient.init(this);
        //通知栏点击事件
        new NotificationClickEventReceiver(getApplicationContext());
        //极光推送
        JPushInterface.init(this);
        //LitePal（提醒）
        LitePal.initialize(this);
        //已登录：打开该账号自己的数据库，名称与登录时相同（登录名 + 用户id）
        if (Account.isLogin()) {
            // Without a login, DBFlow is not initialized here. Example: login name admin and user
            // id 12 give the database name admin12.
            FlowManager.init(FlowConfig.builder(this)
                    .addDatabaseConfig(DatabaseConfig.builder(AppDatabase.class)
                            .databaseName(Account.loginName + Account.userId).build())
                    .build());
        }
        initFaceMap();
    }

    /**
     * 表情图片为 drawable 下的 f000、f001 …，按顺序加入，没有的图片不加
     */
    private void initFaceMap() {
        for (int i = 0; i < NUM * FACE_PAGES; i++) {
            // Each name is f plus a three-digit zero-padded index; for example, 7 gives f007 and
            // the key [f007]. With NUM 20 and 6 pages, the indexes run from 0 to 119.
            String name = String.format("f%03d", i);
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            if (id != 0) {
                mFaceMap.put("[" + name + "]", id);
            }
        }
    }

    public Map<String, Integer> getFaceMap() {
        return mFaceMap;
    }

    public static void showToast(String message) {
        Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
    }
}

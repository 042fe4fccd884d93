/*
 * Sends JPush alias set and delete requests from one shared instance. Each request gets a new
 * sequence number and a readable label stored in mActions. When the push receiver passes a result
 * back, the label is looked up by that sequence, removed and logged with success or the error
 * code. Tag, tag-check and mobile number results are only logged.
 */
package com.sybevik.pm.jpush.utils;

import android.content.Context;
import android.util.SparseArray;

import boby.com.common.utils.L;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.sybevik.pm.Account;

/**
 * 极光推送的别名操作：登录后以用户的 IM 用户名（ofUserName）作别名，退出时删除别名，
 * 推送服务就按别名把消息推给这个用户。操作结果由 MyReceiver 转到这里。
 */
public class TagAliasOperatorHelper {

    private static TagAliasOperatorHelper mInstance;

    /**
     * 操作序号 -> 操作说明，结果回来时按序号取出
     */
    private final SparseArray<String> mActions = new SparseArray<>();
    /**
     * Incremented before each request, so the first sequence sent is 1 and each later request gets
     * a new number.
     */
    private int mSequence = 0;

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    /**
     * 设置当前用户的别名
     */
    public static void setUserAlias(Context context) {
        getInstance().setAlias(context, Account.ofUserName);
    }

    /**
     * 删除别名（退出登录后不再收到这个用户的推送）
     */
    public static void deleteUserAlias(Context context) {
        getInstance().deleteAlias(context);
    }

    /**
     * Synchronized with onAliasOperatorResult, so the counter bump and its map entry are both in
     * place before a result for that number can be looked up.
     */
    private synchronized void setAlias(Context context, String alias) {
        mSequence++;
        mActions.put(mSequence, "设置别名[" + alias + "]");
        JPushInterface.setAlias(context, mSequence, alias);
    }

    private synchronized void deleteAlias(Context context) {
        mSequence++;
        mActions.put(mSequence, "删除别名");
        JPushInterface.deleteAlias(context, mSequence);
    }

    /**
     * 别名操作的结果
     */
    public synchronized void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        // A sequence with no stored label falls back to a generic label. Removing the entry keeps
        // the map from growing.
        String action = mActions.get(sequence, "别名操作");
        mActions.remove(sequence);
        if (jPushMessage.getErrorCode() == 0) {
            L.e(action + "成功");
        } else {
            L.e(action + "失败，错误码：" + jPushMessage.getErrorCode());
        }
    }

    /**
     * 标签操作的结果
     */
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        L.e("标签操作结果：" + jPushMessage.getErrorCode() + " " + jPushMessage.getTags());
    }

    /**
     * 查询标签绑定状态的结果
     */
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        L.e("标签查询结果：" + jPushMessage.getErrorCode() + " " + jPushMessage.getTags());
    }

    /**
     * 设置手机号的结果
     */
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        L.e("手机号设置结果：" + jPushMessage.getErrorCode());
    }
}

/*
 * Defines the home screen's shortcut tiles and maps each tile's string code to its behaviour.
 * getMenu builds the tile list. startActivity opens the screen for a tapped tile, rightClick runs
 * the tile's secondary action and getItemDrable picks its icon; all three switch on the same code
 * strings. A code that a switch does not list does nothing, or gives icon 0. getMenu builds a new
 * list on each call, so callers may change the returned list freely.
 */
package com.sybevik.pm.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sybevik.pm.R;
import com.sybevik.pm.activity.assertCheck.AssertCheckActivity;
import com.sybevik.pm.activity.assetRegist.AssetAddActivity;
import com.sybevik.pm.activity.call.CallActivity;
import com.sybevik.pm.activity.dispatchReport.DispatchActivity;
import com.sybevik.pm.activity.doorcard.OpenDoorRecordActivity;
import com.sybevik.pm.activity.expirationReminding.ExpirationRemindingActivity;
import com.sybevik.pm.activity.express.ExpressActivity;
import com.sybevik.pm.activity.managerChange.ManagerChangeActivity;
import com.sybevik.pm.activity.managerChange.ManagerChangeAddActivity;
import com.sybevik.pm.activity.materReading.MaterReadingActivity;
import com.sybevik.pm.activity.patrol.PatrolHistoryActivity;
import com.sybevik.pm.activity.report.ReportActivity;
import com.sybevik.pm.activity.scPass.ScPassActivity;
import com.sybevik.pm.activity.service.ServiceActivity;
import com.sybevik.pm.activity.service.ServiceAddActivity;
import com.sybevik.pm.model.model.Menu;
import com.google.zxing.activities.WeChatCaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：HotCellMannager
 * 类描述：首页热点区
 */
public class HotCellMannager {
    /**
     * Codes are strings rather than numbers. The list leaves out 1009, 10013, 10015 and 10016,
     * which the switches below still handle. Some entries pass a third int to the Menu
     * constructor, while the others use the two-argument form.
     */
    public static List<Menu> getMenu() {
        List<Menu> data = new ArrayList<>();
        data.add(new Menu("1001", "报事报修"));//报事报修
        data.add(new Menu("1002", "任务派单"));//任务派单
        data.add(new Menu("1003", "巡更",1));//巡更
        data.add(new Menu("1004", "资产盘点"));//资产盘点
        data.add(new Menu("1005", "到期提醒"));//到期提醒
        data.add(new Menu("1006", "人员变更",2));//人员变更
        data.add(new Menu("1007", "设备投放",2));//设备投放
        data.add(new Menu("1008", "访客管理",1));//访客管理
        data.add(new Menu("10010", "邮包代收",1));//邮包代收
        data.add(new Menu("10011", "物品放行",1));//物品放行
        data.add(new Menu("10012", "资源申请",2));//资源申请
        data.add(new Menu("10014", "门禁"));//门禁
        data.add(new Menu("10017", "抄表"));//抄表
        return data;
    }

    /**
     * A null context returns at once without doing anything. A null code would throw
     * NullPointerException from the String switch, so callers must pass a code. Each handled case
     * calls the target Activity's static show helper with the given context.
     */
    public static void startActivity(Context context, String code) {
        if (context == null) {
            return;
        }
        switch (code) {
            case "1001":
                ReportActivity.show(context);
                break;
            case "1002":
                DispatchActivity.show(context);
                break;
            case "1003":
                PatrolHistoryActivity.show(context);
                break;
            case "1004":
                //资产盘点
                AssertCheckActivity.show(context);
                break;
            case "1005":
                //到期提醒
                ExpirationRemindingActivity.show(context);
                break;
            case "1006":
                //人员变更
                ManagerChangeActivity.show(context);
                break;
            case "1007":
                //设备投放
                AssetAddActivity.show(context);
                break;
            case "1008":
                //访客管理
                CallActivity.show(context);
                break;
            case "10010":
                //邮件代收
                ExpressActivity.show(context);
                break;
            case "10011":
                //物品放行
                ScPassActivity.show(context);
                break;
            case "10012":
                //资源申请
                ServiceActivity.show(context);
                break;
            // Codes 10013, 10015 and 10016 are accepted here but open nothing.
            case "10013":
                //服务订单
                break;
            case "10014":
                //开门记录
                OpenDoorRecordActivity.show(context);
                break;
            case "10015":
                //巡更二维码
                break;
            case "10016":
                //资产二维码
                break;
            case "10017":
                //抄表
                MaterReadingActivity.show(context);
                break;
            default:
                break;
        }
    }

    /**
     * The scanning cases cast context to Activity and start WeChatCaptureActivity for a result, so
     * there the context must be an Activity or the cast throws ClassCastException. The show cases
     * work with any Context.
     */
    public static void rightClick(Context context, String code) {
        if (context == null) {
            return;
        }
        switch (code) {
            case "1001":
                break;
            case "1002":
                break;
            case "1003":
                // The request code tells the Activity's onActivityResult which tile started the
                // scan. 1003 uses 10003, 1004 uses 10004 and 1008 uses 10008, while 10010 and
                // 10011 reuse their own code value.
                Intent intent = new Intent(context, WeChatCaptureActivity.class);
                ((Activity) context).startActivityForResult(intent, 10003);
                break;
            case "1004":
                Intent intent1 = new Intent(context, WeChatCaptureActivity.class);
                ((Activity) context).startActivityForResult(intent1, 10004);
                break;
            case "1005":
                //到期提醒

                break;
            case "1006":
                //人员变更
                ManagerChangeAddActivity.show(context);
                break;
            // Code 1007 opens AssetAddActivity for both the main tap and this secondary action.
            case "1007":
                //设备投放
                AssetAddActivity.show(context);
                break;
            case "1008":
                //访客管理
                Intent intent2 = new Intent(context, WeChatCaptureActivity.class);
                ((Activity) context).startActivityForResult(intent2, 10008);
                break;
            case "10010":
                //邮包代收
                Intent intent3 = new Intent(context, WeChatCaptureActivity.class);
                ((Activity) context).startActivityForResult(intent3, 10010);
                break;
            case "10011":
                //物品放行
                Intent intent4 = new Intent(context, WeChatCaptureActivity.class);
                ((Activity) context).startActivityForResult(intent4, 10011);
                break;
            case "10012":
                //资源申请
                ServiceAddActivity.show(context);
                break;
            case "10013":
                //服务订单
                break;
            case "10014":
                //开门记录
                break;
            case "10015":
                //巡更二维码
                break;
            case "10016":
                //资产二维码
                break;
            case "10017":
                //抄表
                break;
            default:
                break;
        }
    }

    /**
     * Returns a mipmap resource id for the tile icon, or 0 when code matches no case. 0 is never a
     * valid Android resource id, so callers should check for it before loading the icon. As in the
     * other switches, a null code throws.
     */
    public static int getItemDrable(String code) {
        int itemDrable = 0;
        switch (code) {
            case "1001":
                itemDrable = R.mipmap.item_home_report;
                break;
            case "1002":
                itemDrable = R.mipmap.item_home_dispach_report;

                break;
            case "1003":
                itemDrable = R.mipmap.item_home_patrol;
                break;
            case "1004":
                itemDrable = R.mipmap.item_home_asset_check;
                break;
            case "1005":
                itemDrable = R.mipmap.item_home_material_check;
                break;
            case "1006":
                itemDrable = R.mipmap.item_home_decorate;
                break;
            case "1007":
                itemDrable = R.mipmap.item_home_house;
                break;
            case "1008":
                itemDrable = R.mipmap.item_home_visitor_manager;
                break;
            // 1009 has an icon here but no menu entry and no click handling in this class.
            case "1009":
                itemDrable = R.mipmap.item_home_questionnaire_survey;
                break;
            case "10010":
                itemDrable = R.mipmap.item_home_anget_package;
                break;
            case "10011":
                itemDrable = R.mipmap.item_home_releas_goods;
                break;
            case "10012":
                itemDrable = R.mipmap.item_home_service_request;
                break;
            case "10013":
                // 10013, 10015 and 10016 all share this same icon.
                itemDrable = R.mipmap.item_home_reports_statistics;
                break;
            case "10014":
                itemDrable = R.mipmap.item_home_access;
                break;
            case "10015":
                itemDrable = R.mipmap.item_home_reports_statistics;
                break;
            case "10016":
                itemDrable = R.mipmap.item_home_reports_statistics;
                break;
            case "10017":
                itemDrable = R.mipmap.item_home_water;
                break;
        }
        return itemDrable;
    }
}

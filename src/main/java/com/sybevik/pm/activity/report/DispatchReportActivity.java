/*
 * Assigns a report to one primary person and any number of assistants, then submits the assignment
 * and returns RESULT_OK to the caller. Callers start it through showForResult, which puts the
 * report id in the "reportId" extra. initData builds two picker dialogs, and their callbacks fill
 * userPri and userList and show the chosen names. commit reads that state, joins the ids and calls
 * Api.mobileSetManagerRepair. On success it finishes with a result; on failure it shows an error
 * dialog. There is no presenter.
 */
package com.sybevik.pm.activity.report;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.L;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.ChoeseUserDialog;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.User;
import com.sybevik.pm.net.Api;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DispatchReportActivity extends ToolbarActivity {

    @BindView(R.id.user_pri)
    TextView user_pri;
    @BindView(R.id.user_scond)
    TextView user_scond;
    /**
     * The first dialog picks one user (the primary). The second picks a list (the assistants).
     */
    private ChoeseUserDialog choeseUserDialog1;
    private ChoeseUserDialog choeseUserDialog2;
    /**
     * Stays null until the primary dialog returns a user. While it is null, commit refuses to
     * submit.
     */
    private User userPri;
    /**
     * Each selection from the second dialog replaces this list. If it is empty, only the primary
     * id is sent.
     */
    private List<User> userList;

    /**
     * code comes back in the caller's onActivityResult. id is stored under "reportId", and commit
     * reads it from there.
     */
    public static void showForResult(Activity activity, int code, int id) {
        Intent intent = new Intent(activity, DispatchReportActivity.class);
        intent.putExtra("reportId", id);
        activity.startActivityForResult(intent, code);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_dispatch_report;
    }

    @Override
    protected void initData() {
        super.initData();
        userList = new ArrayList<>();
        // Single-choice dialog whose callback records the chosen user as primary and shows that
        // user's real name.
        choeseUserDialog1 = new ChoeseUserDialog(this, "选择主要负责人", new ChoeseUserDialog.CallBack() {
            @Override
            public void choeseScAsset(User user) {
                userPri = user;
                user_pri.setText(user.getRealName());
            }
        });

        // This dialog gets no single-user callback. Instead it uses setType(1) together with a
        // list callback, so its result arrives as a list of users.
        choeseUserDialog2 = new ChoeseUserDialog(this, "选择辅助负责人", null);
        choeseUserDialog2.setType(1);
        choeseUserDialog2.setCallBackList(new ChoeseUserDialog.CallBackList() {
            @Override
            public void choeseScAsset(List<User> list) {
                // Clearing first makes a new pick replace the previous selection instead of adding
                // to it.
                userList.clear();
                userList.addAll(list);
                String realnames = "";
                for (User user : list) {
                    // Every name is followed by "、". For example, A and B give "A、B、", and the
                    // step below cuts that to "A、B".
                    realnames = realnames + user.getRealName() + "、";
                }
                // drop the trailing separator
                if (!TextUtils.isEmpty(realnames)) {
                    // The emptiness check protects substring: for an empty list, length - 1 would
                    // be -1 and throw, so realnames stays "" and the text is cleared.
                    realnames = realnames.substring(0, realnames.length() - 1);
                }
                user_scond.setText(realnames);
            }
        });
    }


    @OnClick(R.id.la_user_pri)
    void la_user_pri() {
        choeseUserDialog1.show();
    }

    @OnClick(R.id.la_user_scond)
    void la_user_scond() {
        choeseUserDialog2.show();
    }

    @OnClick(R.id.commit)
    void commit() {
        if (userPri == null) {
            showTipDialog("请先选择执行人");
            return;
        }

        // The primary id comes first, then each assistant id after a comma. Primary 7 with
        // assistants 3 and 9 gives "7,3,9". Ids are not de-duplicated.
        String ids = userPri.getId() + "";
        for (User user : userList) {
            ids += "," + user.getId();
        }
        L.e("ids=" + ids);

        // If the extra is missing, the report id defaults to 0.
        Api.mobileSetManagerRepair(getIntent().getIntExtra("reportId", 0), ids)
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // Only code 0 counts as success. Any other code is shown together with the
                        // server's message.
                        if (result.getCode() == 0) {
                            showSuccess(new Action() {
                                @Override
                                public void call() {
                                    // -1 is Activity.RESULT_OK, which tells the caller the
                                    // dispatch went through.
                                    setResult(-1);
                                    finish();
                                }
                            }, "派单成功");
                        } else {
                            showErrorDialog(result.getCode(), result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request or stream error is shown with code 0 and a fixed
                        // message, and the screen stays open.
                        showErrorDialog(0, "派单失败");
                    }
                });
    }
}

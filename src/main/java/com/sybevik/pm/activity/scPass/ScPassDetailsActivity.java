/*
 * Shows one pass record handed over in an Intent, with its photos, status, review or release
 * details and item list, and lets the user agree to or refuse release. show() puts the record in
 * the extras, and initWidget reads it back and attaches the photo adapter to the pics list.
 * initData fills the views, picks the status text and visible rows from getStatus and
 * getAuditStatus, then requests the item list that setTable draws. A successful agree, refuse or
 * audit request calls getPassDetails, which replaces scPass and runs initData again, so the screen
 * always shows the server's latest record.
 */
package com.sybevik.pm.activity.scPass;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.retrofit.ExceptionHelper;
import boby.com.common.utils.DateUtil;
import boby.com.common.utils.StringUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.ConfirmDialog;
import com.sybevik.pm.dialog.MyDialog;
import com.sybevik.pm.helper.PhotoAdapter;
import com.sybevik.pm.helper.PhotoHelper;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ScPass;
import com.sybevik.pm.model.bean.ScPassItem;
import com.sybevik.pm.net.Api;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScPassDetailsActivity extends ToolbarActivity {

    @BindView(R.id.re_photo)
    RecyclerView re_photo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_carNum)
    TextView tv_carNum;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_addTime)
    TextView tv_addTime;
    @BindView(R.id.tv_itemListTitle)
    TextView tv_itemListTitle;
    @BindView(R.id.l_itemlist)
    LinearLayout l_itemlist;
    /**
     * Shown only for status 0 with audit status 1; the other handled cases in initData hide it.
     */
    @BindView(R.id.la_opretion)
    View la_opretion;
    @BindView(R.id.tb_review)
    Button tb_review;

    //审核信息
    @BindView(R.id.ll_review_name)
    View ll_review_name;
    @BindView(R.id.ll_review_note)
    View ll_review_note;
    @BindView(R.id.ll_review_time)
    View ll_review_time;
    @BindView(R.id.tv_review_name)
    TextView tv_review_name;
    @BindView(R.id.tv_review_note)
    TextView tv_review_note;
    @BindView(R.id.tv_review_time)
    TextView tv_review_time;
    //放行信息
    @BindView(R.id.ll_release_name)
    View ll_release_name;
    @BindView(R.id.ll_release_note)
    View ll_release_note;
    @BindView(R.id.ll_release_time)
    View ll_release_time;
    @BindView(R.id.tv_release_name)
    TextView tv_release_name;
    @BindView(R.id.tv_release_note)
    TextView tv_release_note;
    @BindView(R.id.tv_release_time)
    TextView tv_release_time;

    /**
     * Built over pics in initWidget. initData edits pics in place and then notifies this adapter,
     * so pics must stay the same list object.
     */
    private PhotoAdapter photoAdapter;

    /**
     * The "scPass" key must match the one read in initWidget.
     */
    public static void show(Context context, ScPass scPass) {
        Intent intent = new Intent(context, ScPassDetailsActivity.class);
        intent.putExtra("scPass", scPass);
        context.startActivity(intent);
    }

    /**
     * Holds the record on screen. getPassDetails replaces it after a successful action, and every
     * request takes its id from here.
     */
    private ScPass scPass;
    /**
     * Holds full photo URLs, each built in initData from a fixed base path and one piece of the
     * record's picture field.
     */
    private List<String> pics = new ArrayList<>();

    @Override
    protected void initWidget() {
        super.initWidget();
        tb_review.setVisibility(View.GONE);
        // initData dereferences scPass without a null check, so the activity must be started
        // through show() or given the same extra.
        scPass = getIntent().getParcelableExtra("scPass");
        photoAdapter = PhotoHelper.setPhotoAdapter(this, re_photo, pics, "visit");
    }

    @OnClick(R.id.tb_review)
    void onReView() {
        // Asks for confirmation first, and the audit request is sent only from onCommit.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.OnCommitListenner() {
            @Override
            public void onCommit(MyDialog myDialog) {
                showLoadingDialog("");
                addDisposable(
                        Api.scPassAudit(scPass.getId(), null, null, 1)
                                .subscribe(new Consumer<Result>() {
                                    @Override
                                    public void accept(Result result) throws Exception {
                                        // On success the confirmation dialog closes and the record
                                        // is fetched again. On a failed result the dialog stays
                                        // open and an error is shown.
                                        if (result.isSuccssed()) {
                                            dismissLoadingDialog();
                                            myDialog.dismiss();
                                            getPassDetails();
                                        } else {
                                            showErrorDialog(result.getCode(), result.getMessage());
                                        }
                                    }
                                }, error -> {
                                    showErrorDialog(1, ExceptionHelper.handleException(error));
                                })
                );
            }
        });
        confirmDialog.show();
    }

    @OnClick(R.id.tv_agree)
    void onAgree() {
        // Status 2 takes the else branch of showReleaseDialog and gets the agree title with an
        // optional note.
        showReleaseDialog(2);
    }

    @OnClick(R.id.tv_refuse)
    void onRefuse() {
        // Status 1 is the refusal case, and showReleaseDialog requires a reason for it.
        showReleaseDialog(1);
    }

    /**
     * Inflates the release dialog, sets its title and hint from status, and shows it. It then
     * hooks the commit button, which checks the note and sends scPassCheck with the record id, the
     * note and the status.
     */
    void showReleaseDialog(int status) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_scpass_release, null, false);
        TextView titleView = view.findViewById(R.id.tv_title);
        EditText et_note = view.findViewById(R.id.et_note);
        if (1 == status) {
            titleView.setText("拒绝放行");
            et_note.setHint("请输入拒绝理由...");
        } else {
            titleView.setText("同意放行");
            et_note.setHint("备注...");
        }
        // The return value of show() is kept so the commit callback can dismiss this dialog after
        // a successful request.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();

        // The listener is set on the inflated button itself rather than through the builder's
        // buttons, so a failed check keeps the dialog open. For example, refusing with an empty
        // note only shows a tip.
        view.findViewById(R.id.bt_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String note = et_note.getText().toString();
                // Only refusal needs text; for agree (status 2) an empty note is sent as is.
                if (1 == status && TextUtils.isEmpty(note)) {
                    showTipDialog("请填写拒绝放行理由");
                    return;
                }

                addDisposable(
                        Api.scPassCheck(scPass.getId(), null, note, status)
                                .subscribe(new Consumer<Result>() {
                                    @Override
                                    public void accept(Result result) throws Exception {
                                        if (result.isSuccssed()) {
                                            dismissLoadingDialog();
                                            alertDialog.dismiss();
                                            getPassDetails();
                                        } else {
                                            showErrorDialog(result.getCode(), result.getMessage());
                                        }
                                    }
                                }, error -> {
                                    showErrorDialog(1, ExceptionHelper.handleException(error));
                                })
                );
            }
        });
    }

    @Override
    protected void initData() {
        // Runs on first load and again after each successful getPassDetails, so every view it
        // touches is overwritten each time.
        tv_name.setText(scPass.getMemberName());
        tv_carNum.setText(scPass.getPlateNumber());
        tv_note.setText(scPass.getNote());
        tv_addTime.setText(DateUtil.date2Str(new Date(scPass.getAddDateTime()), "yyyy-MM-dd HH:mm:ss"));
        // If the split returns null, pics keeps its earlier contents and the adapter is not
        // notified.
        List<String> list = StringUtil.splitStringSharp(scPass.getPicture());
        if (list != null) {
            // Clearing first stops a refetch from adding the same photos a second time. For
            // example, two pieces give exactly two entries, each the base path followed by one
            // piece.
            pics.clear();
            for (String s : list) {
                pics.add("http://203.0.113.10:8186/fsp//" + s);
            }
            photoAdapter.notifyDataSetChanged();
        }

        // Stays empty for any status and audit pair not handled below, such as status 0 with audit
        // status 2 or 3, so tv_status is then blanked.
        String status = "";

        // For status 0 with audit 0, the actions are hidden and the text says awaiting audit. For
        // status 0 with audit 1, the actions are shown along with the reviewer name and time rows,
        // and the release rows are hidden. For status 1 or 2, the actions are hidden and the block
        // below takes over.
        switch (scPass.getStatus()) {
            case 0:
                switch (scPass.getAuditStatus()) {
                    case 0:
                        la_opretion.setVisibility(View.GONE);
                        status = "待审核";
                        break;
                    case 1:
                        la_opretion.setVisibility(View.VISIBLE);
                        status = "待处理";
                        ll_review_name.setVisibility(View.VISIBLE);
                        ll_review_note.setVisibility(View.GONE);
                        ll_review_time.setVisibility(View.VISIBLE);
                        ll_release_name.setVisibility(View.GONE);
                        ll_release_note.setVisibility(View.GONE);
                        ll_release_time.setVisibility(View.GONE);

                        tv_review_name.setText(scPass.getAuditUserName());
                        tv_review_time.setText(DateUtil.date2Str(new Date(scPass.getAuditTime()), "yyyy-MM-dd HH:mm:ss"));
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                }
                break;
            case 1:
                la_opretion.setVisibility(View.GONE);
                status = "未放行";
                break;
            case 2:
                la_opretion.setVisibility(View.GONE);
                status = "已放行";
                break;
        }

        // For released or not-released records, the review rows give way to the release rows. The
        // release note row appears only when getCheckNote is non-empty.
        if(scPass.getStatus() == 1 || scPass.getStatus() == 2){
            ll_review_name.setVisibility(View.GONE);
            ll_review_note.setVisibility(View.GONE);
            ll_review_time.setVisibility(View.GONE);
            ll_release_name.setVisibility(View.VISIBLE);
            ll_release_note.setVisibility(!TextUtils.isEmpty(scPass.getCheckNote()) ? View.VISIBLE : View.GONE);
            ll_release_time.setVisibility(View.VISIBLE);

            tv_release_name.setText(scPass.getCheckManagerName());
            tv_release_note.setText(scPass.getCheckNote());
            tv_release_time.setText(DateUtil.date2Str(new Date(scPass.getCheckTime()), "yyyy-MM-dd HH:mm:ss"));
        }

        tv_status.setText(status);

        // Runs on every initData, so a refetch reloads the item list too.
        getPassItem(scPass.getId());
    }

    /**
     * A null or empty list hides the whole section. Otherwise the section is rebuilt as a header,
     * a separator, then one row and one separator per item. For example, 3 items give 2 + 3×2 = 8
     * children.
     */
    void setTable(List<ScPassItem> scPassItems) {
        if (scPassItems == null || scPassItems.size() == 0) {
            l_itemlist.setVisibility(View.GONE);
            tv_itemListTitle.setVisibility(View.GONE);

            return;
        }
        l_itemlist.setVisibility(View.VISIBLE);
        tv_itemListTitle.setVisibility(View.VISIBLE);

        // setTable runs again after each refetch, so old rows are removed first to avoid stacking.
        l_itemlist.removeAllViews();

        LinearLayout linearLayout;
        linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.scpass_itemliset_titile, null, false);
        View line = LayoutInflater.from(this).inflate(R.layout.table_line, null);
        l_itemlist.addView(linearLayout);
        l_itemlist.addView(line);

        for (ScPassItem item : scPassItems) {
            linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_scpass_itemlist, null, false);
            line = LayoutInflater.from(this).inflate(R.layout.table_line, null);

            // These locals shadow the bound fields of the same name and are looked up inside the
            // row view only.
            TextView tv_name = linearLayout.findViewById(R.id.tv_name);
            TextView tv_num = linearLayout.findViewById(R.id.tv_num);

            tv_name.setText(item.getName());
            tv_num.setText(item.getQuantity());

            l_itemlist.addView(linearLayout);
            l_itemlist.addView(line);
        }

    }


    /**
     * Shows the loading dialog, and a successful result dismisses it and draws the table. A failed
     * result shows its code and message, and a thrown error is printed and shown with code 1.
     */
    void getPassItem(int scPassId) {
        showLoadingDialog("");
        addDisposable(
                Api.getScPassItemById(scPassId)
                        .subscribe(new Consumer<Result<List<ScPassItem>>>() {
                            @Override
                            public void accept(Result<List<ScPassItem>> result) throws Exception {
                                if (result.isSuccssed()) {
                                    dismissLoadingDialog();
                                    setTable(result.getData());
                                } else {
                                    showErrorDialog(result.getCode(), result.getMessage());
                                }
                            }
                        }, error -> {
                            ThrowableExtension.printStackTrace(error);
                            showErrorDialog(1, ExceptionHelper.handleException(error));
                        })
        );
    }

    /**
     * Does not dismiss the loading dialog itself. On success it calls initData, which calls
     * getPassItem, and that request's success closes the dialog.
     */
    void getPassDetails() {
        showLoadingDialog("");
        addDisposable(
                Api.getScpassById(scPass.getId())
                        .subscribe(new Consumer<Result<ScPass>>() {
                            @Override
                            public void accept(Result<ScPass> result) throws Exception {
                                if (result.isSuccssed()) {
                                    scPass = result.getData();
                                    initData();
                                } else {
                                    showErrorDialog(result.getCode(), result.getMessage());
                                }
                            }
                        }, error -> {
                            ThrowableExtension.printStackTrace(error);
                            showErrorDialog(1, ExceptionHelper.handleException(error));
                        })
        );
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sc_pass_details;
    }

    @Override
    public BasePresenter initPresenter() {
        // Has no presenter, so this activity calls Api directly and registers each subscription
        // through addDisposable.
        return null;
    }
}

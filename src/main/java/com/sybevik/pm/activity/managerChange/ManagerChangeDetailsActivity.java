/*
 * Shows one personnel-change record passed in through the launching Intent and lets the user
 * approve it when the record is not yet audited and Account.type is 3 or more. show() packs the
 * ManageChange parcelable under the "manageChange" key. initWidget() reads it back and fills the
 * text views, the read-only radio pairs and the photo list. commit() posts the approval and
 * switches the screen into its approved state. The manageChange field is set in initWidget() and
 * read later by commit(), so initWidget must have run before a tap on the button can be handled.
 */
package com.sybevik.pm.activity.managerChange;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.CollectionUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.helper.PhotoHelper;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ManageChange;
import com.sybevik.pm.net.Api;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ManagerChangeDetailsActivity extends ToolbarActivity {


    @BindView(R.id.tx_department)
    TextView tx_department;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tx_managerName)
    TextView tx_managerName;

    @BindView(R.id.tx_managerRole)
    TextView tx_managerRole;


    @BindView(R.id.tx_newManagerName)
    TextView tx_newManagerName;

    @BindView(R.id.tx_newManagerRole)
    TextView tx_newManagerRole;

    @BindView(R.id.member_true)
    RadioButton member_true;

    @BindView(R.id.member_false)
    RadioButton member_false;

    @BindView(R.id.task_false)
    RadioButton task_false;

    @BindView(R.id.task_true)
    RadioButton task_true;

    @BindView(R.id.tx_note)
    TextView tx_note;

    @BindView(R.id.re_photo)
    RecyclerView re_photo;

    @BindView(R.id.ig_isCheck)
    ImageView ig_isCheck;

    @BindView(R.id.commit)
    Button commit;

    /**
     * Record read from the Intent in initWidget(); commit() sends its id.
     */
    private ManageChange manageChange;

    @Override
    public BasePresenter initPresenter() {
        // Returns no presenter; the only network call is made directly through Api in commit().
        return null;
    }

    /**
     * The extra key "manageChange" must match the key read back in initWidget().
     */
    public static void show(Context context,ManageChange manageChange){
        Intent intent=new Intent(context,ManagerChangeDetailsActivity.class);
        intent.putExtra("manageChange",manageChange);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // getParcelableExtra returns null when the extra is absent, and the next line would then
        // throw, so this screen must be opened through show().
        manageChange=getIntent().getParcelableExtra("manageChange");
        tx_department.setText(manageChange.getManagerDepartmentName());
        // Approval mode needs both conditions. Otherwise the screen is read-only, and the check
        // image shows only for audited records; for example, an unaudited record seen with type 2
        // gets the plain title, no button and no check image.
        if(!manageChange.isAudit()&&Account.type>=3){
            title.setText("审批人员变更");
            commit.setVisibility(View.VISIBLE);
            ig_isCheck.setVisibility(View.GONE);
        }else {
            title.setText("人员变更");
            commit.setVisibility(View.GONE);
            if(manageChange.isAudit()){
                ig_isCheck.setVisibility(View.VISIBLE);
            }else {
                ig_isCheck.setVisibility(View.GONE);
            }
        }
        tx_managerName.setText(manageChange.getManagerName());
        tx_managerRole.setText(manageChange.getManagerRole());
        tx_newManagerName.setText(manageChange.getNewManagerName());
        tx_newManagerRole.setText(manageChange.getNewManagerRole());
        // The radios only display stored flags, so taps are disabled. Both buttons of each pair
        // are set explicitly, so the shown state never depends on what was checked before.
        member_true.setClickable(false);
        member_false.setClickable(false);
        task_false.setClickable(false);
        task_true.setClickable(false);
        if(manageChange.isTransferMember()){

            member_true.setChecked(true);
            member_false.setChecked(false);
        }else {
            member_true.setChecked(false);
            member_false.setChecked(true);
        }


        if(manageChange.isTransferTask()){
            task_true.setChecked(true);
            task_false.setChecked(false);
        }else {
            task_false.setChecked(true);
            task_true.setChecked(false);
        }
        tx_note.setText(manageChange.getNote());
        // Picture holds '#'-separated entries, so "a.jpg#b.jpg" yields two photos. A null or empty
        // value leaves the list empty, and the adapter still receives a non-null list.
        List<String> photos = new ArrayList<>();
        if (!TextUtils.isEmpty(manageChange.getPicture())) {
            photos.addAll(CollectionUtil.toArrayList(manageChange.getPicture().split("#")));
        }
        PhotoHelper.setPhotoAdapter(this, re_photo, photos, "visit");


    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_manager_change_details;
    }



    @OnClick(R.id.commit)
    void commit(){
        // The loading dialog is shown before the request so the user sees progress while it runs.
        showLoadingDialog("");
        // Sends the "Audit" action for this record's id; a result code of 0 counts as success.
        Api.managerChangeDel("Audit",manageChange.getId(),null).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                // Puts the screen into the same state initWidget() uses for an audited record:
                // plain title, button hidden and check image visible, so no second approval can be
                // sent from here.
                if(result.getCode()==0){
                    showSuccess("审批成功");
                    title.setText("人员变更");
                    commit.setVisibility(View.GONE);
                    ig_isCheck.setVisibility(View.VISIBLE);
                }else {
                    showErrorDialog(result.getCode(),result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any thrown error, such as a network failure, is reported with code 0 and a fixed
                // message.
                showErrorDialog(0,"提交数据失败");
            }
        });
    }

}

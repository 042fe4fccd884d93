/*
 * Shows a two-pane dialog for picking users. The left list holds departments loaded from
 * Api.departmentList, and picking one loads that department's users through
 * Api.getManagerByDepartId into the right list. In single mode (type 0), tapping a user reports it
 * through CallBack and closes the dialog. In multi mode (type 1), taps toggle users in
 * choeseUserList, which the confirm button hands to CallBackList. Both inner adapters read the
 * dialog's selection state when binding rows, so each change to that state is followed by a notify
 * call. Departments are fetched on the first show(), and a request counter drops stale user
 * responses.
 */
package com.sybevik.pm.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import boby.com.common.dialog.BaseDialog;
import boby.com.common.utils.AnimatorUtil;
import boby.com.common.utils.ScreenSizeUtils;

import com.sybevik.pm.R;
import com.sybevik.pm.model.bean.DepartMent;
import com.sybevik.pm.model.bean.User;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择用户的dialog
 */
public class ChoeseUserDialog {
    /**
     * Wraps the inflated layout, sized in init to 90% of screen width and 70% of screen height.
     */
    private BaseDialog baseDialog;
    /**
     * Used only in single mode; callBackList is used only by the confirm button and stays null
     * unless setCallBackList is called.
     */
    private CallBack callBack;
    private CallBackList callBackList;

    private int pageSize = 30;

    /**
     * When this is 1, getRightData empties userList before loading and rebinds the adapter on
     * success.
     */
    private int rightPageIndex = 1;

    /**
     * Each user request takes the next value, and its callbacks compare against the current one. A
     * reply for a department the user has since left is dropped instead of being mixed into the
     * list.
     */
    private int rightRequestId = 0;

    /**
     * Shared with LeftAdapter; departLoading stops show() from starting a second department
     * request while one is in flight.
     */
    private List<DepartMent> departMentList;
    private boolean departLoading;

    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    /**
     * Department whose users are listed; it stays null until the first successful load picks entry
     * 0.
     */
    private DepartMent selectDepartMent;

    /**
     * 单选用户
     */
    private User selectUser;
    /**
     * 多选用户
     */
    private List<User> choeseUserList;
    /**
     * Backing list shared with RightAdapter; it is cleared and refilled in place, never replaced.
     */
    private List<User> userList;
    /**
     * 0 单项选择 1 多项选择
     */
    private int type = 0;
    /**
     * Visible only in multi-select mode; setType switches it.
     */
    private View tx_confirm;
    protected Context context;
    protected RecyclerView recycle1;
    protected RecyclerView recycle2;

    /**
     * Starts in single-select mode. The views and adapters exist once this returns, so setType and
     * setCallBackList can be called before show().
     */
    public ChoeseUserDialog(Context context, String title, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        type = 0;
        init(title);
    }

    private void init(String title) {

        choeseUserList = new ArrayList<>();

        // For example, a 1080 x 1920 screen gives a dialog 972 wide and 1344 high.
        int height = (int) (ScreenSizeUtils.getInstance(context).getScreenHeight() * 0.7);
        int width = (int) (ScreenSizeUtils.getInstance(context).getScreenWidth() * 0.9);
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_asset_add, null);
        TextView tx_title = view.findViewById(R.id.tx_title);
        tx_title.setText(title);
        recycle1 = view.findViewById(R.id.recycle1);
        recycle2 = view.findViewById(R.id.recycle2);
        tx_confirm = view.findViewById(R.id.tx_confirm);
        tx_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current multi-selection, possibly empty, is passed on before closing; with
                // no CallBackList set, the button only closes the dialog.
                if (callBackList != null) {
                    callBackList.choeseScAsset(choeseUserList);
                }
                dissmiss();
            }
        });

        // Must run before show(), which reads departMentList, created here.
        initRecycler();

        baseDialog = new BaseDialog(context, view, width, height);
        baseDialog.setCanceledOnTouchOutside(true);
        baseDialog.setCancelable(true);
    }

    public void show() {
        baseDialog.show();
        // Reopening after a successful load reuses the list. After a failed load the list is still
        // empty and departLoading is false, so the next show() retries.
        if (departMentList.size() <= 0 && !departLoading) {
            getLeftData();
        }
    }

    /**
     * On code 0, the result goes through DepartMent.setListExpanValue, is appended, and the first
     * department is selected with its users loaded. A nonzero code shows the empty view and passes
     * the code and message to LoginOutDialog.showLoginOut. A thrown error shows the error view.
     */
    @SuppressLint("CheckResult")
    private void getLeftData() {
        departLoading = true;
        Api.departmentList()
                .subscribe(
                        result -> {
                            departLoading = false;
                            if (result.getCode() == 0) {
                                List<DepartMent> bean = result.getData();
                                if (bean != null) {
                                    List<DepartMent> list = DepartMent.setListExpanValue(bean);
                                    departMentList.addAll(list);
                                    if (departMentList.size() > 0) {
                                        // Page 1 makes getRightData clear the previous users
                                        // first.
                                        rightPageIndex = 1;
                                        selectDepartMent = departMentList.get(0);
                                        getRightData(selectDepartMent.getId());
                                    }
                                }
                                // Runs even when the data is null, so the adapter redraws whatever
                                // the list holds.
                                leftAdapter.notifyDataSetChanged();
                                // With a single entry in the list, it is expanded right away.
                                if (departMentList.size() == 1) {
                                    leftAdapter.expand(0);
                                }
                            } else {
                                leftAdapter.setEmptyView(R.layout.view_empty);
                                LoginOutDialog.showLoginOut(context, result.getCode(), result.getMessage());
                            }
                        },
                        throwable -> {
                            departLoading = false;
                            throwable.printStackTrace();
                            leftAdapter.setEmptyView(R.layout.view_error);
                        }
                );
    }

    /**
     * On page 1 the list is emptied and a loading view is shown before the request. Both callbacks
     * return early when requestId no longer matches rightRequestId.
     */
    @SuppressLint("CheckResult")
    private void getRightData(Integer departId) {
        if (rightPageIndex == 1) {
            userList.clear();
            rightAdapter.notifyDataSetChanged();
            rightAdapter.setEmptyView(R.layout.view_loading);
        }
        // For example, tapping department A and then B issues ids 1 and 2; if A's reply arrives
        // last, 1 != 2 and it is ignored.
        final int requestId = ++rightRequestId;
        Api.getManagerByDepartId(departId)
                .subscribe(
                        result -> {
                            if (requestId != rightRequestId) {
                                return;
                            }
                            if (result.getCode() == 0) {
                                List<User> bean = result.getData();
                                if (bean != null) {
                                    userList.addAll(bean);
                                }
                                // Only page 1 rebinds the adapter; later pages rely on addAll into
                                // the same list instance.
                                if (rightPageIndex == 1) {
                                    rightAdapter.setNewData(userList);
                                }
                                // The department's users come in one response, so loading is
                                // marked complete and then ended, which stops further load-more
                                // calls.
                                rightAdapter.loadMoreComplete();
                                rightAdapter.loadMoreEnd();
                                if (userList.size() == 0) {
                                    rightAdapter.setEmptyView(R.layout.view_empty);
                                }

                            } else {
                                // A nonzero code marks the load as failed and shows the empty view
                                // only if nothing is listed.
                                rightAdapter.loadMoreFail();
                                if (userList.size() == 0) {
                                    rightAdapter.setEmptyView(R.layout.view_empty);
                                }
                                LoginOutDialog.showLoginOut(context, result.getCode(), result.getMessage());
                            }
                        },
                        throwable -> {
                            // Printed before the stale check, so errors from superseded requests
                            // are still logged.
                            throwable.printStackTrace();
                            if (requestId != rightRequestId) {
                                return;
                            }
                            rightAdapter.loadMoreFail();
                            if (userList.size() == 0) {
                                rightAdapter.setEmptyView(R.layout.view_error);
                            }
                        }
                );
    }

    public void dissmiss() {
        baseDialog.dismiss();
    }

    public boolean isShowing() {
        return baseDialog.isShowing();
    }

    /**
     * Fires on every dismissal: confirm, a user tap in single mode, touch outside, or back.
     */
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        baseDialog.setOnDismissListener(listener);
    }


    /**
     * Creates both backing lists and binds an adapter over each to its RecyclerView. Later code
     * mutates these same list objects, so the adapters see the changes.
     */
    private void initRecycler() {
        //左侧
        departMentList = new ArrayList<>();
        leftAdapter = new LeftAdapter(departMentList);
        leftAdapter.bindToRecyclerView(recycle1);
        recycle1.setLayoutManager(new LinearLayoutManager(context));
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DepartMent departMent = departMentList.get(position);
                // Departments with children toggle open or closed and animate their ic_left view
                // over 300 ms.
                if (departMent.hasSubItem()) {
                    if (departMent.isExpanded()) {
                        AnimatorUtil.setViewDismissAnimator(adapter.getViewByPosition(position, R.id.ic_left), 300, 90);
                        adapter.collapse(position);
                    } else {
                        AnimatorUtil.setViewShowAnimator(adapter.getViewByPosition(position, R.id.ic_left), 300, 90);
                        adapter.expand(position);
                    }
                }
                // Tapping the department that is already selected only toggles it. Any other
                // department becomes selected, the left list is redrawn for the highlight, and its
                // users load from page 1.
                if (selectDepartMent != null && departMent == selectDepartMent) {

                } else {
                    selectDepartMent = departMent;
                    adapter.notifyDataSetChanged();
                    rightPageIndex = 1;
                    getRightData(selectDepartMent.getId());
                }
            }
        });


        //右侧
        userList = new ArrayList<>();
        rightAdapter = new RightAdapter(userList);
        rightAdapter.bindToRecyclerView(recycle2);
        recycle2.setLayoutManager(new LinearLayoutManager(context));
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                User user = userList.get(position);
                // Single mode: record the user, redraw its mark, report it and close.
                if (type == 0) {
                    selectUser = user;
                    adapter.notifyDataSetChanged();
                    if (callBack != null) {
                        callBack.choeseScAsset(selectUser);
                    }
                    dissmiss();
                } else if (type == 1) {
                    // Multi mode toggles by id. A matching entry is removed and the method
                    // returns; otherwise the user is appended. The tapped row is redrawn either
                    // way so its check box follows.
                    for (int i = 0; i < choeseUserList.size(); i++) {
                        User tmp = choeseUserList.get(i);
                        if (user.getId() == tmp.getId()) {
                            choeseUserList.remove(i);
                            adapter.notifyItemChanged(position);
                            return;
                        }
                    }
                    choeseUserList.add(user);
                    adapter.notifyItemChanged(position);
                }
            }
        });
        // Load more reloads the selected department without changing rightPageIndex.
        rightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getRightData(selectDepartMent.getId());
            }
        }, recycle2);

    }

    /**
     * 单项选择
     */
    public interface CallBack {
        void choeseScAsset(User user);
    }

    /**
     * 多选用户
     */
    public interface CallBackList {
        void choeseScAsset(List<User> users);
    }

    public void setCallBackList(CallBackList callBackList) {
        this.callBackList = callBackList;
    }

    /**
     * 0 单项选择 1 多项选择
     */
    public void setType(int type) {
        this.type = type;
        // Any value other than 1 hides the confirm button. Values other than 0 and 1 also leave
        // user taps and user rows without selection handling.
        if (type == 1) {
            tx_confirm.setVisibility(View.VISIBLE);
        } else {
            tx_confirm.setVisibility(View.GONE);
        }
    }

    /**
     * Binds departments with one layout per item type; types 4 to 9 share cell_department4. The
     * selected row gets a white background and the accent text color, and the others get grey and
     * black.
     */
    public class LeftAdapter extends BaseMultiItemQuickAdapter<DepartMent, BaseViewHolder> {

        public LeftAdapter(List<DepartMent> data) {
            super(data);
            addItemType(0, R.layout.cell_department0);
            addItemType(1, R.layout.cell_department1);
            addItemType(2, R.layout.cell_department2);
            addItemType(3, R.layout.cell_department3);
            addItemType(4, R.layout.cell_department4);
            addItemType(5, R.layout.cell_department4);
            addItemType(6, R.layout.cell_department4);
            addItemType(7, R.layout.cell_department4);
            addItemType(8, R.layout.cell_department4);
            addItemType(9, R.layout.cell_department4);
        }

        @Override
        protected void convert(BaseViewHolder helper, DepartMent item) {
            // Rows with children show ic_left, and its animator runs with duration 0 so a recycled
            // view matches this row's expanded state at once.
            if (item.hasSubItem()) {
                helper.setGone(R.id.ic_left, true);
                if (item.isExpanded()) {
                    AnimatorUtil.setViewShowAnimator(helper.getView(R.id.ic_left), 0, 90);
                } else {
                    AnimatorUtil.setViewDismissAnimator(helper.getView(R.id.ic_left), 0, 90);
                }
            } else {
                helper.setGone(R.id.ic_left, false);
            }

            helper.setText(R.id.tx_name, item.getName());
            // Before any department is selected, row 0 is highlighted, which is the department
            // getLeftData then selects.
            if (selectDepartMent == null && helper.getAdapterPosition() == 0) {
                helper.setTextColor(R.id.tx_name, Color.parseColor("#2996d7"));
                helper.setBackgroundColor(R.id.root_view, Color.WHITE);
            } else if (selectDepartMent != null && selectDepartMent.getId() == item.getId()) {
                helper.setTextColor(R.id.tx_name, Color.parseColor("#2996d7"));
                helper.setBackgroundColor(R.id.root_view, Color.WHITE);
            } else {
                helper.setBackgroundColor(R.id.root_view, Color.parseColor("#eeeeee"));
                helper.setTextColor(R.id.tx_name, Color.BLACK);
            }
        }
    }

    /**
     * Single mode hides the check box and marks the user whose id equals selectUser's with the
     * accent color and line_select. Multi mode hides line_select and checks the box when the
     * user's id is found in choeseUserList.
     */
    public class RightAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

        public RightAdapter(@Nullable List<User> data) {
            super(R.layout.cell_addasset_right, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, User item) {
            helper.setText(R.id.tx_name, item.getRealName());
            if (type == 0) {
                helper.setGone(R.id.ra_selected, false);
                if (selectUser == null) {
                    helper.setTextColor(R.id.tx_name, Color.parseColor("#5a5b5b"));
                    helper.setGone(R.id.line_select, false);
                } else {
                    if (selectUser.getId() == item.getId()) {
                        helper.setTextColor(R.id.tx_name, Color.parseColor("#2996d7"));
                        helper.setGone(R.id.line_select, true);
                    } else {
                        helper.setTextColor(R.id.tx_name, Color.parseColor("#5a5b5b"));
                        helper.setGone(R.id.line_select, false);
                    }
                }
            } else if (type == 1) {
                helper.setGone(R.id.line_select, false);
                helper.setGone(R.id.ra_selected, true);
                boolean isSelect = false;
                for (User user : choeseUserList) {
                    if (user.getId() == item.getId()) {
                        isSelect = true;
                        break;
                    }
                }
                if (isSelect) {
                    helper.setChecked(R.id.ra_selected, true);
                } else {
                    helper.setChecked(R.id.ra_selected, false);
                }
            }
        }
    }
}

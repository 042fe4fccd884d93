/*
 * Hosts four tab fragments in a ViewPager kept in step with a RadioGroup, and routes scan results
 * by request code to the matching screens. On start it syncs five contact tables into the account
 * database, sending one request per table. Every result, success or failure, goes through
 * syncDone, which counts arrivals. Once all five are in and any rows were saved, syncDone reloads
 * the contact pages. onResume asks the home page to reload and refreshes the project name shown in
 * settings.
 */
package com.sybevik.pm.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.L;
import boby.com.common.utils.TranslucentUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.activity.assertCheck.OperateAssetOrderActivity;
import com.sybevik.pm.activity.express.ExpressDatailsActivity;
import com.sybevik.pm.activity.patrol.patrolCheck.PathrolCheckActivity;
import com.sybevik.pm.activity.scPass.ScPassDetailsActivity;
import com.sybevik.pm.activity.visitor.VisitorDetailsActivity;
import com.sybevik.pm.adapter.FixedPagerAdapter;
import com.sybevik.pm.baseImpl.BaseActivity;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.fragments.main.HomeFragment;
import com.sybevik.pm.fragments.main.MessageFragment;
import com.sybevik.pm.fragments.main.SettingFragment;
import com.sybevik.pm.fragments.main.TaskManagerFragment;
import com.sybevik.pm.fragments.main.contact.CollFragment;
import com.sybevik.pm.fragments.main.contact.CustFragment;
import com.sybevik.pm.fragments.main.contact.GroupFragment;
import com.sybevik.pm.manager.DBManager;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.Mailpackage;
import com.sybevik.pm.model.db.Departments;
import com.sybevik.pm.model.db.ImGroup;
import com.sybevik.pm.model.db.Manager;
import com.sybevik.pm.model.db.Member;
import com.sybevik.pm.model.db.MemberGroup;
import com.sybevik.pm.model.db.OperationTime;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.utils.ScanCodeUtil;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：首页、通讯录、消息、设置四个标签
 */
public class MainActivity extends BaseActivity {

    /**
     * 首页扫一扫的请求码（见 HotCellMannager.rightClick）
     */
    public static final int REQUEST_SCAN_PATROL = 10003;
    public static final int REQUEST_SCAN_ASSET = 10004;
    public static final int REQUEST_SCAN_VISITOR = 10008;
    public static final int REQUEST_SCAN_EXPRESS = 10010;
    public static final int REQUEST_SCAN_PASS = 10011;

    /**
     * These indexes match both the ViewPager page order and the RadioGroup child order set up in
     * initWidget. selectTab and the page and check listeners rely on that match.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_CONTACT = 1;
    private static final int TAB_MESSAGE = 2;
    private static final int TAB_SETTING = 3;

    private ViewPager mViewPager;
    private RadioGroup mTabGroup;
    private TextView tv_unread;

    private HomeFragment homeFragment;
    private TaskManagerFragment taskManagerFragment;
    private MessageFragment messageFragment;
    private SettingFragment settingFragment;
    private List<BaseFragment> fragments;
    private FixedPagerAdapter<BaseFragment> mPagerAdapter;

    /**
     * 需要刷新首页数据（项目图片）的界面
     */
    private NewsDataCallBack newsDataCallBack;

    /**
     * Read from the launch extras in initArgs, and used once in initData to pick the first tab.
     */
    private boolean showMessage;

    /**
     * @param showMessage true 时打开后显示消息标签
     */
    public static void show(Context context, boolean showMessage) {
        Intent intent = new Intent(context, MainActivity.class);
        // The extra is read in initArgs for a new instance, or in onNewIntent when the system
        // delivers the intent to a running one.
        intent.putExtra("showMessage", showMessage);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int initRansulcent() {
        // 各标签页自己留出状态栏高度（view_transbar）
        TranslucentUtils.setTranslucentStatus(this);
        return -100;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mViewPager = findViewById(R.id.main_pager);
        mTabGroup = findViewById(R.id.main_tab);
        tv_unread = findViewById(R.id.tv_unread);

        homeFragment = HomeFragment.newInstance();
        taskManagerFragment = TaskManagerFragment.newInstance();
        messageFragment = MessageFragment.getNewInstance();
        settingFragment = SettingFragment.newInstance();
        // The home fragment also serves as the refresh callback that onResume invokes.
        newsDataCallBack = homeFragment;

        fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(taskManagerFragment);
        fragments.add(messageFragment);
        fragments.add(settingFragment);
        List<String> titles = new ArrayList<>();
        titles.add("首页");
        titles.add("通讯录");
        titles.add("消息");
        titles.add("设置");
        mPagerAdapter = new FixedPagerAdapter<>(getSupportFragmentManager(), fragments, titles);
        // 四个标签都保留，切换时不重建
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // A swipe checks the matching radio button, which fires the checked listener below.
            // That listener finds the pager already on that index and does nothing, so the two
            // listeners do not loop.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mTabGroup.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is turned back into a child index, so the tab buttons must be
                // direct children in page order. A missing view gives -1, which is ignored.
                int index = group.indexOfChild(group.findViewById(checkedId));
                if (index >= 0 && mViewPager.getCurrentItem() != index) {
                    mViewPager.setCurrentItem(index, false);
                }
            }
        });

        // 消息标签上的未读数
        messageFragment.setUnReadCallBack(new MessageFragment.CallBack() {
            @Override
            public void get0_n_UnReadMessageCount(int number) {
                // Counts above 99 show as 99+. Zero or a negative count hides the badge.
                if (number > 0) {
                    tv_unread.setText(number > 99 ? "99+" : String.valueOf(number));
                    tv_unread.setVisibility(View.VISIBLE);
                } else {
                    tv_unread.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected boolean initArgs(android.os.Bundle bundle) {
        // A null bundle means there are no extras, which opens the home tab.
        showMessage = bundle != null && bundle.getBoolean("showMessage", false);
        return super.initArgs(bundle);
    }

    @Override
    protected void initData() {
        super.initData();
        selectTab(showMessage ? TAB_MESSAGE : TAB_HOME);
        //首页轮播：等 ViewPager 第一次布局（首页的界面已创建）后再请求
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so the banner request runs only on the
                // first layout pass.
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                homeFragment.getBannerData();
            }
        });
        //同步通讯录
        syncBasicData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A false or missing extra leaves the current tab as it is.
        if (intent.getBooleanExtra("showMessage", false)) {
            selectTab(TAB_MESSAGE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, including the first start, so home data and
        // the project name are refreshed each time.
        if (newsDataCallBack != null) {
            newsDataCallBack.getData();
        }
        setSettingFProjectName();
    }

    /**
     * Checking the button fires the checked listener, which may already move the pager. The
     * explicit setCurrentItem covers the case where the button was already checked and no callback
     * fired.
     */
    private void selectTab(int index) {
        ((RadioButton) mTabGroup.getChildAt(index)).setChecked(true);
        mViewPager.setCurrentItem(index, false);
    }

    /**
     * 当前项目改变后刷新设置页的项目名称
     */
    public void setSettingFProjectName() {
        if (settingFragment != null) {
            settingFragment.setProjectName(Account.projectName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and missing data are ignored. The raw code then goes through
        // ScanCodeUtil.getCode, and an empty result also stops here.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String code = ScanCodeUtil.getCode(this, data.getStringExtra("code"));
        if (TextUtils.isEmpty(code)) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SCAN_PATROL:
                //巡更：按扫到的巡更点编码打卡
                PathrolCheckActivity.show(this, ScanCodeUtil.REQUEST_PATROL_CHECK, code);
                break;
            case REQUEST_SCAN_ASSET:
                //资产盘点：扫到的是盘点单号
                OperateAssetOrderActivity.show3(this, code);
                break;
            case REQUEST_SCAN_VISITOR:
                //访客：二维码是访客记录id
                Integer visitorId = toId(code);
                if (visitorId == null) {
                    showTipDialog("无效的访客二维码");
                } else {
                    VisitorDetailsActivity.show(this, visitorId);
                }
                break;
            case REQUEST_SCAN_EXPRESS:
                //邮包：按单号查找邮包
                findExpress(code);
                break;
            case REQUEST_SCAN_PASS:
                //物品放行：二维码是放行单id
                Integer passId = toId(code);
                if (passId == null) {
                    showTipDialog("无效的放行二维码");
                } else {
                    // Only a code that parsed as an integer reaches the server lookup.
                    findScPass(passId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns null instead of throwing for text that is not an integer, such as 12a, or for a
     * value beyond int range. Callers then show a tip dialog.
     */
    private Integer toId(String code) {
        try {
            return Integer.valueOf(code);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void findExpress(String code) {
        showLoadingDialog("正在查询...");
        // Queries parcels in the current project using the scanned code, and opens only the first
        // returned item. A null or empty list shows the not-found tip.
        addDisposable(Api.dataPageExpress(null, 10, 1, Account.projectId, null, null, code, null, null)
                .subscribe(result -> {
                    dismissLoadingDialog();
                    if (result.isSuccssed()) {
                        List<Mailpackage> list = result.getData();
                        if (list != null && list.size() > 0) {
                            ExpressDatailsActivity.show(this, list.get(0));
                        } else {
                            showTipDialog("未找到该邮包");
                        }
                    } else {
                        showErrorDialog(result.getCode(), result.getMessage());
                    }
                }, e -> showErrorDialog(1, "查询失败")));
    }

    private void findScPass(int id) {
        showLoadingDialog("正在查询...");
        addDisposable(Api.getScpassById(id)
                .subscribe(result -> {
                    dismissLoadingDialog();
                    // A success with null data is handled like a failure and shows the server's
                    // code and message.
                    if (result.isSuccssed() && result.getData() != null) {
                        ScPassDetailsActivity.show(this, result.getData());
                    } else {
                        showErrorDialog(result.getCode(), result.getMessage());
                    }
                }, e -> showErrorDialog(1, "查询失败")));
    }

    /**
     * 同步通讯录基础数据：每张表只取上次同步时间之后变化的数据，存入本账号的数据库，
     * 再把这批数据里最大的操作时间记为该表的同步时间。五张表都返回后，有新数据就刷新通讯录
     */
    private void syncBasicData() {
        // Both counters are reset before the five requests go out, since syncDone compares the
        // count against the total.
        syncCount = 0;
        syncSaved = 0;
        DBManager dbManager = DBManager.getInstance();
        // Every request ends in exactly one syncDone call, through its success or its error
        // callback. The count therefore reaches five even when some tables fail.
        addDisposable(Api.managerBasicData(dbManager.getLastOpreationTime(TABLE_MANAGER))
                .subscribe(result -> syncDone(saveBasicData(result, Manager.class, TABLE_MANAGER, Manager::getOperationTime)),
                        e -> syncFail("managerBasicData", e)));
        addDisposable(Api.memberBasicData(dbManager.getLastOpreationTime(TABLE_MEMBER))
                .subscribe(result -> syncDone(saveBasicData(result, Member.class, TABLE_MEMBER, Member::getOperationTime)),
                        e -> syncFail("memberBasicData", e)));
        addDisposable(Api.departBasicData(dbManager.getLastOpreationTime(TABLE_DEPARTMENTS))
                .subscribe(result -> syncDone(saveBasicData(result, Departments.class, TABLE_DEPARTMENTS, Departments::getOperationTime)),
                        e -> syncFail("departBasicData", e)));
        addDisposable(Api.ImGroupBasicData(dbManager.getLastOpreationTime(TABLE_IMGROUP))
                .subscribe(result -> syncDone(saveBasicData(result, ImGroup.class, TABLE_IMGROUP, ImGroup::getOperationTime)),
                        e -> syncFail("ImGroupBasicData", e)));
        addDisposable(Api.memberGroupBasicData(dbManager.getLastOpreationTime(TABLE_MEMBERGROUP))
                .subscribe(result -> syncDone(saveBasicData(result, MemberGroup.class, TABLE_MEMBERGROUP, MemberGroup::getOperationTime)),
                        e -> syncFail("memberGroupBasicData", e)));
    }

    /**
     * Must equal the number of requests issued in syncBasicData.
     */
    private static final int SYNC_TABLES = 5;
    /**
     * 已返回的表数、本次存入的行数
     */
    private int syncCount, syncSaved;

    /**
     * A failed table counts as returned with zero rows, so the other tables can still trigger the
     * refresh.
     */
    private void syncFail(String name, Throwable e) {
        L.e(name + " " + e);
        syncDone(0);
    }

    private void syncDone(int saved) {
        syncCount++;
        syncSaved += saved;
        // Example: four tables return nothing new and one saves 3 rows. On the fifth arrival
        // syncCount is 5 and syncSaved is 3, so the contacts refresh. If all five save 0, nothing
        // is reloaded.
        if (syncCount == SYNC_TABLES && syncSaved > 0) {
            refreshContacts();
        }
    }

    /**
     * 通讯录的各页在同步前已读过数据库，同步后重新读取
     */
    private void refreshContacts() {
        // The contact tab may not be attached yet when the sync finishes, and in that case the
        // refresh is skipped.
        if (!taskManagerFragment.isAdded()) {
            return;
        }
        // Only the child fragments already created under the contact tab are visited.
        for (Fragment fragment : taskManagerFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof CollFragment) {
                ((CollFragment) fragment).refresh();
            } else if (fragment instanceof CustFragment) {
                ((CustFragment) fragment).refresh();
            } else if (fragment instanceof GroupFragment && fragment.getView() != null) {
                // 群组页每次读取都追加，只在还没有内容时读
                RecyclerView recyclerView = fragment.getView().findViewById(R.id.recycler);
                // This lookup relies on the group page's layout having a RecyclerView with id
                // recycler and an adapter already set.
                if (recyclerView != null && recyclerView.getAdapter() != null
                        && recyclerView.getAdapter().getItemCount() == 0) {
                    ((GroupFragment) fragment).getData();
                }
            }
        }
    }

    /**
     * OperationTime 里各表的名称
     */
    public static final String TABLE_MANAGER = "Manager";
    /**
     * Each name is passed to getLastOpreationTime and is also stored as OperationTime.tableName,
     * so the two uses must stay equal.
     */
    public static final String TABLE_MEMBER = "Member";
    public static final String TABLE_DEPARTMENTS = "Departments";
    public static final String TABLE_IMGROUP = "ImGroup";
    public static final String TABLE_MEMBERGROUP = "MemberGroup";

    /**
     * 取一行数据的操作时间
     */
    interface OperationTimeOf<T> {
        /**
         * Lets saveBasicData read each model type's time through a method reference, such as
         * Manager::getOperationTime.
         */
        long get(T model);
    }

    /**
     * @return 存入的行数
     */
    private <T> int saveBasicData(Result<List<T>> result, Class<T> modelClass, String tableName, OperationTimeOf<T> timeOf) {
        // A failed response is logged and counts as zero saved rows. No OperationTime is written,
        // so the stored sync time stays as it was.
        if (!result.isSuccssed()) {
            L.e(tableName + " 同步失败：" + result.getMessage());
            return 0;
        }
        List<T> list = result.getData();
        if (list == null || list.isEmpty()) {
            return 0;
        }
        // Each row is saved through DBFlow's model adapter while the highest operation time in the
        // batch is tracked. For times 100, 250 and 180, the recorded time is 250.
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(modelClass);
        long lastTime = 0;
        for (T model : list) {
            adapter.save(model);
            lastTime = Math.max(lastTime, timeOf.get(model));
        }
        // Written only after every row in the batch is saved, so the next sync asks for changes
        // after the newest time seen here.
        OperationTime operationTime = new OperationTime();
        operationTime.setTableName(tableName);
        operationTime.setOperationTime(lastTime);
        FlowManager.getModelAdapter(OperationTime.class).save(operationTime);
        // The count covers every row in the batch, whether save inserted or updated it.
        return list.size();
    }

    /**
     * 首页数据刷新的回调（HomeFragment 实现）
     */
    public interface NewsDataCallBack {
        void getData();
    }
}

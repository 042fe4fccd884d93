/*
 * Home screen fragment: it shows a spacer for the translucent bar, an auto-scrolling banner pager
 * with a fallback project image, a list of menu rows taken from HotCellMannager, and a project
 * picker. initWidget builds the banner adapter over bannerList. getBannerData later fills that
 * same list and then notifies the adapter, so initWidget must run first. initData builds the menu
 * list and its adapter, sends row taps and right-button taps to HotCellMannager by menu code, and
 * sets up the project popup. A project chosen there is saved to Account and passed on to
 * MainActivity. Shared state sits in the static Account fields: company id, project name, project
 * picture and user type.
 */
package com.sybevik.pm.fragments.main;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.TranslucentUtils;
import boby.com.common.weight.autoViewPager.AutoScrollViewPager;
import boby.com.common.weight.autoViewPager.BaseViewPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.activity.MainActivity;
import com.sybevik.pm.activity.shiftingofduty.ShiftingOfDutyActivity;
import com.sybevik.pm.activity.web.WebActivity;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.dialog.ChoeseProjectPopupwindow;
import com.sybevik.pm.glide.GlideApp;
import com.sybevik.pm.manager.HotCellMannager;
import com.sybevik.pm.model.bean.Banner;
import com.sybevik.pm.model.bean.ScProject;
import com.sybevik.pm.model.model.Menu;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.utils.ScanCodeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements MainActivity.NewsDataCallBack{


    @BindView(R.id.view_transbar)
    View view_transbar;
    @BindView(R.id.rv_homeCell)
    RecyclerView rv_homeCell;
    @BindView(R.id.tv_project2)
    TextView tv_project2;
    @BindView(R.id.iv_choeseproject)
    ImageView iv_choeseproject;
    @BindView(R.id.img_Default)
    ImageView img_Default;
    @BindView(R.id.autoviewpage)
    AutoScrollViewPager autoviewpage;
    @BindView(R.id.la_top)
    View la_top;
    /**
     * Row adapter over menuList. Both hold the same list object, so a click position is also an
     * index into menuList.
     */
    private Adapter myAdapter;
    private ViewPageAdapter viewPageAdapter; //首页viewpage
    /**
     * Backing list given to viewPageAdapter. getBannerData adds to it in place, so the pager sees
     * new items only after notifySetChanged.
     */
    private List<Banner> bannerList;
    private List<Menu> menuList;

    private ChoeseProjectPopupwindow choeseProjectPopupwindow;


    /**
     * Creates the fragment without an arguments bundle.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();

        return fragment;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Sets the spacer view's height to the value from TranslucentUtils, so the content starts
        // below the translucent bar.
        ViewGroup.LayoutParams layoutParams = view_transbar.getLayoutParams();
        layoutParams.height = TranslucentUtils.getTranslucentHeight(getContext());
        view_transbar.setLayoutParams(layoutParams);
        bannerList = new ArrayList<>();
        viewPageAdapter = new ViewPageAdapter(getContext(), bannerList);
        autoviewpage.setAdapter(viewPageAdapter);
        viewPageAdapter.setListener(new BaseViewPagerAdapter.OnAutoViewPagerItemClickListener<Banner>() {
            @Override
            public void onItemClick(int position, Banner itemData) {
               // Banners without a source URL do nothing when tapped; the others open their URL in
               // WebActivity.
               if(!TextUtils.isEmpty(itemData.getSourceUrl())){
                   WebActivity.show(getContext(),itemData.getSourceUrl());
               }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        super.initData();


        //显示热点功能
        menuList = new ArrayList<>();
        // Copies HotCellMannager's menu into a new list, so the adapter and the click handlers
        // index the same snapshot.
        menuList.addAll(HotCellMannager.getMenu());

        myAdapter = new HomeFragment.Adapter(menuList);
        rv_homeCell.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_homeCell.setAdapter(myAdapter);
        // Nested scrolling is off, so this list does not take part in a parent's nested scroll.
        rv_homeCell.setNestedScrollingEnabled(false);




        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotCellMannager.startActivity(getContext(), menuList.get(position).getCode());
            }
        });
        //子点击
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The right-operation frame is the only child view registered in convert, so this
                // handles the scan or add button and passes that row's code to
                // HotCellMannager.rightClick.
                HotCellMannager.rightClick(getContext(), menuList.get(position).getCode());
            }
        });

        choeseProjectPopupwindow = new ChoeseProjectPopupwindow(getContext());
        choeseProjectPopupwindow.setCallBack(new ChoeseProjectPopupwindow.CallBack() {
            @Override
            public void getChoeseProject(ScProject choeseProject) {
                tv_project2.setText(choeseProject.getName());
                // Loads the chosen project's picture from the server path built from the company
                // id. If the load fails, it falls back to the bundled default background.
                GlideApp.with(getContext()).load("http://203.0.113.10:8186/fsp/" + Account.companyId + "/" + choeseProject.getPicture())
                        .error(R.mipmap.icon_defult_project_bg)
                        .into(img_Default);

                // Saves id, name and picture so that Account.projectName and projectPic hold the
                // new choice that getData reads.
                Account.saveProjectInfo(getContext(), choeseProject.getId(),
                        choeseProject.getName(), choeseProject.getPicture());
                // Only a MainActivity host is told to refresh its project name; any other host
                // skips this step.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setSettingFProjectName();
                }

            }
        });
        tv_project2.setText(Account.projectName);
        //如果<5 不能选
        if (Account.type < 5) {
            // User types below 5 cannot switch project, so the chooser icon is hidden.
            // choeseProject checks the same bound again before it shows the popup.
            iv_choeseproject.setVisibility(View.GONE);
        } else {
            iv_choeseproject.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_home_reflash)
    void setShifingfofduty() {

        //交接班
        ShiftingOfDutyActivity.show(getContext());
    }



    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @OnClick(R.id.iv_choeseproject)
    void choeseProject() {
        // Same bound as initData. For example, type 4 does nothing here, while type 5 opens the
        // popup anchored on the top bar.
        if (Account.type >= 5) {
            if (choeseProjectPopupwindow != null) {
                choeseProjectPopupwindow.show(la_top);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without an Intent are ignored. Any other result is treated as a scan: its "code"
        // extra goes to ScanCodeUtil whatever the request or result code.
        if (data == null) {
            return;
        }
        String result = data.getStringExtra("code");
        ScanCodeUtil.toAc(getActivity(), result);
    }


    /**
     * 首页轮播
     */
    class ViewPageAdapter extends BaseViewPagerAdapter<Banner> {

        public ViewPageAdapter(Context activity, List<Banner> list) {
            super(activity, R.layout.item_home_viewpage, list);
        }

        /**
         * Binds one banner page: the title text, and the large picture loaded from the server path
         * built from the company id.
         */
        @Override
        public void loadImage(View view, int position, Banner itemData) {
            ImageView imageView = view.findViewById(R.id.image);
            TextView textView = view.findViewById(R.id.note);
            textView.setText(itemData.getTitle());
            GlideApp.with(HomeFragment.this.getContext()).load("http://203.0.113.10:8186/fsp/" + Account.companyId + "/" + itemData.getBigPic()).into(imageView);
        }
    }


    public void getBannerData() {
        addDisposable(Api.showBanner()
                .subscribe(result -> {
                    List<Banner> list = result.getData();
                    // A non-empty list shows the pager and hides the default image. A null or
                    // empty list, or a failed request, shows the default project image instead.
                    // New items are appended to the list already there.
                    if (list != null && list.size() > 0) {
                        bannerList.addAll(list);
                        autoviewpage.setVisibility(View.VISIBLE);
                        img_Default.setVisibility(View.GONE);
                    } else {
                        autoviewpage.setVisibility(View.GONE);
                        img_Default.setVisibility(View.VISIBLE);
                    }
                    viewPageAdapter.notifySetChanged();
                }, e -> {
                    autoviewpage.setVisibility(View.GONE);
                    img_Default.setVisibility(View.VISIBLE);
                }));
    }


    class Adapter extends BaseQuickAdapter<Menu, BaseViewHolder> {
        public Adapter(@Nullable List<Menu> data) {
            super(R.layout.recycler_item_home, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, Menu item) {
            // The icon is looked up by the menu code. For setGone the flag means visible, so
            // passing false hides the note when the description is empty.
            helper.setImageResource(R.id.iv_left_icon, HotCellMannager.getItemDrable(item.getCode()));
            helper.setText(R.id.tv_title, item.getTitle());
            if (TextUtils.isEmpty(item.getDiscrip())) {
                helper.setGone(R.id.tv_note, false);
            } else {
                helper.setGone(R.id.tv_note, true);
                helper.setText(R.id.tv_note, item.getDiscrip());
            }
            // The right button follows rightOperation: 0 hides it, 1 shows the scan icon, and any
            // other value shows the add icon.
            if (item.getRightOperation() == 0) {//无
                helper.setGone(R.id.fl_right_operation, false);
            } else if (item.getRightOperation() == 1) {//扫一扫
                helper.setGone(R.id.fl_right_operation, true);
                helper.setImageResource(R.id.iv_right, R.mipmap.item_home_rightoperation_scan);
            } else {//新增
                helper.setGone(R.id.fl_right_operation, true);
                helper.setImageResource(R.id.iv_right, R.mipmap.item_home_rightoperation_add);
            }
            // This is registered for every row, so taps on the frame reach the child click
            // listener with the row position. A hidden frame gets no taps.
            helper.addOnClickListener(R.id.fl_right_operation);
        }
    }

    @Override
    public void getData() {
        // Skipped when the views are not bound. With no saved project picture, the bundled default
        // is shown without a network load.
        if (img_Default != null) {
            if (TextUtils.isEmpty(Account.projectPic)) {
                img_Default.setImageResource(R.mipmap.icon_defult_project_bg);
            } else {
                GlideApp.with(getContext()).load("http://203.0.113.10:8186/fsp/" + Account.companyId + "/" + Account.projectPic)
                        .error(R.mipmap.icon_defult_project_bg)
                        .into(img_Default);
            }
        }

    }


}

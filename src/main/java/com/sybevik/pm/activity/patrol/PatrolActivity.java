/*
 * Shows a patrol task as two pages under the tabs 待巡检 and 已巡检, each page a PatrolFragment built
 * for the same task and patrol class. The task id, patrol class id and title arrive as intent
 * extras from show or notityShow and are read once in initWidget. pageSelected tracks the visible
 * page, so the date popup sends a chosen range to that page's fragment only. A successful result
 * for request code 1001 reloads both fragments.
 */
package com.sybevik.pm.activity.patrol;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.R;
import com.sybevik.pm.adapter.FixedPagerAdapter;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.ChoeseDatePopu;
import com.sybevik.pm.fragments.patrol.PatrolFragment;

import java.util.ArrayList;
import java.util.List;

/*
 * 巡检
 * */
public class PatrolActivity extends ToolbarActivity {
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.tv_Title)
    TextView tv_Title;

    /**
     * Index into fragments; starts at 0 to match the first page the pager shows.
     */
    private int pageSelected=0;
    private List<String> titles;
    private List<PatrolFragment> fragments;
    private ChoeseDatePopu choeseDatePopu;
    private FixedPagerAdapter mPagerAdapter;
    public static void show(Context mContext, Integer taskId, int patrolClassId,String title){
        Intent i = new Intent(mContext,PatrolActivity.class);
        i.putExtra("taskId",taskId);
        i.putExtra("patrolClassId",patrolClassId);
        i.putExtra("title",title);
        mContext.startActivity(i);
    }    public static void notityShow(Context mContext, Integer taskId, int patrolClassId,String title){
        // Carries the same extras as show. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
        // start it, and FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
        // PatrolActivity in the task.
        Intent i = new Intent(mContext,PatrolActivity.class);
        i.putExtra("taskId",taskId);
        i.putExtra("patrolClassId",patrolClassId);
        i.putExtra("title",title);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_patrol;
    }
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Missing extras fall back to 0 for both ids; a missing title leaves tv_Title empty.
        int taskId = getIntent().getIntExtra("taskId",0);
        int patrolClassId = getIntent().getIntExtra("patrolClassId",0);
        String  title = getIntent().getStringExtra("title");
        tv_Title.setText(title);
        fragments = new ArrayList<>();
        // Both pages share taskId and patrolClassId and differ only in the second argument, 0 for
        // the first tab and 1 for the second. fragments and titles must keep the same length and
        // order.
        fragments.add(PatrolFragment.getIntance(taskId,0,patrolClassId));
        fragments.add(PatrolFragment.getIntance(taskId,1,patrolClassId));
        titles = new ArrayList<>();
        titles.add("待巡检");
        titles.add("已巡检");
        mPagerAdapter = new FixedPagerAdapter<>(getSupportFragmentManager(), fragments, titles);
        // A limit equal to the page count keeps every page alive off screen, so both fragments
        // exist when the date popup or onActivityResult calls into them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageSelected = position ;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        choeseDatePopu = new ChoeseDatePopu(this,mViewPager) {
            @Override
            public void getDate(String beginTime, String endTime) {
                // Only the page visible when the range is chosen reloads; the other page keeps its
                // earlier data.
                PatrolFragment fragment = fragments.get(pageSelected);
                fragment.getDataBydate(beginTime,endTime);

            }
        };
    }

    @OnClick(R.id.search)
    void search(){
        choeseDatePopu.show();
    }

    @OnClick(R.id.history)
    void history(){
        PatrolHistoryActivity.show(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result leaves the lists untouched. On success
        // every fragment reloads with empty begin and end strings.
        if(requestCode == 1001 && resultCode == RESULT_OK){
            for (PatrolFragment ptf:fragments
                 ) {
                ptf.getDataBydate("","");
            }
        }

    }
}

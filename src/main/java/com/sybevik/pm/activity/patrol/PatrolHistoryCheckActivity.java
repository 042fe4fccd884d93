/*
 * Shows the detail of one patrol record. The header is first filled from the launch extras, and
 * then two network calls fill in the rest. getPatrolItemData reloads the header, the note and the
 * photo strip. getPatrolCheckData appends the record's check results to the list that MyAdapter
 * draws in the lower RecyclerView. Both calls start from initWidget with patrolTaskId, and the
 * check-result call also sends patrolItemId; because both callbacks write into the shared list and
 * adapter, these must exist before either request goes out.
 */
package com.sybevik.pm.activity.patrol;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.CollectionUtil;
import boby.com.common.utils.DateUtil;
import boby.com.common.utils.TranslucentUtils;

import butterknife.BindView;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.helper.PhotoHelper;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.PatrolCheckItem;
import com.sybevik.pm.model.bean.PatrolItemData;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PatrolHistoryCheckActivity extends ToolbarActivity {
    @BindView(R.id.photos)
    RecyclerView photos;
    @BindView(R.id.tx_patrol_name)
    TextView tx_patrol_name;
    @BindView(R.id.tx_oprationName)
    TextView tx_oprationName;
    @BindView(R.id.tx_oprationTime)
    TextView tx_oprationTime;
    @BindView(R.id.recycer)
    RecyclerView recycer;
    @BindView(R.id.tx_note)
    TextView tx_note;
    @BindView(R.id.tx_location)
    TextView tx_location;
    @BindView(R.id.tx_project)
    TextView tx_project;

    @BindView(R.id.la_location)
    View la_location;
    @BindView(R.id.la_project)
    View la_project;

    private int patrolItemId;
    private int patrolTaskId;

    private String project;
    private String location;
    private String opreationUser;
    private String name;

    /**
     * This is the same list instance handed to MyAdapter, and responses are appended to it in
     * place. It must not be reassigned after initWidget, or the adapter keeps drawing the old
     * list.
     */
    private List<PatrolCheckItem> scPatrolTaskItemResultList;
    private MyAdapter myAdapter;

    /**
     * Packs the arguments into the Intent under the keys that initWidget reads back, with id
     * stored as patrolTaskId. The time is shown exactly as passed until the item request replaces
     * it, so callers pass an already formatted string.
     */
    public static void show(Context context, int id,
                            int patrolItemId,
                            String project,
                            String location,
                            String opreationUser,
                            String name,
                            String time) {
        Intent intent = new Intent(context, PatrolHistoryCheckActivity.class);
        intent.putExtra("patrolItemId", patrolItemId);
        intent.putExtra("patrolTaskId", id);
        intent.putExtra("project", project);
        intent.putExtra("location", location);
        intent.putExtra("opreationUser", opreationUser);
        intent.putExtra("name", name);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_patrol_history_check;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int initRansulcent() {
        TranslucentUtils.setTranslucentStatus(this);
        return -100;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A missing integer extra falls back to 0, and that 0 is then sent to the server as the
        // id.
        patrolItemId = getIntent().getIntExtra("patrolItemId", 0);
        patrolTaskId = getIntent().getIntExtra("patrolTaskId", 0);
        project = getIntent().getStringExtra("project");
        location = getIntent().getStringExtra("location");
        opreationUser = getIntent().getStringExtra("opreationUser");
        name = getIntent().getStringExtra("name");
        String time = getIntent().getStringExtra("time");
        tx_oprationTime.setText(time);
        tx_patrol_name.setText(name);
        tx_oprationName.setText(opreationUser);
        // An empty or null location or project hides its whole row instead of showing a blank
        // value.
        if (TextUtils.isEmpty(location)) {
            la_location.setVisibility(View.GONE);
        } else {
            tx_location.setText(location);
        }
        if (TextUtils.isEmpty(project)) {
            la_project.setVisibility(View.GONE);
        } else {
            tx_project.setText(project);
        }
        // These are created before the two requests below because both callbacks write into them.
        scPatrolTaskItemResultList = new ArrayList<>();
        myAdapter = new MyAdapter(scPatrolTaskItemResultList);
        recycer.setLayoutManager(new LinearLayoutManager(this));
        recycer.setAdapter(myAdapter);
        getPatrolCheckData(patrolTaskId);
        getPatrolItemData(patrolTaskId);
    }

    /**
     * On success with a non-null body, overwrites the header values taken from the extras with the
     * server's values. A failed result shows the server's code and message, and a stream error
     * shows code 1 with a fixed text.
     */
    void getPatrolItemData(Integer id) {
        addDisposable(Api.getPatrolTaskItemById(id).subscribe(result -> {
            if (result.isSuccssed()) {
                PatrolItemData item = result.getData();
                if (item != null) {
                    tx_patrol_name.setText(item.getItemName());
                    // Uses an explicit year-first pattern with minute precision, so seconds are
                    // dropped.
                    tx_oprationTime.setText(DateUtil.getMillon(item.getAddDateTime(), "yyyy-MM-dd HH:mm"));
                    tx_oprationName.setText(item.getManagerName());
                    tx_note.setText(item.getNote());

                    // The picture field joins several paths with '#', so "a.jpg#b.jpg" becomes two
                    // entries. An empty value leaves the list empty, and the photo strip is still
                    // set up with that empty list.
                    List<String> photosList = new ArrayList<>();
                    if (!TextUtils.isEmpty(item.getPicture())) {
                        photosList.addAll(CollectionUtil.toArrayList(item.getPicture().split("#")));
                    }
                    PhotoHelper.setPhotoAdapter(this, photos, photosList, "visit");
                }
            } else {
                showErrorDialog(result.getCode(), result.getMessage());
            }

        }, e -> showErrorDialog(1, "获取数据失败")));
    }

    /**
     * Success is judged here by code 0, not by isSuccssed. Results are appended rather than
     * replaced, so a second call would add the same rows again. Stream errors are only printed: no
     * dialog appears and the list stays as it was.
     */
    void getPatrolCheckData(int id) {
        addDisposable(Api.listPatrolTaskItemResult(id, patrolItemId).subscribe(new Consumer<Result<List<PatrolCheckItem>>>() {
            @Override
            public void accept(Result<List<PatrolCheckItem>> result) throws Exception {
                if (result.getCode() == 0) {
                    scPatrolTaskItemResultList.addAll(result.getData());
                    myAdapter.notifyDataSetChanged();
                } else {
                    showErrorDialog(result.getCode(), result.getMessage());
                }
            }
        }, ThrowableExtension::printStackTrace));
    }

    /**
     * Draws one check result as a title, a note text and an optional row of photos.
     */
    public class MyAdapter extends BaseQuickAdapter<PatrolCheckItem, BaseViewHolder> {
        public MyAdapter(@Nullable List<PatrolCheckItem> data) {
            super(R.layout.cell_patrol_history_check, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, PatrolCheckItem item) {
            holder.setText(R.id.title, item.getPatrolItemCheckTitle());
            holder.setText(R.id.tx_note, item.getNote());
            List<String> pics = new ArrayList<>();
            // In BaseViewHolder, setGone(id, true) makes the view visible and false sets it to
            // GONE. The photo row therefore shows only when the split yields at least one path.
            // For example, a value of just "#" splits into zero entries and takes the else branch.
            if (!TextUtils.isEmpty(item.getPicture())) {
                pics.addAll(CollectionUtil.toArrayList(item.getPicture().split("#")));
                RecyclerView re_pic = holder.getView(R.id.re_pic);
                if (pics.size() > 0) {
                    PhotoHelper.setPhotoAdapter(PatrolHistoryCheckActivity.this, re_pic, pics, "visit");
                    holder.setGone(R.id.re_pic, true);
                } else {
                    holder.setGone(R.id.re_pic, false);
                }
            } else {
                holder.setGone(R.id.re_pic, false);
            }
            // An empty note is replaced with a fixed placeholder text. The note row is made
            // visible only when a note exists; otherwise it keeps whatever visibility the layout
            // or a recycled holder left it with.
            if (TextUtils.isEmpty(item.getNote())) {
                holder.setText(R.id.tx_note, "无异常");
            } else {
                holder.setGone(R.id.llay_Note, true);
            }
        }
    }
}

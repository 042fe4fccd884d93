/*
 * Builds a modal single-choice list dialog. Bulider gathers a title, string items and a commit
 * listener, and onCreate builds the dialog and copies them in. The private constructor inflates
 * the layout, wires the commit button and binds TypeAdapter to mList, which stays the adapter's
 * row list for the dialog's whole life. Tapping a row stores it as the selection inside
 * TypeAdapter, and pressing commit passes that string to the listener and closes the dialog.
 */
package com.sybevik.pm.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sybevik.pm.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChoeseDialog {
    private AlertDialog mAlertDialog;
    private Context context;
    private TextView tv_title;
    private RecyclerView re_appuser;
    private TypeAdapter typeAdapter;
    /**
     * This is the same list instance handed to TypeAdapter, so setDatas changes it in place and
     * then notifies the adapter instead of replacing it.
     */
    private List<String> mList = new ArrayList<>();
    private TextView commit;
    /**
     * Read when the button is clicked, not when it is wired, so assigning it after init, as
     * onCreate does, still takes effect.
     */
    private OnClickListener onClickListener;


    /**
     * Must run before any setter, because setTitle and setDatas use the views and the adapter
     * created here.
     */
    private void init() {
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_appuser, null);
        tv_title = (TextView) mView.findViewById(R.id.title);
        re_appuser = (RecyclerView) mView.findViewById(R.id.re_appuser);
        commit=(TextView)mView.findViewById(R.id.commit);

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the commit button does nothing and does not close the dialog.
                // The value passed is null when no row has been tapped.
                if(onClickListener!=null){
                    onClickListener.onClick(typeAdapter.getSelect());
                    mAlertDialog.dismiss();
                }
            }
        });

        re_appuser.setLayoutManager(new LinearLayoutManager(context));
        typeAdapter = new TypeAdapter(mList);
        re_appuser.setAdapter(typeAdapter);

        mAlertDialog = new AlertDialog.Builder(context).create();
        // Drops the platform title bar, so the only title shown is the inflated layout's own title
        // view.
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertDialog.setView(mView);
    }

    private ChoeseDialog(Context context) {
        this.context = context;
        init();
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * Replaces rather than appends, so repeated calls never pile up rows. The selection in
     * TypeAdapter is not reset, so an earlier choice stays highlighted if that string comes back.
     */
    public void setDatas(List<String> list) {
        mList.clear();
        mList.addAll(list);
        typeAdapter.notifyDataSetChanged();
    }

    public void setDatas(String[] data) {
        setDatas(Arrays.asList(data));
    }

    public void show() {
        mAlertDialog.show();
    }

    public void dismiss() {
        mAlertDialog.dismiss();
    }


    /**
     * Each setter returns the builder for chaining, and nothing is built until onCreate or show is
     * called.
     */
    public static class Bulider {
        private Context context;
        private String title;
        private OnClickListener onClickListener;
        private List<String> datas = new ArrayList<>();

        public Bulider(Context context) {
            this.context = context;

        }

        public Bulider setTitle(String title) {
            this.title = title;
            return this;
        }
        /**
         * Appends to earlier items instead of replacing them, so two calls with 2 and 3 items give
         * 5 rows. Null or empty input is ignored.
         */
        public Bulider setDatas(String[] data) {
            if (data != null && data.length > 0)
                datas.addAll(Arrays.asList(data));
            return this;
        }
        public Bulider setDatas(List<String> data) {
            if (data != null && data.size() > 0)
                datas.addAll(data);
            return this;
        }

        public Bulider setOnCommitClickLister(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * Each call builds a new dialog. A null or empty title keeps whatever text the layout
         * defines.
         */
        public ChoeseDialog onCreate() {
            ChoeseDialog choeseDialog = new ChoeseDialog(context);
            if (!TextUtils.isEmpty(title))
                choeseDialog.setTitle(title);
            choeseDialog.mList.addAll(datas);
            // The adapter was created over mList in init, so after the copy it only needs a
            // refresh.
            choeseDialog.typeAdapter.notifyDataSetChanged();
            if (onClickListener != null)
                choeseDialog.onClickListener = onClickListener;
            return choeseDialog;
        }

        public ChoeseDialog show() {
            ChoeseDialog choeseDialog = onCreate();
            choeseDialog.show();
            return choeseDialog;
        }
    }


    /**
     * Non-static so the dialog can create it. It holds the single selected string and redraws
     * every row when that string changes.
     */
    public class TypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private String select;

        public TypeAdapter(@Nullable List<String> data) {
            super(R.layout.item_dialog_choese, data);
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Items are matched by string equality, so tapping the row that is already
                    // selected skips the full refresh. If two rows hold the same string, both show
                    // as selected together.
                    if (!data.get(position).equals(select)) {
                        select = data.get(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content, item);

            // Both branches set the check mark and the color, because a recycled holder keeps the
            // look of the row it showed before.
            if (item.equals(select)) {
                helper.setVisible(R.id.ischeck, true)
                        .setTextColor(R.id.tv_content, Color.parseColor("#2996d7"));
            } else {
                helper.setVisible(R.id.ischeck, false)
                        .setTextColor(R.id.tv_content, Color.parseColor("#5a5b5b"));
            }
        }

        /**
         * Only stores the value; the adapter must be notified before the highlight changes on
         * screen.
         */
        public void setSelect(String select) {
            this.select = select;
        }

        public String getSelect() {
            return select;
        }
    }

    /**
     * Receives the selected string on commit, or null if no row was chosen.
     */
    public interface OnClickListener {
        void onClick(String content);
    }

}

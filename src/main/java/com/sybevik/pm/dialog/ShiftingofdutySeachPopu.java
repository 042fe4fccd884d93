/*
 * Side panel filter for shift handover records. It is a PopupWindow 80% of the screen wide, placed
 * at the right of rootView, with start and end date pickers and pickers for the handing-over and
 * taking-over user. Commit turns the shown dates from the year/month/day text form into yyyy/MM/dd
 * and passes them, with the chosen user ids, to the abstract getDate(String, String, Integer,
 * Integer) that subclasses implement. Showing dims the activity window, and the dismiss listener
 * restores it. The end date can be picked only after a start date, is bounded below by it, and is
 * cleared whenever a new start date is set.
 */
package com.sybevik.pm.dialog;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import boby.com.common.utils.DateUtil;
import boby.com.common.utils.ScreenSizeUtils;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.BaseActivity;
import com.sybevik.pm.model.bean.User;

import java.util.Calendar;
import java.util.Date;

public abstract class ShiftingofdutySeachPopu {
    private BaseActivity context;
    private PopupWindow popupWindow;
    private TextView cancel, commit;
    private View rootView;
    private TextView start_date;
    private TextView end_date;
    private TextView tx_including;
    private TextView tx_success;
    private View la_startDate,la_endDate,la_including,la_success;
    /**
     * Date the pickers open at, taken once when the popup is built. month is 0-based, as in
     * Calendar.
     */
    private int year, month, day;
    private Calendar cal;
    /**
     * Both stay null until a user is picked and are passed to getDate as null then. They are not
     * reset after a search.
     */
    private Integer userId1,userId2;//交班人ID，接班人ID

    public ShiftingofdutySeachPopu(BaseActivity context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        initPopu();
    }

    private void initPopu() {
        View view = LayoutInflater.from(context).inflate(R.layout.popu_search_shiftingofduty, null);
        cancel = (TextView) view.findViewById(R.id.cancel);
        commit = (TextView) view.findViewById(R.id.commit);
        start_date = view.findViewById(R.id.start_date);
        end_date = view.findViewById(R.id.end_date);
        tx_including = view.findViewById(R.id.tx_including);
        tx_success = view.findViewById(R.id.tx_success);
        la_startDate = view.findViewById(R.id.la_startDate);
        la_endDate = view.findViewById(R.id.la_endDate);
        la_including = view.findViewById(R.id.la_including);
        la_success = view.findViewById(R.id.la_success);
        ClickListenner clickListenner = new ClickListenner();
        cancel.setOnClickListener(clickListenner);
        commit.setOnClickListener(clickListenner);
        la_startDate.setOnClickListener(clickListenner);
        la_endDate.setOnClickListener(clickListenner);
        la_including.setOnClickListener(clickListenner);
        la_success.setOnClickListener(clickListenner);

        // Width is 80% of the screen, so a 1080 px wide screen gives 864 px. Height matches the
        // parent.
        popupWindow = new PopupWindow(view, (int) (ScreenSizeUtils.getInstance(context).getScreenWidth() * 0.8), ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_choeseDate);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 弹出window消退的时候背景恢复1f不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether by cancel, commit or back, so the dim set in
                // show is always undone.
                backBackGround();
            }
        });

        mChoeseUserDialog1=new ChoeseUserDialog(context, "选择交班人", new ChoeseUserDialog.CallBack() {
            @Override
            public void choeseScAsset(User selectedUser) {
                tx_including.setText(selectedUser.getRealName());
                userId1=selectedUser.getId();
            }
        });
        mChoeseUserDialog2=new ChoeseUserDialog(context, "选择接班人", new ChoeseUserDialog.CallBack() {
            @Override
            public void choeseScAsset(User selectedUser) {
                tx_success.setText(selectedUser.getRealName());
                userId2=selectedUser.getId();
            }
        });
        // Calls the private no-argument overload, which only records today's date, not the
        // abstract search hook.
        getDate();

    }

    public void setCustomerType(boolean customer) {
        if (customer) {
            commit.setTextColor(Color.parseColor("#ed913a"));
            cancel.setTextColor(Color.parseColor("#ed913a"));
        } else {
            commit.setTextColor(Color.parseColor("#46a9eb"));
            cancel.setTextColor(Color.parseColor("#46a9eb"));
        }
    }

    private class ClickListenner implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel:
                    popupWindow.dismiss();
                    break;
                case R.id.commit:
                    String startDate=start_date.getText().toString();
                    String endDate=end_date.getText().toString();
                    // A start date is required. An empty end date means today, so the search runs
                    // from the start date up to now.
                    if (!TextUtils.isEmpty(startDate)){
                        String str=DateUtil.str2Str(startDate,"yyyy年MM月dd日","yyyy/MM/dd");
                        String str1;
                        if (TextUtils.isEmpty(endDate)){
                            str1=DateUtil.date2Str(new Date(System.currentTimeMillis()),"yyyy/MM/dd");
                        }else {
                            str1=DateUtil.str2Str(endDate,"yyyy年MM月dd日","yyyy/MM/dd");
                        }
                        // The popup closes only after a valid commit. A missing start date shows a
                        // tip and leaves it open.
                        getDate(str,str1,userId1,userId2);
                        popupWindow.dismiss();
                    }else{
                        context.showTipDialog("请选择开始日期");
                    }
                    break;
                case R.id.la_startDate://开始日期
                    // type tells the shared date listener and showDialog which field is being
                    // edited.
                    type = 1;
                    showDialog();
                    break;
                case R.id.la_endDate:
                    //结束日期
                    type = 2;
                    // The end picker needs a start date because showDialog parses it as the
                    // picker's minimum.
                    if (!TextUtils.isEmpty(start_date.getText().toString())){
                        showDialog();
                    }else{
                        context.showTipDialog("请选择开始日期");
                    }
                    break;
                case R.id.la_including:
                    mChoeseUserDialog1.show();
                    break;
                case R.id.la_success:
                    mChoeseUserDialog2.show();
                    break;
                default:
                    break;
            }
        }
    }

    public void show() {
        setBackGroundP();
        popupWindow.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
    }

    /**
     * 设置背景框架
     */
    private void setBackGroundP() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.4f;
        // Dims the whole activity window behind the popup to 40% alpha. backBackGround reverses
        // both the alpha and the flag.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
        popupWindow.update();
    }

    /**
     * 恢复背景
     */
    private void backBackGround() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Subclass hook that runs the search. Dates arrive as yyyy/MM/dd strings and either user id
     * may be null.
     */
    public abstract void getDate(String startDate,String endDate,Integer userId1,Integer userId2);

    private void getDate() {
        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * type is 0 until a date row is tapped. The listener ignores any other value.
     */
    private int type;//1 开始时间 2 结束时间
    private ChoeseUserDialog mChoeseUserDialog1, mChoeseUserDialog2;
    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            if (type == 1) {
                // DatePicker months are 0-based, hence month + 1. A new start clears the end so an
                // end earlier than the start cannot remain.
                start_date.setText(year + "年" + (month + 1) + "月" + dayOfMonth + "日");
                end_date.setText("");
            } else if (type ==2){
                end_date.setText(year + "年" + (month + 1) + "月" + dayOfMonth + "日");
            }
        }
    };

    void showDialog() {
        // Both pickers open at the construction-time date, not at the date currently shown in the
        // field.
        DatePickerDialog dialog = new DatePickerDialog(context, 5, listener, year, month, day);
        DatePicker datePicker = dialog.getDatePicker();
        if (type==1){
            // Neither date may be after today.
            datePicker.setMaxDate(new Date(System.currentTimeMillis()).getTime());
        }else if (type==2){
            datePicker.setMaxDate(new Date(System.currentTimeMillis()).getTime());
            // The end date cannot precede the start. The start text is parsed with the same
            // pattern used to write it, and it is known to be non-empty because of the check
            // before type 2 opens this dialog.
            datePicker.setMinDate(DateUtil.str2Date(start_date.getText().toString(),"yyyy年MM月dd日").getTime());
        }
        dialog.show();
    }
}

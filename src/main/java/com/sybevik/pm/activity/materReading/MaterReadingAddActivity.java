/*
 * Lets the user enter this period's meter reading for one MaterReadingBean, shows usage and charge
 * as the number is typed, and uploads the reading. show() passes the bean under
 * "materReadingBean". initWidget() fills the screen from the bean and installs a text watcher that
 * computes usage and price. initData() takes the id and meter type and refreshes the bean through
 * getMeterDetails. commit() checks that the new reading exceeds the previous one, uploads price,
 * reading and usage with the current time, then reloads the details and hides the button. The bean
 * field, readId and meterType are shared by these steps and are replaced whenever new details
 * arrive.
 */
package com.sybevik.pm.activity.materReading;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.CallListBean;
import com.sybevik.pm.model.bean.MaterReadingBean;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.utils.PinyinUtil;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MaterReadingAddActivity extends ToolbarActivity{


    @BindView(R.id.now_time)
    TextView now_time;

    @BindView(R.id.before_time)
    TextView before_time;

    @BindView(R.id.now_price)
    TextView now_price;

    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.before_number)
    TextView before_number;

    @BindView(R.id.number)
    TextView number_use;

    @BindView(R.id.now_number)
    EditText now_number;

    @BindView(R.id.mr_commit)
    Button commit;

    @BindView(R.id.tx_name)
    TextView tx_name;

    @BindView(R.id.tx_room)
    TextView tx_room;

    @BindView(R.id.tx_table_name)
    TextView tx_table_name;

    @BindView(R.id.fl_now_time)
    FrameLayout fl_now_time;

    @BindView(R.id.ed_week)
    TextView ed_week;

    /**
     * Record id used by both the detail request and the upload; initView() resets it from each
     * bean it shows.
     */
    private int readId;
    private String meterType;
    /**
     * Last typed reading parsed by the text watcher; bn holds the previous reading it was compared
     * with.
     */
    private double number;
    /**
     * Default-locale formatter, which rounds to at most three fraction digits and can add grouping
     * separators; commit() strips commas before parsing its output.
     */
    private NumberFormat nf;
    private double bn;
    private String all_price;
    /**
     * Bean currently displayed. Each successful details response replaces it, and the text watcher
     * reads its last reading, reduction and unit price.
     */
    private MaterReadingBean materReadingBean;


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    public static void show(Context context,MaterReadingBean materReadingBean){
        Intent intent=new Intent(context,MaterReadingAddActivity.class);
        intent.putExtra("materReadingBean",materReadingBean);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        nf = NumberFormat.getInstance();
        // Numeric keyboard that allows a decimal point, so a lone "." can still be typed and is
        // handled in the watcher.
        now_number.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        materReadingBean=getIntent().getParcelableExtra("materReadingBean");
        initView(materReadingBean);
        now_price.setFocusable(true);



        now_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text and a lone "." cannot be parsed, so both clear the price and usage
                // fields instead of reaching parseDouble.
                if(!editable.toString().equals("")) {
                    if(!editable.toString().equals(".")) {
                        String na=editable.toString();
                        number =Double.parseDouble(na);
                        bn= materReadingBean.getLastNum();

                        // Only a reading above the previous one produces values. An equal or lower
                        // reading clears both fields, matching the check in commit(); for example,
                        // last 100 and typed 100 show nothing.
                        if (number > bn) {

                            // Price is max(0, current - last - reductionNum) * subjectPrice. For
                            // example, 120, 100, 5 and "2.5" give 15 * 2.5 = 37.5. nf may add
                            // grouping separators such as "1,234.5".
                            all_price = nf.format(PinyinUtil.mul( Math.max(0d, number  - bn-materReadingBean.getReductionNum()), Double.parseDouble(materReadingBean.getSubjectPrice())));
                            now_price.setText(all_price + "");

                            // Usage is PinyinUtil.sub(number, bn) and, unlike the price, does not
                            // take off getReductionNum(). With 120, 100 and reduction 5, the price
                            // is based on 15 while usage uses the raw difference.
                            number_use.setText(nf.format(PinyinUtil.sub(number,bn)));
                        }else {
                            now_price.setText("");
                            number_use.setText("");
                        }
                    }else {
                        now_price.setText("");
                        number_use.setText("");
                    }
                }
                else {
                  now_price.setText("");
                    number_use.setText("");
                }
            }
        });



    }

    @Override
    protected void initData() {
        super.initData();
        // When the bean is present, readId and meterType are set and fresh details are requested;
        // the result replaces the field and redraws the screen.
        MaterReadingBean materReadingBean=getIntent().getParcelableExtra("materReadingBean");
        if(materReadingBean!=null){
            readId=materReadingBean.getId();
            meterType=materReadingBean.getMeterType();
            getMaterDatails();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mater_reading_add;
    }

    @OnClick(R.id.mr_commit)
    void commit(){
        // Text that is empty or unparseable counts as 0, so an empty entry is rejected whenever
        // the previous reading is 0 or more.
        if(convertToDouble(now_number.getText().toString(),0.)>convertToDouble(before_number.getText().toString(),0.)){
            showLoadingDialog("正在提交...");
            Date now = new Date();
            // Upload time in device local time, in the format yyyy-MM-dd HH:mm:ss.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time=dateFormat.format( now );
            // Removes the grouping commas that nf may have added, turning "1,234.5" into "1234.5".
            // Price and usage are the texts last written by the watcher.
            String p=now_price.getText().toString().replace(",","");
            String nu=now_number.getText().toString().replace(",","");
            String us=number_use.getText().toString().replace(",","");

            // The subscription is registered with addDisposable; the price is sent as a BigDecimal
            // built from the parsed double.
            addDisposable(Api.updateMeter(readId, BigDecimal.valueOf(Double.parseDouble(p)),Double.parseDouble(nu),Double.parseDouble(us),time).subscribe(new Consumer<Result<CallListBean>>() {
                @Override
                public void accept(Result<CallListBean> callListBeanResult) throws Exception {
                    // On success the input is locked, the details are reloaded to show the stored
                    // values, and the button is hidden so the same reading is not uploaded twice.
                    if(callListBeanResult.isSuccssed()){
                        MyApplication.showToast("请求成功");
                        now_number.setFocusable(false);
                        now_number.setFocusableInTouchMode(false);
                        dismissLoadingDialog();
                        getMaterDatails();
                        commit.setVisibility(View.GONE);

                    }else {
                        showErrorDialog(callListBeanResult.getCode(),callListBeanResult.getMessage());
                    }

                }
            },new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    dismissLoadingDialog();
                    MyApplication.showToast("请求失败");
                }
            }));
        }else {
            MyApplication.showToast("本月读数不能小于上月读数");
        }
    }


    /**
     * Fetches details for readId and meterType. On success only the first list element is used,
     * and initView() redraws the screen from it.
     */
    void getMaterDatails(){
        addDisposable(Api.getMeterDetails(readId,meterType).subscribe(new Consumer<Result<List<MaterReadingBean>>>() {
            @Override
            public void accept(Result<List<MaterReadingBean>> listResult) throws Exception {
                if(listResult.isSuccssed()){
                    materReadingBean=listResult.getData().get(0);
                    initView(materReadingBean);
                }else {
                    showErrorDialog(listResult.getCode(),listResult.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showErrorDialog(0,"获取数据失败");
            }
        }));
    }

    /**
     * Fills the screen from a bean, where a time of 0 means there is no reading. A current time of
     * 0 hides the date row and leaves the input untouched; a last time of 0 shows placeholder text
     * instead of a date.
     */
    void initView(MaterReadingBean materReadingBean) {
        readId = materReadingBean.getId();
        if (materReadingBean.getCurrentTime() == 0) {
            fl_now_time.setVisibility(View.GONE);
        } else {
            fl_now_time.setVisibility(View.VISIBLE);
            now_time.setText(PinyinUtil.getDateToString(materReadingBean.getCurrentTime(), "yyyy-MM-dd"));

        }


        if (materReadingBean.getLastTime() == 0) {
            before_time.setText("无");

        } else {

            before_time.setText(PinyinUtil.getDateToString(materReadingBean.getLastTime(), "yyyy-MM-dd"));
        }


        tx_room.setText(materReadingBean.getRoomName());
        // The owner name is preferred; the member name is used only when the owner name is null,
        // so an empty owner name is still shown.
        if (materReadingBean.getOwnerName() == null) {
            tx_name.setText(materReadingBean.getMemberName());
        } else {
            tx_name.setText(materReadingBean.getOwnerName());
        }


        // setText fires the watcher, which recomputes price and usage from the stored reading.
        // This happens only for calls after initWidget() has added the watcher, such as those from
        // getMaterDatails().
        if (materReadingBean.getCurrentTime() != 0) {

            now_number.setText(materReadingBean.getCurrentNum()+ "");

        }
        tx_table_name.setText(materReadingBean.getMeterType());
        // The previous reading is shown in Java's double-to-string form, such as "100.0", which
        // commit() parses back with convertToDouble.
        before_number.setText(materReadingBean.getLastNum() + "");
        price.setText(materReadingBean.getSubjectPrice());
    }

    /**
     * Parses text to a double with a fallback: ("12.5", 0) returns 12.5, while ("", 0) and ("abc",
     * 0) both return 0.0.
     */
    public static double convertToDouble(String number, double defaultValue) {
        // 如果传入字符串为空，则返回传入的默认值
        if (TextUtils.isEmpty(number)) {
            return defaultValue;
        }
        try { // 否则将字符串转换为double类型
            return Double.parseDouble(number);
        } catch (Exception e) { // 转换发生异常时返回传入的默认值
            return defaultValue;
        }
    }
}

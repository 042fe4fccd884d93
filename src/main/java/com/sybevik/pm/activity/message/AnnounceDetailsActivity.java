/*
 * Shows one announcement: its title, publisher, editor, date and source address, plus an HTML body
 * drawn into a TextView by the RichText library. The page is opened either with a full
 * AnnounceDetailsBean parcelled into the intent or with only an id. initWidget checks for the bean
 * first; if it is absent, the record is fetched through Api and the first item of the returned
 * list is shown. Both paths end in initView. RichText's cache directory is set up before any
 * rendering, and RichText is cleared and recycled in onDestroy.
 */
package com.sybevik.pm.activity.message;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.AnnounceDetailsBean;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.utils.PinyinUtil;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.RichText;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告详情页面
 */
public class AnnounceDetailsActivity extends ToolbarActivity {
    private String html="<p><img src=\"https://www.ncnews.com.cn/xwzx/ncxw/bwzg_rd/201908/W020190801492865828707.jpg\">&nbsp;&nbsp;<img src=\"https://www.ncnews.com.cn/xwzx/ncxw/bwzg_rd/201908/W020190801492865832001.jpg\"><img src=\"https://www.ncnews.com.cn/xwzx/ncxw/bwzg_rd/201908/W020190801492865845822.jpg\"><br></p><p>南昌新闻网讯 7月31日晚，由中国音乐家协会、南昌市文化广电新闻出版旅游局、江西省音乐家协会主办，南昌市文化馆、南昌晚报社、江西鄱阳湖文化艺术传播有限公司承办的庆祝中国人民解放军建军92周年——“向人民汇报”中国音协新兴音乐群体轻骑兵走进南昌专场演唱会在南昌市文化馆群星剧场举行。</p><p>　　本次演出邀请的均是近年来活跃在文艺界的年轻一代艺术家，他们通过央视春晚、大型综艺节目及国家级重量晚会为老百姓所喜爱。他们以文艺“轻骑兵”的演出形式来到南昌，为南昌人民献上了一场优质的视听盛宴。</p><p>　　演出在热闹欢快的歌舞表演《幸福江西飞起来》中拉开序幕，青年歌手皓天、王紫菲、刘琨、李思宇、周澎、魏伽妮、雪儿等分别演唱了《中国歌最美》、《有许多话想对你说》、《中国好姑娘》、《美美大中华》、《不忘初心》、《有我在》、《归来》、《我和我的祖国》等歌曲，独唱、对唱、歌伴舞多种形式轮番上阵，节目精彩纷呈。</p><p>　　口技演员李进军带来的口技表演《欢庆锣鼓》以幽默诙谐的表演形式，获得现场阵阵掌声；青年唢呐演奏员张可可一首经典曲目《百鸟朝凤》尽显唢呐独特的艺术魅力，带领现场观众徜徉于百鸟齐鸣的神奇景象中。</p><p>　　著名歌手呼斯楞、乌兰图雅、刘大成纷纷献唱脍炙人口的经典歌曲《鸿雁》、《站在草原望北京》、《骏马奔驰保边疆》将现场气氛推向高潮。</p><p>　　本次活动正值八一建军节之际，南昌市文化馆充分响应“红色文艺轻骑兵”号召，积极配合引入国家级的优秀演出，以植根民间的优秀文艺作品，感恩时代、回馈百姓。演出前开通便捷、高效的网络预约通道，让南昌市民群众在家门口就能免费预约欣赏这场视听盛宴，充分发挥公共文化场馆社会教育、文化服务等功能，让一场场丰富多彩、形式多样的群文活动丰富广大人民群众文化艺术生活，为老百姓带来实实在在的文化获得感。</p>";
    @BindView(R.id.html_text)
    TextView htmlTextView;
    @BindView(R.id.title_new)
    TextView title_new;//标题
    @BindView(R.id.announ_release)
    TextView announ_release;//发布人
    @BindView(R.id.announ_edit)
    TextView announ_edit;//编辑
    @BindView(R.id.announ_time)
    TextView announ_time;//时间
    @BindView(R.id.announ_url)
    TextView announ_url;//原文链接
    /**
     * Receives the fetched list. Only its first element is displayed.
     */
    private List<AnnounceDetailsBean> datas = new ArrayList<>();
    /**
     * Id read from the intent when no bean was passed. It is 0 when that extra is also missing.
     */
    private Integer id;
    private AnnounceDetailsBean announceDetailsBean;
    /**
     * Opens the page with a complete bean, so no network request is made.
     */
    public static void show(Context context, AnnounceDetailsBean bean) {
        Intent intent = new Intent(context, AnnounceDetailsActivity.class);
        intent.putExtra("announceDetailsBean",bean);
        context.startActivity(intent);
    }

    /**
     * Opens the page with only an id, which initWidget then loads from the server.
     */
    public static void showTwo(Context context, Integer integer) {
        Intent intent = new Intent(context, AnnounceDetailsActivity.class);
        intent.putExtra("id",integer);
        // 推送点开时由 MyReceiver 从广播的 context 调用，不是 Activity，需要新任务
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_announce_details;
    }

    @Override
    public BasePresenter initPresenter() {
        // There is no presenter; this activity loads its data directly.
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Must run before the RichText.fromHtml call in initView.
        RichText.initCacheDir(this);
        announceDetailsBean=getIntent().getParcelableExtra("announceDetailsBean");
        // A parcelled bean takes priority; the id extra is read only when the bean is missing.
        if (announceDetailsBean!=null){
            initView( announceDetailsBean);
        }else {
            id = getIntent().getIntExtra("id",0);
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears RichText state tied to this activity, then recycles the library's resources,
        // pairing with initCacheDir in initWidget.
        RichText.clear(this);
        RichText.recycle();
    }


    private void getData() {
        addDisposable(Api.getNewsAppDetails(id).subscribe(new Consumer<Result<List<AnnounceDetailsBean>>>() {
            @Override
            public void accept(Result<List<AnnounceDetailsBean>> announReadBean) throws Exception {
                if (announReadBean.isSuccssed()) {
                    // A successful result is expected to hold at least one item. The items are
                    // appended to datas, and only index 0 is rendered.
                    datas.addAll(announReadBean.getData());
                    initView(datas.get(0));
                } else {
                    showErrorDialog(announReadBean.getCode(), announReadBean.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any network or parsing error shows a fixed message with code 0 instead of a
                // server code.
                showErrorDialog(0, "获取数据失败");
            }
        }));
    }

    private void initView(AnnounceDetailsBean bean) {
        title_new.setText(bean.getTitle());//标题
        announ_release.setText("发布人:"+bean.getManagerName());//发布人
        announ_edit.setText("责任编辑:"+bean.getEditor());//编辑
        // operationTime is formatted as year-month-day, with no time part.
        announ_time.setText("发布时间:"+ PinyinUtil.getDateToString(bean.getOperationTime(),"yyyy-MM-dd"));//时间
        announ_url.setText("原文链接:"+bean.getSourceUrl());//原文链接

        // The body comes from the bean's info HTML and is rendered with RichText caching turned
        // off.
        RichText.fromHtml(bean.getInfo()).cache(CacheType.none).into(htmlTextView);
    }

}

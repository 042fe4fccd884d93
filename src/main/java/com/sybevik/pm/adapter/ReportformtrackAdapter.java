/*
 * Renders repair-tracking entries with date and time taken from one timestamp, and a note in which
 * phone numbers become tappable links that open the dialer. The note is rebuilt piece by piece
 * into a SpannableStringBuilder: text before each match, the number itself, then whatever remains.
 * The adapter-wide type switches the timeline point icon.
 */
package com.sybevik.pm.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import boby.com.common.utils.DateUtil;

import com.sybevik.pm.R;
import com.sybevik.pm.model.bean.LookForRepair;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReportformtrackAdapter extends BaseQuickAdapter<LookForRepair, BaseViewHolder> {


    /**
     * Default 0 keeps the layout's point icon; set it through setType before rows are bound.
     */
    private int type = 0;

    public ReportformtrackAdapter(@Nullable List<LookForRepair> data) {
        super(R.layout.cell_report_task, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final LookForRepair item) {
        // One timestamp gives separate date (yyyy.MM.dd) and time (HH:mm) texts.
        String date = DateUtil.ts2str(item.getAddDateTime(), "yyyy.MM.dd");
        String time = DateUtil.ts2str(item.getAddDateTime(), "HH:mm");
        helper.setText(R.id.date, date);
        helper.setText(R.id.time, time);

        if (type == 1) {
            helper.setImageResource(R.id.point, R.mipmap.report_details_cus);
        }

        // 点击提示拨打电话
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String content = item.getNote();

        // The first alternative matches only when the whole note is a landline number with an
        // optional area-code prefix. The second matches an 11-digit mobile number anywhere in the
        // note.
        Pattern p = Pattern.compile("(^(\\d{3,4}-)?\\d{7,8})$|(1[3|5|7|8|9]\\d{9})");  // 用于匹配内容中的手机号码或者座机号码
        Matcher m = p.matcher(content);

        // The matcher keeps scanning the original note while content is cut down after each match.
        // indexOf therefore locates each number in the remaining text. For the note "call
        // 13912345678 now", "call " is appended, then the number, and " now" is left for the final
        // append.
        while (m.find()) {

            final String phone = m.group(0);

            int start = content.indexOf(phone);

            builder.append(content.substring(0, start));        // 将手机号码前面的所有内容添加到spannableString

            // On API 21 and above the number is appended with a clickable span that opens the
            // dialer prefilled with it; older versions get plain text.
            if (Build.VERSION.SDK_INT >= 21) {
                builder.append(phone, new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                        // NEW_TASK lets the dial intent start even when mContext is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);

                        ds.setColor(Color.BLUE);        // 超链接形式的字体颜色
                    }

                }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.append(phone);
            }

            content = content.substring(start + phone.length());        // 截掉内容中已经添加到SpannableString的内容，准备添加接下来的内容
        }

        builder.append(content);        // 剩下的内容中不含手机号码或者电话号码，将剩下的内容直接添加到SpannableString
        TextView tv = helper.getView(R.id.content);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(builder);
// 到此就可以将内容显示在界面了

    }

    /**
     * Applies only to rows bound afterwards, so existing rows keep their icon until they are
     * rebound.
     */
    public void setType(int type) {
        this.type = type;
    }
}

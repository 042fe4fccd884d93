/*
 * Renders contact rows grouped by index letter, with a letter header at the start of each group
 * and separator lines between rows. Each row compares its letter with the neighbouring items in
 * the adapter data to choose the header and separator. Single contacts and groups load the same
 * avatar URL pattern but fill different text fields. getPositionForSection maps an index letter
 * back to the first row of its group, for use by a side index bar.
 */
package com.sybevik.pm.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.glide.GlideApp;
import com.sybevik.pm.model.model.ContactBean;
import com.sybevik.pm.weight.MarqueeText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<ContactBean,BaseViewHolder> {
    /**
     * Set once at construction: 1 shows phone number and department, and any other value shows
     * real name with phone, plus signature.
     */
    int type;

    public ContactAdapter(@Nullable List<ContactBean> data, int type) {
        super(R.layout.item_contact, data);
        this.type = type;
    }
    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        boolean isShow = false;
        int position = helper.getAdapterPosition();
        // The header letter is visible only when this letter differs from the previous row's
        // letter. For letters A, A, B, rows 0 and 2 show a header and row 1 does not; row 0 always
        // does.
        if (position != 0) {
            String letter = getData().get(position - 1).getLetter();
            if (item.getLetter().equals(letter)) {
                isShow = false;
            } else {
                isShow = true;
            }
        } else {
            isShow = true;
        }
        // line_true is shown on the last row of a letter group and on the very last row;
        // line_false is shown between rows that share a letter.
        if (position == getData().size() - 1){
            helper.setVisible(R.id.line_true, true);
            helper.setVisible(R.id.line_false,false);
        } else {
            String letters = getData().get(position+1).getLetter();
            if (item.getLetter().equals(letters)){
                helper.setVisible(R.id.line_true, false);
                helper.setVisible(R.id.line_false,true);
            } else {
                helper.setVisible(R.id.line_true, true);
                helper.setVisible(R.id.line_false,false);
            }
        }
        helper.setText(R.id.contact_letter, item.getLetter());
        // isShow is passed as the visibility flag, so the letter view is hidden when it is false.
        helper.setGone(R.id.contact_letter, isShow);
        if (!item.isIsgroup()) {
            helper.setText(R.id.contact_name, item.getName());
            // Names of four or more characters switch the name view to marquee scrolling instead
            // of static truncation.
            if (item.getName().length() >= 4) {
                MarqueeText tv = helper.getView(R.id.contact_name);
                tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
            // The avatar URL is built from the account's company id and the item's photo name; the
            // person icon stands in while loading and on error.
            GlideApp.with(mContext).load("http://203.0.113.10:8186/fsp/" + Account.companyId + "/" + item.getPhoto()).circleCrop().placeholder(R.mipmap.contact_person).error(R.mipmap.contact_person).into((ImageView)helper.getView(R.id.contact_head));
            if (type == 1) {
                helper.setText(R.id.contact_department, item.getPhoneNum());
                helper.setText(R.id.contact_signature, item.getDepartment());
                helper.setGone(R.id.contact_department, true);
                helper.setGone(R.id.contact_signature, true);

            } else {
                helper.setText(R.id.contact_department, item.getRealName() + " | " + item.getPhoneNum());
                helper.setText(R.id.contact_signature, item.getSignature());
                helper.setGone(R.id.contact_department, true);
                helper.setGone(R.id.contact_signature, true);
            }
        } else {
            // Group rows hide both detail lines and use the group icon as placeholder.
            helper.setGone(R.id.contact_department, false);
            helper.setGone(R.id.contact_signature, false);
            GlideApp.with(mContext).load("http://203.0.113.10:8186/fsp/" + Account.companyId + "/" + item.getPhoto()).circleCrop().placeholder(R.mipmap.contact_group).error(R.mipmap.contact_group).into((ImageView)helper.getView(R.id.contact_head));
            // A group with an empty name is labelled by its JID instead.
            if (!item.getName().equals("")){
                helper.setText(R.id.contact_name,item.getName());
            }else {
                helper.setText(R.id.contact_name,item.getJID());
            }
        }

    }
    /**
     * Linear scan that returns the first index whose letter, upper-cased, starts with the given
     * character code, or -1 if none does. For example, section 66 ('B') over letters A, A, B
     * returns 2.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}

/*
 * Supplies the cells of one emoji grid page. Each cell shows an image resource id taken from the
 * application's face map, cut into pages of MyApplication.NUM faces, and the last cell is a delete
 * key. getView asks getItem for the id, so both use the same page arithmetic.
 */
package com.sybevik.pm.jpush.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板的一页：前 NUM 格是表情（第 page 页的第 i 格是全部表情里的第 page * NUM + i 个，没有的留空），
 * 最后一格（位置 NUM）是删除键
 */
public class FaceAdapter extends BaseAdapter {

    private Context mContext;
    private int currentPage;
    private List<Integer> faces;

    public FaceAdapter(Context context, int currentPage) {
        this.mContext = context;
        this.currentPage = currentPage;
        // Copies the map's values once, so the page slices follow the map's iteration order at
        // construction time.
        this.faces = new ArrayList<>(MyApplication.getInstance().getFaceMap().values());
    }

    @Override
    public int getCount() {
        return MyApplication.NUM + 1;
    }

    /**
     * 这一格的图片资源 id；空格为 null
     */
    @Override
    public Object getItem(int position) {
        if (position == MyApplication.NUM) {
            return android.R.drawable.ic_input_delete;
        }
        // For example NUM 20, page 1 and position 3 give index 23. Past the end of the list the
        // cell gets null and stays blank.
        int index = currentPage * MyApplication.NUM + position;
        return index < faces.size() ? faces.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_face, parent, false);
        }
        ImageView faceImg = (ImageView) convertView.findViewById(R.id.face_img);
        Integer res = (Integer) getItem(position);
        if (res == null) {
            // Clears any image a recycled view still carries from its previous cell.
            faceImg.setImageDrawable(null);
        } else {
            faceImg.setImageResource(res);
        }
        return convertView;
    }
}

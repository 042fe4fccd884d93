/*
 * Manages a horizontal strip of photos taken with the camera or picked from the gallery. Each
 * photo is compressed into AppConfig.SAVE_IMG_PATH and appended, can be tapped to view or deleted,
 * and can be read back as paths or '#'-joined name strings. imageList is shared by the adapter and
 * every method, and its last entry is the "clickPhoto" sentinel that renders the add button, with
 * real paths before it. The host activity has to pass its activity results to addPhoto and its
 * state callbacks to the save/restore methods, since the pending camera file lives in
 * lastPhotoPath.
 */
package com.sybevik.pm.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import boby.com.common.handler.Run;
import boby.com.common.handler.runable.Action;
import boby.com.common.uploadfile.UpLoadFileUtil;
import boby.com.common.utils.CallSystemApp;
import boby.com.common.utils.DateUtil;
import boby.com.common.utils.L;
import boby.com.common.utils.PhotoHelp;

import com.sybevik.pm.AppConfig;
import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TakePhotoHelper {
    /**
     * Holds image paths followed by the "clickPhoto" sentinel, which is why getImageList and the
     * string getters drop the last entry.
     */
    private ArrayList<String> imageList;
    /**
     * Target file of the pending camera capture; addPhoto reads it after the camera returns, and
     * the save/restore methods keep it across recreation.
     */
    private String lastPhotoPath;
    private RecyclerView mRecyclerView;
    private Adapter mAdapter;
    private Context mContext;
    /**
     * Upper bound on real photos: the add button is hidden once the count reaches it. setMaxSize
     * changes it without rebinding visible cells.
     */
    private int maxSize = 6;//最多选6张
    private AlertDialog alertDialog;
    private OnItemRemoveClick onItemRemoveClick;
    /**
     * When true, tapping the add button opens the camera directly instead of the camera/gallery
     * dialog.
     */
    private boolean isTakePhoto;
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Builds the list, adapter and layout, then the chooser dialog, so alertDialog exists before
     * any tap can reach the click listeners.
     */
    public TakePhotoHelper(Context context, RecyclerView recyclerView, int maxSize) {
        this.mRecyclerView = recyclerView;
        this.mContext = context;
        this.maxSize = maxSize;
        init(maxSize);
        initChoesePhotoDialog();
    }

    void init(int maxSize) {
        imageList = new ArrayList<>();
        imageList.add("clickPhoto");
        mAdapter = new Adapter(R.layout.cell_take_photo, imageList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.phote_delete) {//删除image
                    // Deletes the image file from disk and reports its path to onItemRemoveClick
                    // while it is still in the list, and only then removes the entry.
                    File deleteImage = new File(imageList.get(position));
                    if (deleteImage.exists()) {
                        deleteImage.delete();
                    }
                    if (onItemRemoveClick != null) {
                        onItemRemoveClick.remove(imageList.get(position));
                    }
                    imageList.remove(position);
                    adapter.notifyItemRemoved(position);
                    // Rebinding the sentinel lets convert show the add button again once the photo
                    // count drops below maxSize.
                    adapter.notifyItemChanged(imageList.size() - 1);//最后一项是添加图标，序号必须 -1
                } else if (view.getId() == R.id.photo) {//添加新的Image
                    // Only a tap on the sentinel opens the camera or chooser. Other positions open
                    // the viewer on a copy without the sentinel, so the "clickPhoto" text is never
                    // loaded as an image.
                    if (position < TakePhotoHelper.this.maxSize) {
                        if (position == imageList.size() - 1) {
                            if (isTakePhoto) {
                                takePhoto();
                            } else {
                                alertDialog.show();
                            }

                        } else {
                            List<String> tm = new ArrayList<>();
                            tm.addAll(imageList);
                            tm.remove(tm.size() - 1);
                            PictureHelper.show(mContext, tm, position);
                        }
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips the sentinel. The viewer index matches the tapped position because the
                // sentinel is always last.
                if (position < imageList.size() - 1) {
                    List<String> tm = new ArrayList<>();
                    tm.addAll(imageList);
                    tm.remove(tm.size() - 1);
                    PictureHelper.show(mContext, tm, position);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Needs mounted external storage and creates SAVE_IMG_PATH if absent; the file is named by the
     * current time in milliseconds plus ".jpg".
     */
    private void takePhoto() {
        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            try {
                File f = new File(AppConfig.SAVE_IMG_PATH);
                if (!f.exists()) {
                    f.mkdirs();
                }
                // The camera case of addPhoto reads no intent data and rebuilds the file from this
                // field, so the field has to be set before the camera starts.
                lastPhotoPath = f.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";

                L.e(lastPhotoPath);

                CallSystemApp.callCamera(mContext, lastPhotoPath);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mContext, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(mContext, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Always restores lastPhotoPath, even as null, but replaces the list only when the saved one
     * is non-empty. The saved list already ends with the sentinel, so it is copied as is.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        ArrayList<String> restoredList = savedInstanceState.getStringArrayList("imageList");
        lastPhotoPath = savedInstanceState.getString("lastPhotoPath");
        if (restoredList != null && restoredList.size() > 0&&mAdapter!=null) {
            imageList.clear();
            imageList.addAll(restoredList);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString("lastPhotoPath", lastPhotoPath);
        outState.putStringArrayList("imageList", imageList);
    }

    /**
     * Request code 100 is treated as a camera result and RESULT_LOAD_IMAGE as a gallery result;
     * any other code is ignored. In the camera case, savePic's existence and size check decides
     * whether anything is added.
     */
    public void addPhoto(int requestCode, String resultCode, Intent data) {
        if (requestCode == 100) {
            savePic(new File(lastPhotoPath), true);
        } else if (requestCode == RESULT_LOAD_IMAGE) {
            String path;
            // API levels above 19 use the document-aware resolver; level 19 and lower query the
            // returned URI directly.
            if (Build.VERSION.SDK_INT > 19) {
                path = handleImgeOnKitKat(data);
            } else {
                path = handleImageBeforeKitKat(data);
            }
            // A null or empty path, for example from an unhandled URI scheme, shows a toast and
            // adds nothing.
            if (TextUtils.isEmpty(path)) {
                MyApplication.showToast("获取相册图片失败");
                return;
            }
            savePic(new File(path), false);
        }
    }

    public static final int RESULT_LOAD_IMAGE = 9054;

    /**
     * Compresses file into a new JPEG under SAVE_IMG_PATH, named by timestamp plus a random
     * number, then inserts it before the sentinel on the UI thread. Missing sources and sources of
     * 10 bytes or less are ignored. Any exception during compression is only printed, so nothing
     * is added.
     */
    public void savePic(final File file, final boolean isCamera) {
        String time = DateUtil.date2Str(new Date(System.currentTimeMillis()), "yyyyMMddHHmmss");
        // Truncating Math.random() * 10000 gives 0 to 9999, which separates names of saves made
        // within the same second.
        int Num = (int) (Math.random() * 10000.0);
        final String StringPath = AppConfig.SAVE_IMG_PATH + File.separator + time + String.valueOf(Num) + ".jpg";
        if (!file.exists() || file.length() <= 10) {
            return;
        }
        //分线程对bitmap进行压缩，回到主线程追加到list
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File compressFile = PhotoHelp.compressImage(file.getAbsolutePath(), StringPath);
                    if (!compressFile.exists() || compressFile.length() <= 10) {
                        return;
                    }
                    Run.onUiAsync(new Action() {
                        @Override
                        public void call() {
                            // Inserting at size - 1 keeps the sentinel last, e.g. [a, clickPhoto]
                            // becomes [a, b, clickPhoto]. This runs on the UI thread because the
                            // adapter reads imageList there.
                            imageList.add(imageList.size() - 1, compressFile.getAbsolutePath());
                            mAdapter.notifyDataSetChanged();
                            mRecyclerView.scrollToPosition(imageList.size() - 1);
                        }
                    });

                    // Only the camera original is deleted; a gallery source stays where it was.
                    // The delete runs after the UI update is posted, without waiting for it.
                    if (isCamera) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }


    /**
     * mContext must be an Activity, or the cast throws ClassCastException. The chosen image
     * returns under RESULT_LOAD_IMAGE, which addPhoto handles.
     */
    public void addPhotoByLocal() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity) mContext).startActivityForResult(intent, TakePhotoHelper.RESULT_LOAD_IMAGE);
    }

    /**
     * Resets the strip to only the sentinel; image files on disk are kept.
     */
    public void clearImageList() {
        imageList.clear();
        imageList.add("clickPhoto");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the contents with files plus a trailing sentinel, so null gives only the add
     * button. files must not already contain the sentinel, or two add cells appear.
     */
    public void setImageList(List<String> files) {
        imageList.clear();
        if (files != null) {
            imageList.addAll(files);
        }
        imageList.add("clickPhoto");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Splits on '#', skips empty pieces and prefixes each name with SAVE_IMG_PATH, e.g.
     * "a.jpg##b.jpg" gives two paths under that folder. A null or empty string leaves the current
     * list untouched.
     */
    public void setImageListByString(String file) {
        if (!TextUtils.isEmpty(file)) {
            String[] files = file.split("#");
            List<String> tem = new ArrayList<>();
            for (String f : files) {
                String img = AppConfig.SAVE_IMG_PATH + File.separator + f;
                if (!TextUtils.isEmpty(f)) {
                    tem.add(img);
                }
            }
            setImageList(tem);
        }
    }

    /**
     * Parses the same way as setImageListByString but keeps each non-empty piece as given, with no
     * folder prefix.
     */
    public void setImageListByStringA(String file) {
        if (!TextUtils.isEmpty(file)) {
            String[] files = file.split("#");
            List<String> tem = new ArrayList<>();
            for (String f : files) {
                if (!TextUtils.isEmpty(f)) {
                    tem.add(f);
                }
            }
            setImageList(tem);
        }
    }

    /**
     * Returns a subList view without the sentinel, backed by imageList. Writes through the view
     * change the strip, and any later structural change to imageList invalidates the view.
     */
    public List<String> getImageList() {
        if (imageList.size() >= 1) {
            return imageList.subList(0, imageList.size() - 1);
        }
        return null;
    }

    /**
     * Copies only the text after the last '/', e.g. "/sd/img/a.jpg" gives "a.jpg". A path with no
     * '/' is kept whole, because lastIndexOf returns -1.
     */
    public List<String> getImageList2() {
        List<String> tml = new ArrayList<>();
        if (imageList.size() >= 1) {
            List<String> im = imageList.subList(0, imageList.size() - 1);
            for (String s : im) {
                String ts = s.substring(s.lastIndexOf("/") + 1, s.length());
                tml.add(ts);
            }
            return tml;
        }
        return null;
    }

    /**
     * Joins file names with '#' and strips the trailing separator, e.g. [/x/a.jpg, /x/b.jpg] gives
     * "a.jpg#b.jpg". No images gives "".
     */
    public String getImageListString() {
        String str = "";
        List<String> tmlimgs = getImageList();
        if (tmlimgs != null) {
            for (String img : tmlimgs) {
                String tem = img.substring(img.lastIndexOf("/") + 1, img.length());
                str += tem + "#";
            }
            if (tmlimgs.size() > 0) {
                str = str.substring(0, str.length() - 1);
            }

        }
        return str;
    }
    /**
     * Works like getImageListString, but prefixes every name with UpLoadFileUtil.picStr before
     * joining.
     */
    public String getImageListString2() {
        String str = "";
        List<String> tmlimgs = getImageList();
        if (tmlimgs != null) {
            for (String img : tmlimgs) {
                int i=img.lastIndexOf("/");
                String tem = img.substring(i + 1, img.length());
                str += UpLoadFileUtil.picStr + tem + "#";
            }
            if (tmlimgs.size() > 0) {
                str = str.substring(0, str.length() - 1);
            }

        }
        return str;
    }
    /**
     * Static form of getImageListString2 for any list; null or empty input gives "".
     */
    public static String getImageListString2(List<String> tmlimgs) {
        String str = "";
        if (tmlimgs != null) {
            for (String img : tmlimgs) {
                int i=img.lastIndexOf("/");
                String tem = img.substring(i + 1, img.length());
                str += UpLoadFileUtil.picStr + tem + "#";
            }
            if (tmlimgs.size() > 0) {
                str = str.substring(0, str.length() - 1);
            }

        }
        return str;
    }
    /**
     * Joins full paths instead of names, which is the format setImageListByStringA reads back.
     */
    public String getImageListStringA() {
        String str = "";
        List<String> tmlimgs = getImageList();
        if (tmlimgs != null) {
            for (String img : tmlimgs) {
                str += img + "#";
            }
            if (tmlimgs.size() > 0) {
                str = str.substring(0, str.length() - 1);
            }

        }
        return str;
    }

    /**
     * Called with an image's path when its delete button is tapped, after the file is removed from
     * disk but before the entry leaves the list.
     */
    public interface OnItemRemoveClick {
        void remove(String image);
    }

    public OnItemRemoveClick getOnItemRemoveClick() {
        return onItemRemoveClick;
    }

    public void setOnItemRemoveClick(OnItemRemoveClick onItemRemoveClick) {
        this.onItemRemoveClick = onItemRemoveClick;
    }

    /**
     * Binds two kinds of cell: the sentinel becomes the add button, and every other item becomes a
     * photo with a delete button.
     */
    class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public Adapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if ("clickPhoto".equals(item)) {
                helper.setVisible(R.id.phote_delete, false);
                // getItemCount includes the sentinel, so with maxSize 6 the button hides at 6
                // photos (7 items > 6). Only the sentinel cell registers the photo click.
                if (getItemCount() > maxSize) {
                    helper.setVisible(R.id.photo, false);
                } else {
                    helper.setVisible(R.id.photo, true);
                    helper.setImageResource(R.id.photo, R.mipmap.photo_add);
                    helper.addOnClickListener(R.id.photo);
                }
            } else {
                helper.setVisible(R.id.phote_delete, true);
                helper.addOnClickListener(R.id.phote_delete);
                ImageView photo = helper.getView(R.id.photo);
                Glide.with(mContext).load(item).apply(new RequestOptions().centerCrop()).into(photo);
            }

        }
    }


    /**
     * Resolves a gallery result URI to a file path. Media-provider documents go by numeric id,
     * download documents through the public downloads URI, plain content URIs by direct query, and
     * file URIs by their path. Any other URI returns null.
     */
    @TargetApi(19)
    private String handleImgeOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();

        if (DocumentsContract.isDocumentUri(mContext, uri)) {
            //如果是document类型的uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A document id such as "image:42" yields 42, which is then matched against _ID in
                // the images table.
                String id = docId.split(":")[1];//解析出数字格式id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // A non-numeric download id throws NumberFormatException, which leaves
                    // imagePath null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是content类型的uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //如果是file类型的uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }
        return imagePath;
    }


    private String handleImageBeforeKitKat(Intent data) {
        Uri uri = data.getData();
        String imagePath = getImagePath(uri, null);
        return imagePath;
    }

    /**
     * Reads the DATA column of the first matching row. Returns null when the query gives no cursor
     * or no rows, and closes any cursor it receives.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        //通过Uri和selection来获取真实的图片路径
        Cursor cursor = mContext.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Item 0 starts the camera and item 1 the gallery picker. The dialog is built once and reused
     * on every add-button tap.
     */
    public void initChoesePhotoDialog() {
        final String[] items = {"相机拍照", "本地相册"};
        alertDialog = new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("选择拍照方式")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {//相机拍照
                            takePhoto();
                        } else if (which == 1) {//本地相册
                            addPhotoByLocal();
                        }
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("取消", null)
                .create();
    }

    public void setTakePhoto(boolean takePhoto) {
        isTakePhoto = takePhoto;
    }



}

/*
 * Presents a signature pad inside a MyDialog with clear, commit and close buttons, and saves and
 * uploads the drawing on request. The commit button only notifies SaveClickListenner.onClick.
 * Storing happens when onSaveSignature is called: it writes the pad's cached bitmap as a JPEG
 * under a Signature folder on external storage, keeps the path in picPath and passes it to
 * uploadImage. uploadImage runs the upload on a new thread and posts the outcome to onUploadResult
 * on the UI thread.
 */
package com.sybevik.pm.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import boby.com.common.handler.Run;
import boby.com.common.handler.runable.Action;
import boby.com.common.uploadfile.UpLoadFileUtil;
import boby.com.common.utils.BitmapUtil;
import boby.com.common.utils.DateUtil;
import boby.com.common.utils.L;
import boby.com.common.utils.ScreenSizeUtils;

import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.weight.SignatureView;

import java.io.File;
import java.util.Date;

public class SignDialog implements View.OnClickListener {
    private TextView clear,commit, close,title;
    private MyDialog myDialog;
    private Context mContext;
    private String new_enginrepairid,ImgPackage,picPath;
    private SaveClickListenner saveClickListenner;
    private SignatureView mSignatureView;
    /**
     * The views are built here, so show and every setter can be called right after construction.
     * ImgPackage is passed unchanged to the upload. The commit button checks the listener for
     * null, but the upload callbacks call it without a check, so onSaveSignature needs a non-null
     * listener.
     */
    public SignDialog(Context context,String ImgPackage, SaveClickListenner saveClickListenner){
        this.mContext=context;
        this.saveClickListenner=saveClickListenner;
        this.ImgPackage=ImgPackage;
        init();
    }

    void init(){
           View root= LayoutInflater.from(mContext).inflate(R.layout.dialog_singdialog,null);
           int width= ScreenSizeUtils.getInstance(mContext).getScreenWidth();
            mSignatureView =  root.findViewById(R.id.signature);
             clear= root.findViewById(R.id.clear);
            commit= root.findViewById(R.id.commit);
            close= root.findViewById(R.id.close);
            title= root.findViewById(R.id.title);
            clear.setOnClickListener(this);
            commit.setOnClickListener(this);
            close.setOnClickListener(this);

            // Width is 90% of the screen, e.g. a 1080 px screen gives 972 px. Touches outside are
            // ignored, so a stray tap while drawing doesn't close the pad.
            myDialog=new MyDialog(mContext,(int)(width*0.9),0,root, R.style.dialog);
            myDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 设置自定义样式
     */
    public void setCustomerColor()
    {
        clear.setTextColor(Color.parseColor("#ed913a"));
        commit.setTextColor(Color.parseColor("#ed913a"));
        title.setBackgroundColor(Color.parseColor("#ed913a"));
    }

    public void dismiss(){
        myDialog.dismiss();
    }
    public void show(String new_enginrepairid){
        this.new_enginrepairid=new_enginrepairid;
        myDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close:
                // Clearing before dismissing makes the next show start on a blank pad.
                mSignatureView.clear();
                dismiss();
                break;
            case R.id.commit:
                // Nothing is saved here; the listener decides when to call onSaveSignature.
                if (saveClickListenner!=null){
                    saveClickListenner.onClick();
                }
                break;
            case R.id.clear:
                mSignatureView.clear();
                break;
        }
    }
    /**
     * onUploadResult receives the upload's returned string, or null when the local file is missing
     * or the upload returns null.
     */
    public interface  SaveClickListenner{
        void onClick();
        void onUploadResult(String result);
    }

    /**
     * 保存签名
     */
    public void onSaveSignature() {
        // 签名保存到本地
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/acmeprop/Signature";
        File dirFile = new File(filePath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The name is the time to the second plus a random integer from 0 to 9999 that is not
        // zero-padded, so two saves in the same second rarely collide; e.g. a random value of 42
        // puts 42 right before .jpg.
        final String ImgName = DateUtil.date2Str(new Date(System.currentTimeMillis()), "yyyyMMddHHmmss") + (int) (Math.random() * 10000) + ".jpg";
        filePath = BitmapUtil.saveBitmapToSDCard(mSignatureView.getCachebBitmap(), filePath + "/" + ImgName);
        picPath = filePath;
        // A null path means the bitmap wasn't written; only a toast is shown, and the listener
        // gets no onUploadResult.
        if (picPath == null) {
            MyApplication.showToast("上传签名失败");
             } else {
            uploadImage(filePath, ImgName);
        }

    }

    /**
     * 签名上传服务器
     */
    private void uploadImage(final String path, final String name) {
        // The upload blocks, so it runs off the UI thread; every outcome is posted back through
        // Run.onUiAsync so the listener can touch views.
        new Thread(){
            @Override
            public void run() {
                final File localfile = new File(path);
                if (localfile.exists()) {
                    final String reult = UpLoadFileUtil.UpFileToInter(path, ImgPackage, name, DateUtil.getSMillon(System.currentTimeMillis()));
                    Run.onUiAsync(new Action() {
                        @Override
                        public void call() {
                            // Both outcomes reach the listener; only a non-null result also shows
                            // the success toast.
                            if (reult == null) {
                                saveClickListenner.onUploadResult(null);
                             } else {
                                saveClickListenner.onUploadResult(reult);
                                MyApplication.showToast("签收成功");
                            }
                        }
                    });
                } else {
                    Run.onUiAsync(new Action() {
                        @Override
                        public void call() {
                            L.e("本地照片不存在");
                            saveClickListenner.onUploadResult(null);
                         }
                    });
                }
            }
        }.start();

    }

    /**
     * Null until a save succeeds, and set back to null by a failed save.
     */
    public String getPicPath(){
        return picPath;
    }
    public  void clearSign(){
        mSignatureView.clear();
    }



    public Bitmap getBitmap(){
       return  mSignatureView.getCachebBitmap();
    }

    public void setTitleName(String titleName){
        if (title!=null){
           title.setText(titleName);
        }
    }
}

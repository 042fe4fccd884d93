// Stand-in for the zxing scanner activity com.google.zxing.activities.WeChatCaptureActivity, written from this project's callers.
package com.google.zxing.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sybevik.pm.R;

/**
 * 扫码界面的替身：这里没有摄像头，码由人输入。点"确定"把输入的内容放在 extra "code" 里
 * 以 RESULT_OK 返回；返回键则 RESULT_CANCELED。
 */
public class WeChatCaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_capture);
        final EditText etCode = findViewById(R.id.et_capture_code);
        findViewById(R.id.btn_capture_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    etCode.setError("请输入条码内容");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("code", code);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.btn_capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

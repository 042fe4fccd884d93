/*
 * Writes a device code to an NFC tag as a single NDEF text record and, once the write succeeds,
 * submits a "Build" request for the item and room to the server. show passes the room id, item id
 * and code as extras, and initArgs reads them back before initWidget displays the code and
 * prepares the pending intent. While the screen is resumed, foreground dispatch sends each tapped
 * tag to onNewIntent, which builds the message, writes it and then calls commitService. The
 * isWrited flag is shared by onNewIntent and commitService: it blocks further writes after a
 * success and is cleared when the submit fails, so the next tap retries.
 */
package com.sybevik.pm.activity.assetRegist.writeCode;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.net.Api;

import io.reactivex.functions.Consumer;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * 设备投放：把设备的编码写入 NFC 标签（NDEF 文本），写入成功后提交投放（Build）
 */
public class PatrolWriteCodeActivity extends ToolbarActivity {

    /**
     * AssetAddActivity 以这个请求码等待结果，RESULT_OK 表示投放完成
     */
    public static final int REQUEST_CODE = 100;

    private TextView tv_code;
    private TextView tv_state;

    private Integer roomId;
    private Integer itemId;
    private String code;

    /**
     * Null when the hardware has no NFC. onResume and onPause check it before touching dispatch.
     */
    private NfcAdapter mNfcAdapter;
    /**
     * Created once in initWidget and reused by every onResume.
     */
    private PendingIntent mPendingIntent;
    /**
     * 写入成功后不再写，避免重复提交
     */
    private boolean isWrited = false;

    /**
     * @param roomId 房间id
     * @param itemId 设备（品目）id
     * @param code   设备编码，写入标签的内容
     */
    public static void show(Activity activity, Integer roomId, Integer itemId, String code) {
        Intent intent = new Intent(activity, PatrolWriteCodeActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("itemId", itemId);
        intent.putExtra("code", code);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        // The ids are read with get and a cast instead of getInt, so a missing extra gives null
        // rather than 0.
        roomId = (Integer) bundle.get("roomId");
        itemId = (Integer) bundle.get("itemId");
        code = bundle.getString("code");
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_patrol_write_code;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_code = findViewById(R.id.tv_write_code);
        tv_state = findViewById(R.id.tv_write_state);
        tv_code.setText(code);

        // Foreground dispatch is still enabled when NFC is switched off. The status text is the
        // only hint the user gets.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (mNfcAdapter == null) {
            tv_state.setText("当前设备不支持NFC");
        } else if (!mNfcAdapter.isEnabled()) {
            tv_state.setText("请先在系统设置中打开NFC");
        } else {
            tv_state.setText("请将NFC标签贴近手机背面");
        }
        // SINGLE_TOP：标签交给本界面的 onNewIntent；系统要往里填标签，所以是可变的
        mPendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcAdapter != null) {
            // Null filters and tech lists mean every discovered tag is delivered to this activity
            // while it is in front.
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNfcAdapter != null) {
            // Dispatch may only be active while the activity is resumed, so it is turned off here
            // to pair with onResume.
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (isWrited) {
            return;
        }
        // Intents that carry no tag are ignored.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return;
        }
        // On failure the flag stays false, so tapping the same or another tag simply tries again.
        if (writeTag(tag, createTextMessage(code))) {
            isWrited = true;
            tv_state.setText("写入成功");
            commitService();
        } else {
            showErrorDialog(1, "写入失败，请重试");
        }
    }

    /**
     * NDEF 文本记录：状态字节（UTF-8、语言代码长度）+ 语言代码 + 文本
     */
    private NdefMessage createTextMessage(String text) {
        // The language code "en" gives two ASCII bytes, so the status byte is 2 with the UTF-8 bit
        // clear. Example: code "A1" gives the five-byte payload 2, 'e', 'n', 'A', '1'.
        byte[] langBytes = Locale.ENGLISH.getLanguage().getBytes(Charset.forName("US-ASCII"));
        byte[] textBytes = text.getBytes(Charset.forName("UTF-8"));
        byte[] payload = new byte[1 + langBytes.length + textBytes.length];
        payload[0] = (byte) langBytes.length;
        System.arraycopy(langBytes, 0, payload, 1, langBytes.length);
        System.arraycopy(textBytes, 0, payload, 1 + langBytes.length, textBytes.length);
        // The TNF_WELL_KNOWN type with RTD_TEXT marks the record as text so readers decode the
        // payload. The id is empty.
        NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], payload);
        return new NdefMessage(new NdefRecord[]{record});
    }

    /**
     * 已是 NDEF 的标签直接写，未格式化的标签先格式化为 NDEF 再写
     */
    private boolean writeTag(Tag tag, NdefMessage message) {
        try {
            Ndef ndef = Ndef.get(tag);
            if (ndef != null) {
                ndef.connect();
                try {
                    // The size check uses the serialized length of the whole message. A read-only
                    // tag or one that is too small returns false without writing, and onNewIntent
                    // reports that as a write failure.
                    if (!ndef.isWritable() || ndef.getMaxSize() < message.toByteArray().length) {
                        return false;
                    }
                    ndef.writeNdefMessage(message);
                    return true;
                } finally {
                    // The connection is closed in finally even when the write throws. The
                    // exception is then caught by the outer handler.
                    ndef.close();
                }
            }
            // Reached only when the tag does not expose Ndef. format formats the tag and writes
            // the message in the same step.
            NdefFormatable formatable = NdefFormatable.get(tag);
            if (formatable != null) {
                formatable.connect();
                try {
                    formatable.format(message);
                    return true;
                } finally {
                    formatable.close();
                }
            }
        } catch (Exception e) {
            // Any I/O or format error, such as the tag being moved away mid-write, ends in false.
            e.printStackTrace();
        }
        // Also returned when the tag supports neither technology.
        return false;
    }

    /**
     * 写入后提交投放，与 AssetAddActivity 直接投放相同：Build，房间id 放在最后
     */
    void commitService() {
        showLoadingDialog("请求中...");
        // The arguments are the operation name, the item id, an empty string and the room id. The
        // subscription is registered through addDisposable.
        addDisposable(Api.operateScAssetItem("Build", itemId, "", roomId).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                if (result.getCode() == 0) {
                    // RESULT_OK is set and the screen finishes only from the success message's
                    // callback, which is what the caller waits for.
                    showSuccess(() -> {
                        setResult(RESULT_OK);
                        finish();
                    }, result.getMessage());
                } else {
                    // 提交失败可以再贴一次标签重试
                    isWrited = false;
                    showErrorDialog(result.getCode(), result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On a network or parsing error the flag is cleared so a new tap can retry, and
                // the loading dialog is closed.
                isWrited = false;
                dismissLoadingDialog();
                showErrorDialog(1, "提交失败");
            }
        }));
    }
}

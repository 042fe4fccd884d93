/*
 * Reads text from an NFC intent. It scans the NDEF messages in order and decodes the first
 * well-known Text record, whose payload is a status byte, then a language code, then the text.
 */
package boby.com.common.utils;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * NFC 工具：读出标签里写的文字
 */
public class NFCUtil {

    private NFCUtil() {
    }

    /**
     * 读取 NFC 意图里第一条 NDEF 文本记录（RTD_TEXT）的文字。
     * 意图里没有 NDEF 消息或没有文本记录时返回 null。
     */
    public static String readNfcTag(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcelable[] rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (rawMessages == null) {
            return null;
        }
        for (Parcelable raw : rawMessages) {
            // The first matching record in any message wins; records of other types, such as URI
            // records, are skipped.
            NdefMessage message = (NdefMessage) raw;
            for (NdefRecord record : message.getRecords()) {
                if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN
                        && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
                    return parseTextRecord(record.getPayload());
                }
            }
        }
        return null;
    }

    /**
     * 文本记录的载荷：第一个字节最高位为编码（0 为 UTF-8，1 为 UTF-16），低 6 位为语言代码长度，
     * 其后是语言代码（如 "zh"、"en"），再后面才是文字。
     */
    private static String parseTextRecord(byte[] payload) {
        if (payload == null || payload.length == 0) {
            return null;
        }
        // Bit 7 selects the encoding and bits 0 to 5 give the language length. For status byte
        // 0x02 followed by zh and Hi, the text starts at offset 3 and is 2 bytes long.
        String encoding = (payload[0] & 0x80) == 0 ? "UTF-8" : "UTF-16";
        int languageLength = payload[0] & 0x3f;
        try {
            return new String(payload, 1 + languageLength, payload.length - 1 - languageLength, encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}

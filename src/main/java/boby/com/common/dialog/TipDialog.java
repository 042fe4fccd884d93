/*
 * Builds small tip dialogs in one of four looks: a spinning progress bar, or a coloured ✓, ✕ or !
 * glyph, each above optional text. The Builder collects the icon type and the text. create then
 * inflates the layout, reveals either the progress bar or the icon, and stores the text view in
 * the dialog so setMessage can change it later. Any icon type other than 1, 2 or 3 gets the info
 * look, and a touch outside the dialog does not close it.
 */
package boby.com.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sybevik.pm.R;

/**
 * 提示框：加载中、成功、失败、普通提示四种，由 Builder 建出。
 * 用法：new TipDialog.Builder(context).setIconType(TipDialog.ICON_TYPE_LOADING).setTipWord("加载中").create().show()
 */
public class TipDialog extends Dialog {

    /**
     * 加载中（转圈）
     */
    public static final int ICON_TYPE_LOADING = 1;
    /**
     * 成功
     */
    public static final int ICON_TYPE_SUCCESS = 2;
    /**
     * 失败
     */
    public static final int ICON_TYPE_FAIL = 3;
    /**
     * 普通提示
     */
    public static final int ICON_TYPE_INFO = 4;

    /**
     * Only Builder.create assigns this field, and the private constructor means every instance
     * comes from the builder.
     */
    private TextView tipWord;

    private TipDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    /**
     * 换掉提示文字（加载框复用时更新进度文字）；空文字时隐藏文字行
     */
    public void setMessage(String message) {
        tipWord.setText(message);
        // Null or empty text hides the line, so a loading dialog with no text shows only the
        // spinner.
        tipWord.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public static class Builder {
        private final Context context;
        /**
         * Stays at the info look when setIconType is never called.
         */
        private int iconType = ICON_TYPE_INFO;
        private String tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 图标类型：1 加载中，2 成功，3 失败，4 提示
         */
        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(String tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public TipDialog create() {
            TipDialog dialog = new TipDialog(context);
            // The layout is inflated with a null parent, so the inflater does not apply the layout
            // root's own layout parameters.
            View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_tip, null);
            ProgressBar progress = view.findViewById(R.id.common_tip_progress);
            TextView icon = view.findViewById(R.id.common_tip_icon);
            dialog.tipWord = view.findViewById(R.id.common_tip_word);
            // Only the chosen widget is made visible. For example, type 1 reveals the progress bar
            // and leaves the icon view untouched.
            switch (iconType) {
                case ICON_TYPE_LOADING:
                    progress.setVisibility(View.VISIBLE);
                    break;
                case ICON_TYPE_SUCCESS:
                    icon.setVisibility(View.VISIBLE);
                    icon.setText("✓");
                    icon.setTextColor(context.getResources().getColor(R.color.common_success));
                    break;
                case ICON_TYPE_FAIL:
                    icon.setVisibility(View.VISIBLE);
                    icon.setText("✕");
                    icon.setTextColor(context.getResources().getColor(R.color.common_fail));
                    break;
                // Covers ICON_TYPE_INFO and any unknown value, for example 0 or 7.
                default:
                    icon.setVisibility(View.VISIBLE);
                    icon.setText("!");
                    icon.setTextColor(context.getResources().getColor(R.color.common_tip));
                    break;
            }
            // This runs after tipWord is bound and before setContentView, so the text and its
            // visibility are already set when the view is attached.
            dialog.setMessage(tipWord);
            dialog.setContentView(view);
            // 点外面不关闭；提示类由调用方定时关闭，加载框由请求结束时关闭
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}

/*
 * Uploads a list of image files one after another on a background thread, reading them from a
 * fixed folder on external storage. Progress and the final outcome are reported through an
 * optional callback on the UI thread. upFile does the work with a caller-supplied sign text, while
 * upFileTimeSign passes the current time formatted by DateUtil instead.
 */
package boby.com.common.uploadfile;

import android.os.Environment;
import android.text.TextUtils;

import boby.com.common.handler.Run;
import boby.com.common.handler.runable.Action;
import boby.com.common.utils.DateUtil;

import java.util.Date;
import java.util.List;

public class UpLoadImageUtil {




    public static void upFile(final String modulePage, final String signText, final List<String> upImages, final CallBack callBack) {


        new Thread(new Runnable() {
            @Override
            public void run() {
                // Before each upload the 1-based position is posted, so the third image reports 3.
                // finalI is a final copy because the anonymous Action captures it.
                for (int i = 0; i < upImages.size(); i++) {
                    if (callBack != null) {
                        final int finalI = i + 1;
                        Run.onUiAsync(new Action() {
                            @Override
                            public void call() {
                                callBack.updataIndex(finalI);
                            }
                        });
                    }

                    String imgName = upImages.get(i);
                    String imageResult = UpLoadFileUtil.UpFileToInter(Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/Sybevik_XF/img/" + imgName, modulePage, imgName, signText);
                    // An empty result counts as failure. The loop stops at the first failing
                    // image, later images are not tried, and finish(false) is posted.
                    if (TextUtils.isEmpty(imageResult)) {
                        if (callBack != null) {
                            Run.onUiAsync(new Action() {
                                @Override
                                public void call() {
                                    callBack.finish(false);
                                }
                            });
                        }
                        return;
                    }
                }
                // Reached only when every upload returned a non-empty result, and also straight
                // away when the list is empty.
                if (callBack != null) {
                    Run.onUiAsync(new Action() {
                        @Override
                        public void call() {
                            callBack.finish(true);
                        }
                    });
                }
            }
        }).start();
    }

    public static void upFileTimeSign(String modulePage, List<String> upImages, CallBack callBack) {
        String signText = DateUtil.date2Str(new Date(System.currentTimeMillis()));
        upFile(modulePage, signText, upImages, callBack);
    }


    /**
     * upFile invokes both methods through Run.onUiAsync, so they run on the UI thread. The flag
     * passed to finish is true only when all uploads succeeded.
     */
    public interface CallBack {

        void updataIndex(int index);

        void finish(boolean showToast);
    }

}

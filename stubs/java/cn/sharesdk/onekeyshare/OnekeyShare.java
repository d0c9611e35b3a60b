// Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare), an outside sharing service: keeps the
// share content and, once the privacy grant is given (MobSDK), hands it to the system share sheet.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.mob.MobSDK;

public class OnekeyShare {
    private String mTitle;
    private String mTitleUrl;
    private String mText;
    private String mImageUrl;
    private String mUrl;
    private boolean mDisappearShareToast;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /** true 时不弹分享结果提示 */
    public void setDisappearShareToast(boolean disappear) {
        mDisappearShareToast = disappear;
    }

    public void show(Context context) {
        if (!MobSDK.isPolicyGranted()) {
            if (!mDisappearShareToast) {
                Toast.makeText(context, "未同意隐私政策，无法分享", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{mText, mUrl != null ? mUrl : mTitleUrl, mImageUrl}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        // The content goes to the Android system chooser as plain text, with the image URL as one
        // more line of text; ShareSDK's OnekeyShare shows its own grid of share platforms instead.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, mTitle)
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        context.startActivity(Intent.createChooser(send, "分享到").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

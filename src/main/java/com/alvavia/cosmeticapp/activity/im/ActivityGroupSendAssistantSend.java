/*
 * Sends one message, typed or picked in the input menu, to every recipient stored by
 * DBSendUserUtils, creating a separate EMMessage for each recipient. initView reads the stored
 * recipients, shows how many there are and their names, and wires the menu so that text and
 * big-expression sends loop over them. Voice, camera and album items only show an error toast.
 * sendMessage counts pending sends and attaches a status callback that posts a code to the
 * handler. The handler updates the count on the UI thread, records any failure, and once every
 * send of the batch has ended without error it clears the stored recipients, notifies the bus and
 * closes the page.
 */
package com.alvavia.cosmeticapp.activity.im;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.sql.BeanDBSendUser;
import com.alvavia.cosmeticapp.sql.DBSendUserUtils;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 群发消息，发送页
 */
public class ActivityGroupSendAssistantSend extends BaseActivity {

    /**
     * itemStrings, itemdrawables and itemIds are parallel arrays read at the same index by the
     * registration loop in initView, so all three must keep the same length and order.
     */
    protected int[] itemStrings = {R.string.attach_take_pic, R.string.attach_picture};
    protected int[] itemdrawables = {R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector};
    protected int[] itemIds = {ITEM_TAKE_PICTURE, ITEM_PICTURE};
    @Find(R.id.input_menu)
    EaseChatInputMenu inputMenu;
    @Find(R.id.tvTips)
    TextView tvTips;
    @Find(R.id.tvName)
    TextView tvName;
    /**
     * These ids are what registerExtendMenuItem hands back to the click lambda, which switches on
     * them to pick the toast to show.
     */
    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    /**
     * Sends started but not yet answered: incremented in sendMessage and decremented by both the
     * success and the error case of the handler.
     */
    private int pendingSends;
    /**
     * Stays true for the rest of a batch once any send fails; it is reset only when a new send
     * starts while pendingSends is 0.
     */
    private boolean sendFailed;
    /**
     * The handler is built with the activity on the main thread, so the SDK callbacks' counter
     * updates and UI calls all run there. Returning false lets Handler.handleMessage run as well.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            // Runs once per successful recipient; the stored recipients are cleared and the page
            // closed only after the last send has finished and none of them failed.
            case 1://发送成功，清空数据库并通知
                pendingSends--;
                if (pendingSends == 0 && !sendFailed) {
                    CentralToastUtil.info("发送成功");
                    DBSendUserUtils.clear(this);
                    sendDataToBus("smartGroupSend", null);
                    finish();
                }
                break;
            // A failure still lowers the count but blocks the clear-and-finish step. With 3
            // recipients and 1 failure, the count reaches 0 with sendFailed true, so the
            // recipients stay stored and the page stays open.
            case 2://发送异常
                pendingSends--;
                sendFailed = true;
                CentralToastUtil.info("发送异常");
                break;
            case 3://发送进度
                // The progress percentage arrives boxed in obj. 100 hides the wait dialog, and any
                // other value shows it.
                if ((int) msg.obj == 100) {
                    dismissWaitDialog();
                } else {
                    showWaitDialog("正在发送中");
                }
                break;
            default:
                break;
        }
        return false;
    });

    @Override
    protected int getLayout() {
        return R.layout.activity_group_send_assistant_send;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("群发");
        List<BeanDBSendUser> sendUsers = DBSendUserUtils.findList(this);
        // The tip text and name list are filled only when at least one recipient is stored.
        if (sendUsers != null
                && sendUsers.size() != 0) {
            List<String> userNames = new ArrayList<>();
            for (BeanDBSendUser sendUser : sendUsers) {
                userNames.add(sendUser.getName());
            }
            tvTips.setText("你将发送消息给" + userNames.size() + "位朋友");
            tvName.setText(StringUtils.listToString(userNames,','));
        }
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onSendMessage(String content) {
                // One message per recipient, so N recipients raise pendingSends to N before any
                // reply is counted.
                for (BeanDBSendUser sendUser : sendUsers) {
                    sendTextMessage(content, sendUser.getChatId());
                }
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                CentralToastUtil.error("当前群发消息不支持发送语音功能");
                return false;
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                for (BeanDBSendUser sendUser : sendUsers) {
                    sendBigExpressionMessage(emojicon.getName(), emojicon.getIdentityCode(), sendUser.getChatId());
                }
            }
        });
        // Registers each extend-menu item from the parallel arrays by index.
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], (itemId, view) -> {
                switch (itemId) {
                    case ITEM_TAKE_PICTURE: // 拍照
                        CentralToastUtil.error("当前群发消息暂不支持拍照功能");
                        break;
                    case ITEM_PICTURE: // 相册发送图片
                        CentralToastUtil.error("当前群发消息暂不支持相册功能");
                        break;
                }
            });
        }
    }

    /**
     * send text message
     *
     * @param content message content
     * @param toChatId targetID
     */
    protected void sendTextMessage(String content, String toChatId) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatId);
        sendMessage(message);
    }

    /**
     * send big expression message
     *
     * @param name            name of emoji
     * @param identityCode emoji identity code
     * @param toChatId targetID
     */
    protected void sendBigExpressionMessage(String name, String identityCode, String toChatId) {
        EMMessage message = EaseCommonUtils.createExpressionMessage(toChatId, name, identityCode);
        sendMessage(message);
    }

    /**
     * 发送消息
     */
    private void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        // Starting a new batch after the previous one has fully ended clears an old failure, so it
        // cannot block this batch's success path.
        if (pendingSends == 0) {
            sendFailed = false;
        }
        pendingSends++;
        // The callback methods only post codes or values to the handler, and the handler does the
        // counting and UI work.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(int i, String s) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onProgress(int i, String s) {
                Message msg = new Message();
                msg.obj = i;
                msg.what = 3;
                handler.sendMessage(msg);
            }
        });
        // Returns before delivery; the outcome comes back later through the callback set above.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    public void success(int requestCode, String result) {

    }

    @Override
    public void failure(int requestCode, int exceptionCode, Throwable ex) {

    }
}

/*
 * Forwards a message, passed in as the "EMMessage" Parcelable extra, to one conversation the user
 * picks. initView loads the local conversations, leaves some out, sorts them newest first, and
 * lets the search box filter the list. Tapping a row opens a confirm dialog that previews the
 * target's avatar, nickname and the text or image. Confirming builds a new text or image message
 * addressed to that conversation id. sendMessage attaches a status callback that posts codes to
 * the handler, which shows progress, reports a failure, or on success closes the dialogs and
 * finishes. Only TXT and IMAGE messages get a preview and a send; for other types the send button
 * does nothing.
 */
package com.alvavia.cosmeticapp.activity.im;

import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ActivityImForward extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;
    @Find(R.id.msg_ConversationList)
    EaseConversationList msg_ConversationList;
    /**
     * The list given to the conversation view and filled from loadConversationList; onItemClick
     * reads the tapped row from it by position.
     */
    private List<EMConversation> newConversationList = new ArrayList<>();
    private EMMessage emMessage = null;
    /**
     * For a TXT message, initView caches its body text here; it stays empty for other types and is
     * the content sent by the text branch.
     */
    private String message="";
    /**
     * Holds the confirm dialog from the most recent row tap, which the success case dismisses.
     */
    private Dialog dialog;
    private static final int MSG_REFRESH = 1;
    private static final int MSG_SUCCESS = 2;
    private static final int MSG_FAIL = 3;
    private static final int MSG_LOADING = 4;
    /**
     * Created on the main thread, so the messages posted by the SDK callbacks in sendMessage are
     * handled on the UI thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    msg_ConversationList.refresh();
                    break;
                case MSG_SUCCESS:
                    CentralToastUtil.info("转发成功");
                    dismissWaitDialog();
                    // dialog is set here because a send can only start from the send button of a
                    // dialog that onItemClick created.
                    dialog.dismiss();
                    msg_ConversationList.refresh();
                    finish();
                    break;
                case MSG_FAIL:
                    // obj carries the error description string that onError put there.
                    CentralToastUtil.error("转发失败："+(String) msg.obj);
                    dismissWaitDialog();
                    break;
                case MSG_LOADING:
                    showWaitDialog("正在发送");
                    break;
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_im_forward;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("选择一个聊天");
        emMessage = getIntent().getParcelableExtra("EMMessage");
        // The message type decides two things: whether the text is cached here, and later which
        // preview and which send path are used.
        if (emMessage.getType() == EMMessage.Type.TXT)
            message = ((EMTextMessageBody) emMessage.getBody()).getMessage();
        msg_ConversationList.init(newConversationList);
        newConversationList.addAll(loadConversationList());
        msg_ConversationList.setOnItemClickListener(this);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every text change, and the clear button is visible only while the
                // query is non-empty; INVISIBLE keeps its layout space.
                msg_ConversationList.filter(s);
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void success(int requestCode, String result) {

    }

    @Override
    public void failure(int requestCode, int exceptionCode, Throwable ex) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final EMConversation conversation = newConversationList.get(position);
        // The local user record for this conversation id supplies the avatar URL and nickname for
        // the dialog.
        BeanDBUser dbUserInfo = DBUserUtils.find(this, conversation.conversationId());
        // Each tap builds a fresh dialog and replaces the field, so success dismisses the latest
        // one.
        dialog = new Dialog(this,R.style.DialogTheme);
        View view1 = getLayoutInflater().inflate(R.layout.dialog_forward, null);
        dialog.setContentView(view1);
        CircleImageView sendImg = (CircleImageView) view1.findViewById(R.id.sendImg);
        TextView sendName = (TextView) view1.findViewById(R.id.sendName);
        TextView sendText = (TextView) view1.findViewById(R.id.sendText);
        ImageView sendPhoto = (ImageView) view1.findViewById(R.id.sendPhoto);
        GlideImgUtils.GlideImgUtils(this, dbUserInfo.getImgUrl(), sendImg);
        sendName.setText(dbUserInfo.getNickName());
        if (emMessage.getType() == EMMessage.Type.TXT) {
            sendText.setVisibility(View.VISIBLE);
            sendPhoto.setVisibility(View.GONE);
            sendText.setText(((EMTextMessageBody) emMessage.getBody()).getMessage());
        }
        else if (emMessage.getType() == EMMessage.Type.IMAGE)
        {
            sendPhoto.setVisibility(View.VISIBLE);
            sendText.setVisibility(View.GONE);
            // The image preview loads from the original message's local file path.
            GlideImgUtils.GlideImgUtils(this, ((EMImageMessageBody)emMessage.getBody()).getLocalUrl(), sendPhoto);
        }

        view1.findViewById(R.id.sendCancel).setOnClickListener(v -> dialog.dismiss());
        // The send branch follows the same type check as the preview: text resends the cached
        // content, and image resends the local file.
        view1.findViewById(R.id.sendSend).setOnClickListener(v -> {
            if (emMessage.getType() == EMMessage.Type.TXT){
                sendTextMessage(message, conversation.conversationId());
            }else if (emMessage.getType() == EMMessage.Type.IMAGE)
            {
                EMImageMessageBody emTextMessageBody = (EMImageMessageBody) emMessage.getBody();
                Log.e("??", "onItemClick: "+emTextMessageBody.getLocalUrl() );
                // Wraps the local path in a file URI; sendPicByUri turns it back into a path
                // before building the image message.
                sendPicByUri(Uri.fromFile(new File(emTextMessageBody.getLocalUrl())),conversation.conversationId());
            }
        });
        Window window = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams layoutParams = window.getAttributes(); // 获取对话框当前的参数值
        // The dialog takes 80% of the display width, e.g. 1080 px wide gives (int) 864.0 = 864 px,
        // and its height wraps its content.
        layoutParams.width = (int) (d.getWidth() * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应内容
        window.setAttributes(layoutParams);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * load conversation list
     *
     * @return conversations sorted by last message time
     */
    protected List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // Each entry pairs the last message time with its conversation, so the sort can compare
        // the times directly.
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        SharedPreferenceUtil sp = new SharedPreferenceUtil(this);
        // The logged-in user id from preferences, with "0" as the default when none is stored.
        String userid = sp.getString("userId","0");
        // The map from getAllConversations is iterated while holding its own lock.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Leaves out conversations with no loaded messages, the conversation whose id
                // equals the logged-in user id, and the one with id "5".
                if (conversation.getAllMessages().size() != 0&& !TextUtils.equals(userid,conversation.conversationId())&& !TextUtils.equals("5",conversation.conversationId())) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the stack trace is printed and the list is returned in map iteration
        // order.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * sort conversations according time stamp of last message
     *
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts newest first: for times 200 and 100, con2 > con1 gives 1, so 100 goes after 200.
        // Equal times return 0 and keep their order, since Collections.sort is stable.
        Collections.sort(conversationList, (con1, con2) -> {
            if (con1.first.equals(con2.first)) {
                return 0;
            } else if (con2.first > con1.first) {
                return 1;
            } else {
                return -1;
            }
        });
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
     * send image message
     * @param imagePath image localpath
     * @param toChatId targetID
     */
    protected void sendImageMessage(String imagePath, String toChatId) {
        // The false argument is the SDK's send-original-image flag, so the image is not sent as
        // the original file.
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatId);
        Gson gson = new Gson();
        Log.e("???", "sendImageMessage: "+gson.toJson(message) );
        sendMessage(message);
    }


    /**
     * 转发图片EmMessage
     * @param uri
     * @param chatid
     */
    protected void sendPicByUri(Uri uri,String chatid) {
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        // When the resolver gives a cursor, the file path comes from its DATA column; otherwise
        // the URI's path is used directly as a file path.
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            String selectedImagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            cursor.close();
            // An empty path from the cursor, or a file that does not exist in the else branch,
            // shows a centered toast and sends nothing.
            if (TextUtils.isEmpty(selectedImagePath)) {
                Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(selectedImagePath,chatid);
        } else {
            File file = new File(uri.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(file.getAbsolutePath(), chatid);
        }

    }
    /**
     * send message
     */
    protected void sendMessage(EMMessage message) {
        // A null message shows an error toast and sends nothing, so no callback is attached.
        if (message == null) {
            CentralToastUtil.error("消息不能为空");
            return;
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(MSG_SUCCESS);
            }

            @Override
            public void onError(int i, String s) {
                // The SDK's error text goes in obj, where the MSG_FAIL case appends it to the
                // failure toast.
                Message msg = new Message();
                msg.obj = s;
                msg.what = MSG_FAIL;
                handler.sendMessage(msg);
            }

            @Override
            public void onProgress(int i, String s) {
                Message msg = new Message();
                msg.arg1 = i;
                msg.what = MSG_LOADING;
                handler.sendEmptyMessage(MSG_LOADING);
            }
        });
        // Returns before delivery; success, failure and progress come back later through the
        // callback set above.
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}

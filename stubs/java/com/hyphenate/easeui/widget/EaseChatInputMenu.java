// Stand-in for the EaseUI library (com.hyphenate.easeui): not the real library, a small replacement
// built on the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.List;

/**
 * 聊天输入栏：语音/键盘切换、输入框（或“按住 说话”按钮）、更多（+）和发送按钮，下面是扩展菜单。
 * 输入变化告诉 onTyping，发送按钮把输入的文字交给 onSendMessage。
 */
public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onTyping(CharSequence s, int start, int before, int count);

        void onSendMessage(String content);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onBigExpressionClicked(EaseEmojicon emojicon);
    }

    private final EditText editText;
    private final Button pressToSpeak;
    private final Button voiceToggle;
    private final Button moreButton;
    private final Button sendButton;
    private final EaseChatExtendMenu extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);

        voiceToggle = new Button(context);
        voiceToggle.setText("语音");
        bar.addView(voiceToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setHint("输入消息");
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        pressToSpeak = new Button(context);
        pressToSpeak.setText("按住 说话");
        pressToSpeak.setVisibility(GONE);
        bar.addView(pressToSpeak, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        moreButton = new Button(context);
        moreButton.setText("+");
        bar.addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setVisibility(GONE);
        bar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        extendMenu = new EaseChatExtendMenu(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean empty = TextUtils.isEmpty(s);
                sendButton.setVisibility(empty ? GONE : VISIBLE);
                moreButton.setVisibility(empty ? VISIBLE : GONE);
                if (listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnClickListener(v -> hideExtendMenuContainer());
        sendButton.setOnClickListener(v -> {
            String content = editText.getText().toString();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            editText.setText("");
            if (listener != null) {
                listener.onSendMessage(content);
            }
        });
        moreButton.setOnClickListener(v -> {
            hideKeyboard();
            extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
        });
        voiceToggle.setOnClickListener(v -> {
            boolean toVoice = pressToSpeak.getVisibility() != VISIBLE;
            hideKeyboard();
            hideExtendMenuContainer();
            pressToSpeak.setVisibility(toVoice ? VISIBLE : GONE);
            editText.setVisibility(toVoice ? GONE : VISIBLE);
            voiceToggle.setText(toVoice ? "键盘" : "语音");
        });
        pressToSpeak.setOnTouchListener((v, event) -> listener != null && listener.onPressToSpeakBtnTouch(v, event));
    }

    /**
     * 准备输入栏；给出大表情时在扩展菜单里加一行，点击交给 onBigExpressionClicked
     */
    public void init(List<EaseEmojicon> bigExpressions) {
        if (bigExpressions == null) {
            return;
        }
        // EaseUI shows emojicons in a separate emoji panel with icon images. This stub has no such
        // panel: each big expression becomes a plain button, labelled with its name, in the extend
        // menu.
        for (EaseEmojicon emojicon : bigExpressions) {
            Button button = new Button(getContext());
            button.setText(emojicon.getName());
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBigExpressionClicked(emojicon);
                }
            });
            extendMenu.addToRow(button);
        }
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    /**
     * 在光标处插入文字
     */
    public void insertText(String text) {
        editText.getText().insert(Math.max(0, editText.getSelectionStart()), text);
    }

    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
    }

    /**
     * 扩展菜单开着时先关菜单并返回 false，否则返回 true（页面可以关闭）
     */
    public boolean onBackPressed() {
        if (extendMenu.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}

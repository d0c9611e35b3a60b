/*
 * Shows a list of ten fixed test accounts. Tapping one writes its phone value and a fixed code
 * into two EditTexts owned by the caller and closes the dialog. Those EditTexts come only from the
 * four-argument constructor. The window is sized to 70% of the display width.
 */
package com.alvavia.cosmeticapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.adapter.other.AdapterTestAccount;
import com.alvavia.cosmeticapp.bean.other.BeanTestAccount;

import java.util.ArrayList;
import java.util.List;

public class TestAccountDialog extends Dialog {

    @Find(R.id.recycler)
    RecyclerView recycler;

    private Context context;
    /**
     * Owned by the calling screen and written by the item click handler in onCreate; only the
     * four-argument constructor sets them.
     */
    private EditText account;
    private EditText code;

    public TestAccountDialog(Context context) {
        super(context);
        this.context = context;
    }

    public TestAccountDialog(Context context, int theme, EditText account, EditText code) {
        super(context, theme);
        this.context = context;
        this.account = account;
        this.code = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_test_account);
        ViewUtil.find(this);
        // Rebuilt on every onCreate from ten fixed entries; the third argument is passed as given
        // to BeanTestAccount.
        List<BeanTestAccount> list = new ArrayList<>();
        list.add(new BeanTestAccount("10000000001", "测试甲", -1));
        list.add(new BeanTestAccount("10000000002", "测试乙", 0));
        list.add(new BeanTestAccount("10000000003", "android测试", 1));
        list.add(new BeanTestAccount("10000000004 ", "测试丙", 1));
        list.add(new BeanTestAccount("10000000005", "测试丁", 1));
        list.add(new BeanTestAccount("10000000006", "测试戊", 2));
        list.add(new BeanTestAccount("10000000007", "测试己", 2));
        list.add(new BeanTestAccount("10000000008", "流川枫", 2));
        list.add(new BeanTestAccount("10000000009", "多店家", 3));
        list.add(new BeanTestAccount("10000000010", "多店家", 3));

        AdapterTestAccount adapterTestAccount = new AdapterTestAccount(context, list);
        adapterTestAccount.setOnTestAccountClickListener((view, beanTestAccount) -> {
            // Copies the tapped entry's phone into account and the fixed "00000" into code, then
            // dismisses the dialog.
            this.account.setText(beanTestAccount.getPhone());
            this.code.setText("00000");
            dismiss();
        });
        recycler.setAdapter(adapterTestAccount);

        Window dialogWindow = getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 70% of the display width, truncated: 1080 px gives 756. The height follows the list.
        lp.width = (int) (d.getWidth() * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        getWindow().setAttributes(lp);
    }
}

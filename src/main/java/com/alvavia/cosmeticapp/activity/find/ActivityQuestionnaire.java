/*
 * Loads the questionnaire whose id arrives in the intent, lets the user mark answers, and submits
 * them after a confirmation dialog. The find response decides whether the form can be edited. When
 * it is already answered, the score is shown, taps are disabled and the submit action is blank.
 * Otherwise onQuestionnaireClick toggles the checked flags held in the shared list, and the
 * dialog's confirm handler builds the submission from those flags. A successful commit closes the
 * screen, and onDestroy then posts "smartFindList" on the data bus.
 */
package com.alvavia.cosmeticapp.activity.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterQuestionnaire;
import com.alvavia.cosmeticapp.bean.BeanCommitAnswer;
import com.alvavia.cosmeticapp.bean.BeanQuestionnaire;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityQuestionnaire extends BaseActivity implements AdapterQuestionnaire.OnQuestionnaireClick {
    private static final int HTTP_FIND_PROBLEM = 1;
    private static final int HTTP_COMMIT_ANSWER = 2;
    @Find(R.id.score)
    TextView score;
    @Find(R.id.recycler)
    RecyclerView recycler;
    private AdapterQuestionnaire adapterQuestionnaire;
    private List<BeanQuestionnaire.DataBean.ListBean> list = new ArrayList<>();

    @Override
    public void success(int action, String response) {
        if (action == HTTP_FIND_PROBLEM) {
            BeanQuestionnaire beanQuestionnaire = new Gson().fromJson(response, BeanQuestionnaire.class);
            if (beanQuestionnaire.getCode() != 0) {
                CentralToastUtil.error("获取题目问卷异常：" + beanQuestionnaire.getMsg());
                // A questionnaire that cannot be loaded closes the screen instead of showing an
                // empty form.
                finish();
                return;
            }
            score.setVisibility(beanQuestionnaire.getData().isHasAnswer() ? View.VISIBLE : View.GONE);
            score.setText("当前得分：" + beanQuestionnaire.getData().getScore() + "分");
            list.clear();
            list.addAll(beanQuestionnaire.getData().getList());
            // A null listener makes an answered questionnaire read-only; otherwise this activity
            // receives the taps.
            adapterQuestionnaire.setOnQuestionnaireClick(beanQuestionnaire.getData().isHasAnswer() ? null : this);
            adapterQuestionnaire.notifyDataSetChanged();
            // An empty right title is used for an answered questionnaire; the click lambda is
            // still passed.
            setBarRightTitle(beanQuestionnaire.getData().isHasAnswer() ? "" : "提交", v -> new CurrencyDialog(this, R.style.DialogTheme)
                    .setTitle("是否确定提交？").setOnConfirmClickListener(view -> {
                        List<BeanCommitAnswer> answer_list = new ArrayList<>();
                        for (BeanQuestionnaire.DataBean.ListBean bean : list) {
                            // The type arrives as a string, so a value that is not a number throws
                            // NumberFormatException here.
                            int type = Integer.parseInt(bean.getType());
                            List<String> id_list = new ArrayList<>();
                            // Types 1 and 2 collect checked answer ids. For example, answers 4 and
                            // 7 checked give the list "4","7", which is then joined with ','.
                            if (type == 1 || type == 2) {
                                for (BeanQuestionnaire.DataBean.ListBean.AnswersBean answersBean : bean.getAnswers()) {
                                    if (answersBean.isChecked()) id_list.add(String.valueOf(answersBean.getId()));
                                }
                            }
                            // Type 3 sends the short-answer text. Any other type sends the joined
                            // form of an empty id list.
                            answer_list.add(new BeanCommitAnswer(bean.getType(), bean.getId(), type == 3 ? bean.getShortAnswer() : StringUtils.listToString(id_list, ',')));
                        }
                        apiCenter(getApiService().commitAnswer(answer_list), HTTP_COMMIT_ANSWER);
                    }).show());
        } else if (action == HTTP_COMMIT_ANSWER) {
            BeanSuccess beanSuccess = new Gson().fromJson(response, BeanSuccess.class);
            // A rejected commit keeps the screen open with the user's choices, so the user can
            // submit again.
            if (beanSuccess.getCode() != 0) {
                CentralToastUtil.error("提交异常:" + beanSuccess.getMsg());
                return;
            }
            CentralToastUtil.info("提交成功");
            finish();
        }
    }

    @Override
    public void failure(int action, int statusCode, Throwable error) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_questionnaire;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("问卷");
        // The id defaults to 0 when the intent has no "id" extra.
        int id = getIntent().getIntExtra("id", 0);
        apiCenter(getApiService().findProblem(id), HTTP_FIND_PROBLEM);
        adapterQuestionnaire = new AdapterQuestionnaire(this, list);
        // Edits are enabled until the find response arrives and resets the listener.
        adapterQuestionnaire.setOnQuestionnaireClick(this);
        recycler.setAdapter(adapterQuestionnaire);
    }

    @Override
    public void onQuestionnaireClick(View view, int parentPosition, int childPosition, int parentType) {
        BeanQuestionnaire.DataBean.ListBean.AnswersBean answersBean = list.get(parentPosition).getAnswers().get(childPosition);
        // Type 1 is single choice: every sibling is cleared and then the tapped answer is checked.
        // Other types toggle the tapped answer on its own.
        if (parentType == 1) {
            for (BeanQuestionnaire.DataBean.ListBean.AnswersBean bean : list.get(parentPosition).getAnswers())
                bean.setChecked(false);
            answersBean.setChecked(true);
        } else answersBean.setChecked(!answersBean.isChecked());
        adapterQuestionnaire.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The bus message is sent before super.onDestroy, while the activity is still alive.
        sendDataToBus("smartFindList", null);
        super.onDestroy();
    }
}

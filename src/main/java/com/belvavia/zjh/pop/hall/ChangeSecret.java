/*
 * Popup form that sends two chosen security-question numbers, an answer and a new password to the
 * server and reports the reply. Each question TextView stores its 1-based question number in its
 * tag. Tapping one opens a list of the ten strings in questionList, and choosing index which
 * stores which+1. Confirm checks the inputs, then AsyncTaskNet runs HttpLogin.changeSecret in
 * onThreadRun and passes the response to onAfterUIRun. That method reads result, requestid and msg
 * from the JSON and may replace the first question with the one the server names.
 */
package com.belvavia.zjh.pop.hall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.LogUtil;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.R;
import com.belvavia.zjh.net.http.HttpLogin;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.base.BasePop;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ChangeSecret extends BasePop implements View.OnClickListener{

    private TextView questionView;
    private TextView secondQuestionView;
    private EditText answerInput;
    private EditText passwordInput;
    private Button cancelButton;
    private Button confirmButton;

    /**
     * Ten strings in a fixed order; index i is question number i+1, a mapping that both
     * showQuestionDialog and setQuestion depend on.
     */
    List questionList=new ArrayList();

    /**
     * Example: picking the third item gives which = 2, so the view shows the question3 string and
     * its tag becomes 3.
     */
    private void showQuestionDialog(final TextView textView){
        new AlertDialog.Builder(this.ctx)
                .setTitle(ctx.getResources().getString(R.string.regist_ui_promt_question_edit))
                .setItems((String[])questionList.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setText((String)questionList.get(which));
                        textView.setTag(which+1);
                    }
                })
                .create().show();
    }

    /**
     * The list is filled here, so it is complete before any question view can be tapped.
     */
    public ChangeSecret(Activity ctx) {
        super(true, true);
        this.ctx=ctx;

        questionList.add(this.ctx.getResources().getString(R.string.regist_ui_promt_question1));
        questionList.add(this.ctx.getResources().getString(R.string.regist_ui_promt_question2));
        questionList.add(this.ctx.getResources().getString(R.string.regist_ui_promt_question3));
        questionList.add(this.ctx.getResources().getString(R.string.regist_ui_promt_question4));
        questionList.add(this.ctx.getResources().getString(R.string.regist_ui_promt_question5));
        questionList.add(this.ctx.getResources().getString(R.string.regist_ui_promt_question6));
        questionList.add(this.ctx.getResources().getString(R.string.regist_ui_promt_question7));
        questionList.add(this.ctx.getResources().getString(R.string.regist_ui_promt_question8));
        questionList.add(this.ctx.getResources().getString(R.string.regist_ui_promt_question9));
        questionList.add(this.ctx.getResources().getString(R.string.regist_ui_promt_question10));
    }

    @Override
    protected int getLayout() {
        return R.layout.track_check;
    }

    @Override
    protected void initView(View inflate) {
        questionView = (TextView) inflate.findViewById(R.id.reset_safe_question_ui_one);
        questionView.setOnClickListener(this);
        questionView.setClickable(true);
        questionView.setFocusable(true);
        // Tags start at 1 while the text shows a placeholder, so confirming without picking sends
        // question number 1 for both views.
        questionView.setTag(1);
        questionView.setText(GameApp.instance().getResources().getString(R.string.secret_question_one));

        secondQuestionView = (TextView) inflate.findViewById(R.id.reset_safe_question_ui_two);
        secondQuestionView.setOnClickListener(this);
        secondQuestionView.setClickable(true);
        secondQuestionView.setFocusable(true);
        secondQuestionView.setTag(1);
        secondQuestionView.setText(GameApp.instance().getResources().getString(R.string.secret_question_two));

        answerInput = (EditText) inflate.findViewById(R.id.reset_safe_question_ui_answer_one);
        passwordInput = (EditText) inflate.findViewById(R.id.reset_safe_question_ui_answer_two);
        cancelButton = (Button) inflate.findViewById(R.id.user_register_ui_cancel_btn);
        confirmButton = (Button) inflate.findViewById(R.id.user_register_ui_register_btn);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnTouchListener(GameApp.instance().getTouchListener());
        confirmButton.setOnTouchListener(GameApp.instance().getTouchListener());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.user_register_ui_cancel_btn:
                dismiss();
                break;
            case R.id.reset_safe_question_ui_one:
                showQuestionDialog(questionView);
                break;
            case R.id.reset_safe_question_ui_two:
                showQuestionDialog(secondQuestionView);
                break;
            case R.id.user_register_ui_register_btn:
                // The tags were set from int values and hold Integer objects, which these casts
                // rely on.
                final int questSit = (Integer) questionView.getTag();
                final String answerOne = answerInput.getText().toString().trim();
                final int questionSit = (Integer) secondQuestionView.getTag();
                final String password = passwordInput.getText().toString().trim();

                // Checks run in order and the first failure shows its toast and sends nothing:
                // second question tag 0, then an empty password, then either text longer than 30
                // characters. The first answer may be empty.
                if( questionSit == 0 ){
                    ToastUtil.showMessage(ctx.getResources().getString(R.string.regist_ui_promt_question_edit));
                }else if( password.equals("") || password == null ){
                    ToastUtil.showMessage(ctx.getResources().getString(R.string.set_pwd_input_pwd));
                }else if( answerOne.length() > 30 ||  password.length() > 30){
                    ToastUtil.showMessage(ctx.getResources().getString(R.string.regist_ui_promt_length));
                }else
                {
                    AsyncTaskNet.start(ctx, "", true, new AsyncTaskNet.AsyncTaskEneity() {
                        @Override
                        public void onAfterUIRun(String res) {
                            LogUtil.d("password", "  res:"+res);

                            try {
                                if (res == null) {
                                    ToastUtil.showMessage(ChangeSecret.this.ctx.getResources().getString(R.string.user_prompt_question_edit));
                                } else {

                                    JSONObject jo = new JSONObject(res);
                                    // A missing result becomes -1 and follows the non-zero branch.
                                    // Example: {"result":1,"requestid":4} calls setQuestion(4),
                                    // while result 0 shows the safty_center_ui_max_question toast.
                                    int ret = jo.optInt("result", -1);
                                    if (ret == 0) {
                                        ToastUtil.showMessage(ChangeSecret.this.ctx.getResources().getString(R.string.safty_center_ui_max_question));
                                    } else {
                                        //更新问题
                                        int questionNo = jo.optInt("requestid", 0);
                                        if (questionNo > 0)
                                            setQuestion(questionNo);
                                    }

                                    // Any msg is shown in a CommTipPop whatever the result was.
                                    String msg = jo.optString("msg", null);
                                    if (msg != null) {
                                        new CommTipPop(ChangeSecret.this.ctx, msg, false).show();
                                    }

                                }
                            } catch (Exception e) {
                                // Bad JSON is only printed, so the user sees no message for it.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public String onThreadRun() {
                            // Argument order: first question number, second question number,
                            // password, then the first answer.
                            return HttpLogin.changeSecret(questSit,questionSit,password,answerOne);
                        }

                    });
                }

                break;
            default:
                break;
        }
    }

    /**
     * questionNo must be from 1 to 10. A larger value throws, and onAfterUIRun's catch swallows
     * it.
     */
    public void setQuestion(int questionNo) {
        questionView.setText((String)questionList.get(questionNo-1));
        questionView.setTag(questionNo);
    }

    @Override
    protected void setWH() {

        // Sized to its content, unlike the full-screen BrowerPop.
        width = LayoutParams.WRAP_CONTENT;
        height = LayoutParams.WRAP_CONTENT;

    }

    @Override
    public void showAtLocation(int gravity, int x, int y) {
        // The caller's gravity and offsets reach both BasePop and the pop shown on the decor view.
        super.showAtLocation(gravity, x, y);
        pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
    }
}

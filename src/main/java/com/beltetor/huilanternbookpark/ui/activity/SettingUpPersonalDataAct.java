/*
 * Lets the user edit one text value and hands it back to the calling activity as a result. The
 * label comes from the "title" extra and the starting text from the "contnet" extra. The title-bar
 * text button returns the edited text in "returnContent", using the result code from the "type"
 * extra. The back button closes the screen without setting a result.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SettingUpPersonalDataAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;
    @BindView(R.id.tv_textBtn)
    TextView tv_textBtn;
    @BindView(R.id.tv_setUserTitle)
    TextView tv_setUserTitle;
    @BindView(R.id.tv_userContent)
    EditText tv_userContent;

    @Override
    protected int initRootView() {
        return R.layout.setting_up_personal_data_lay;
    }

    @Override
    protected void initTitle() {
        tv_setUserTitle.setText(getIntent().getStringExtra("title"));
        // When the extra passes the emptiness check, the text is shown with the cursor placed
        // after its last character. Otherwise the field starts out blank.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("contnet"))) {
            tv_userContent.setText(getIntent().getStringExtra("contnet"));
            tv_userContent.setSelection(tv_userContent.getText().length());
        } else
            tv_userContent.setText("");

        // Shows the title bar's text button, which is the save action handled in onClick.
        tv_textBtn.setText(getString(R.string.per_set_singBtn));
        tv_textBtn.setTextColor(Color.parseColor("#BFAF78"));
        tv_textBtn.setVisibility(View.VISIBLE);
        tv_mainActTitle.setText(getString(R.string.personal_data_title));
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // After 500 ms the keyboard is requested from the Timer's own thread, not the UI thread;
        // the timer then ends its thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) tv_userContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(tv_userContent, 0);
                timer.cancel();
            }
        }, 500);
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_textBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                finish();
                break;
            case R.id.tv_textBtn:
                // Text that StringUtils.isEmpty rejects is not returned; a toast appears and the
                // screen stays open.
                if (!StringUtils.isEmpty(tv_userContent.getText().toString())) {
                    // The intent that started this screen is sent back, so its original extras
                    // travel along with "returnContent".
                    Intent intent = getIntent();
                    intent.putExtra("returnContent", tv_userContent.getText().toString());
                    // The result code is the caller's "type" extra, or 0 when that extra is
                    // absent.
                    setResult(getIntent().getIntExtra("type", 0), intent);
                    finish();
                } else {
                    LoggerUtil.toast(this, getString(R.string.setname_isno));
                }
                break;
        }
    }
}

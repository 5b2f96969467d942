package com.beltetor.huilanternbookpark.utils;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.beltetor.huilanternbookpark.R;

/**
 * CountDownTimerUtils可以对TextView实现倒计时的功能
 */

public class CountDownTimerUtils extends CountDownTimer {

    /**
     * prefix is the text shown in front of the remaining seconds while counting.
     */
    private TextView mTextView;
    private String prefix;
    /**
     * @param textview          该CountDownTimerUtils对象对应的TextView
     * @param millisInFuture    表示以「毫秒」为单位倒计时的总数
     *                          <p>
     *                          例如 millisInFuture = 1000 表示1秒
     * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick()
     *                          <p>
     *                          例如: countDownInterval = 1000 ; 表示每 1000 毫秒调用一次 onTick()
     */
    public CountDownTimerUtils(String prefix,TextView textview, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textview;
        this.prefix = prefix;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Keeps the view unclickable for the whole countdown; onFinish makes it clickable again.
        mTextView.setClickable(false);
        // Integer division truncates, so 5999 ms left shows "(5s)".
        mTextView.setText(prefix+"(" + millisUntilFinished / 1000 + "s)");
        mTextView.getText().toString();
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(0xffff0000);
        spannableString.setSpan(span, 0 , 2 , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        // Resets the text to a fixed string resource rather than prefix, and re-enables clicks.
        mTextView.setText(R.string.res_res_songNumstr);
        mTextView.setClickable(true);
    }
}

/*
 * A seek bar that ignores touches until setEnable(true) is called, since the flag starts false.
 * While disabled, each touch is swallowed and a short toast message is shown, reusing a single
 * Toast instance.
 */
package com.beltetor.huilanternbookpark.readbook.view;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.beltetor.huilanternbookpark.R;

public class SwitchableSeekBar extends AppCompatSeekBar {
    private boolean enable = false;
    private Toast toast;

    public SwitchableSeekBar(Context context) {
        this(context, null);
    }

    public SwitchableSeekBar(Context context, AttributeSet attrs) {
        // Passes the seekBarStyle theme attribute so the bar keeps the standard seek bar look.
        this(context, attrs, R.attr.seekBarStyle);
    }

    public SwitchableSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enable)
            return super.onTouchEvent(event);
        else {
            showToast("书籍未加载完成，暂时不可目录快进");
            // Returning true consumes the event, so the thumb never moves while disabled.
            return true;
        }
    }

    private void showToast(String content) {
        // Reusing one Toast lets repeated touches update its text rather than stack new toasts.
        if (toast == null)
            toast = Toast.makeText(getContext(), content, Toast.LENGTH_SHORT);
        else
            toast.setText(content);
        toast.show();
    }

}

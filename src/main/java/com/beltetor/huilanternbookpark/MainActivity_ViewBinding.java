package com.beltetor.huilanternbookpark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.widget.DragLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MainActivity's drawer, menu header and menu list, and routes v_btn and lll to onClick.
 * v_btn has no bound field: MainActivity keeps it in a field found by findViewById.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View lllView;

  private View vBtnView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the decor view, so every id below must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.dl = Utils.findRequiredViewAsType(source, R.id.dl, "field 'dl'", DragLayout.class);
    target.v_shouhide = Utils.findRequiredView(source, R.id.v_shouhide, "field 'v_shouhide'");
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.tv_toastSize = Utils.findRequiredViewAsType(source, R.id.tv_toastSize, "field 'tv_toastSize'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    // findRequiredView throws if the id is missing; the quoted text names the field and method.
    view = Utils.findRequiredView(source, R.id.lll, "field 'lll' and method 'onClick'");
    target.lll = Utils.castView(view, R.id.lll, "field 'lll'", LinearLayout.class);
    lllView = view;
    // DebouncingOnClickListener turns rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_btn, "method 'onClick'");
    vBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dl = null;
    target.v_shouhide = null;
    target.tv_nickname = null;
    target.profile_image = null;
    target.tv_toastSize = null;
    target.lv = null;
    target.lll = null;

    // Removing the listeners drops the references from the views back to the target.
    lllView.setOnClickListener(null);
    lllView = null;
    vBtnView.setOnClickListener(null);
    vBtnView = null;
  }
}

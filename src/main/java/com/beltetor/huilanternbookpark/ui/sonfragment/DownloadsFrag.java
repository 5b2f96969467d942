/*
 * Lists in-progress and finished downloads and lets the user delete finished ones. It loads no
 * data itself: it is subscribed to EventBus from initView to onDestroy, and each posted
 * List<DownloadsEnt> replaces the shown list and adapter on the main thread. Tapping an item whose
 * state is the in-progress string shows a toast. Tapping any other item opens a confirmation
 * dialog, and confirming removes that entry through DownloadsDBManager.
 */
package com.beltetor.huilanternbookpark.ui.sonfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseFragment;
import com.beltetor.huilanternbookpark.db.DownloadsDBManager;
import com.beltetor.huilanternbookpark.dialog.VideoSoundDialog;
import com.beltetor.huilanternbookpark.ui.adapter.DownloadsAda;
import com.beltetor.huilanternbookpark.ui.entity.DownloadsEnt;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadsFrag extends BaseFragment {
    @BindView(R.id.lv_downView)    ListView lv_downView;
    @BindView(R.id.ll_downNull)    LinearLayout ll_downNull;
    private DownloadsAda mDownloadsAda;
    private DownloadsDBManager dbManager;

    private VideoSoundDialog mDialog = null;//Dialog
    private TextView tv_no,tv_yes,tv_toastContent;
    /**
     * Position in downList of the item awaiting confirmation, read in onClick.
     */
    private int downDelPos;//下载删除位置下标
    /**
     * Copy of the most recently posted list; item positions index into it.
     */
    private List<DownloadsEnt> downList = new ArrayList<>();


    @Override
    protected int initRootView() {
        return R.layout.downloads_lay;
    }

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected void initView() {
        dbManager = new DownloadsDBManager(mActivity);
        // Registration lasts until onDestroy, so lists posted while the fragment exists reach
        // onEvent even when it isn't visible.
        EventBus.getDefault().register(this);//订阅者
    }

    /**
     * Runs on the main thread because it touches views. Copying into downList means later changes
     * to the sender's list object don't reach the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<DownloadsEnt> list) {
        downList.clear();
        downList.addAll(list);
        if (downList.size() > 0) {
            ll_downNull.setVisibility(View.GONE);
            lv_downView.setVisibility(View.VISIBLE);
            mDownloadsAda = new DownloadsAda(mActivity, downList);
            lv_downView.setAdapter(mDownloadsAda);

        } else {
            // An empty list shows the placeholder view instead of the list.
            ll_downNull.setVisibility(View.VISIBLE);
            lv_downView.setVisibility(View.GONE);
        }
        Log.e("TAG","下载中文件正在下载....");
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initListener() {
        //点击选项  判断是否是正在下载的
        lv_downView.setOnItemClickListener(onItemClick);
    }

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            downDelPos = position;//下载项所在的下标位置
            // Exact string comparison: an item in any other state, or with a null state, is
            // deletable.
            if ("下载中".equals(downList.get(position).getDownState())) {
                LoggerUtil.toast(mActivity, "文件下载中，不可删除");
            } else {
                delToast(downList.get(position).getDownName());
            }
        }
    };

    public void delToast(String title){
        mDialog = new VideoSoundDialog(mActivity, R.style.customDialog, R.layout.dialog_pop);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        mDialog.setCancelable(true);
        tv_no = mDialog.findViewById(R.id.tv_no);
        tv_yes = mDialog.findViewById(R.id.tv_yes);
        tv_toastContent = mDialog.findViewById(R.id.tv_toastContent);
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        tv_toastContent.setText("是否要删除 " + title + " 文件?");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);//在fragment的生命周期走到销毁时要解除注册！
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no://取消
                mDialog.dismiss();
                break;
            case R.id.tv_yes://确定
                // Only the database entry is removed; the shown list changes only when onEvent
                // receives a new list.
                dbManager.removeEntry(downList.get(downDelPos));
                mDialog.dismiss();
                break;
        }
    }
}

/*
 * Lists downloaded videos recorded in a local database and lets the user play or delete them.
 * queryAll reloads every record into filePathList and rebuilds the adapter, or shows the empty
 * view when there are none. Row clicks carry the row index in the view tag. The delete icon and a
 * missing file both open a confirmation dialog, and the type field tells the confirm button
 * whether to delete the file and its record or only the record.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.db.VideoDownloadDBManager;
import com.beltetor.huilanternbookpark.dialog.VideoSoundDialog;
import com.beltetor.huilanternbookpark.ui.adapter.LocalVideoAda;
import com.beltetor.huilanternbookpark.ui.entity.VideoDownloadEnt;
import com.beltetor.huilanternbookpark.utils.DateUtilsl;
import com.beltetor.huilanternbookpark.views.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalVideoAct extends BaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;
    @BindView(R.id.lv_localView)
    XListView lv_localView;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    private TextView tv_no;
    private TextView tv_yes;
    private TextView tv_toastContent;

    private VideoDownloadDBManager dbManager;

    private LocalVideoAda mLocalVideoAda;
    private VideoSoundDialog mDialog = null;
    /**
     * Row index of the last clicked item, read again when the dialog's confirm button is pressed.
     */
    private int delPos;
    /**
     * 0 means the user asked to delete. 1 means a row was opened, which leads to the dialog only
     * when its file is missing.
     */
    private int type = 0;

    private File[] files;
    private List<VideoDownloadEnt> filePathList = new ArrayList<>();
    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int vID = view.getId();
            // The adapter must set the row position as an Integer tag on both clickable views, or
            // this cast fails.
            delPos = (int) view.getTag();
            if (vID == R.id.iv_localvideoDel) {
                type = 0;
                delToast(filePathList.get(delPos).getVideoName());
            } else if (vID == R.id.ll_localvideoMainBtn) {
                type = 1;
                File file = new File(filePathList.get(delPos).getVideoPath());
                if (file.exists()) {
                    Intent intent = new Intent(LocalVideoAct.this, VideoPlaybackAct.class);
                    intent.putExtra("title", filePathList.get(delPos).getVideoName());
                    intent.putExtra("videoUrl", filePathList.get(delPos).getVideoPath());
                    // The videoID passed on is the row position, and the whole list goes along as
                    // a parcelable list so the player gets every entry.
                    intent.putExtra("videoID", delPos);
                    intent.putExtra("type", 1);
                    intent.putExtra("content", "");
                    intent.putExtra("videoImg", "");
                    intent.putExtra("videoType", "");

                    Bundle b = new Bundle();
                    b.putParcelableArrayList("videoList", (ArrayList) filePathList);
                    intent.putExtras(b);
                    startActivity(intent);
                } else {
                    // With type 1 the dialog says the file is lost and offers to remove the
                    // record.
                    delToast(filePathList.get(delPos).getVideoName());
                }
            }

        }
    };

    @Override
    protected int initRootView() {
        return R.layout.local_video_lay;
    }

    @Override
    protected void initTitle() {
        tv_mainActTitle.setText(getString(R.string.local_video));
    }

    @Override
    protected void initViews() {
        dbManager = new VideoDownloadDBManager(this);
    }

    @Override
    protected void initData() {
        queryAll();
    }

    @Override
    protected void initListener() {
        lv_localView.setXListViewListener(this);
        lv_localView.setPullRefreshEnable(true);
        // Load-more is off because queryAll() reads every record from the database at once.
        lv_localView.setPullLoadEnable(false);
    }


    public void queryAll() {
        if (!filePathList.isEmpty()) {
            filePathList.clear();
        }

        // Clearing above keeps the list from holding each record twice after a reload.
        filePathList.addAll(dbManager.queryAll());
        if (filePathList.size() > 0) {
            ll_null.setVisibility(View.GONE);
            lv_localView.setVisibility(View.VISIBLE);
            // A new adapter is built on every reload instead of notifying the existing one.
            mLocalVideoAda = new LocalVideoAda(this, filePathList, listOnClickListener);
            lv_localView.setAdapter(mLocalVideoAda);
            onLoad();
        } else {
            ll_null.setVisibility(View.VISIBLE);
            lv_localView.setVisibility(View.GONE);
        }
    }

    public void delToast(String videoName) {
        mDialog = new VideoSoundDialog(this, R.style.customDialog, R.layout.dialog_pop);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        tv_no = mDialog.findViewById(R.id.tv_no);
        tv_yes = mDialog.findViewById(R.id.tv_yes);
        tv_toastContent = mDialog.findViewById(R.id.tv_toastContent);
        // The dialog buttons are wired to this activity, so their clicks reach onClick through the
        // tv_no and tv_yes cases.
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        // Chooses the dialog text from type: a delete question for 0, a missing-file notice for 1.
        if (type == 0) {
            tv_toastContent.setText("是否要删除【" + videoName + "】视频文件");
        } else {
            tv_toastContent.setText("【" + videoName + "】视频文件已丢失!\n是否删除记录");
        }
    }

    private void onLoad() {
        lv_localView.stopRefresh();
        lv_localView.stopLoadMore();
        lv_localView.setRefreshTime(DateUtilsl.getTimeYDSF());
    }

    @Override
    public void onRefresh() {
        filePathList.clear();
        queryAll();

    }

    @Override
    public void onLoadMore() {

    }

    @OnClick({R.id.iv_backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                finish();
                break;
            case R.id.tv_no:
                mDialog.dismiss();
                break;
            case R.id.tv_yes:
                // For type 0 the file is removed from storage, if still present, before its record
                // goes; for type 1 only the record is removed. Either way queryAll then rebuilds
                // the list.
                if (type == 0) {
                    File file = new File(filePathList.get(delPos).getVideoPath());
                    if (file.exists()) {
                        file.delete();
                    }
                    dbManager.removeEntry(filePathList.get(delPos));
                    queryAll();
                } else {
                    dbManager.removeEntry(filePathList.get(delPos));
                    queryAll();
                }
                mDialog.dismiss();
                break;
        }
    }
}

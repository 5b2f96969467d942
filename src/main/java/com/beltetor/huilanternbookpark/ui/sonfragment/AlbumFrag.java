/*
 * Shows downloaded audio tracks grouped by album, one row per album name, with pull-to-refresh and
 * album deletion. queryAll loads every track from AudioDownloadDBManager into two lists:
 * audioDelList keeps them all, while audioList is cut down to the first track of each album and
 * backs the adapter. Row clicks carry the row index in the view tag. The delete icon opens a
 * confirmation dialog and the row body opens AlbumDetailsAct. The dialog buttons report back to
 * onClick.
 */
package com.beltetor.huilanternbookpark.ui.sonfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseFragment;
import com.beltetor.huilanternbookpark.db.AudioDownloadDBManager;
import com.beltetor.huilanternbookpark.dialog.VideoSoundDialog;
import com.beltetor.huilanternbookpark.ui.activity.AlbumDetailsAct;
import com.beltetor.huilanternbookpark.ui.adapter.AlbumAda;
import com.beltetor.huilanternbookpark.ui.entity.AudioDownloadEnt;
import com.beltetor.huilanternbookpark.utils.DateUtilsl;
import com.beltetor.huilanternbookpark.views.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pull-refresh callbacks come through the XListView listener, and the dialog's button clicks
 * arrive in this fragment's onClick.
 */
public class AlbumFrag extends BaseFragment implements XListView.IXListViewListener {
    @BindView(R.id.lv_albumView)    XListView lv_albumView;
    @BindView(R.id.ll_albumnull)    LinearLayout ll_albumnull;
    private AlbumAda mAlbumAda;

    private AudioDownloadDBManager dbManagerAudio;
    /**
     * Deduplicated by album in queryAll; row positions index into this list.
     */
    private List<AudioDownloadEnt> audioList = new ArrayList<AudioDownloadEnt>();
    /**
     * Every downloaded track, kept whole so deletion can find all tracks of an album.
     */
    private List<AudioDownloadEnt> audioDelList = new ArrayList<AudioDownloadEnt>();
    private VideoSoundDialog mDialog = null;//Dialog
    private TextView tv_no,tv_yes,tv_toastContent;
    private int delPos;
    /**
     * Set by a row click before the dialog opens and read in onClick when the user confirms.
     */
    private String delAlbumName="";

    @Override
    protected int initRootView() {
        return R.layout.album_lay;
    }

    @Override
    protected void initArguments(Bundle arguments) {
    }

    @Override
    protected void initView() {
        // queryAll uses this manager, so it has to exist before initData runs.
        dbManagerAudio = new AudioDownloadDBManager(mActivity);
    }

    @Override
    public void initData() {
        queryAll();
    }

    public void queryAll() {
        // Clearing first lets the method run repeatedly without appending duplicates.
        if (!audioList.isEmpty()) {
            audioList.clear();
        }

        if (!audioDelList.isEmpty()) {
            audioDelList.clear();
        }

        // Each list is its own ArrayList, so removals from audioList leave audioDelList intact.
        audioList.addAll(dbManagerAudio.queryAll());
        audioDelList.addAll(dbManagerAudio.queryAll());

        if (audioList.size() > 0) {
            // Keeps the first occurrence of each album name. For each i, j walks backward from the
            // end and removes later matches, so a removal only shifts entries already checked.
            // Example: albums A,B,A,C,B become A,B,C. getAudioAlbum must be non-null for equals.
            for (int i = 0; i < audioList.size() - 1; i++) {
                for (int j = audioList.size() - 1; j > i; j--) {
                    if (audioList.get(j).getAudioAlbum().equals(audioList.get(i).getAudioAlbum())) {
                        audioList.remove(j);//删除相同的专辑名称
                    }

                }
            }

            ll_albumnull.setVisibility(View.GONE);
            lv_albumView.setVisibility(View.VISIBLE);
            mAlbumAda = new AlbumAda(mActivity,audioList,listOnClickListener);
            lv_albumView.setAdapter(mAlbumAda);
            // Ends any running pull-refresh animation and stamps the refresh time.
            onLoad();
        } else {
            ll_albumnull.setVisibility(View.VISIBLE);
            lv_albumView.setVisibility(View.GONE);
        }
    }

    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vID = v.getId();
            // The tag must hold an Integer position into audioList; the cast unboxes it.
            delPos = (int) v.getTag();//专辑所在的下标位置
            if(vID == R.id.iv_localvideoDel){
                delAlbumName = audioList.get(delPos).getAudioAlbum();//dialog中要显示的专辑名称
                delToast(audioList.get(delPos).getAudioAlbum());
            }else if(vID == R.id.ll_localvideoMainBtn){//跳转到 专辑详情页
                // AlbumDetailsAct receives the album name under the extra key albumTitle.
                Intent intent = new Intent(mActivity, AlbumDetailsAct.class);
                //传到下一个页面是专辑名称
                intent.putExtra("albumTitle",audioList.get(delPos).getAudioAlbum());
                startActivity(intent);
            }
        }
    };

    /**
     * Builds a fresh dialog on each call and binds its two buttons to this fragment, so onClick
     * handles cancel and confirm.
     */
    public void delToast(String albumName){
        mDialog = new VideoSoundDialog(mActivity, R.style.customDialog, R.layout.dialog_pop);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        mDialog.setCancelable(true);
        tv_no = mDialog.findViewById(R.id.tv_no);
        tv_yes = mDialog.findViewById(R.id.tv_yes);
        tv_toastContent = mDialog.findViewById(R.id.tv_toastContent);
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        tv_toastContent.setText("是否要删除【" + albumName + "】的专辑");
    }

    @Override
    protected void initListener() {
        // Only pull-down refresh is enabled; loading more is switched off, so onLoadMore stays
        // empty.
        lv_albumView.setXListViewListener(this);//下拉刷新
        lv_albumView.setPullRefreshEnable(true);
        lv_albumView.setPullLoadEnable(false);
    }

    private void onLoad() {
        lv_albumView.stopRefresh();
        lv_albumView.stopLoadMore();
        lv_albumView.setRefreshTime(DateUtilsl.getTimeYDSF());
    }


    @Override
    public void onRefresh() {
        audioList.clear();
        audioDelList.clear();
        queryAll();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no://取消
                mDialog.dismiss();
                break;
            case R.id.tv_yes://确定
                // Scans the ungrouped list, so every track of the album loses its file and its
                // row; queryAll then rebuilds both lists.
                for(int i=0;i<audioDelList.size();i++){
                    if(delAlbumName.equals(audioDelList.get(i).getAudioAlbum())){
                        File file = new File(audioDelList.get(i).getAudioPath());
                        // A missing file is skipped, but the database row is removed either way.
                        if (file.exists()) {
                            file.delete();
                        }
                        dbManagerAudio.removeEntry(audioDelList.get(i));
                    }
                }

                queryAll();
                mDialog.dismiss();
                break;
        }
    }
}

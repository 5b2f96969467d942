/*
 * Shows the downloaded audio rows whose album equals the "albumTitle" extra, and lets the user
 * play one or delete one while showing which row is playing and where it stopped. queryAll reads
 * every row from AudioDownloadDBManager and copies the matching ones into mList. It then reapplies
 * the play state saved by savetemporaryValue when that state belongs to this album, and binds a
 * new AudioAda. A row tap sets delPos and type, then either opens the delete dialog, or rebuilds
 * the shared BaseApplication music list and calls goToMusicPlayAct. A result with code 1100
 * updates the marks, and confirming the dialog removes the record and reloads through onRefresh.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.base.BaseApplication;
import com.beltetor.huilanternbookpark.db.AudioDownloadDBManager;
import com.beltetor.huilanternbookpark.dialog.VideoSoundDialog;
import com.beltetor.huilanternbookpark.ui.adapter.AudioAda;
import com.beltetor.huilanternbookpark.ui.entity.AudioDownloadEnt;
import com.beltetor.huilanternbookpark.ui.entity.MusicData;
import com.beltetor.huilanternbookpark.ui.service.utils.MusicUtils;
import com.beltetor.huilanternbookpark.utils.DateUtilsl;
import com.beltetor.huilanternbookpark.views.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @name 分类详列表页
 */
public class AlbumDetailsAct extends BaseActivity implements XListView.IXListViewListener {

    /**
     * The screen keeps no own state for a row beyond the shared mList. Row positions in mList
     * serve as the play index, the delete index and the saved "stateid", so they must stay in the
     * order queryAll builds.
     */
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;
    @BindView(R.id.lv_albumDetView)
    XListView lv_albumDetView;


    /**
     * Replaced on every queryAll, so notifyDataSetChanged always reaches the adapter bound to the
     * current mList.
     */
    private AudioAda mAudioAda;


    /**
     * Holds the dialog opened most recently by delToast; the tv_yes and tv_no branches of onClick
     * dismiss it.
     */
    private VideoSoundDialog mDialog = null;
    /**
     * Looked up again in each new dialog and wired to this activity's onClick, which tells them
     * apart by id.
     */
    private TextView tv_no, tv_yes, tv_toastContent;
    /**
     * 0 means the delete icon was tapped; 1 means a play tap found the file missing, so confirming
     * removes only the database record.
     */
    private int type = 0;
    /**
     * Index into mList of the row tapped last; the tv_yes branch reads it after the dialog closes,
     * so it names the row that opened the dialog.
     */
    private int delPos;

    //数据处理
    private List<AudioDownloadEnt> albumDetailsList = new ArrayList<>();
    /**
     * Created in initViews; queryAll uses it, so initViews has to run before initData.
     */
    private AudioDownloadDBManager dbManagerAudio;

    /**
     * Rows of this album only, in database order; the adapter and the shared music list are both
     * built from it, so indexes match across the two.
     */
    private List<AudioDownloadEnt> mList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.album_details_act;
    }

    @Override
    protected void initTitle() {
        tv_mainActTitle.setText(getIntent().getStringExtra("albumTitle"));
    }

    @Override
    protected void initViews() {
        dbManagerAudio = new AudioDownloadDBManager(this);
    }

    @Override
    protected void initData() {
        queryAll();
    }

    @Override
    protected void initListener() {
        // Pull-down calls onRefresh; load-more stays off because queryAll loads all rows at once.
        lv_albumDetView.setXListViewListener(this);
        lv_albumDetView.setPullRefreshEnable(true);
        lv_albumDetView.setPullLoadEnable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1100 is handled; any other result leaves the marks unchanged.
        if (resultCode == 1100) {
            for (int i = 0; i < mList.size(); i++) {
                // With isPlay 1, the row at index musicID is marked shown with the returned seek,
                // and every other row is reset. Otherwise no row is marked, but the returned row
                // keeps its seek. For example, musicID 2, isPlay 0 and seekTo 3500 give row 2
                // isShow "0" and seekto "3500", and all other rows "0" and "0".
                if (1 == data.getIntExtra("isPlay", 0)) {
                    if (data.getIntExtra("musicID", 0) == i) {
                        mList.get(i).setAudioIsShow("1");
                        mList.get(i).setAudioSeekto(String.valueOf(data.getIntExtra("seekTo", 0)));
                        // Saved so that queryAll can mark this row again after the list is
                        // rebuilt.
                        savetemporaryValue(data.getStringExtra("name"), String.valueOf(data.getIntExtra("isPlay", 0)), String.valueOf(data.getIntExtra("musicID", 0)), String.valueOf(data.getIntExtra("seekTo", 0)), data.getStringExtra("musicname"));
                    } else {
                        mList.get(i).setAudioIsShow("0");
                        mList.get(i).setAudioSeekto("0");
                    }
                } else {
                    mList.get(i).setAudioIsShow("0");
                    mList.get(i).setAudioSeekto(data.getIntExtra("musicID", 0) == i ? String.valueOf(data.getIntExtra("seekTo", 0)) : "0");
                }
            }

            android.util.Log.e("TAG", "musicID===  " + data.getIntExtra("musicID", 0));
            android.util.Log.e("TAG", "name===  " + data.getStringExtra("name"));
            android.util.Log.e("TAG", "isPlay===  " + data.getIntExtra("isPlay", 0));
            android.util.Log.e("TAG", "seekTo===  " + data.getIntExtra("seekTo", 0));

            mAudioAda.notifyDataSetChanged();
            // Rebuilds the shared list so its seek positions match the values just written to
            // mList.
            getMusicList(data.getIntExtra("musicID", 0));
        }
    }

    //数据库存储 的读取
    public void queryAll() {
        if (!albumDetailsList.isEmpty()) {
            albumDetailsList.clear();
        }
        if (!mList.isEmpty()) {
            mList.clear();
        }
        // Every stored row is loaded, and only those whose album equals the title are copied into
        // new entities. Changing isShow or seekto in mList therefore leaves albumDetailsList as it
        // was.
        albumDetailsList.addAll(dbManagerAudio.queryAll());
        if (albumDetailsList.size() > 0) {
            String albumTitle = getIntent().getStringExtra("albumTitle");
            for (int i = 0; i < albumDetailsList.size(); i++) {
                if (albumTitle.equals(albumDetailsList.get(i).getAudioAlbum())) {
                    AudioDownloadEnt mAudioDownloadEnt = new AudioDownloadEnt(
                            albumDetailsList.get(i).getId(), albumDetailsList.get(i).getAudioId(), albumDetailsList.get(i).getAudioPath(),
                            albumDetailsList.get(i).getAudioImgUrl(), albumDetailsList.get(i).getAudioName(), albumDetailsList.get(i).getAudioAuthor(),
                            albumDetailsList.get(i).getAudioPos(), albumDetailsList.get(i).getAudioIsShow(), albumDetailsList.get(i).getAudioAlbum(),
                            albumDetailsList.get(i).getAudioSeekto());
                    mList.add(mAudioDownloadEnt);
                }
            }

            // The saved state is applied only when its name equals this album and stateid is a
            // valid index. For example, a stateid of "5" with 3 rows is skipped. stateid must
            // parse as an int.
            if (!mList.isEmpty() && getsavetemporaryValue().getName().equals(mList.get(0).getAudioAlbum()) && Integer.parseInt(getsavetemporaryValue().getStateid()) < mList.size()) {
                mList.get(Integer.parseInt(getsavetemporaryValue().getStateid())).setAudioIsShow(getsavetemporaryValue().getState());
                mList.get(Integer.parseInt(getsavetemporaryValue().getStateid())).setAudioSeekto(getsavetemporaryValue().getSeekto());
            }
        }
        // Also when the database returns no rows, so the emptied list is shown and a refresh ends.
        mAudioAda = new AudioAda(this, mList, listOnClickListener);
        lv_albumDetView.setAdapter(mAudioAda);
        onLoad();
    }

    /**
     * Replaces the shared music list with one MusicData per mList row, in the same order. The same
     * pos is stored in every entry, and each seekto string must parse as an int or parseInt throws
     * NumberFormatException.
     */
    public void getMusicList(int pos) {
        BaseApplication.getMusicDataLists().clear();
        for (int i = 0; i < mList.size(); i++) {
            BaseApplication.getMusicDataLists().add(new MusicData(mList.get(i).getAudioId(),
                    mList.get(i).getAudioPath(), R.raw.cshi, mList.get(i).getAudioName(),
                    mList.get(i).getAudioAuthor(), pos, mList.get(i).getAudioId(),
                    mList.get(i).getAudioAlbum(), "", "0", Integer.parseInt(mList.get(i).getAudioSeekto())));
        }
    }

    @Override
    protected void onDestroy() {
        backAct();
        super.onDestroy();
    }

    /**
     * Only calls finish; both the back key and onDestroy use it.
     */
    public void backAct() {
        finish();
    }


    /*
    * 删除音频提示
    * */
    public void delToast(String audioName) {
        // A new dialog is built on each call, and its text depends on type, so callers set type
        // before calling.
        mDialog = new VideoSoundDialog(this, R.style.customDialog, R.layout.dialog_pop);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        mDialog.setCancelable(true);//设置可通过返回键关闭Dialog

        tv_no = mDialog.findViewById(R.id.tv_no);
        tv_yes = mDialog.findViewById(R.id.tv_yes);
        tv_toastContent = mDialog.findViewById(R.id.tv_toastContent);
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        if (type == 0) {
            tv_toastContent.setText("是否要删除【" + audioName + "】音频文件");
        } else {
            tv_toastContent.setText("【" + audioName + "】音频文件已丢失!\n是否删除记录");
        }
    }

    /*
    * 列表项点击：删除或播放
    * */
    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vID = v.getId();//类型
            // Each row view carries its mList index as an Integer tag; this index becomes delPos.
            delPos = (int) v.getTag();
            if (vID == R.id.iv_localvideoDel) {//删除音频提示
                type = 0;
                delToast(mList.get(delPos).getAudioName());
            } else if (vID == R.id.ll_localvideoMainBtn) {//播放音频
                type = 1;
                // A play tap checks that the file exists first; a missing file opens the
                // record-delete dialog with type 1 instead.
                File file = new File(mList.get(delPos).getAudioPath());
                if (file.exists()) {
                    // Playback stops before the shared list is replaced.
                    MusicUtils.stop();
                    getMusicList(delPos);
                    // goToMusicPlayAct is called when j reaches delPos, so rows after it still
                    // hold their old isShow at that moment.
                    for (int j = 0; j < mList.size(); j++) {
                        if (delPos == j) {
                            mList.get(j).setAudioIsShow("1");
                            goToMusicPlayAct(BaseApplication.getMusicDataLists(), delPos, getIntent().getStringExtra("albumTitle"), 1);
                        } else {
                            mList.get(j).setAudioIsShow("0");
                        }
                    }

                    android.util.Log.e("TAG", "name===AudioAlbum  " + mList.get(delPos).getAudioAlbum());
                    android.util.Log.e("TAG", "name===AudioName  " + mList.get(delPos).getAudioName());
                    android.util.Log.e("TAG", "name===getAudioIsShow  " + mList.get(delPos).getAudioIsShow());
                    // Saves the album title, the new isShow, the index as stateid, the seek and
                    // the name, so queryAll can restore this mark after a reload.
                    savetemporaryValue(getIntent().getStringExtra("albumTitle"), mList.get(delPos).getAudioIsShow(), String.valueOf(delPos), mList.get(delPos).getAudioSeekto(), mList.get(delPos).getAudioName());
                    mAudioAda.notifyDataSetChanged();
                } else {
                    delToast(mList.get(delPos).getAudioName());
                }
            }
        }
    };

    /**
     * Ends both pull indicators and stamps the refresh time; queryAll calls it at its end.
     */
    private void onLoad() {
        lv_albumDetView.stopRefresh();
        lv_albumDetView.stopLoadMore();
        lv_albumDetView.setRefreshTime(DateUtilsl.getTimeYDSF());
    }

    @Override
    public void onRefresh() {
        // queryAll clears the lists itself as well, so clearing here only repeats that step.
        albumDetailsList.clear();
        mList.clear();
        queryAll();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * 所有响应事件都在这里
     *
     * @param v 响应的View
     */
    @OnClick(R.id.iv_backBtn)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only iv_backBtn arrives through the generated binding; tv_yes and tv_no arrive
            // through the listeners set in delToast.
            case R.id.iv_backBtn:
                finish();
                break;
            case R.id.tv_yes:
                // With type 0 the audio file is deleted as well; with type 1 the file was already
                // missing, so only the record goes.
                if (type == 0) {
                    File file = new File(mList.get(delPos).getAudioPath());
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // The record is removed before onRefresh, so the reload no longer contains the
                // row.
                dbManagerAudio.removeEntry(mList.get(delPos));
                onRefresh();
                mDialog.dismiss();
                break;
            case R.id.tv_no:
                mDialog.dismiss();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, not auto-repeats, finishes here; super still gets the key in
        // every case.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backAct();
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Lists downloaded audio records from the local database in a pull-to-refresh list and lets the
 * user play or delete each one. Each row in filePathList keeps a playing marker and a seek
 * position. queryAll loads the rows and restores the last saved marker. A row click either starts
 * playback through getMusicList, which copies every row into the shared list in BaseApplication,
 * or opens a confirmation dialog whose buttons come back to onClick. Playback events arrive on the
 * main thread in onEvent, which rewrites the markers, rebuilds the shared list and redraws the
 * adapter.
 */
package com.beltetor.huilanternbookpark.ui.sonfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseApplication;
import com.beltetor.huilanternbookpark.base.BaseFragment;
import com.beltetor.huilanternbookpark.db.AudioDownloadDBManager;
import com.beltetor.huilanternbookpark.dialog.VideoSoundDialog;
import com.beltetor.huilanternbookpark.ui.adapter.AudioAda;
import com.beltetor.huilanternbookpark.ui.entity.AudioDownloadEnt;
import com.beltetor.huilanternbookpark.ui.entity.MusicData;
import com.beltetor.huilanternbookpark.ui.service.utils.MusicUtils;
import com.beltetor.huilanternbookpark.utils.DateUtilsl;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.views.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SongFrag extends BaseFragment  implements XListView.IXListViewListener {

    @BindView(R.id.ll_audionull)
    LinearLayout ll_audionull;
    private AudioDownloadDBManager dbManagerAudio;
    private VideoSoundDialog mDialog = null;
    private TextView tv_no, tv_yes, tv_toastContent;
    private File[] files;
    @BindView(R.id.lv_audioView)
    XListView lv_audioView;
    private AudioAda mAudioAda;
    /**
     * delPos is the row index read from the clicked view's tag, and type decides what the dialog's
     * confirm button does. Both keep their values until the next row click.
     */
    private int delPos, type = 0;            //0 删除文件 1不删除
    /**
     * The adapter is built on this same list, so changes made here show up after
     * notifyDataSetChanged.
     */
    private List<AudioDownloadEnt> filePathList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.song_lay;
    }

    @Override
    protected void initArguments(Bundle mBundle) {

    }
    @Override
    protected void initView() {
        // Together with the unregister in onDestroyView, this means onEvent receives posts only
        // while the view exists.
        EventBus.getDefault().register(this);
        dbManagerAudio = new AudioDownloadDBManager(mActivity);
    }
    @Override
    public void onDestroyView() {
        // initView registers again when the view is made again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    @Override
    protected void initListener() {
        lv_audioView.setXListViewListener(this);
        lv_audioView.setPullRefreshEnable(true);
        // Load-more stays off, which matches the empty onLoadMore.
        lv_audioView.setPullLoadEnable(false);
    }
    @Override
    public void initData() {
        queryAll();
    }

    /**
     * content is read by index: [0] is the row position, [2] the playing flag, [3] the seek
     * position and [4] the name. With flag 1, only row [0] is marked "1" with seek [3] and the
     * record is saved, and every other row is reset to "0"/"0". With any other flag, every row is
     * marked "0", but row [0] keeps seek [3]. For example, {"2", _, "1", "3000", n} marks row 2 as
     * playing at 3000. A non-numeric field throws, and the catch ends the handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String[] content) {
        try {
            Log.e("TAG", "界面可以刷新了");
            for (int j = 0; j < filePathList.size(); j++)
                if (1 == Integer.parseInt(content[2])) {
                    if (Integer.parseInt(content[0]) == j) {
                        filePathList.get(j).setAudioIsShow("1");
                        filePathList.get(j).setAudioSeekto(content[3]);
                        savetemporaryValue(getsavetemporaryValue().getName(), content[2], content[0], content[3], content[4]);
                    } else {
                        filePathList.get(j).setAudioIsShow("0");
                        filePathList.get(j).setAudioSeekto("0");
                    }
                } else {
                    filePathList.get(j).setAudioIsShow("0");
                    filePathList.get(j).setAudioSeekto(Integer.parseInt(content[0]) == j ? content[3] : "0");
                }
            // The list is rebuilt after the markers change so that the shared list carries the new
            // seek values.
            getMusicList(Integer.parseInt(content[0]));
            mAudioAda.notifyDataSetChanged();
        } catch (Exception e) { }
    }

    /**
     * Replaces the rows with every database entry. The saved marker is restored only when the
     * saved name equals the album of the first row and the saved index is below the row count.
     * Otherwise the rows keep the values read from the database. A new adapter is built on each
     * call. With no rows, the empty layout is shown and onLoad is not called.
     */
    public void queryAll() {
        if (!filePathList.isEmpty()) filePathList.clear();
        filePathList.addAll(dbManagerAudio.queryAll());
        if (filePathList.size() > 0) {//判断是否有音频要播放
            ll_audionull.setVisibility(View.GONE);
            lv_audioView.setVisibility(View.VISIBLE);

            if (getsavetemporaryValue().getName().equals(filePathList.get(0).getAudioAlbum()))
                if (Integer.parseInt(getsavetemporaryValue().getStateid()) < filePathList.size()) {
                    filePathList.get(Integer.parseInt(getsavetemporaryValue().getStateid())).setAudioIsShow(getsavetemporaryValue().getState());
                    filePathList.get(Integer.parseInt(getsavetemporaryValue().getStateid())).setAudioSeekto(getsavetemporaryValue().getSeekto());
                }
            mAudioAda = new AudioAda(mActivity, filePathList, listOnClickListener); //创建并实例化适配器
            lv_audioView.setAdapter(mAudioAda);
            onLoad();
        } else {
            ll_audionull.setVisibility(View.VISIBLE);
            lv_audioView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the shared list in BaseApplication and adds one MusicData per row in the same order.
     * Each entry carries pos as the selected index and the row's seek position parsed as an int,
     * so a non-numeric seek value throws NumberFormatException.
     */
    public void getMusicList(int pos) {
        BaseApplication.getMusicDataLists().clear();
        for (int i = 0; i < filePathList.size(); i++) {
            BaseApplication.getMusicDataLists().add(new MusicData(filePathList.get(i).getAudioId(), filePathList.get(i).getAudioPath(), R.raw.cshi,
                    filePathList.get(i).getAudioName(), filePathList.get(i).getAudioAuthor(), pos, filePathList.get(i).getAudioId(),
                    filePathList.get(i).getAudioAlbum(), "", "0", Integer.parseInt(filePathList.get(i).getAudioSeekto())));
        }
    }

    /**
     * Both row buttons store the row position in the view tag. The delete button refuses while the
     * row is marked "1" and otherwise asks to delete the file and the record. The main button
     * plays the row if its file exists: it stops the current track, rebuilds the shared list,
     * marks only this row as playing and saves the record. If the file is gone, it opens the
     * dialog with type 1, offering to remove just the record.
     */
    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vID = v.getId();
            delPos = (int) v.getTag();//获取删除和播放的位置
            if (vID == R.id.iv_localvideoDel) {
                type = 0;
                if ("1".equals(filePathList.get(delPos).getAudioIsShow())) {//判断是否正在播放
                    LoggerUtil.toast(mActivity, "当前音乐正在播放，不可删除文件");
                } else delToast(filePathList.get(delPos).getAudioName());
            } else if (vID == R.id.ll_localvideoMainBtn) {
                type = 1;
                File file = new File(filePathList.get(delPos).getAudioPath());
                if (file.exists()) {
                    // Playback is stopped before the shared list is rebuilt and the new track is
                    // started.
                    MusicUtils.stop();
                    getMusicList(delPos);//获取歌单数据
                    for (int j = 0; j < filePathList.size(); j++) {
                        if (delPos == j) {
                            filePathList.get(j).setAudioIsShow("1");
                            goToMusicPlayAct(BaseApplication.getMusicDataLists(), delPos);
                        } else filePathList.get(j).setAudioIsShow("0");
                    }//保存播放记录
                    // Saves album, state, index, seek position and name so queryAll can
                    // restore the marker later.
                    savetemporaryValue(filePathList.get(delPos).getAudioAlbum(), filePathList.get(delPos).getAudioIsShow(), String.valueOf(delPos), filePathList.get(delPos).getAudioSeekto(), filePathList.get(delPos).getAudioName());
                    mAudioAda.notifyDataSetChanged();
                } else delToast(filePathList.get(delPos).getAudioName());
            }
        }
    };

    /**
     * Builds a new dialog on each call, and the message depends on type, so type must be set
     * first. The yes and no views get this fragment as their click listener, so their clicks reach
     * onClick below.
     */
    public void delToast(String audioName) {
        mDialog = new VideoSoundDialog(mActivity, R.style.customDialog, R.layout.dialog_pop);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);

        tv_no = mDialog.findViewById(R.id.tv_no);
        tv_yes = mDialog.findViewById(R.id.tv_yes);
        tv_toastContent = mDialog.findViewById(R.id.tv_toastContent);
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        if (type == 0) tv_toastContent.setText("是否要删除【" + audioName + "】音频文件");
        else
            tv_toastContent.setText("【" + audioName + "】音频文件已丢失!" + "\n"
                    + "是否删除记录");
    }

    /**
     * Ends the pull-refresh and load-more animations and stamps the header with the current time.
     */
    private void onLoad() {
        lv_audioView.stopRefresh();
        lv_audioView.stopLoadMore();
        lv_audioView.setRefreshTime(DateUtilsl.getTimeYDSF());
    }

    @Override
    public void onRefresh() {
        filePathList.clear();
        queryAll();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no:
                mDialog.dismiss();
                break;
            // Uses delPos and type from the last row click. With type 0, the file is deleted first
            // if it is still present. The row is then removed from the database and the list, and
            // the empty layout or the list is shown according to the new row count.
            case R.id.tv_yes:
                if (type == 0) {//删除文件
                    File file = new File(filePathList.get(delPos).getAudioPath());
                    if (file.exists()) file.delete();
                    dbManagerAudio.removeEntry(filePathList.get(delPos));//删除对应数据库的对象
                    filePathList.remove(delPos);
                } else {//不删除文件
                    dbManagerAudio.removeEntry(filePathList.get(delPos));//删除对应数据库的对象
                    filePathList.remove(delPos);
                }
                if (filePathList.size() > 0) {
                    ll_audionull.setVisibility(View.GONE);
                    lv_audioView.setVisibility(View.VISIBLE);
                } else {
                    ll_audionull.setVisibility(View.VISIBLE);
                    lv_audioView.setVisibility(View.GONE);
                }
                mAudioAda.notifyDataSetChanged();
                mDialog.dismiss();
                break;
        }
    }
}

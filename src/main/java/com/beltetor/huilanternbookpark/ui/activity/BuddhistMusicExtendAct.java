/*
 * Shows a grid of music lists fetched from the server and opens a details screen for the entry
 * that is tapped. It overrides BaseActivity's hooks: the layout id, a fixed title, a data step
 * that starts the request, and a listener step that attaches the item click handler. A successful
 * response is appended to mMusicListEnt, which both the adapter and the click handler read, so a
 * grid position is also an index into that list.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.http.RetrofitManager;
import com.beltetor.huilanternbookpark.http.SubscriberOnNextListener;
import com.beltetor.huilanternbookpark.http.api.UserApiService;
import com.beltetor.huilanternbookpark.http.subscriber.ProgressSubscriber;
import com.beltetor.huilanternbookpark.http.transformers.HttpResultFunc;
import com.beltetor.huilanternbookpark.http.transformers.TransformUtils;
import com.beltetor.huilanternbookpark.ui.adapter.BuddhistMusicListAda;
import com.beltetor.huilanternbookpark.ui.entity.MusicListEnt;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuddhistMusicExtendAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;
    @BindView(R.id.lv_myextendContent)
    GridView lv_myextendContent;

    /**
     * Created anew on each successful response, wrapping the same backing list.
     */
    private BuddhistMusicListAda mBuddhistMusicListAda;
    /**
     * Backing list for the grid; position i on screen is element i here, which onItemClick reads
     * back.
     */
    private List<MusicListEnt.MusicListInfoBean> mMusicListEnt = new ArrayList<>();
    @Override
    protected int initRootView() {
        return R.layout.buddhist_music_extend_lay;
    }
    @Override
    protected void initTitle() {
        tv_mainActTitle.setText("推荐");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Loading starts here; initViews does no setup of its own.
        getBuddhistMusicListContents();
    }

    /**
     * Asks for page 0 with page_size 100, so only that one page is requested.
     */
    public void getBuddhistMusicListContents(){
        Map<String, String> params = new HashMap<>();
        params.put("page", "0");
        params.put("page_size", "100");
        // The user key comes from getUserInfo(); onErrorResumeNext swaps an error for the
        // Observable that HttpResultFunc returns, and bindToLifecycle ends the subscription along
        // with the activity's lifecycle.
        RetrofitManager.createService(UserApiService.class)
                .USER_MUSIC_LIST(getUserInfo().getUserKey(),params)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<MusicListEnt>() {
                    @Override
                    public void onNext(MusicListEnt musicListEnt) {
                        // Only a status equal to "success" fills the grid; any other status,
                        // including null, leaves it as it was, with no message.
                        if ("success".equals(musicListEnt.getStatus())){
                            mMusicListEnt.addAll(musicListEnt.getMusic_list_info());
                            mBuddhistMusicListAda = new BuddhistMusicListAda(BuddhistMusicExtendAct.this,mMusicListEnt);
                            lv_myextendContent.setAdapter(mBuddhistMusicListAda);
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        // A failure shows a toast with the network error string and logs the
                        // throwable under the tag "TAG".
                        LoggerUtil.toast(BuddhistMusicExtendAct.this,getString(R.string.access_network_loading_error));
                        Log.d("TAG",t.toString());
                    }
                }, this,getString(R.string.web_loading)));
    }

    @Override
    protected void initListener() {
        lv_myextendContent.setOnItemClickListener(onItemClick);
    }

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Passes the tapped entry's music list id to goToMusicDetailsAct; position is valid
            // because the adapter shows mMusicListEnt itself.
            goToMusicDetailsAct(mMusicListEnt.get(position).getMusic_list_id());
        }
    };

    /**
     * The annotation's id list and the case labels cover only the back button, which simply closes
     * the screen.
     */
    @OnClick({R.id.iv_backBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_backBtn:
                finish();
                break;
        }
    }
}

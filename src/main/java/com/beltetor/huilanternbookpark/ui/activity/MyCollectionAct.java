/*
 * Lists the user's collected items from the server in a pull-to-refresh list, fetching 10 per
 * page. Each call to getCollectionListContents asks for the next page from getPage and, on
 * success, appends to mList, builds or refreshes the adapter, and turns load-more on or off by
 * comparing the list size with the server's total. onRefresh clears the list and resets page to 0
 * before fetching; onLoadMore fetches the next page. Every outcome ends in onLoad, which stops
 * both list indicators. Tapping a row opens the details for its reveal id.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.view.View;
import android.widget.AdapterView;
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
import com.beltetor.huilanternbookpark.ui.adapter.MyCollectionAda;
import com.beltetor.huilanternbookpark.ui.entity.CollectionListEnt;
import com.beltetor.huilanternbookpark.utils.DateUtilsl;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.utils.StringUtils;
import com.beltetor.huilanternbookpark.views.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionAct extends BaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn ;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle ;
    @BindView(R.id.lv_myContent)
    XListView lv_myContent ;
    private MyCollectionAda mMyCollectionAda ;
    /**
     * Passed to the adapter's fresh call: onRefresh sets it false and onLoadMore sets it true.
     */
    private boolean isaddall = true;

    private int page = 0 ;
    private List<CollectionListEnt.RevealCollectionsInfoBean> mList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.my_collection_lay;
    }

    @Override
    protected void initTitle() {
        tv_mainActTitle.setText(getString(R.string.left_view_title1));
    }

    @Override
    protected void initViews() {

        lv_myContent.setXListViewListener(this);
        // Load-more starts off and is only turned on after a successful response shows that more
        // items remain.
        lv_myContent.setPullLoadEnable(false);
        lv_myContent.setPullRefreshEnable(true);
    }

    @Override
    protected void initData() {
        getCollectionListContents();
    }

    public void getCollectionListContents(){
        Map<String, String> params = new HashMap<>();
        // getPage post-increments, so successive requests send page 0, 1, 2 and so on until a
        // refresh resets it. A failed request steps it back, so that page is asked again.
        params.put("page", getPage().toString());
        params.put("page_size", "10");
        RetrofitManager.createService(UserApiService.class)
                .USER_REVEAL_COLLECTION_LIST(getUserInfo().getUserKey(), params ).onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CollectionListEnt>() {
                    @Override
                    public void onNext(CollectionListEnt ent) {
                        // Any other status leaves the list and the load-more state unchanged and
                        // only stops the indicators.
                        if  ("success".equals(ent.getStatus())){
                            // The response list is cleared only after its items are copied into
                            // mList, so mList keeps them.
                            mList.addAll(ent.getReveal_collections_info());
                            ent.getReveal_collections_info().clear();
                            // The adapter is created on the first successful page; later pages go
                            // through fresh with the same mList.
                            if (mMyCollectionAda == null) {
                                mMyCollectionAda = new MyCollectionAda(MyCollectionAct.this, mList);
                                lv_myContent.setAdapter(mMyCollectionAda);
                            } else {
                                mMyCollectionAda.fresh(mList,isaddall);
                            }
                            // Example: a total of "23" with 10 per page leaves load-more on after
                            // 10 and 20 items and turns it off at 23. A total that is not a number
                            // makes parseInt throw.
                            if (mList.size() >= Integer.parseInt(ent.getReveal_collections_num())) {
                                lv_myContent.setPullLoadEnable(false);
                                onLoad();
                            }else {
                                lv_myContent.setPullLoadEnable(true);
                                onLoad();
                            }
                        } else {
                            page--;
                            onLoad();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The page counter is stepped back here as well, so the next pull asks for
                        // the same page again.
                        page--;
                        onLoad();
                        LoggerUtil.toast(MyCollectionAct.this,getString(R.string.access_network_loading_error));
                    }
                }, MyCollectionAct.this, getString(R.string.web_loading)));
    }
    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Uses the row id, not the position, as the index into mList, so it relies on the
            // adapter's item ids matching list indexes. The reveal id must be numeric, because
            // parseInt throws otherwise.
            if (!StringUtils.isEmpty(mList.get((int) id).getReveal_info().getReveal_id())) {
                int reveal_id = Integer.parseInt(mList.get((int) id).getReveal_info().getReveal_id());
                String strTitle = mList.get((int) id).getReveal_info().getTitle();
                goToHomeDetailsAct(reveal_id, strTitle);
            }
        }
    };


    @Override
    protected void initListener() {
        lv_myContent.setOnItemClickListener(onItemClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Post-increment: returns the page to request now and moves the counter on by one.
     */
    protected Object getPage() {
        return page++;
    }

    /**
     * Called on every outcome so that neither the refresh nor the load-more indicator is left
     * spinning.
     */
    private void onLoad() {
        lv_myContent.stopRefresh();
        lv_myContent.stopLoadMore();
        lv_myContent.setRefreshTime(DateUtilsl.getTimeYDSF());
    }
    /**
     * Clearing and notifying before the request empties the visible list at once; page goes back
     * to 0 so the first page is fetched again.
     */
    @Override
    public void onRefresh() {
        this.mList.clear();
        if (mMyCollectionAda != null) {
            mMyCollectionAda.notifyDataSetChanged();
        }
        page = 0 ;
        isaddall = false;
        getCollectionListContents();
    }

    /**
     * Leaves page alone, so this fetches the page after the last one requested.
     */
    @Override
    public void onLoadMore() {
        isaddall = true;
        getCollectionListContents();
    }

    @Override
    @OnClick(R.id.iv_backBtn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                finish();
                break;
        }
    }
}

/*
 * Shows the books of one series in a pull-to-refresh XListView, taking the screen title and the
 * series id from the launching intent's title and book_kind_id extras. initData issues the first
 * request, and onRefresh and onLoadMore reissue it after setting isaddall, which is passed to the
 * adapter with every response after the first. Every response, whether it succeeds or fails, ends
 * with onLoad so the list's pull indicators stop. Tapping a row opens WorkDetailsAct for that
 * book.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.content.Intent;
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
import com.beltetor.huilanternbookpark.ui.adapter.WorkFragSeriesAda;
import com.beltetor.huilanternbookpark.ui.entity.WorkSeriesEnt;
import com.beltetor.huilanternbookpark.utils.DateUtilsl;
import com.beltetor.huilanternbookpark.utils.StringUtils;
import com.beltetor.huilanternbookpark.views.XListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 列表详情
 */

public class WorkSeriesAct extends BaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;
    @BindView(R.id.lv_wSeriesContent)
    XListView lv_wSeriesContent;
    /**
     * Tells the adapter whether the next response came from a load-more (true) or a refresh
     * (false); it starts as true.
     */
    private boolean isaddall = true;
    //系列书籍数据
    private WorkSeriesEnt mWorkSeriesEnt;
    //系列书籍适配器
    private WorkFragSeriesAda mWorkFragSeriesAda;

    private int page = 0;

    @Override
    protected int initRootView() {
        return R.layout.work_series_lay;
    }

    @Override
    protected void initTitle() {
        tv_mainActTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initViews() {
        // Registers this activity for the list's refresh and load-more callbacks; pull-up loading
        // starts disabled, so only pull-down refresh is offered.
        lv_wSeriesContent.setXListViewListener(this);
        lv_wSeriesContent.setPullLoadEnable(false);
        lv_wSeriesContent.setPullRefreshEnable(true);
    }

    @Override
    protected void initData() {
        getWorkSericeContents();
    }

    public void getWorkSericeContents() {
        Map<String, String> paramMap = new HashMap<>();
        // The series id is the only parameter; no page value is sent, so a refresh and a load-more
        // ask for the same data.
        paramMap.put("book_kind_id", getIntent().getStringExtra("book_kind_id"));
        RetrofitManager.createService(UserApiService.class).USER_BOOK_SERIES(getUserInfo().getUserKey(), paramMap).
                onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<WorkSeriesEnt>() {
                    @Override
                    public void onNext(WorkSeriesEnt seriesResult) {
                        if ("success".equals(seriesResult.getStatus())) {
                            // mWorkSeriesEnt keeps only the latest response's book list, and the
                            // item click listener reads that list.
                            mWorkSeriesEnt = new WorkSeriesEnt();
                            mWorkSeriesEnt.setBook_infos(seriesResult.getBook_infos());
                            // The adapter is created from the first successful response and set
                            // once; later responses go through fresh, which also receives
                            // isaddall.
                            if (mWorkFragSeriesAda == null) {
                                mWorkFragSeriesAda = new WorkFragSeriesAda(WorkSeriesAct.this, seriesResult);
                                lv_wSeriesContent.setAdapter(mWorkFragSeriesAda);
                            } else {
                                mWorkFragSeriesAda.fresh(seriesResult, isaddall);
                            }
                        }
                        // This call sits outside the status check, so the pull indicators stop
                        // even when the status is not "success".
                        onLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request still stops the refresh and load-more indicators.
                        onLoad();
                    }
                }, WorkSeriesAct.this, getString(R.string.web_loading)));
    }


    @Override
    protected void initListener() {
        lv_wSeriesContent.setOnItemClickListener(onItemClick);
    }

    protected java.lang.Object getPage() {
        return page++;
    }

    /**
     * Ends both pull states and stamps the list header with the current time from DateUtilsl.
     */
    private void onLoad() {
        lv_wSeriesContent.stopRefresh();
        lv_wSeriesContent.stopLoadMore();
        lv_wSeriesContent.setRefreshTime(DateUtilsl.getTimeYDSF());
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh clears isaddall before reloading, so the adapter's fresh call gets
        // false.
        page = 0;
        isaddall = false;
        getWorkSericeContents();
    }

    @Override
    public void onLoadMore() {
        // A load-more sets isaddall, so fresh gets true.
        isaddall = true;
        getWorkSericeContents();
    }

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row is read by id rather than by position, so this relies on the adapter
            // reporting each row's index in book_infos as its id. An id that renders as an empty
            // string opens nothing.
            if (!StringUtils.isEmpty(String.valueOf(mWorkSeriesEnt.getBook_infos().get((int) id).getBook_id()))) {
                Intent intent = new Intent(WorkSeriesAct.this, WorkDetailsAct.class);
                intent.putExtra("title", mWorkSeriesEnt.getBook_infos().get((int) id).getTitle());
                intent.putExtra("book_id", mWorkSeriesEnt.getBook_infos().get((int) id).getBook_id());
                intent.putExtra("from", "");
                intent.putExtra("pos", 0);
                intent.putExtra("contentlist", "");
                startActivity(intent);
            }
        }
    };

    @OnClick({R.id.iv_backBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                // The back button closes this screen and does nothing else.
                finish();
                break;
        }
    }
}

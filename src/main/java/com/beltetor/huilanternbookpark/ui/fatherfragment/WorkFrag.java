/*
 * Shows the user's book kinds in a grid loaded by a single USER_BOOK request when initData runs.
 * Tapping a kind opens WorkSeriesAct for it, and the search row opens WorkSearchAct. A successful
 * response replaces the held WorkFragEnt and the adapter. A response with code 409 clears the user
 * state and sends the user to SignInAct. The item click handler reads the kinds stored by the last
 * successful response.
 */
package com.beltetor.huilanternbookpark.ui.fatherfragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseFragment;
import com.beltetor.huilanternbookpark.http.RetrofitManager;
import com.beltetor.huilanternbookpark.http.SubscriberOnNextListener;
import com.beltetor.huilanternbookpark.http.api.UserApiService;
import com.beltetor.huilanternbookpark.http.subscriber.ProgressSubscriber;
import com.beltetor.huilanternbookpark.http.transformers.HttpResultFunc;
import com.beltetor.huilanternbookpark.http.transformers.TransformUtils;
import com.beltetor.huilanternbookpark.ui.activity.SignInAct;
import com.beltetor.huilanternbookpark.ui.activity.WorkSearchAct;
import com.beltetor.huilanternbookpark.ui.activity.WorkSeriesAct;
import com.beltetor.huilanternbookpark.ui.adapter.WorkFragAda;
import com.beltetor.huilanternbookpark.ui.entity.WorkFragEnt;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.utils.StringUtils;
import com.beltetor.huilanternbookpark.views.CustomGridView;

import java.util.HashMap;
import java.util.Map;

public class WorkFrag extends BaseFragment {
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.cgv_workFragContent)
    CustomGridView cgv_workFragContent;

    /**
     * Rebuilt on each successful response rather than refreshed.
     */
    private WorkFragAda mWorkFragAda;
    /**
     * Holds only the book kind list of the last successful response; it stays null until then, and
     * item clicks read positions from it.
     */
    private WorkFragEnt mWorkFragEnt;
    /**
     * Only moved forward by getPage; nothing in this class resets it.
     */
    private int page = 0;
    @Override
    protected int initRootView() {
        return R.layout.frag_work;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        Log.e("TAG","initArguments");
    }

    @Override
    protected void initView() {
        Log.e("TAG","initView");
    }

    @Override
    public void initData() {
        Log.e("TAG","initData");
        getWorkFragContents();
    }

    @Override
    protected void initListener() {
        cgv_workFragContent.setOnItemClickListener(onItemClick);
    }

    /**
     * ButterKnife routes the ll_search click here; the switch handles only that id.
     */
    @OnClick(R.id.ll_search)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_search:
                Intent intent = new Intent(mActivity,WorkSearchAct.class);
                startActivity(intent);
                break;
        }
    }

    public void getWorkFragContents() {
        Map<String, String> params = new HashMap<>();
        params.put("page", getPage().toString());
        // A page size of 1000 with page 0 makes one request carry the whole list, so there is no
        // load-more here.
        params.put("page_size", "1000");
        RetrofitManager.createService(UserApiService.class).USER_BOOK(
                getUserInfo().getUserKey(),
                params)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<WorkFragEnt>() {
            @Override
            public void onNext(WorkFragEnt workFragEnt) {
                if ("success".equals(workFragEnt.getStatus())) {
                    // A fresh WorkFragEnt keeps only the book kind list, and a new adapter built
                    // from it replaces the grid's previous one.
                    mWorkFragEnt = new WorkFragEnt();
                    mWorkFragEnt.setBook_kind_info(workFragEnt.getBook_kind_info());
                    mWorkFragAda = new WorkFragAda(mActivity, mWorkFragEnt);
                    cgv_workFragContent.setAdapter(mWorkFragAda);
                } else if (Integer.parseInt(workFragEnt.getCode()) == 409) {
                    //直接清空用户信息
                    clearUserState();
                    // Reached when the status is not "success" and the numeric code is 409;
                    // responses with any other code leave the grid unchanged.
                    LoggerUtil.toast(mActivity, "未登录，请先登录");
                    Intent intent = new Intent(mActivity, SignInAct.class);
                    startActivity(intent);
                }
            }
            @Override
            public void onError(Throwable e) {
            }
        }, mActivity, getString(R.string.web_loading)));
    }

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes book_kind_info directly, since the grid has no header rows.
            if (!StringUtils.isEmpty(String.valueOf(mWorkFragEnt.getBook_kind_info().get(position).getBook_kind_id()))) {
                Intent intent = new Intent(mActivity, WorkSeriesAct.class);
                // The tapped kind's title and book_kind_id go into the Intent under the keys
                // "title" and "book_kind_id".
                intent.putExtra("title", mWorkFragEnt.getBook_kind_info().get(position).getTitle());
                intent.putExtra("book_kind_id", mWorkFragEnt.getBook_kind_info().get(position).getBook_kind_id());
                startActivity(intent);
            }
        }
    };

    protected Object getPage() {
        // Returns the current value and then increments, so the first request sends "0" and page
        // becomes 1.
        return page++;
    }
}

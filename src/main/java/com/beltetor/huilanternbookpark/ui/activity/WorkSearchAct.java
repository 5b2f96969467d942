/*
 * Search screen: a keyword typed into et_sousou is sent to the book search service when the search
 * button is clicked, and matching books fill a grid whose rows open WorkDetailsAct. The click
 * handler resets the page counter and rejects an empty keyword before it calls
 * getWorkFragContents_Search. A successful response replaces mWorkSearchEnt and the grid's adapter
 * together, and the item click listener reads that same mWorkSearchEnt.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.beltetor.huilanternbookpark.ui.adapter.WorkFragSearchAda;
import com.beltetor.huilanternbookpark.ui.entity.WorkSearchEnt;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.utils.StringUtils;
import com.beltetor.huilanternbookpark.views.CustomGridView;

import java.util.HashMap;
import java.util.Map;

public class WorkSearchAct extends BaseActivity {
    /**
     * These fields are not private because the binding class in this package assigns them
     * directly.
     */
    @BindView(R.id.tv_sousouBtn)
    TextView tv_sousouBtn;
    @BindView(R.id.et_sousou)
    EditText et_sousou;
    @BindView(R.id.cgv_workFragSearchContent)
    CustomGridView cgv_workFragSearchContent;
    //搜索结果数据
    private WorkSearchEnt mWorkSearchEnt;
    //一般书籍搜索
    private WorkFragSearchAda mWorkFragSearchAda;

    /**
     * Page counter sent with each search; getPage returns its current value and then increments
     * it.
     */
    private int page = 0;

    @Override
    protected int initRootView() {
        return R.layout.work_search_lay;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {

    }

    /**
     * Nothing loads when the screen opens; the first request happens only when the search button
     * is clicked.
     */
    @Override
    protected void initData() {

    }

    public void getWorkFragContents_Search(String keyword) {
        // Example: after a click resets page to 0, getPage returns 0 and leaves page at 1, so the
        // request carries page=0, page_size=1000 and the keyword as key.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("page", getPage().toString());//默认传0，每次加载更多时加1
        paramMap.put("page_size", "1000");
        paramMap.put("key", keyword);
        RetrofitManager.createService(UserApiService.class).USER_BOOK_SEARCH(getUserInfo().getUserKey(), paramMap).
                onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<WorkSearchEnt>() {
                    @Override
                    public void onNext(WorkSearchEnt searchResult) {
                        // A response whose status is not "success" is ignored, and the grid stays
                        // as it was.
                        if ("success".equals(searchResult.getStatus())) {
                            mWorkSearchEnt = new WorkSearchEnt();
                            mWorkSearchEnt.setBook_info(searchResult.getBook_info());
                            // Every non-empty result gets a new adapter, so the grid shows only
                            // the latest search and never an appended list.
                            if (mWorkSearchEnt.getBook_info().size() > 0) {
                                cgv_workFragSearchContent.setVisibility(View.VISIBLE);
                                mWorkFragSearchAda = new WorkFragSearchAda(WorkSearchAct.this, mWorkSearchEnt);
                                cgv_workFragSearchContent.setAdapter(mWorkFragSearchAda);
                            } else {
                                // When nothing matches, the grid is hidden and a toast quotes the
                                // search box's current text as the keyword that found nothing.
                                cgv_workFragSearchContent.setVisibility(View.GONE);
                                LoggerUtil.toast(WorkSearchAct.this, "未搜索到 " + et_sousou.getText().toString() + " 相关书籍");
                            }
                        }
                    }

                    // Failures are not handled here; the grid keeps whatever it showed before.
                    @Override
                    public void onError(Throwable e) {

                    }
                }, WorkSearchAct.this, getString(R.string.web_loading)));
    }

    /**
     * Returns a boxed Integer, which is why the caller can call toString on it. Because of the
     * post-increment, the value returned is the one from before the increment.
     */
    protected java.lang.Object getPage() {
        return page++;
    }

    @Override
    protected void initListener() {
        cgv_workFragSearchContent.setOnItemClickListener(onItemClick);
    }

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows are looked up by position in the same list the adapter was built from. A row
            // whose book id renders as an empty string opens nothing.
            if (!StringUtils.isEmpty(String.valueOf(mWorkSearchEnt.getBook_info().get(position).getBook_id()))) {
                Intent intent = new Intent(WorkSearchAct.this, WorkDetailsAct.class);
                intent.putExtra("title", mWorkSearchEnt.getBook_info().get(position).getTitle());
                intent.putExtra("book_id", mWorkSearchEnt.getBook_info().get(position).getBook_id());
                intent.putExtra("from", "");
                intent.putExtra("pos", 0);
                intent.putExtra("contentlist", "");
                startActivity(intent);
            }
        }
    };

    @OnClick({R.id.tv_sousouBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sousouBtn:
                // Each search restarts from page 0, so the request sent below carries page 0.
                page = 0;
                if (!StringUtils.isEmpty(et_sousou.getText().toString())) {
                    getWorkFragContents_Search(et_sousou.getText().toString());
                } else {
                    LoggerUtil.toast(WorkSearchAct.this, "请输入关键字");
                }
                break;
        }
    }
}

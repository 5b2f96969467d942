/*
 * Shows the books saved in the local shelf database as a grid, with an edit toggle for deleting
 * them and an empty view when there are none. initData loads the rows through queryAll, which
 * fills mList and builds an adapter over it. The edit button flips every entry's isdel flag
 * between "0" and "1" and redraws; delete taps from the adapter come back through
 * listOnClickListener into delBooks. mList is shared state: the adapter, the delete path and the
 * item-click path all index into it by position. Tapping a book opens WorkDetailsAct for a result
 * and passes the whole list along.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.db.MyBookShelDBManager;
import com.beltetor.huilanternbookpark.ui.adapter.MyBookshelfAda;
import com.beltetor.huilanternbookpark.ui.entity.MyBookShelEnt;
import com.beltetor.huilanternbookpark.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyBookshelfAct extends BaseActivity{
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn ;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle ;
    @BindView(R.id.tv_textBtn)
    TextView tv_textBtn ;
    @BindView(R.id.cgv_myBookshelfList)
    GridView cgv_myBookshelfList ;
    @BindView(R.id.ll_null)//空视图
            LinearLayout ll_null ;
    private MyBookshelfAda mMyBookshelfAda ;

    /**
     * Only changed by getPage and onActivityResult; getPage hands out the old value, so successive
     * calls return 0, 1, 2 and so on.
     */
    private int page = 0 ;

    private List<MyBookShelEnt> mList = new ArrayList<>();

    /**
     * Expects every clicked view to carry its list position as an Integer tag, since the cast
     * fails otherwise; only clicks on iv_del act, and they go to delBooks.
     */
    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            switch (v.getId()) {
                case R.id.iv_del:
                    delBooks(position);
                    break;
            }
        }
    };

    private MyBookShelDBManager dbManager;

    @Override
    @OnClick({R.id.tv_textBtn,R.id.iv_backBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_textBtn:
                // Selected means edit mode is on. Clicking while selected leaves it and sets every
                // flag to "0"; otherwise it enters it and sets every flag to "1". The notify at
                // the end needs an adapter, which queryAll only builds for a non-empty list, and
                // that is also the only time this button is visible.
                if (tv_textBtn.isSelected()) {
                    tv_textBtn.setSelected(false);
                    tv_textBtn.setText(R.string.my_bookshelf_testBtnFalse);

                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setIsdel("0");
                    }
                } else {
                    tv_textBtn.setSelected(true);
                    tv_textBtn.setText(R.string.my_bookshelf_testBtnTure);

                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setIsdel("1");
                    }
                }
                mMyBookshelfAda.notifyDataSetChanged();
                break;
            case R.id.iv_backBtn:
                finish();
                break;
        }
    }

    @Override
    protected int initRootView() {
        return R.layout.my_bookshelf_lay;
    }

    @Override
    protected void initTitle() {
        tv_mainActTitle.setText(getString(R.string.left_view_title3));
        tv_textBtn.setText(getString(R.string.my_bookshelf_testBtnFalse));
        tv_textBtn.setTextColor(ContextCompat.getColor(this,R.color.my_bookshelf_textBtnFalse));
    }

    @Override
    protected void initViews() {
        dbManager = new MyBookShelDBManager(this);
    }

    @Override
    protected void initData() {
        queryAll();
    }

    /**
     * Replaces mList's contents with every database row instead of appending, then shows the grid
     * and edit button, or the empty view when there are none. With no rows no adapter is built, so
     * any earlier adapter is left in place.
     */
    public void queryAll() {
        if (!mList.isEmpty()) {
            mList.clear();
        }
        mList.addAll(dbManager.queryAll());
        if (mList.size() > 0) {
            tv_textBtn.setVisibility(View.VISIBLE);
            ll_null.setVisibility(View.GONE);
            cgv_myBookshelfList.setVisibility(View.VISIBLE);
            // A new adapter is built on each non-empty query, rather than refreshing the old one.
            mMyBookshelfAda = new MyBookshelfAda(this,mList,listOnClickListener);
            cgv_myBookshelfList.setAdapter(mMyBookshelfAda);
        } else {
            tv_textBtn.setVisibility(View.GONE);
            ll_null.setVisibility(View.VISIBLE);
            cgv_myBookshelfList.setVisibility(View.GONE);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * position is an index into mList; an index out of range throws. The entry is removed from
     * the database before the list, because it is looked up by that index.
     */
    public void delBooks(int position) {
        dbManager.removeEntry(mList.get(position));
        mList.remove(position);
        mMyBookshelfAda.notifyDataSetChanged();
        // Same visibility rule as queryAll, so deleting the last entry shows the empty view.
        if (mList.size() > 0) {
            tv_textBtn.setVisibility(View.VISIBLE);
            ll_null.setVisibility(View.GONE);
            cgv_myBookshelfList.setVisibility(View.VISIBLE);
        } else {
            tv_textBtn.setVisibility(View.GONE);
            ll_null.setVisibility(View.VISIBLE);
            cgv_myBookshelfList.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code, not the request code; 1001 is also the request code that
        // onItemClick passes to startActivityForResult.
        if (resultCode == 1001) {
            page = 0;
        }
    }

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only opens the details screen when the book id, turned into a string, is not empty.
            // The title, id, "local" as the source and the tapped position go along as extras.
            if (!StringUtils.isEmpty(String.valueOf(mList.get(position).getBook_id()))) {
                Intent intent = new Intent(MyBookshelfAct.this, WorkDetailsAct.class);
                intent.putExtra("title", mList.get(position).getTitle());
                intent.putExtra("book_id", mList.get(position).getBook_id());
                intent.putExtra("from", "local");
                intent.putExtra("pos", position);
                // The list is passed as a Serializable extra, so its entries must be serializable
                // for the intent to be written.
                intent.putExtra("contentlist",(Serializable) mList);
                startActivityForResult(intent, 1001);
            }
        }
    };

    @Override
    protected void initListener() {
        //设置列表item点击事件
        cgv_myBookshelfList.setOnItemClickListener(onItemClick);
    }

    /**
     * Post-increment: with page at 0 this returns 0 boxed as an Integer and leaves page at 1.
     */
    protected Object getPage() {
        return page++;
    }

}

/*
 * Binds a list of MyBookShelEnt entries to my_bookshelf_items cells. getView inflates a cell only
 * when no recycled view is passed in, and keeps a ButterKnife-filled ViewHolder in the view's tag.
 * It then loads the cover with Glide and sets the title and delete icon for the current position.
 * getCount, getItem and getView all read the list reference given to the constructor, and nothing
 * here swaps it. To change the rows, edit that same list and then call notifyDataSetChanged.
 */
package com.beltetor.huilanternbookpark.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.entity.MyBookShelEnt;

import java.util.List;

/**
 * Local bookshelf grid. The delete icon shows only while the entry's isdel is "1" (delete mode);
 * it shares the caller's listener and carries its position as the tag.
 */
public class MyBookshelfAda extends BaseAdapter {

    private Context context;
    private List<MyBookShelEnt> mList;
    private final View.OnClickListener myListener;

    public MyBookshelfAda(Context context, List<MyBookShelEnt> mList, View.OnClickListener myListener) {
        this.context = context;
        this.mList = mList;
        this.myListener = myListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, but getItem and getView index mList directly and need
        // it to be non-null.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyBookShelEnt getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_bookshelf_items, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled view skip the id lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyBookShelEnt item = mList.get(position);
        Glide.with(context).load(item.getMain_pic()).into(holder.iv_bookImg);
        holder.tv_bookTitle.setText(item.getTitle());
        // Visibility is set on every bind, in both directions, so a recycled cell does not keep
        // the last entry's state: isdel "1" gives VISIBLE, while "0" or null gives GONE.
        holder.iv_del.setVisibility("1".equals(item.getIsdel()) ? View.VISIBLE : View.GONE);
        holder.iv_del.setOnClickListener(myListener);
        // The tag is reset on every bind: a cell first drawn for position 2 and reused for
        // position 9 must report 9 to the listener.
        holder.iv_del.setTag(position);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_bookImg)
        ImageView iv_bookImg;
        @BindView(R.id.tv_bookTitle)
        TextView tv_bookTitle;
        @BindView(R.id.iv_del)
        ImageView iv_del;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Turns the reveals list of a HomePageEnt into rows of the home_page_items layout. Each row shows
 * an image, title, subtitle, tag, read count and update time. The entity is set once in the
 * constructor, and no method here replaces it. getView reuses recycled rows through a ViewHolder
 * kept in the view's tag, and Glide loads each row's main picture into its image view.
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
import com.beltetor.huilanternbookpark.ui.entity.HomePageEnt;

public class HomePageOneAda extends BaseAdapter {

    private Context context;
    private  HomePageEnt mHomePageEnt;
    public HomePageOneAda(Context context, HomePageEnt mHomePageEnt) {
        this.context = context;
        this.mHomePageEnt = mHomePageEnt;
    }

    @Override
    public int getCount() {
        // A null reveals list counts as zero rows; mHomePageEnt itself must be non-null.
        return mHomePageEnt.getReveals() == null ? 0 : mHomePageEnt.getReveals().size();
    }

    @Override
    public HomePageEnt.RevealsBean getItem(int position) {
        // Valid only for positions 0 to getCount()-1.
        return mHomePageEnt.getReveals().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is created only for a fresh inflate. A recycled view's tag already holds its
        // holder, so every field below must be set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_page_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Loading into the same ImageView replaces any earlier Glide request for that view, so a
        // recycled row does not keep its old picture.
        Glide.with(context).load(mHomePageEnt.getReveals().get(position).getMain_pic()).into(holder.iv_img);
        holder.iv_title.setText(mHomePageEnt.getReveals().get(position).getTitle());
        holder.iv_content.setText(mHomePageEnt.getReveals().get(position).getSub_title());
        holder.iv_types.setText(mHomePageEnt.getReveals().get(position).getTag());
        // The read count is followed by fixed suffix text; for example, a count of 12 shows 12 and
        // then the suffix.
        holder.iv_readNum.setText(mHomePageEnt.getReveals().get(position).getRead_num() + "次阅读");
        holder.iv_time.setText(mHomePageEnt.getReveals().get(position).getUpdate_time());

        return convertView;
    }

    /**
     * Keeps the six row views so ButterKnife binds them once per inflated row, not once per
     * getView call.
     */
    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.iv_title)
        TextView iv_title;
        @BindView(R.id.iv_content)
        TextView iv_content;
        @BindView(R.id.iv_types)
        TextView iv_types;
        @BindView(R.id.iv_readNum)
        TextView iv_readNum;
        @BindView(R.id.iv_time)
        TextView iv_time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows the read list of a HomePageEnt as rows of the home_page_items layout, with picture, title,
 * subtitle, tag, read count and update time. It mirrors HomePageOneAda but reads getRead in place
 * of getReveals. The entity comes only from the constructor. Recycled rows find their ViewHolder
 * in the view tag, and Glide fills each row's image.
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

public class HomePageTwoAda extends BaseAdapter {

    private Context context;
    private  HomePageEnt mHomePageEnt;
    public HomePageTwoAda(Context context, HomePageEnt mHomePageEnt) {
        this.context = context;
        this.mHomePageEnt = mHomePageEnt;
    }

    @Override
    public int getCount() {
        // A null read list gives zero rows; the entity must not be null.
        return mHomePageEnt.getRead() == null ? 0 : mHomePageEnt.getRead().size();
    }

    @Override
    public HomePageEnt.RevealsBean getItem(int position) {
        // The read list holds RevealsBean items, so these rows fill the same home_page_items
        // fields as HomePageOneAda does.
        return mHomePageEnt.getRead().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new inflate creates and tags a holder; a recycled view brings its own, and every
        // field below is overwritten on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_page_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new load into the same ImageView supersedes the previous request, so a reused row
        // shows its new picture.
        Glide.with(context).load(mHomePageEnt.getRead().get(position).getMain_pic()).into(holder.iv_img);
        holder.iv_title.setText(mHomePageEnt.getRead().get(position).getTitle());
        holder.iv_content.setText(mHomePageEnt.getRead().get(position).getSub_title());
        holder.iv_types.setText(mHomePageEnt.getRead().get(position).getTag());
        // The count gets a fixed text suffix appended; for example, 5 becomes 5 followed by that
        // suffix.
        holder.iv_readNum.setText(mHomePageEnt.getRead().get(position).getRead_num() + "次阅读");
        holder.iv_time.setText(mHomePageEnt.getRead().get(position).getUpdate_time());

        return convertView;
    }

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

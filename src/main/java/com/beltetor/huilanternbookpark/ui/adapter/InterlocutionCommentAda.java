/*
 * Lists one question's comments, one interlocution_comment_items row each, showing the commenter's
 * avatar and nickname, the formatted creation time and the comment text. The adapter holds the
 * caller's list reference; fresh swaps it and calls notifyDataSetChanged so the list redraws.
 * getView recycles rows through the ViewHolder in each view's tag and tolerates a comment without
 * consumer_info.
 */
package com.beltetor.huilanternbookpark.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.entity.InterlocutionCommentEnt;
import com.beltetor.huilanternbookpark.utils.DateUtilsl;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Comments of one question: commenter avatar and nickname, time and text.
 */
public class InterlocutionCommentAda extends BaseAdapter {

    private Context context;
    private List<InterlocutionCommentEnt.CommentInfoBean> mList;

    public InterlocutionCommentAda(Context context, List<InterlocutionCommentEnt.CommentInfoBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Replaces the list reference and redraws. Callers pass the whole accumulated list, so
     * isaddall needs no handling here.
     */
    public void fresh(List<InterlocutionCommentEnt.CommentInfoBean> mList, boolean isaddall) {
        // No copy is made, so later changes to the passed list are what the adapter shows on its
        // next redraw.
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public InterlocutionCommentEnt.CommentInfoBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.interlocution_comment_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InterlocutionCommentEnt.CommentInfoBean item = mList.get(position);
        // consumer_info may be null; it is read once and checked before each use below.
        InterlocutionCommentEnt.CommentInfoBean.ConsumerInfoBean consumer = item.getConsumer_info();
        // CircleImageView cannot draw Glide's cross-fade drawable, hence dontAnimate.
        Glide.with(context).load(consumer == null ? null : consumer.getHeader()).dontAnimate().into(holder.civ_logo);
        // With no consumer the nickname is set to an empty string, so a recycled row never keeps
        // another commenter's name.
        holder.tv_title.setText(consumer == null ? "" : consumer.getNickname());
        // The raw create_time goes through DateUtilsl.formatDataForDisplay, and the result is
        // shown as returned.
        holder.tv_time.setText(DateUtilsl.formatDataForDisplay(item.getCreate_time()));
        // The comment text is set on every call, so a recycled row's old text is always
        // overwritten.
        holder.tv_contents.setText(item.getInfo());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.civ_logo)
        CircleImageView civ_logo;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_contents)
        TextView tv_contents;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

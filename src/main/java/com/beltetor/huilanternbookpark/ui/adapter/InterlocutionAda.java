/*
 * Lists question posts, one row each, showing the author's avatar and nickname, a formatted
 * creation time, the post text, and like and comment counts. The list arrives through the
 * constructor or fresh, which swaps it and triggers a redraw. Four views in each row share one
 * click listener: share, likes, comment and the row container. Each carries its row position as a
 * tag, so the listener tells the action from the clicked view and the entry from the tag.
 */
package com.beltetor.huilanternbookpark.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.entity.InterlocutionEnt;
import com.beltetor.huilanternbookpark.utils.DateUtilsl;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InterlocutionAda extends BaseAdapter {

    private Context context;
    private List<InterlocutionEnt.QuestionInfoBean> mList;
    /**
     * One listener for all clickable views of every row; it must tell them apart by the view it
     * receives.
     */
    private final View.OnClickListener myListener;
    public InterlocutionAda(Context context, List<InterlocutionEnt.QuestionInfoBean> mList, View.OnClickListener myListener) {
        this.context = context;
        this.mList = mList;
        this.myListener = myListener;
    }


    /**
     * Replaces the list reference and calls notifyDataSetChanged so the widget queries count and
     * rows anew.
     */
    public void fresh(List<InterlocutionEnt.QuestionInfoBean> mList, boolean  isaddall){
        this.mList = mList;

        //刷新适配器
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list means zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a plain Object, so callers cast it to QuestionInfoBean.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift whenever fresh installs a different list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row view is inflated every time; convertView is not reused
        convertView = LayoutInflater.from(context).inflate(R.layout.interlocution_items, null);
        // Since each call inflates, this holder belongs only to this new view.
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);

        // getConsumer_info must be non-null for every entry, or this line and the next fail.
        Glide.with(context).load(mList.get(position).getConsumer_info().getHeader()).into(holder.civ_logo);
        holder.tv_title.setText(mList.get(position).getConsumer_info().getNickname());
        // The raw create time goes through DateUtilsl.formatDataForDisplay before it is shown.
        holder.tv_time.setText(DateUtilsl.formatDataForDisplay(mList.get(position).getCreate_time()));
        holder.tv_contents.setText(mList.get(position).getInfo());
        // The count is followed by fixed suffix text; for example, like_num 3 shows 3 and then
        // that suffix, and the comment count below works the same way.
        holder.tv_likesbtn.setText(mList.get(position).getLike_num() +"人点赞");
        holder.tv_commentbtn.setText(mList.get(position).getComment_num() +"条评论");

        holder.tv_sharebtn.setOnClickListener(myListener);
        // Boxed Integer position, read back by the shared listener to pick the entry.
        holder.tv_sharebtn.setTag(position);

        holder.tv_likesbtn.setOnClickListener(myListener);
        holder.tv_likesbtn.setTag(position);

        holder.tv_commentbtn.setOnClickListener(myListener);
        holder.tv_commentbtn.setTag(position);

        holder.ll_mainbtn.setOnClickListener(myListener);
        // The container carries the same position, so a tap on the row body and a tap on one of
        // its buttons report the same index.
        holder.ll_mainbtn.setTag(position);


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
        @BindView(R.id.tv_sharebtn)
        TextView tv_sharebtn;
        @BindView(R.id.tv_likesbtn)
        TextView tv_likesbtn;
        @BindView(R.id.tv_commentbtn)
        TextView tv_commentbtn;
        @BindView(R.id.ll_mainbtn)
        LinearLayout ll_mainbtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

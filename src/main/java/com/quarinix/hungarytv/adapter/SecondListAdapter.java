/*
 * Supplies one row per channel to the second screen's list, showing each channel's title. It uses
 * the same alternating row colours and ViewHolder recycling as the letter-group adapter. The list
 * it shows is the one passed to the constructor, indexed directly by row position.
 */
package com.quarinix.hungarytv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinix.hungarytv.R;
import com.quarinix.hungarytv.model.Channel;

import java.util.ArrayList;

public class SecondListAdapter extends BaseAdapter {

    private ArrayList<Channel> mChannels;
    private Context mContext;

    public SecondListAdapter(ArrayList<Channel> mChannels, Context mContext) {
        this.mChannels = mChannels;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }

    @Override
    public Object getItem(int position) {
        return mChannels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the root layout parameters from the item layout are
            // not applied by the list.
            convertView = inflater.inflate(R.layout.item_second_list, null);
            RelativeLayout rlItem = convertView.findViewById(R.id.item_rl);
            TextView tvTitle = convertView.findViewById(R.id.title_text);
            convertView.setTag(new ViewHolder(rlItem, tvTitle));
        }

        ViewHolder mViewHolder = null;
        if (convertView != null) {
            Object tag = convertView.getTag();
            if (tag instanceof ViewHolder) {
                mViewHolder = (ViewHolder) tag;
            }
        }

        // Reads the title of the channel at this position straight from the list passed in.
        mViewHolder.mTitle.setText(mChannels.get(position).getTitle());

        // Parity picks the colour, so row 3 gets Bg2 and row 4 gets Bg1.
        if (position % 2 == 0){
            mViewHolder.mItemRl.setBackgroundResource(R.color.colorItemBg1);
        }else {
            mViewHolder.mItemRl.setBackgroundResource(R.color.colorItemBg2);
        }
        return convertView;
    }

    /**
     * Holds the container whose background changes and the title view, set once per inflated row.
     */
    private final class ViewHolder {

        public RelativeLayout mItemRl;
        public TextView mTitle;

        public ViewHolder(RelativeLayout rlItem, TextView tvTitle) {
            this.mItemRl = rlItem;
            this.mTitle = tvTitle;
        }
    }
}

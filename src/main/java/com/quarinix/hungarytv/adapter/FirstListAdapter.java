/*
 * Supplies one row per letter group to the first screen's ListView. Each row shows the group label
 * on a background that alternates between two colours by row position. Rows are recycled: a new
 * row is inflated only when the ListView offers none. Its child views are cached in a ViewHolder
 * stored as the view's tag, so later reuse skips the lookups.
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
import com.quarinix.hungarytv.model.Alphabet;

import java.util.ArrayList;

public class FirstListAdapter extends BaseAdapter {
    private ArrayList<Alphabet> mAlphabetModels;
    private Context mContext;

    public FirstListAdapter(ArrayList<Alphabet> models, Context context){
        this.mAlphabetModels = models;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mAlphabetModels.size();
    }

    @Override
    public Object getItem(int position) {
        return mAlphabetModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_first_list, null);
            RelativeLayout rlItem = convertView.findViewById(R.id.item_rl);
            TextView tvContent = convertView.findViewById(R.id.title_text);
            convertView.setTag(new ViewHolder(rlItem, tvContent));
        }

        // The holder stays null if the tag is not a ViewHolder. In that case the row is returned
        // without text or colour being set.
        ViewHolder mViewHolder = null;

        if (convertView != null){
            Object tag = convertView.getTag();
            if (tag instanceof  ViewHolder){
                mViewHolder = (ViewHolder) tag;
            }
        }

        if (mAlphabetModels.get(position) != null && mViewHolder != null){
            mViewHolder.mContent.setText(mAlphabetModels.get(position).getContent());

            // Even positions get the first colour and odd positions the second, so rows 0, 1 and 2
            // become Bg1, Bg2 and Bg1.
            if (position % 2 == 0){
                mViewHolder.mItemRl.setBackgroundResource(R.color.colorItemBg1);
            }else {
                mViewHolder.mItemRl.setBackgroundResource(R.color.colorItemBg2);
            }
        }
        return convertView;
    }

    /**
     * Caches the row container and text view found when the row was inflated.
     */
    private final class ViewHolder {
        public RelativeLayout mItemRl;
        public TextView mContent;

        public ViewHolder(RelativeLayout rlItem, TextView txtContent) {
            this.mItemRl = rlItem;
            this.mContent = txtContent;
        }

    }
}

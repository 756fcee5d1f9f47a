/*
 * Lists pictures with titles from a list of maps, reading the "path" and "title" keys; setData
 * swaps in a new list and refreshes.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;

public class StealthDetailPicsAdapter extends BaseAdapter {
    private Context mContext;
    private List<Map<String, Object>> mList;
    private LayoutInflater mInflater;

    public StealthDetailPicsAdapter(Context context, List<Map<String, Object>> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The list must be non-null whenever the view asks for its size.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the map, so callers reach the data through the list
        // they passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder h;
        if (convertView == null) {
            h = new ViewHoder();
            convertView = mInflater.inflate(R.layout.item_stealthdetails, null);
            h.mImageView = (ImageView) convertView.findViewById(R.id.img_itemstealthpic);
            h.mTextViewTitle = (TextView) convertView.findViewById(R.id.tw_itemstealthname);
            convertView.setTag(h);
        } else {
            h = (ViewHoder) convertView.getTag();
        }
        Map<String, Object> map = mList.get(position);
        // Each key is optional; when one is missing, the matching view keeps what the recycled row
        // last showed.
        if (map.containsKey("path")) {
            Utils.DisplayImgImage((String) map.get("path"), h.mImageView);
        }
        if (map.containsKey("title")) {
            h.mTextViewTitle.setText((CharSequence) map.get("title"));
        }
        return convertView;
    }

    /**
     * The cast is unchecked: an argument that is not a List throws ClassCastException here, while
     * wrong element types only fail when getView reads them.
     */
    public void setData(Object obj) {
        mList = (List<Map<String, Object>>) obj;
        notifyDataSetChanged();
    }

    private class ViewHoder {
        public ImageView mImageView;
        public TextView mTextViewTitle;
    }
}

/*
 * Lists the destinations a user has saved as favourites, with a delete button revealed by swiping
 * each row. requestFavDest loads the first page on create and again on every restart.
 * favoriteDestncallBack stores the rows in mList through setmList and shows or hides a no-data
 * image. Tapping delete records the row in mPostion and calls requestFavoriteDestn, whose reply
 * goes to myFavDestCallBack only after the row is found again in the current list. Tapping a row
 * opens DstnCityActivity with its destinationID, and FavDestAdapter reads mList directly, so every
 * list change is followed by notifyDataSetChanged.
 */
package com.telvanor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.telvanor.R;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.Utils;
import com.telvanor.view.LeftFilletImagView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class MyDestActivity extends Activity {
    private ImageView mNodataImg;
    private SwipeMenuListView mListView;
    private FavDestAdapter mAdapter;
    private String userId;
    /**
     * Index of the row being removed from favourites; it is -1 before any delete and is reset to
     * -1 when the row cannot be found once the reply comes back.
     */
    private int mPostion = -1;
    /**
     * Null until the first reply that carries rows; the adapter counts a null list as zero rows.
     */
    private List<Map<String, Object>> mList;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the list again each time the activity comes back from being stopped.
        requestFavDest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydiary);
        userId = this.getIntent().getStringExtra("userID");
        mListView = (SwipeMenuListView) findViewById(R.id.mydiary_listView);
        mNodataImg = (ImageView) findViewById(R.id.nodata_activity);
        mAdapter = new FavDestAdapter(this);
        mListView.setAdapter(mAdapter);
        // create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // 90dp is converted to pixels so the button keeps the same physical width on
                // screens of different density.
                deleteItem.setWidth(dp2px(90));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                case 0:
                    // The position is saved before the request because requestFavoriteDestn reads
                    // the row through mPostion.
                    mPostion = position;
                    requestFavoriteDestn();
                    break;
                }
                return false;
            }
        });

        // set SwipeListener
        mListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener(){
            @Override
            public void onSwipeStart(int position) {
                // swipe start
            }
             
            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                Intent mDestIntent = new Intent(MyDestActivity.this, DstnCityActivity.class);
                // The position indexes mList directly, so the row clicked and the map read here
                // line up only while the adapter shows mList unchanged.
                mDestIntent.putExtra("destID", (String) mList.get(position).get("destinationID"));
                startActivity(mDestIntent);
            }
            
        });
        requestFavDest();
    }

    /**
     * Scales dp by the display density through applyDimension and truncates to int; for example,
     * 90dp gives 180 px at density 2.0 and 135 px at density 1.5.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

    // 收藏目的地数据回调
    private final RequestCallback favoriteDestncallBack = new RequestCallback() {

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(int status, Object data) {
            // Null or empty data shows the no-data image but leaves the current list as it is.
            if (!Utils.isNullOrEmpty(data)) {
                Map<String, Object> result = (Map<String, Object>) data;
                // A reply without a "destns" key changes neither the list nor the image.
                if (result.containsKey("destns")) {
                    List<Map<String, Object>> mResultList = (List<Map<String, Object>>) result.get("destns");
                    if (!Utils.isNullOrEmpty(mResultList)) {
                        mNodataImg.setVisibility(View.GONE);
                        setmList(mResultList);
                    } else {
                        // An empty result clears the list, so the old rows disappear when the
                        // no-data image is shown.
                        setmList(null);
                        mNodataImg.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mNodataImg.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinshed(int code, Object data) {

        }
    };
    
    /**
     * 请求收藏的目的地
     */
    private void requestFavDest() {
        RequestGetParameter params = new RequestGetParameter();
        params.setParams("userID", userId);
        // Only the first page of favourites is requested.
        params.setParams("pageNum", 1);
        RequestBean request = RequestBean.getInstance();
        request.setMethod("getUserFavoriteDestns");
        request.setGetParams(params);
        HttpManager.getInstance().httpRequest(MyDestActivity.this, request, favoriteDestncallBack, false);
    }
    
    // 取消收藏目的地
    private void requestFavoriteDestn() {
        RequestGetParameter mFollowParams = new RequestGetParameter();
        mFollowParams.setParams("destinationID ", (String) mList.get(mPostion).get("destinationID"));
        // The row map itself is kept so that the reply can find it even if mList was replaced or
        // shifted in the meantime, for example by the reload from onRestart.
        final Map<String, Object> row = mList.get(mPostion);
        RequestBean request = RequestBean.getInstance();
        request.setMethod("unFavoriteDestn");
        request.setGetParams(mFollowParams);
        HttpManager.getInstance().httpRequest(MyDestActivity.this, request, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                // Point mPostion back at the row this reply belongs to.
                mPostion = mList == null ? -1 : mList.indexOf(row);
                // indexOf compares maps by their entries, so a reloaded list holding an equal row
                // still matches. If the row is gone, the reply is dropped and onFinshed still
                // runs.
                if (mPostion >= 0) {
                    myFavDestCallBack.onSuccess(code, data);
                }
            }

            @Override
            public void onFinshed(int code, Object data) {
                // Forwarded whether or not the row was found.
                myFavDestCallBack.onFinshed(code, data);
            }
        }, false);
    }
    
    private RequestCallback myFavDestCallBack = new RequestCallback() {
        @Override
        public void onSuccess(int code, Object data) {
            @SuppressWarnings("unchecked")
            Map<String, String> map = (Map<String, String>) data;
            String respCode = map.get("respCode");
            // respCode 2200 removes the row at mPostion; any other code leaves the list unchanged.
            // For example, with three rows and index 1 deleted, a 2200 reply leaves the former
            // rows 0 and 2, and the adapter redraws two rows.
            if (respCode.equals("2200") && !Utils.isNullOrEmpty(mList)) {
                mList.remove(mPostion);
                mAdapter.notifyDataSetChanged();
                if (Utils.isNullOrEmpty(mList)) {
                    mNodataImg.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onFinshed(int code, Object data) {
        }
    };

    // 视图适配器
    class FavDestAdapter extends BaseAdapter {
        private Activity mContext;

        public FavDestAdapter(Activity context) {
            mContext = context;
        }

        // 返回数据条
        @Override
        public int getCount() {
            // A null list and an empty list both give zero rows, so the view can be drawn before
            // any data arrives.
            if (!Utils.isNullOrEmpty(mList)) {
                return mList.size();
            } else {
                return 0;
            }
        }

        // 取出对应position的数据
        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        // 返回含有position的Long数据
        @Override
        public long getItemId(int position) {
            // The position serves as the item id, so ids shift when a row is removed.
            return position;
        }

        @Override
        @SuppressLint("InflateParams")
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Holder pattern: the child views are looked up once per inflated row and cached in
            // its tag, then reused when the row view is recycled.
            ViewHolder mHolder = null;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dest, null);
                mHolder.mNameTv = (TextView) convertView.findViewById(R.id.mydest_nametv);
                mHolder.mDescriptionTv = (TextView) convertView.findViewById(R.id.mydest_descriptiontv);
                mHolder.mPictureImg = (LeftFilletImagView) convertView.findViewById(R.id.mydest_picimg);
                mHolder.mClickLl = (LinearLayout) convertView.findViewById(R.id.destll);
                // The image size is set only when the row is first inflated; recycled rows keep
                // it.
                mHolder.mPictureImg.setImageWidth(120);// 图片宽度
                mHolder.mPictureImg.setImageHeight(120);// 图片高度
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            String picNameStr = (String) mList.get(position).get("picPath");
            // Rows without a picPath skip image loading.
            if (!TextUtils.isEmpty(picNameStr)) {
                Utils.DisplayResImage(picNameStr, mHolder.mPictureImg);
            }
            convertView.setTag(mHolder);
            mHolder.mNameTv.setText((String) mList.get(position).get("name"));
            mHolder.mDescriptionTv.setText((String) mList.get(position).get("des"));
            return convertView;
        }

        class ViewHolder {
            public TextView mNameTv;
            public TextView mDescriptionTv;
            public LeftFilletImagView mPictureImg;
            public LinearLayout mClickLl;
        }
    }

    public List<Map<String, Object>> getmList() {
        return mList;
    }

    /**
     * Replaces the list and redraws; passing null empties the view, since getCount then returns 0.
     */
    public void setmList(List<Map<String, Object>> mList) {
        this.mList = mList;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }
}

/*
 * Shows the list of users that a given user follows and lets each row's follow state be toggled.
 * onCreate reads the userID extra, sends a getUserBuddies request and builds the list view.
 * callBack then stores the returned buddies in mFansList and hands them to the adapter. A click
 * either opens BuddyInfoActivity for that row, or records the row in mPosition and sends follow or
 * unfollow. myFollowCallBack then flips that row's isFollow value and refreshes the adapter. Both
 * requests show a progress dialog that the matching onFinshed dismisses.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvanor.R;
import com.telvanor.adapter.MyFansAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyAttentionActivity extends BaseActivity {
    private String mUserIdStr;// 关注用户的uid
    private ListView mListView;// 关注列表
    private MyFansAdapter mAdapter;// 关注适配器
    /**
     * Rows as returned by the server, each read for "userID" and "isFollow"; it starts empty so
     * the click checks have a list to test before the first reply arrives.
     */
    private List<Map<String, Object>> mFansList = new ArrayList<Map<String, Object>>();
    /**
     * Row index of the last follow-button click, read again by myFollowCallBack when the reply
     * arrives, so the reply updates whichever row was clicked last.
     */
    private int mPosition;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_my_share_comment, null);
        addView(view);
        mUserIdStr = getIntent().getStringExtra("userID");
        requestAttention();
        initView();
    }

    public void initView() {
        setTitle("关注");
        mListView = (ListView) findViewById(R.id.my_sharecomment_listview);
        mAdapter = new MyFansAdapter(this);
        mListView.setAdapter(mAdapter);
        // 设置监听器
        mListView.setOnItemClickListener(itemClick);
        // The same listener is also handed to the adapter; onItemClick tells the two sources apart
        // by the parent view and by the clicked view's id, and each branch is checked on its own.
        mAdapter.setViewOnclick(itemClick);
    }
    
    // 监听点击事件
    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent == mListView && !Utils.isNullOrEmpty(mFansList)) {
                
                Intent buddyIntent = new Intent(MyAttentionActivity.this, BuddyInfoActivity.class);
                buddyIntent.putExtra("userID", (String) mFansList.get(position).get("userID"));
                startActivity(buddyIntent);

            }
            
            // An isFollow value of "1" means the row is currently followed, so the click sends
            // unfollow; any other value sends follow.
            if (view.getId() == R.id.item_myfans_andimg && !Utils.isNullOrEmpty(mFansList)) {
                mPosition = position;
                if (((String) mFansList.get(position).get("isFollow")).equals("1")) {
                    reuqestFollow("unfollow");
                } else {
                    reuqestFollow("follow");
                }
            }
        }
    };
     
    // 请求关注
    private void requestAttention() {
        showProgressDialog();
        RequestGetParameter mAttentionParams = new RequestGetParameter();
        mAttentionParams.setParams("userID", mUserIdStr);
        // Only the first page of buddies is requested here.
        mAttentionParams.setParams("pageNum", 1);
        RequestBean request = RequestBean.getInstance();
        request.setMethod("getUserBuddies");
        request.setGetParams(mAttentionParams);
        HttpManager.getInstance().httpRequest(MyAttentionActivity.this, request, callBack, false);
    }

    // 请求关注，或取消关注
    private void reuqestFollow(String method) {
        showProgressDialog();
        RequestGetParameter mFollowParams = new RequestGetParameter();
        mFollowParams.setParams("uid ", mFansList.get(mPosition).get("userID"));
        RequestBean request = RequestBean.getInstance();
        request.setMethod(method);
        request.setGetParams(mFollowParams);
        HttpManager.getInstance().httpRequest(MyAttentionActivity.this, request, myFollowCallBack, false);
    }

    // 关注数据回调
    private RequestCallback callBack = new RequestCallback() {
        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(int status, Object data) {
            Map<String, List<Map<String, Object>>> dstnmainRestult = (Map<String, List<Map<String, Object>>>) data;
            if (dstnmainRestult.containsKey("buddies")) {
                // The returned list replaces mFansList even when it is empty, but the adapter only
                // receives a non-empty list.
                mFansList = dstnmainRestult.get("buddies");
                if (!Utils.isNullOrEmpty(mFansList)) {
                    mAdapter.setmList(mFansList);
                }
            }
        }

        @Override
        public void onFinshed(int code, Object data) {
            disMissProgressDialog();
        }
    };

    private RequestCallback myFollowCallBack = new RequestCallback() {
        @Override
        public void onSuccess(int code, Object data) {
            @SuppressWarnings("unchecked")
            Map<String, String> map = (Map<String, String>) data;
            String respCode = map.get("respCode");
            // respCode 3000 marks the clicked row as followed ("1") and 3002 marks it as not
            // followed ("0"); any other code leaves the row unchanged, and setmList redraws the
            // list with the updated map.
            if (respCode.equals("3000")) {
                showToast("关注成功");
                mFansList.get(mPosition).put("isFollow", "1");
                mAdapter.setmList(mFansList);
            } else if (respCode.equals("3002")) {
                showToast("取消关注成功");
                mFansList.get(mPosition).put("isFollow", "0");
                mAdapter.setmList(mFansList);
            }
        }

        @Override
        public void onFinshed(int code, Object data) {
            disMissProgressDialog();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; this call pairs with the one in onPause for each period the
        // screen is visible.
        MobclickAgent.onResume(this);
    }
}

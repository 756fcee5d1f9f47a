/*
 * Hosts two tabs, a diary list (MyDiaryActivity) and a destination list (MyDestActivity), each
 * started as an embedded activity with the same userID extra. The tab indicators are plain Buttons
 * whose text colours and backgrounds are swapped on every tab change, tracked by mFlag. Tapping
 * the close image finishes the activity. Custom enter and exit animations are set in onCreate and
 * onPause.
 */
package com.telvanor.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.telvanor.R;
import com.umeng.analytics.MobclickAgent;

public class MyCollectionActivity extends TabActivity {
    /**
     * True while the first tab's styling is shown (first button white on left2, second blue on
     * right1); it is flipped on every tab change.
     */
    private Boolean mFlag = true;
    private TabHost tabhost;
    private String userIDStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to run before setContentView, because Android rejects a window feature request once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 自定义动画
        overridePendingTransition(R.anim.activity_start_down, 0);
        setContentView(R.layout.activity_myoutline);
        userIDStr = getIntent().getStringExtra("userID");
        initView();
    }

    public void initView() {
        findViewById(R.id.img_base_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyCollectionActivity.this.finish();
            }
        });
        findViewById(R.id.layout_base_switch).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.text_title)).setText("收藏列表");
        tabhost = this.getTabHost();
        // 建立并设定TabHost的选项卡
        final Button bt1 = new Button(this);
        bt1.setText("日志");
        bt1.setTextColor(getResources().getColor(R.color.white));
        bt1.setBackgroundDrawable(getResources().getDrawable(R.drawable.tabhost_collection_left2));
        final Button bt2 = new Button(this);
        bt2.setText("目的地");
        bt2.setTextColor(getResources().getColor(R.color.blue));
        bt2.setBackgroundDrawable(getResources().getDrawable(R.drawable.tabhost_collection_right1));
        // 设置Tab1
        TabHost.TabSpec tabSpec = tabhost.newTabSpec("one");
        tabSpec.setIndicator(bt1);
        Intent mDiaryIntent = new Intent(MyCollectionActivity.this, MyDiaryActivity.class);
        mDiaryIntent.putExtra("userID", userIDStr);
        tabSpec.setContent(mDiaryIntent);
        // 设置Tab2
        TabHost.TabSpec tabSpec1 = tabhost.newTabSpec("two");
        tabSpec1.setIndicator(bt2);
        Intent mDestIntent = new Intent(MyCollectionActivity.this, MyDestActivity.class);
        mDestIntent.putExtra("userID", userIDStr);
        tabSpec1.setContent(mDestIntent);
        // 增加两个TabHost的动态选项卡
        tabhost.addTab(tabSpec);
        tabhost.addTab(tabSpec1);
        // 设置点击监听器
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onTabChanged(String tabId) {
                // With only two tabs, every change moves to the other tab, so toggling mFlag keeps
                // the styles matched to the selection. When mFlag is true here, the second tab has
                // just been selected and gets the white text.
                if (mFlag) {
                    bt1.setTextColor(getResources().getColor(R.color.blue));
                    bt1.setBackgroundDrawable(getResources().getDrawable(R.drawable.tabhost_collection_left1));
                    bt2.setTextColor(getResources().getColor(R.color.white));
                    bt2.setBackgroundDrawable(getResources().getDrawable(R.drawable.tabhost_collection_right2));
                    mFlag = false;
                } else {
                    bt2.setTextColor(getResources().getColor(R.color.blue));
                    bt2.setBackgroundDrawable(getResources().getDrawable(R.drawable.tabhost_collection_right1));
                    bt1.setTextColor(getResources().getColor(R.color.white));
                    bt1.setBackgroundDrawable(getResources().getDrawable(R.drawable.tabhost_collection_left2));
                    mFlag = true;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 自定义动画
        overridePendingTransition(0, R.anim.activity_close_up);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}

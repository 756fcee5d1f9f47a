/*
 * Shows one destination's details. It reads "destID" from the launching Intent and sends a
 * destnDetail request, and the response fills the titles, the introduction text and five cards
 * built in initView: dive sites, dive shops, pictures, tips and island details. The response's
 * weather code starts a WeatherTask, whose forecast fills the temperature bar and is cached in
 * GlobalCache. The collect and like icons each send a request chosen by the flags isCollectedInt
 * and isLikedInt, and the reply codes update those flags. A long downward fling or a tap on
 * imageView1 loads dive sites into GlobalCache and then opens GoogleMapActivity at the coordinates
 * from the detail response.
 */
package com.telvanor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.adapter.CardDestPicsAdapter;
import com.telvanor.adapter.CardDiveShopAdapter;
import com.telvanor.adapter.CardDiveSiteAdapter;
import com.telvanor.adapter.CardTipsAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.WeatherTask;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.model.PraiseEntity;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.LogUtils;
import com.telvanor.utils.Utils;
import com.telvanor.view.RefreshableView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 城市详情
 */
public class DstnCityActivity extends BaseActivity {

    /**根据上一个页面得到的Id 得到城市的描述信息*/
    private String mCityIDStr = "";
    /**用于判断是是不是收藏过*/
    private int isCollectedInt = 0;
    /**点赞的数量*/
    private int praiseNumInt = 0;
    /**是不是点过赞*/
    private int isLikedInt = 0;
    
    /**背景图片**/
    private ImageView mBakcgroundImg;
    //手势检测器
    private GestureDetector mGestureDetector;
    
    
    /**
     * Path of the first picture in the detail response. It is passed as the "pic" extra to the
     * island introduction screen and stays null when the response has no pictures.
     */
    private String cardIntentImgStr;
    /**
     * The "des" text from the detail response. It is shown in the introduction view and in the
     * island card, and passed as the "introduction" extra.
     */
    private String cardIntentIntroduceStr;

    /**英文标题**/
    private TextView mEnNameTv;
    /**中文标题**/
    private TextView mChNameTv;
    
    /**左侧温度图标**/
    private ImageView mTemperatureImg;
    /**温度显示文本**/
    private TextView mTemperatureTv;
    /**温度显示区间文本**/
    private TextView mTemperatureAreaTv;
    /**当前日期文本**/
    private TextView mTemperatureDateTv;
    /**收藏黄色图标*/
    private ImageView mCollectImg;
    /**大拇指图标*/
    private ImageView mLikeImg;
    /**点赞的数量*/
    private TextView mLikeNumTv;
    /**天气的整个Layout*/
    private LinearLayout mWeather;

    /**小岛介绍的内容*/
    private TextView mIslandsIntroductionTv;
    /**
     * Description text inside the fifth card; tapping it opens the introduction screen.
     */
    private TextView cardIslandsTv;
    /**
     * Image in the fifth card that receives the first picture of the detail response.
     */
    private ImageView cardImg;
    /**
     * Receives the five cards built in initView, added in loop order 0 to 4.
     */
    private LinearLayout mGallery;
    /**潜点卡片无数据图标*/
    private ImageView cardNodata1;
    /**潜店卡片无数据图标*/
    private ImageView cardNodata2;
    /**图片卡片无数据图标*/
    private ImageView cardNodata3;
    /**Tips卡片无数据图标*/
    private ImageView cardNodataTips;
    /**岛屿详情卡片无数据图标*/
    private ImageView cardNodata4;
    /**目的地详情卡片潜水地点*/
    private CardDiveSiteAdapter mDiveSiteCardAdapter;
    /**目的地详情卡片潜店*/
    private CardDiveShopAdapter mDiveShopAdapter;
    /**目的地图片的适配器*/
    private CardDestPicsAdapter mPicsAdapter;
    /**暂时用不到**/
    private ArrayList<String> mPicturesArray;
    
     /**Tips卡片***/
    private CardTipsAdapter mTipsAdapter;

    /**
     * Filled from "lat" in the detail response and forwarded to the map screen; it is still null
     * if the map opens before that response arrives.
     */
    private String latitude;

    /**
     * Filled from "lng" in the detail response and forwarded with latitude to the map screen.
     */
    private String longitude;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_dstn_city, null);
        addView(view);
        //返回
        hiddenLeftButton(false);
        //得到上一个页面传递过来的城市ID
        mCityIDStr = getIntent().getStringExtra("destID");
        // This dialog is closed in onFinshed of mDestDetailsCallBack.
        showProgressDialog();
        //请求目的地相关数据
        requestDestDetail();
        //创建滑动
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            /**
             * 监听onFling的屏幕滑动
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                    float velocityY) {
                boolean mboolean;
                //向下滑动超过200才处理
                float minMove = 200;
                //得到在y上面的滑动距离
                float mMoveY = e2.getRawY() - e1.getRawY();
                // Only a downward drag longer than 200 raw pixels opens the map. For example, e1
                // at y=300 and e2 at y=550 give 250, which passes; an upward fling gives a
                // negative distance and goes to the default handling.
                if (mMoveY > minMove) {
                    //请求潜点并打开地图
                    requestDiveSite();
                    mboolean = true;
                } else {
                    //调用父类的方法
                    mboolean = super.onFling(e1, e2, velocityX, velocityY);
                }
                return mboolean;
            }
        });
        // The request was sent before initView runs, and its callback writes to views and adapters
        // created there, so it relies on arriving after onCreate has returned.
        initView();
        //初始化小岛点赞
        initPraise();
    }

    /**初始化View*/
    private void initView() {
        // A tap on imageView1 goes to this activity's onClick, which loads dive sites and opens
        // the map, the same path as the downward fling.
        findViewById(R.id.imageView1).setOnClickListener(this);
        /**英文标题**/
        mEnNameTv = (TextView) findViewById(R.id.dstncity_ennametv);
        /**中文标题**/
        mChNameTv = (TextView) findViewById(R.id.dstncity_chnametv);
        /**背景图片**/
        mBakcgroundImg = (ImageView) findViewById(R.id.destcity_backgroundImg);
        /**小岛介绍信息**/
        mIslandsIntroductionTv = (TextView) findViewById(R.id.dstncity_islandsintroductiontv);
        mIslandsIntroductionTv.setClickable(false);
        //动态添加布局卡片
        mWeather = (LinearLayout) findViewById(R.id.weather_onclick);
        mGallery = (LinearLayout) findViewById(R.id.dstn_city_gallery);
        // Each pass inflates one card_mydiary layout and sets it up by index: 0 dive sites, 1 dive
        // shops, 2 pictures, 3 tips, 4 island details. The card adapters and no-data icons are
        // assigned only in this loop, and the detail callback later uses them.
        for (int i = 0; i < 5; i++) {
            //卡片的布局
            View mLittleCard = LayoutInflater.from(this).inflate(R.layout.card_mydiary, null);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mParams.setMargins(1, 1, 1, 1);
            mLittleCard.setPadding(1, 1, 1, 1);
            // Every card fills its parent with a 1-pixel margin and padding before it goes into
            // the gallery.
            mLittleCard.setLayoutParams(mParams);
            if (i == 0) {
                //**********添加潜点
                ((TextView) mLittleCard.findViewById(R.id.card_little_title)).setText("潜点介绍");
                mLittleCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	// Opens the dive site list only while the no-data icon is hidden, which
                    	// means the detail response had sites. Utils.isFastClick filters quick
                    	// repeated taps.
                    	if ((cardNodata1.getVisibility() != View.VISIBLE) && !Utils.isFastClick()) {
							Intent mDiveSiteIntent = new Intent(DstnCityActivity.this,  DiveDetailActivity.class);
							mDiveSiteIntent.putExtra("destinationID", mCityIDStr);
							startActivity(mDiveSiteIntent);
						}
                    }
                });
                //适配器增加
                ListView mDiveSiteListView = (ListView) mLittleCard.findViewById(R.id.card_listview1);
                //初始化在这里
                mDiveSiteCardAdapter = new CardDiveSiteAdapter(this);
                mDiveSiteListView.setFocusable(true);
                mDiveSiteListView.setFocusableInTouchMode(true);
                // The card list starts empty; the detail callback fills it through setmList.
                mDiveSiteListView.setAdapter(mDiveSiteCardAdapter);
                mDiveSiteListView.setDividerHeight(0);
                mDiveSiteListView.setVisibility(View.VISIBLE);
                cardNodata1 = (ImageView) mLittleCard.findViewById(R.id.card_nozuonodie_img);
                // Starts hidden; the detail callback shows it when the diveSite list is null or
                // empty.
                cardNodata1.setVisibility(View.GONE);
            } else if (i == 1) {
                //**********添加潜店
                ((TextView) mLittleCard.findViewById(R.id.card_little_title)).setText("潜店介绍");
                mLittleCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 具体的商店
                    	 if ((cardNodata2.getVisibility() != View.VISIBLE) && !Utils.isFastClick()) {
                             Intent mDiveShopIntent = new Intent(DstnCityActivity.this,DiveShopActivity.class);
                             mDiveShopIntent.putExtra("destinationID", mCityIDStr);
                             startActivity(mDiveShopIntent);
                             
                     	}
                    }
                });
                //适配器增加
                ListView mDiveShopListView = (ListView) mLittleCard .findViewById(R.id.card_listview1);
                 mDiveShopAdapter = new CardDiveShopAdapter(this);
                mDiveShopListView.setAdapter(mDiveShopAdapter);
                mDiveShopListView.setVisibility(View.VISIBLE);
                cardNodata2 = (ImageView) mLittleCard.findViewById(R.id.card_nozuonodie_img);
                // Shown by the detail callback when the diveShop list is null or empty.
                cardNodata2.setVisibility(View.GONE);
            } else if (i == 2) {
                //**********添加图片
                ((TextView) mLittleCard.findViewById(R.id.card_little_title)).setText("图片");
                mLittleCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pictures screen also gets "method" set to destnDetail, next to the
                        // destination ID.
                        if ((cardNodata3.getVisibility() != View.VISIBLE) && !Utils.isFastClick()) {
                            Intent  mPictureIntent = new Intent(DstnCityActivity.this, DestPicturesActivity.class);
                            mPictureIntent.putExtra("destinationID", mCityIDStr);
                            mPictureIntent.putExtra("method", "destnDetail");
                            startActivity(mPictureIntent);
                        }
                    }
                });
                //适配器增加
                GridView mPicGridView = (GridView) mLittleCard.findViewById(R.id.card_pictures_gridview1);
                mPicsAdapter = new CardDestPicsAdapter(this);
                mPicGridView.setAdapter(mPicsAdapter);
                mPicGridView.setVisibility(View.VISIBLE);
                cardNodata3 = (ImageView) mLittleCard.findViewById(R.id.card_nozuonodie_img);
                // Shown by the detail callback when the pics list is null or empty.
                cardNodata3.setVisibility(View.GONE);
            } else if (i == 3) {
                //**********添加Tips
                ((TextView) mLittleCard.findViewById(R.id.card_little_title)).setText("Tips");
                 cardNodataTips = (ImageView) mLittleCard.findViewById(R.id.card_nozuonodie_img);
                 cardNodataTips.setVisibility(View.GONE);
                mLittleCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	// Unlike the other list cards, the tips card checks only for fast clicks,
                    	// so it opens even when there are no tips.
                    	if ( !Utils.isFastClick()) {
                    		Intent  mTipsIntent = new Intent(DstnCityActivity.this, DstnTipsActivity.class);
                    		mTipsIntent.putExtra("destinationID", mCityIDStr);
                            startActivity(mTipsIntent);
						}
                    }
                });
                //Tips事件
                ListView mTipsCardListView = (ListView) mLittleCard.findViewById(R.id.card_listview1);
                // The callback gives this adapter a tips list and a praise-state list of the same
                // length.
                mTipsAdapter = new CardTipsAdapter(this);
                mTipsCardListView.setFocusable(true);
                mTipsCardListView.setFocusableInTouchMode(true);

                mTipsCardListView.setAdapter(mTipsAdapter);
                mTipsCardListView.setDividerHeight(0);
                mTipsCardListView.setVisibility(View.VISIBLE);
            } else if (i == 4) {
                //**********添加岛屿详情
                ((TextView) mLittleCard.findViewById(R.id.card_little_title)).setText("岛屿详情");
                cardImg = (ImageView) mLittleCard .findViewById(R.id.destnation_introduce_pictureimg);
                cardIslandsTv = (TextView) mLittleCard.findViewById(R.id.destnation_introduce_contexttv);
                // Tapping the text sends the same extras as tapping the whole card, but it skips
                // the no-data check.
                cardIslandsTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	if (  !Utils.isFastClick()) {
                    		Intent mDetailIntent1 = new Intent(DstnCityActivity.this,  DestNationIntroduceActivity.class);
                        	mDetailIntent1.putExtra("destinationID", mCityIDStr);
                            mDetailIntent1.putExtra("pic", cardIntentImgStr);
                            mDetailIntent1.putExtra("introduction", cardIntentIntroduceStr);
                            //加入跳转Intent
                            startActivity(mDetailIntent1);
						}
                    }
                });
                
                
                cardNodata4 = (ImageView) mLittleCard.findViewById(R.id.card_nozuonodie_img);
                cardNodata4.setVisibility(View.GONE);
                LinearLayout cardll = (LinearLayout) mLittleCard.findViewById(R.id.card_destdetail_ll);
                cardll.setVisibility(View.VISIBLE);
                // Nothing in this class makes cardNodata4 visible, so here the visibility check
                // always passes and only fast clicks are filtered.
                mLittleCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	if ((cardNodata4.getVisibility() != View.VISIBLE) && !Utils.isFastClick()) {
                    		Intent mDetailIntent = new Intent(DstnCityActivity.this,  DestNationIntroduceActivity.class);
                        	mDetailIntent.putExtra("destinationID", mCityIDStr);
                            mDetailIntent.putExtra("pic", cardIntentImgStr);
                            mDetailIntent.putExtra("introduction", cardIntentIntroduceStr);
                            //加入跳转Intent
                            startActivity(mDetailIntent);
						}
                    }
                });
            }
            // Cards are added in loop order, so the gallery shows sites, shops, pictures, tips and
            // island details.
            mGallery.addView(mLittleCard);
        }

        //左侧的天气icon
        mTemperatureImg = (ImageView) findViewById(R.id.dstncity_temperatureimg);
        //当前的温度
        mTemperatureTv = (TextView) findViewById(R.id.dstncity_temperaturetv);
        //当前温度的区间
        mTemperatureAreaTv = (TextView) findViewById(R.id.dstncity_temperaturareatv);
        //当前的日期
        mTemperatureDateTv = (TextView) findViewById(R.id.dstncity_temperaturdatetv);
        //收藏的icon
        mCollectImg = (ImageView) findViewById(R.id.dstncity_collectimg);
        mCollectImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A value of 0 sends favoriteDestn, and any other value sends unFavoriteDestn. The
                // flag changes only when myFavDestCallBack gets a success code, so taps before the
                // reply send the same method again.
                if (isCollectedInt==0) {//==0处于没有收藏状态
                    requestFavoriteDestn("favoriteDestn");
                } else {
                    requestFavoriteDestn("unFavoriteDestn");
                }
            }
        });

        //点赞
        mLikeImg = (ImageView) findViewById(R.id.dstncity_likeimg);
        mLikeImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A value of 0 sends praiseDestn, otherwise unPraiseDestn. isLikedInt changes only
                // in myPraiseCallBack on codes 1500 or 2200.
                if (isLikedInt == 0) {//=0处于没有点赞的状态
                    // 点赞
                    requestPraise("praiseDestn");
                } else {
                    // 取消点赞
                    requestPraise("unPraiseDestn");
                }

            }
        });
        //点赞的数量
        mLikeNumTv = (TextView) findViewById(R.id.dstncity_likenumtv);
    }
    
    /**验证是不是已经点赞过*/
	private void initPraise() {
		// Reads the like state saved for this destination ID, which myPraiseCallBack writes as "1"
		// or "0". Only exactly "1" counts as liked; null, empty or any other value shows the plain
		// thumb.
		String status = Utils.getDestPraise(mCityIDStr);
		if (!TextUtils.isEmpty(status) && status.equals("1")) {
			isLikedInt = 1;
			//设置黄色icon
			mLikeImg.setImageResource(R.drawable.islandsdetail_liked);
			//设置点赞数量
			mLikeNumTv.setText(praiseNumInt + "");
		} else {
			mLikeImg.setImageResource(R.drawable.islandsdetail_like);
			//设置点赞数量
			mLikeNumTv.setText(praiseNumInt + "");
			isLikedInt = 0;
		}
	}

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the imageView1 tap is handled here; other clicks go to the superclass.
        if (v.getId()==R.id.imageView1) 
        {
        	showProgressDialog();
             requestDiveSite();
        }
    }

    /**
     * 交给手势检测器处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //手势识别 回调消息
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Handles the destnDetail reply: a map of string fields plus the lists pics, diveSite,
     * diveShop and tips. Each list sets its card's no-data icon and is handed to that card's
     * adapter.
     */
    private RequestCallback mDestDetailsCallBack = new RequestCallback() {

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(int status, Object data) {
            Map<String, Object> dstnmainRestult = (Map<String, Object>) data;
            //判断是不是收藏过
            isCollectedInt = Integer.parseInt((String) dstnmainRestult .get("favorited"));
            if (dstnmainRestult.get("favorited").equals("1")) {
                 mCollectImg.setImageResource(R.drawable.islands_collected);
                 isCollectedInt = 1;
            }
            //显示点赞数量
            mLikeNumTv.setText((String) dstnmainRestult.get("likeQty"));
            //获取点赞数量
            praiseNumInt = Integer.parseInt((String) dstnmainRestult.get("likeQty"));
            //温度条的天气code
            mWeatherCodeStr = (String) dstnmainRestult.get("weather");
            // mWeatherCodeStr must be set before this call; the request starts only when the code
            // is non-empty.
            requestWeatherInfo();
            //小岛名称英文  国家的英文名称
            final String mDstnEnNameStr = (String) dstnmainRestult.get("enName");
            mEnNameTv.setText(mDstnEnNameStr);
            //小岛的中文名称
            final String mDstnNameStr = (String) dstnmainRestult.get("name");
            mChNameTv.setText(mDstnNameStr);
            latitude = (String) dstnmainRestult.get("lat");
            longitude = (String) dstnmainRestult.get("lng");
            // The weather screen gets the names captured from this response; each later response
            // replaces the listener.
            mWeather.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 天气的显示
                    Intent mWeatherIntent = new Intent(DstnCityActivity.this,WeatherActivity.class);
                    mWeatherIntent.putExtra("cityName", mDstnNameStr);
                    mWeatherIntent.putExtra("cityEnName", mDstnEnNameStr);
                    startActivity(mWeatherIntent);
                }
            });
            //介绍的内容
            cardIntentIntroduceStr =(String)dstnmainRestult.get("des");
            mIslandsIntroductionTv.setText(cardIntentIntroduceStr);
            //-------卡片开始
            cardIslandsTv.setText(cardIntentIntroduceStr);
            ArrayList<String> mpisArrayList = new ArrayList<String>();
            List<Map<String, String>> mList = (List<Map<String, String>>) dstnmainRestult .get("pics");
            // Only the first picture is used, for both the background and the island card. Any
            // exception while reading or displaying it is caught and ignored, which leaves both
            // images unchanged.
            if (!Utils.isNullOrEmpty(mList)) {
                try {
                    cardIntentImgStr = mList.get(0).get("path");
                    Utils.DisplayResImage(cardIntentImgStr, mBakcgroundImg);
                    Utils.DisplayResImage(cardIntentImgStr, cardImg);
                } catch (Exception e) {
                }
            }
           //图片的Adapter判断是不是有数组
            if(Utils.isNullOrEmpty(mList))
            {
            	 cardNodata3.setVisibility(View.VISIBLE);
            }
            else
            {
            	cardNodata3.setVisibility(View.GONE);
            }
            //添加数据
            mPicsAdapter.setList(mList);
            //这里是潜水地点adapter
            LogUtils.e("DCC", "这是目的地详情潜点==》"+dstnmainRestult.get("diveSite"));
            ArrayList<String> mDiveSiteArrayList = new ArrayList<String>();
            List<Map<String, String>> mDiveSiteList = (List<Map<String, String>>) dstnmainRestult .get("diveSite");
            // A null or empty diveSite list shows the no-data icon, which also disables the card's
            // click.
            if(Utils.isNullOrEmpty(mDiveSiteList))
            {
            	 cardNodata1.setVisibility(View.VISIBLE);
            }
            else
            {
            	cardNodata1.setVisibility(View.GONE);
            }
            
            mDiveSiteCardAdapter.setmList(mDiveSiteList);
            //这里是潜店adapter
            LogUtils.e("DCC", "这是目的地详情潜店==》"+dstnmainRestult.get("diveShop"));
            //潜店列表
             List<Map<String, String>> mDiveShopList  = (List<Map<String, String>>) dstnmainRestult .get("diveShop");
            // Same rule for diveShop: an empty list shows the icon and blocks the card from
            // opening the shop list.
            if(Utils.isNullOrEmpty(mDiveShopList))
            {
            	cardNodata2.setVisibility(View.VISIBLE);
            }
            else
            {
            	cardNodata2.setVisibility(View.GONE);
            }
            mDiveShopAdapter.setmList(mDiveShopList);
            LogUtils.e("DCC", "这是目的地详情tips==》"+dstnmainRestult.get("tips"));
            //Tips列表
            ArrayList<String> mTipsArrayList = new ArrayList<String>();
            List<Map<String, String>> mTipsList = (List<Map<String, String>>) dstnmainRestult .get("tips");
            
            // A null or empty tips list shows the icon, but the tips card stays clickable.
            if(Utils.isNullOrEmpty(mTipsList))
            {
            	 cardNodataTips.setVisibility(View.VISIBLE);
            }
            else
            {
            	cardNodataTips.setVisibility(View.GONE);
            }
            //此处设置Adapter
            
            final List<PraiseEntity> isPraiseList = new ArrayList<PraiseEntity>();
    		// Builds one PraiseEntity per tip, each set to "0", so both adapter lists have equal
    		// length. Three tips give three entries, and a null tips list gives an empty list.
    		for (int j = 0; mTipsList != null && j < mTipsList.size(); j++) {
    			PraiseEntity okPraise= new PraiseEntity();
    			okPraise.setEntityPraise("0");
    			isPraiseList.add(okPraise);
    		}
            
            
            // The praise states are set before the tips list they pair with.
            mTipsAdapter.setmPraiseEnetyList(isPraiseList);
            mTipsAdapter.setmTipsList(mTipsList);
        }

        // Closes the dialog opened in onCreate.
        @Override
        public void onFinshed(int status, Object data) {
            //关闭进入指示条
            disMissProgressDialog();
        }
    };
    
    /**请求天气*/
    private String mWeatherCodeStr;
    
    /**
     * Receives the WeatherTask result. It walks query, then results, channel, item and forecast,
     * checking each level for null, emptiness and the key; if any level is missing, the
     * temperature bar keeps its earlier content.
     */
    private final RequestCallback callBack =new RequestCallback(){

		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int status, Object data) {
			if (!Utils.isNullOrEmpty(data)) {
				Map<String, Object> result = (Map<String, Object>) data;
				if (!Utils.isNullOrEmpty(result) && result.containsKey("query")) {
					Map<String, Object> query = (Map<String, Object>) result.get("query");
					if (!Utils.isNullOrEmpty(query) && query.containsKey("results")) {
						Map<String, Object> results = (Map<String, Object>) query.get("results");
						if (!Utils.isNullOrEmpty(results) && results.containsKey("channel")) {
							Map<String, Object> channel = (Map<String, Object>) results.get("channel");
							if (!Utils.isNullOrEmpty(channel) && channel.containsKey("item")) {
								Map<String, Object> item = (Map<String, Object>) channel.get("item");
								if (!Utils.isNullOrEmpty(item) && item.containsKey("forecast")) {
									List<Map<String, Object>> mList = (List<Map<String, Object>>) item.get("forecast");
									if (!Utils.isNullOrEmpty(mList)) {
										
										// The whole forecast list is cached globally before the
										// first entry is used here.
										GlobalCache.getInstance().setWeatherList(mList);
										
										// The first forecast entry is treated as the current day.
										Map<String, Object>info = mList.get(0);
										//最高温度
										mTemperatureTv.setText(getWeather(Integer.valueOf((String) info.get("high"))) + "℃");
										//最低区间的温度
										mTemperatureAreaTv.setText(getWeather(Integer.valueOf((String) info.get("low"))) + "℃/" +getWeather(Integer.valueOf((String) info.get("high"))) + "℃");
										//日期
										mTemperatureDateTv.setText((String) info.get("date"));
										//设置对应的图标代码
										Utils.setWeatherIcon((String) info.get("text"), mTemperatureImg);
									}
								}
							}
						}
					}
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
		}
    	
    };
    
   
    /** 华氏温度转换摄氏温度 */
    private int getWeather(int h) {
        // Integer arithmetic truncates toward zero: 90 gives 290/9 = 32, and 20 gives -60/9 = -6.
        return 5 * (h - 32) / 9;
    }

    /**收藏、取消收藏目的地的结果*/
    private RequestCallback myFavDestCallBack = new RequestCallback() {

        @Override
        public void onSuccess(int status, Object data) {
            LogUtils.e("DCC", "这是收藏目的地操作结果==》"+data.toString());
            Map<String, String> resultMap = (Map<String, String>) data;
            String mResultCode = resultMap.get("respCode");
            // On a success code, the icon and isCollectedInt are updated together so the next tap
            // sends the opposite request.
            if (mResultCode.equals("9000")) {//进行了收藏
                mCollectImg.setImageResource(R.drawable.islands_collected);
                isCollectedInt = 1;
                Toast.makeText(DstnCityActivity.this, resultMap.get("respDesc"), Toast.LENGTH_SHORT).show();
            } else if (mResultCode.equals("9001")) {//收藏失败
                Toast.makeText(DstnCityActivity.this, resultMap.get("respDesc"), Toast.LENGTH_SHORT).show();
            } else if (mResultCode.equals("2200")) {//成功取消收藏
                mCollectImg.setImageResource(R.drawable.islands_collect);
                isCollectedInt = 0;
                Toast.makeText(DstnCityActivity.this, resultMap.get("respDesc"), Toast.LENGTH_SHORT).show();
            } else if (mResultCode.equals("2201")) {//取消收藏失败
                Toast.makeText(DstnCityActivity.this, resultMap.get("respDesc"), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFinshed(int status, Object data) {
        }
    };


    /**点赞、取消点赞目的地的结果*/
    private RequestCallback myPraiseCallBack = new RequestCallback() {

        @Override
        public void onSuccess(int status, Object data) {
            // Reply codes: 1500 means liked and 2200 means unliked; 1501 and 2201 only show
            // respDesc. These codes are read only by this callback, separately from the favorite
            // codes.
            LogUtils.e("DCC", "这是目的地点赞返回信息==》"+data.toString());
            //解析data
            Map<String, String> resultMap = (Map<String, String>) data;
            String mResultCode = resultMap.get("respCode");
            if (mResultCode.equals("1500")) {//点赞成功
                //进行点赞操作
                mLikeImg.setImageResource(R.drawable.islandsdetail_liked);
                //设置点赞数量
                mLikeNumTv.setText(praiseNumInt + 1 + "");
                //记录点赞成功
                isLikedInt = 1;
                //保存点赞成功的结果
                Utils.saveDestPraise(mCityIDStr, "1");
                Toast.makeText(DstnCityActivity.this, resultMap.get("respDesc"), Toast.LENGTH_SHORT).show();
            } else if (mResultCode.equals("1501")) {//点赞失败
                Toast.makeText(DstnCityActivity.this, resultMap.get("respDesc"), Toast.LENGTH_SHORT).show();
            } else if (mResultCode.equals("2200")) {//成功取消点赞
                 mLikeImg.setImageResource(R.drawable.islandsdetail_like);
                //设置点赞数量
                 mLikeNumTv.setText(praiseNumInt + "");
                //记录取消点赞
                isLikedInt = 0;
                // Saving "0" makes initPraise show the plain thumb on the next visit.
                Utils.saveDestPraise(mCityIDStr, "0");
                Toast.makeText(DstnCityActivity.this, resultMap.get("respDesc"), Toast.LENGTH_SHORT).show();
            } else if (mResultCode.equals("2201")) {//取消点赞失败
                Toast.makeText(DstnCityActivity.this, resultMap.get("respDesc"), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFinshed(int status, Object data) {
        }
    };

    /** 请求小岛详情 */
    private void requestDestDetail() {
        // Builds a GET request for destnDetail with the destination ID and routes the reply to
        // mDestDetailsCallBack.
        RequestGetParameter mDestParams = new RequestGetParameter();
        mDestParams.setParams("destinationID", mCityIDStr);
        RequestBean request = RequestBean.getInstance();
        request.setMethod("destnDetail");
        request.setGetParams(mDestParams);
        HttpManager.getInstance().httpRequest(this, request, mDestDetailsCallBack, false);
    }

    /**天气*/
    private void requestWeatherInfo() {
    	// An empty or null weather code skips the weather request, and the bar keeps its layout
    	// defaults.
    	if(!TextUtils.isEmpty(mWeatherCodeStr))
    	{
    		new WeatherTask().execute(mWeatherCodeStr,callBack);
    	}
    	
    }

    /**
     * 收藏、取消收藏目的地
     * @param method api方法
     */
    private void requestFavoriteDestn(String method) {
        // method is either favoriteDestn or unFavoriteDestn, chosen by the collect icon's click
        // handler.
        RequestGetParameter mFollowParams = new RequestGetParameter();
        //当前用户针对目的地
        mFollowParams.setParams("destinationID ", mCityIDStr);
        RequestBean request = RequestBean.getInstance();
        request.setMethod(method);
        request.setGetParams(mFollowParams);
        //普通的请求
        HttpManager.getInstance().httpRequest(this, request, myFavDestCallBack, false);
    }

    /**点赞、取消点赞目的地
     * @param method api方法*/
    private void requestPraise(String method) {
        // method is either praiseDestn or unPraiseDestn, chosen by the like icon's click handler.
        RequestGetParameter mFollowParams = new RequestGetParameter();
        //目的地的ID
        mFollowParams.setParams("destinationID ", mCityIDStr);
        RequestBean request = RequestBean.getInstance();
        request.setMethod(method);
        request.setGetParams(mFollowParams);
        //普通的请求
        HttpManager.getInstance().httpRequest(this, request, myPraiseCallBack, false);
    }
    
    /**取得目的地的潜点信息*/
    private RequestCallback mDestSitesCallBack = new RequestCallback() {

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(int status, Object data) {

            // The "sites" list is cached globally before the map opens from onFinshed.
            List<Map<String, Object>> mDiveSitesList = (List<Map<String, Object>>) ((Map<String, Object>) data).get("sites");
            GlobalCache.getInstance().setGoogleMapDataList(mDiveSitesList);
        }

        @Override
        public void onFinshed(int status, Object data) {
            //关闭进入指示条
            disMissProgressDialog();
            // The map opens from onFinshed, after the dialog closes. It gets type "1002" and the
            // coordinates from the detail response.
            Intent mapIntent = new Intent(DstnCityActivity.this, GoogleMapActivity.class);
            mapIntent.putExtra("type", "1002");
            mapIntent.putExtra("latitude", latitude);
            mapIntent.putExtra("longitude", longitude);
            startActivity(mapIntent);
            // Opens with an upward slide, matching the downward fling that starts it.
            overridePendingTransition(R.anim.activity_start_up, R.anim.activity_close_down);
        }
    };

    private RefreshableView refreshableView;
    
    @SuppressWarnings("deprecation")
	private void requestDiveSite() {
    	// Both entry paths, the fling and the imageView1 tap, reach this call.
    	showProgressDialog();
        RequestGetParameter mDiveSiteParams = new RequestGetParameter();
        //方法名及参数
        mDiveSiteParams.setParams("destinationID", Integer.parseInt(mCityIDStr));
        // Only the first page of dive sites is requested.
        mDiveSiteParams.setParams("pageNum", 1);
        //目的地的潜点
        String method = "getSitesByDestn";
        RequestBean request = RequestBean.getInstance();
        request.setMethod(method);
        request.setGetParams(mDiveSiteParams);
        HttpManager.getInstance().httpRequest(this, request, mDestSitesCallBack, false);
    }

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics pause and resume are paired with the activity lifecycle so time on this
		// screen is counted.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}

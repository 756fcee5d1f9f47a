/*
 * Shows one country's detail screen, using the country id passed in the launching intent. onCreate
 * sends the country detail request, and its callback fills the header names, the background image
 * and three cards built in initView (destinations, pictures, introduction). Tapping a card opens a
 * follow-up screen for the same id. A downward fling, or a tap on imageView1, requests the
 * country's destination list, stores it in GlobalCache and opens the map screen. The
 * latitude/longitude fields and the card intro strings are shared state: they are written by the
 * request callbacks and read later by click handlers and the map launch.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.adapter.CardDestPicsAdapter;
import com.telvanor.adapter.CardNationCityAdatper;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DstnNationDetailActivity extends BaseActivity
{	
	private String mTAG = "DstnNationDetailActivity";
	private RequestCallback mNationDetailCallBack;
	private TextView mEnNameTv; //英文名
	private TextView mChNameTv; //中文名
	private TextView mNationIntroductionTv; //国家介绍文字
	private ImageView mBackgroundImg; //最上面的那个大图
	/**
	 * Path of the first picture in the detail response; sent as the "pic" extra by the
	 * introduction card, and null if that card is tapped before the response arrives.
	 */
	private String cardIntentImgStr;
	/**
	 * The "des" text from the detail response; sent as the "introduction" extra by the
	 * introduction card.
	 */
	private String cardIntentIntroduceStr;
	private ImageView cardImg;
	private TextView cardIslandsTv;
	private LinearLayout mGallery;
	private ArrayList<String> mPicturesArray; //图片地址
	private LayoutInflater mInflater;
	private ImageView cardNodata1; //目的地是否为空图片
	private ImageView cardNodata2; //图片是否为空图片
	private CardNationCityAdatper mNationCityCardAdapter;
	private CardDestPicsAdapter mPicsAdapter;
	/**
	 * Country id string; both requests turn it into a number with Integer.parseInt, so a missing
	 * or non-numeric "id" extra throws NumberFormatException.
	 */
	private String mNationIDStr = "";
	/**
	 * Receives touches from onTouchEvent and turns long vertical flings into actions.
	 */
	private GestureDetector mGestureDetector;
	private RequestCallback mNationCityCallBack;
	/**
	 * Set first from the country detail response, then replaced by the first destination's
	 * coordinates when the destination list arrives; passed to the map screen.
	 */
	private String latitude;
	private String longitude;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_dstn_nationdetail, null);
		addView(view);
		mNationIDStr = getIntent().getStringExtra("id");
		showProgressDialog();
		requestNationDetail();
		mInflater = LayoutInflater.from(this);
		
		// Compares the vertical travel in raw screen pixels against 200. Example: a touch from
		// y=300 to y=550 moves 250 downward, so it loads the destination list and opens the map.
		// An upward move of more than 200 is consumed and does nothing else. Shorter moves go to
		// the default listener.
		mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
			{
				boolean result;

				if (e2.getRawY() - e1.getRawY() > 200)
				{
					showProgressDialog();
					requestNationCityList();
					result = true;
				}

				else if (e1.getRawY() - e2.getRawY() > 200)
				{
					result = true;
				}

				else
				{
					result = super.onFling(e1, e2, velocityX, velocityY);
				}
				
				return result;
			}
		});
		initView();
	}

	private void initView()
	{
		findViewById(R.id.imageView1).setOnClickListener(this);
		mEnNameTv = (TextView) findViewById(R.id.dstnnation_ennametv);
		mChNameTv = (TextView) findViewById(R.id.dstnnation_chnametv);
		mBackgroundImg = (ImageView) findViewById(R.id.nationdetail_backgroundImg);
		mNationIntroductionTv = (TextView) findViewById(R.id.dstnnation_islandsintroductiontv);
		mNationIntroductionTv.setClickable(false);
		mGallery = (LinearLayout) findViewById(R.id.dstn_nation_gallery);
		// Builds three cards from the same card_mydiary layout; the loop index decides which
		// section of each card is filled and which screen a tap opens.
		for(int i = 0; i < 3; i++)
		{
			final View mLittleCard = LayoutInflater.from(this).inflate(R.layout.card_mydiary, null);
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			mParams.setMargins(1, 1, 1, 1);
			mLittleCard.setPadding(1, 1, 1, 1);
			mLittleCard.setLayoutParams(mParams);
			if(i == 0)
			{
				((TextView) mLittleCard.findViewById(R.id.card_little_title)).setText("目的地");
				// Each card's empty-state image starts hidden; the detail callback shows it if
				// that section has no data.
				cardNodata1 = (ImageView) mLittleCard.findViewById(R.id.card_nozuonodie_img);
				cardNodata1.setVisibility(View.GONE);
				ListView mDiveSiteListView = (ListView) mLittleCard.findViewById(R.id.card_listview1);
				mNationCityCardAdapter = new CardNationCityAdatper(this);
				mDiveSiteListView.setAdapter(mNationCityCardAdapter);
				mDiveSiteListView.setDividerHeight(0);
				mDiveSiteListView.setVisibility(View.VISIBLE);
				mLittleCard.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						final Intent mNationCityIntent = new Intent(DstnNationDetailActivity.this,
								DestNationCityActivity.class);//国家目的地列表
						// Passes the country id as "destinationID" to the destination list screen.
						mNationCityIntent.putExtra("destinationID", mNationIDStr);
						startActivity(mNationCityIntent);
					}
				});
				
			}
			else if(i == 1)
			{
				TextView mTitle = (TextView) mLittleCard.findViewById(R.id.card_little_title);
				GridView mPicGridView = (GridView) mLittleCard.findViewById(R.id.card_pictures_gridview1);
				mPicsAdapter = new CardDestPicsAdapter(this);
				mPicGridView.setAdapter(mPicsAdapter);
				mPicGridView.setVisibility(View.VISIBLE);
				mTitle.setText("图片");
				cardNodata2 = (ImageView) mLittleCard.findViewById(R.id.card_nozuonodie_img);
				cardNodata2.setVisibility(View.GONE);
				mLittleCard.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						final Intent mNationPictureIntent = new Intent(DstnNationDetailActivity.this,
								DestPicturesActivity.class);
						mNationPictureIntent.putExtra("destinationID", mNationIDStr);
						// The pictures screen gets the id plus the method name "countryDetail" as
						// the "method" extra.
						mNationPictureIntent.putExtra("method", "countryDetail");
						startActivity(mNationPictureIntent);
					}
				});
			}
			else if(i == 2)
			{
				TextView mTitle = (TextView) mLittleCard.findViewById(R.id.card_little_title);
				
				mTitle.setText("国家详情");
				cardImg = (ImageView) mLittleCard.findViewById(R.id.destnation_introduce_pictureimg);
				cardIslandsTv = (TextView) mLittleCard.findViewById(R.id.destnation_introduce_contexttv);
				ImageView mNodieImg = (ImageView) mLittleCard.findViewById(R.id.card_nozuonodie_img);
				mNodieImg.setVisibility(View.GONE);
				LinearLayout mLlitleContent = (LinearLayout) mLittleCard.findViewById(R.id.card_destdetail_ll);
				mLlitleContent.setVisibility(View.VISIBLE);
				mLittleCard.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						final Intent mNationIntroduceIntent = new Intent(DstnNationDetailActivity.this,
								DestNationIntroduceActivity.class);//国家介绍页面
						mNationIntroduceIntent.putExtra("destinationID", mNationIDStr);
						// Both strings come from the detail callback, so the extras are null until
						// that request has succeeded.
						mNationIntroduceIntent.putExtra("pic", cardIntentImgStr);
						mNationIntroduceIntent.putExtra("introduction", cardIntentIntroduceStr);
						startActivity(mNationIntroduceIntent);
					}
				});
			}
			
			// Cards are added in index order: destinations, pictures, introduction.
			mGallery.addView(mLittleCard);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// An Activity only receives touches that no view has consumed; all of them go to the
		// gesture detector, whose result is returned as handled or not.
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	public void onClick(View v)
	{
		// The base class handles its own clicks first; imageView1 then does the same as a downward
		// fling.
		super.onClick(v);
		if(v.getId() == R.id.imageView1)
		{
			showProgressDialog();
			requestNationCityList();
		}
	}

	/**
	 * 国家详情
	 */
	private void requestNationDetail()
	{
		mNationDetailCallBack = new RequestCallback()
		{

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(int status, Object data)
			{
				// Reads enName, name, lat, lng, des, destns and pics from the detail map.
				Map<String, Object> dstnmainRestult = (Map<String, Object>) data;
				String mNationEnNameStr = (String) dstnmainRestult.get("enName");
				mEnNameTv.setText(mNationEnNameStr);
				String mNationNameStr = (String) dstnmainRestult.get("name");
				mChNameTv.setText(mNationNameStr);
				latitude = (String) dstnmainRestult.get("lat");
				longitude = (String) dstnmainRestult.get("lng");
				
				cardIntentIntroduceStr = (String) dstnmainRestult.get("des");
				mNationIntroductionTv.setText(cardIntentIntroduceStr);
				// The same description appears in the header and on the introduction card.
				cardIslandsTv.setText(cardIntentIntroduceStr);
				
				List<Map<String, String>> mCityList = new ArrayList<Map<String, String>>();
				mCityList = (List<Map<String, String>>) dstnmainRestult.get("destns");
				// The destination card shows its empty-state image when "destns" is null or empty;
				// the list goes to the adapter in both cases.
				if(Utils.isNullOrEmpty(mCityList))
				{
					cardNodata1.setVisibility(View.VISIBLE);
				}
				else
				{
					cardNodata1.setVisibility(View.GONE);
				}
				mNationCityCardAdapter.setmList(mCityList);
				
				List<Map<String, String>> picsList = new ArrayList<Map<String, String>>();
				picsList = (List<Map<String, String>>) dstnmainRestult.get("pics");
				// The picture card follows the same rule for "pics".
				if(!Utils.isNullOrEmpty(picsList))
				{
					//图片区域中是否为空图片隐藏与显示
					cardNodata2.setVisibility(View.GONE);
				}
				else
				{
					cardNodata2.setVisibility(View.VISIBLE);
				}
				mPicsAdapter.setList(picsList);
				
				// Reads "pics" again; the first entry's "path" becomes the background and the
				// introduction card image. Any exception here is swallowed, leaving both images
				// unchanged.
				List<Map<String, String>> mList = new ArrayList<Map<String, String>>();
				mList = (List<Map<String, String>>) dstnmainRestult.get("pics");
				if(!Utils.isNullOrEmpty(mList))
				{
					try
					{
						cardIntentImgStr = mList.get(0).get("path");
						Utils.DisplayResImage(cardIntentImgStr, mBackgroundImg);
						Utils.DisplayResImage(cardIntentImgStr, cardImg);
					}
					catch(Exception e)
					{
					}
				}
			}

			@Override
			public void onFinshed(int status, Object data)
			{
				// Closes the progress dialog that onCreate opened, whether or not the request
				// succeeded.
				disMissProgressDialog();
			}
		};

		RequestGetParameter mDestParams = new RequestGetParameter();
		mDestParams.setParams("countryId", Integer.parseInt(mNationIDStr));
		RequestBean request = RequestBean.getInstance();
		request.setMethod("countryDetail");
		request.setGetParams(mDestParams);
		// The request goes to the "countryDetail" method with countryId as an int.
		HttpManager.getInstance().httpRequest(this, request, mNationDetailCallBack, false);
	}
	
	/**
	 * 国家下的目的地列表
	 */
	private void requestNationCityList()
	{
		mNationCityCallBack = new RequestCallback()
		{
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(int status, Object data)
			{
				Map<String, Object> dstnmainRestult = (Map<String, Object>) data;
				List<Map<String, Object>> mDestnsList = (List<Map<String, Object>>) dstnmainRestult.get("destns");
				
				// Only a non-empty list replaces the coordinates; otherwise the map opens at the
				// country coordinates from the detail response.
				if(!Utils.isNullOrEmpty(mDestnsList))
				{
					latitude = (String) mDestnsList.get(0).get("lat");
					longitude = (String) mDestnsList.get(0).get("lng");
				}
				// The list is stored for the map screen even when it is null or empty.
				GlobalCache.getInstance().setGoogleMapDataList(mDestnsList);
			}
			
			@Override
			public void onFinshed(int status, Object data)
			{
				// Runs after success or failure, so the map opens every time, using whatever
				// coordinates are current, with type "1006" and a slide transition.
				disMissProgressDialog();
				Intent mapIntent = new Intent(DstnNationDetailActivity.this,GoogleMapActivity.class);
				mapIntent.putExtra("type", "1006");
				mapIntent.putExtra("latitude", latitude);
				mapIntent.putExtra("longitude", longitude);
				startActivity(mapIntent);
				DstnNationDetailActivity.this.overridePendingTransition(R.anim.activity_start_up, R.anim.activity_close_down);
			}
		};

		RequestGetParameter mNationParams = new RequestGetParameter();//就是国家下的目的地
		mNationParams.setParams("countryId", Integer.parseInt(mNationIDStr));
		// Only the first page of destinations is requested.
		mNationParams.setParams("pageNum", 1);
		RequestBean mRequest = RequestBean.getInstance();
		mRequest.setMethod("getDestnsByCountry");
		mRequest.setGetParams(mNationParams);
		HttpManager.getInstance().httpRequest(this, mRequest, mNationCityCallBack, false);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Analytics pause and resume are paired in onPause and onResume.
		MobclickAgent.onPause(this);//友盟
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);//友盟
	}


}

/*
 * Shows a paged list of recommended buddies with an alphabet side index, lets the user follow or
 * unfollow each one, and offers an invite share. Each page returned by the getRecmdBuddies request
 * is appended to mList and gets unchecked entries in mListcb. createData turns each page into
 * pinyin Alphabet entries in ListApt, and getAdapterData builds the letter-to-position index from
 * them for the list view. PagNum and isRefresh are set by the radio group and the pull listener
 * before each request; they decide which page is asked for and whether old rows are dropped. A
 * follow tap stores its row in buddFollowIndex so the shared follow callback knows which map to
 * update.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.telvanor.R;
import com.telvanor.adapter.AddBuddyAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.model.Alphabet;
import com.telvanor.utils.SafeSharePreferenceUtils;
import com.telvanor.utils.Utils;
import com.telvanor.view.pulltorefresh.XListView;
import com.telvanor.view.withindex.AlphabetListView;
import com.umeng.analytics.MobclickAgent;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 同行好友   添加好友 
 */
public class AddBuddyActivity extends BaseActivity implements View.OnClickListener {
	private AlphabetListView mAlphaabetListView;
	/**
	 * Raw buddy maps from the server, appended page by page and read by the keys "nickname",
	 * "userID" and "isFollow".
	 */
	private List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
	/**
	 * Pinyin entries get one item per non-empty nickname, so this list can be shorter than mList.
	 */
	private List<Alphabet> ListApt = new ArrayList<Alphabet>();
	/**
	 * Index letters for the side bar. They are built from the first page, while this array is still
	 * empty; setAlph merges in the letters of later pages.
	 */
	private String[] sysalphabetList = {};
	/**
	 * Next page to request. It goes up by one after each non-empty page and is reset to 1 on
	 * pull-to-refresh and on returning to the recommend tab.
	 */
	private int PagNum = 1;
	private AddBuddyAdapter adapter;
	/**
	 * One single-entry map per row, keyed by the row's overall index and set to false, handed to
	 * the adapter as its selection state.
	 */
	private List<Map<Integer,Boolean>> mListcb = new ArrayList<Map<Integer,Boolean>>();
	/**
	 * True when the next successful page should replace the rows instead of extending them.
	 */
	private boolean isRefresh;
	/**
	 * Row of the last tapped follow button, -1 until the first tap; followCallBack updates mList
	 * at this index.
	 */
	private int buddFollowIndex = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		showProgressDialog();
		// The first request uses PagNum 1 with isRefresh false; nothing needs clearing because the
		// lists start empty.
		requestGetRecmdBuddies();
		
		RadioGroup mradioGroup = (RadioGroup) findViewById(R.id.radiogroup_add);
		mradioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.radiobtn_addfoucs:
							// Returning to this tab reloads from page 1, and the old rows are
							// cleared once the answer arrives.
							isRefresh = true;
							PagNum = 1;
							showProgressDialog();
							requestGetRecmdBuddies();
								break;
						case R.id.radiobtn_addyaoqing:
							showShare();//分享邀请
								break;					
						default:
								break;
						}
					}
		});
		
	}
	
	private void initView(){
		View view = View.inflate(this, R.layout.activity_addbuddy, null);
		this.addView(view);
		setButtonSwitchVisible(false);//设置切换按钮显示
		hiddenTitleLayout(false);
		RelativeLayout titleRelative = (RelativeLayout) findViewById(R.id.layout_basetitle);
		findViewById(R.id.img_base_select).setVisibility(View.VISIBLE);//设置更多按钮显示
		titleRelative.setBackgroundColor(0xff999999);
		this.mLayoutTitle.setOnClickListener(this);
		mAlphaabetListView = (AlphabetListView) findViewById(R.id.addbuddy_aListView);
		mAlphaabetListView.mListView.setPullRefreshEnable(true);
		mAlphaabetListView.mListView.setPullLoadEnable(true);
		mAlphaabetListView.mListView.setXListViewListener(xListener);
		mAlphaabetListView.mListView.setOnItemClickListener(itemClick);
	    // The adapter starts with the still-empty lists; onSuccess later feeds it data and
	    // attaches it to the list view.
	    adapter = new AddBuddyAdapter(getApplicationContext(), ListApt, mList);
		adapter.setViewOnclick(itemClick);
	}
	
	
	//处理list数据
	private void createData(List<Map<String, Object>> dataLis, List<Alphabet> alptList)
	{
		// ab exists only while sysalphabetList is empty, which is the first page; later pages
		// merge letters through setAlph instead.
		StringBuffer ab = null;
		if(Utils.isNullOrEmpty(sysalphabetList)){
	      ab = new StringBuffer();
		}
			for(Map<String, Object> map:dataLis){
	         String nickName = (String) map.get("nickname");
	         if(!TextUtils.isEmpty(nickName)){
	           String[] pinpin = getPinpinfromzh(nickName);
	           if(!Utils.isNullOrEmpty(pinpin)){
	              Alphabet ap = new Alphabet();
	              ap.name = nickName;
	              ap.pName = pinpin[0];   
	              ap.shortName = pinpin[1]; 
	              alptList.add(ap);
	              if(Utils.isNullOrEmpty(sysalphabetList)){
	            	  // Each distinct upper-case initial of the short pinyin is collected once, so
	            	  // short names "zs" and "zl" add only "Z,".
	            	  if(!ab.toString().contains(pinpin[1].substring(0,1).toUpperCase())){
	            		  ab.append(pinpin[1].substring(0,1).toUpperCase());
		            	  ab.append(",");
	            	  }
	              }else{
	            	  setAlph(sysalphabetList,pinpin[1].substring(0,1));
	              }
	           }
	         }
	      }
			if(ab != null){
				// Splitting "Z,L," gives {"Z","L"}, because split drops the trailing empty piece,
				// and the Chinese collator then sorts it to {"L","Z"}.
				sysalphabetList = ab.toString().split(",");
				Comparator comp = Collator.getInstance(Locale.CHINESE);
	            Arrays.sort(sysalphabetList,comp);
			}
	}
	
	/**
	 * 获取汉字拼音
	 * @param zhstr 中文
	 * @return 数组(0 全拼  1简拼)
	 */
	private String[] getPinpinfromzh(String zhstr){		
          // Every character that has a reading contributes its first reading to the full form and
          // that reading's first letter to the short form. Any other character is copied unchanged
          // into both forms, so "Tom" gives "Tom" and "Tom".
          char[] array = zhstr.toCharArray();
          if(!Utils.isNullOrEmpty(array)){
        	  String[] ss = new String[2];
        	  StringBuffer pinyinAll = new StringBuffer();
        	  StringBuffer pinyinShort = new StringBuffer();
        	  for (int i=0; i<array.length; i++) {
	        	 String[] pinyinStringArray = PinyinHelper.toHanyuPinyinStringArray(array[i]);
	        	 if(!Utils.isNullOrEmpty(pinyinStringArray)){
	        	    String pinyin = pinyinStringArray[0];// 取得用于返回的第一个读音
	        	    pinyinAll.append(pinyin);
	        	    pinyinShort.append(pinyin.substring(0, 1));     	   
	        	 }else{
	        	    pinyinAll.append(array[i]);
	        	    pinyinShort.append(String.valueOf(array[i]).substring(0, 1));	    
	        	}
        	  }
        	    ss[0] = pinyinAll.toString();
        	    ss[1] = pinyinShort.toString();
        	    return ss;
          }
          // Reached only for an empty string, which createData never passes because it skips empty
          // nicknames.
          return null;     
	}
	
	/**
	 * 添加字母
	 * @param alph 原始
	 * @param letter 简拼
	 */
	private void setAlph(String alph[],String letter){
		   // The current letters are joined as "A,B," and searched for the upper-cased letter. If
		   // the letter is absent, it is prepended and the list is split and re-sorted; otherwise
		   // sysalphabetList stays as it is. For example, {"B","D"} with "c" becomes
		   // {"B","C","D"}.
		   boolean isappend = false;
		   String s = letter.toUpperCase();
		   if(!Utils.isNullOrEmpty(alph)){
			   StringBuffer b = new StringBuffer();
			   StringBuffer tmp = new StringBuffer();
			   for(String s1:alph){
			      tmp.append(s1);
			      tmp.append(",");
			   }
			   String stra = tmp.toString();
			 if(!stra.contains(s)){
				 isappend = true;
			     b.append(s);
			     b.append(",");
			 }
			 b.append(stra);
			 if(isappend){
			    String[] strResult = b.toString().split(",");
		        Comparator comp = Collator.getInstance(Locale.CHINESE);
		        Arrays.sort(strResult,comp);
		        sysalphabetList = strResult;
			 }
		   }
		   return;
	}
	
 	/**
 	 * 请求推荐好友列表
 	 */
	private void requestGetRecmdBuddies(){
		// Requests page PagNum; the answer goes to callBack, whose onFinshed stops the pull
		// animations and closes the progress dialog.
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("pageNum", PagNum);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getRecmdBuddies");
		request.setGetParams(params);
		HttpManager.getInstance().httpRequest(AddBuddyActivity.this, request, callBack, false);
	}
 	//请求回调
	private RequestCallback callBack = new RequestCallback() {
		
		@Override
		public void onSuccess(int status, Object data) {
			if(data != null){
				@SuppressWarnings("unchecked")
				Map<String,Object> result = (Map<String,Object>)data;
				//获取推荐好友list
				if(!Utils.isNullOrEmpty(result) && result.containsKey("recmdBuddies")){
					List<Map<String,Object>> list = (List<Map<String,Object>>)result.get("recmdBuddies");
					// An empty page turns off load-more and leaves PagNum unchanged.
					if(!Utils.isNullOrEmpty(list)){
						mAlphaabetListView.mListView.setPullLoadEnable(true);
						// Clearing waits until a non-empty page has arrived, so an empty reply to
						// a refresh keeps the old rows.
						if(isRefresh){
							mList.clear();
							mListcb.clear();
							ListApt.clear();
						}
						// Adds list.size() unchecked entries so that mListcb grows in step with
						// mList.
						setCheckBoxData(mListcb,list.size());
						mList.addAll(list);
						// PagNum advances only after a non-empty page, so onLoadMore asks for the
						// page after the last loaded one.
						PagNum++;
					  createData(list,ListApt);				
					  // The index is rebuilt over the whole of ListApt, not just the new page.
					  HashMap<String, Integer> alphaIndexer = getAdapterData(ListApt);
					 
					  if(adapter == null){
						        adapter = new AddBuddyAdapter(getApplicationContext(), ListApt, mList);
					  }
					  adapter.setData(ListApt, mList); //重新设置数据源
					  adapter.setSelectList(mListcb);
					  mAlphaabetListView.setAlphabetIndex(alphaIndexer);
					  // The adapter is attached again after every page, once the new index has
					  // been set.
					  mAlphaabetListView.setAdapter(adapter);
					}else{
					   mAlphaabetListView.mListView.setPullLoadEnable(false);
					}
				}
			}
			
		}
		
		
		@Override
		public void onFinshed(int status, Object data) {
			mAlphaabetListView.mListView.stopRefresh();
			mAlphaabetListView.mListView.stopLoadMore();
			// Stamps the pull header with the current time in a Chinese date format.
			mAlphaabetListView.mListView.setRefreshTime(""+android.text.format.DateFormat.format("yyyy年MM月dd日kk时mm分ss秒", Calendar.getInstance(Locale.CHINA)));
			disMissProgressDialog();		
		}
	};
	
	//xlistview
	private final XListView.IXListViewListener xListener = new XListView.IXListViewListener() {
		
		@Override
		public void onRefresh(XListView v) {			
			// Pull-down reloads page 1 and replaces the rows when it arrives.
			isRefresh = true;
		    PagNum = 1;
			requestGetRecmdBuddies();	
		}
		
		@Override
		public void onLoadMore(XListView v) {				
			// Pull-up keeps the rows and asks for PagNum, which already points past the last
			// loaded page.
			isRefresh = false;
			requestGetRecmdBuddies();
		}
	};
	
	
	
	private HashMap<String, Integer> getAdapterData(List<Alphabet> list){
		// Each entry is compared only with the one before it, and a change of initial stores the
		// current position for that letter. For example, short names "a","ab","b","a" give B→2 and
		// A→3, because the later run of A overwrites A→0.
		HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();
        for (int i = 0; i < list.size(); i++) {
           Alphabet cityInfo = list.get(i);
           String currentAlpha = cityInfo.shortName.substring(0, 1).toUpperCase();
           Alphabet alphabet = null;
           if(i - 1 >= 0){
        	   alphabet = list.get(i - 1);
           }
           String previewStr = "";
           if(alphabet != null){
        	   previewStr = alphabet.shortName.substring(0, 1).toUpperCase();
           }           
           if (!previewStr.equals(currentAlpha)) {
               alphaIndexer.put(currentAlpha, i);
          }           
        }        
       return alphaIndexer;
	}
	
	//为checkbox集合控件赋值 默认为false
	private void setCheckBoxData(List<Map<Integer,Boolean>> cbList,int count){
		// Keys continue from the current size, or start at 0 when the list is empty; with 20
		// existing entries and count 3 the new keys are 20, 21 and 22.
		if(cbList.size() > 0){
			for(int i = 0; i< count;i++){
			     HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();
			     map.put(cbList.size(), false);
			     cbList.add(map);
		    }
		}else{
			for(int i = 0; i< count;i++){
			     HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();
			     map.put(i, false);
			     cbList.add(map);
		    }
		}
	}
	
	
	//添加好友item点击事件 
	AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
		int position, long id) {
			// For taps on the list itself, the position is one greater than the mList index, so
			// position 1 opens the first buddy.
			if(parent == mAlphaabetListView.mListView){ //跳到好友信息
				Intent mIntenLogDetailsListener = new Intent(AddBuddyActivity.this,BuddyInfoActivity.class);
				mIntenLogDetailsListener.putExtra("userID", (String) mList.get(position-1).get("userID"));
				AddBuddyActivity.this.startActivity(mIntenLogDetailsListener); 
			}
			// For follow-button taps, the position is used directly as the mList index.
			if(view.getId() ==R.id.btn_addbuddy){    //添加好友
				    buddFollowIndex = position;
			    	String object = (String) mList.get(position).get("isFollow");
			    	String userID = (String) mList.get(position).get("userID");
			    	// "1" sends unfollow and "0" sends follow; any other value sends nothing.
			    	if(object.equals("1")){
			    		requestunFollow(userID);
					}else if (object.equals("0")){
						requestFollow(userID);
					}
			}
		}

	};
	
	// 关注
	private void requestFollow(String userID){
		// Follow and unfollow share followCallBack, which relies on the buddFollowIndex set just
		// before the call.
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("userID", userID);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("follow");
		request.setGetParams(params);
		showProgressDialog();
		HttpManager.getInstance().httpRequest(AddBuddyActivity.this, request, followCallBack, false);
	}
	
	// 取消关注
	private void requestunFollow(String userID){
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("userID", userID);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("unfollow");
		request.setGetParams(params);
		showProgressDialog();
		HttpManager.getInstance().httpRequest(AddBuddyActivity.this, request, followCallBack, false);
	}
	
	//取消 关注回调
	private RequestCallback followCallBack = new RequestCallback() {
			
			@Override
			public void onSuccess(int status, Object data) {
				if(data != null){
					Map<String,Object> result = (Map<String,Object>)data;
					if(!Utils.isNullOrEmpty(result) && result.containsKey("respCode")){
						  String repCode = (String) result.get("respCode");
						  // "3000" marks the row as followed and "3002" as not followed; other
						  // codes leave the row unchanged, but mList is still pushed to the
						  // adapter.
						  if(!TextUtils.isEmpty(repCode) && repCode.equals("3000")){
						      mList.get(buddFollowIndex).put("isFollow", "1");
						  }else if(!TextUtils.isEmpty(repCode) && repCode.equals("3002")){
							  mList.get(buddFollowIndex).put("isFollow", "0");
						  }
					    adapter.setmList(mList);
					}
				}
			}
			
			@Override
			public void onFinshed(int status, Object data) {
				// Stops any pull animation and restamps the refresh time.
				onLoad(mAlphaabetListView.mListView, true);
			    disMissProgressDialog();
			}
		};
	
	
		/**
		 * The isRefresh parameter hides the field and decides only whether the refresh time is
		 * updated.
		 */
		private void onLoad(XListView v,boolean isRefresh) {
	        v.stopRefresh();
	        v.stopLoadMore();
	        if(isRefresh){
				v.setRefreshTime(""+android.text.format.DateFormat.format("yyyy年MM月dd日kk时mm分ss秒", Calendar.getInstance(Locale.CHINA)));
		    }
	       
		}

		/*ShareSDK分享*/
		private void showShare(){
		        
			        // The share SDK is initialised before each invite, and the customize callback
			        // removes the chosen platform's stored account as each share is made.
			        ShareSDK.initSDK(this);
			        OnekeyShare oks = new OnekeyShare();
			        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
						
						@Override
						public void onShare(Platform platform,
								Platform.ShareParams paramsToShare) {
                           ShareSDK.removeCookieOnAuthorize(true);
                           platform.removeAccount();
						}
					});

			        oks.disableSSOWhenAuthorize(); 

			        oks.setTitle("下载去潜，潜水爱好者专属App");
			     
			        oks.setTitleUrl("http://www.sharelink.example/");
		
			        oks.setImageUrl("http://www.sharelink.example/");
			        
			        // The invite text starts with the saved nickname, or with nothing if no
			        // nickname is stored.
			        oks.setText(SafeSharePreferenceUtils.getString("nickname", "") + "正在邀请你一起潜水哦~~~");

			        oks.setUrl("http://www.sharelink.example/");
			   
			        oks.show(this);
		   
			
	}
		
		
		@Override
	     protected void onPause() {
	             super.onPause();
	             // Pairs with the analytics call in onResume to bracket the visible session.
	             MobclickAgent.onPause(this);
	          
	     }
		
	    @Override
		protected void onResume() {
	             super.onResume();
	             MobclickAgent.onResume(this);
	      
	     }


		@Override
		public void onClick(View v) {
			 // Only the close icon finishes the activity; any other click routed here, such as the
			 // title layout, opens the buddy search.
			 if(v.getId() == R.id.img_base_close){
				   this.finish();
				}else{
			       Intent mIntentSearch = new Intent(this,SearchActivity.class);
			       mIntentSearch.putExtra("type", "buddy");
			       startActivity(mIntentSearch);
				}
			// The base class also handles the click afterwards.
			super.onClick(v);
		}
		
		
}

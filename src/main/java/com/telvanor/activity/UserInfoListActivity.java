/*
 * Lets the user pick dive buddies from two paged, alphabet-indexed lists (people they follow and
 * recommended users) and hands the picked set back through the global cache. Each list is fetched
 * over HTTP page by page. Each non-empty page is appended to a raw map list, turned by createData
 * into Alphabet entries carrying full and initial pinyin, and indexed by getAdapterData so the
 * side index can jump to each letter. The isSys flag, set by the radio group, decides which list,
 * page counter, letter array and view the shared listeners and helpers use. AllList holds the
 * selected user maps across both tabs; it is seeded from GlobalCache on creation and written back
 * only when confirm is pressed with a non-empty selection.
 */
package com.telvanor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.telvanor.R;
import com.telvanor.adapter.AlphabetAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.model.Alphabet;
import com.telvanor.utils.GlobalCache;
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

@SuppressLint("UseSparseArrays")
public class UserInfoListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * isRefresh tells the callbacks whether to clear the current rows before appending a page:
	 * true after a pull-down, false after load-more or on the first load. isSys is true while the
	 * recommended-users tab is shown.
	 */
	private boolean isRefresh, isSys;
	private AlphabetListView mAlphabetView;
	private AlphabetListView mAlphabetViewSys;
	private AlphabetAdapter foucsAlphabetAdapter;
	private AlphabetAdapter sysAlphabetAdapter;
	private List<Map<String, Object>> foucsList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> usersList = new ArrayList<Map<String, Object>>();
	private List<Alphabet> foucsListApt = new ArrayList<Alphabet>();
	private List<Alphabet> usersListApt = new ArrayList<Alphabet>();
	private String logID;
	/**
	 * Sorted, upper-cased first letters found in each list; they stay empty until the first page
	 * is processed, after which setAlph grows them one letter at a time.
	 */
	private String[] alphabetList = new String[] {};
	private String[] sysalphabetList = new String[] {};
	//总的集合
	private List<Map<String, Object>> AllList = new ArrayList<Map<String, Object>>();
	//分页的需要
	private int foucsPagNum = 1,sysPagNum=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated without a parent and then handed to the base activity's container through
		// addView.
		View mView = LayoutInflater.from(this).inflate(R.layout.activity_userinfo_list, null);
		logID = getIntent().getStringExtra("logID");
		addView(mView);
		setTitle("选择潜伴");
		setButtonSwitchVisible(false);
		setRigthButtonText("确定");
		// 取得全局缓存
		if (!Utils.isNullOrEmpty(GlobalCache.getInstance().getUserInfo()))
			AllList = GlobalCache.getInstance().getUserInfo();

		// Views must exist before the first request, because both the no-user branch and the
		// callback touch mAlphabetView.
		initViews();
		showProgressDialog();
		// Only the followed list loads at start; the recommended list is fetched when its tab is
		// first selected.
		requestUserFollow();

	}

	private void initViews() {
		mAlphabetView = (AlphabetListView) findViewById(R.id.tsc_aListView);
		mAlphabetView.mListView.setPullRefreshEnable(true);
		mAlphabetView.mListView.setPullLoadEnable(true);
		mAlphabetView.mListView.setXListViewListener(xListener);
		mAlphabetView.mListView.setOnItemClickListener(itemListener);
		// Both adapters get the same AllList instance, so a row can show whether its user is
		// selected even if the pick was made in the other tab.
		foucsAlphabetAdapter = new AlphabetAdapter(getApplicationContext(), foucsListApt,foucsList ,AllList);
		mAlphabetView.setAdapter(foucsAlphabetAdapter);

		mAlphabetViewSys = (AlphabetListView) findViewById(R.id.tsc_aListView_sys);
		mAlphabetViewSys.mListView.setPullRefreshEnable(true);
		mAlphabetViewSys.mListView.setPullLoadEnable(true);
		// Both views share one pull listener and one click listener, which branch on isSys.
		mAlphabetViewSys.mListView.setXListViewListener(xListener);
		mAlphabetViewSys.mListView.setOnItemClickListener(itemListener);
		sysAlphabetAdapter = new AlphabetAdapter(getApplicationContext(), usersListApt,usersList, AllList);
		mAlphabetViewSys.setAdapter(sysAlphabetAdapter);
		RadioGroup mGroup = (RadioGroup) findViewById(R.id.radiogroup);
		mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.radiobtn_foucs:// 我关注的人
						isSys = false;
						mAlphabetView.setVisibility(View.VISIBLE);
						mAlphabetViewSys.setVisibility(View.GONE);
						foucsAlphabetAdapter.notifyDataSetChanged();
						break;
					case R.id.radiobtn_user:// 推荐用户
						isSys = true;
						mAlphabetViewSys.setVisibility(View.VISIBLE);
						mAlphabetView.setVisibility(View.GONE);
						// sysPagNum stays 1 until a recommended page with rows arrives, so
						// reselecting this tab repeats the first request until then; afterwards it
						// only redisplays what is loaded.
						if(sysPagNum==1){
							showProgressDialog();
							requestRecmdBuddies();
						}
						sysAlphabetAdapter.notifyDataSetChanged();
						break;
					case R.id.radiobtn_yaoqing:// 邀请招募
						showShare();
						break;
				}
			}
		});
	}

	@Override
	@SuppressLint("ShowToast")
	public void onClick(View v) {
		super.onClick(v);
		// The if has no braces, so the whole if/else below is its body and other clicks go only to
		// super.
		if (v.getId() == R.id.tw_base_right)

			if (Utils.isNullOrEmpty(AllList)) {
				Toast.makeText(this, "请选择潜伴", Toast.LENGTH_SHORT).show();
			} else {
				// Stores the same list the click listener mutates, making the selection available
				// to whoever reads the cache after RESULT_OK.
				GlobalCache.getInstance().setUserInfo(AllList);
				this.setResult(RESULT_OK); // 确定按钮事件
				finish();
			}

	}

	/**
	 * 创建需要的Indexer数据
	 * 
	 * @param list
	 * @return
	 */
	private HashMap<String, Integer> getAdapterData(List<Alphabet> list) {
		// Records, for each letter, the index where a run of entries with that initial begins,
		// comparing each entry with the one before it. Entries keep response order, so a letter
		// seen in two separate runs keeps its later start: initials Z, L, L, Z give {Z:3, L:1}.
		HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();
		for (int i = 0; i < list.size(); i++) {
			Alphabet cityInfo = list.get(i);

			String currentAlpha = cityInfo.shortName.substring(0, 1).toUpperCase();
			Alphabet currentCityInfo = null;
			if (i - 1 >= 0) {
				currentCityInfo = list.get(i - 1);
			}
			String previewStr = "";
			if (currentCityInfo != null) {
				previewStr = currentCityInfo.shortName.substring(0, 1).toUpperCase();
			}
			if (!previewStr.equals(currentAlpha)) {
				alphaIndexer.put(currentAlpha, i);
			}
		}
		return alphaIndexer;
	}

	/**
	 * 创建排序后的List
	 */

	private void createData(List<Map<String, Object>> dataLis, List<Alphabet> alptList) {
		// ab is created only while the current tab's letter array is still empty, meaning the
		// first batch; its letters are gathered into a comma string and sorted at the end. Later
		// batches merge each letter in through setAlph instead.
		StringBuffer ab = null;
		if (isSys) {
			if (Utils.isNullOrEmpty(sysalphabetList)) ab = new StringBuffer();
		} else {
			if (Utils.isNullOrEmpty(alphabetList)) ab = new StringBuffer();
		}
		for (Map<String, Object> map : dataLis) {
			String nickName = (String) map.get("nickname");
			// Rows without a nickname are left out of alptList but remain in the raw map list, so
			// the two lists can differ in length.
			if (TextUtils.isEmpty(nickName)) continue;
			String[] pinpin = getPinpinfromzh(nickName);
			if (Utils.isNullOrEmpty(pinpin)) continue;
			Alphabet ap = new Alphabet();
			ap.name = nickName;
			ap.pName = pinpin[0];
			ap.shortName = pinpin[1];
			alptList.add(ap);

			if (isSys) {
				if (Utils.isNullOrEmpty(sysalphabetList)) {
					// Checking the comma-joined string keeps each letter once. For example, pinyin
					// initials w, l, w build "W,L,", which splits to ["W","L"] and sorts to
					// ["L","W"].
					if (!ab.toString().contains(pinpin[1].substring(0, 1).toUpperCase())) {
						ab.append(pinpin[1].substring(0, 1).toUpperCase());
						ab.append(",");
					}
				} else {
					setAlph(sysalphabetList, pinpin[1].substring(0, 1));
				}
			} else {
				if (Utils.isNullOrEmpty(alphabetList)) {
					if (!ab.toString().contains(pinpin[1].substring(0, 1).toUpperCase())) {
						ab.append(pinpin[1].substring(0, 1).toUpperCase());
						ab.append(",");
					}
				} else {
					setAlph(alphabetList, pinpin[1].substring(0, 1));
				}
			}
		}

		//拼音排序
		if (ab != null) { // 第一次加载
			if (isSys) {
				sysalphabetList = ab.toString().split(",");
				// A Collator for the Chinese locale orders the letter strings.
				Comparator comp = Collator.getInstance(java.util.Locale.CHINESE);
				Arrays.sort(sysalphabetList, comp);
			} else {
				alphabetList = ab.toString().split(",");
				Comparator comp = Collator.getInstance(java.util.Locale.CHINESE);
				Arrays.sort(alphabetList, comp);
			}
		}
	}

	/**
	 * 中文转拼音
	 * 
	 * @param zhstr
	 */
	private String[] getPinpinfromzh(String zhstr) {

		// Returns [full pinyin, initials]. Each character's first listed reading is used, and
		// characters with no pinyin are copied unchanged, so "Tom" gives ["Tom","Tom"].
		char[] array = zhstr.toCharArray();

		if (Utils.isNullOrEmpty(array))
			return null;
		String[] ss = new String[2];
		StringBuffer pinyinAll = new StringBuffer();
		StringBuffer pinyinShort = new StringBuffer();
		for (int i = 0; i < array.length; i++) {
			String[] pinyinStringArray = PinyinHelper.toHanyuPinyinStringArray(array[i]);
			if (!Utils.isNullOrEmpty(pinyinStringArray)) {
				String pinyin = pinyinStringArray[0];
				pinyinAll.append(pinyin);
				pinyinShort.append(pinyin.substring(0, 1));
			} else {
				pinyinAll.append(array[i]);
				// substring(0, 1) of a one-character string is that character, so non-Chinese
				// characters count as their own initial.
				pinyinShort.append(String.valueOf(array[i]).substring(0, 1));
			}
		}
		ss[0] = pinyinAll.toString();
		ss[1] = pinyinShort.toString();
		return ss;
	}

	/**
	 * 字母不在原始索引中时合并并排序
	 * 
	 * @param alph
	 *            原始索引
	 */
	private void setAlph(String[] alph, String str) {

		// Rebuilds alph as a comma string and puts the upper-cased letter in front if it is
		// missing. It then re-splits and sorts, and does so only when something was added.
		// Example: ["A","W"] with "l" gives "L,A,W," and then ["A","L","W"].
		boolean isappend = false;
		String s = str.toUpperCase();
		// An empty array is left for createData's first-load branch to fill.
		if (Utils.isNullOrEmpty(alph))
			return;
		StringBuffer b = new StringBuffer();
		StringBuffer tmp = new StringBuffer();
		for (String s1 : alph) {
			tmp.append(s1);
			tmp.append(",");
		}
		String stra = tmp.toString();
		if (!stra.contains(s)) {
			isappend = true;
			b.append(s);
			b.append(",");
		}
		b.append(stra);

		if (isappend) {
			String[] strResult = b.toString().split(",");
			//拼音排序
			Comparator comp = Collator.getInstance(java.util.Locale.CHINESE);
			Arrays.sort(strResult, comp);
			// The array is replaced rather than changed in place, so the result is assigned back
			// to whichever field the argument was, found by reference.
			if (alph == sysalphabetList) {
				sysalphabetList = strResult;
			} else {
				alphabetList = strResult;
			}
		}

	}

	/**
	 * 排序响应数据
	 */
	private List<Map<String, Object>> sortResponseData(List<Map<String, Object>> list) {

		List<Map<String, Object>> lst = new ArrayList<Map<String, Object>>();

		if (Utils.isNullOrEmpty(list))
			return null;

		return null;
	}

	/**
	 * 获取关注列表
	 */
	private void requestUserFollow() {
		// Without a user id no request is sent, so no callback will run; the dialog and pull
		// indicators are stopped here directly.
		if (TextUtils.isEmpty(GlobalCache.getInstance().getUserId())) {
			showToast("暂时无法获取您的账户信息，请重新打开应用进行认证");
			disMissProgressDialog();
			mAlphabetView.mListView.stopRefresh();
			mAlphabetView.mListView.stopLoadMore();
			return;
		}
		RequestGetParameter mHotParams = new RequestGetParameter();
		mHotParams.setParams("userID", GlobalCache.getInstance().getUserId());
		// foucsPagNum is the next page to fetch: 1 at start, reset by pull-down, raised after each
		// non-empty page.
		mHotParams.setParams("pageNum", foucsPagNum);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getUserBuddies");
		request.setGetParams(mHotParams);
		HttpManager.getInstance().httpRequest(this, request, userFollowCallBack, false);
	}

	/**
	 * 请求推荐用户列表
	 */
	private void requestRecmdBuddies() {
		RequestGetParameter mHotParams = new RequestGetParameter();
		// The recommended list is requested by page number alone, with no user id.
		mHotParams.setParams("pageNum", sysPagNum);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getRecmdBuddies");
		request.setGetParams(mHotParams);
		HttpManager.getInstance().httpRequest(this, request, recmdBuddiesCallBack, false);
	}

	/** 我关注的人 **/
	private RequestCallback userFollowCallBack = new RequestCallback() {
		public void onSuccess(int resultCode, Object response) {
			if (response == null)
				return;
			@SuppressWarnings("unchecked")
			Map<String, Object> result = (Map<String, Object>) response;
			// Only a map holding a "buddies" list is used; any other response leaves the list as
			// it is, and onFinshed still closes the indicators.
			if (!Utils.isNullOrEmpty(result) && result.containsKey("buddies")) {
				List<Map<String, Object>> list = (List<Map<String, Object>>) result.get("buddies");
				if(!Utils.isNullOrEmpty(list)){
					// A non-empty page re-enables load-more; an empty page turns it off, which
					// marks the end of the list.
					mAlphabetView.mListView.setPullLoadEnable(true);
					//第一页刷新加载数据
					if (isRefresh) {
						// Clearing both lists before appending makes a pull-down replace the rows
						// instead of repeating them.
						foucsList.clear();
						foucsListApt.clear();
					}
					foucsList.addAll(list);
					foucsPagNum++;
					// Only the new page goes through createData, which appends to foucsListApt;
					// the index is then rebuilt over the whole list.
					createData(list,foucsListApt);
					HashMap<String, Integer> aData = getAdapterData(foucsListApt);
					foucsAlphabetAdapter.setData(foucsListApt,  foucsList, AllList);
					mAlphabetView.setAlphabetIndex(aData);
				}else{
					mAlphabetView.mListView.setPullLoadEnable(false);
				}
			}
		}

		@Override
		public void onFinshed(int resultCode, Object response) {
			// Runs after each request to hide the dialog, stop both pull indicators and show the
			// time of this update.
			disMissProgressDialog();
			mAlphabetView.mListView.stopRefresh();
			mAlphabetView.mListView.stopLoadMore();
			mAlphabetView.mListView.setRefreshTime(""+ DateFormat.format("yyyy年MM月dd日kk时mm分ss秒", Calendar.getInstance(Locale.CHINA)));
		}
	};

	/** 推荐用户 **/
	private RequestCallback recmdBuddiesCallBack = new RequestCallback() {
		public void onSuccess(int resultCode, Object response) {
			if (response == null)
				return;
			@SuppressWarnings("unchecked")
			Map<String, Object> result = (Map<String, Object>) response;
			if (!Utils.isNullOrEmpty(result) && result.containsKey("recmdBuddies")) {
				List<Map<String, Object>> list = (List<Map<String, Object>>) result.get("recmdBuddies");
				if(!Utils.isNullOrEmpty(list)){
					mAlphabetViewSys.mListView.setPullLoadEnable(true);
					//第一页刷新加载数据
					if (isRefresh) {
						usersList.clear();
						usersListApt.clear();
					}
					usersList.addAll(list);
					sysPagNum++;
					createData(list,usersListApt);
					HashMap<String, Integer> aData = getAdapterData(usersListApt);
					sysAlphabetAdapter.setData(usersListApt,  usersList, AllList);
					mAlphabetViewSys.setAlphabetIndex(aData);
				}else{
					mAlphabetViewSys.mListView.setPullLoadEnable(false);
				}
			}
		}

		@Override
		public void onFinshed(int resultCode, Object response) {
			disMissProgressDialog();
			mAlphabetViewSys.mListView.stopRefresh();
			mAlphabetViewSys.mListView.stopLoadMore();
			mAlphabetViewSys.mListView.setRefreshTime(""+ DateFormat.format("yyyy年MM月dd日kk时mm分ss秒", Calendar.getInstance(Locale.CHINA)));
		}
	};

	/**列表Item点击事件**/
	private  AdapterView.OnItemClickListener itemListener=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
			// The row's ViewHolder lets the checkbox change at once, before the adapter redraws.
			AlphabetAdapter.ViewHolder holder = (AlphabetAdapter.ViewHolder) view.getTag();
			if (isSys) {
				if (usersList != null) {
					// The minus one skips the header row the pull-to-refresh list places before
					// the data.
					Map<String, Object> map = usersList.get(position -1);
					String userId = (String) map.get("userID");

					// A click toggles the user, matched by userID: a user already selected is
					// removed, and the immediate return ends the for-each right after the list
					// changes. Otherwise the map is added.
					for (Map<String, Object> map2 : AllList) {
						if (map2.get("userID").equals(userId)) {
							AllList.remove(map2);
							holder.mCheckBox.setChecked(false);
							sysAlphabetAdapter.notifyDataSetChanged();
							return;
						}
					}
					AllList.add(map);
					holder.mCheckBox.setChecked(true);
					sysAlphabetAdapter.notifyDataSetChanged();
				}
			} else {
				if (foucsList != null) {
					Map<String, Object> map = foucsList.get(position - 1);
					String userId = (String) map.get("userID");

					for (Map<String, Object> map2 : AllList) {
						if (map2.get("userID").equals(userId)) {
							AllList.remove(map2);
							holder.mCheckBox.setChecked(false);
							foucsAlphabetAdapter.notifyDataSetChanged();
							return;
						}
					}
					AllList.add(map);
					holder.mCheckBox.setChecked(true);
					foucsAlphabetAdapter.notifyDataSetChanged();
				}
			}
		}
	};
	/**
	 * 下拉刷新监听器
	 */
	private final XListView.IXListViewListener xListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh(XListView view) {
			// Goes back to page 1 and sets isRefresh, so the callback clears the old rows before
			// appending.
			isRefresh = true;
			if (isSys) {
				sysPagNum = 1;
				requestRecmdBuddies();
			} else {
				foucsPagNum = 1;
				requestUserFollow();
			}
		}

		@Override
		public void onLoadMore(XListView view) {
			// The page counter is kept because it already points at the next page to load.
			isRefresh = false;
			if (isSys) {
				requestRecmdBuddies();
			} else {
				requestUserFollow();
			}
		}
	};
	/**
	 * 分享
	 */
	private void showShare() {
		// The customize callback clears stored authorization before each share so each platform
		// asks for sign-in again; the text uses the stored nickname, defaulting to empty.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();

		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				// 分享前清除授权信息
				ShareSDK.removeCookieOnAuthorize(true);
				platform.removeAccount();
			}

		});
		oks.disableSSOWhenAuthorize();
		oks.setTitle("下载去潜，潜水爱好者专属App");
		oks.setTitleUrl("http://www.app.example/");
		oks.setImageUrl("http://www.app.example/");
		oks.setText(SafeSharePreferenceUtils.getString("nickname", "") + "正在邀请你一起潜水哦~~~");
		oks.setUrl("http://www.app.example/");
		oks.show(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics sessions are paused and resumed along with the activity's own lifecycle.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}

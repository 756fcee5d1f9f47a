/*
 * Shows one user's dive log timeline in a pull-to-refresh list, under a header row with the
 * picture, nickname and destination passed in through the launching intent. On start it fills the
 * list from the local database, then requests the first page of logs from the server. The reply is
 * turned into UserInfo records marked as uploaded and written to the database, and the list is
 * then reloaded from there instead of from the reply. Tapping the resend icon on a local log
 * rebuilds its parameters and files from the stored record and uploads it again; on a success code
 * the local row is deleted and the timeline refetched. Coming back to the activity refetches when
 * online, or otherwise shows the database for the signed-in user's own timeline.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvanor.R;
import com.telvanor.adapter.TimeLineAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpConstant;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.http.request.UpFileBean;
import com.telvanor.model.ImageFile;
import com.telvanor.model.UserInfo;
import com.telvanor.sqlite.DatabaseManager;
import com.telvanor.sqlite.DstnDatabaseDao;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.UpImageFileUtils;
import com.telvanor.utils.Utils;
import com.telvanor.view.pulltorefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyTimeLineActivity extends BaseActivity {

	/**
	 * Destination lookup tables, used to turn the area and country ids in server logs into names.
	 */
	private DstnDatabaseDao dataBaseManager;
	private XListView mListView;
	private TimeLineAdapter mAdapter;
	/**
	 * Backing list handed to the adapter; setLocData clears it and then replaces the reference
	 * with the database result before giving it to the adapter again.
	 */
	private LinkedList<UserInfo> mList = new LinkedList<UserInfo>();
	private String userId, nickName, destination, headPic;
	/**
	 * Local row id of the log being resent; the click handler sets it before the upload, and
	 * registerCallBack reads it to delete that row once the server accepts the log.
	 */
	private String databaseId;
	private int mPostion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes before
		// super.onCreate and before the layout that initView adds.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_start_down, 0);
		dataBaseManager = DstnDatabaseDao.getInstance(MyTimeLineActivity.this);
		Intent intent = getIntent();
		userId = intent.getStringExtra("userId");
		nickName = intent.getStringExtra("nickName");
		destination = intent.getStringExtra("destination");
		headPic = intent.getStringExtra("headPic");
		initView();
		// Local rows are shown first so the list fills at once; the network reply then refreshes
		// the database and the list.
		setLocData();
		requestUserLog();
	}

	public void initView() {
		View v = View.inflate(this, R.layout.activity_mytimeline, null);
		addView(v);
		ImageView mImageViewheadPic;
		TextView mTextViewNickName, mTextViewDestination;

		mListView = (XListView) findViewById(R.id.mytimeline_listview);
		mAdapter = new TimeLineAdapter(this);
		mAdapter.setClickListener(mItemClick);
		View viewtitle = LayoutInflater.from(this).inflate(R.layout.item_timelinetitle, null);
		mImageViewheadPic = (ImageView) viewtitle.findViewById(R.id.imageView_head);
		mTextViewNickName = (TextView) viewtitle.findViewById(R.id.textView_nickname);
		mTextViewDestination = (TextView) viewtitle.findViewById(R.id.destination);
		mTextViewNickName.setText(nickName);
		mTextViewDestination.setText(destination);
		if (headPic != null) {
			// headPic is the full address, as BuddyTimeLineActivity reads it.
			Utils.DisplayImage(headPic, mImageViewheadPic);
		}
		mListView.setPullRefreshEnable(true);
		// Only refresh is enabled, because requestUserLog always asks for page 1 and onLoadMore
		// does nothing.
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(xListener);
		// The header is not selectable, and the click handler treats data rows as starting at list
		// position 2.
		mListView.addHeaderView(viewtitle, null, false);
		mListView.setAdapter(mAdapter);
		// The same listener is also given to the adapter, so one handler gets both row taps and
		// resend-icon clicks, and it tells them apart by the clicked view's id.
		mListView.setOnItemClickListener(mItemClick);

	}

	private void setLocData() {
		mList.clear();
		// The query result becomes the new backing list; with two rows stored for this user, the
		// adapter gets exactly those two.
		mList = DatabaseManager.getInstance(this).QueryUserAllLog(userId);
		mAdapter.setmList(mList);
	}

	/**
	 * Merges fresh records with unsent entries. If the current list holds entries with status "0",
	 * only those are kept before list is appended; otherwise the whole current list stays and list
	 * goes after it. The result is sorted by dive time. When the current list is empty, list is
	 * not added and the adapter gets the empty list.
	 */
	private void changeData(List<UserInfo> list) {

		if (!Utils.isNullOrEmpty(mList)) {
			ArrayList<UserInfo> UnSuList = new ArrayList<UserInfo>();
			for (UserInfo u : mList) {
				String status = u.getStatus(); // 0 未上传 1已上传
				if (!TextUtils.isEmpty(status)) {
					if (status.equals("0")) {
						UnSuList.add(u);
					}
				}
			}
			if (!Utils.isNullOrEmpty(UnSuList)) {
				mList.clear();
				mList.addAll(UnSuList);
			}
			mList.addAll(list);
			sortClass sort = new sortClass();
			Collections.sort(mList, sort);
		}
		mAdapter.setmList(mList);
	}

	private XListView.IXListViewListener xListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh(XListView view) {
			// Pull-to-refresh refetches page 1, and callBack's onFinshed ends the refresh
			// animation.
			requestUserLog();
		}

		@Override
		public void onLoadMore(XListView view) {

		}
	};

	private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (position > 1)
				mPostion = position;
			// On this path position is used directly as an index into mList, while list row taps
			// subtract 2 for the header rows, so list position 2 opens mList.get(0).
			if (view.getId() == R.id.senddiary_img) {
				// 上次没成功的日志,重新上传
				databaseId = mList.get(position).getId();
				// databaseId has to be stored before the upload starts, because registerCallBack
				// deletes that row on success.
				requestSendLog(mList.get(position).getId());
			} else {
				Intent intentDiary = new Intent(MyTimeLineActivity.this, LogDetailsActivity.class);
				intentDiary.putExtra("diveLogID", mList.get(position - 2).getDivelogId());
				intentDiary.putExtra("id", mList.get(position - 2).getId());
				startActivity(intentDiary);
			}
		}
	};
	private RequestCallback callBack = new RequestCallback() {

		@Override
		public void onSuccess(int respCode, Object object) {
			if (!Utils.isNullOrEmpty(object)) {
				Map<String, Object> map = (Map<String, Object>) object;
				// Only a reply that has a logs key replaces the list; any other reply leaves what
				// is shown untouched.
				if (map.containsKey("logs")) {
					// The list is cleared even when logs is empty, so the database reload below
					// decides what is shown.
					mList.clear();
					List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("logs");
					if (!Utils.isNullOrEmpty(list)) {
						// This local list shadows the field and only collects the parsed records
						// for the database write.
						LinkedList<UserInfo> mList = new LinkedList<UserInfo>();
						for (int i = 0; i < list.size(); i++) {

							Map<String, Object> logMap = list.get(i);
							UserInfo userInfo = new UserInfo();
							userInfo.setDivelogId((String) logMap.get("diveLogID")); // 日志id
							userInfo.setUserID((String) logMap.get("userID")); // 用户id
							userInfo.setDiveTime((String) logMap.get("diveDate")); // 潜点日期
							// Server records are marked as uploaded, which separates them from
							// unsent local entries when changeData filters by status.
							userInfo.setStatus("1"); // 0 未上传 1已上传
							userInfo.setLogPic((String) logMap.get("picPath")); // 潜水图片
							userInfo.setDiveVoice((String) logMap.get("voicePath")); // 潜水语音信息
							userInfo.setDiveTextMsg((String) logMap.get("logSummary")); // 潜水文字信息
							userInfo.setDivePhoto((List<Map<String, String>>) logMap.get("pics")); // 潜水图片集合
							userInfo.setDiveLabel((List<Map<String, Object>>) logMap.get("tags")); // 潜水标签
							userInfo.setDepth((String) logMap.get("depth"));
							userInfo.setWeight((String) logMap.get("weight")); // 铅重
							userInfo.setDiveSiteName((String) logMap.get("diveSiteName")); // 找到保存的潜水点
																							// 点名信息
							userInfo.setCountryNameName((String) logMap.get("destinationName")); // 找到保存的潜水国家名信息
							userInfo.setWeather((String) logMap.get("weather")); // 天气
							userInfo.setoPercent((String) logMap.get("oPercent")); // 氧气百分比
							userInfo.setSurfaceTemperature((String) logMap.get("surfaceTemperature")); // 温度
							userInfo.setDiveShopID((String) logMap.get("diveShopID"));
							userInfo.setDiveShopName((String) logMap.get("diveShopName")); // 保存的潜水店信息
							userInfo.setStartBar((String) logMap.get("startBar")); // 开始压强
							userInfo.setEndBar((String) logMap.get("endBar")); // 结束压强
							userInfo.setStartTime((String) logMap.get("startTime")); // 开始时间
							userInfo.setAllTime((String) logMap.get("bottomTime")); // 潜水总时间
							userInfo.setLogDate((String) logMap.get("logDate"));

							String areaID = (String) logMap.get("areaID");
							String countryID = (String) logMap.get("countryID");
							String destinationName = (String) logMap.get("destinationName");
							String diveSiteName = (String) logMap.get("diveSiteName");

							// Area and country names come from the local lookup tables by id;
							// destination and site names come from the record itself.
							Map<String, Object> areamap = dataBaseManager.QueryAreasIDData(areaID);
							Map<String, Object> countryMap = dataBaseManager.QueryCountryIDData(countryID);

							// Four entries in a fixed order: area, country, destination, site.
							// requestSendLog reads them back by index 0 to 3, and the destination
							// and site entries get empty ids.
							List<Map<String, Object>> diveDstn = new ArrayList<Map<String, Object>>();
							Map<String, Object> map1 = new HashMap<String, Object>();
							map1.put("name", areamap.get("name"));
							map1.put("id", areaID);
							Map<String, Object> map2 = new HashMap<String, Object>();
							map2.put("name", countryMap.get("name"));
							map2.put("id", countryID);
							Map<String, Object> map3 = new HashMap<String, Object>();
							map3.put("name", destinationName);
							map3.put("id", "");
							Map<String, Object> map4 = new HashMap<String, Object>();
							map4.put("name", diveSiteName);
							map4.put("id", "");

							diveDstn.add(map1);
							diveDstn.add(map2);
							diveDstn.add(map3);
							diveDstn.add(map4);
							userInfo.setDiveDstn(diveDstn); // 潜水区域信息

							mList.add(userInfo);

						}
						// Inserts or updates this user's logs; setLocData then rereads them so the
						// list matches the database.
						DatabaseManager.getInstance(MyTimeLineActivity.this).insertOrUpdateLogs(userId, mList);
					}
					setLocData();
				}
			}
		}

		@Override
		public void onFinshed(int respCode, Object object) {
			disMissProgressDialog();
			// Dismisses the dialog that onRestart shows before refetching, ends the
			// pull-to-refresh animation and stamps the refresh time.
			mListView.stopRefresh();
			// "kk" is a 24-hour hour, so 14:05 appears as 14.
			mListView.setRefreshTime(DateFormat.format("yyyy年MM月dd日kk时mm分ss秒", Calendar.getInstance(Locale.CHINA))
					.toString());
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// This closing animation pairs with the opening one set in onCreate.
		overridePendingTransition(0, R.anim.activity_close_up);
		// Pause and resume are reported in pairs to the Umeng analytics agent.
		MobclickAgent.onPause(MyTimeLineActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(MyTimeLineActivity.this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// When online, the server copy is refetched and written back through callBack.
		if (Utils.isNetworkConnected(this)) {
			showProgressDialog();
			requestUserLog();
		} else {
			// Offline, the database is shown only for the signed-in user's own timeline.
			if (userId != null && userId.equals(GlobalCache.getInstance().getUserId())) {
				setLocData();
			}
		}
	}

	private void requestUserLog() {
		RequestGetParameter get = new RequestGetParameter();
		get.setParams("userID", userId);
		get.setParams("pageNum", 1);
		// RequestBean is a shared instance, so its method and parameters are set just before the
		// call and overwrite what an earlier request left.
		RequestBean bean = RequestBean.getInstance();
		bean.setMethod("getUserLogs");
		bean.setGetParams(get);
		HttpManager.getInstance().httpRequest(this, bean, callBack, false);
	}

	public class sortClass implements Comparator {
		@Override
		public int compare(Object arg0, Object arg1) {
			UserInfo user0 = (UserInfo) arg0;
			UserInfo user1 = (UserInfo) arg1;
			// Dive time strings are compared as text, oldest first, which matches date order only
			// for zero-padded fields: "05" sorts before "11", but "5" sorts after "11".
			int flag = user0.getDiveTime().compareTo(user1.getDiveTime());
			return flag;
		}
	}

	private void requestSendLog(String id) {
		showProgressDialog();
		// The upload is rebuilt from the local row, not from the list entry, so edits saved
		// locally are sent.
		UserInfo userInfo = DatabaseManager.getInstance(this).queryAData(id); // 没传出去的潜点日志信息

		// 判断信息是否完整，图片，文字，
		if (userInfo.getDiveDstn().size() > 3 && userInfo.getDivePhoto().size() > 0
				&& (userInfo.getDiveTextMsg() != null || userInfo.getDiveVoice() != null)) {
			// The size check above ensures entries 0 to 3 exist, in area, country, destination,
			// site order.
			Map<String, Object> arGmap = userInfo.getDiveDstn().get(0);
			Map<String, Object> diveDestination = userInfo.getDiveDstn().get(1);
			Map<String, Object> destinationMap = userInfo.getDiveDstn().get(2);
			Map<String, Object> dSiteMap = userInfo.getDiveDstn().get(3);
			// UpFileBean is a shared instance, filled with params and file paths right before
			// httpUpFile.
			UpFileBean bean = UpFileBean.getInstance();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("open", userInfo.getIfShow()); // 是否对外公开(0或1)
			map.put("content", userInfo.getDiveTextMsg()); // 日志标题
			map.put("diveDate", userInfo.getDiveTime()); // 潜水日期
			map.put("daySort", userInfo.getDiveCount()); // 编号
			map.put("areaID", arGmap.get("id")); // 区域id
			map.put("countryID", diveDestination.get("id")); // 国家id
			map.put("destinationID", destinationMap.get("id")); // 潜点id
			map.put("diveSiteID", dSiteMap.get("id")); // 潜区id
			map.put("destinationName", destinationMap.get("name")); // 潜点名字
			map.put("diveSiteName", dSiteMap.get("name")); // 潜区名字
			List<String> mListSea = new ArrayList<String>();
			// Every sea life group is flattened into one list of marineLifeID values; groups of 2
			// and 1 entries send three ids.
			for (Map.Entry<String, List<Map<String, String>>> entry : userInfo.getDiveSeaLife().entrySet()) {
				String key = entry.getKey();
				List<Map<String, String>> list = userInfo.getDiveSeaLife().get(key);
				for (int j = 0; j < list.size(); j++) {
					Map<String, String> mapsea = list.get(j);
					mListSea.add(mapsea.get("marineLifeID"));
				}

			}
			map.put("marineLifes", mListSea);// 潜水海洋生物List

			List<String> TagsList = new ArrayList<String>();
			if (userInfo.getDiveLabel() != null) {
				for (int j = 0; j < userInfo.getDiveLabel().size(); j++) {
					Map<String, Object> tagId = userInfo.getDiveLabel().get(j);
					TagsList.add(tagId.get("tagID").toString());
				}
			}
			map.put("tags", TagsList);// 潜水标签List

			Map<String, Object> mapImg = new HashMap<String, Object>();
			List<Map<String, String>> ImgList = userInfo.getDivePhoto();// 图片集合
			for (int j = 0; j < ImgList.size(); j++) {

				Map<String, String> imgMap = ImgList.get(j);
				String status = imgMap.get("status");
				Uri uri = null;
				// Photos with status 1 and 2 are remote images, so their copies are read from the
				// image loader's disk cache, keyed by the matching server path prefix plus
				// photoPath. Any other status is a local file URI.
				if (status.equals("1")) {// 本地数据库 返回文件
					uri = Uri.parse(ImageLoader.getInstance().getDiscCache()
							.get(HttpConstant.TELVANOR_SERVER_RESIMAGEPATH + imgMap.get("photoPath")).getPath());
				} else if (status.equals("2")) {// 传递给服务器的图片
					uri = Uri.parse(ImageLoader.getInstance().getDiscCache()
							.get(HttpConstant.TELVANOR_SERVER_IMGPATH + imgMap.get("photoPath")).getPath());
				} else {// 本地刚刚添加的
					uri = Uri.parse(imgMap.get("photoPath"));
				}

				// Each name joins the current time to the second with the photo index, so photos 0
				// and 1 saved in the same second get distinct names ending in 0 and 1.
				String date = DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA)).toString();
				String newFileName = date + j;
				// Each photo is re-encoded with 600 as the size argument. A null result drops that
				// photo and leaves a gap in the keys, for example only img0 and img2.
				ImageFile image = UpImageFileUtils.decodeFile(uri, this, newFileName, 600);
				if (image != null) {
					mapImg.put("img" + j, image.path);
				}
			}

			// The voice file name is resolved under the telvanor folder of external storage.
			if (userInfo.getDiveVoice() != null) {
				String voice = Environment.getExternalStorageDirectory().getAbsolutePath() + "/telvanor/"
						+ userInfo.getDiveVoice();
				mapImg.put("voice", voice);
			}
			// A log without a server id is published as new; one with an id is sent as an edit
			// that carries diveLogID.
			if (userInfo.getDivelogId() == null) {// 新加
				bean.setMethod("publishLogOne");
			} else {// 修改
				bean.setMethod("editLog");
				map.put("diveLogID", userInfo.getDivelogId());
			}
			bean.setParams(map);
			bean.setFilePaths(mapImg);

			// The reply goes to registerCallBack, which dismisses the dialog shown at the start of
			// this method.
			HttpManager.getInstance().httpUpFile(MyTimeLineActivity.this, bean, registerCallBack);

		} else {
			disMissProgressDialog();
			showToast("信息输入不全");
		}

	}

	private RequestCallback registerCallBack = new RequestCallback() {

		@Override
		public void onFinshed(int respCode, Object object) {
			disMissProgressDialog();
		}

		@Override
		public void onSuccess(int respCode, Object object) {
			Map<String, String> map = (Map<String, String>) object;
			if (!Utils.isNullOrEmpty(map)) {
				String code = map.get("respCode");
				String logId = map.get("logID");
				// 5000 and 7000 both count as success, and 7000 also shows the edit toast; any
				// other code keeps the local row so it can be resent later.
				if (code.equals("5000")||code.equals("7000")) {
					if (code.equals("7000"))
						Toast.makeText(getApplicationContext(), "编辑日志成功", Toast.LENGTH_SHORT).show();
					// Removes the unsent local row recorded by the click handler, then refetches
					// so the server copy takes its place.
					DatabaseManager.getInstance(MyTimeLineActivity.this).deleteALog(databaseId);
					requestUserLog();
				}
			}
		}

		@Override
		public void onError(int respCode, String msg) {
			super.onError(respCode, msg);
			// On error the local row is kept and the server message is shown.
			showToast(msg);
		}
	};
}

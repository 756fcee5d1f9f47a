/*
 * Shows one dive log in full and lets the viewer like it, favourite it, comment on it, reply to
 * comments, delete their own comment, share it and play its voice note. onCreate fills the shared
 * LogDetailsInfo in one of two ways: from a local database row when only a row id is passed, or by
 * fetching the log from the server by its ID. Either way, upDataView then renders it. Every click
 * goes through itemsOnClick, which switches on the view id. Like, favourite, comment and delete
 * responses share LogcallBack, which tells them apart by respCode and updates counters, icons and
 * the comment list in place without reloading. When a fetched log belongs to the current user, it
 * is also written to the local database, updating an existing row or inserting a new one.
 */
package com.telvanor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.telvanor.R;
import com.telvanor.adapter.LogdetailsAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpConstant;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.http.request.RequestParameter;
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.model.LogDetailsInfo;
import com.telvanor.model.UserInfo;
import com.telvanor.sqlite.DatabaseManager;
import com.telvanor.sqlite.DstnDatabaseDao;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.LogUtils;
import com.telvanor.utils.SafeSharePreferenceUtils;
import com.telvanor.utils.SoundUse;
import com.telvanor.utils.Utils;
import com.telvanor.view.LinebreakLayout;
import com.telvanor.view.LogDetailsMenu;
import com.telvanor.view.RoundImageView;
import com.telvanor.view.ScrollListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 日记详情界面Activity
 */
@SuppressLint("ResourceAsColor")
public class LogDetailsActivity extends BaseActivity {
	/**
	 * Bottom action bar; editComment hides it and shows the comment input, and cancleComment swaps
	 * them back.
	 */
	private LinearLayout bottom_menu;

	/**
	 * Reads the row in the local-only path of onCreate and stores the viewer's own logs after a
	 * server fetch.
	 */
	private DatabaseManager dataBaseDao;

	private TextView tw_logdataContent; // 内容
	private TextView tw_logdataLogTime; // 日志创建时间
	private TextView tw_logdataUserName; // 用户名
	private TextView tw_logdataUserPersonalDes;// 用户个人简介
	private TextView tw_logdataDstn; // 目的地
	private TextView tw_logdataCollect; // 收藏
	private TextView tw_logdataLike; // 点赞
	private TextView tw_logdataComment; // 评论
	private TextView tw_logdataDiveDate; // 潜水日期
	private TextView tw_logdataDiveTime; // 潜水时间
	private TextView tw_logdataDiveTemp; // 潜水温度

	private TextView tw_logdataDiveWeight; // 潜水负重
	private TextView tw_logdataDiveDepth; // 潜水深度
	private TextView tw_logdataDiveVisibilty; // 潜水能见度
	private TextView tw_logdataOxygen; // 氧气的百分比
	private TextView tw_logdatastartBar;// 起始气压
	private TextView tw_logdataendBar; // 结束气压
	private TextView tw_logdataWeathe; // 天气
	private TextView tw_logdataDiveSite; // 潜水地点
	private TextView tw_logdataDiveShop; // 潜店
	private TextView tw_logdataVoice; // 语音
	private TextView tw_logdataEdit; // 编辑

	private RoundImageView img_logdataIcon; // 头像
	private ImageView img_logdataLike; // 当前用户是否点赞标志
	private ImageView img_logdataWeathe; // 天气图片
	private ImageView img_logdataVoice; // 录音
	private ImageView img_logdataCollect; // 当前用户是否收藏标志
	private RelativeLayout voiceLayout; // 录音布局
	private RelativeLayout comment_layout; // 评论内容布局
	/**
	 * Used by cancleComment to hide the soft keyboard after sending or closing a comment.
	 */
	private InputMethodManager inputMethodManager;
	/**
	 * Row containers filled by upDataView: sea-life type icons go here, tags in linelayout_label
	 * and authorised users in linelayout_user.
	 */
	private LinebreakLayout linelayout_see;
	private LinebreakLayout linelayout_label;
	private LinebreakLayout linelayout_user;
	/**
	 * Singleton shared with other screens; onCreate calls clean() on it before filling it, so
	 * fields from a previously shown log do not leak into this one.
	 */
	private LogDetailsInfo info;
	/**
	 * Background drawable of the voice icon; it is started and stopped together with player and
	 * stopped when playback completes.
	 */
	private AnimationDrawable voiceAnimation;
	private TextView tw_logdataVistor;
	private EditText comment_et; // 评论内容
	private ScrollView layout_ScrollView;
	/**
	 * Favourite and like counts kept locally so a response can adjust the shown number by one
	 * without reloading; decrements stop at 0.
	 */
	private int favorites;
	private int praises;
	/**
	 * ifLike and ifCollect choose whether the next tap sends the add or the remove request, and
	 * they flip only when the server confirms.
	 */
	private boolean ifLike = false;
	private boolean ifCollect = false;
	/**
	 * True when the log belongs to the viewer; passed to the comment menu and set by upDataView
	 * when myLog is "1".
	 */
	private boolean ifMyLog = false;
	/**
	 * List position of the last tapped comment; the delete-success branch removes commentInfo at
	 * this index.
	 */
	private int sign;
	/**
	 * ID of the last tapped comment, sent as cmtID when deleting it.
	 */
	private String logUserCommentsID;
	/**
	 * Non-empty while the next comment is a reply; holds the tapped comment's author name, comment
	 * ID and author userID. Tapping comment_bt clears it so the comment targets the log itself.
	 */
	private Map<String, String> replayMap = new HashMap<>();
	/**
	 * Null or empty means the log came from the local database; otherwise it is the server ID
	 * taken from the intent and overwritten by the fetched response.
	 */
	private String diveLogID = null;
	/**
	 * Local row id from the intent extra "id"; used to update that row and passed on to the edit
	 * screen.
	 */
	private String dataBaseId = null;
	/**
	 * Raw server response for the log; the avatar click reads its userID.
	 */
	private Map<String, Object> logDataMap = new HashMap<>();
	/**
	 * Backing list of the comment adapter; new comments are inserted at index 0 and deleted ones
	 * are removed by position.
	 */
	private List<Map<String, Object>> commentInfo;
	/**
	 * Emoji panel inside the comment input; hideFaceView hides it.
	 */
	private View view;

	private int comments;
	/**
	 * Kept after sending, because the comment-success branch builds the local list entry from this
	 * text.
	 */
	private String commentMsg; // 评论内容
	/**
	 * Recreated each time the popup opens, so dismiss() in itemsOnClick acts on the latest one.
	 */
	private LogDetailsMenu menuWindow; // 自定义布局
	private ScrollListView mlistView;

	private LogdetailsAdapter adapter;
	/**
	 * Streams the voice note of server logs; created in initViews, prepared in upDataView and
	 * released in onDestroy.
	 */
	private MediaPlayer player; // 播放音频
	/**
	 * Plays the voice note of locally stored logs, whose voice path is not a server URL.
	 */
	private SoundUse mSoundUse = new SoundUse();
	// 拍摄或者试用照片
	private ImageView mImageView1;
	/**
	 * Nine photo slots; slot n shows pics entry n-1 and opens the viewer at that index.
	 */
	private ImageView mImageView2;
	private ImageView mImageView3;
	private ImageView mImageView4;
	private ImageView mImageView5;
	private ImageView mImageView6;
	private ImageView mImageView7;
	private ImageView mImageView8;
	private ImageView mImageView9;

	/**
	 * Tapping a comment records it as the reply target and the deletion candidate, then opens the
	 * comment menu at the bottom of the list.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
			// With no comments loaded there is nothing to act on, so a tap on the list does
			// nothing.
			if (!Utils.isNullOrEmpty(commentInfo)) {
				// Saved so a later delete response can remove the same row.
				sign = position;
				Map<String, Object> map = commentInfo.get(position);
				// Each comment map carries its author under "cmtUser", with nickname and userID.
				Map<String, Object> userMap = (Map<String, Object>) map.get("cmtUser");
				logUserCommentsID = (String) map.get("logUserCommentsID");
				String logUserCommentsName = (String) userMap.get("nickname");
				String userID = (String) userMap.get("userID");
				replayMap.put("name", logUserCommentsName);
				replayMap.put("logUserCommentsID", logUserCommentsID);
				replayMap.put("userID", userID);
				// The menu gets the log ID, the dive date and the row id, with itemsOnClick
				// handling its buttons.
				menuWindow = new LogDetailsMenu(LogDetailsActivity.this, diveLogID, info.getDiveDate(), dataBaseId,
						itemsOnClick);
				// Passes the comment author and whether the log is the viewer's own, so the menu
				// can choose its options.
				menuWindow.editComment(userID, ifMyLog);
				menuWindow.showAtLocation((View) findViewById(R.id.logdetails_list),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

			}
		}
	};

	/**
	 * Single handler for the screen's buttons, the photo slots, the voice controls and the popup
	 * menu's buttons, selected by view id.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.logdetails_close_img: // 返回

				finish();
				break;

			case R.id.img_logdataicon:// 头像
				Intent mIntenMyMainListener = new Intent(LogDetailsActivity.this, BuddyInfoActivity.class);
				// Opens the profile of the log's author, taken from the server response.
				mIntenMyMainListener.putExtra("userID", (String) logDataMap.get("userID"));
				startActivity(mIntenMyMainListener);
				break;

			case R.id.tw_logdataedit: // 编辑
				// Opens the log-level menu (editLog) rather than the comment menu.
				menuWindow = new LogDetailsMenu(LogDetailsActivity.this, diveLogID, info.getDiveDate(), dataBaseId,
						itemsOnClick);
				menuWindow.editLog();
				menuWindow.showAtLocation((View) findViewById(R.id.logdetails_list),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;

			case R.id.share: // 分享
				// Sharing needs a log ID to build the share URL, so a local-only log without one
				// is not shared.
				if (info.getDiveLogID() != null) {
					showShare();
				}
				break;

			case R.id.img_logdetahorn:
			case R.id.img_logdatavoice: // 语音
				// A null diveLogID means a local log whose voice path is handed to SoundUse;
				// otherwise the prepared MediaPlayer toggles between pause and play, with the
				// animation following it.
				if (diveLogID == null) { // 为空时则是通过本地数据库获取的数据
					String voiceContent = info.getVoicePath();
					mSoundUse.startplay(voiceContent, null);
				} else {
					if (player.isPlaying()) {
						player.pause();
						voiceAnimation.stop();
					} else {
						player.start();
						voiceAnimation.start();
					}
				}
				break;

			case R.id.like_bt: // 点赞
				requestPaiseLog(ifLike);
				break;

			case R.id.comment_bt: // 评论日志
				// Clearing the reply context makes this comment apply to the log itself, with no
				// reply target and no "回复@" hint.
				replayMap.clear();
				editComment();
				break;

			case R.id.collect_bt: // 收藏
				requestFavoriteLog(ifCollect);
				break;
			case R.id.btn_send: // 发送评论信息
				// Empty text sends no request, but the input still closes in either case.
				commentMsg = comment_et.getText().toString();
				if (!TextUtils.isEmpty(commentMsg)) {
					requestCommentLog(diveLogID, commentMsg);
				}
				cancleComment();
				break;

			case R.id.btn_editlog: // 编辑自己日志
				// Hands both ids to the edit screen, so it can load the local row or the server
				// log, then closes this screen.
				Intent mIntentEditLog = new Intent(LogDetailsActivity.this, CommonShareLogActivity.class);
				mIntentEditLog.putExtra("dataBaseId", dataBaseId);
				mIntentEditLog.putExtra("diveLogID", diveLogID);
				startActivity(mIntentEditLog);
				finish();
				menuWindow.dismiss();
				break;

			case R.id.btn_commentlog: // 评论
				// replayMap still holds the comment tapped in itemClickListener, so this starts a
				// reply to that comment.
				editComment();
				menuWindow.dismiss();
				break;

			case R.id.btn_deletecomment: // 删除本人评论信息
				// Deletes the comment identified by logUserCommentsID; on success the row at sign
				// is removed from the list.
				requestDeleteLogComment();
				menuWindow.dismiss();
				break;
			case R.id.img_logdetailsphoto1:
				// A null type makes imageBrower show every log photo, starting at this slot's
				// index (0 to 8).
				imageBrower(null, 0, info.getPics());
				break;
			case R.id.img_logdetailsphoto2:
				imageBrower(null, 1, info.getPics());
				break;
			case R.id.img_logdetailsphoto3:
				imageBrower(null, 2, info.getPics());
				break;
			case R.id.img_logdetailsphoto4:
				imageBrower(null, 3, info.getPics());
				break;
			case R.id.img_logdetailsphoto5:
				imageBrower(null, 4, info.getPics());
				break;
			case R.id.img_logdetailsphoto6:
				imageBrower(null, 5, info.getPics());
				break;
			case R.id.img_logdetailsphoto7:
				imageBrower(null, 6, info.getPics());
				break;
			case R.id.img_logdetailsphoto8:
				imageBrower(null, 7, info.getPics());
				break;
			case R.id.img_logdetailsphoto9:
				imageBrower(null, 8, info.getPics());
				break;
			}
		}
	};
	// 收藏、评论、点赞及删除评论的回调
	private RequestCallback LogcallBack = new RequestCallback() {

		// The branches check respCode: 1300/1302 for favourite and unfavourite, 2301 for a posted
		// comment, 1800/1802 for like and unlike, 2200 for a deleted comment. Any other code
		// changes nothing on screen.
		@Override
		public void onSuccess(int status, Object data) {
			if (!Utils.isNullOrEmpty(data)) {
				Map<String, String> map = (Map<String, String>) data;
				String respCode = map.get("respCode");
				// The server confirmed the favourite, so the count rises by one and the filled
				// icon is shown.
				if (respCode.equals("1300")) { // 收藏成功
					ifCollect = true;
					favorites = favorites + 1;
					tw_logdataCollect.setText(String.valueOf(favorites));
					img_logdataCollect.setImageResource(R.drawable.favoritesed_3x);
					Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
				} else if (respCode.equals("1302")) { // 取消收藏
					ifCollect = false;
					// The count never drops below 0, even if the local value was already 0.
					if (favorites > 0) {
						favorites = favorites - 1;
					}
					tw_logdataCollect.setText(String.valueOf(favorites));
					img_logdataCollect.setImageResource(R.drawable.favorites_3x);
					Toast.makeText(getApplicationContext(), "取消成功", Toast.LENGTH_SHORT).show();
				}
				// A new if-chain: a favourite code is not one of these codes, so at most one
				// branch runs per response.
				if (respCode.equals("2301")) { // 评论日志成功
					comments++;
					// Clears the input and hides the "no comments" message, because the list now
					// has at least one entry.
					comment_et.setText(null);
					tw_logdataComment.setText(String.valueOf(comments));
					findViewById(R.id.tw_logdetailslistmsg).setVisibility(View.GONE);
					// Builds a list entry locally in the shape the adapter reads, so the new
					// comment appears without a refetch; the author comes from saved preferences
					// and the cached user ID.
					Map<String, Object> comment = new HashMap<>();
					Map<String, Object> cmtUser = new HashMap<>();
					cmtUser.put("nickname", SafeSharePreferenceUtils.getString("nickname", null));
					cmtUser.put("headPicPath", SafeSharePreferenceUtils.getString("headPic", null));
					cmtUser.put("userID", GlobalCache.getInstance().getUserId());
					Map<String, Object> replyUser = new HashMap<>();
					// replyUser keeps a nickname only while replying; a top-level comment gets an
					// empty map.
					if (!Utils.isNullOrEmpty(replayMap)) {
						replyUser.put("nickname", replayMap.get("name"));
					}
					comment.put("comments", commentMsg);
					// The new comment's ID is read from the response's "hkSessionId", so it can be
					// deleted later without reloading.
					comment.put("logUserCommentsID", map.get("hkSessionId"));
					comment.put("dateDes", "刚刚");
					comment.put("cmtUser", cmtUser);
					comment.put("replyUser", replyUser);
					// Inserted at index 0 so the newest comment shows at the top.
					commentInfo.add(0, comment);
					adapter.notifyDataSetChanged();
				} else if (respCode.equals("1800")) { // 点赞成功
					img_logdataLike.setImageResource(R.drawable.likeed_3x);
					praises++;
					ifLike = true;
					tw_logdataLike.setText(String.valueOf(praises));
					Toast.makeText(getApplicationContext(), "点赞成功", Toast.LENGTH_SHORT).show();
				} else if (respCode.equals("1802")) { // 取消点赞
					ifLike = false;
					if (praises > 0) {
						praises = praises - 1;
					}
					tw_logdataLike.setText(String.valueOf(praises));
					img_logdataLike.setImageResource(R.drawable.like_3x);
					Toast.makeText(getApplicationContext(), "取消成功", Toast.LENGTH_SHORT).show();
				} else if (respCode.equals("2200")) { // 删除评论成功
					// Removes by the position saved at tap time; this relies on commentInfo not
					// changing between the tap and the response.
					comments--;
					tw_logdataComment.setText(String.valueOf(comments));
					commentInfo.remove(sign);
					adapter.notifyDataSetChanged();
					Toast.makeText(LogDetailsActivity.this, "删除评论成功", Toast.LENGTH_SHORT).show();
				}
			}
		}

		// Runs after every response, so the progress dialog closes whatever the result.
		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}
	};
	/**
	 * Copies the fetched log into info field by field, then, for the viewer's own logs, saves it
	 * to the local database before rendering.
	 */
	private RequestCallback LogDatacallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			if (!Utils.isNullOrEmpty(data)) {
				// Nudges the scroll view down by 20 px once data arrives.
				layout_ScrollView.smoothScrollBy(0, 20);
				logDataMap = (Map<String, Object>) data;
				// Replaces the ID from the intent with the server's value, so later requests and
				// the voice branch use it.
				diveLogID = logDataMap.get("diveLogID").toString();
				info.setUserID(logDataMap.get("userID").toString());
				info.setDiveLogID(logDataMap.get("diveLogID").toString());
				info.setPicPath(logDataMap.get("picPath").toString());
				info.setViews(logDataMap.get("views").toString());
				info.setPraises(logDataMap.get("praises").toString());
				info.setComments(logDataMap.get("comments").toString());
				info.setVoicePath(logDataMap.get("voicePath").toString());
				info.setDestinationName(logDataMap.get("destinationName").toString());
				info.setHeadPicPath(logDataMap.get("headPicPath").toString());
				info.setLogSummary(logDataMap.get("logSummary").toString());
				info.setLogDate(logDataMap.get("logDateDes").toString());
				info.setOpen(logDataMap.get("open").toString());
				info.setContent(logDataMap.get("content").toString());
				info.setFavorites(logDataMap.get("favorites").toString());
				info.setCountryName(logDataMap.get("countryName").toString());
				info.setDiveSiteName(logDataMap.get("diveSiteName").toString());
				info.setDiveShopID(logDataMap.get("diveShopID").toString());
				info.setDiveShopName(logDataMap.get("diveShopName").toString());
				info.setVideoPath(logDataMap.get("videoPath").toString());
				info.setBottomTime(logDataMap.get("bottomTime").toString());
				info.setDepth(logDataMap.get("depth").toString());
				info.setSurfaceTemperature(logDataMap.get("surfaceTemperature").toString());
				info.setWeight(logDataMap.get("weight").toString());
				info.setWeightMeasure(logDataMap.get("weightMeasure").toString());
				info.setBottomTemperature(logDataMap.get("bottomTemperature").toString());
				info.setoPercent(logDataMap.get("oPercent").toString());
				info.setStartBar(logDataMap.get("startBar").toString());
				info.setEndBar(logDataMap.get("endBar").toString());
				info.setAirTemperature(logDataMap.get("airTemperature").toString());
				info.setLogOptions(logDataMap.get("logOptions").toString());
				info.setMyLog(logDataMap.get("myLog").toString());
				info.setDaySort(logDataMap.get("daySort").toString());
				info.setDiveDate(logDataMap.get("diveDate").toString());
				info.setWeather(logDataMap.get("weather").toString());
				info.setVisibility(logDataMap.get("visibility").toString());
				info.setFavorited(logDataMap.get("favorited").toString());
				info.setPraised(logDataMap.get("praised").toString());
				info.setDiveShopID(logDataMap.get("diveShopID").toString());
				// From here on the values are nested structures (user map, lists of pics, tags,
				// users, sea life, comments) rather than strings.
				info.setLogUser((Map<String, Object>) logDataMap.get("logUser"));
				info.setPics((List<Map<String, String>>) logDataMap.get("pics"));
				info.setTags((List<Map<String, Object>>) logDataMap.get("tags"));
				info.setAuthUsers((List<Map<String, Object>>) logDataMap.get("authUsers"));
				// Also stores the authorised users in the global cache, where other screens can
				// read them.
				GlobalCache.getInstance().setUserInfo((List<Map<String, Object>>) logDataMap.get("authUsers"));
				info.setMarineLifeTypes((List<String>) logDataMap.get("marineLifeTypes"));
				info.setSeaLifes((List<Map<String, String>>) logDataMap.get("marineLifes"));
				info.setCommentList((List<Map<String, Object>>) logDataMap.get("commentUsers"));
				// Builds the local-database record for this log; status "1" is saved with it, and
				// the voice is left null.
				UserInfo userInfoToSave = new UserInfo();
				userInfoToSave.setDivelogId(diveLogID);// 返回日志ID
				userInfoToSave.setId(dataBaseId);// 返回数据库ID自增长
				userInfoToSave.setUserID((String) logDataMap.get("userID"));
				userInfoToSave.setDiveTime((String) logDataMap.get("diveDate"));
				userInfoToSave.setStatus("1");
				userInfoToSave.setLogPic((String) logDataMap.get("picPath"));
				userInfoToSave.setDiveVoice(null);
				// Sea life is saved as an empty map, so this record carries none.
				Map<String, List<Map<String, String>>> seaLifeMap = new HashMap<String, List<Map<String, String>>>();
				userInfoToSave.setDiveSeaLife(seaLifeMap);
				userInfoToSave.setDiveTextMsg(logDataMap.get("content").toString());
				List<Map<String, String>> picList = new ArrayList<Map<String, String>>();

				// Each saved photo is tagged with status "2", which setImageLogDetails loads with
				// the log-details image loader when the log is shown again.
				if (logDataMap.get("pics") != null) {
					for (Map<String, String> picMap : (List<Map<String, String>>) logDataMap.get("pics")) {
						Map<String, String> value = new HashMap<String, String>();
						value.put("status", "2");
						value.put("photoPath", picMap.get("photoPath"));
						picList.add(value);
					}
				}
				userInfoToSave.setDivePhoto(picList);
				userInfoToSave.setDiveLabel((List<Map<String, Object>>) logDataMap.get("tags"));
				userInfoToSave.setDepth((String) logDataMap.get("depth")); // 下潜最深
				userInfoToSave.setWeight((String) logDataMap.get("weight")); // 负重
				userInfoToSave.setDiveSiteName((String) logDataMap.get("diveSiteName"));// 设置潜水地点
				userInfoToSave.setCountryNameName((String) logDataMap.get("destinationName"));
				userInfoToSave.setWeather((String) logDataMap.get("weather"));
				userInfoToSave.setoPercent((String) logDataMap.get("oPercent"));
				userInfoToSave.setSurfaceTemperature((String) logDataMap.get("surfaceTemperature")); // 水面温度
				userInfoToSave.setDiveShopID((String) logDataMap.get("diveShopID"));// 当时使用的潜店ID
				userInfoToSave.setDiveShopName((String) logDataMap.get("diveShopName"));// 潜店名称
				userInfoToSave.setStartBar((String) logDataMap.get("startBar"));// 开始的气体
				userInfoToSave.setEndBar((String) logDataMap.get("endBar"));// 结束的气体
				userInfoToSave.setStartTime((String) logDataMap.get("startTime"));// 本次潜水的开始时间
				userInfoToSave.setAllTime((String) logDataMap.get("bottomTime"));// 本次潜水的累积时间
				userInfoToSave.setLogDate(logDataMap.get("logDate").toString());// 日志的写入日期
				userInfoToSave.setVisibility(logDataMap.get("visibility").toString()); // 能见度
				userInfoToSave.setIfShow(logDataMap.get("open").toString()); // 是否公开
				userInfoToSave.setDiveCount(logDataMap.get("daySort").toString());
				String areaID = (String) logDataMap.get("areaID");
				String countryID = (String) logDataMap.get("countryID");
				String destinationName = (String) logDataMap.get("destinationName");
				String diveSiteName = (String) logDataMap.get("diveSiteName");
				// Area and country names are looked up in the destination table by their IDs;
				// destination and site names come from the response with empty IDs.
				Map<String, Object> areaMap = DstnDatabaseDao.getInstance(LogDetailsActivity.this)
						.QueryAreasIDData(areaID);
				Map<String, Object> countryMap = DstnDatabaseDao.getInstance(LogDetailsActivity.this)
						.QueryCountryIDData(countryID);
				List<Map<String, Object>> dstnList = new ArrayList<>();
				Map<String, Object> map1 = new HashMap<>();
				map1.put("name", areaMap.get("name"));
				map1.put("id", areaID);
				Map<String, Object> map2 = new HashMap<>();
				map2.put("name", countryMap.get("name"));
				map2.put("id", countryID);
				Map<String, Object> map3 = new HashMap<>();
				map3.put("name", destinationName);
				map3.put("id", "");
				Map<String, Object> map4 = new HashMap<>();
				map4.put("name", diveSiteName);
				map4.put("id", "");
				// The order area, country, destination, site matters: the local path in onCreate
				// reads the destination at index 2 and the site at index 3.
				dstnList.add(map1);
				dstnList.add(map2);
				dstnList.add(map3);
				dstnList.add(map4);
				userInfoToSave.setDiveDstn(dstnList); // 目的地
														// 大区区域国家及潜水地点详细名
				if (info.getMyLog().equals("1")) {
					if (dataBaseId != null) {
						// A known row id means this row is overwritten in place.
						dataBaseDao.updateData(dataBaseId, userInfoToSave);
					} else if (dataBaseDao.queryALogData(diveLogID).getId() != null) {
						// Shown again without its row id (e.g. from the feed), the log keeps its one row.
						dataBaseDao.updateLogData(diveLogID, userInfoToSave);
					} else {
						// No row id and no existing row for this log ID, so a new row is inserted.
						dataBaseDao.insertOneLog(userInfoToSave);
					}
				}
				upDataView();
			} else {
				// An empty response shows a toast and closes the dialog, and upDataView does not
				// run.
				Toast.makeText(LogDetailsActivity.this, "服务器开小差了..", Toast.LENGTH_SHORT).show();
				disMissProgressDialog();
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Frees the MediaPlayer created in initViews; it cannot be used after this.
		player.release();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 获取布局 **/
		View viewLayout = View.inflate(this, R.layout.activity_logdetails, null);
		addView(viewLayout);
		/** 隐藏标准表头 **/
		hiddenTitleLayout(true);
		dataBaseDao = DatabaseManager.getInstance(this);
		// initViews must run before initData, which attaches the adapter to mlistView, and both
		// must run before setClickListener, which uses the adapter.
		initViews();
		initData();
		info.clean();
		// The two extras pick the source: diveLogID for a server fetch, "id" for a local row.
		diveLogID = getIntent().getStringExtra("diveLogID");
		dataBaseId = getIntent().getStringExtra("id");
		// 判断日志id是否为空，为空则不进行网络请求，而是进行本地数据库读取操作
		if (Utils.isNullOrEmpty(diveLogID) && !Utils.isNullOrEmpty(dataBaseId)) {
			// The author is taken from the viewer's saved nickname and avatar, and myLog is forced
			// to "1", because only the viewer's own logs are stored locally.
			Map<String, Object> userMap = new HashMap<>();
			userMap.put("nickname", SafeSharePreferenceUtils.getString("nickname", null));
			userMap.put("headPicPath", SafeSharePreferenceUtils.getString("headPic", null));
			info.setLogUser(userMap);
			info.setMyLog("1");
			UserInfo userInfo = dataBaseDao.queryAData(dataBaseId);
			List<Map<String, Object>> diveDstn = userInfo.getDiveDstn();
			// Relies on the four-entry destination list written by the fetch callback, with the
			// destination at index 2 and the site at index 3.
			info.setDiveSiteName(diveDstn.get(3).get("name").toString());
			info.setDestinationName(diveDstn.get(2).get("name").toString());
			info.setDiveLogID(userInfo.getDivelogId());
			info.setContent(userInfo.getDiveTextMsg());
			info.setDiveDate(userInfo.getDiveTime());
			info.setDiveShopName(userInfo.getDiveShopName());
			info.setTags(userInfo.getDiveLabel());
			info.setVoicePath(userInfo.getDiveVoice());
			info.setPics(userInfo.getDivePhoto());
			info.setDiveShopName(userInfo.getDiveShopName());
			info.setDiveShopID(userInfo.getDiveShopID());
			info.setStartBar(userInfo.getStartBar());
			info.setEndBar(userInfo.getEndBar());
			info.setDepth(userInfo.getDepth());
			info.setVisibility(userInfo.getVisibility());
			info.setBottomTime(userInfo.getAllTime());
			info.setoPercent(userInfo.getoPercent());
			info.setSurfaceTemperature(userInfo.getSurfaceTemperature());
			info.setWeight(userInfo.getWeight());
			info.setWeather(userInfo.getWeather());
			upDataView();
		} else {
			// Any other combination, including both ids present, fetches from the server;
			// rendering happens in LogDatacallBack.
			requestLogData();
		}
		setClickListener();
	}

	// 初始化控件
	public void initViews() {
		layout_ScrollView = (ScrollView) findViewById(R.id.logdetails_scrollview);
		mlistView = (ScrollListView) findViewById(R.id.logdetails_list);
		linelayout_see = (LinebreakLayout) findViewById(R.id.linebreak_see);
		linelayout_label = (LinebreakLayout) findViewById(R.id.linebreak_label);
		linelayout_user = (LinebreakLayout) findViewById(R.id.linebreak_user);
		comment_layout = (RelativeLayout) findViewById(R.id.rl_input);
		bottom_menu = (LinearLayout) findViewById(R.id.bottom_menu);
		tw_logdataVistor = (TextView) findViewById(R.id.tw_logdatavistor);
		tw_logdataContent = (TextView) findViewById(R.id.tw_logdatacontent);
		tw_logdataUserName = (TextView) findViewById(R.id.tw_logdatausername);
		tw_logdataUserPersonalDes = (TextView) findViewById(R.id.tw_logdatauserpersonalDes);
		tw_logdataDstn = (TextView) findViewById(R.id.tw_logdatadstn);
		tw_logdataCollect = (TextView) findViewById(R.id.tw_logdatacollect);
		tw_logdataLike = (TextView) findViewById(R.id.tw_logdatalike);
		tw_logdataComment = (TextView) findViewById(R.id.tw_logdatacomment);
		tw_logdataDiveDate = (TextView) findViewById(R.id.tw_logdatadivedate);
		tw_logdataLogTime = (TextView) findViewById(R.id.tw_logdatalogtime);
		tw_logdataDiveTime = (TextView) findViewById(R.id.tw_logdatadivetime);
		tw_logdataDiveTemp = (TextView) findViewById(R.id.tw_logdatadivetemp);
		tw_logdataDiveWeight = (TextView) findViewById(R.id.tw_logdatadiveweight);
		tw_logdataDiveDepth = (TextView) findViewById(R.id.tw_logdatadivedepth);
		tw_logdataDiveVisibilty = (TextView) findViewById(R.id.tw_logdatadivevisibilty);
		tw_logdataOxygen = (TextView) findViewById(R.id.tw_logdatadiveoxygen);
		tw_logdatastartBar = (TextView) findViewById(R.id.tw_logdatadivestartBar);
		tw_logdataendBar = (TextView) findViewById(R.id.tw_logdatadiveendBar);
		tw_logdataWeathe = (TextView) findViewById(R.id.tw_logdataweathe);
		tw_logdataDiveSite = (TextView) findViewById(R.id.tw_logdatadivesite);
		tw_logdataDiveShop = (TextView) findViewById(R.id.tw_logdatadiveshop);
		tw_logdataEdit = (TextView) findViewById(R.id.tw_logdataedit);
		img_logdataIcon = (RoundImageView) findViewById(R.id.img_logdataicon);
		tw_logdataVoice = (TextView) findViewById(R.id.tw_logdetavoice);
		img_logdataLike = (ImageView) findViewById(R.id.img_logdatalike);
		img_logdataVoice = (ImageView) findViewById(R.id.img_logdatavoice);
		img_logdataCollect = (ImageView) findViewById(R.id.img_logdatacollect);
		img_logdataWeathe = (ImageView) findViewById(R.id.img_logdataweathe);

		voiceLayout = (RelativeLayout) findViewById(R.id.layout_voice);
		comment_et = (EditText) findViewById(R.id.et_sendmessage);
		voiceLayout.setOnClickListener(itemsOnClick);
		view = findViewById(R.id.ll_facechoose);
		// The voice icon's background in the layout must be an AnimationDrawable, or this cast
		// fails.
		voiceAnimation = (AnimationDrawable) img_logdataVoice.getBackground();
		inputMethodManager = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Created here with no data source; upDataView sets one only for server logs that have a
		// voice path.
		player = new MediaPlayer();

		mImageView1 = (ImageView) findViewById(R.id.img_logdetailsphoto1);
		mImageView2 = (ImageView) findViewById(R.id.img_logdetailsphoto2);
		mImageView3 = (ImageView) findViewById(R.id.img_logdetailsphoto3);
		mImageView4 = (ImageView) findViewById(R.id.img_logdetailsphoto4);
		mImageView5 = (ImageView) findViewById(R.id.img_logdetailsphoto5);
		mImageView6 = (ImageView) findViewById(R.id.img_logdetailsphoto6);
		mImageView7 = (ImageView) findViewById(R.id.img_logdetailsphoto7);
		mImageView8 = (ImageView) findViewById(R.id.img_logdetailsphoto8);
		mImageView9 = (ImageView) findViewById(R.id.img_logdetailsphoto9);
	}

	// 设置监听
	public void setClickListener() {
		img_logdataIcon.setOnClickListener(itemsOnClick);
		findViewById(R.id.logdetails_close_img).setOnClickListener(itemsOnClick);
		findViewById(R.id.comment_bt).setOnClickListener(itemsOnClick);
		findViewById(R.id.share).setOnClickListener(itemsOnClick);
		findViewById(R.id.img_logdetahorn).setOnClickListener(itemsOnClick);
		findViewById(R.id.like_bt).setOnClickListener(itemsOnClick);
		findViewById(R.id.collect_bt).setOnClickListener(itemsOnClick);
		tw_logdataEdit.setOnClickListener(itemsOnClick);
		findViewById(R.id.btn_send).setOnClickListener(itemsOnClick);
		mlistView.setOnItemClickListener(itemClickListener);
		// Gives the adapter the same item listener, so taps on views inside a row start the same
		// reply or delete flow.
		adapter.setViewOnclick(itemClickListener);
		img_logdataVoice.setOnClickListener(itemsOnClick);
		mImageView1.setOnClickListener(itemsOnClick);
		mImageView2.setOnClickListener(itemsOnClick);
		mImageView3.setOnClickListener(itemsOnClick);
		mImageView4.setOnClickListener(itemsOnClick);
		mImageView5.setOnClickListener(itemsOnClick);
		mImageView6.setOnClickListener(itemsOnClick);
		mImageView7.setOnClickListener(itemsOnClick);
		mImageView8.setOnClickListener(itemsOnClick);
		mImageView9.setOnClickListener(itemsOnClick);

		// Stops the speaker animation when the voice note finishes, so the icon does not keep
		// animating.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				voiceAnimation.stop();
			}
		});
	}

	public void initData() {
		// Takes the singleton that onCreate then cleans and fills.
		info = LogDetailsInfo.getInstance();
		commentInfo = new ArrayList<>();
		// The adapter holds a reference to commentInfo, so later changes to that list only need
		// notifyDataSetChanged.
		adapter = new LogdetailsAdapter(this, commentInfo);
		mlistView.setAdapter(adapter);

	}

	// 评论内容
	public void editComment() {
		// When replying, the hint becomes "回复@name:"; otherwise any earlier hint is cleared.
		if (!Utils.isNullOrEmpty(replayMap)) {
			String name = replayMap.get("name");
			comment_et.setHint("回复@" + name + ":");
		} else {
			comment_et.setHint(null);
		}
		// Swaps the action bar for the input row and focuses the text field.
		bottom_menu.setVisibility(View.GONE);
		comment_layout.setVisibility(View.VISIBLE);
		comment_et.requestFocus();
	}

	// 取消评论
	public void cancleComment() {
		// 隐藏软键盘
		if (getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		bottom_menu.setVisibility(View.VISIBLE);
		comment_layout.setVisibility(View.GONE);
		// Also closes the emoji panel, so the screen returns to the plain action bar.
		hideFaceView();
	}

	// 隐藏表情布局
	public boolean hideFaceView() {
		if (view.getVisibility() == View.VISIBLE) {
			view.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	private void requestCommentLog(String diveLogID, String comments) {
		RequestParameter params = new RequestParameter();
		params.setParams("diveLogID", diveLogID);
		// When replying, the replied comment's author userID goes into replyCommentsID.
		if (!Utils.isNullOrEmpty(replayMap)) {
			String id = replayMap.get("userID").toString();
			params.setParams("replyCommentsID", id);
		}
		params.setParams("comments", comments);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("cmtLog");
		request.setParams(params);
		// The dialog opened here is closed by LogcallBack.onFinshed.
		showProgressDialog();
		HttpManager.getInstance().httpRequest(this, request, LogcallBack, true);

	}

	/** 获取分享内容日志的数据 **/
	private void requestLogData() {
		showProgressDialog();
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("diveLogID", diveLogID);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("logDetail");
		request.setGetParams(params);
		HttpManager.getInstance().httpRequest(this, request, LogDatacallBack, false);
	}

	/** 点赞 **/
	private void requestPaiseLog(boolean ifLike) {
		showProgressDialog();
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("diveLogID", diveLogID);
		RequestBean request = RequestBean.getInstance();
		// The current like state picks the request: true sends unPraiseLog, false sends praiseLog;
		// the flag itself flips only on the server's 1800/1802 reply.
		if (ifLike) {
			request.setMethod("unPraiseLog");
		} else {
			request.setMethod("praiseLog");
		}
		request.setGetParams(params);
		HttpManager.getInstance().httpRequest(this, request, LogcallBack, false);
	}

	/** 收藏日志 **/
	private void requestFavoriteLog(boolean ifCollect) {
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("diveLogID", diveLogID);
		RequestBean request = RequestBean.getInstance();
		// Same pattern for favourites: the state decides between unFavoriteLog and favoriteLog,
		// and 1300/1302 flip it back.
		if (ifCollect) {
			request.setMethod("unFavoriteLog");
		} else {
			request.setMethod("favoriteLog");
		}
		request.setGetParams(params);
		showProgressDialog();
		HttpManager.getInstance().httpRequest(this, request, LogcallBack, false);
	}

	/** 删除本人的评论信息 **/
	private void requestDeleteLogComment() {
		RequestGetParameter params = new RequestGetParameter();
		// Sends the tapped comment's ID together with the log ID.
		params.setParams("cmtID", logUserCommentsID);
		params.setParams("logID", diveLogID);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("delCmt");
		request.setGetParams(params);
		HttpManager.getInstance().httpRequest(this, request, LogcallBack, false);
	}

	// 设置人能听到的录音的时间长度
	private void getMusicTime() {
		// The duration in ms is divided down to whole seconds, and the bubble width is 10 px per
		// second plus 80, capped at 400: 15 s gives 230 px and "15'"; 40 s gives 480, capped to
		// 400. Under one second gives 0 and leaves the bubble unchanged.
		int musicTime = player.getDuration() / 1000;
		if (musicTime != 0) {
			ViewGroup.LayoutParams params = voiceLayout.getLayoutParams();
			int vw = musicTime * 10 + 80;
			if (vw > 400) {
				vw = 400;
			}
			params.width = vw;
			voiceLayout.setLayoutParams(params);
			tw_logdataVoice.setText(musicTime + "'");
		}
	}

	/**
	 * Writes value plus unit and returns true only for a non-empty value other than "0"; for
	 * example "18" with "m" shows "18m". Callers show the matching row only on true, so empty or
	 * zero fields stay hidden.
	 */
	public boolean ifVisibilty(String value, TextView textView, String unit) {
		if (!TextUtils.isEmpty(value) && !value.equals("0")) {
			textView.setText(value + unit);
			return true;
		}
		return false;
	}

	/**
	 * 打开图片查看器
	 * 
	 * @param type
	 * @param position
	 * @param urls
	 */
	protected void imageBrower(String type, int position, List<Map<String, String>> urls) {
		// A null type shows all log photos as server URLs at the given index; otherwise only
		// sea-life entries of that typeID are shown, captioned "name(enName)".
		Intent intent = new Intent(this, ImagePagerActivity.class);
		ArrayList<String> list = new ArrayList<String>();
		ArrayList<String> listName = new ArrayList<String>();
		if (type == null) {
			for (int i = 0; i < urls.size(); i++) {
				list.add(HttpConstant.TELVANOR_SERVER_IMGPATH + urls.get(i).get("photoPath"));
			}
			intent.putExtra("image_urls", list);
			intent.putExtra("image_index", position);
		} else {
			for (int i = 0; i < urls.size(); i++) {
				Map<String, String> map = urls.get(i);
				if (map.get("typeID").equals(type)) {
					list.add(HttpConstant.TELVANOR_SERVER_RESIMAGEPATH + map.get("picPath"));
					listName.add(map.get("name") + "(" + map.get("enName") + ")");
				}
			}
			intent.putExtra("image_urls", list);
			intent.putExtra("image_index", position);
			intent.putExtra("image_name", listName);
		}
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 暂停的统计
		MobclickAgent.onPageEnd("日志详情页");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("日志详情页");
	}

	private void showShare() {
		// The share SDK is initialised on every call before the one-key share panel is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				ShareSDK.removeCookieOnAuthorize(true);
				platform.removeAccount();
			}
		});
		oks.disableSSOWhenAuthorize();
		// Title and text are "<nickname>的<site>潜水日记"; both links point to share/diveLog/<log ID>
		// on the share server.
		oks.setTitle(info.getLogUser().get("nickname") + "的" + info.getDiveSiteName() + "潜水日记");
		oks.setTitleUrl(GlobalCache.getInstance().getShareServerUrl() + "share/diveLog/" + info.getDiveLogID());
		oks.setImageUrl(HttpConstant.TELVANOR_SERVER_ICONPATH + info.getLogUser().get("headPicPath"));
		oks.setText(info.getLogUser().get("nickname") + "的" + info.getDiveSiteName() + "潜水日记");
		oks.setUrl(GlobalCache.getInstance().getShareServerUrl() + "share/diveLog/" + info.getDiveLogID());
		oks.show(this);
	}

	public void setPhotoView() {
		// Fills the first N of the nine slots in order; a single photo gets its slot's height set
		// to 600 px, and a count above nine matches no case, so no slot is filled.
		int size = info.getPics().size();
		if (size > 0) {
			switch (size) {
			case 1:
				ViewGroup.LayoutParams params1 = mImageView1.getLayoutParams();
				params1.height = 600;
				mImageView1.setLayoutParams(params1);
				setImageLogDetails(info.getPics().get(0), mImageView1);
				break;
			case 2:
				setImageLogDetails(info.getPics().get(0), mImageView1);
				setImageLogDetails(info.getPics().get(1), mImageView2);
				break;
			case 3:
				setImageLogDetails(info.getPics().get(0), mImageView1);
				setImageLogDetails(info.getPics().get(1), mImageView2);
				setImageLogDetails(info.getPics().get(2), mImageView3);
				break;
			case 4:
				setImageLogDetails(info.getPics().get(0), mImageView1);
				setImageLogDetails(info.getPics().get(1), mImageView2);
				setImageLogDetails(info.getPics().get(2), mImageView3);
				setImageLogDetails(info.getPics().get(3), mImageView4);
				break;
			case 5:
				setImageLogDetails(info.getPics().get(0), mImageView1);
				setImageLogDetails(info.getPics().get(1), mImageView2);
				setImageLogDetails(info.getPics().get(2), mImageView3);
				setImageLogDetails(info.getPics().get(3), mImageView4);
				setImageLogDetails(info.getPics().get(4), mImageView5);
				break;
			case 6:
				setImageLogDetails(info.getPics().get(0), mImageView1);
				setImageLogDetails(info.getPics().get(1), mImageView2);
				setImageLogDetails(info.getPics().get(2), mImageView3);
				setImageLogDetails(info.getPics().get(3), mImageView4);
				setImageLogDetails(info.getPics().get(4), mImageView5);
				setImageLogDetails(info.getPics().get(5), mImageView6);
				break;
			case 7:
				setImageLogDetails(info.getPics().get(0), mImageView1);
				setImageLogDetails(info.getPics().get(1), mImageView2);
				setImageLogDetails(info.getPics().get(2), mImageView3);
				setImageLogDetails(info.getPics().get(3), mImageView4);
				setImageLogDetails(info.getPics().get(4), mImageView5);
				setImageLogDetails(info.getPics().get(5), mImageView6);
				setImageLogDetails(info.getPics().get(6), mImageView7);
				break;
			case 8:
				setImageLogDetails(info.getPics().get(0), mImageView1);
				setImageLogDetails(info.getPics().get(1), mImageView2);
				setImageLogDetails(info.getPics().get(2), mImageView3);
				setImageLogDetails(info.getPics().get(3), mImageView4);
				setImageLogDetails(info.getPics().get(4), mImageView5);
				setImageLogDetails(info.getPics().get(5), mImageView6);
				setImageLogDetails(info.getPics().get(6), mImageView7);
				setImageLogDetails(info.getPics().get(7), mImageView8);
				break;
			case 9:
				setImageLogDetails(info.getPics().get(0), mImageView1);
				setImageLogDetails(info.getPics().get(1), mImageView2);
				setImageLogDetails(info.getPics().get(2), mImageView3);
				setImageLogDetails(info.getPics().get(3), mImageView4);
				setImageLogDetails(info.getPics().get(4), mImageView5);
				setImageLogDetails(info.getPics().get(5), mImageView6);
				setImageLogDetails(info.getPics().get(6), mImageView7);
				setImageLogDetails(info.getPics().get(7), mImageView8);
				setImageLogDetails(info.getPics().get(8), mImageView9);
				break;
			}
		}
	}

	public void setImageLogDetails(Map<String, String> map, ImageView imageView) {
		// The photo's status picks the loader: "1" resource image, "2" or no status server log
		// image, "0" local file; any other status loads nothing.
		String status = map.get("status");
		if (status != null) {
			if (status.equals("1")) {
				Utils.DisplayResImage(map.get("photoPath"), imageView);
			} else if (status.equals("2")) {
				Utils.DisplayLogDetailsImage(map.get("photoPath"), imageView);
			} else if (status.equals("0")) {
				Utils.DisplayFileImage(map.get("photoPath"), imageView);
			}
		} else {
			Utils.DisplayLogDetailsImage(map.get("photoPath"), imageView);
		}
	}

	/**
	 * Renders whatever info holds, whether it came from the server or the database; optional rows
	 * appear only when their value passes ifVisibilty.
	 */
	public void upDataView() {
		tw_logdataContent.setText(info.getContent());
		tw_logdataDiveDate.setText(info.getDiveDate());
		tw_logdataDstn.setText(info.getDestinationName());
		// 显示日志开始
		tw_logdataLogTime.setText("写于：" + info.getLogDate());
		tw_logdataDiveSite.setText(info.getDiveSiteName());
		tw_logdataVistor.setText(info.getViews());
		// 个人简介
		tw_logdataUserPersonalDes.setText((String) info.getLogUser().get("personalDes"));
		// 评论数
		if (info.getComments() != null) {
			// Counters are parsed into the int fields so that like, favourite and comment
			// responses can adjust them by one.
			comments = Integer.parseInt(info.getComments());
		}
		tw_logdataComment.setText(info.getComments());

		String sfavorites = info.getFavorites();
		if (!TextUtils.isEmpty(sfavorites)) {
			favorites = Integer.valueOf(sfavorites);
		}
		tw_logdataCollect.setText(sfavorites);

		String spraises = info.getPraises();
		if (!TextUtils.isEmpty(spraises)) {
			praises = Integer.valueOf(spraises);
		}
		tw_logdataLike.setText(spraises);

		// Own logs show the edit entry; since views are never hidden again here, a repeat call
		// cannot remove it.
		if (!Utils.isNullOrEmpty(info.getMyLog()) && info.getMyLog().equals("1")) {
			ifMyLog = true;
			tw_logdataEdit.setVisibility(View.VISIBLE);
		}
		// 能见度
		if (ifVisibilty(info.getVisibility(), tw_logdataDiveVisibilty, "m")) {
			findViewById(R.id.layout_logdatadivevisibilty).setVisibility(View.VISIBLE);
		}
		// 负重
		if (ifVisibilty(info.getWeight(), tw_logdataDiveWeight, "KG")) {
			findViewById(R.id.layout_logdatadiveweight).setVisibility(View.VISIBLE);
		}
		// 水温
		if (ifVisibilty(info.getSurfaceTemperature(), tw_logdataDiveTemp, "℃")) {
			findViewById(R.id.layout_logdatadivetemp).setVisibility(View.VISIBLE);
		}
		// 时长
		if (ifVisibilty(info.getBottomTime(), tw_logdataDiveTime, "'")) {
			findViewById(R.id.layout_logdatadivetime).setVisibility(View.VISIBLE);
		}
		// 开始气压
		if (ifVisibilty(info.getStartBar(), tw_logdatastartBar, "")) {
			findViewById(R.id.layout_logdatadivestartBar).setVisibility(View.VISIBLE);
		}
		// 结束气压
		if (ifVisibilty(info.getEndBar(), tw_logdataendBar, "")) {
			findViewById(R.id.layout_logdatadiveendBar).setVisibility(View.VISIBLE);
		}
		// 潜店名称
		if (ifVisibilty(info.getDiveShopName(), tw_logdataDiveShop, "")) {
			findViewById(R.id.layout_logdatadiveshop).setVisibility(View.VISIBLE);
		}
		// 天气
		if (ifVisibilty(info.getWeather(), tw_logdataWeathe, "")) {
			findViewById(R.id.layout_logdataweathe).setVisibility(View.VISIBLE);
			// The weather text selects the icon shown beside it.
			Utils.setLogDataWeatheIcon(info.getWeather().toString(), img_logdataWeathe);

		}
		// 下潜地深度
		if (ifVisibilty(info.getDepth(), tw_logdataDiveDepth, "m")) {
			findViewById(R.id.layout_logdatadivedepth).setVisibility(View.VISIBLE);
		}
		if (ifVisibilty(info.getoPercent(), tw_logdataOxygen, "%")) {
			findViewById(R.id.layout_logdatadiveoxygen).setVisibility(View.VISIBLE);
		}
		// 收藏图标
		if (!TextUtils.isEmpty(info.getFavorited())) {
			if (info.getFavorited().equals("1")) {
				// 收藏
				ifCollect = true;
				img_logdataCollect.setImageResource(R.drawable.favoritesed_3x);
			} else {
				// 未收藏
				ifCollect = false;
				img_logdataCollect.setImageResource(R.drawable.favorites_3x);
			}
		}
		// 点赞图标
		if (!TextUtils.isEmpty(info.getPraised())) {
			if (info.getPraised().equals("1")) {
				// 赞
				img_logdataLike.setImageResource(R.drawable.likeed_3x);
				ifLike = true;
			} else {
				// 未赞
				img_logdataLike.setImageResource(R.drawable.like_3x);
				ifLike = false;
			}
		}
		if (!Utils.isNullOrEmpty(info.getVoicePath())) {
			findViewById(R.id.btn_logdataaudio).setVisibility(View.VISIBLE);
			// A log without an ID plays its local voice note at once through SoundUse; a server
			// log sets the player's source to the voice URL, prepares it synchronously, then sizes
			// the bubble.
			if (info.getDiveLogID() == null) {
				mSoundUse.startplay(info.getVoicePath(), null);
			} else {
				try {
					player.setDataSource(HttpConstant.TELVANOR_SERVER_VOICE + info.getVoicePath());
					player.prepare();
					getMusicTime();
				} catch (Exception e) {
					// A failed prepare is only logged, and the voice row stays visible.
					LogUtils.e(e.getMessage());
				}
			}
		}
		if (!Utils.isNullOrEmpty(info.getPics())) {
			setPhotoView();
		}

		// The dive shop name opens its detail page only when a real shop ID is present (not empty
		// and not "0").
		if (!TextUtils.isEmpty(info.getDiveShopID()) && !info.getDiveShopID().equals("0")) {
			tw_logdataDiveShop.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent mIntentDiveShop = new Intent(LogDetailsActivity.this, DiveShopDetailActivity.class);
					mIntentDiveShop.putExtra("diveShopID", info.getDiveShopID());
					startActivity(mIntentDiveShop);
				}
			});
		}

		// The server's comment list replaces the local one, and the "no comments" message is
		// hidden.
		if (!Utils.isNullOrEmpty(info.getCommentList())) {
			findViewById(R.id.tw_logdetailslistmsg).setVisibility(View.GONE);
			commentInfo.clear();
			commentInfo.addAll(info.getCommentList());
			adapter.notifyDataSetChanged();
		}
		// 海洋生物种类
		if (!Utils.isNullOrEmpty(info.getMarineLifeTypes())) {
			findViewById(R.id.layout_sealife).setVisibility(View.VISIBLE);
			for (int i = 0; i < info.getMarineLifeTypes().size(); i++) {
				View view = getLayoutInflater().inflate(R.layout.item_linebreak, null);
				RoundImageView image = (RoundImageView) view.findViewById(R.id.img_sharevisibilty);
				// Each type string is parsed as an int and mapped to a drawable; tapping the icon
				// opens the viewer filtered to that type.
				int path = CommonShareLogInfo.getInstance()
						.getSeaLife(Integer.parseInt(info.getMarineLifeTypes().get(i)));
				final String type = info.getMarineLifeTypes().get(i);
				Utils.DisplayDrawableImage(path, image);
				image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						imageBrower(type, 0, info.getSeaLifes());
					}
				});
				linelayout_see.addView(view);
			}
		}
		// Authorised users with isAuth "1" are shown to everyone; the others appear, with an
		// exclamation badge, only when viewing one's own log.
		if (!Utils.isNullOrEmpty(info.getAuthUsers())) {
			for (int i = 0; i < info.getAuthUsers().size(); i++) {
				View view = getLayoutInflater().inflate(R.layout.item_linebreak, null);
				RoundImageView image = (RoundImageView) view.findViewById(R.id.img_sharevisibilty);
				ImageView mImageViewStatus = (ImageView) view.findViewById(R.id.img_status);
				mImageViewStatus.setVisibility(View.VISIBLE);
				final Map<String, Object> authUsers = info.getAuthUsers().get(i);
				String path = HttpConstant.TELVANOR_SERVER_ICONPATH + authUsers.get("headPicPath");
				String authStatus = (String) authUsers.get("isAuth");
				if (authStatus.equals("1")) {
					findViewById(R.id.layout_user).setVisibility(View.VISIBLE);
					Utils.DisplayIconImage((String) authUsers.get("headPicPath"), image);
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent mIntenMyMainListener = new Intent(LogDetailsActivity.this, BuddyInfoActivity.class);
							mIntenMyMainListener.putExtra("userID", (String) authUsers.get("userID"));
							startActivity(mIntenMyMainListener);
						}
					});
					linelayout_user.addView(view);
				} else if (info.getMyLog().equals("1")) {
					mImageViewStatus.setBackgroundResource(R.drawable.exclamation_mark);
					findViewById(R.id.layout_user).setVisibility(View.VISIBLE);
					Utils.DisplayIconImage((String) authUsers.get("headPicPath"), image);
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent mIntenMyMainListener = new Intent(LogDetailsActivity.this, BuddyInfoActivity.class);
							mIntenMyMainListener.putExtra("userID", (String) authUsers.get("userID"));
							startActivity(mIntenMyMainListener);
						}
					});
					linelayout_user.addView(view);
				}

			}
		}
		// 添加标签
		if (!Utils.isNullOrEmpty(info.getTags())) {
			findViewById(R.id.layout_label).setVisibility(View.VISIBLE);
			for (int i = 0; i < info.getTags().size(); i++) {
				// 随机文字颜色
				String hex = Integer.toHexString((int) -(Math.random() * 16777215d + 1));
				final Map<String, Object> map = info.getTags().get(i);
				TextView tagView = new TextView(this);
				tagView.setPadding(5, 3, 10, 3);
				tagView.setText(map.get("name").toString());
				tagView.setTextColor(Color.parseColor("#" + hex));
				tagView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(LogDetailsActivity.this, map.get("name").toString(), Toast.LENGTH_SHORT).show();
					}
				});
				linelayout_label.addView(tagView);
			}
		}
		// 头像显示开始
		if (!Utils.isNullOrEmpty(info.getLogUser())) {
			tw_logdataUserName.setText(info.getLogUser().get("nickname").toString());
			String imgPath = HttpConstant.TELVANOR_SERVER_ICONPATH + info.getLogUser().get("headPicPath");
			if (Utils.isNullOrEmpty(diveLogID)) {
				Utils.DisplayFileImage(imgPath, img_logdataIcon);
			} else {
				Utils.DisplayIconImage((String) info.getLogUser().get("headPicPath"), img_logdataIcon);
			}
		}

	}

}

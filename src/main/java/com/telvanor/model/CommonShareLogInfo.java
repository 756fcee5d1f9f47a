/*
 * Process-wide holder for one set of log fields and lists, reached through getInstance, which
 * creates the instance lazily under the class lock. cleanData drops that reference, so the next
 * getInstance starts from a fresh, empty object. The string fields start null, while the lists and
 * the map start empty. getSeaLife maps a numeric id to a drawable resource, and
 * getSealifeListString flattens the sealife map into a list of "marineLifeID" values.
 */
package com.telvanor.model;

import com.telvanor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class CommonShareLogInfo {
	
	private static CommonShareLogInfo instance = null;
	
	private String id;
	private String logID;
	private String ifShow;
	private String diveTime;
	private String diveCount;
	private String diveMsg;
	private String diveVoice;
	
	/**
	 * The collections start empty, so their getters return non-null until a setter passes null.
	 */
	private List<Map<String, Object>> dstnList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> labelList = new ArrayList<Map<String, Object>>();
	private List<Map<String, String>> photoList = new ArrayList<Map<String, String>>();
	/**
	 * Each key maps to a list of string maps, and getSealifeListString reads the "marineLifeID"
	 * entry of each map.
	 */
	private Map<String,List<Map<String,String>>> sealifeList = new HashMap<String,List<Map<String,String>>>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogID() {
		return logID;
	}

	public void setLogID(String logID) {
		this.logID = logID;
	}

	public String getIfShow() {
		return ifShow;
	}

	public void setIfShow(String ifShow) {
		this.ifShow = ifShow;
	}

	public String getDiveTime() {
		return diveTime;
	}

	public void setDiveTime(String diveTime) {
		this.diveTime = diveTime;
	}

	public String getDiveCount() {
		return diveCount;
	}

	public void setDiveCount(String diveCount) {
		this.diveCount = diveCount;
	}

	public String getDiveMsg() {
		return diveMsg;
	}

	public void setDiveMsg(String diveMsg) {
		this.diveMsg = diveMsg;
	}

	public String getDiveVoice() {
		return diveVoice;
	}

	public void setDiveVoice(String diveVoice) {
		this.diveVoice = diveVoice;
	}

	public List<Map<String, Object>> getDstnList() {
		return dstnList;
	}

	public void setDstnList(List<Map<String, Object>> dstnList) {
		this.dstnList = dstnList;
	}

	public List<Map<String, Object>> getLabelList() {
		return labelList;
	}

	public void setLabelList(List<Map<String, Object>> labelList) {
		this.labelList = labelList;
	}

	public List<Map<String, String>> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(List<Map<String, String>> photoList) {
		this.photoList = photoList;
	}

	public Map<String, List<Map<String, String>>> getSealifeList() {
		return sealifeList;
	}

	public void setSealifeList(Map<String, List<Map<String, String>>> sealifeList) {
		this.sealifeList = sealifeList;
	}
	
	/**
	 * Only the static reference is cleared. This object, and any caller still holding it, keep
	 * their data.
	 */
	public void cleanData(){
		instance=null;
	}
	
	/**
	 * Ids 1 to 14 each select one drawable, and any other id returns 0. For example,
	 * getSeaLife(10) gives log_fristsendlog_xiaxie1_3x and getSeaLife(15) gives 0.
	 */
	public int getSeaLife( int id) {
		int res = 0;
		switch (id) {
		case 1:
			// 鲨
			res = R.drawable.log_fristsendlog_sha1_3x;
			break;
		case 2:
			res = R.drawable.log_fristsendlog_xiaoshanhuyu1_3x;
			break;
		case 3:
			res = R.drawable.log_fristsendlog_shadiyu1_3x;
			break;
		case 4:
			res = R.drawable.log_fristsendlog_zhongda1_3x;
			break;
		case 5:
			res = R.drawable.log_fristsendlog_texing1_3x;
			break;
		case 6:
			res = R.drawable.log_fristsendlog_pailei1_3x;
			break;
		case 7:
			res = R.drawable.log_fristsendlog_puru1_3x;
			break;
		case 8:
			res = R.drawable.log_fristsendlog_buru1_3x;
			break;
		case 9:
			res = R.drawable.log_fristsendlog_shanhu1_3x;
			break;
		case 10:
			//虾蟹
			res = R.drawable.log_fristsendlog_xiaxie1_3x;
			break;
		case 11:
			//软体
			res = R.drawable.log_fristsendlog_ruanti1_3x;
			break;
		case 12:
			//章鱼
			res = R.drawable.log_fristsendlog_zhangyu1_3x;
			break;
		case 13:
			//海星
			res = R.drawable.log_fristsendlog_haixing1_3x;
			break;
		case 14:
			//贝类
			res = R.drawable.log_fristsendlog_beilei1_3x;
			break;
		default:
			break;
		}
		return res;
	}
	
	
	/**
	 * 拼接成String的List对象
	 */
	public List<String> getSealifeListString(){
		List<String> mList =new ArrayList<String>();
		// A null map yields null rather than an empty list, so callers must check for it.
		if(sealifeList == null){
			mList = null;
		}else{
			Set<Entry<String,List<Map<String,String>>>> mHash = sealifeList.entrySet();
			// Keys come in HashMap order, not insertion order, while each key's list keeps its
			// order. For example, {"1": [{marineLifeID: "7"}, {marineLifeID: "9"}]} gives ["7",
			// "9"], and a map without "marineLifeID" adds null.
			for(Entry<String, List<Map<String, String>>>mEntry : mHash){
				String sid = mEntry.getKey();
				List<Map<String,String>> vList = sealifeList.get(sid);
				for(int i=0;i<vList.size();i++){
					mList.add(vList.get(i).get("marineLifeID"));
				}
			}
		}
		
		return mList;
	}
	
	
	/**
	 * The first call creates the instance, and later calls return it until cleanData clears it.
	 */
	public static synchronized CommonShareLogInfo getInstance() {
		if(instance==null) instance = new CommonShareLogInfo();
		return instance;
	}
}

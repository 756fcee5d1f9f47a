/*
 * Lets the user compose a dive log (date, dive number, destination, text, voice note, photos, tags
 * and sea life) and upload it, either as a final send or as a step before a further screen. All of
 * this state lives in the shared CommonShareLogInfo singleton. initData fills it from the local
 * database when the intent carries a log or row ID. Listeners and text watchers write user edits
 * back into it, and requestSendLog reads it to build a multipart upload. The upload callback
 * branches on the response code and on ifCommit, and screens started with request code 1000 close
 * this one when they return.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvanor.R;
import com.telvanor.adapter.ShareLabelAdapter;
import com.telvanor.adapter.SharePhotoAdapter;
import com.telvanor.adapter.ShareVisibiltyAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpConstant;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.UpFileBean;
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.model.ImageFile;
import com.telvanor.model.MajorLogInfo;
import com.telvanor.model.UserInfo;
import com.telvanor.sqlite.DatabaseManager;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.UpImageFileUtils;
import com.telvanor.utils.Utils;
import com.telvanor.view.CommonShareAutoLocationMenu;
import com.telvanor.view.CommonShareCountMenu;
import com.telvanor.view.CommonSharePhotoMenu;
import com.telvanor.view.CommonShareTimeMenu;
import com.telvanor.view.CommonShareVoice2Menu;
import com.telvanor.view.CommonShareVoiceMenu;
import com.telvanor.view.ShareGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommonShareLogActivity extends BaseActivity implements OnClickListener{
	
	/**
	 * Request code for the camera intent, matched in onActivityResult to tell a camera result from
	 * the request-1000 results.
	 */
	private int CAMERAINTENT = 0x123;
	
	private ShareLabelAdapter shareLabel_adapter;
	private SharePhotoAdapter sharePhoto_adapter;
	private ShareVisibiltyAdapter shareVisibilty_adapter;
	private ShareGridView grid_label,grid_photo,grid_visibilty;
	private TextView bt_voice_record,tw_count,tw_time,tw_autolocation;
	private EditText et_destination,et_textmsg;
	private CheckBox mCheckBoxifShow;
	
	private CommonShareCountMenu menuWindow_count;
	private CommonShareTimeMenu menuWindow_time;
	private CommonShareAutoLocationMenu menuWindow_location;
	private CommonSharePhotoMenu menuWindow_photo;
	private CommonShareVoiceMenu menuWindow_voice;
	private CommonShareVoice2Menu menuWindow_voice2;
	private UpFileBean bean;
	/**
	 * True when the upload was started by the send button and false when it came from the next
	 * button; the upload callbacks and insertDataBase read it to choose between saving locally and
	 * opening MajorShareLogActivity.
	 */
	private boolean ifCommit = false;
	/**
	 * Set just before an upload starts; while true, requestSendLog builds and sends nothing.
	 */
	private boolean mSendClick = false;
	/**
	 * Extras read from the starting intent; a non-empty dataBaseId takes precedence over diveLogID
	 * when loading a saved log.
	 */
	private String diveLogID = null;
	private String dataBaseId = null;
	private DatabaseManager dataBaseDao;
	
	//////////////////////////activity basic function ///////////////////////////////////////////////////////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState){
		// initView must run before initData, which writes into the views it looks up.
		// setOnClickListener must come last because it attaches listeners to adapters that
		// initData creates.
		super.onCreate(savedInstanceState);
		initView();
		initData();
		setOnClickListener();
	}	
	private void initView() {
		View view = View.inflate(this, R.layout.activity_commonshare, null);
		addView(view);
		// The base layout's right-hand button becomes the send button, whose clicks reach onClick
		// as tw_base_right.
		setButtonSwitchVisible(false);
		setRigthButtonText("发送");
		
		et_destination = (EditText)findViewById(R.id.et_destination);
		et_textmsg = (EditText)findViewById(R.id.et_textmsg);
		tw_count = (TextView)findViewById(R.id.tw_count);
		tw_time = (TextView)findViewById(R.id.tw_time);
		tw_autolocation = (TextView)findViewById(R.id.tw_autolocation);
		bt_voice_record = (TextView) findViewById(R.id.bt_voice_record);
		grid_label = (ShareGridView)findViewById(R.id.grid_label);
		grid_photo = (ShareGridView)findViewById(R.id.grid_photo);
		grid_visibilty= (ShareGridView)findViewById(R.id.grid_visibilty);
		mCheckBoxifShow = (CheckBox)findViewById(R.id.checkBox_logifshow);
		///voice
		menuWindow_voice2 = new CommonShareVoice2Menu(this,this,bt_voice_record);
		menuWindow_voice = new CommonShareVoiceMenu(this,bt_voice_record);
		
	}
	 
	public void initData() {
		dataBaseDao=DatabaseManager.getInstance(this);
		 diveLogID = this.getIntent().getStringExtra("diveLogID");
		 dataBaseId = this.getIntent().getStringExtra("dataBaseId");
		 UserInfo bean = null;
		 // With neither extra present the singleton is left as it is, so any data already in it is
		 // kept. Otherwise it is cleared and reloaded from the database row.
		 if(Utils.isNullOrEmpty(diveLogID) && Utils.isNullOrEmpty(dataBaseId)){
		 }else{
			//clean data
			CommonShareLogInfo.getInstance().cleanData();
			MajorLogInfo.getInstance().cleanData();
			if(!Utils.isNullOrEmpty(dataBaseId)){
				bean = dataBaseDao.queryAData(dataBaseId);
			}else if(!Utils.isNullOrEmpty(diveLogID)){
				bean = dataBaseDao.queryALogData(diveLogID);
			}
			//basic data
			CommonShareLogInfo.getInstance().setId(bean.getId());
			CommonShareLogInfo.getInstance().setLogID(bean.getDivelogId());
			CommonShareLogInfo.getInstance().setDiveTime(bean.getDiveTime());
			CommonShareLogInfo.getInstance().setDiveCount(bean.getDiveCount());
			CommonShareLogInfo.getInstance().setDiveMsg(bean.getDiveTextMsg());
			CommonShareLogInfo.getInstance().setDiveVoice(bean.getDiveVoice());
			//list data
			CommonShareLogInfo.getInstance().setDstnList(bean.getDiveDstn());
			CommonShareLogInfo.getInstance().setSealifeList(bean.getDiveSeaLife());
			CommonShareLogInfo.getInstance().setPhotoList(bean.getDivePhoto());
			CommonShareLogInfo.getInstance().setLabelList(bean.getDiveLabel());
			CommonShareLogInfo.getInstance().setIfShow(bean.getIfShow());
		 }
		//list
		 shareLabel_adapter = new ShareLabelAdapter(this,CommonShareLogInfo.getInstance().getLabelList());
		 sharePhoto_adapter = new SharePhotoAdapter(this,CommonShareLogInfo.getInstance().getPhotoList());
		 shareVisibilty_adapter =new ShareVisibiltyAdapter(this,CommonShareLogInfo.getInstance().getSealifeList());
		 
		 ///if
		 if(TextUtils.isEmpty(CommonShareLogInfo.getInstance().getIfShow())){
			 CommonShareLogInfo.getInstance().setIfShow("1");
			 mCheckBoxifShow.setChecked(true);
		 }else{
			 if( CommonShareLogInfo.getInstance().getIfShow().equals("1")){
				 mCheckBoxifShow.setChecked(true);
			 }else{
				 mCheckBoxifShow.setChecked(false);
			 } 
		 }
		 
		 ///time
		 if(TextUtils.isEmpty(CommonShareLogInfo.getInstance().getDiveTime())){
			 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				String date = format.format(new Date(System.currentTimeMillis())); 
				tw_time.setText(date);     
				CommonShareLogInfo.getInstance().setDiveTime(date);
		 }else{
			 tw_time.setText(CommonShareLogInfo.getInstance().getDiveTime());
		 }
		 ////text media
		   setTextMedia();
	 	
		 //count
		 if(CommonShareLogInfo.getInstance().getDiveCount() == null){
			 CommonShareLogInfo.getInstance().setDiveCount(String.valueOf(Utils.getDiveCount(CommonShareLogInfo.getInstance().getDiveTime())+1));
		 }
		tw_count.setText("第"+CommonShareLogInfo.getInstance().getDiveCount()+"潜");
		 
		 //text msg
		if (CommonShareLogInfo.getInstance().getDiveMsg() != null) {
			et_textmsg.setText(CommonShareLogInfo.getInstance().getDiveMsg());
		}
		//destination
		if (CommonShareLogInfo.getInstance().getDstnList() != null) { 
			// The destination field shows one name built by Utils.getDstnName from the stored
			// destination list.
			et_destination.setText(Utils.getDstnName(CommonShareLogInfo.getInstance().getDstnList()));
		}		  
		//list
		grid_photo.setAdapter(sharePhoto_adapter);
		grid_label.setAdapter(shareLabel_adapter);
		grid_visibilty.setAdapter(shareVisibilty_adapter);
			
	}
	
	private void setOnClickListener() {
		findViewById(R.id.bt_next).setOnClickListener(this);
		et_destination.setOnClickListener(this);
		tw_time.setOnClickListener(this);
		tw_count.setOnClickListener(this);
		bt_voice_record.setOnClickListener(this);
		tw_autolocation.setOnClickListener(this);
		
		// Label and photo cells report clicks on their inner buttons through these listeners,
		// which switch on the clicked view's ID rather than only the position.
		shareLabel_adapter.setViewOnClick(labelItemListener);
		grid_photo.setOnItemClickListener(labelItemListener);
		grid_photo.setOnItemClickListener(photoItenClick);
		sharePhoto_adapter.setViewOnClick(photoItenClick);
		
		// Added after initData has set the initial texts, so those first setText calls do not fire
		// the watchers.
		tw_time.addTextChangedListener(timeWatcher);
		et_textmsg.addTextChangedListener(textmsgWatcher);
		
		// Keeps the singleton's visibility flag in step with the check box as "1" or "0" and tells
		// the user whether the log will appear on the home page.
		mCheckBoxifShow.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			     if (isChecked) {
			    	CommonShareLogInfo.getInstance().setIfShow("1");
			        Toast.makeText(getApplicationContext(),"您的文章将会出现在日志首页", Toast.LENGTH_SHORT).show();
			    } else {
			    	CommonShareLogInfo.getInstance().setIfShow("0");
			        Toast.makeText(getApplicationContext(), "您的文章将不会出现在日志首页", Toast.LENGTH_SHORT).show();
			    }
			}
		});
	}
	
	/**
	 * Prepares a MediaPlayer only to read the recording's duration; the player is released in
	 * finally whether or not preparing succeeds. A missing or unreadable file is only logged.
	 */
	private void setTextMedia(){
		if(CommonShareLogInfo.getInstance().getDiveVoice() != null){
		   //add voice
		MediaPlayer mp = new MediaPlayer();
		try {
			    // Voice files are stored by name under the "telvanor" folder of external storage.
			    // requestSendLog builds the same path.
			    String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/telvanor/" +CommonShareLogInfo.getInstance().getDiveVoice();
				mp.setDataSource(path);
				mp.prepare();
				getMusicTime(mp, bt_voice_record);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mp.release();
			}
		}
	}
	
	private OnClickListener cameraClick = new OnClickListener() {
		// Opens the system camera for a result under CAMERAINTENT and closes the photo menu.
		public void onClick(View v) {
			Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
			startActivityForResult(getImageByCamera,CAMERAINTENT);
			menuWindow_photo.dismiss();
		}
	};
	
	private AdapterView.OnItemClickListener photoItenClick=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch(view.getId())
	    	  {
	    	  // Removes the photo at the clicked position from the shared list and hands the list
	    	  // back to the adapter so the grid redraws.
	    	  case R.id.btn_itemsharephoto_delete:
	    		  List<Map<String, String>> photolist = CommonShareLogInfo.getInstance().getPhotoList();
	    		  photolist.remove(position);
	    		  CommonShareLogInfo.getInstance().setPhotoList(photolist);
	    		  sharePhoto_adapter.setmList( CommonShareLogInfo.getInstance().getPhotoList());
	    		  break; 
	    	  case R.id.img_itemsharephoto:
	    		  // Only a tap on the cell just past the last photo opens the photo menu; a tap on
	    		  // an existing photo does nothing.
	    		  if(position == CommonShareLogInfo.getInstance().getPhotoList().size()){
	    			  menuWindow_photo = new CommonSharePhotoMenu(CommonShareLogActivity.this,cameraClick);
	    			  menuWindow_photo.showAtLocation(grid_photo, Gravity.CENTER, 0, 0);
	    		  }else{
	    		  }
	    		  break;
	    	  default:
	    		  break;
	    	  }
		}
	};
	
	private AdapterView.OnItemClickListener labelItemListener= new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch(view.getId())
	    	  {
	    	  // Removes the tag at the clicked position from the shared list; the adapter holds
	    	  // that same list, so notifyDataSetChanged is enough to redraw.
	    	  case R.id.btn_itemaddlabel_delete:
	    		  List<Map<String, Object>> labellist = CommonShareLogInfo.getInstance().getLabelList();
	    		  labellist.remove(position);
	    		  CommonShareLogInfo.getInstance().setLabelList(labellist);
	    		  shareLabel_adapter.notifyDataSetChanged();
	    		  break;
	    	  case R.id.tw_itemaddlabel:
	   			 // Opens the tag picker; no result is awaited, so any chosen tags must reach the
	   			 // shared label list by other means.
	   			 Intent mIntentSelectDstn = new Intent(CommonShareLogActivity.this,AddLabelActivity.class);
				 startActivity(mIntentSelectDstn);
	    		  break;
	    	  default:
	    		  break;
	    	  }
		}
	};
	
	private TextWatcher timeWatcher = new TextWatcher(){
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Copies the date label into the singleton on every change, whatever changed the
			// label's text.
			CommonShareLogInfo.getInstance().setDiveTime(tw_time.getText().toString());
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		} 
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	private TextWatcher textmsgWatcher = new TextWatcher(){
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Mirrors each edit of the message box into the singleton, so requestSendLog and
			// insertDataBase always see the current text.
			CommonShareLogInfo.getInstance().setDiveMsg(et_textmsg.getText().toString());
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		} 
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	///////////////////////////////////////other function /////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onClick(View view) {
		int i = view.getId();
		switch(i){
		
		case R.id.img_base_close:	
			// Closing discards all shared draft data before leaving.
			CommonShareLogInfo.getInstance().cleanData(); 
			finish();
			break;
		case R.id.tw_base_right://发送
			// Only the send button is guarded against rapid repeat taps; the next button below is
			// not.
			if(!Utils.isFastClick()){
			ifCommit = true;
			showProgressDialog();
			requestSendLog();
			}
			break;
		case R.id.bt_next: 
			ifCommit = false;
			showProgressDialog();
			requestSendLog();
			break;
		case R.id.tw_time:
			   // A new time menu is built on each tap and given both the date and count labels.
			   menuWindow_time = new CommonShareTimeMenu(CommonShareLogActivity.this,tw_time,tw_count);
			   //显示窗口 
			   menuWindow_time.showAtLocation((View) CommonShareLogActivity.this.findViewById(R.id.tw_time),   Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
			break;
		case R.id.tw_count:
			   menuWindow_count = new CommonShareCountMenu(CommonShareLogActivity.this,tw_count);
			   //显示窗口 
			   menuWindow_count.showAtLocation((View) CommonShareLogActivity.this.findViewById(R.id.tw_count),   Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
			break;
		case R.id.et_destination:
			   // Destinations are chosen on a separate screen started without a result; the "log"
			   // extra is passed to that screen.
			   Intent mIntentSelectDstn = new Intent(this,SelectDstnActivity.class);
			   mIntentSelectDstn.putExtra("name", "log");
			   startActivity(mIntentSelectDstn);
			break;
		case R.id.tw_autolocation:
			   menuWindow_location= new CommonShareAutoLocationMenu(this,et_destination);
			   menuWindow_location.showAtLocation((View) findViewById(R.id.tw_autolocation), Gravity.CENTER, 0, 0);
			break;
		case R.id.bt_voice_record:			
			// With a recording present the tap shows the second voice menu; otherwise it refreshes
			// and shows the recording menu.
			if( CommonShareLogInfo.getInstance().getDiveVoice() != null){
				menuWindow_voice2.showAtLocation((View) findViewById(R.id.bt_voice_record), Gravity.CENTER, 0, 0);
			}else{
			   menuWindow_voice.updataView();
			   menuWindow_voice.showAtLocation((View) findViewById(R.id.bt_voice_record), Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.btn_voice2again:
			 // Deletes the current recording through the second voice menu, then opens the
			 // recording menu so a new one can be made.
			 menuWindow_voice2.deleteMedia(bt_voice_record);
			   menuWindow_voice.updataView();
			   menuWindow_voice.showAtLocation((View) findViewById(R.id.bt_voice_record), Gravity.CENTER, 0, 0);
			break;
		default:
			break;
		}
	}
		
	private void requestSendLog(){
			// A send needs at least four destination entries, at least one photo, and either a
			// message or a voice note; otherwise the dialog is dismissed and an "incomplete input"
			// toast is shown.
			if(CommonShareLogInfo.getInstance().getDstnList().size() > 3 && 
					CommonShareLogInfo.getInstance().getPhotoList().size() > 0 &&
					(CommonShareLogInfo.getInstance().getDiveMsg() != null || CommonShareLogInfo.getInstance().getDiveVoice() != null)){
				// Once set, this flag stops any later call from uploading again. This
				// class clears it only for an unhandled response code, so a send can then be retried.
				if(!mSendClick){
				// The first four destination entries are read in order as area, country,
				// destination and dive site, each a map with "id" and "name" keys.
				Map<String,Object>area = (Map) CommonShareLogInfo.getInstance().getDstnList().get(0);
				Map<String,Object>country = (Map) CommonShareLogInfo.getInstance().getDstnList().get(1);
				Map<String,Object>destination = (Map) CommonShareLogInfo.getInstance().getDstnList().get(2);
				Map<String,Object>divesite = (Map) CommonShareLogInfo.getInstance().getDstnList().get(3);
				//params
				 bean = UpFileBean.getInstance();
				 Map<String,Object> map = new HashMap<String, Object>();
				map.put("open", CommonShareLogInfo.getInstance().getIfShow());
				map.put("content", CommonShareLogInfo.getInstance().getDiveMsg());
				map.put("diveDate", CommonShareLogInfo.getInstance().getDiveTime());
				map.put("daySort", CommonShareLogInfo.getInstance().getDiveCount());
				map.put("areaID", area.get("id"));
				map.put("countryID", country.get("id"));
				map.put("destinationID", destination.get("id"));
				map.put("diveSiteID", divesite.get("id"));
				map.put("areaName", area.get("name"));
				map.put("countryName", country.get("name"));
				map.put("destinationName",destination.get("name"));
				map.put("diveSiteName", divesite.get("name"));
				map.put("marineLifes", CommonShareLogInfo.getInstance().getSealifeListString());
				//tag
				List<String> TagsList = new ArrayList<String>();
				if(CommonShareLogInfo.getInstance().getLabelList() != null){
					for(int i =0;i < CommonShareLogInfo.getInstance().getLabelList().size();i++){
						Map<String, Object> tagId = CommonShareLogInfo.getInstance().getLabelList().get(i);
						TagsList.add(tagId.get("tagID").toString());
					}}
				map.put("tags", TagsList);
				//file
				Map<String,Object>mBeanS = new HashMap<String, Object>();
				List<Map<String, String>> ImgList = CommonShareLogInfo.getInstance().getPhotoList();
				for(int i = 0;i < ImgList.size();i++){
					Map<String, String> imgMap = ImgList.get(i);
					Uri uri = null;
					String status = imgMap.get("status");
					// Status "1" and "2" photos already exist on the server and are read from the
					// image loader's disc cache under two different server paths. Any other
					// status, such as "0" for a camera shot, is a local file path.
					if(status.equals("1")){
						//常规图片
						File file =ImageLoader.getInstance().getDiscCache().get(HttpConstant.TELVANOR_SERVER_RESIMAGEPATH+imgMap.get("photoPath"));
						uri = Uri.parse(file.getPath());
					}else if(status.equals("2")){
						//太大进行压缩图片
						File file =ImageLoader.getInstance().getDiscCache().get(HttpConstant.TELVANOR_SERVER_IMGPATH+imgMap.get("photoPath"));
						uri = Uri.parse(file.getPath());
					}else{
						uri = Uri.parse(imgMap.get("photoPath"));
					}
					// Each re-encoded copy is named from the current time plus the photo's index,
					// so the third photo gets the suffix 2 and names do not clash within one send.
					String photonamedatetime = (String)android.text.format.DateFormat.format("yyyyMMdd_kkmmss",  
							Calendar.getInstance(Locale.CHINA))+i;  
					ImageFile photo= UpImageFileUtils.decodeFile(uri, this, photonamedatetime, 600);
					if(photo != null) {
						mBeanS.put("img"+i, photo.path);
					}
				}
				if( CommonShareLogInfo.getInstance().getDiveVoice() != null){
					String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/telvanor/" +CommonShareLogInfo.getInstance().getDiveVoice();
					mBeanS.put("voice", path);
				}
				//other
				if(Utils.isNullOrEmpty(CommonShareLogInfo.getInstance().getLogID())){
					   bean.setMethod("publishLogOne");	
				}else{
					   map.put("diveLogID", CommonShareLogInfo.getInstance().getLogID());
					   bean.setMethod("editLog");	
				}
				bean.setParams(map);
				bean.setFilePaths(mBeanS);
				// Flagged before the request starts, so a second tap while it is in flight uploads
				// nothing.
				mSendClick = true;
				HttpManager.getInstance().httpUpFile(this, bean, registerCallBack);
				}
			}else{
				disMissProgressDialog();
				Toast.makeText(this, "信息输入不全",Toast. LENGTH_LONG).show();	
			}
	}
		
	@Override
	@SuppressWarnings("resource")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		    // Camera results take a bitmap decoded from the returned URI's path, falling back to
		    // the "data" extra when that decode gives nothing.
		    if(requestCode == CAMERAINTENT){ 
			FileOutputStream b = null; 
			 if( data != null){
			       Uri uri1 = data.getData(); // Intent中的Uri
			        Bitmap b1 = null; 
			       if(uri1 != null) {
			          b1 = BitmapFactory.decodeFile(uri1.getPath()); 
			        }
			      if(b1 == null) {
			          Bundle bundle = data.getExtras();  
			          if(bundle == null) {
				           	Toast.makeText (CommonShareLogActivity.this,"拍照失败",Toast.LENGTH_LONG).show();
				           	return;
			          }  
			         b1 = (Bitmap) bundle.get("data"); // 获取相机返回的数据，并转换为Bitmap图片格式 
			       } 
			      try {  
			    	// The shot is written as a JPEG at quality 100 into a folder on external
			    	// storage, created if missing.
			    	String folder = Environment.getExternalStorageDirectory()+"/meitian_photos"; 
			        File dir = new File(folder); 
			        if(!dir.exists()){ 
			         dir.mkdir(); 
			        }
			        SimpleDateFormat format= new SimpleDateFormat("yyyyMMddHHmmssSSS");    
			        // The file name is "MT", then year, month, day, hour, minute, second and
			        // milliseconds, then ".jpg".
			        String form = "MT" + format.format(new Date())+".jpg";   
			        File image = new File(folder, form); 
			        b = new FileOutputStream(image); 
			        b1.compress(Bitmap.CompressFormat.JPEG, 100, b);  
			        if(image != null)
			        {
			        	String imgpath=image.getPath();
			        	if(imgpath!=null){
			        		Map<String, String> map = new HashMap<String, String>();
			        		map.put("photoPath", imgpath);
			        		map.put("id", imgpath);
			        		// Status "0" makes requestSendLog read this photo from its local path;
			        		// adding it to the shared list and notifying the adapter shows it in
			        		// the grid.
			        		map.put("status", "0");
							CommonShareLogInfo.getInstance().getPhotoList().add(map);
							sharePhoto_adapter.notifyDataSetChanged();
			        	} 
			        } 
			       } catch (Exception e) { 
				        e.printStackTrace();  
				        Toast.makeText (CommonShareLogActivity.this,"拍照失败",Toast.LENGTH_LONG).show();
			       } finally {  
			        if (b != null) {
			         try {  
			          b.close();  
			         } catch (Exception e) {  
			          e.printStackTrace(); 
			         } 
			        }
			       } 
			     } 
			  } else if(requestCode == 1000){
				  CommonShareLogInfo.getInstance().cleanData();
				  finish();
			  }
	}
	
	private RequestCallback registerCallBack = new RequestCallback() {
		@Override
		public void onError(int status, String msg) {
			super.onError(status, msg);
		    // A failed upload still saves the draft: with a null ID, insertDataBase stores it with
		    // status "0" when send was pressed, or opens MajorShareLogActivity when next was
		    // pressed.
		    insertDataBase(null);
		}
		@Override
		public void onSuccess(int status, Object result) {
			Map<String, String> data = (Map<String, String>)result;
			if(!Utils.isNullOrEmpty(data)){
				String respCode = data.get("respCode");
				// "7000" keeps the log ID already held; "5000" takes the new log ID from the
				// response and stores it in the singleton. Any other code clears mSendClick so the
				// user can send again.
				if(respCode.equals("5000") || respCode.equals("7000")){
					if(respCode.equals("7000")){
						if(ifCommit){//点发送
							  insertDataBase(CommonShareLogInfo.getInstance().getLogID());
		 					finish();
						}else{//点下一步
							Intent mIntentMajorLog = new Intent(CommonShareLogActivity.this,MajorShareLogActivity.class);
	    			        mIntentMajorLog.putExtra("diveLogID", CommonShareLogInfo.getInstance().getLogID());
	    			        // Both the log ID and the local row ID are passed on, so the next
	    			        // screen can find the same log.
	    			        mIntentMajorLog.putExtra("dataBaseId", CommonShareLogInfo.getInstance().getId());
			 				startActivityForResult(mIntentMajorLog,1000);
						}
					}else{
							String logID = data.get("logID");	
							CommonShareLogInfo.getInstance().setLogID(logID);
							if(ifCommit){//点发送
								insertDataBase(logID);
			 					finish();
							}else{//点下一步
								Intent mIntentMajorLog = new Intent(CommonShareLogActivity.this,MajorShareLogActivity.class);
								mIntentMajorLog.putExtra("diveLogID", logID);
								mIntentMajorLog.putExtra("dataBaseId", CommonShareLogInfo.getInstance().getId());
				 				startActivityForResult(mIntentMajorLog,1000);
							}
						}
			}else{
				mSendClick = false;
			}
				}
		}
		
		@Override
		public void onFinshed(int status, Object data) {
			// Runs after success or failure to remove the progress dialog shown before the upload.
			disMissProgressDialog();
		}
	};
	
	
	private void getMusicTime(MediaPlayer mp,TextView view){
		// Integer division gives whole seconds. The width grows 10 per second from 100 and is
		// capped at 400, so 12 s gives 220 and 35 s gives 400. Under one second the view is left
		// unchanged.
		int sjc = mp.getDuration()/1000;
		if(sjc!=0){
		  ViewGroup.LayoutParams params = view.getLayoutParams();
		  int width = sjc*10+100;
		  if(width > 400){
			width = 400;  
		  }
		  params.width = width;
		  view.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_blue_bg));
		  view.setLayoutParams(params);
		  // The label shows the seconds followed by an apostrophe, for example 12'.
		  view.setText(sjc+"\'"); 
		}
	}
	
	protected void onPause() {
	    super.onPause();    
	    // Reports the pause and resume of this screen to the Umeng analytics library.
	    MobclickAgent.onPause(this);
	} 

	@Override
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	  // The first back press discards the shared draft and finishes, consuming the key; repeated
	  // key events fall through to the default handling.
	  if (keyCode == KeyEvent.KEYCODE_BACK
	    && event.getRepeatCount() == 0) {
		  CommonShareLogInfo.getInstance().cleanData(); 
	      finish();
	      return true;
	  }
	   return super.onKeyDown(keyCode, event);
	 }
	 
	 /**
	  * Only when send was pressed, builds a local record from the singleton. The status is "1"
	  * with a server log ID and "0" without one. It then updates by row ID, else by log ID, else
	  * inserts a new row, and opens LogFinishActivity.
	  */
	 public void insertDataBase(String divelogId){
		  if(ifCommit){//点发送
			  UserInfo mUserInfo =new UserInfo();
			  if(!TextUtils.isEmpty(divelogId)){  
				  mUserInfo.setDivelogId(divelogId);mUserInfo.setStatus("1"); 
			  }else{
					mUserInfo.setStatus("0");
			  }
			
		         //db
			   	mUserInfo.setUserID(GlobalCache.getInstance().getUserId());
				mUserInfo.setId(CommonShareLogInfo.getInstance().getId());
				// Records the dive count for the date; the count must be a decimal integer string
				// or parseInt throws.
				Utils.saveDiveCount(CommonShareLogInfo.getInstance().getDiveTime(), Integer.parseInt(CommonShareLogInfo.getInstance().getDiveCount()));
				mUserInfo.setDiveCount(CommonShareLogInfo.getInstance().getDiveCount());
				mUserInfo.setDiveTime(CommonShareLogInfo.getInstance().getDiveTime());
				mUserInfo.setDiveTextMsg(CommonShareLogInfo.getInstance().getDiveMsg());
				mUserInfo.setDiveVoice(CommonShareLogInfo.getInstance().getDiveVoice());
				mUserInfo.setDiveDstn(CommonShareLogInfo.getInstance().getDstnList());
				mUserInfo.setDiveSeaLife(CommonShareLogInfo.getInstance().getSealifeList());
				mUserInfo.setDiveLabel(CommonShareLogInfo.getInstance().getLabelList());
				mUserInfo.setDivePhoto(CommonShareLogInfo.getInstance().getPhotoList());
				// The first photo's path becomes the log's cover picture, which relies on
				// requestSendLog having required at least one photo.
				Map<String, String> getPhotoDb = CommonShareLogInfo.getInstance().getPhotoList().get(0);
				String logPic = getPhotoDb.get("photoPath");
				mUserInfo.setLogPic(logPic);
				mUserInfo.setIfShow(CommonShareLogInfo.getInstance().getIfShow());
			 //save
				if(!TextUtils.isEmpty(CommonShareLogInfo.getInstance().getId())){
					dataBaseDao.updateData(CommonShareLogInfo.getInstance().getId(),mUserInfo);
				}else if(!TextUtils.isEmpty(CommonShareLogInfo.getInstance().getLogID())){
					dataBaseDao.updateLogData(CommonShareLogInfo.getInstance().getLogID(), mUserInfo);
				}else if(TextUtils.isEmpty(CommonShareLogInfo.getInstance().getId()) && TextUtils.isEmpty(CommonShareLogInfo.getInstance().getLogID())){
					dataBaseDao.insertOneLog(mUserInfo); 
				}
	            Intent mIntentLogFinish = new Intent(CommonShareLogActivity.this,LogFinishActivity.class);
	        	mIntentLogFinish.putExtra("diveLogID", divelogId);
	        	mIntentLogFinish.putExtra("dataBaseId", CommonShareLogInfo.getInstance().getId());
				startActivityForResult(mIntentLogFinish,1000);
		  }else{
			 // When next was pressed, the major-log screen gets the log ID from the starting
			 // intent rather than the one held in the singleton.
			 Intent mIntentMajorLog = new Intent(CommonShareLogActivity.this,MajorShareLogActivity.class);
			 mIntentMajorLog.putExtra("diveLogID", diveLogID);
			 mIntentMajorLog.putExtra("dataBaseId", CommonShareLogInfo.getInstance().getId());
			 startActivityForResult(mIntentMajorLog,1000);
		  }
		
	 }

}

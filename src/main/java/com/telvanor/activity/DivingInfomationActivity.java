/*
 * Loads a user's diving profile from the server, lets the user edit it, and uploads it again. The
 * profile holds bottle count, maximum depth, resident destination, a stamp image and certification
 * licenses sorted into eight organization lists. onCreate builds the views and binds one
 * MyLevelAdapter per organization before requesting "getBuddyDiveInfo". The callback routes each
 * license through addValues and then calls upAuthenData to rebind the adapters. Adding or editing
 * a license goes through DivingCertificationActivity, whose result returns through
 * onActivityResult into addValues; mSelectItemData picks the edited row. Saving sends
 * "updateUserDiveInfo" with text params plus a file map keyed by strings that upData builds.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpConstant;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.http.request.UpFileBean;
import com.telvanor.model.ImageFile;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.UpImageFileUtils;
import com.telvanor.utils.Utils;
import com.telvanor.view.DivingInfomationMenu;
import com.telvanor.view.RoundImageView;
import com.telvanor.view.ScrollListView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DivingInfomationActivity extends BaseActivity implements OnClickListener {

	/**
	 * One list view per certification organization; initData binds each to its own MyLevelAdapter,
	 * and upAuthenData feeds that adapter the matching ...List field.
	 */
	private ScrollListView mLevelListPadi;
	private ScrollListView mLevelListSsi;
	private ScrollListView mLevelListPsai;
	private ScrollListView mLevelListGue;

	private ScrollListView mLevelListCmas;
	private ScrollListView mLevelListSdi;
	private ScrollListView mLevelListTdi;
	private ScrollListView mLevelListUtd;

	private EditText mEditTextBottles;
	private EditText mEditTextDepth;

	private MyLevelAdapter PadiAdapter;
	private MyLevelAdapter SsiAdapter;
	private MyLevelAdapter PsaiAdapter;
	private MyLevelAdapter GueAdapter;

	private MyLevelAdapter CmasAdapter;
	private MyLevelAdapter SdiAdapter;
	private MyLevelAdapter TdiAdapter;
	private MyLevelAdapter UtdAdapter;

	/**
	 * Per-organization license entries with keys picPath, licenseName, licenseDate, diveOrgName,
	 * diverLicenseID, authorized and type ("1" means picPath is a server path, "2" a local file).
	 * After upAuthenData the adapters hold these same list objects, so an adapter delete changes
	 * what requestChangeDiveInfo uploads.
	 */
	private List<Map<String, Object>> PadiList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> SsiList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> PsaiList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> GueList = new ArrayList<Map<String, Object>>();

	private List<Map<String, Object>> CmasList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> SdiList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> TdiList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> UtdList = new ArrayList<Map<String, Object>>();

	/**
	 * mSignatureStr is the server URL of a stamp loaded from the profile; mSignatureStr2 is the
	 * local path of a newly taken or picked image and wins over mSignatureStr on save.
	 */
	private String mSignatureStr = null;
	private String mSignatureStr2 = null;
	private RoundImageView mImageViewPics;

	/**
	 * Request codes that onActivityResult uses to tell the camera, gallery and license-editor
	 * results apart.
	 */
	private int CAMERAINTENT = 0x1234;
	private static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;

	private static final int DIVINGCERTIFICATION_LICENSE = 3010;

	/**
	 * Position of the last tapped license row within its own organization list; addValues writes
	 * an edit back to this index. It stays -1 until a row is tapped.
	 */
	private int mSelectItemData = -1;

	private TextView mTextViewDstn; // 目的地

	/**
	 * Static, so it outlives this activity instance; only the "name" at index 2 is read here, and
	 * the destination minus button clears the whole list.
	 */
	public static ArrayList<Map<String, Object>> dstnList = new ArrayList<Map<String, Object>>();

	private String userID;
	private DivingInfomationMenu menuWindow_photo;
	/**
	 * Delete-icon toggles, one per organization (1 PADI, 2 SSI, 3 PSAI, 4 GUE, 5 CMAS, 6 SDI, 7
	 * TDI, 8 UTD). onClick passes the current value to setFlag and then inverts it, so the first
	 * tap shows the delete icons and the second hides them.
	 */
	private boolean mFlag1 = true;
	private boolean mFlag2 = true;
	private boolean mFlag3 = true;
	private boolean mFlag4 = true;
	private boolean mFlag5 = true;
	private boolean mFlag6 = true;
	private boolean mFlag7 = true;
	private boolean mFlag8 = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userID = getIntent().getStringExtra("userID");
		// initView must run first, because initData and the destination text below both need the
		// views it looks up. The request goes last so its callback finds the adapters already
		// bound.
		initView();
		initData();
		// The size check guards get(2); with two or fewer entries the destination view keeps its
		// layout default.
		if (dstnList.size() > 2) {
			mTextViewDstn.setVisibility(View.VISIBLE);
			mTextViewDstn.setText((String) dstnList.get(2).get("name"));
		}
		requestDivinginfo();
	}

	@Override
	protected void onStart() {
		// Applies the destination again each time the activity becomes visible, so a name chosen
		// in SelectDstnActivity shows on return. On first launch this repeats the onCreate step.
		super.onStart();
		if (dstnList.size() > 2) {
			mTextViewDstn.setText((String) dstnList.get(2).get("name"));
			mTextViewDstn.setVisibility(View.VISIBLE);
		}
	}

	private void initView() {
		// The layout is inflated into the base activity's content area through addView rather than
		// setContentView.
		View view = View.inflate(this, R.layout.activity_personal_divinginformation, null);
		addView(view);
		setTitle("潜水信息");
		setButtonSwitchVisible(false);
		setRigthButtonText("保存");

		mLevelListPadi = (ScrollListView) findViewById(R.id.divinginformation_padi);
		mLevelListSsi = (ScrollListView) findViewById(R.id.divinginformation_ssi);
		mLevelListPsai = (ScrollListView) findViewById(R.id.divinginformation_psai);
		mLevelListGue = (ScrollListView) findViewById(R.id.divinginformation_gue);

		mLevelListCmas = (ScrollListView) findViewById(R.id.divinginformation_cmas);
		mLevelListSdi = (ScrollListView) findViewById(R.id.divinginformation_sdi);
		mLevelListTdi = (ScrollListView) findViewById(R.id.divinginformation_tdi);
		mLevelListUtd = (ScrollListView) findViewById(R.id.divinginformation_utd);

		mEditTextBottles = (EditText) findViewById(R.id.totalbottle);
		mEditTextDepth = (EditText) findViewById(R.id.themaxdepth);

		mTextViewDstn = (TextView) findViewById(R.id.divinginformation_dest);

		mImageViewPics = (RoundImageView) findViewById(R.id.personal_diving_signatureimage);

		// Both the EditTexts and their enclosing rows route to onClick, which focuses the field
		// and puts the cursor at its end.
		mEditTextBottles.setOnClickListener(this);
		mEditTextDepth.setOnClickListener(this);
		findViewById(R.id.personal_diving_bottlell).setOnClickListener(this);
		findViewById(R.id.personal_diving_depthll).setOnClickListener(this);

		findViewById(R.id.divinginformation_dest_minus).setOnClickListener(this);
		findViewById(R.id.divinginformation_dest_add).setOnClickListener(this);

		findViewById(R.id.divinginformation_signature_add).setOnClickListener(this);
		findViewById(R.id.divinginformation_signature_minus).setOnClickListener(this);

		findViewById(R.id.divinginformation_padi_add).setOnClickListener(this);
		findViewById(R.id.divinginformation_padi_minus).setOnClickListener(this);

		findViewById(R.id.divinginformation_ssi_add).setOnClickListener(this);
		findViewById(R.id.divinginformation_ssi_minus).setOnClickListener(this);

		findViewById(R.id.divinginformation_psai_add).setOnClickListener(this);
		findViewById(R.id.divinginformation_psai_minus).setOnClickListener(this);

		findViewById(R.id.divinginformation_gue_add).setOnClickListener(this);
		findViewById(R.id.divinginformation_gue_minus).setOnClickListener(this);

		findViewById(R.id.divinginformation_cmas_add).setOnClickListener(this);
		findViewById(R.id.divinginformation_cmas_minus).setOnClickListener(this);

		findViewById(R.id.divinginformation_sdi_add).setOnClickListener(this);
		findViewById(R.id.divinginformation_sdi_minus).setOnClickListener(this);

		findViewById(R.id.divinginformation_tdi_add).setOnClickListener(this);
		findViewById(R.id.divinginformation_tdi_minus).setOnClickListener(this);

		findViewById(R.id.divinginformation_utd_add).setOnClickListener(this);
		findViewById(R.id.divinginformation_utd_minus).setOnClickListener(this);

	}

	private void initData() {
		// Adapters start with no list, so getCount returns 0 until upAuthenData gives them one.
		PadiAdapter = new MyLevelAdapter();
		SsiAdapter = new MyLevelAdapter();
		PsaiAdapter = new MyLevelAdapter();
		GueAdapter = new MyLevelAdapter();

		CmasAdapter = new MyLevelAdapter();
		SdiAdapter = new MyLevelAdapter();
		TdiAdapter = new MyLevelAdapter();
		UtdAdapter = new MyLevelAdapter();

		mLevelListCmas.setAdapter(CmasAdapter);
		mLevelListGue.setAdapter(GueAdapter);
		mLevelListPadi.setAdapter(PadiAdapter);
		mLevelListPsai.setAdapter(PsaiAdapter);

		mLevelListSdi.setAdapter(SdiAdapter);
		mLevelListSsi.setAdapter(SsiAdapter);
		mLevelListTdi.setAdapter(TdiAdapter);
		mLevelListUtd.setAdapter(UtdAdapter);

	}

	private void requestDivinginfo() {
		// The dialog shown here is dismissed in myDivingInfoCallBack.onFinshed.
		showProgressDialog();
		RequestGetParameter mMyBasicParams = new RequestGetParameter();
		mMyBasicParams.setParams("userID", userID);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getBuddyDiveInfo");
		request.setGetParams(mMyBasicParams);
		HttpManager.getInstance().httpRequest(this, request, myDivingInfoCallBack, false);
	}

	/**
	 * 请求用户信息
	 */
	private RequestCallback myDivingInfoCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			if (!Utils.isNullOrEmpty(data)) {
				Map<String, Object> resultMap = (Map<String, Object>) data;
				if (!Utils.isNullOrEmpty(resultMap)) {
					String bottles = null;
					String depth = null;
					if (resultMap.containsKey("bottles")) {
						bottles = (String) resultMap.get("bottles");
					}
					if (resultMap.containsKey("depth")) {
						depth = (String) resultMap.get("depth");
					}

					// A missing or "0" value leaves the field empty; on save an empty field is
					// sent back as "0".
					if (!TextUtils.isEmpty(bottles) && !bottles.equals("0")) {
						mEditTextBottles.setText(bottles);
						// Moves the cursor to the end of the restored text.
						mEditTextBottles.setSelection(bottles.length());
					}
					if (!TextUtils.isEmpty(depth) && !depth.equals("0")) {
						mEditTextDepth.setText(depth);
						mEditTextDepth.setSelection(depth.length());
					}

					if (resultMap.containsKey("residentDestnName")) {
						if (!TextUtils.isEmpty((String) resultMap.get("residentDestnName"))) {
							mTextViewDstn.setVisibility(View.VISIBLE);
							mTextViewDstn.setText((String) resultMap.get("residentDestnName"));
						}
					}
					if (resultMap.containsKey("licenses")) {
						String type1 = null;

						List<Map<String, Object>> mLicenses = (List<Map<String, Object>>) resultMap.get("licenses");
						if (!Utils.isNullOrEmpty(mLicenses)) {
							// Every server license is tagged type "1", so getView loads its
							// picPath as a server icon and upDataPic fetches it from the image
							// disk cache. A diveOrgName outside the eight names matched in
							// addValues lands in no list.
							for (Map<String, Object> map : mLicenses) {
								type1 = (String) map.get("diveOrgName");
								map.put("type", "1");
								addValues(type1, map, false);
							}
							// Adapters are rebound once, after all entries have been appended.
							upAuthenData();
						}
					}

					if (resultMap.containsKey("stampPath")) {
						String mSignNatureStr = (String) resultMap.get("stampPath");
						if (!TextUtils.isEmpty(mSignNatureStr)) {
							// The full URL is kept because requestChangeDiveInfo looks the image
							// up in the ImageLoader disk cache by this exact key.
							mSignatureStr = HttpConstant.TELVANOR_SERVER_ICONPATH + mSignNatureStr;
							Utils.DisplayIconImage(mSignNatureStr, mImageViewPics);
							mImageViewPics.setVisibility(View.VISIBLE);

						}
					}
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {

			// Runs after the request whatever its outcome, so the progress dialog never stays up.
			disMissProgressDialog();
		}
	};

	/**
	 * 更改用户信息的回调
	 */
	private RequestCallback changeInfoCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			// Only respCode "2200" counts as success and closes the screen; any other code shows a
			// failure toast, and an empty result map shows nothing.
			Map<String, String> resultChangeMap = (Map<String, String>) data;
			if (!Utils.isNullOrEmpty(resultChangeMap)) {
				if ("2200".equals(resultChangeMap.get("respCode"))) {
					showToast("修改潜水信息成功");
					DivingInfomationActivity.this.finish();
				} else {
					showToast("由于网络原因修改失败");
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {

			// Dismisses the dialog that onClick shows before requestChangeDiveInfo.
			disMissProgressDialog();
		}
	};

	/**
	 * 上传潜水信息数据给服务器
	 */
	private void requestChangeDiveInfo() {
		// Two maps go out: map holds text params, and mapLicenses holds file paths keyed by field
		// name. Because mapLicenses is a HashMap, two licenses that produce the same key from
		// upData (for example both "") keep only the later path.
		Map<String, Object> mapLicenses = new HashMap<String, Object>();
		UpFileBean bean = UpFileBean.getInstance();
		bean.setMethod("updateUserDiveInfo");

		Map<String, Object> map = new HashMap<String, Object>();
		String bottle = mEditTextBottles.getText().toString();
		String maxDepthet = mEditTextDepth.getText().toString();
		// An empty field is sent as "0".
		if (TextUtils.isEmpty(bottle)) {
			bottle = "0";
		}
		if (TextUtils.isEmpty(maxDepthet)) {
			maxDepthet = "0";
		}
		map.put("bottles", bottle);
		map.put("depth", maxDepthet);
		String dstn = mTextViewDstn.getText().toString();
		if (!TextUtils.isEmpty(dstn)) {
			map.put("residentDestnName", dstn);
		} else {
			map.put("residentDestnName", "");
		}

		String Signatureimgpath = null;
		// A locally chosen stamp is used as is. Otherwise the server stamp is taken from the
		// ImageLoader disk cache and re-encoded to a file through UpImageFileUtils.decodeFile.
		// With neither, stampImg is sent as null.
		if (!TextUtils.isEmpty(mSignatureStr2)) {
			Signatureimgpath = mSignatureStr2;
		} else if (!TextUtils.isEmpty(mSignatureStr)) {
			Uri uri = Uri.parse(ImageLoader.getInstance().getDiscCache().get(mSignatureStr).getPath());
			ImageFile img = UpImageFileUtils.decodeFile(uri, this, "divinginfomation_signatureimgpath", 600);
			if (img != null) {
				Signatureimgpath = img.path;
			}
		}

		mapLicenses.put("stampImg", Signatureimgpath);

		// Each organization has a fixed numeric code in the key: PADI 1, SSI 2, SDI 3, TDI 4, PSAI
		// 5, GUE 6, UTD 7, CMAS 8. For example, a PADI entry with diverLicenseID "77", licenseDate
		// "X" and authorized "0" is keyed "license1_77_X_0".
		if (!Utils.isNullOrEmpty(PadiList)) {
			for (Map<String, Object> padiMap : PadiList) {
				String name = upData("1", padiMap);
				String imgPath = upDataPic("1", padiMap);
				mapLicenses.put(name, imgPath);
			}
		}
		if (!Utils.isNullOrEmpty(SsiList)) {
			for (Map<String, Object> ssiMap : SsiList) {
				String name = upData("2", ssiMap);
				String imgPath = upDataPic("2", ssiMap);
				mapLicenses.put(name, imgPath);
			}
		}
		if (!Utils.isNullOrEmpty(PsaiList)) {
			for (Map<String, Object> psaiMap : PsaiList) {
				String name = upData("5", psaiMap);
				String imgPath = upDataPic("5", psaiMap);
				mapLicenses.put(name, imgPath);
			}
		}

		if (!Utils.isNullOrEmpty(GueList)) {
			for (Map<String, Object> gueMap : GueList) {
				String name = upData("6", gueMap);
				String imgPath = upDataPic("6", gueMap);
				mapLicenses.put(name, imgPath);
			}
		}
		if (!Utils.isNullOrEmpty(CmasList)) {
			for (Map<String, Object> cmasMap : CmasList) {
				String name = upData("8", cmasMap);
				String imgPath = upDataPic("8", cmasMap);
				mapLicenses.put(name, imgPath);
			}
		}
		if (!Utils.isNullOrEmpty(SdiList)) {
			for (Map<String, Object> sdiMap : SdiList) {
				String name = upData("3", sdiMap);
				String imgPath = upDataPic("3", sdiMap);
				mapLicenses.put(name, imgPath);
			}
		}
		if (!Utils.isNullOrEmpty(TdiList)) {
			for (Map<String, Object> tdiMap : TdiList) {
				String name = upData("4", tdiMap);
				String imgPath = upDataPic("4", tdiMap);
				mapLicenses.put(name, imgPath);
			}
		}

		if (!Utils.isNullOrEmpty(UtdList)) {
			for (Map<String, Object> utdMap : UtdList) {
				String name = upData("7", utdMap);
				String imgPath = upDataPic("7", utdMap);
				mapLicenses.put(name, imgPath);
			}
		}
		bean.setParams(map);
		bean.setFilePaths(mapLicenses);
		// The response and dialog dismissal are handled by changeInfoCallBack.
		HttpManager.getInstance().httpUpFile(DivingInfomationActivity.this, bean, changeInfoCallBack);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The camera branch does not check resultCode; a null Intent does nothing.
		if (requestCode == CAMERAINTENT) {
			Bitmap bp = null;
			if (data != null) {
				Uri uri = data.getData();

				if (uri != null) {
					// First tries the image file at the returned URI. If that fails it falls back
					// to the "data" bitmap in the extras, and it gives up with a toast when there
					// are no extras.
					bp = BitmapFactory.decodeFile(uri.getPath());
				}
				if (bp == null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						bp = (Bitmap) bundle.get("data");
					} else {
						showToast("拍照失败");
						return;
					}
				}

				FileOutputStream fos = null;
				try {
					String saveDir = Environment.getExternalStorageDirectory() + "/meitian_photos";
					File dir = new File(saveDir);
					// mkdir creates only the last directory level.
					if (!dir.exists()) {
						dir.mkdir(); // 创建文件夹
					}

					// The file name is MT followed by year, month, day, hour, minute, second and
					// millisecond.
					SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
					String filename = "MT" + format.format(new Date()) + ".jpg";
					File file = new File(saveDir, filename);
					fos = new FileOutputStream(file);
					// Writes the bitmap as a JPEG at quality 100, and mSignatureStr2 then points
					// at the new file so the save step uploads it.
					bp.compress(CompressFormat.JPEG, 100, fos);
					mSignatureStr2 = file.getPath();
					if (!TextUtils.isEmpty(mSignatureStr2)) {
						Utils.DisplayFileImage(mSignatureStr2, mImageViewPics);
					}

				} catch (Exception e) {
					e.printStackTrace();
					showToast("拍照失败");
				} finally {
					try {
						if (fos != null)
							fos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else if (requestCode == PICK_IMAGE_ACTIVITY_REQUEST_CODE) {

			// A gallery pick counts only with RESULT_OK and a non-null URI; the URI is resolved to
			// a file path before display.
			if (Utils.isNullOrEmpty(data)) {
				return;
			}

			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				if (uri != null) {
					mSignatureStr2 = getRealPathFromURI(uri);

					if (!TextUtils.isEmpty(mSignatureStr2)) {
						Utils.DisplayFileImage(mSignatureStr2, mImageViewPics);
					}
				}
			}
		} else if (requestCode == DIVINGCERTIFICATION_LICENSE) {
			if (Utils.isNullOrEmpty(data)) {
				return;
			}
			String picPath = data.getStringExtra("picPath");
			String licenseName = data.getStringExtra("licenseName");
			String licenseDate = data.getStringExtra("licenseDate");
			String diveOrgName = data.getStringExtra("mMechanism");
			String diverLicenseID = data.getStringExtra("diverLicenseID");
			String type = data.getStringExtra("type");
			boolean isEdit = data.getBooleanExtra("isedit", false);
			// The single & evaluates all three checks, with the same outcome as &&; a result
			// missing the picture, name or date is ignored.
			if (!TextUtils.isEmpty(picPath) & !TextUtils.isEmpty(licenseName) & !TextUtils.isEmpty(licenseDate)) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("picPath", picPath);
				map.put("licenseName", licenseName);
				map.put("licenseDate", licenseDate);
				map.put("diveOrgName", diveOrgName);
				map.put("diverLicenseID", diverLicenseID);
				// A returned entry always starts as "0" in authorized, so the row shows as under
				// review and upData includes "0" in its key.
				map.put("authorized", "0");
				map.put("type", type);
				// An edit merges into the row at mSelectItemData in that organization's list,
				// while a new entry is appended; either way the adapters are then refreshed.
				if (isEdit) {
					addValues(diveOrgName, map, true);
				} else {
					addValues(diveOrgName, map, false);
				}
				upAuthenData();
			}
		}
	}

	/**
	 * @brief Retourne le chemin de l'image récupérer grâce à son URI. La
	 *        méthode utilise le ContentResolver de l'application
	 * @param contentUri
	 *            L'URI de l'image
	 * @return String Le chemin
	 */
	public String getRealPathFromURI(Uri contentUri) {
		// Reads the MediaStore DATA column for the URI. Any exception, such as a null cursor or no
		// rows, falls back to the URI's own path.
		String res = null;
		try {
			// On définit le nom de la colonne à retourner par la requête
			String[] proj = { MediaStore.Images.Media.DATA };
			// On effectue la requête
			Cursor cursor = managedQuery(contentUri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			res = cursor.getString(column_index);

		} catch (Exception e) {
			res = contentUri.getPath();
		}
		return res;
	}

	/**
	 * 点加号有数据跳转到认证界面，并传入相关数据
	 * 
	 * @param map
	 * @param type
	 */
	private void setDivingAuthenInfo(Map<String, Object> map, String type) {
		Intent mDivingCertificationIntent = new Intent(DivingInfomationActivity.this, DivingCertificationActivity.class);

		// With a null map the editor opens empty for a new license of the given organization. With
		// a map it is prefilled and flagged isedit, so the result updates that row.
		if (map != null) {

			mDivingCertificationIntent.putExtra("pic", (String) map.get("picPath"));
			mDivingCertificationIntent.putExtra("name", (String) map.get("licenseName"));
			mDivingCertificationIntent.putExtra("date", (String) map.get("licenseDate"));
			mDivingCertificationIntent.putExtra("orgId", (String) map.get("diverLicenseID"));
			mDivingCertificationIntent.putExtra("isedit", true);
			mDivingCertificationIntent.putExtra("type", (String) map.get("type"));

		}
		// The organization name goes out as "Mechanism", and onActivityResult reads it back as
		// "mMechanism".
		mDivingCertificationIntent.putExtra("Mechanism", type);
		startActivityForResult(mDivingCertificationIntent, DIVINGCERTIFICATION_LICENSE);
	}

	private void upAuthenData() {
		// Hands each adapter its organization list and calls notifyDataSetChanged; since these are
		// the same list objects, later in-place changes show after the next notify.
		CmasAdapter.setmLevelList(CmasList);
		GueAdapter.setmLevelList(GueList);
		PadiAdapter.setmLevelList(PadiList);
		PsaiAdapter.setmLevelList(PsaiList);

		SdiAdapter.setmLevelList(SdiList);
		SsiAdapter.setmLevelList(SsiList);
		TdiAdapter.setmLevelList(TdiList);
		UtdAdapter.setmLevelList(UtdList);
	}

	private void addValues(String type1, Map<String, Object> map, boolean isEdit) {
		// Matching is exact and case-sensitive on eight names. Edits require mSelectItemData to be
		// a valid index in that organization's list, which holds when the edit began from a row of
		// that same list.
		if (type1.equals("CMAS")) {
			if (isEdit) {
				CmasList.get(mSelectItemData).putAll(map);
			} else {
				CmasList.add(map);
			}

		} else if (type1.equals("GUE")) {
			if (isEdit) {
				GueList.get(mSelectItemData).putAll(map);
			} else {
				GueList.add(map);
			}
		} else if (type1.equals("PADI")) {
			if (isEdit) {
				PadiList.get(mSelectItemData).putAll(map);
			} else {
				PadiList.add(map);
			}
		} else if (type1.equals("PSAI")) {
			if (isEdit) {
				PsaiList.get(mSelectItemData).putAll(map);
			} else {
				PsaiList.add(map);
			}
		} else if (type1.equals("SDI")) {
			if (isEdit) {
				SdiList.get(mSelectItemData).putAll(map);
			} else {
				SdiList.add(map);
			}
		} else if (type1.equals("SSI")) {
			if (isEdit) {
				SsiList.get(mSelectItemData).putAll(map);
			} else {
				SsiList.add(map);
			}
		} else if (type1.equals("TDI")) {
			if (isEdit) {
				TdiList.get(mSelectItemData).putAll(map);
			} else {
				TdiList.add(map);
			}
		} else if (type1.equals("UTD")) {
			if (isEdit) {
				UtdList.get(mSelectItemData).putAll(map);
			} else {
				UtdList.add(map);
			}
		}
	}

	private String upData(String type, Map<String, Object> map) {
		StringBuffer sb = new StringBuffer();
		// Builds "license<type>_<diverLicenseID>_<licenseDate>_<authorized>", or returns "" when
		// any of the last three is empty; the license prefix is never empty.
		String license = "license" + type;
		String ORGID = (String) map.get("diverLicenseID");
		String DATE = (String) map.get("licenseDate");
		String authorized = (String) map.get("authorized");
		if (!TextUtils.isEmpty(license) && !TextUtils.isEmpty(ORGID) && !TextUtils.isEmpty(DATE)
				&& !TextUtils.isEmpty(authorized)) {
			sb.append(license).append("_").append(ORGID).append("_").append(DATE).append("_").append(authorized);
		}
		return sb.toString();
	}

	private String upDataPic(String type, Map<String, Object> map) {
		String imgPath = null;
		// Other or missing type values leave imgPath null.
		if (map.get("type").equals("2")) {
			// 2代表从相册更改添加
			imgPath = (String) map.get("picPath");
		} else if (map.get("type").equals("1")) {
			// 从服务器拿下来的图片
			Uri uri = Uri.parse(ImageLoader.getInstance()
					.getDiscCache()
					.get(HttpConstant.TELVANOR_SERVER_ICONPATH + map.get("picPath"))
					.getPath());
			// The server image is copied from the disk cache into a file whose name is built from
			// the type code, license ID and date, so each license gets its own file.
			ImageFile img = UpImageFileUtils.decodeFile(uri, this, "divinginfomation_license" + type
					+ map.get("diverLicenseID") + (String) map.get("licenseDate"), 600);
			if (img != null) {
				imgPath = img.path;
			}
		}

		return imgPath;
	}

	/**
	 * Displays one organization's license rows. It shares its list with the activity, so deletions
	 * here change what is saved.
	 */
	public class MyLevelAdapter extends BaseAdapter

	{
		/**
		 * When true, each row shows its delete icon; onClick toggles it through setFlag.
		 */
		private boolean flag;

		public List<Map<String, Object>> getmLevelList() {
			return mLevelList;
		}

		public void setmLevelList(List<Map<String, Object>> mLevelList) {
			this.mLevelList = mLevelList;
			notifyDataSetChanged();
		}

		private List<Map<String, Object>> mLevelList;

		public boolean isFlag() {
			return flag;
		}

		public void setFlag(boolean flag) {
			this.flag = flag;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return (!Utils.isNullOrEmpty(mLevelList)) ? mLevelList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the license map.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder = null;
			// Standard holder reuse: a recycled view takes its subviews from the tag instead of
			// looking them up again.
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = LayoutInflater.from(DivingInfomationActivity.this).inflate(
						R.layout.item_divinginformation_level, null);
				mHolder.mDeleteImg = (ImageView) convertView.findViewById(R.id.personal_diving_certificationdeleteimage);
				mHolder.mLicenseImg = (ImageView) convertView.findViewById(R.id.personal_diving_signatureimage);
				mHolder.mNameTv = (TextView) convertView.findViewById(R.id.divinglicense_nametv);
				mHolder.mDateTv = (TextView) convertView.findViewById(R.id.divinglicense_datetv);
				mHolder.mStateTv = (TextView) convertView.findViewById(R.id.divinglicense_statetv);
				convertView.setTag(mHolder);
			} else
				mHolder = (ViewHolder) convertView.getTag();

			if (flag) {
				mHolder.mDeleteImg.setVisibility(View.VISIBLE);
			} else
				mHolder.mDeleteImg.setVisibility(View.GONE);

			// map is final so the click listeners below act on this row's entry even after the
			// view is recycled.
			final Map<String, Object> map = mLevelList.get(position);
			mHolder.mDeleteImg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Removes the entry from the shared organization list; it stays removed until
					// the screen reloads.
					mLevelList.remove(map);
					notifyDataSetChanged();
				}
			});
			mHolder.mNameTv.setText((String) map.get("licenseName"));
			mHolder.mDateTv.setText((String) map.get("licenseDate"));
			// The profile owner sees every review state ("0", "1", "2"); anyone else sees only an
			// approved badge in green, and no status otherwise.
			if (userID.equals(GlobalCache.getInstance().getUserId())) {
				mHolder.mStateTv.setVisibility(View.VISIBLE);
				if (map.containsKey("authorized") && !TextUtils.isEmpty((String) map.get("authorized"))) {
					if (map.get("authorized").equals("0")) {
						mHolder.mStateTv.setText("审核中...");
					} else if (map.get("authorized").equals("1")) {
						mHolder.mStateTv.setText("审核通过");
					} else if (map.get("authorized").equals("2")) {
						mHolder.mStateTv.setText("未通过");
					}
				}
			} else {
				if (map.get("authorized").equals("1")) {
					mHolder.mStateTv.setVisibility(View.VISIBLE);
					mHolder.mStateTv.setText("审核通过");
					mHolder.mStateTv.setTextColor(getResources().getColor(R.color.green));
				} else {
					mHolder.mStateTv.setVisibility(View.GONE);
				}
			}

			String picPath = (String) map.get("picPath");
			String type = (String) map.get("type");
			// type "1" loads picPath as a server icon and type "2" as a local file; any other
			// value leaves the image view unchanged.
			if (!TextUtils.isEmpty(type)) {
				if (type.equals("1")) {
					Utils.DisplayIconImage(picPath, mHolder.mLicenseImg);
				} else if (type.equals("2")) {
					Utils.DisplayFileImage(picPath, mHolder.mLicenseImg);
				}
			}

			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Records the row before opening the editor, so addValues knows which entry to
					// update when the edit returns.
					mSelectItemData = position;
					setDivingAuthenInfo(map, map.get("diveOrgName").toString());
				}
			});
			return convertView;

		}

		public class ViewHolder {
			ImageView mDeleteImg;
			TextView mNameTv;
			TextView mDateTv;
			TextView mStateTv;
			ImageView mLicenseImg;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tw_base_right:
			// The dialog is shown before the upload and dismissed in changeInfoCallBack.onFinshed.
			showProgressDialog();
			requestChangeDiveInfo();
			break;
		case R.id.divinginformation_padi_add:
			setDivingAuthenInfo(null, "PADI");
			break;
		case R.id.divinginformation_padi_minus:
			// The current toggle value is applied first and then inverted; the other minus cases
			// follow the same pattern.
			PadiAdapter.setFlag(mFlag1);
			if (mFlag1) {
				mFlag1 = false;
			} else {
				mFlag1 = true;
			}

			break;

		case R.id.divinginformation_psai_add:
			setDivingAuthenInfo(null, "PSAI");
			break;
		case R.id.divinginformation_psai_minus:
			PsaiAdapter.setFlag(mFlag3);
			if (mFlag3) {
				mFlag3 = false;
			} else {
				mFlag3 = true;
			}
			break;

		case R.id.divinginformation_cmas_add:
			setDivingAuthenInfo(null, "CMAS");
			break;
		case R.id.divinginformation_cmas_minus:
			CmasAdapter.setFlag(mFlag5);
			if (mFlag5) {
				mFlag5 = false;
			} else {
				mFlag5 = true;
			}
			break;

		case R.id.divinginformation_tdi_add:
			setDivingAuthenInfo(null, "TDI");
			break;
		case R.id.divinginformation_tdi_minus:
			TdiAdapter.setFlag(mFlag7);
			if (mFlag7) {
				mFlag7 = false;
			} else {
				mFlag7 = true;
			}
			break;

		case R.id.divinginformation_ssi_add:
			setDivingAuthenInfo(null, "SSI");
			break;
		case R.id.divinginformation_ssi_minus:
			SsiAdapter.setFlag(mFlag2);
			if (mFlag2) {
				mFlag2 = false;
			} else {
				mFlag2 = true;
			}
			break;

		case R.id.divinginformation_gue_add:
			setDivingAuthenInfo(null, "GUE");
			break;
		case R.id.divinginformation_gue_minus:
			GueAdapter.setFlag(mFlag4);
			if (mFlag4) {
				mFlag4 = false;
			} else {
				mFlag4 = true;
			}
			break;

		case R.id.divinginformation_sdi_add:
			setDivingAuthenInfo(null, "SDI");
			break;
		case R.id.divinginformation_sdi_minus:
			SdiAdapter.setFlag(mFlag6);
			if (mFlag6) {
				mFlag6 = false;
			} else {
				mFlag6 = true;
			}
			break;

		case R.id.divinginformation_utd_add:
			setDivingAuthenInfo(null, "UTD");
			break;
		case R.id.divinginformation_utd_minus:
			UtdAdapter.setFlag(mFlag8);
			if (mFlag8) {
				mFlag8 = false;
			} else {
				mFlag8 = true;
			}
			break;
		case R.id.personal_diving_bottlell:
		case R.id.totalbottle:
			mEditTextBottles.requestFocus();
			mEditTextBottles.setSelection(mEditTextBottles.getText().length());
			break;
		case R.id.personal_diving_depthll:
		case R.id.themaxdepth:
			mEditTextDepth.requestFocus();
			mEditTextDepth.setSelection(mEditTextDepth.getText().length());
			break;
		case R.id.divinginformation_dest_add:
			// Not started for result; onStart picks up the new destination from dstnList when this
			// screen returns.
			Intent mIntentSelectDstn = new Intent(DivingInfomationActivity.this, SelectDstnActivity.class);
			mIntentSelectDstn.putExtra("name", "diveMsg");
			startActivity(mIntentSelectDstn);
			break;

		case R.id.divinginformation_dest_minus:
			// Clearing both the static list and the text means onStart shows nothing and the save
			// sends an empty residentDestnName.
			dstnList.clear();
			mTextViewDstn.setVisibility(View.GONE);
			mTextViewDstn.setText(null);
			break;

		case R.id.divinginformation_signature_add:
			// The popup takes this activity as its click listener, so the btn_photograph,
			// btn_selectphonephoto and btn_selectsystemphoto cases below handle its buttons.
			menuWindow_photo = new DivingInfomationMenu(this, this);

			// 显示窗口
			menuWindow_photo.showAtLocation((View) findViewById(R.id.divinginformation_signature_add), Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
			break;

		case R.id.divinginformation_signature_minus:

			// Both paths are cleared, so the next save sends stampImg as null.
			mSignatureStr = null;
			mSignatureStr2 = null;
			mImageViewPics.setVisibility(View.GONE);

			break;
		case R.id.btn_photograph:

			// No output URI is given, so onActivityResult reads the image from the returned
			// Intent.
			Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
			startActivityForResult(getImageByCamera, CAMERAINTENT);
			menuWindow_photo.dismiss();
			break;
		case R.id.btn_selectphonephoto:
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, PICK_IMAGE_ACTIVITY_REQUEST_CODE);
			menuWindow_photo.dismiss();
			break;
		case R.id.btn_selectsystemphoto:

			menuWindow_photo.dismiss();
			break;

		default:
			break;
		}
		// The base class also receives every click, after this activity's own handling.
		super.onClick(view);
	}
}

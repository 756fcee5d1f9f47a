/*
 * Edits the professional dive data of a log, such as dive shop, time, water temperature,
 * visibility, weight, oxygen and start and end pressure, held in the shared MajorLogInfo
 * singleton. onCreate fills it from a local database row when a "dataBaseId" extra is given, fills
 * unset values with defaults and shows them. Popup menus edit single fields. The publish button
 * sends everything to the server when the shared CommonShareLogInfo holds a log ID. In every
 * outcome that reaches insertDataBase, the common and professional data are merged into one local
 * row and LogFinishActivity opens. Its RESULT_OK clears MajorLogInfo and passes RESULT_OK back to
 * the caller.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestParameter;
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.model.MajorLogInfo;
import com.telvanor.model.UserInfo;
import com.telvanor.sqlite.DatabaseManager;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.Utils;
import com.telvanor.view.DrawView;
import com.telvanor.view.MajorSetDiveTimeMenu;
import com.telvanor.view.MajorSetIntoSeaMenu;
import com.telvanor.view.MajorSetOutSeaMenu;
import com.telvanor.view.MajorSetOxygenMenu;
import com.telvanor.view.MajorSetTempMenu;
import com.telvanor.view.MajorSetVisibiltyMenu;
import com.telvanor.view.MajorSetWatherMenu;
import com.telvanor.view.MajorSetWeightMenu;
import com.telvanor.view.RoundProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class MajorShareLogActivity extends BaseActivity implements OnClickListener {
    private RoundProgressBar mRoundProgressBar;
    private TextView tw_diveshops, tw_divetime, tw_wathertemp, tw_visibilty, tw_weight, tw_intosea, tw_outsea;
    private ImageView img_setwather;
    private LinearLayout layout_outsea, layout_intosea;
    private DrawView mDrawView;

    /**
     * Each tap on a field creates a fresh menu and stores it here, replacing any earlier one.
     */
    @SuppressWarnings("unused")
    private MajorSetDiveTimeMenu menuWindow_divetime; // 潜水时间
    @SuppressWarnings("unused")
    private MajorSetWeightMenu menuWindow_weight;// 体重
    @SuppressWarnings("unused")
    private MajorSetVisibiltyMenu menuWindow_time;// 能见度
    @SuppressWarnings("unused")
    private MajorSetWatherMenu menuWindow_wather;// 天气
    @SuppressWarnings("unused")
    private MajorSetTempMenu menuWindow_watherTemp;// 水温
    @SuppressWarnings("unused")
    private MajorSetOxygenMenu menuWindow_oxygen;// 氧气
    @SuppressWarnings("unused")
    private MajorSetIntoSeaMenu menuWindow_intoSea;// 入水
    @SuppressWarnings("unused")
    private MajorSetOutSeaMenu menuWindow_OutSea;// 出水

    /**
     * The server's log ID, taken from CommonShareLogInfo. When it is empty, publishing only saves
     * locally as not uploaded.
     */
    private String diveLogID = null;
    /**
     * The local database row to prefill from. It is null when the extra is absent.
     */
    private String dataBaseId = null;

    private DatabaseManager dataBaseDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataBaseDao = DatabaseManager.getInstance(this);

        // The views must exist before listeners are attached and before the prefill below writes
        // text into them.
        initView();
        setOnClickListener();

        dataBaseId = getIntent().getStringExtra("dataBaseId");
        diveLogID = CommonShareLogInfo.getInstance().getLogID();

        // MajorLogInfo is a singleton, so the ID is always overwritten, with null when empty. A
        // previous log's ID therefore cannot carry over.
        if (!TextUtils.isEmpty(diveLogID)) {
            MajorLogInfo.getInstance().setLogID(diveLogID);
        } else {
            MajorLogInfo.getInstance().setLogID(null);
        }

        // Only non-null fields of the stored row are copied, so null ones keep whatever
        // MajorLogInfo already holds. The numeric fields are stored as strings and must parse as
        // ints.
        if (!Utils.isNullOrEmpty(dataBaseId)) {
            UserInfo mUserInfo = dataBaseDao.queryAData(dataBaseId);
            if (mUserInfo != null) {
                if (mUserInfo.getVisibility() != null)
                    MajorLogInfo.getInstance().setDiveVisibilty(Integer.parseInt(mUserInfo.getVisibility()));

                // Depth and total time also skip a stored "0". insertDataBase writes an unset
                // depth 0 as "0", and this check keeps it from being reloaded as a real value.
                if (!TextUtils.isEmpty(mUserInfo.getDepth()) && !mUserInfo.getDepth().equals("0")) {
                    MajorLogInfo.getInstance().setDepth(Integer.parseInt(mUserInfo.getDepth()));
                }

                if (mUserInfo.getSurfaceTemperature() != null)
                    MajorLogInfo.getInstance().setDiveTemp(Integer.parseInt(mUserInfo.getSurfaceTemperature()));

                if (mUserInfo.getStartBar() != null)
                    MajorLogInfo.getInstance().setIntoSea(Integer.parseInt(mUserInfo.getStartBar()));

                if (mUserInfo.getEndBar() != null)
                    MajorLogInfo.getInstance().setOutSea(Integer.parseInt(mUserInfo.getEndBar()));

                if (mUserInfo.getoPercent() != null)
                    MajorLogInfo.getInstance().setDiveOxygen(Integer.parseInt(mUserInfo.getoPercent()));

                if (mUserInfo.getWeight() != null)
                    MajorLogInfo.getInstance().setDiveWeight(Integer.parseInt(mUserInfo.getWeight()));

                if (mUserInfo.getStartTime() != null)
                    MajorLogInfo.getInstance().setDiveTime(mUserInfo.getStartTime());

                if (mUserInfo.getWeather() != null)
                    MajorLogInfo.getInstance().setDiveWeather(mUserInfo.getWeather());

                if (!TextUtils.isEmpty(mUserInfo.getAllTime()) && !mUserInfo.getAllTime().equals("0")) {
                    MajorLogInfo.getInstance().setAllTime(mUserInfo.getAllTime());
                }

                if (mUserInfo.getDiveShopName() != null)
                    MajorLogInfo.getInstance().setShopName(mUserInfo.getDiveShopName());

                if (mUserInfo.getDiveShopID() != null)
                    MajorLogInfo.getInstance().setShopId(mUserInfo.getDiveShopID());
            }
        }

        if (!Utils.isNullOrEmpty(MajorLogInfo.getInstance().getShopName())) {
            tw_diveshops.setText(MajorLogInfo.getInstance().getShopName());
        }

        if (MajorLogInfo.getInstance().getDiveTime() != null) {
            tw_divetime.setText(MajorLogInfo.getInstance().getDiveTime());
        }

        // Weight and visibility are shown only when nonzero. A zero leaves the layout's own text.
        if (MajorLogInfo.getInstance().getDiveWeight() != 0) {
            tw_weight.setText(MajorLogInfo.getInstance().getDiveWeight() + "kg");
        }

        if (MajorLogInfo.getInstance().getDiveVisibilty() != 0) {
            tw_visibilty.setText(MajorLogInfo.getInstance().getDiveVisibilty() + "m");
        }

        // Unset values get defaults here: weather "晴天", temperature 20, oxygen 21, start pressure
        // 220, end pressure 50. For a new log with no row, the screen shows "20℃", progress 21,
        // 220 and 50. Zero counts as unset, so a stored temperature of 0 also becomes 20.
        if (MajorLogInfo.getInstance().getDiveWeather() == null) {
            MajorLogInfo.getInstance().setDiveWeather("晴天");
        }
        if (MajorLogInfo.getInstance().getDiveWeather() != null) {
            Utils.setLogDataWeatheIcon(MajorLogInfo.getInstance().getDiveWeather(), img_setwather);
        }

        if (MajorLogInfo.getInstance().getDiveTemp() == 0) {
            MajorLogInfo.getInstance().setDiveTemp(20);
        }
        tw_wathertemp.setText(MajorLogInfo.getInstance().getDiveTemp() + "℃");
        if (MajorLogInfo.getInstance().getDiveOxygen() == 0) {
            MajorLogInfo.getInstance().setDiveOxygen(21);
        }
        // This replaces the 0 progress set in initView.
        mRoundProgressBar.setProgress(MajorLogInfo.getInstance().getDiveOxygen());

        if (MajorLogInfo.getInstance().getIntoSea() == 0) {
            MajorLogInfo.getInstance().setIntoSea(220);
        }
        tw_intosea.setText(MajorLogInfo.getInstance().getIntoSea() + "");

        if (MajorLogInfo.getInstance().getOutSea() == 0) {
            MajorLogInfo.getInstance().setOutSea(50);
        }
        tw_outsea.setText(MajorLogInfo.getInstance().getOutSea() + "");

    }

    /**
     * Inflates the screen into the BaseActivity container and sets the title bar, whose right
     * button reads "发布" and publishes.
     */
    public void initView() {
        View view = View.inflate(this, R.layout.activity_majorsharelog, null);
        addView(view);

        setTitle("专业数据");
        setButtonSwitchVisible(false);
        setRigthButtonText("发布");
        mRoundProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar1);

        mRoundProgressBar.setProgress(0);
        tw_diveshops = (TextView) findViewById(R.id.tw_diveshops);
        tw_divetime = (TextView) findViewById(R.id.tw_divetime);
        tw_wathertemp = (TextView) findViewById(R.id.tw_wathertemp);
        tw_visibilty = (TextView) findViewById(R.id.tw_visibilty);
        tw_weight = (TextView) findViewById(R.id.tw_weight);
        tw_intosea = (TextView) findViewById(R.id.tw_intosea);
        tw_outsea = (TextView) findViewById(R.id.tw_outsea);
        layout_intosea = (LinearLayout) findViewById(R.id.layout_intosea);
        layout_outsea = (LinearLayout) findViewById(R.id.layout_outsea);
        img_setwather = (ImageView) findViewById(R.id.img_setwather);

        mDrawView = (DrawView) findViewById(R.id.myview);

    }

    /**
     * tw_base_right is the title bar's right button, the publish action.
     */
    public void setOnClickListener() {
        mRoundProgressBar.setOnClickListener(this);
        findViewById(R.id.tw_base_right).setOnClickListener(this);
        tw_diveshops.setOnClickListener(this);
        tw_divetime.setOnClickListener(this);
        tw_wathertemp.setOnClickListener(this);
        tw_weight.setOnClickListener(this);
        tw_visibilty.setOnClickListener(this);
        img_setwather.setOnClickListener(this);
        layout_intosea.setOnClickListener(this);
        layout_outsea.setOnClickListener(this);

        // Changing the dive-time text redraws mDrawView through mTextWatcher.
        tw_divetime.addTextChangedListener(mTextWatcher);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without calling cleanData, so MajorLogInfo keeps its values, unlike the
        // close button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        Intent mIntentSelectDiveShop;
        switch (id) {
            case R.id.img_base_close:
                // Close empties the shared professional data before finishing.
                MajorLogInfo.getInstance().cleanData();
                finish();
                break;
            case R.id.tw_base_right: // 专业数据发布
                requestMajorLog();
                break;
            case R.id.tw_diveshops:
                // 选择潜店
                mIntentSelectDiveShop = new Intent(this, SelectDiveShopsActivity.class);
                startActivity(mIntentSelectDiveShop);
                break;
            case R.id.tw_divetime:
                // Each menu gets the view it edits, which is either shown from the bottom, dropped
                // below the view or opened upward from the tapped view.
                menuWindow_divetime = new MajorSetDiveTimeMenu(this, tw_divetime);
                // 显示窗口
                menuWindow_divetime.showAtLocation(tw_divetime, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tw_weight:
                menuWindow_weight = new MajorSetWeightMenu(this, tw_weight);
                menuWindow_weight.showAsDropDown(tw_weight);
                break;
            case R.id.tw_visibilty:
                menuWindow_time = new MajorSetVisibiltyMenu(this, tw_visibilty);
                menuWindow_time.showAsDropDown(tw_visibilty);
                break;
            case R.id.img_setwather:
                menuWindow_wather = new MajorSetWatherMenu(this, img_setwather);
                menuWindow_wather.showAsDropDown(img_setwather);
                break;
            case R.id.tw_wathertemp:
                menuWindow_watherTemp = new MajorSetTempMenu(this, tw_wathertemp);
                menuWindow_watherTemp.showAsDropDown(tw_wathertemp);
                break;
            case R.id.roundProgressBar1:
                menuWindow_oxygen = new MajorSetOxygenMenu(this, mRoundProgressBar);
                menuWindow_oxygen.shouUp(arg0);
                break;
            case R.id.layout_intosea:
                menuWindow_intoSea = new MajorSetIntoSeaMenu(this, tw_intosea);
                menuWindow_intoSea.shouUp(arg0);
                break;
            case R.id.layout_outsea:
                menuWindow_OutSea = new MajorSetOutSeaMenu(this, tw_outsea);
                menuWindow_OutSea.shouUp(arg0);
                break;
            default:
                break;
        }

    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Only the after-change hook acts, redrawing the view once per text change.
        public void afterTextChanged(Editable s) {
            mDrawView.invalidate();
        }
    };

    /**
     * With a server log ID, every professional field is sent under the "publishLogTwo" method
     * while a progress dialog shows. Without one, the log is saved locally with status "0" and
     * nothing is sent.
     */
    private void requestMajorLog() {
        if (!TextUtils.isEmpty(diveLogID)) {
            showProgressDialog();
            RequestParameter params = new RequestParameter();
            params.setParams("diveLogID", diveLogID);
            params.setParams("diveShopID", MajorLogInfo.getInstance().getShopId());
            params.setParams("diveShopName", MajorLogInfo.getInstance().getShopName());
            params.setParams("startTime", MajorLogInfo.getInstance().getDiveTime());
            params.setParams("bottomTime", MajorLogInfo.getInstance().getAllTime());
            params.setParams("depth", MajorLogInfo.getInstance().getDepth());
            params.setParams("surfaceTemperature", MajorLogInfo.getInstance().getDiveTemp());
            params.setParams("visibility", MajorLogInfo.getInstance().getDiveVisibilty());
            params.setParams("weight", MajorLogInfo.getInstance().getDiveWeight());
            params.setParams("oPercent", MajorLogInfo.getInstance().getDiveOxygen());
            params.setParams("startBar", MajorLogInfo.getInstance().getIntoSea());
            params.setParams("endBar", MajorLogInfo.getInstance().getOutSea());
            params.setParams("weather", MajorLogInfo.getInstance().getDiveWeather());

            // RequestBean comes from getInstance, so its method and parameters are set fresh for
            // each request.
            RequestBean request = RequestBean.getInstance();
            request.setMethod("publishLogTwo");
            request.setParams(params);
            HttpManager.getInstance().httpRequest(this, request, callBack, true);
        } else {
            insertDataBase(null);
        }
    }

    private RequestCallback callBack = new RequestCallback() {
        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(int status, Object data) {
            // Only respCode "5002" saves the row with the log ID, marking it uploaded. Any other
            // code or an empty map saves nothing and leaves the screen open.
            Map<String, String> map = (Map<String, String>) data;
            if (!Utils.isNullOrEmpty(map)) {
                if ("5002".equals(map.get("respCode"))) {

                    insertDataBase(diveLogID);
                }
            }
        }

        @Override
        public void onError(int status, String msg) {
            super.onError(status, msg);

            // On a request error, the log is still saved locally, with a null ID and status "0".
            insertDataBase(null);

        }

        @Override
        public void onFinshed(int status, Object data) {
            // Dismisses the dialog that requestMajorLog showed, after success or error.
            disMissProgressDialog();

        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 matches the LogFinishActivity start in insertDataBase. On RESULT_OK the shared
        // data is cleared and RESULT_OK goes back to the caller.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            MajorLogInfo.getInstance().cleanData();
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Builds one local row from both singletons. It sets status "1" with the server ID when logID
     * is non-null, and "0" otherwise. Numeric fields are stored with String.valueOf, so an unset
     * depth is saved as "0".
     */
    public void insertDataBase(String logID) {
        UserInfo mUserInfo = new UserInfo();
        if (null != logID) {
            mUserInfo.setDivelogId(logID);
            mUserInfo.setStatus("1"); // 上传成功
        } else {
            mUserInfo.setStatus("0");
        }

        mUserInfo.setUserID(GlobalCache.getInstance().getUserId());
        // 休闲数据
        mUserInfo.setDiveCount(CommonShareLogInfo.getInstance().getDiveCount());
        mUserInfo.setDiveTime(CommonShareLogInfo.getInstance().getDiveTime());
        mUserInfo.setDiveTextMsg(CommonShareLogInfo.getInstance().getDiveMsg());
        mUserInfo.setDiveVoice(CommonShareLogInfo.getInstance().getDiveVoice());
        mUserInfo.setDiveDstn(CommonShareLogInfo.getInstance().getDstnList());
        mUserInfo.setDiveSeaLife(CommonShareLogInfo.getInstance().getSealifeList());
        mUserInfo.setDiveLabel(CommonShareLogInfo.getInstance().getLabelList());
        mUserInfo.setDivePhoto(CommonShareLogInfo.getInstance().getPhotoList());

        List<Map<String, String>> photoList = CommonShareLogInfo.getInstance().getPhotoList();
        // The first photo's "photoPath" becomes the log's cover picture, so the photo list must
        // hold at least one entry.
        Map<String, String> photMap = photoList.get(0);
        String photoPath = photMap.get("photoPath");
        mUserInfo.setLogPic(photoPath);

        mUserInfo.setIfShow(CommonShareLogInfo.getInstance().getIfShow());
        // 专业数据
        mUserInfo.setDepth(String.valueOf(MajorLogInfo.getInstance().getDepth()));
        mUserInfo.setVisibility(String.valueOf(MajorLogInfo.getInstance().getDiveVisibilty()));
        mUserInfo.setAllTime(MajorLogInfo.getInstance().getAllTime());
        mUserInfo.setStartTime(MajorLogInfo.getInstance().getDiveTime());
        mUserInfo.setDiveShopID(MajorLogInfo.getInstance().getShopId());
        mUserInfo.setDiveShopName(MajorLogInfo.getInstance().getShopName());
        mUserInfo.setoPercent(String.valueOf(MajorLogInfo.getInstance().getDiveOxygen()));
        mUserInfo.setWeather(MajorLogInfo.getInstance().getDiveWeather());
        mUserInfo.setSurfaceTemperature(String.valueOf(MajorLogInfo.getInstance().getDiveTemp()));
        mUserInfo.setStartBar(String.valueOf(MajorLogInfo.getInstance().getIntoSea()));
        mUserInfo.setEndBar(String.valueOf(MajorLogInfo.getInstance().getOutSea()));
        mUserInfo.setWeight(String.valueOf(MajorLogInfo.getInstance().getDiveWeight()));

        // 表示本地创建的日志数据
        if (TextUtils.isEmpty(CommonShareLogInfo.getInstance().getId()) && TextUtils.isEmpty(CommonShareLogInfo.getInstance().getLogID())) {
            dataBaseDao.insertOneLog(mUserInfo);

        } else {// 已有的日志直接修改之前的数据
            if (!TextUtils.isEmpty(CommonShareLogInfo.getInstance().getId())) {
                dataBaseDao.updateData(CommonShareLogInfo.getInstance().getId(), mUserInfo);
            } else if (!TextUtils.isEmpty(CommonShareLogInfo.getInstance().getLogID())) {
                dataBaseDao.updateLogData(CommonShareLogInfo.getInstance().getLogID(), mUserInfo);
            }
        }

        Intent mIntentLogFinish = new Intent(MajorShareLogActivity.this, LogFinishActivity.class);
        // The extra carries the server ID, or null when the log was saved without uploading.
        mIntentLogFinish.putExtra("diveLogID", logID);
        startActivityForResult(mIntentLogFinish, 1000);
    }

}

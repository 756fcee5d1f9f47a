/*
 * Shows a full-screen popup where the user holds a button to record a voice clip of up to 60
 * seconds, then plays it back, deletes it or sends it. The touch listener starts and stops
 * recording through SoundMeter. While recording, a 300 ms poll turns the sound level into one of
 * thirteen icons, and a Timer posts one tick per second to a main-thread Handler that counts
 * seconds and stops at 60. The finished path is stored in the CommonShareLogInfo singleton, and
 * updataView reads it back to choose between the recording panel and the playback panel.
 */
package com.telvanor.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.utils.SoundMeter;
import com.telvanor.utils.SoundUse;

import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class CommonShareVoiceMenu extends PopupWindow implements
		View.OnClickListener {

	private View mMenuView;

	private SoundMeter mSoundMeter;

	private SoundUse mSoundUse;

	private Button btn_recod, btn_voicesend, btn_voiceclean;

	private ImageView img_voice;

	private LinearLayout layout_voiceset;

	private RoundProgressBar mRoundProgressBar;


	/**
	 * Recording state: 1 means idle and 2 means recording, so a repeated DOWN or UP event does not
	 * start or stop twice.
	 */
	private int flag = 1;
	private static final int INTERVAL = 300;
	private Handler mHandler = new Handler();
	private Context mContext;
	/**
	 * textview belongs to the caller and is resized and relabelled when a clip is sent; mTextView
	 * is the popup's own seconds counter.
	 */
	private TextView textview, mTextView;
	private String fileName = null;

	private Timer mTimer;
	private TimerTask mTimerTask;
	/**
	 * Upper limit in seconds; the tick handler stops the recording when recLen reaches it.
	 */
	private int AllTime = 60;
	/**
	 * Whole seconds recorded, counted up by the tick handler and reset to 0 when a new recording
	 * starts or a clip is deleted.
	 */
	private int recLen = 0;
	private boolean isPause = false;

	public CommonShareVoiceMenu(Activity context, TextView mTextview) {
		super(context);
		this.mContext = context;
		this.textview = mTextview;
		// The order matters: initView finds the views that setOnClickListener, updataView and the
		// touch listener below all use.
		initView();
		setOnClickListener();
		initDada();
		updataView();
		btn_recod.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (flag == 1) {
						recLen = 0;
						// The file name comes from the current time, down to the second, plus an
						// .amr extension; it is kept so stop, send and delete all act on the same
						// file.
						fileName = DateFormat.format("yyyyMMdd_kkmmss",
								Calendar.getInstance(Locale.CHINA)) + ".amr";
						start(fileName);
						flag = 2;
						startTimer();
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (flag == 2) {
						flag = 1;
						stop();
						stopTimer();
					}
				}
				// Returning false leaves the event to the button's own handling as well.
				return false;
			}
		});
	}

	public void initDada() {
		mSoundMeter = new SoundMeter();
		mSoundUse = new SoundUse();
	}

	/**
	 * A null stored path shows the empty recorder with 0'/60'; any other value shows the playback
	 * panel and ring for the clip saved earlier.
	 */
	public void updataView() {
		String path = CommonShareLogInfo.getInstance().getDiveVoice();
		if (path == null) {
			recLen = 0;
			mTextView.setText(recLen + "'/60'");
			btn_recod.setVisibility(View.VISIBLE);
			layout_voiceset.setVisibility(View.GONE);
			mRoundProgressBar.setVisibility(View.GONE);
			img_voice.setImageResource(R.drawable.voice0);
		} else {
			btn_recod.setVisibility(View.GONE);
			layout_voiceset.setVisibility(View.VISIBLE);
			mRoundProgressBar.setVisibility(View.VISIBLE);
			img_voice.setImageResource(R.drawable.voice_play);
		}
	}

	public void initView() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.commonshare_voice_menu, null);
		// The content view must take focus in touch mode, or the back-key listener below would not
		// receive key events.
		mMenuView.setFocusable(true);
		mMenuView.setFocusableInTouchMode(true);
		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		setAnimationStyle(R.style.AnimCenter);
		setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		setBackgroundDrawable(dw);
		btn_recod = (Button) mMenuView.findViewById(R.id.btn_recod);
		btn_voicesend = (Button) mMenuView.findViewById(R.id.btn_voicesend);
		btn_voiceclean = (Button) mMenuView.findViewById(R.id.btn_voiceclean);
		img_voice = (ImageView) mMenuView.findViewById(R.id.img_voice);
		layout_voiceset = (LinearLayout) mMenuView
				.findViewById(R.id.layout_voiceset);
		mTextView = (TextView) mMenuView.findViewById(R.id.tw_voicetime);

		mRoundProgressBar = (RoundProgressBar) mMenuView
				.findViewById(R.id.roundProgressBar_voice);

		mMenuView.findViewById(R.id.img_voice_close).setOnClickListener(this);

		mMenuView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
					return true;
				}
				return false;
			}
		});

	}

	public void setOnClickListener() {
		img_voice.setOnClickListener(this);
		btn_voiceclean.setOnClickListener(this);
		btn_voicesend.setOnClickListener(this);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_voiceclean:
			deleteMedia();
			break;

		case R.id.btn_voicesend:
			// With a zero-length clip the send button only closes the popup and stores nothing.
			if (recLen != 0) {
				mSoundUse.stopplay();
				CommonShareLogInfo.getInstance().setDiveVoice(fileName);
				ViewGroup.LayoutParams l = textview.getLayoutParams();
				// The bubble width grows 10 px per second from a base of 100 and is capped at 400,
				// so 12 s gives 220 px and any clip of 30 s or more gives 400 px.
				int width = recLen * 10 + 100;
				if (width > 400) {
					width = 400;
				}
				l.width = width;
				textview.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.round_blue_bg));
				textview.setLayoutParams(l);
				textview.setText(recLen + "'");
			}
			dismiss();
			break;
		case R.id.img_voice_close:
			mSoundUse.stopplay();
			// Closing discards the clip: deleteMedia removes the file and clears the stored path.
			deleteMedia();
			dismiss();
			break;
		case R.id.img_voice:
			String path1 = CommonShareLogInfo.getInstance().getDiveVoice();
			if (!TextUtils.isEmpty(path1)) {
				img_voice.setImageResource(R.drawable.voice_stop);
				mSoundUse.startplay(path1, new PlayInterface() {

					@Override
					public void playing(int pro) {
						// Progress reported by the player goes straight to the ring; completion
						// forces it to 100 and restores the play icon.
						if (mRoundProgressBar != null) {
							mRoundProgressBar.setProgress(pro);
						}
					}

					@Override
					public void playComple() {
						mRoundProgressBar.setProgress(100);
						img_voice.setImageResource(R.drawable.voice_play);
					}
				});
			}
			break;

		default:
			break;
		}
	}

	private void start(String name) {
		btn_recod.setText("松开  结束");
		btn_recod.setTextColor(mMenuView.getResources().getColor(R.color.white));
		if (!Environment.getExternalStorageDirectory().exists()) {
			Toast.makeText(mMenuView.getContext(), "No SDCard", Toast.LENGTH_LONG)
					.show();
			return;
		}
		mSoundMeter.start(name);
		// Starts the amplitude poll, which reposts itself every INTERVAL ms until stop removes it.
		mHandler.postDelayed(mPollTask, INTERVAL);
	}

	private void stop() {
		// Both queued callbacks are removed before the meter stops, so no poll touches the stopped
		// SoundMeter.
		mHandler.removeCallbacks(mSleepTask);
		mHandler.removeCallbacks(mPollTask);
		mSoundMeter.stop();
		btn_recod.setText("按住  说话");
		btn_recod.setTextColor(Color.BLACK);
		boolean isexist = mSoundUse.exists(fileName);
		if (isexist) {
			int x = recLen;
			// Releasing before the first one-second tick leaves recLen at 0, so the file is
			// deleted and the record button stays visible.
			if (x < 1) {
				mRoundProgressBar.setVisibility(View.GONE);
				img_voice.setImageResource(R.drawable.voice0);

				mSoundUse.delect(fileName);
				return;
			}
			CommonShareLogInfo.getInstance().setDiveVoice(fileName);
			btn_recod.setVisibility(View.GONE);
			layout_voiceset.setVisibility(View.VISIBLE);
			mRoundProgressBar.setVisibility(View.VISIBLE);
			img_voice.setImageResource(R.drawable.voice_play);
		}else{
			mRoundProgressBar.setVisibility(View.GONE);
		}
	}

	private Runnable mSleepTask = new Runnable() {
		public void run() {
			stop();
		}
	};

	private Runnable mPollTask = new Runnable() {
		public void run() {
			double amp = mSoundMeter.getAmplitude();
			updateDisplay(amp);
			mHandler.postDelayed(mPollTask, INTERVAL);

		}
	};

	private void updateDisplay(double signalEMA) {

		// The amplitude is truncated to an int: 0 to 12 pick the matching level icon, and anything
		// else, including negative values, falls back to voice0.
		switch ((int) signalEMA) {
		case 0:
			img_voice.setImageResource(R.drawable.voice0);
			break;
		case 1:
			img_voice.setImageResource(R.drawable.voice1);
			break;
		case 2:
			img_voice.setImageResource(R.drawable.voice2);
			break;
		case 3:
			img_voice.setImageResource(R.drawable.voice3);
			break;
		case 4:
			img_voice.setImageResource(R.drawable.voice4);
			break;
		case 5:
			img_voice.setImageResource(R.drawable.voice5);
			break;
		case 6:
			img_voice.setImageResource(R.drawable.voice6);
			break;
		case 7:
			img_voice.setImageResource(R.drawable.voice7);
			break;
		case 8:
			img_voice.setImageResource(R.drawable.voice8);
			break;
		case 9:
			img_voice.setImageResource(R.drawable.voice9);
			break;
		case 10:
			img_voice.setImageResource(R.drawable.voice10);
			break;
		case 11:
			img_voice.setImageResource(R.drawable.voice11);
			break;
		case 12:
			img_voice.setImageResource(R.drawable.voice12);
			break;

		default:
			img_voice.setImageResource(R.drawable.voice0);
			break;
		}

	}

	/**
	 * Callbacks handed to SoundUse.startplay: playing receives a progress value for the ring, and
	 * playComple marks the end of playback.
	 */
	public interface PlayInterface {

		void playing(int pro);

		void playComple();
	}

	private void startTimer() {
		// The Timer and task are created again only after stopTimer has cancelled them and set
		// both to null.
		if (mTimer == null) {
			mTimer = new Timer();
		}
		if (mTimerTask == null) {
			mTimerTask = new TimerTask() {

				@Override
				public void run() {
					// The tick is sent to the Handler, so the counter and the stop logic run on
					// the Handler's thread rather than on the Timer thread.
					Message msg = Message.obtain(handler, 1);
					handler.sendMessage(msg);
					// keep waiting while paused
					while (true) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
						}
						if (!isPause) {
							break;
						}
					}
				}
			};
		}
		if (mTimer != null && mTimerTask != null)
			mTimer.schedule(mTimerTask, 1000, 1000);
	}

	final Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				recLen++;
				// Example: the 60th tick sets recLen to 60, which cancels the timer and finishes
				// the recording through stop; the label then shows 60'/60'.
				if (recLen >= AllTime) {
					stopTimer();
					stop();
				}
				mTextView.setText(recLen + "'/60'");
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void stopTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}

	}

	public void deleteMedia() {
		mSoundUse.stopplay();
		// Uses the file recorded in this popup if there is one, and otherwise the path saved
		// earlier in the singleton.
		mSoundUse.delect(fileName != null ? fileName
				: CommonShareLogInfo.getInstance().getDiveVoice());
		layout_voiceset.setVisibility(View.GONE);
		btn_recod.setVisibility(View.VISIBLE);
		mRoundProgressBar.setProgress(100);
		mRoundProgressBar.setVisibility(View.GONE);
		img_voice.setImageResource(R.drawable.voice0);
		// All state is reset so the next press starts a fresh recording and updataView shows the
		// empty recorder.
		fileName = null;
		CommonShareLogInfo.getInstance().setDiveVoice(null);
		recLen = 0;
		mTextView.setText(recLen + "'/60'");
	}
}

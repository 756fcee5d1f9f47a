/*
 * Plays, checks and deletes audio files by name under a fixed folder on external storage. Playback
 * goes through one inner MediaPlayer that is created on first use and reset before each new
 * source, not through the player this class extends. The two-argument startplay also adds a
 * completion callback that resets the player and notifies the listener. While playing, it adds a
 * 100 ms timer task that posts to a Handler, and the Handler reports progress as a percent.
 */
package com.telvanor.utils;

import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.telvanor.view.CommonShareVoiceMenu;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class SoundUse extends MediaPlayer {
	private MediaPlayer media;
	private String PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/telvanor/";
	/**
	 * One Timer per instance; each two-argument startplay made while playing adds another
	 * repeating task to it.
	 */
	private Timer mTimer = new Timer();
	private CommonShareVoiceMenu.PlayInterface mPlayInterface;
	/** 文件是否存在 */
	public boolean exists(String name) {
		if (new File(PATH + name).exists()) {
			return true;
		} else {
			return false;
		}
	}
	
	/** 文件删除 */
	public void delect(String name) {
		if (new File(PATH + name).exists()) {
			new File(PATH + name).delete();
		}
	}
	/** 播放音频 */
	public void startplay(String name) {
		try {
			if (media == null) {
				media = new MediaPlayer();
			}
			// reset returns the player to idle so setDataSource can take a new file after an
			// earlier one.
			media.reset();
			media.setDataSource(PATH + name);
			// prepare blocks until the file is ready; a missing file throws and is only logged.
			media.prepare();
			media.start();
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
	}
	/** 播放音频 */
	public void startplay(String name,CommonShareVoiceMenu.PlayInterface layInterface) {
		try {
			if (media == null) {
				media = new MediaPlayer();
			}
			media.reset();
			media.setDataSource(PATH + name);
			media.prepare();
			media.start();
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
		media.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// After the reset isPlaying is false, so the timer task stops posting progress.
				media.reset();
				if(mPlayInterface!=null){
					mPlayInterface.playComple();
				}
				
			}
		});
		if (layInterface != null) {
			mPlayInterface = layInterface;
			// Progress polling is scheduled only if playback is running at this point.
			if (media.isPlaying()) {
				mTimer.schedule(new TimerTask() {

					@Override
					public void run() {
						// Runs on the Timer thread, so it only posts a message; the player is read
						// on the Handler's thread.
						if (media != null && media.isPlaying()) {
							handleProgress.sendEmptyMessage(0);
						}
					}
				}, 0, 100);
			}
		}
	}
	
	/**
	 * The player instance is kept; the next startplay resets it before loading a file.
	 */
	public void stopplay() {
		try {
			if (media != null) {
				media.stop();
			}
		} catch (Exception p) {
			p.printStackTrace();
		}
	}

	Handler handleProgress = new Handler() {
		@Override
		public void handleMessage(Message msg) {
				int position = media.getCurrentPosition();
				int duration = media.getDuration();

				// Skipped when duration is zero or negative, which would divide by zero.
				if (duration > 0) {
					// 计算进度（100*当前音乐播放位置 / 当前音乐时长）
					long pos = (position) * 100 / (duration);
					if (mPlayInterface != null) {
						mPlayInterface.playing((int) pos);
					}

				}
		};

	};
}

package com.telvanor.utils;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;

/**
 * 录音：AMR文件保存到 SoundUse 播放的目录（外部存储 /telvanor/）。
 */
public class SoundMeter {

	private static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/telvanor/";
	// getMaxAmplitude (up to 32767) divided by this gives 0 to 12, one step per voice image.
	private static final double AMPLITUDE_STEP = 2700.0;

	private MediaRecorder mRecorder;

	public void start(String name) {
		new File(PATH).mkdirs();
		mRecorder = new MediaRecorder();
		try {
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setOutputFile(PATH + name);
			mRecorder.prepare();
			mRecorder.start();
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			mRecorder.release();
			mRecorder = null;
		}
	}

	public void stop() {
		if (mRecorder != null) {
			try {
				mRecorder.stop();
			} catch (RuntimeException e) {
				// Stopped right after starting: no audio was written.
				LogUtils.e(e.getMessage());
			}
			mRecorder.release();
			mRecorder = null;
		}
	}

	/** The loudness since the last call, 0 to about 12; 0 when not recording. */
	public double getAmplitude() {
		if (mRecorder != null) {
			return mRecorder.getMaxAmplitude() / AMPLITUDE_STEP;
		}
		return 0;
	}
}

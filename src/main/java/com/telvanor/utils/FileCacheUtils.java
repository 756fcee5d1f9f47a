package com.telvanor.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 文件缓存：把对象序列化保存到 dir + name 文件（如 FileConstants.RESOURCE_DIRECTORY + "data/"），
 * 并读回。Status codes are FileConstants'.
 */
public class FileCacheUtils {

	/**
	 * FILE_EXISTS for a file with content, FILE_EXISTS_NULL for an empty one, FILE_CREATE when
	 * there is none yet (a write creates it).
	 */
	public static int checkFileStatus(String dir, String name) {
		File file = getFile(dir, name);
		if (!file.exists()) {
			return FileConstants.FILE_CREATE;
		}
		return file.length() > 0 ? FileConstants.FILE_EXISTS : FileConstants.FILE_EXISTS_NULL;
	}

	/**
	 * Writes the object (Serializable) over any earlier file, making the folder first. Returns
	 * FILE_CREATE, FILE_ERROR when the folder can't be made, or FILE_ERROR_WRITE.
	 */
	public static int writeObject(String dir, String name, Object data) {
		File folder = new File(dir);
		if (!folder.isDirectory() && !folder.mkdirs()) {
			return FileConstants.FILE_ERROR;
		}
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(getFile(dir, name)));
			out.writeObject(data);
			out.close();
			return FileConstants.FILE_CREATE;
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			return FileConstants.FILE_ERROR_WRITE;
		} finally {
			close(out);
		}
	}

	/** The object stored, or null when the file is missing or can't be read. */
	public static Object readObject(String dir, String name) {
		File file = getFile(dir, name);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			return in.readObject();
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			return null;
		} finally {
			close(in);
		}
	}

	public static void deleteFile(String dir, String name) {
		getFile(dir, name).delete();
	}

	private static File getFile(String dir, String name) {
		return new File(dir, name + FileConstants.FILE_SUFFIX);
	}

	private static void close(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
				LogUtils.e(e.getMessage());
			}
		}
	}
}

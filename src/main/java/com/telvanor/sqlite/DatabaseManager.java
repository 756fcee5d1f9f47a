/*
 * Keeps dive logs and lookup catalogues in a local SQLite database reached through a single
 * DatabaseHelper. Log rows live in user_logs. Plain fields are stored as text, and the list- and
 * map-shaped fields (destination path, labels, photos, sea life) are stored as fastjson text that
 * the readers parse back into lists and maps. The catalogue methods replace the areas, countries,
 * destinations, diveSites and labels tables wholesale, each inside one transaction. Every data
 * method is synchronized on the manager, opens the database itself, catches and logs any failure
 * without throwing, and ends in close(), which also closes the helper, so no connection outlives a
 * call.
 */
package com.telvanor.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.telvanor.model.UserInfo;
import com.telvanor.utils.LogUtils;
import com.telvanor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The manager holds no open connection between calls; its only state is the static helper and the
 * singleton below.
 */
public class DatabaseManager {
    /**
     * Handed to DatabaseHelper as the schema version each time a manager is constructed.
     */
    private static int DB_VERSION = 1;

    /**
     * Static, so it is shared by every manager; each constructor call overwrites it with a new
     * helper for the given context.
     */
    private static DatabaseHelper dbHelper;

    /**
     * Set once by getInstance and never cleared in this class.
     */
    private static DatabaseManager instance;

    /**
     * Public, so it can be called outside getInstance; doing so still reassigns the shared static
     * helper, after which every existing manager, the singleton included, works through the new
     * one.
     */
    public DatabaseManager(Context context) {
        dbHelper = new DatabaseHelper(context, DB_VERSION);
    }

    /**
     * Built lazily on the first call; the catalogue sync calls it from several threads at once, so
     * it is synchronized. Later calls return the same instance
     * and ignore their context argument.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    /**
     * Releases a call's resources in a fixed order: the cursor first, since it reads through the
     * database, then the database, then the helper. The null, isClosed and isOpen checks let
     * callers pass null for the cursor, as the writers do, or a database that never opened because
     * getting it failed.
     */
    public synchronized void close(SQLiteDatabase db, Cursor c) {
        if (c != null && !c.isClosed()) {
            c.close();
        }
        if (db != null && db.isOpen()) {
            db.close();
        }
        // Closing the helper each time means the next call's getReadableDatabase or
        // getWritableDatabase opens a fresh connection.
        dbHelper.close();
    }

    /**
     * Returns every user_logs row whose userId equals ids, each rebuilt into a UserInfo, in the
     * order the query yields them. The result is never null. With no matching rows, or when the
     * first row fails, it is an empty list. A failure partway through ends the loop through the
     * catch, so the list holds only the rows read before it.
     */
    public synchronized LinkedList<UserInfo> QueryUserAllLog(String ids) {
        LinkedList<UserInfo> userList = new LinkedList<UserInfo>();
        SQLiteDatabase db = null;
        Cursor cur = null;
        // The id is bound as a ? argument, so its text is matched literally rather than spliced
        // into the SQL.
        String selection = "userId = ?";
        String[] selectionArgs = {ids};
        try {
            db = dbHelper.getReadableDatabase();
            cur = db.query("user_logs", null, selection, selectionArgs, null, null, null);

            // The cursor starts before the first row, so the loop visits each row once and stops
            // when moveToNext returns false; an empty result skips the body entirely.
            while (cur.moveToNext()) {
                UserInfo user = new UserInfo();
                user.setDivelogId(cur.getString(cur.getColumnIndex("divelogId")));
                user.setUserID(cur.getString(cur.getColumnIndex("userId")));
                user.setId(cur.getString(cur.getColumnIndex("id")));
                user.setDiveCount(cur.getString(cur.getColumnIndex("diveCount")));
                user.setDiveTextMsg(cur.getString(cur.getColumnIndex("diveTextMsg")));
                user.setDiveTime(cur.getString(cur.getColumnIndex("diveTime")));
                user.setDiveVoice(cur.getString(cur.getColumnIndex("diveVoice")));
                user.setStatus(cur.getString(cur.getColumnIndex("status")));
                user.setIfShow(cur.getString(cur.getColumnIndex("ifShow")));
                user.setLogPic(cur.getString(cur.getColumnIndex("logPic")));

                String label = cur.getString(cur.getColumnIndex("diveLabel"));

                // The column holds fastjson text written by the insert and update methods.
                // JSON.parse turns an array into a JSONArray, which is a List of JSONObject maps,
                // so this unchecked cast holds as long as the stored text is an array of objects.
                List<Map<String, Object>> diveLabel = (List<Map<String, Object>>) JSON.parse(label);
                user.setDiveLabel(diveLabel);


                String dstn = cur.getString(cur.getColumnIndex("diveDstn"));
                List<Map<String, Object>> diveDstn = (List<Map<String, Object>>) JSON.parse(dstn);
                // Only this list query copies names out of the destination path: the third entry's
                // name becomes the country name and the fourth entry's name becomes the dive site
                // name. For stored text [{…},{…},{"name":"A"},{"name":"B"}], the row gets country
                // A and site B. A path with fewer than four entries, or an entry without a name,
                // throws here, and the catch ends the read with the rows gathered so far.
                user.setCountryNameName(diveDstn.get(2).get("name").toString());
                user.setDiveSiteName(diveDstn.get(3).get("name").toString());
                user.setDiveDstn(diveDstn);

                String photo = cur.getString(cur.getColumnIndex("divePhoto"));
                List<Map<String, String>> divePhoto = (List<Map<String, String>>) JSON.parse(photo);
                user.setDivePhoto(divePhoto);


                String sealife = cur.getString(cur.getColumnIndex("diveSeaLife"));
                // Sea life is stored as a JSON object, not an array, so the parse yields a map of
                // lists.
                Map<String, List<Map<String, String>>> diveSeaLife = (Map<String, List<Map<String, String>>>) JSON.parse(sealife);
                user.setDiveSeaLife(diveSeaLife);
                user.setIfShow(cur.getString(cur.getColumnIndex("ifShow")));
                user.setDiveShopID(cur.getString(cur.getColumnIndex("diveShopID")));
                user.setDiveShopName(cur.getString(cur.getColumnIndex("diveShopName")));
                user.setStartTime(cur.getString(cur.getColumnIndex("startTime")));
                user.setWeight(cur.getString(cur.getColumnIndex("weight")));
                user.setVisibility(cur.getString(cur.getColumnIndex("visibility")));
                user.setSurfaceTemperature(cur.getString(cur.getColumnIndex("surfaceTemperature")));
                user.setAllTime(cur.getString(cur.getColumnIndex("allTime")));
                user.setDepth(cur.getString(cur.getColumnIndex("depth")));
                user.setoPercent(cur.getString(cur.getColumnIndex("oPercent")));
                user.setStartBar(cur.getString(cur.getColumnIndex("startBar")));
                user.setEndBar(cur.getString(cur.getColumnIndex("endBar")));
                user.setWeather(cur.getString(cur.getColumnIndex("weather")));
                userList.add(user);

            }
        } catch (Exception exp) {
            // Only the message is logged; the caller receives whatever list was built, with no
            // sign that reading stopped early.
            LogUtils.e(exp.getMessage());
        } finally {
            close(db, cur);
        }

        return userList;
    }

    /**
     * Inserts one new row whose logPic comes from the first photo, if any. Any failure is logged
     * and nothing is returned to the caller.
     */
    public synchronized void insertOneLog(UserInfo user) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("status", user.getStatus());
            values.put("userId", user.getUserID());
            values.put("divelogId", user.getDivelogId());
            values.put("ifShow", user.getIfShow());
            // This value is overwritten further down by the first photo's path, so the object's
            // own logPic reaches the table only for a log without photos.
            values.put("logPic", user.getLogPic());
            values.put("diveTime", user.getDiveTime());
            values.put("diveCount", user.getDiveCount());
            values.put("diveTextMsg", user.getDiveTextMsg());
            values.put("diveVoice", user.getDiveVoice());
            values.put("ifShow", user.getIfShow());

            //diveDstn属性集合
            String diveDstn = JSON.toJSONString(user.getDiveDstn());
            // Nested fields are flattened to JSON text here and parsed back by the readers, so the
            // shape written must match the casts in the query methods.
            values.put("diveDstn", diveDstn);

            //Label属性集合
            String diveLabel = JSON.toJSONString(user.getDiveLabel());
            values.put("diveLabel", diveLabel);

            //Photo属性集合
            String divePhoto = JSON.toJSONString(user.getDivePhoto());
            values.put("divePhoto", divePhoto);

            // the first photo becomes the log picture; a log without photos keeps its own logPic
            if (!Utils.isNullOrEmpty(user.getDivePhoto())) {
                // Reads the photoPath key of the first photo map; a first photo without that key
                // stores a null logPic.
                String url = user.getDivePhoto().get(0).get("photoPath");
                values.put("logPic", url);
            }
            //海洋生物属性集合
            String diveSeaLife = JSON.toJSONString(user.getDiveSeaLife());
            values.put("diveSeaLife", diveSeaLife);

            //文字潜水记录
            values.put("diveShopID", user.getDiveShopID());
            values.put("diveShopName", user.getDiveShopName());
            values.put("startTime", user.getStartTime());  //下水时间
            values.put("weight", user.getWeight());
            values.put("visibility", user.getVisibility());
            values.put("weather", user.getWeather());
            values.put("surfaceTemperature", user.getSurfaceTemperature()); //水表温度
            values.put("allTime", user.getAllTime());  //总时间
            values.put("depth", user.getDepth());
            values.put("oPercent", user.getoPercent());
            values.put("startBar", user.getStartBar());
            values.put("endBar", user.getEndBar());
            // No id is put, and the value insert returns is discarded, so the caller cannot learn
            // the new row's id. queryAData and updateData need that id, while queryALogData and
            // updateLogData work from divelogId. insert reports a rejected row by returning -1
            // rather than throwing, so the catch below does not see that case.
            db.insert("user_logs", "id", values);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            close(db, null);
        }
    }

    /**
     * Removes the row whose id equals ids; an id that is not present changes nothing and raises no
     * error.
     */
    public synchronized void deleteALog(String ids) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();

            String whereClause = "id = ?";
            // String.valueOf returns a String argument unchanged, except that a null ids becomes
            // the text "null", which then matches only a stored id of that text.
            String[] whereArgs = {String.valueOf(ids)};

            db.delete("user_logs", whereClause, whereArgs);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            close(db, null);
        }
    }

    /**
     * Matches on divelogId instead of id, so every row sharing that divelogId is removed in one
     * call.
     */
    public synchronized void deleteADataLog(String ids) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();

            String whereClause = "divelogId = ?";
            String[] whereArgs = {String.valueOf(ids)};

            db.delete("user_logs", whereClause, whereArgs);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            close(db, null);
        }
    }

    /**
     * Fills one UserInfo from the row whose id equals ids. A fresh object is returned even with no
     * match, so an empty result shows up as an unfilled UserInfo, not as null. Unlike
     * QueryUserAllLog, it leaves the country and dive site names unset and reads logPic as stored.
     */
    public synchronized UserInfo queryAData(String ids) {
        UserInfo user = new UserInfo();
        String selection = "id = ?";
        String[] selectionArgs = {ids};
        SQLiteDatabase db = null;
        Cursor cur = null;
        try {
            db = dbHelper.getReadableDatabase();
            cur = db.query("user_logs", null, selection, selectionArgs, null, null, null);
            // Each matching row overwrites the same object, so if several rows matched, the values
            // of the last one read would win.
            while (cur.moveToNext()) {
                user.setId(cur.getString(cur.getColumnIndex("id")));
                user.setUserID(cur.getString(cur.getColumnIndex("userId")));
                user.setDivelogId(cur.getString(cur.getColumnIndex("divelogId")));
                user.setDiveTime(cur.getString(cur.getColumnIndex("diveTime")));
                user.setDiveCount(cur.getString(cur.getColumnIndex("diveCount")));
                user.setDiveTextMsg(cur.getString(cur.getColumnIndex("diveTextMsg")));
                user.setDiveVoice(cur.getString(cur.getColumnIndex("diveVoice")));
                user.setIfShow(cur.getString(cur.getColumnIndex("ifShow")));


                user.setDiveShopID(cur.getString(cur.getColumnIndex("diveShopID")));
                user.setDiveShopName(cur.getString(cur.getColumnIndex("diveShopName")));

                user.setStartTime(cur.getString(cur.getColumnIndex("startTime")));

                user.setWeight(cur.getString(cur.getColumnIndex("weight")));
                user.setVisibility(cur.getString(cur.getColumnIndex("visibility")));
                user.setSurfaceTemperature(cur.getString(cur.getColumnIndex("surfaceTemperature")));
                user.setAllTime(cur.getString(cur.getColumnIndex("allTime")));
                user.setDepth(cur.getString(cur.getColumnIndex("depth")));
                user.setoPercent(cur.getString(cur.getColumnIndex("oPercent")));
                user.setStartBar(cur.getString(cur.getColumnIndex("startBar")));
                user.setEndBar(cur.getString(cur.getColumnIndex("endBar")));
                user.setWeather(cur.getString(cur.getColumnIndex("weather")));


                String label = cur.getString(cur.getColumnIndex("diveLabel"));
                List<Map<String, Object>> diveLabel = (List<Map<String, Object>>) JSON.parse(label);
                user.setDiveLabel(diveLabel);

                String dstn = cur.getString(cur.getColumnIndex("diveDstn"));
                List<Map<String, Object>> diveDstn = (List<Map<String, Object>>) JSON.parse(dstn);
                user.setDiveDstn(diveDstn);

                String photo = cur.getString(cur.getColumnIndex("divePhoto"));
                List<Map<String, String>> divePhoto = (List<Map<String, String>>) JSON.parse(photo);
                user.setDivePhoto(divePhoto);

                user.setLogPic(cur.getString(cur.getColumnIndex("logPic")));

                String sealife = cur.getString(cur.getColumnIndex("diveSeaLife"));
                Map<String, List<Map<String, String>>> diveSeaLife = (Map<String, List<Map<String, String>>>) JSON.parse(sealife);
                user.setDiveSeaLife(diveSeaLife);

            }
        } catch (Exception e) {
            // The stack trace goes to standard error as well as the message to LogUtils.
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        } finally {
            close(db, cur);
        }

        // Returned even after an error, holding whatever fields were set before it.
        return user;
    }

    /**
     * Same as queryAData but selected by divelogId. Several rows with one divelogId leave the last
     * row's values in the result, and no match gives an unfilled UserInfo.
     */
    public synchronized UserInfo queryALogData(String ids) {
        UserInfo user = new UserInfo();
        String selection = "divelogId = ?";
        String[] selectionArgs = {ids};
        SQLiteDatabase db = null;
        Cursor cur = null;
        try {
            db = dbHelper.getReadableDatabase();
            cur = db.query("user_logs", null, selection, selectionArgs, null, null, null);
            while (cur.moveToNext()) {
                user.setId(cur.getString(cur.getColumnIndex("id")));
                user.setUserID(cur.getString(cur.getColumnIndex("userId")));
                user.setDivelogId(cur.getString(cur.getColumnIndex("divelogId")));
                user.setDiveTime(cur.getString(cur.getColumnIndex("diveTime")));
                user.setDiveCount(cur.getString(cur.getColumnIndex("diveCount")));
                user.setDiveTextMsg(cur.getString(cur.getColumnIndex("diveTextMsg")));
                user.setDiveVoice(cur.getString(cur.getColumnIndex("diveVoice")));
                user.setIfShow(cur.getString(cur.getColumnIndex("ifShow")));


                user.setDiveShopID(cur.getString(cur.getColumnIndex("diveShopID")));
                user.setDiveShopName(cur.getString(cur.getColumnIndex("diveShopName")));

                user.setStartTime(cur.getString(cur.getColumnIndex("startTime")));

                user.setWeight(cur.getString(cur.getColumnIndex("weight")));
                user.setVisibility(cur.getString(cur.getColumnIndex("visibility")));
                user.setSurfaceTemperature(cur.getString(cur.getColumnIndex("surfaceTemperature")));
                user.setAllTime(cur.getString(cur.getColumnIndex("allTime")));
                user.setDepth(cur.getString(cur.getColumnIndex("depth")));
                user.setoPercent(cur.getString(cur.getColumnIndex("oPercent")));
                user.setStartBar(cur.getString(cur.getColumnIndex("startBar")));
                user.setEndBar(cur.getString(cur.getColumnIndex("endBar")));
                user.setWeather(cur.getString(cur.getColumnIndex("weather")));


                String label = cur.getString(cur.getColumnIndex("diveLabel"));
                List<Map<String, Object>> diveLabel = (List<Map<String, Object>>) JSON.parse(label);
                user.setDiveLabel(diveLabel);

                String dstn = cur.getString(cur.getColumnIndex("diveDstn"));
                List<Map<String, Object>> diveDstn = (List<Map<String, Object>>) JSON.parse(dstn);
                user.setDiveDstn(diveDstn);

                String photo = cur.getString(cur.getColumnIndex("divePhoto"));
                List<Map<String, String>> divePhoto = (List<Map<String, String>>) JSON.parse(photo);
                user.setDivePhoto(divePhoto);

                user.setLogPic(cur.getString(cur.getColumnIndex("logPic")));

                String sealife = cur.getString(cur.getColumnIndex("diveSeaLife"));
                Map<String, List<Map<String, String>>> diveSeaLife = (Map<String, List<Map<String, String>>>) JSON.parse(sealife);
                user.setDiveSeaLife(diveSeaLife);

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        } finally {
            close(db, cur);
        }

        return user;
    }


    /**
     * Rewrites only divelogId and status of the row with the given id and leaves every other
     * column as it was; the other two updaters rewrite the whole row.
     */
    public synchronized void updateAData(String ids, String divelogIds, String status) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("divelogId", divelogIds);
            values.put("status", status);
            String whereClause = "id=?";
            String[] whereArgs = {ids};
            // update returns the number of rows changed, which is dropped here; an unknown id
            // changes nothing without any error.
            db.update("user_logs", values, whereClause, whereArgs);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            close(db, null);
        }

    }

    /**
     * Overwrites every log column except id in the row whose id equals ids, taking each value from
     * user. Plain fields that user leaves null are written as NULL, so a partly filled object
     * would blank those columns; a full object such as one from queryAData avoids that.
     */
    public synchronized void updateData(String ids, UserInfo user) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("userId", user.getUserID());
            values.put("divelogId", user.getDivelogId());
            values.put("status", user.getStatus());
            values.put("diveCount", user.getDiveCount());
            values.put("diveTextMsg", user.getDiveTextMsg());
            values.put("diveTime", user.getDiveTime());
            values.put("diveVoice", user.getDiveVoice());
            values.put("ifShow", user.getIfShow());

            //diveDstn属性集合
            String diveDstn = JSON.toJSONString(user.getDiveDstn());
            values.put("diveDstn", diveDstn);

            //Label属性集合
            String diveLabel = JSON.toJSONString(user.getDiveLabel());
            values.put("diveLabel", diveLabel);

            //Photo属性集合
            String divePhoto = JSON.toJSONString(user.getDivePhoto());
            values.put("divePhoto", divePhoto);

            //海洋生物属性集合
            String diveSeaLife = JSON.toJSONString(user.getDiveSeaLife());
            values.put("diveSeaLife", diveSeaLife);

            // logPic is written as user holds it. Unlike insertOneLog, it is not derived again
            // from the first photo, so a changed photo list leaves the picture as it was unless
            // the caller sets it.
            values.put("logPic", user.getLogPic());

            values.put("visibility", user.getVisibility());
            values.put("weather", user.getWeather());
            values.put("weight", user.getWeight());
            values.put("depth", user.getDepth());
            values.put("surfaceTemperature", user.getSurfaceTemperature());
            values.put("startBar", user.getStartBar());
            values.put("endBar", user.getEndBar());
            values.put("startTime", user.getStartTime());
            values.put("allTime", user.getAllTime());
            values.put("oPercent", user.getoPercent());
            values.put("diveShopID", user.getDiveShopID());
            values.put("diveShopName", user.getDiveShopName());

            String whereClause = "id=?";
            String[] whereArgs = {ids};
            db.update("user_logs", values, whereClause, whereArgs);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            close(db, null);
        }
    }

    /**
     * Writes the same columns as updateData but matches by divelogId, so every row sharing that
     * divelogId receives identical content.
     */
    public synchronized void updateLogData(String ids, UserInfo user) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("userId", user.getUserID());
            values.put("divelogId", user.getDivelogId());
            values.put("status", user.getStatus());
            values.put("diveCount", user.getDiveCount());
            values.put("diveTextMsg", user.getDiveTextMsg());
            values.put("diveTime", user.getDiveTime());
            values.put("diveVoice", user.getDiveVoice());
            values.put("ifShow", user.getIfShow());

            //diveDstn属性集合
            String diveDstn = JSON.toJSONString(user.getDiveDstn());
            values.put("diveDstn", diveDstn);

            //Label属性集合
            String diveLabel = JSON.toJSONString(user.getDiveLabel());
            values.put("diveLabel", diveLabel);

            //Photo属性集合
            String divePhoto = JSON.toJSONString(user.getDivePhoto());
            values.put("divePhoto", divePhoto);

            //海洋生物属性集合
            String diveSeaLife = JSON.toJSONString(user.getDiveSeaLife());
            values.put("diveSeaLife", diveSeaLife);

            values.put("logPic", user.getLogPic());

            values.put("visibility", user.getVisibility());
            values.put("weather", user.getWeather());
            values.put("weight", user.getWeight());
            values.put("depth", user.getDepth());
            values.put("surfaceTemperature", user.getSurfaceTemperature());
            values.put("startBar", user.getStartBar());
            values.put("endBar", user.getEndBar());
            values.put("startTime", user.getStartTime());
            values.put("allTime", user.getAllTime());
            values.put("oPercent", user.getoPercent());
            values.put("diveShopID", user.getDiveShopID());
            values.put("diveShopName", user.getDiveShopName());

            String whereClause = "divelogId=?";
            String[] whereArgs = {ids};
            db.update("user_logs", values, whereClause, whereArgs);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            close(db, null);
        }
    }

    /**
     * Refreshes one user's logs in a single transaction: that user's rows with status 1 are
     * deleted, then each entry of listData is inserted. That user's rows with any other status
     * stay. Each inserted row takes its userId from its own entry, not from ids. With an empty
     * list, nothing is deleted or inserted and the transaction commits unchanged.
     */
    public synchronized void insertOrUpdateLogs(String ids, LinkedList<UserInfo> listData) {
        SQLiteDatabase db = null;
        String whereClause = "userId=? AND status=1";
        String[] whereArgs = {ids};
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // The delete sits inside the transaction, so if any insert below throws,
            // endTransaction rolls it back; the old rows come back and the new ones are discarded.
            if (!Utils.isNullOrEmpty(listData)) {


                db.delete("user_logs", whereClause, whereArgs);

            }
            for (UserInfo data : listData) {

                ContentValues cvs = new ContentValues();
                cvs.put("userId", data.getUserID());
                cvs.put("divelogId", data.getDivelogId());
                cvs.put("logPic", data.getLogPic());
                cvs.put("diveTime", data.getDiveTime());
                cvs.put("diveCount", data.getDiveCount());
                cvs.put("diveTextMsg", data.getDiveTextMsg());
                cvs.put("diveVoice", data.getDiveVoice());
                cvs.put("ifShow", data.getIfShow());

                //diveDstn属性集合
                String diveDstn = JSON.toJSONString(data.getDiveDstn());
                cvs.put("diveDstn", diveDstn);

                //Label属性集合
                String diveLabel = JSON.toJSONString(data.getDiveLabel());
                cvs.put("diveLabel", diveLabel);

                //Photo属性集合
                String divePhoto = JSON.toJSONString(data.getDivePhoto());
                cvs.put("divePhoto", divePhoto);

                //海洋生物属性集合
                String diveSeaLife = JSON.toJSONString(data.getDiveSeaLife());
                cvs.put("diveSeaLife", diveSeaLife);

                cvs.put("visibility", data.getVisibility());
                cvs.put("weather", data.getWeather());
                cvs.put("weight", data.getWeight());
                cvs.put("depth", data.getDepth());
                cvs.put("surfaceTemperature", data.getSurfaceTemperature());
                cvs.put("startBar", data.getStartBar());
                cvs.put("endBar", data.getEndBar());
                cvs.put("startTime", data.getStartTime());
                cvs.put("allTime", data.getAllTime());
                cvs.put("oPercent", data.getoPercent());
                cvs.put("diveShopID", data.getDiveShopID());
                cvs.put("diveShopName", data.getDiveShopName());

                cvs.put("status", data.getStatus());
                // With CONFLICT_REPLACE, an entry that clashes with a unique constraint of the
                // table replaces the existing row instead of aborting; no id is put, so the
                // database assigns the key.
                db.insertWithOnConflict("user_logs", null, cvs, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Marking success only after the loop makes the delete and all inserts commit
            // together; reaching the catch skips this line, and endTransaction then undoes
            // everything since beginTransaction.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            if (db != null) {
                // endTransaction has to run before close so the transaction finishes on an open
                // connection; the null check covers the case where the database never opened.
                db.endTransaction();
            }
            close(db, null);
        }
    }

    /**
     * Replaces the areas table with listData in one transaction. Each map must carry name as a
     * String and areaID as a numeric String; for areaID "12" the row stores the integer 12. An
     * entry that breaks this throws, the delete is rolled back too, and the old areas stay in
     * place.
     */
    public synchronized void insertOrUpdateAreas(List<Map<String, Object>> listData) {
        SQLiteDatabase db = null;

        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // An empty list skips the delete, so the stored table is kept rather than wiped; the
            // same rule holds in each insertOrUpdate method.
            if (!Utils.isNullOrEmpty(listData)) {
                db.delete("areas", null, null);
            }
            for (Map<String, Object> data : listData) {
                ContentValues cvs = new ContentValues();
                cvs.put("name", (String) data.get("name"));
                cvs.put("areaID", Integer.valueOf((String) data.get("areaID")));
                db.insertWithOnConflict("areas", null, cvs, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            close(db, null);
        }
    }

    public synchronized void insertOrUpdateCountries(List<Map<String, Object>> listData) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();

            db.beginTransaction();
            if (!Utils.isNullOrEmpty(listData)) {
                db.delete("countries", null, null);
            }
            for (Map<String, Object> data : listData) {
                ContentValues cvs = new ContentValues();
                cvs.put("name", (String) data.get("name"));
                // Both ids are cast to String before parsing, so a value given as an Integer
                // rather than a String fails the cast, and the whole refresh rolls back to the old
                // countries.
                cvs.put("areaID", Integer.valueOf((String) data.get("areaID")));
                cvs.put("countryID", Integer.valueOf((String) data.get("countryID")));
                db.insertWithOnConflict("countries", null, cvs, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            close(db, null);
        }
    }

    /**
     * Destinations also carry coordinates. lng and lat go through Double.valueOf, so "114.25"
     * stores 114.25, while an empty or missing value throws and aborts the whole refresh.
     */
    public synchronized void insertOrUpdateDestinations(List<Map<String, Object>> listData) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();

            db.beginTransaction();
            if (!Utils.isNullOrEmpty(listData)) {
                db.delete("destinations", null, null);
            }
            for (Map<String, Object> data : listData) {
                ContentValues cvs = new ContentValues();
                cvs.put("name", (String) data.get("name"));
                cvs.put("countryID", Integer.valueOf((String) data.get("countryID")));
                cvs.put("destinationID", Integer.valueOf((String) data.get("destinationID")));
                cvs.put("lng", Double.valueOf((String) data.get("lng")));
                cvs.put("lat", Double.valueOf((String) data.get("lat")));
                db.insertWithOnConflict("destinations", null, cvs, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            close(db, null);
        }
    }

    /**
     * Same pattern as destinations, for diveSites keyed by diveSiteID and linked by destinationID;
     * one bad id or coordinate in any entry rolls back the entire table refresh.
     */
    public synchronized void insertOrUpdateDiveSites(List<Map<String, Object>> listData) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();

            db.beginTransaction();
            if (!Utils.isNullOrEmpty(listData)) {
                db.delete("diveSites", null, null);
            }
            for (Map<String, Object> data : listData) {
                ContentValues cvs = new ContentValues();
                cvs.put("name", (String) data.get("name"));
                cvs.put("diveSiteID", Integer.valueOf((String) data.get("diveSiteID")));
                cvs.put("destinationID", Integer.valueOf((String) data.get("destinationID")));
                cvs.put("lng", Double.valueOf((String) data.get("lng")));
                cvs.put("lat", Double.valueOf((String) data.get("lat")));
                db.insertWithOnConflict("diveSites", null, cvs, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            close(db, null);
        }
    }

    /**
     * Replaces the labels table. tagID is parsed from a String, which is the form QueryAllTags
     * returns, so its output can be passed back here unchanged.
     */
    public synchronized void insertOrUpdateLabels(List<Map<String, Object>> listData) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();

            db.beginTransaction();
            if (!Utils.isNullOrEmpty(listData)) {
                db.delete("labels", null, null);
            }
            for (Map<String, Object> data : listData) {
                ContentValues cvs = new ContentValues();
                cvs.put("name", (String) data.get("name"));
                cvs.put("tagID", Integer.valueOf((String) data.get("tagID")));
                db.insertWithOnConflict("labels", null, cvs, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            close(db, null);
        }
    }

    /**
     * Returns every labels row as a map holding name and tagID, in query order; an empty table or
     * a failed read gives an empty list, not null.
     */
    public synchronized List<Map<String, Object>> QueryAllTags() {
        List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();

        SQLiteDatabase db = null;
        Cursor cur = null;

        String from = "labels";

        try {
            db = dbHelper.getReadableDatabase();
            cur = db.query(from, null, null, null, null, null, null);

            while (cur.moveToNext()) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("name", cur.getString(cur.getColumnIndex("name")));
                // tagID is read with getString, so an integer 7 stored by insertOrUpdateLabels
                // comes back as the text "7".
                map.put("tagID", cur.getString(cur.getColumnIndex("tagID")));
                mList.add(map);
            }
        } catch (Exception exp) {
            LogUtils.e(exp.getMessage());
        } finally {
            close(db, cur);
        }

        return mList;
    }

}

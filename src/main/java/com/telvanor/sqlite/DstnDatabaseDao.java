/*
 * Reads the place tables set up by DatabaseHelper and copies each result row into a HashMap. These
 * lists let callers drill down from area to country to destination to dive site, and list places
 * with their distance from a given point. Every query method opens the readable database from the
 * static helper, runs one query, walks the cursor into maps, and closes the cursor in a finally
 * block. Query errors are not caught and reach the caller. QueryNearDstnData calls
 * QueryCountryIDData and then QueryAreasIDData for each destination to attach country and area
 * names.
 */
package com.telvanor.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telvanor.utils.MapMath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Both fields are static, so every instance shares one helper and one cached instance.
 */
public class DstnDatabaseDao {

    /**
     * Each constructor call replaces this field, so all instances query through the helper created
     * last.
     */
    private static DatabaseHelper dbHelper;

    private static DstnDatabaseDao instance;

    // 数据库当前版本
    private static int DB_VERSION = 1;

    /**
     * This constructor is public, so callers can bypass getInstance; doing so still resets the
     * shared helper.
     */
    public DstnDatabaseDao(Context context) {
        dbHelper = new DatabaseHelper(context, DB_VERSION);
    }

  	public static DstnDatabaseDao getInstance(Context context) {
        // The first call's context builds the helper. Later calls return the same object and
        // ignore the context they pass.
        if (instance == null) {
            instance = new DstnDatabaseDao(context);
        }
			return instance;
  	}

  	// 查询全区域数据
	public ArrayList<Map<String, Object>> QueryAreaData() {
        // 定义数组数据
        // listItem中每个map保存一条记录的信息
        ArrayList<Map<String, Object>> listItem = new ArrayList<Map<String, Object>>();
        //要查询的列名称
        String[] col={"name,areaID"};
        // The cursor starts as null so the finally block can tell whether the query returned one.
        Cursor cur = null;
        // There is no catch, so a failure opening the database or running the query propagates
        // after the cleanup below. The single col entry "name,areaID" is placed as-is into the
        // SELECT list.
        try {
            // 取出数据库
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            //通过db.query来筛选数据
            cur = db.query (DatabaseHelper.AREAS,col,null,null,null,null,null);  

            // moveToNext starts before the first row, so each row is visited once. An empty table
            // yields an empty list.
            while (cur.moveToNext()) {
                Map<String,Object> map =  new HashMap<String, Object>();

                String name = cur.getString(cur.getColumnIndex(DatabaseHelper.NAME));
                // areaID is an integer column read with getString, which returns its text form; an
                // area with ID 3 gives "3".
                String areaID = cur.getString(cur.getColumnIndex(DatabaseHelper.AREAID));

                map.put(DatabaseHelper.NAME, name);
                // The area's own areaID goes under the "id" key, not the row's id column, so
                // callers can pass it straight to QueryCountriesData.
                map.put(DatabaseHelper.ID, areaID);
                
                listItem.add(map);
            }

        } finally {
            // Errors from close are ignored so they cannot replace an exception already leaving
            // the try block.
            if (cur != null) {
            	try {
					cur.close();
				} catch (Exception e) {

				}
            }
        }
        // The list follows cursor order, since no orderBy is passed.
        return listItem;
	}

	// 查询对应区域内国家的数据
	public ArrayList<Map<String, Object>> QueryCountriesData(String areaID) {
        // 定义数组数据
        // listItem中每个map保存一条记录的信息
        ArrayList<Map<String, Object>> listItem = new ArrayList<Map<String, Object>>();
        //要查询的列名称
        String[] col={"name,countryID"};
        //傳入参数								
        String[] parms={areaID};
        Cursor cur = null;
        // This runs SELECT name,countryID FROM countries WHERE areaID=? with the argument bound as
        // text; passing "2" returns only the countries in area 2.
        try {
            // 取出数据库
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            //通过db.query来筛选数据
            cur = db.query (DatabaseHelper.COUNTRIES,col,"areaID=?",parms,null,null,null);  

            while (cur.moveToNext()) {
                Map<String,Object> map =  new HashMap<String, Object>();

                String count_name = cur.getString(cur.getColumnIndex(DatabaseHelper.NAME));
                String count_CountriesID = cur.getString(cur.getColumnIndex(DatabaseHelper.COUNTRYID));

                map.put(DatabaseHelper.NAME, count_name);
                // countryID goes under "id", the same key QueryAreaData uses, so the next level
                // reads one key and passes it to QueryDstnData.
                map.put(DatabaseHelper.ID, count_CountriesID);
                
                listItem.add(map);
            }

        } finally {
            if (cur != null) {
            	try {
					cur.close();
				} catch (Exception e) {

				}
            }
        }
        return listItem;
	}

	// 查询对应国家内目的地的数据
	public ArrayList<Map<String, Object>> QueryDstnData(String countryID) {
        // 定义数组数据
        // listItem中每个map保存一条记录的信息
        ArrayList<Map<String, Object>> listItem = new ArrayList<Map<String, Object>>();
        //要查询的列名称
        String[] col={"name,destinationID,lng,lat"};
        //傳入参数				
        String[] parms={countryID};
        Cursor cur = null;
        // This selects name, destinationID, lng and lat for destinations whose countryID equals
        // the argument.
        try {
            // 取出数据库
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            //通过db.query来筛选数据
            cur = db.query (DatabaseHelper.DESTINATIONS,col,"countryID=?",parms,null,null,null);  

            while (cur.moveToNext()) {
                Map<String,Object> map =  new HashMap<String, Object>();

                String name = cur.getString(cur.getColumnIndex(DatabaseHelper.NAME));
                String destinationID = cur.getString(cur.getColumnIndex(DatabaseHelper.DESTINATIONID));
                String lng = cur.getString(cur.getColumnIndex(DatabaseHelper.LNG));
                // Coordinates are read as Strings here, while the near-by queries read doubles, so
                // the lng and lat values in these maps are String objects.
                String lat = cur.getString(cur.getColumnIndex(DatabaseHelper.LAT));

                map.put(DatabaseHelper.NAME, name);
                // destinationID goes under "id", which callers pass on to QueryDiveSitesData.
                map.put(DatabaseHelper.ID, destinationID);
                map.put(DatabaseHelper.LNG, lng);
                map.put(DatabaseHelper.LAT, lat);
                
                listItem.add(map);
            }

        } finally {
            if (cur != null) {
            	try {
					cur.close();
				} catch (Exception e) {

				}
            }
        }
        return listItem;
	}

    // 查询对应目的地内潜点的数据
    public ArrayList<Map<String, Object>> QueryDiveSitesData(String destinationID) {
        // 定义数组数据
        // listItem中每个map保存一条记录的信息
        ArrayList<Map<String, Object>> listItem = new ArrayList<Map<String, Object>>();
        //要查询的列名称
        String[] col={"name,diveSiteID,lng,lat"};
        //傳入参数              
        String[] parms={destinationID};
        Cursor cur = null;
        try {
            // 取出数据库
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            //通过db.query来筛选数据
            cur = db.query (DatabaseHelper.DIVESITES,col,"destinationID=?",parms,null,null,null);  

            while (cur.moveToNext()) {
                Map<String,Object> map =  new HashMap<String, Object>();

                String name = cur.getString(cur.getColumnIndex(DatabaseHelper.NAME));
                String lng = cur.getString(cur.getColumnIndex(DatabaseHelper.LNG));
                String lat = cur.getString(cur.getColumnIndex(DatabaseHelper.LAT));
                String diveSiteID = cur.getString(cur.getColumnIndex(DatabaseHelper.DIVESITESID));

                map.put(DatabaseHelper.NAME, name);
                // The site ID is stored under "id" here, but under "diveSiteID" in
                // QueryNearDiveSitesData.
                map.put(DatabaseHelper.ID, diveSiteID);
                map.put(DatabaseHelper.LNG, lng);
                map.put(DatabaseHelper.LAT, lat);
                
                listItem.add(map);
            }

        } finally {
            if (cur != null) {
                try {
                    cur.close();
                } catch (Exception e) {

                }
            }
        }
        return listItem;
    }

	// 获取对应目的地内附近的潜点
    public ArrayList<Map<String, Object>> QueryNearDiveSitesData(String destinationID, double longitude, double latitude) {
        // 定义数组数据
        // listItem中每个map保存一条记录的信息
        ArrayList<Map<String, Object>> listItem = new ArrayList<Map<String, Object>>();
        //要查询的列名称
        String[] col={"name,diveSiteID,lng,lat"};
        //傳入参数              
        String[] parms={destinationID};
        Cursor cur = null;
        try {
            // 取出数据库
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            //通过db.query来筛选数据
            cur = db.query (DatabaseHelper.DIVESITES,col,"destinationID=?",parms,null,null,null);  

            // This runs the same query as QueryDiveSitesData; only the row handling differs.
            while (cur.moveToNext()) {
                Map<String,Object> map =  new HashMap<String, Object>();

                // The coordinates are read as doubles so they can feed the distance call.
                double lng = cur.getDouble(cur.getColumnIndex(DatabaseHelper.LNG));
                double lat = cur.getDouble(cur.getColumnIndex(DatabaseHelper.LAT));

                String name = cur.getString(cur.getColumnIndex(DatabaseHelper.NAME));
                String diveSiteID = cur.getString(cur.getColumnIndex(DatabaseHelper.DIVESITESID));

                // The caller's longitude and latitude come first, then the site's. The result is
                // stored per row and the list is not sorted by it, so callers must sort for
                // nearest first.
                double distance = MapMath.distance(longitude, latitude, lng, lat);
                map.put("distance", distance);
                map.put(DatabaseHelper.NAME, name);
                // The key is "diveSiteID", and lng and lat hold Double values.
                map.put(DatabaseHelper.DIVESITESID, diveSiteID);
                map.put(DatabaseHelper.LNG, lng);
                map.put(DatabaseHelper.LAT, lat);
                
                listItem.add(map);
            }

        } finally {
            if (cur != null) {
                try {
                    cur.close();
                } catch (Exception e) {

                }
            }
        }
        return listItem;
	}

    //获取全球附近的目的地
	public ArrayList<Map<String, Object>> QueryNearDstnData(double longitude, double latitude) {
        // 定义数组数据
        // listItem中每个map保存一条记录的信息
        ArrayList<Map<String, Object>> listItem = new ArrayList<Map<String, Object>>();
        //要查询的列名称
        String[] col={"name,countryID,destinationID,lng,lat"};                                  
        Cursor cur = null;
        try {
            // 取出数据库
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            //通过db.query来筛选数据
            cur = db.query (DatabaseHelper.DESTINATIONS,col,null,null,null,null,null);

            while (cur.moveToNext()) {
                Map<String,Object> values =  new HashMap<String, Object>();

                double lng = cur.getDouble(cur.getColumnIndex(DatabaseHelper.LNG));
                double lat = cur.getDouble(cur.getColumnIndex(DatabaseHelper.LAT));

                String destinationName = cur.getString(cur.getColumnIndex(DatabaseHelper.NAME));
                String countryID = cur.getString(cur.getColumnIndex(DatabaseHelper.COUNTRYID));

                String destinationID = cur.getString(cur.getColumnIndex(DatabaseHelper.DESTINATIONID));

                // Destinations whose countryID is null are skipped without being added.
                if (countryID != null) {
                    // Each destination costs up to two more queries, so a table of 50 destinations
                    // can run up to 101 queries in one call.
                    Map<String, Object> country = QueryCountryIDData(countryID);
                    // QueryCountryIDData returns an empty map when no country matches, so areaID
                    // becomes null and the destination is left out at the next check.
                    String areaID = (String)country.get("areaID");
                    String countryName = (String)country.get("name");
                    if (areaID != null) {
                        // If no area matches, areaName is null but the destination is still added.
                        Map<String, Object> area = QueryAreasIDData(areaID);
                        String areaName = (String)area.get("name");
                        double distance = MapMath.distance(longitude, latitude, lng, lat);
                        // These maps use their own keys (areaName, countryName, destinationName,
                        // distance) instead of the name and id keys of the drill-down queries.
                        values.put("areaName", areaName);
                        values.put("areaID", areaID);
                        values.put("countryName", countryName);
                        values.put("countryID", countryID);
                        values.put("destinationName", destinationName);
                        values.put("destinationID", destinationID);
                        values.put("distance", distance);
                        listItem.add(values);
                    }
                }   
            }

        } finally {
            if (cur != null) {
                try {
                    cur.close();
                } catch (Exception e) {

                }
            }
        }
        return listItem;
	}

    // 查询对应国家ID的名称与区域ID
    public Map<String, Object> QueryCountryIDData(String countryID) {
        // 保存查询结果
        Map<String, Object> listItem = new HashMap<String, Object>();
        //要查询的列名称
        String[] col={"name,areaID"};
        //傳入参数              
        String[] parms={countryID};
        Cursor cur = null;
        try {
            // 取出数据库
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            //通过db.query来筛选数据
            cur = db.query (DatabaseHelper.COUNTRIES,col,"countryID=?",parms,null,null,null);  

            // When several rows share the countryID, each one overwrites the previous values, so
            // the last row the cursor returns wins. With no rows, the map stays empty.
            while (cur.moveToNext()) {
                String name = cur.getString(cur.getColumnIndex(DatabaseHelper.NAME));
                String areaID = cur.getString(cur.getColumnIndex(DatabaseHelper.AREAID));
                listItem.put("name", name);
                listItem.put("areaID", areaID);
            }

        } finally {
            if (cur != null) {
                try {
                    cur.close();
                } catch (Exception e) {

                }
            }
        }
        return listItem;
    }

    // 查询对应区域ID的名称
    public Map<String, Object> QueryAreasIDData(String areaID) {
        // 保存查询结果
        Map<String, Object> listItem = new HashMap<String, Object>();
        //要查询的列名称
        String[] col={"name,areaID"};
        //傳入参数              
        String[] parms={areaID};
        Cursor cur = null;
        try {
            // 取出数据库
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            //通过db.query来筛选数据
            cur = db.query (DatabaseHelper.AREAS,col,"areaID=?",parms,null,null,null);  

            // Same rule as in QueryCountryIDData: the last matching row's name is kept, and an
            // unknown areaID gives an empty map.
            while (cur.moveToNext()) {
                String name = cur.getString(cur.getColumnIndex(DatabaseHelper.NAME));
                listItem.put("name", name);
            }

        } finally {
            if (cur != null) {
                try {
                    cur.close();
                } catch (Exception e) {

                }
            }
        }
        return listItem;
    }

    // 按目的地ID查询名称
    public Map<String, Object> QueryDiveSitesIDData(String destinationID) {
        // 保存查询结果
        Map<String, Object> listItem = new HashMap<String, Object>();
        //要查询的列名称
        String[] col={"name"};
        //傳入参数              
        String[] parms={destinationID};
        Cursor cur = null;
        // The ID is looked up in the destinations table, not diveSites, and the matching
        // destination's name is returned under "name". An unknown ID gives an empty map.
        try {
            // 取出数据库
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            //通过db.query来筛选数据
            cur = db.query (DatabaseHelper.DESTINATIONS,col,"destinationID=?",parms,null,null,null);  

            while (cur.moveToNext()) {
                String name = cur.getString(cur.getColumnIndex(DatabaseHelper.NAME));
                listItem.put("name", name);
            }

        } finally {
            if (cur != null) {
                try {
                    cur.close();
                } catch (Exception e) {

                }
            }
        }
        // The caller gets a map holding at most the single key "name".
        return listItem;
    }
}

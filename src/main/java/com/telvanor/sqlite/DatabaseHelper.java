/*
 * Sets up the local SQLite database for the app: a user_logs table, four place tables (areas,
 * countries, destinations, diveSites) linked through shared ID columns, and a labels table. The
 * public constants hold every table and column name, and the DAO builds its queries from the same
 * constants. The framework calls onCreate once, when the database file is first opened and has no
 * schema. Each private builder only returns the text of one CREATE TABLE statement and touches no
 * database state.
 */
package com.telvanor.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvanor.utils.LogUtils;

/**
 * Builds on SQLiteOpenHelper, which opens the file on first use, calls onCreate when no schema
 * exists yet, and calls onUpgrade when the stored version is lower than the one passed in.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // 数据库名称
    public static final String DB_NAME = "hiker.db";

    // 数据表
    public static final String USER_LOGS = "user_logs"; 
    /**
     * These names are used in the CREATE statements below and as the table argument of the DAO's
     * queries, so renaming one changes both sides.
     */
    public static final String AREAS = "areas"; 
    public static final String COUNTRIES = "countries"; 
    public static final String DESTINATIONS = "destinations"; 
    /**
     * SQLite matches identifiers without regard to case, so the table can be queried as diveSites
     * or divesites.
     */
    public static final String DIVESITES = "diveSites"; 

    // 字段名
    public static final String NAME = "name"; 
    /**
     * Every table gets this autoincrement row key. It is separate from the domain IDs such as
     * areaID or destinationID, which are what the DAO filters on.
     */
    public static final String ID = "id"; 
    /**
     * From here to surfaceTemperature, the constants are the user_logs columns in the order
     * createUserLogs appends them. Most are varchar, which SQLite stores with TEXT affinity.
     */
    public static final String USER_ID = "userId"; 
    public static final String LOG_ID = "divelogId"; 
    public static final String DIVE_TIME = "diveTime"; 
    public static final String DIVE_COUNT = "diveCount"; 
    public static final String DIVE_DSTN = "diveDstn"; 
    public static final String DIVE_TEXTMSG = "diveTextMsg"; 
    public static final String DIVE_VOICE = "diveVoice"; 
    public static final String DIVE_LABEL = "diveLabel"; 
    public static final String DIVE_PHOTO = "divePhoto"; 
    public static final String STATUS = "status"; 
    public static final String DIVE_SEALIFE = "diveSeaLife"; 
    public static final String DIVE_IFSHOW = "ifShow";
    public static final String DIVE_LOGPIC = "logPic"; 
    public static final String DIVESHOPNAME = "diveShopName"; 
    public static final String STARTBAR = "startBar"; 
    public static final String ENDBAR = "endBar"; 
    public static final String STARTTIME = "startTime"; 
    public static final String ALLTIME = "allTime"; 
    public static final String DEPTH = "depth"; 
    public static final String VISIBILITY = "visibility"; 
    public static final String WEATHER = "weather"; 
    public static final String WEIGHT = "weight"; 
    public static final String OPERCENT = "oPercent"; 
    public static final String DIVESHOPID = "diveShopID"; 
    public static final String SURFACETEMPERATURE = "surfaceTemperature"; 

    // Area
    public static final String AREAID = "areaID"; 

    // Country
    public static final String COUNTRYID = "countryID"; 

    // Dstn
    public static final String DESTINATIONID = "destinationID"; 
    /**
     * The destinations and diveSites tables both declare these columns DOUBLE NOT NULL, so an
     * insert without coordinates fails in either table.
     */
    public static final String LNG = "lng"; 
    public static final String LAT = "lat"; 

    // DiveSite
    public static final String DIVESITESID = "diveSiteID"; 

    // Labels
    public static final String LABELS = "labels"; 
    public static final String TAGID = "tagID"; 
    public static final String TYPE = "type"; 

    /**
     * The caller supplies the schema version. Each call builds a new helper for the same database
     * file.
     */
    public DatabaseHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The statements run in order. If one throws, the remaining tables are not created, only
        // the message is logged, and onCreate still returns normally.
        try {
            // 在这里我们就能够写一写建表语句
            db.execSQL(createUserLogs());
            // No table declares a foreign key, so this order only decides which tables already
            // exist when a later statement throws.
            db.execSQL(createAreasData());
            db.execSQL(createCountriesData());
            db.execSQL(createDestinationsData());
            db.execSQL(createDiveSitesData());
            db.execSQL(createLabelsData());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * The body is empty, so raising the version runs no schema change. Columns or tables added to
     * the builders only appear in newly created databases.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // 创建UserLogs表
    private String createUserLogs() {
        // The statement opens with the table name and the id column, then adds each further column
        // with a leading comma. This way the list never starts or ends with a stray comma.
        StringBuilder sb = new StringBuilder();

        // 创建表名
        sb.append("CREATE TABLE ").append(USER_LOGS);
        // id 自增
        sb.append("(").append(ID).append(" integer primary key autoincrement not null");
        // 用户id字段
        sb.append(",").append(USER_ID).append(" varchar");
        // 日志id字段
        sb.append(",").append(LOG_ID).append(" varchar");
        // 潜水时间字段
        sb.append(",").append(DIVE_TIME).append(" varchar");
        // 潜次字段
        sb.append(",").append(DIVE_COUNT).append(" integer");
        // 目的地字段
        sb.append(",").append(DIVE_DSTN).append(" text");
        // 文本信息字段
        sb.append(",").append(DIVE_TEXTMSG).append(" text");
        // 语音信息字段
        sb.append(",").append(DIVE_VOICE).append(" text");
        // 图片信息字段
        sb.append(",").append(DIVE_PHOTO).append(" text");
        // 标签字段
        sb.append(",").append(DIVE_LABEL).append(" text");
        // 状态字段
        sb.append(",").append(STATUS).append(" varchar");
        // 海洋生物字段
        sb.append(",").append(DIVE_SEALIFE).append(" text");
        // 是否显示字段
        sb.append(",").append(DIVE_IFSHOW).append(" varchar");
        // 日志图片字段
        sb.append(",").append(DIVE_LOGPIC).append(" text");
        // 潜水店铺名称字段
        sb.append(",").append(DIVESHOPNAME).append(" varchar");
        // 开始压力字段
        sb.append(",").append(STARTBAR).append(" varchar");
        // 结束压力字段
        sb.append(",").append(ENDBAR).append(" varchar");
        // 开始潜水时间字段
        sb.append(",").append(STARTTIME).append(" varchar");
        // 全部潜水时间字段
        sb.append(",").append(ALLTIME).append(" varchar");
        // 潜水深度字段
        sb.append(",").append(DEPTH).append(" varchar");
        // 能见度字段
        sb.append(",").append(VISIBILITY).append(" varchar");
        // 天气字段
        sb.append(",").append(WEATHER).append(" varchar");
        // 重量带字段
        sb.append(",").append(WEIGHT).append(" varchar");
        // 氧气百分比字段
        sb.append(",").append(OPERCENT).append(" varchar");
        // 潜水店铺ID字段
        sb.append(",").append(DIVESHOPID).append(" varchar");
        // 水面温度字段
        sb.append(",").append(SURFACETEMPERATURE).append(" varchar");
        
        sb.append(")");
        return sb.toString();
    }

    // 创建areasData表
    private String createAreasData() {
        // For example, this returns CREATE TABLE areas(id integer primary key autoincrement not
        // null,name text,areaID integer).
        StringBuilder sb = new StringBuilder();

        // 创建表名
        sb.append("CREATE TABLE ").append(AREAS);
        // id 自增
        sb.append("(").append(ID).append(" integer primary key autoincrement not null");
        // 名称字段
        sb.append(",").append(NAME).append(" text");
        // 区域ID字段
        sb.append(",").append(AREAID).append(" integer");

        sb.append(")");
        return sb.toString();
    }

    // 创建CountriesData表
    private String createCountriesData() {
        // Each country row stores its area's areaID. QueryCountriesData filters on it, and
        // QueryCountryIDData returns it to link a country back to its area.
        StringBuilder sb = new StringBuilder();

        // 创建表名
        sb.append("CREATE TABLE ").append(COUNTRIES);
        // id 自增
        sb.append("(").append(ID).append(" integer primary key autoincrement not null");
        // 名称字段
        sb.append(",").append(NAME).append(" text");
        // 区域ID字段
        sb.append(",").append(AREAID).append(" integer");
        // 国家ID字段
        sb.append(",").append(COUNTRYID).append(" integer");

        sb.append(")");
        return sb.toString();
    }

    // 创建DestinationsData表
    private String createDestinationsData() {
        // All five data columns are NOT NULL, so every insert must supply countryID,
        // destinationID, name and both coordinates.
        StringBuilder sb = new StringBuilder();

        // 创建表名
        sb.append("CREATE TABLE ").append(DESTINATIONS);
        // id 自增
        sb.append("(").append(ID).append(" integer primary key autoincrement not null");
        // 国家ID字段
        sb.append(",").append(COUNTRYID).append(" INTEGER NOT NULL");
        // 目的地ID字段
        sb.append(",").append(DESTINATIONID).append(" INTEGER NOT NULL");
        // 名称字段
        sb.append(",").append(NAME).append(" TEXT NOT NULL");
        // 经度字段
        sb.append(",").append(LNG).append(" DOUBLE NOT NULL");
        // 纬度字段
        sb.append(",").append(LAT).append(" DOUBLE NOT NULL");

        sb.append(")");
        return sb.toString();
    }

    // 创建diveSitesData表
    private String createDiveSitesData() {
        // Here only the coordinates are NOT NULL. A site whose destinationID is null is never
        // matched by the DAO's destinationID=? filters.
        StringBuilder sb = new StringBuilder();

        // 创建表名
        sb.append("CREATE TABLE ").append(DIVESITES);
        // id 自增
        sb.append("(").append(ID).append(" integer primary key autoincrement not null");
        // 潜点ID字段
        sb.append(",").append(DIVESITESID).append(" INTEGER");
        // 目的地ID字段
        sb.append(",").append(DESTINATIONID).append(" INTEGER");
        // 名称字段
        sb.append(",").append(NAME).append(" TEXT");
        // 经度字段
        sb.append(",").append(LNG).append(" DOUBLE NOT NULL");
        // 纬度字段
        sb.append(",").append(LAT).append(" DOUBLE NOT NULL");

        sb.append(")");
        return sb.toString();
    }

    // 创建labelsData表
    private String createLabelsData() {
        StringBuilder sb = new StringBuilder();

        // 创建表名
        sb.append("CREATE TABLE ").append(LABELS);
        // id 自增
        sb.append("(").append(ID).append(" integer primary key autoincrement not null");
        // 标签ID字段
        sb.append(",").append(TAGID).append(" INTEGER");
        // 类型字段
        sb.append(",").append(TYPE).append(" varchar");
        // 名称字段
        sb.append(",").append(NAME).append(" TEXT");

        sb.append(")");
        return sb.toString();
    }
}

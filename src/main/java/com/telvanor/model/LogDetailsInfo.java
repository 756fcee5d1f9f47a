/*
 * Holds the full detail record of one dive log in a single mutable object that is shared through a
 * lazily created static instance. The record covers text, media paths, dive readings, counters,
 * the viewer's own flags, the author, comments, pictures, tags and sea life. Callers fill it
 * through the setters and read it through the getters, and nothing is converted or checked on the
 * way. Lists and maps are stored and returned as the same references, so a change made through a
 * returned list is seen by every holder of the instance. clean() drops the shared instance, so the
 * next getInstance() call builds an empty one.
 */
package com.telvanor.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日志详细信息实体
 */
public class LogDetailsInfo {
    /**
     * The single shared object handed out by getInstance(). It is null until the first call and
     * becomes null again after clean(). The fields below have no access modifier, so other classes
     * in com.telvanor.model can read and write them directly without going through the accessors.
     */
    private static  LogDetailsInfo instance =null;
    
    
    /** 是否私密(1：是 0：否) */
    String open;
    /** 被授权的用户 */
    List<Map<String,Object>> authUsers;
    /**日志评论列表*/
    List<Map<String, Object>> commentList;
    /** 用户id*/
    String userID;
    /** 日志id*/
    String diveLogID;
    /**图片路径*/
    String picPath;
    /** 浏览数*/
    String views;
    /** 赞数*/
    String praises;
    /** 评论数*/
    String comments;
    /**录音存储地址*/
    String voicePath;
    /** 地点名*/
    String destinationName;
    /**个人头像路径*/
    String headPicPath;
    /** 日志摘要*/
    String logSummary;
    /** 日志创建时间*/
    String logDate;
    /**日志详情*/
    String content;
    /** 收藏数*/
    String favorites;
    /**潜点所在地*/
    String countryName;
    /**潜点*/
    String diveSiteName;
    /**潜店*/
    String diveShopName;
    /**视频存储地址*/
    String videoPath;
    /**底时dive_time */
    String bottomTime;
    /**水深*/
    String depth;
    /**水上温度*/
    String surfaceTemperature;
    /**潜行重量*/
    String weight;
    /**重量单位*/
    String weightMeasure;
    /**水下温度 */
    String bottomTemperature;
    /**O2浓度百分比未NITROX才需要 */
    String oPercent;
    /** H2浓度百分比未TMX/TRIMIX才需要*/
    String hPercent;
    /**开始氧气*/
    String startBar;
    /**结束氧气bar*/
    String endBar;
    /**空气温度 */
    String airTemperature;
    /**日志的options，1 ：是否私密 2 ：浮潜 温度 重量选项是否开启*/
    String logOptions;
    /**是否自己的日志*/
    String myLog;
    /**日志排序*/
    String daySort;
    /** 潜水时间*/
    String diveDate;
    /**天气*/
    String weather;
    /** 能见度*/
    String visibility;
    /** 是否收藏*/
    String favorited;
    /** 是否赞*/
    String praised;
    /** 潜店ID*/
    String diveShopID;
    /** 日志用户*/
    Map<String, Object> logUser;
    /** 日志回复列表*/
    List<Map<String,Object>> commentInfo;
    /**
     * This is the only field given a value at construction. A fresh instance therefore returns an
     * empty HashMap from getReplayMap() rather than null, while the other list and map fields stay
     * null until their setters run. setReplayMap can still replace it with null or with any other
     * map.
     */
    Map<String,String> replayMap=new HashMap<String, String>();
    /** 图片集合*/
    List<Map<String,String>>pics;
    /** 标签集合*/
    List<Map<String,Object>>tags;
    /** 海洋生物集合*/
    List<Map<String,String>>seaLifes;
    /** 海洋生物生物类型集合*/
    List<String> marineLifeTypes;
    /**
     * The flag is kept as a String, so callers compare text such as "1" rather than a number. It
     * is null on a fresh instance.
     */
    public String  getOpen() {
        return open;
    }
    public void setOpen(String  open) {
        this.open = open;
    }
    /**
     * Returns the stored list itself, not a copy, so adding or removing entries changes the data
     * held by the shared instance.
     */
    public List<Map<String,Object>> getAuthUsers() {
        return authUsers;
    }
    public void setAuthUsers(List<Map<String,Object>> authUsers) {
        this.authUsers = authUsers;
    }
    public List<Map<String, Object>> getCommentList() {
        return commentList;
    }
    public void setCommentList(List<Map<String, Object>> commentList) {
        this.commentList = commentList;
    }
    public String getUserID() {
        return userID;
    }
    public void setUserID(String userID) {
        this.userID = userID;
    }
    public String getDiveLogID() {
        return diveLogID;
    }
    public void setDiveLogID(String diveLogID) {
        this.diveLogID = diveLogID;
    }
    public String getPicPath() {
        return picPath;
    }
    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
    /**
     * Views, praises, comments and favorites are all held as the strings received. Nothing here
     * parses them, so a caller must convert them before doing arithmetic, and a non-numeric value
     * is stored without complaint.
     */
    public String getViews() {
        return views;
    }
    public void setViews(String views) {
        this.views = views;
    }
    public String getPraises() {
        return praises;
    }
    public void setPraises(String praises) {
        this.praises = praises;
    }
    public String getComments() {
        return comments;
    }
    public void setComments(String comments) {
        this.comments = comments;
    }
    public String getVoicePath() {
        return voicePath;
    }
    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }
    public String getDestinationName() {
        return destinationName;
    }
    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }
    public String getHeadPicPath() {
        return headPicPath;
    }
    public void setHeadPicPath(String headPicPath) {
        this.headPicPath = headPicPath;
    }
    public String getLogSummary() {
        return logSummary;
    }
    public void setLogSummary(String logSummary) {
        this.logSummary = logSummary;
    }
    public String getLogDate() {
        return logDate;
    }
    public void setLogDate(String logDate) {
        this.logDate = logDate;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getFavorites() {
        return favorites;
    }
    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }
    public String getCountryName() {
        return countryName;
    }
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
    public String getDiveSiteName() {
        return diveSiteName;
    }
    public void setDiveSiteName(String diveSiteName) {
        this.diveSiteName = diveSiteName;
    }
    public String getDiveShopName() {
        return diveShopName;
    }
    public void setDiveShopName(String diveShopName) {
        this.diveShopName = diveShopName;
    }
    public String getVideoPath() {
        return videoPath;
    }
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
    /**
     * The readings from here on (bottom time, depth, temperatures, weight, gas percentages, bar
     * values) are plain text with no unit attached. The weight unit is kept separately in
     * weightMeasure.
     */
    public String getBottomTime() {
        return bottomTime;
    }
    public void setBottomTime(String bottomTime) {
        this.bottomTime = bottomTime;
    }
    public String getDepth() {
        return depth;
    }
    public void setDepth(String depth) {
        this.depth = depth;
    }
    public String getSurfaceTemperature() {
        return surfaceTemperature;
    }
    public void setSurfaceTemperature(String surfaceTemperature) {
        this.surfaceTemperature = surfaceTemperature;
    }
    public String getWeight() {
        return weight;
    }
    public void setWeight(String weight) {
        this.weight = weight;
    }
    public String getWeightMeasure() {
        return weightMeasure;
    }
    public void setWeightMeasure(String weightMeasure) {
        this.weightMeasure = weightMeasure;
    }
    public String getBottomTemperature() {
        return bottomTemperature;
    }
    public void setBottomTemperature(String bottomTemperature) {
        this.bottomTemperature = bottomTemperature;
    }
    public String getoPercent() {
        return oPercent;
    }
    public void setoPercent(String oPercent) {
        this.oPercent = oPercent;
    }
    public String gethPercent() {
        return hPercent;
    }
    public void sethPercent(String hPercent) {
        this.hPercent = hPercent;
    }
    public String getStartBar() {
        return startBar;
    }
    public void setStartBar(String startBar) {
        this.startBar = startBar;
    }
    public String getEndBar() {
        return endBar;
    }
    public void setEndBar(String endBar) {
        this.endBar = endBar;
    }
    public String getAirTemperature() {
        return airTemperature;
    }
    public void setAirTemperature(String airTemperature) {
        this.airTemperature = airTemperature;
    }
    /**
     * The options value is stored as one string; this class never splits it or reads its parts.
     */
    public String getLogOptions() {
        return logOptions;
    }
    public void setLogOptions(String logOptions) {
        this.logOptions = logOptions;
    }
    /**
     * myLog, favorited and praised describe the viewing user's relation to the log. Like
     * everything else here, they are only stored strings, and the caller decides their content.
     */
    public String getMyLog() {
        return myLog;
    }
    public void setMyLog(String myLog) {
        this.myLog = myLog;
    }
    public String getDaySort() {
        return daySort;
    }
    public void setDaySort(String daySort) {
        this.daySort = daySort;
    }
    public String getDiveDate() {
        return diveDate;
    }
    public void setDiveDate(String diveDate) {
        this.diveDate = diveDate;
    }
    public String getWeather() {
        return weather;
    }
    public void setWeather(String weather) {
        this.weather = weather;
    }
    public String getVisibility() {
        return visibility;
    }
    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }
    
    public String getFavorited() {
        return favorited;
    }
    public void setFavorited(String favorited) {
        this.favorited = favorited;
    }
    public String getPraised() {
        return praised;
    }
    public void setPraised(String praised) {
        this.praised = praised;
    }
    
    public String getDiveShopID() {
        return diveShopID;
    }
    public void setDiveShopID(String diveShopID) {
        this.diveShopID = diveShopID;
    }
    /**
     * Returns the author map as stored, so edits to it reach every holder of this instance.
     */
    public Map<String, Object> getLogUser() {
        return logUser;
    }
    public void setLogUser(Map<String, Object> logUser) {
        this.logUser = logUser;
    }
    public Map<String, String> getReplayMap() {
        return replayMap;
    }
    public void setReplayMap(Map<String, String> replayMap) {
        this.replayMap = replayMap;
    }
    public List<Map<String, Object>> getCommentInfo() {
        return commentInfo;
    }
    public void setCommentInfo(List<Map<String, Object>> commentInfo) {
        this.commentInfo = commentInfo;
    }
    /**
     * pics, tags, seaLifes and marineLifeTypes stay null until set, so code that iterates them
     * should check for null first.
     */
    public List<Map<String, String>> getPics() {
        return pics;
    }
    public void setPics(List<Map<String, String>> pics) {
        this.pics = pics;
    }
    public List<Map<String, Object>> getTags() {
        return tags;
    }
    public void setTags(List<Map<String, Object>> tags) {
        this.tags = tags;
    }
    public List<Map<String, String>> getSeaLifes() {
        return seaLifes;
    }
    public void setSeaLifes(List<Map<String, String>> seaLifes) {
        this.seaLifes = seaLifes;
    }
    public List<String> getMarineLifeTypes() {
        return marineLifeTypes;
    }
    public void setMarineLifeTypes(List<String> marineLifeTypes) {
        this.marineLifeTypes = marineLifeTypes;
    }
    /**
     * Although this is an instance method, it clears the static shared reference. The object it is
     * called on, and any references already handed out, keep their field values. Only later
     * getInstance() calls receive a new, empty object.
     */
    public void clean(){
        instance=null;
    }
/**
 * Synchronized on the class, so two threads calling at the same moment cannot both see null and
 * create two objects. After the first call, every call returns the same object until clean() runs.
 */
public static synchronized LogDetailsInfo getInstance(){
    if(instance==null){
      instance=   new LogDetailsInfo();
    }
    return instance;
}
    
}

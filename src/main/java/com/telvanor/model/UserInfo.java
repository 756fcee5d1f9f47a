/*
 * Carries one entry in a list of followed users' dive logs. It records who posted the log, its
 * status and visibility, and the site, country and shop. It also holds readings such as depth,
 * temperature, visibility, weight, oxygen and tank pressures, along with attached destinations,
 * labels, sea life, photos, text and a voice path. It implements Serializable so the whole object
 * can be written to an object stream. The readings are kept as strings and never parsed here, and
 * every accessor stores or returns the same reference it was given.
 */
package com.telvanor.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 
 * 我关注的人信息实体
 */
public class UserInfo implements Serializable
{
    /**
     * Fixed version id. Reading serialized data written under a different value fails with
     * InvalidClassException, so keep this number when fields change in a compatible way.
     */
    private static final long serialVersionUID = -4348677921636331688L;
    /** id */
    private String id;
    /** 用户id */
    private String userID;
    /** 日志状态 */
    private String status;
    /** 日志时间 */
    private String LogDate;
    /** 日志时间可见性 */
    private String ifShow;
    /** 潜点 */
    private String diveSiteName;
    /** 所在国家 */
    private String CountryNameName;
    /** 潜店名 */
    private String diveShopName;
    /** 潜店ID */
    private String diveShopID;
    /** 日志ID */
    private String divelogId;
    /** 起潜时间 */
    private String startTime;
    /** 起潜水深 */
    private String depth;
    /** 水上温度 */
    private String surfaceTemperature;
    /** 能见度 */
    private String visibility;
    /** 压铅 */
    private String weight;
    /** 氧气 */
    private String oPercent;
    /** 起潜气压 */
    private String startBar;
    /** 上岸气压 */
    private String endBar;
    /** 天气情况 */
    private String weather;
    /** 起潜时间 */
    private String diveTime;
    /** 总时间 */
    private String AllTime;
    /** 目的地数组 */
    private List<Map<String, Object>> diveDstn;
    /**
     * The dive count is kept as text, and no accessor converts it.
     */
    private String diveCount;
    /** 日志标签 */
    private List<Map<String,Object>> diveLabel;
    /** 楼主头像 */
    private String logPic;
    /** 海洋生物 */
    private Map<String, List<Map<String, String>>> diveSeaLife;
     
    /**
     * Each map holds one photo's string pairs. The list is serialized with the object, so the
     * actual List and Map instances must be serializable (ArrayList and HashMap are), otherwise
     * writing the object fails with NotSerializableException.
     */
    private List<Map<String, String>> divePhoto;

    private String diveTextMsg;

    
    /**
     * A voice path, stored as given with no check that the file exists.
     */
    private String diveVoice;
    public String getDiveVoice()
    {
        return diveVoice;
    }

    public void setDiveVoice(String diveVoice)
    {
        this.diveVoice = diveVoice;
    }

    public String getDiveTextMsg()
    {
        return diveTextMsg;
    }

    public void setDiveTextMsg(String diveTextMsg)
    {
        this.diveTextMsg = diveTextMsg;
    }

    public List<Map<String, String>> getDivePhoto()
    {
        return divePhoto;
    }

    public void setDivePhoto(List<Map<String, String>> divePhoto)
    {
        this.divePhoto = divePhoto;
    }

    public String getAllTime()
    {
        return AllTime;
    }

    public void setAllTime(String allTime)
    {
        AllTime = allTime;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getLogDate()
    {
        return LogDate;
    }

    public void setLogDate(String LogDate)
    {
        this.LogDate = LogDate;
    }

    public String getIfShow()
    {
        return ifShow;
    }

    public void setIfShow(String ifShow)
    {
        this.ifShow = ifShow;
    }

    public String getDiveSiteName()
    {
        return diveSiteName;
    }

    public void setDiveSiteName(String diveSiteName)
    {
        this.diveSiteName = diveSiteName;
    }

    public String getCountryNameName()
    {
        return CountryNameName;
    }

    public void setCountryNameName(String CountryNameName)
    {
        this.CountryNameName = CountryNameName;
    }

    public String getDiveShopName()
    {
        return diveShopName;
    }

    public void setDiveShopName(String diveShopName)
    {
        this.diveShopName = diveShopName;
    }

    public String getDiveShopID()
    {
        return diveShopID;
    }

    public void setDiveShopID(String diveShopID)
    {
        this.diveShopID = diveShopID;
    }

    public String getUserID()
    {
        return userID;
    }

    public void setUserID(String userID)
    {
        this.userID = userID;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getDivelogId()
    {
        return divelogId;
    }

    public void setDivelogId(String divelogId)
    {
        this.divelogId = divelogId;
    }

    /**
     * Maps a string key to a list of sea-life entries. The same map is returned that was set, and
     * it must be serializable for the same reason as the photo list.
     */
    public Map<String, List<Map<String, String>>> getDiveSeaLife()
    {
        return diveSeaLife;
    }

    public void setDiveSeaLife(Map<String, List<Map<String, String>>> diveSeaLife)
    {
        this.diveSeaLife = diveSeaLife;
    }

    /**
     * diveTime is a separate field from startTime, and each has its own accessors. Setting one
     * never changes the other.
     */
    public String getDiveTime()
    {
        return diveTime;
    }

    public void setDiveTime(String diveTime)
    {
        this.diveTime = diveTime;
    }

    public String getDiveCount()
    {
        return diveCount;
    }

    public void setDiveCount(String diveCount)
    {
        this.diveCount = diveCount;
    }

    public List<Map<String, Object>> getDiveDstn()
    {
        return diveDstn;
    }

    public void setDiveDstn(List<Map<String, Object>> diveDstn)
    {
        this.diveDstn = diveDstn;
    }

    public List<Map<String, Object>> getDiveLabel()
    {
        return diveLabel;
    }

    public void setDiveLabel(List<Map<String, Object>> diveLabel)
    {
        this.diveLabel = diveLabel;
    }

    public String getLogPic()
    {
        return logPic;
    }

    public void setLogPic(String logPic)
    {
        this.logPic = logPic;
    }

   
    public String getStartTime()
    {
        return startTime;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    /**
     * Depth is stored as whatever string arrives, so "18.5", "" or null pass through untouched.
     */
    public String getDepth()
    {
        return depth;
    }

    public void setDepth(String depth)
    {
        this.depth = depth;
    }

    public String getSurfaceTemperature()
    {
        return surfaceTemperature;
    }

    public void setSurfaceTemperature(String surfaceTemperature)
    {
        this.surfaceTemperature = surfaceTemperature;
    }

    public String getVisibility()
    {
        return visibility;
    }

    public void setVisibility(String visibility)
    {
        this.visibility = visibility;
    }

    public String getWeight()
    {
        return weight;
    }

    public void setWeight(String weight)
    {
        this.weight = weight;
    }


    public String getoPercent()
    {
        return oPercent;
    }

    public void setoPercent(String oPercent)
    {
        this.oPercent = oPercent;
    }


    /**
     * The start and end bar values are strings. Gas used must be computed by the caller after
     * parsing: start "200" and end "50" give 150.
     */
    public String getStartBar()
    {
        return startBar;
    }

    public void setStartBar(String startBar)
    {
        this.startBar = startBar;
    }

    public String getEndBar()
    {
        return endBar;
    }

    public void setEndBar(String endBar)
    {
        this.endBar = endBar;
    }



    public String getWeather()
    {
        return weather;
    }

    public void setWeather(String weather)
    {
        this.weather = weather;
    }

    /**
     * A static accessor for the version constant. It needs no instance and always returns
     * -4348677921636331688.
     */
    public static long getSerialversionuid()
    {
        return serialVersionUID;
    }

}

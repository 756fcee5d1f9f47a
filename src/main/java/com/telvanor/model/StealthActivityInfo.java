/*
 * Holds the display data for one user activity as strings: label, name, icon, location, publish
 * time and stop time. The fields are public, so code can set them directly or through the
 * accessors, and both paths reach the same value. Nothing is validated.
 */
package com.telvanor.model;

/**
 * 用户活动实体
 * 
 * 
 */
public class StealthActivityInfo
{
    /** 用户活动Label */
    public String ActivityLabel;
    /** 用户活动名称 */
    public String ActivityName;
    /** 用户活动Icon */
    public String ActivityIcon;
    /** 用户活动发布地点 */
    public String ActivityLocation;
    /** 用户活动发布时间 */
    public String ActivityTime;
    /** 用户活动终止时间 */
    public String ActivityStopTime;

    public String getActivityLabel()
    {
        return ActivityLabel;
    }

    public void setActivityLabel(String activityLabel)
    {
        this.ActivityLabel = activityLabel;
    }

    public String getActivityName()
    {
        return ActivityName;
    }

    public void setActivityName(String activityName)
    {
        this.ActivityName = activityName;
    }

    public String getActivityIcon()
    {
        return ActivityIcon;
    }

    public void setActivityIcon(String activityIcon)
    {
        this.ActivityIcon = activityIcon;
    }

    public String getActivityLocation()
    {
        return ActivityLocation;
    }

    public void setActivityLocation(String activityLocation)
    {
        this.ActivityLocation = activityLocation;
    }

    /**
     * Times are kept as the strings given. Nothing here parses them or checks that the stop time
     * comes after the publish time.
     */
    public String getActivityTime()
    {
        return ActivityTime;
    }

    public void setActivityTime(String activityTime)
    {
        ActivityTime = activityTime;
    }

    public String getActivityStopTime()
    {
        return ActivityStopTime;
    }

    public void setActivityStopTime(String activityStopTime)
    {
        ActivityStopTime = activityStopTime;
    }
}

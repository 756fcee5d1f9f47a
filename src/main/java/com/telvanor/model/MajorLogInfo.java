/*
 * Keeps the values of one dive log being entered in a single object obtained through
 * getInstance(). The values are start time, shop, weather, lead weight, visibility, water
 * temperature, oxygen, tank pressure in and out, maximum depth and total time. The accessors store
 * and return values unchanged, with no range checks. cleanData() discards the shared object, so
 * the next getInstance() call starts again from the defaults.
 */
package com.telvanor.model;

public class MajorLogInfo
{
	/**
	 * The shared instance, null until getInstance() first runs and again after cleanData(). The
	 * class keeps the implicit public constructor, so new MajorLogInfo() produces a separate
	 * object that getInstance() never returns.
	 */
	private static  MajorLogInfo Log=null;
	/**
	 * 日志ID
	 */
	private String logID;
	/**
	 * 起潜时间
	 */
	private String DiveTime = "00:00";
	/**
	 * 潜店ID
	 */
	private String ShopId;
	/**
	 * 潜店名
	 */
	private String ShopName;
	/**
	 * 天气
	 */
	private String DiveWeather;
	/**
	 * 压铅
	 */
	private int DiveWeight;
    /**
     * 能见度
     */
    private int DiveVisibilty;
    /**
     * 水温
     */
    private int DiveTemp;
	/**
	 * 氧气
	 */
	private int DiveOxygen;
	/**
	 * 入水气压
	 */
	private int IntoSea;
	/**
	 * 出水气压
	 */
	private int OutSea;
	/**
	 * 最大水深
	 */
	private int Depth = 20;
	/**
	 * 总时间
	 */
	private String AllTime = "45";
	
	
	/**
	 * Total time is text while depth is an int. A fresh object reports "45" here, 20 from
	 * getDepth() and "00:00" from getDiveTime(), and the int fields without a default read 0.
	 */
	public String getAllTime()
	{
		return AllTime;
	}

	public void setAllTime(String allTime)
	{
		AllTime = allTime;
	}

	/**
	 * Synchronized, so concurrent first calls cannot create two objects.
	 */
	public static synchronized MajorLogInfo getInstance()
	{
	    if(Log==null){
	      Log = new MajorLogInfo();
	    }
	    return Log;
	}
	
	
	
	public String getLogID()
    {
        return logID;
    }

    public void setLogID(String logID)
    {
        this.logID = logID;
    }

    public String getDiveTime()
	{
		return DiveTime;
	}

	public void setDiveTime(String diveTime)
	{
		DiveTime = diveTime;
	}

	public String getShopId()
	{
		return ShopId;
	}

	public void setShopId(String shopId)
	{
		ShopId = shopId;
	}

	
	public String getShopName()
	{
		return ShopName;
	}

	public void setShopName(String shopName)
	{
		ShopName = shopName;
	}

	public String getDiveWeather()
	{
		return DiveWeather;
	}

	public void setDiveWeather(String diveWeather)
	{
		DiveWeather = diveWeather;
	}

	public int getDiveWeight()
	{
		return DiveWeight;
	}

	public void setDiveWeight(int diveWeight)
	{
		DiveWeight = diveWeight;
	}

	public int getDiveVisibilty()
	{
		return DiveVisibilty;
	}

	public void setDiveVisibilty(int diveVisibilty)
	{
		DiveVisibilty = diveVisibilty;
	}

	public int getDiveTemp()
	{
		return DiveTemp;
	}

	public void setDiveTemp(int diveTemp)
	{
		DiveTemp = diveTemp;
	}

	public int getDiveOxygen()
	{
		return DiveOxygen;
	}

	public void setDiveOxygen(int diveOxygen)
	{
		DiveOxygen = diveOxygen;
	}

	public int getIntoSea()
	{
		return IntoSea;
	}

	public void setIntoSea(int intoSea)
	{
		IntoSea = intoSea;
	}

	public int getOutSea()
	{
		return OutSea;
	}

	public void setOutSea(int outSea)
	{
		OutSea = outSea;
	}

	public int getDepth()
	{
		return Depth;
	}

	public void setDepth(int depth)
	{
		Depth = depth;
	}

	public void cleanData(){
	    Log=null;
	}
	
}

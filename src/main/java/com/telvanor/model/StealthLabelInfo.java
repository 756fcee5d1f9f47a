/*
 * Pairs a label name with an int color. setColor stores its argument unchanged, and both fields
 * are also public for direct access.
 */
package com.telvanor.model;

/**
 * 用户LABEL信息实体
 * 
 */
public class StealthLabelInfo
{
    /** 名字 */
    public String LabelName;
    /** 颜色 */
    public int color;

    public int getColor()
    {
        return color;
    }

    public void setColor(int colors)
    {
        this.color = colors;
    }

    public String getLabelName()
    {
        return LabelName;
    }

    public void setLabelName(String labelName)
    {
        this.LabelName = labelName;
    }
}

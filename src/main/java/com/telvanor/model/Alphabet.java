package com.telvanor.model;

/**
 * Plain data holder. The fields are public and stay null until assigned.
 */
public class Alphabet 
{
	public String pName;//英文分类简写
	public String name;//汉语分类名称
	public String shortName;//简写
}

/*
 * One field to validate: its label for the prompt, the entered value and the rule type. The
 * constructor sets required to true, and there is no setter.
 */
package com.telvanor.model;

/**
 * 一项输入校验：名称（提示用）、输入值、规则类型（res/raw/regexplist 中的标签名）。
 */
public class RegexpBean {

	private String lable;
	private String value;
	private String type;
	// 是否按规则校验
	private boolean required;

	public RegexpBean(String lable, String value, String type) {
		this.lable = lable;
		this.value = value;
		this.type = type;
		this.required = true;
	}

	public String getLable() {
		return lable;
	}

	public String getValue() {
		return value;
	}

	public String getType() {
		return type;
	}

	public boolean isRequired() {
		return required;
	}
}

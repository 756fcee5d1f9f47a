/*
 * Holds a nickname, a head picture string and a contact-info list in one lazily created instance
 * that is shared across the process.
 */
package com.telvanor.model;

import java.util.List;
import java.util.Map;

public class Account {
	
	private static Account amAccount = null;
	private String nickName; // 昵称
	private String headpcth; // 头像
	private List<Map<String, Object>> contactInfo; // 联系方式
	/**
	 * Creation is synchronized on the class, so concurrent first calls get the same object. The
	 * setters and getters take no lock.
	 */
	public synchronized static Account getAccouunt() {
		if(amAccount==null) amAccount = new Account();
		return amAccount;
	}
	
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getHeadpcth() {
		return headpcth;
	}
	public void setHeadpcth(String headpcth) {
		this.headpcth = headpcth;
	}
	public List<Map<String, Object>> getContactInfo() {
		return contactInfo;
	}
	public void setContactInfo(List<Map<String, Object>> contactInfo) {
		this.contactInfo = contactInfo;
	}
}

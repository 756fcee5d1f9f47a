package com.telvanor.model;

/**
 * The getters never return null: a null field reads as "". Setters store null as given, so reading
 * the public fields directly can still yield null.
 */
public class CommentInfo 
{
	public String comment_time;
	public String comment_icon;
	public String comment_name;
	public String comment_msg;
	public String comment_reply;
	/**
	 * @return the comment_time
	 */
	public String getComment_time() {
		return comment_time!=null? comment_time:"";
	}
	/**
	 * @param comment_time the comment_time to set
	 */
	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}
	/**
	 * @return the comment_icon
	 */
	public String getComment_icon() {
		return comment_icon!=null?comment_icon:"";
	}
	/**
	 * @param comment_icon the comment_icon to set
	 */
	public void setComment_icon(String comment_icon) {
		this.comment_icon = comment_icon;
	}
	/**
	 * @return the comment_name
	 */
	public String getComment_name() {
		return comment_name!=null?comment_name:"";
	}
	/**
	 * @param comment_name the comment_name to set
	 */
	public void setComment_name(String comment_name) {
		this.comment_name = comment_name;
	}
	/**
	 * @return the comment_msg
	 */
	public String getComment_msg() {
		return comment_msg!=null?comment_msg:"";
	}
	/**
	 * @param comment_msg the comment_msg to set
	 */
	public void setComment_msg(String comment_msg) {
		this.comment_msg = comment_msg;
	}
	/**
	 * @return the comment_reply
	 */
	public String getComment_reply() {
		return comment_reply!=null?comment_reply:"";
	}
	/**
	 * @param comment_reply the comment_reply to set
	 */
	public void setComment_reply(String comment_reply) {
		this.comment_reply = comment_reply;
	}
}

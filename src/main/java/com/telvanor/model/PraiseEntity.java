/*
 * Wraps one praise string, passed either to the one-argument constructor or to the setter. The
 * empty constructor leaves it null.
 */
package com.telvanor.model;

/**
 * 
 *  praise entity
 */
public class PraiseEntity {
	private String entityPraise;
	public PraiseEntity(){
		
	}
	public PraiseEntity(String entityPraise){
		this.entityPraise = entityPraise;
	}
	public String getEntityPraise() {
		return entityPraise;
	}

	public void setEntityPraise(String entityPraise) {
		this.entityPraise = entityPraise;
	}
	
}

/*
 * Carries a single public int type, set by the constructor but still assignable afterwards.
 */
package com.ixvera.healthy.bean;

public class EventBean {
	public int type;

	public EventBean(int type) {
		this.type = type;
	}
}

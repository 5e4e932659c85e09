/*
 * Holds three Integer counts, order_noum, jiankang_snum and system_snum, each read or replaced
 * through its getter and setter. Because they are boxed, any count may be null, and unboxing an
 * unset one throws NullPointerException.
 */
package com.ixvera.healthy.bean;

public class MessageNumBean {
	/**
	 * order_noum : 0
	 * jiankang_snum : 0
	 * system_snum : 0
	 */

	private Integer order_noum;
	private Integer jiankang_snum;
	private Integer system_snum;

	public Integer getOrder_noum() {
		return order_noum;
	}

	public void setOrder_noum(Integer order_noum) {
		this.order_noum = order_noum;
	}

	public Integer getJiankang_snum() {
		return jiankang_snum;
	}

	public void setJiankang_snum(Integer jiankang_snum) {
		this.jiankang_snum = jiankang_snum;
	}

	public Integer getSystem_snum() {
		return system_snum;
	}

	public void setSystem_snum(Integer system_snum) {
		this.system_snum = system_snum;
	}
}

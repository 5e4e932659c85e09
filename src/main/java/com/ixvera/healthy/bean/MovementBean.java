/*
 * A Serializable record of addtime, heart_num and calories, all three Strings set only through the
 * constructor.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;

public class MovementBean implements Serializable {

	/**
	 * addtime : 2018-08-21 13:14:00
	 * heart_num : 39
	 * calories : 115.20
	 */

	private String addtime;
	private String heart_num;
	private String calories;

	public MovementBean(String addtime, String heart_num, String calories){
		this.addtime = addtime;
		this.heart_num = heart_num;
		this.calories = calories;
	}
}

/*
 * Holds one measurement record as plain mutable properties: the checked person's name, age, height
 * and weight, two Integer readings named hight and low, a heart rate, a result text and a time
 * string. Each getter and setter reads or replaces its field directly with no checks, so every
 * value stays null until it is set.
 */
package com.ixvera.healthy.bean;

public class BlueToothResultBean {

	/**
	 * check_user_name :
	 * check_user_age : 30
	 * check_user_height : 165.44
	 * check_user_weight : 50.3
	 * hight : 151
	 * low : 109
	 * heart_rate : 87
	 * measurement_result : 高血压
	 * time : 2019-06-14 11:36:20
	 */

	private String check_user_name;
	private Integer check_user_age;
	/**
	 * Height and weight are Strings, so decimal values keep the exact text they were given and
	 * must be parsed before any arithmetic.
	 */
	private String check_user_height;
	private String check_user_weight;
	/**
	 * hight, low and heart_rate are boxed Integers, so unboxing an unset one into an int throws
	 * NullPointerException.
	 */
	private Integer hight;
	private Integer low;
	private Integer heart_rate;
	private String measurement_result;
	/**
	 * time is kept as text; nothing here parses it or checks its format.
	 */
	private String time;

	public String getCheck_user_name() {
		return check_user_name;
	}

	public void setCheck_user_name(String check_user_name) {
		this.check_user_name = check_user_name;
	}

	public Integer getCheck_user_age() {
		return check_user_age;
	}

	public void setCheck_user_age(Integer check_user_age) {
		this.check_user_age = check_user_age;
	}

	public String getCheck_user_height() {
		return check_user_height;
	}

	public void setCheck_user_height(String check_user_height) {
		this.check_user_height = check_user_height;
	}

	public String getCheck_user_weight() {
		return check_user_weight;
	}

	public void setCheck_user_weight(String check_user_weight) {
		this.check_user_weight = check_user_weight;
	}

	public Integer getHight() {
		return hight;
	}

	public void setHight(Integer hight) {
		this.hight = hight;
	}

	public Integer getLow() {
		return low;
	}

	public void setLow(Integer low) {
		this.low = low;
	}

	public Integer getHeart_rate() {
		return heart_rate;
	}

	public void setHeart_rate(Integer heart_rate) {
		this.heart_rate = heart_rate;
	}

	public String getMeasurement_result() {
		return measurement_result;
	}

	public void setMeasurement_result(String measurement_result) {
		this.measurement_result = measurement_result;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}

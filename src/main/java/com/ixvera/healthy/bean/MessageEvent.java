/*
 * Carries one event whose int type is always set, plus optional payload fields. Only the
 * constructor matching the case fills its fields; the rest stay null or zero, except listChoose,
 * which starts as an empty list.
 */
package com.ixvera.healthy.bean;

import java.util.ArrayList;

public class MessageEvent {
	public int type;
	public int position;
	public String time, day;   //时间   天数
	public UserInfoBean userInfoBean;  //个人信息
	public String areaId, address, lat, lng;// 地址信息
	public String logoPath;
	public String label; // 标签
	public int status;
	public String zhengPath, fanPath;
	public ArrayList<String>  listChoose = new ArrayList<>(); // 选择的项
	public String tvChoose; // 选中item


	/**
	 * position, status, logoPath, zhengPath, fanPath, photoPath and picPath are set by no
	 * constructor; assign them directly after creation.
	 */
	public String photoPath;

	public String picPath;

	public MessageEvent(int type) {
		this.type = type;
	}

	//个人信息
	public MessageEvent(int type,UserInfoBean userInfoBean) {
		this.type = type;
		this.userInfoBean = userInfoBean;
	}

	//标签
	public MessageEvent(int type,String label) {
		this.type = type;
		this.label = label;
	}

	//时间 天数
	public MessageEvent(int type,String time,String day) {
		this.type = type;
		this.time = time;
		this.day = day;
	}

	//地址信息
	public MessageEvent(int type, String areaId, String address, String lat, String lng) {
		this.type = type;
		this.areaId = areaId;
		this.address = address;
		this.lat = lat;
		this.lng = lng;
	}

	//多选
	public MessageEvent(int type, ArrayList<String> listChoose, String tvChoose) {
		this.type = type;
		// Replaces the default empty list with the caller's reference, so passing null leaves
		// listChoose null, and later edits to the caller's list show up here.
		this.listChoose = listChoose;
		this.tvChoose = tvChoose;
	}

}

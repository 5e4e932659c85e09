/*
 * Holds one record with an icon URL and path, creation and update times, a category id, a name, an
 * id and a status, and implements Parcelable so it can pass between Android components.
 * writeToParcel and the Parcel constructor must stay in lockstep: they handle the same eight
 * fields in the same order. Each String is written directly, and each Integer is written as a
 * presence byte followed by the int when it is present. CREATOR rebuilds instances through the
 * protected constructor.
 */
package com.ixvera.healthy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryBean implements Parcelable {

	public DeliveryBean() {
	}

	/**
	 * Sets only id and name; the other six fields stay null.
	 */
	public DeliveryBean(Integer id, String name) {
		this.id = id;
		this.name = name;
	}
	/**
	 * icon_url : http://203.0.113.10/goods/2407688e5780e0510ee6508895309184.png
	 * createtime : 1560574487
	 * goods_cate_id : 1
	 * name : 血压测量
	 * icon : goods/2407688e5780e0510ee6508895309184.png
	 * id : 25
	 * updatetime : null
	 * status : 1
	 */

	private String icon_url;
	private Integer createtime;
	private Integer goods_cate_id;
	private String name;
	private String icon;
	private Integer id;
	private Integer updatetime;
	private Integer status;

	/**
	 * Android finds this static field by the name CREATOR when unparcelling, so it must stay
	 * public, static and named exactly this way.
	 */
	public static final Creator<DeliveryBean> CREATOR = new Creator<DeliveryBean>() {
		@Override
		public DeliveryBean createFromParcel(Parcel in) {
			return new DeliveryBean(in);
		}

		@Override
		public DeliveryBean[] newArray(int size) {
			return new DeliveryBean[size];
		}
	};

	/**
	 * Reads fields in the exact order writeToParcel wrote them; reordering either side shifts
	 * every later read onto the wrong bytes.
	 */
	protected DeliveryBean(Parcel in) {
		icon_url = in.readString();
		// A zero byte marks a null Integer and no int follows it; any other byte means an int
		// comes next, so the flag must be consumed before the value.
		if (in.readByte() == 0) {
			createtime = null;
		} else {
			createtime = in.readInt();
		}
		if (in.readByte() == 0) {
			goods_cate_id = null;
		} else {
			goods_cate_id = in.readInt();
		}
		name = in.readString();
		icon = in.readString();
		if (in.readByte() == 0) {
			id = null;
		} else {
			id = in.readInt();
		}
		if (in.readByte() == 0) {
			updatetime = null;
		} else {
			updatetime = in.readInt();
		}
		if (in.readByte() == 0) {
			status = null;
		} else {
			status = in.readInt();
		}
	}

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public Integer getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Integer createtime) {
		this.createtime = createtime;
	}

	public Integer getGoods_cate_id() {
		return goods_cate_id;
	}

	public void setGoods_cate_id(Integer goods_cate_id) {
		this.goods_cate_id = goods_cate_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Integer updatetime) {
		this.updatetime = updatetime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(icon_url);
		// A null Integer writes a single 0 byte with no int, while createtime = 7 writes byte 1
		// and then int 7.
		if (createtime == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(createtime);
		}
		if (goods_cate_id == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(goods_cate_id);
		}
		// Strings need no presence byte because writeString already records null.
		dest.writeString(name);
		dest.writeString(icon);
		if (id == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(id);
		}
		if (updatetime == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(updatetime);
		}
		if (status == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(status);
		}
	}
}

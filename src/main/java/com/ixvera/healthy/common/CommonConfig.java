package com.ixvera.healthy.common;

public class CommonConfig {

    /** Payload of RxBus events that carry nothing (their subscribers take a String). */
    public static final String NULL_EVENT = "null_event";

    public static final int INVALID_VALUE = -1;

    /** addAddress "type" of an address made from the shop. */
    public static final int TYPE_ADD_ADDRESS_SHOPPING = 2;

    public static final String EXTRA_KEY_IMAGE = "extra_key_image";
    public static final String EXTRA_KEY_IMAGE_LIST = "extra_key_image_list";
    public static final String EXTRA_KEY_POS = "extra_key_pos";
}

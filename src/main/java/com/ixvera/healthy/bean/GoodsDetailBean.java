/*
 * Holds one goods item's detail data: prices as Strings, counts and stock as ints, nested SKU,
 * spec, attribute, comment and store objects, and an image list. It implements Serializable so it
 * can be passed whole. toCartGoodsBean turns the item, a chosen SKU id and a quantity into a
 * CartGoodsBean. It takes the price from the matching SKU, or from shop_price when there are no
 * SKUs. updateCollection flips is_collect in place. The remaining members are plain getters and
 * setters.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailBean implements Serializable {


    /**
     * Copied into the cart item's goods_id by toCartGoodsBean.
     */
    private int id;
    private String name;
    private int cid;
    private int comment_count;
    private String market_price;
    private String thumb;
    private int sales_sum;
    private int is_spec;
    private int spectypeid;
    private String goods_explain;
    private String goods_notice;
    private String description;
    private String delivery;
    private String body;
    private String goods_explain_info;
    private String goods_notice_info;
    private String is_shipping_info;
    private String delivery_info;
    private String is_free_shopping;
    /**
     * Used as the cart price only when sku_list is null or empty, and passed on as text with no
     * parsing or rounding.
     */
    private String shop_price;
    /**
     * Because the class is Serializable, every element type held in these lists and store_info
     * must also be serializable, or serializing this object fails.
     */
    private List<GoodsDetailSkuBean> sku_list;
    private int stock;
    private int comment_total;
    /**
     * Read by updateCollection, which treats 0 as not collected and any other value as collected.
     */
    private int is_collect;
    private GoodsDetailShopBean store_info;
    /**
     * The getters return the stored list references themselves, so edits made through them change
     * this object; unset lists are null.
     */
    private List<String> images;
    private List<GoodsDetailSpecBean> spec_list;
    private List<GoodsDetailAttrBean> attr_value;
    private List<GoodsDetailCommentBean> comment;

    /**
     * Builds a new CartGoodsBean on each call and copies id, name and thumb. With no SKUs and
     * shop_price "99.00", the result has sku_id 0 and price "99.00". With SKUs, the first SKU
     * whose id equals selectSkuID supplies the price. If no SKU matches, the loop ends without
     * setting a price and sku_id stays as passed.
     */
    public CartGoodsBean toCartGoodsBean(int selectSkuID, int num) {
        CartGoodsBean cartGoodsBean = new CartGoodsBean();
        cartGoodsBean.setGoods_id(id);
        cartGoodsBean.setGoods_name(name);
        cartGoodsBean.setGoods_thumb(thumb);
        // Stored as given first and overwritten below when the item has no SKUs.
        cartGoodsBean.setSku_id(selectSkuID);
        cartGoodsBean.setNum(num);
        // A null list and an empty list both count as an item without variants; the null check
        // must come first so size() is never called on null.
        if (sku_list == null || sku_list.size() == 0) {
            cartGoodsBean.setShop_price(shop_price);
            // Resets the SKU id to 0 so a single-price item never carries the caller's SKU id.
            cartGoodsBean.setSku_id(0);
        } else {
            for (GoodsDetailSkuBean skuBean : sku_list) {
                if (selectSkuID == skuBean.getSku_id()) {
                    cartGoodsBean.setShop_price(skuBean.getShop_price());
                    // break keeps the first match, so any later SKU with the same id is ignored.
                    break;
                }
            }
        }
        return cartGoodsBean;
    }

    /**
     * Flips the flag locally: 0 becomes 1, and 1, 2 or -1 all become 0. Nothing here notifies a
     * server.
     */
    public void updateCollection() {
        if (is_collect == 0)
            is_collect = 1;
        else
            is_collect = 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getSales_sum() {
        return sales_sum;
    }

    public void setSales_sum(int sales_sum) {
        this.sales_sum = sales_sum;
    }

    public int getIs_spec() {
        return is_spec;
    }

    public void setIs_spec(int is_spec) {
        this.is_spec = is_spec;
    }

    public int getSpectypeid() {
        return spectypeid;
    }

    public void setSpectypeid(int spectypeid) {
        this.spectypeid = spectypeid;
    }

    public String getGoods_explain() {
        return goods_explain;
    }

    public void setGoods_explain(String goods_explain) {
        this.goods_explain = goods_explain;
    }

    public String getGoods_notice() {
        return goods_notice;
    }

    public void setGoods_notice(String goods_notice) {
        this.goods_notice = goods_notice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getGoods_explain_info() {
        return goods_explain_info;
    }

    public void setGoods_explain_info(String goods_explain_info) {
        this.goods_explain_info = goods_explain_info;
    }

    public String getGoods_notice_info() {
        return goods_notice_info;
    }

    public void setGoods_notice_info(String goods_notice_info) {
        this.goods_notice_info = goods_notice_info;
    }

    public String getIs_shipping_info() {
        return is_shipping_info;
    }

    public void setIs_shipping_info(String is_shipping_info) {
        this.is_shipping_info = is_shipping_info;
    }

    public String getDelivery_info() {
        return delivery_info;
    }

    public void setDelivery_info(String delivery_info) {
        this.delivery_info = delivery_info;
    }

    public String getIs_free_shopping() {
        return is_free_shopping;
    }

    public void setIs_free_shopping(String is_free_shopping) {
        this.is_free_shopping = is_free_shopping;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public List<GoodsDetailSkuBean> getSku_list() {
        return sku_list;
    }

    public void setSku_list(List<GoodsDetailSkuBean> sku_list) {
        this.sku_list = sku_list;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getComment_total() {
        return comment_total;
    }

    public void setComment_total(int comment_total) {
        this.comment_total = comment_total;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public GoodsDetailShopBean getStore_info() {
        return store_info;
    }

    public void setStore_info(GoodsDetailShopBean store_info) {
        this.store_info = store_info;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<GoodsDetailSpecBean> getSpec_list() {
        return spec_list;
    }

    public void setSpec_list(List<GoodsDetailSpecBean> spec_list) {
        this.spec_list = spec_list;
    }

    public List<GoodsDetailAttrBean> getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(List<GoodsDetailAttrBean> attr_value) {
        this.attr_value = attr_value;
    }

    public List<GoodsDetailCommentBean> getComment() {
        return comment;
    }

    public void setComment(List<GoodsDetailCommentBean> comment) {
        this.comment = comment;
    }
}

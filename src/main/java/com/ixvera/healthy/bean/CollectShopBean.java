/*
 * Wraps a list of collected entries two levels deep: the outer object holds collect_list, which
 * holds data, and each entry holds an id and one goods record. A caller reaches a goods name
 * through getCollect_list().getData().get(i).getGoods().getGoods_name(). Any link in that chain
 * can be null when it was never filled.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class CollectShopBean {
    private CollectListBean collect_list;

    public CollectListBean getCollect_list() {
        return collect_list;
    }

    public static class CollectListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private Integer id;
            private GoodsBean goods;

            public Integer getId() {
                return id;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public static class GoodsBean {
                private Integer goods_id;
                /**
                 * one_iamge is used as it stands. goods_max_price and goods_max_line_price are
                 * strings, and goods_sales is a boxed Integer that can be null.
                 */
                private String one_iamge;
                private String goods_name;
                private Integer goods_sales;
                private String suit_sex;
                private String goods_max_price;
                private String goods_max_line_price;

                public Integer getGoods_id() {
                    return goods_id;
                }

                public String getOne_iamge() {
                    return one_iamge;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public Integer getGoods_sales() {
                    return goods_sales;
                }

                public String getSuit_sex() {
                    return suit_sex;
                }

                public String getGoods_max_price() {
                    return goods_max_price;
                }

                public String getGoods_max_line_price() {
                    return goods_max_line_price;
                }
            }
        }
    }
}

/*
 * Read-only product detail in three parts. A DetailBean holds the goods' names, prices, images,
 * content, counts, stock and collect flag. A SpecDataBean describes the spec options, and a fare
 * string completes it. SpecDataBean pairs spec_attr, which groups selectable SpecItemsBean values
 * with their item ids, with spec_list, where each SpecListBean ties a spec_sku_id and a
 * goods_spec_id to a FormBean of stock, price, image and line price. A reader walks detail for the
 * base view and the spec data for each option.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class ShopDetailBean {
    private DetailBean detail;
    private SpecDataBean specData;
    private String fare;

    public DetailBean getDetail() {
        return detail;
    }

    public SpecDataBean getSpecData() {
        return specData;
    }

    public String getFare() {
        return fare;
    }

    public static class DetailBean {
        private Integer goods_id;
        private String goods_name;
        private String goods_min_price;
        /**
         * Prices, including the line price, are strings, so comparisons or discounts need parsing
         * first.
         */
        private String goods_min_line_price;
        private List<String> images;
        private String content;
        /**
         * The primitive ints here read 0 when absent, while the boxed Integers can be null.
         */
        private int comment_count;
        private String suit_sex;
        private Integer goods_sales;
        /**
         * Boxed, so it may be null, unlike the int stock_num in FormBean.
         */
        private Integer stock_num;
        private int iscollect;
        /**
         * The same goods_spec_id name appears on each SpecListBean, where it is an int too.
         */
        private int goods_spec_id;

        public Integer getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_min_price() {
            return goods_min_price;
        }

        public String getGoods_min_line_price() {
            return goods_min_line_price;
        }

        public List<String> getImages() {
            return images;
        }

        public String getContent() {
            return content;
        }

        public int getComment_count() {
            return comment_count;
        }

        public String getSuit_sex() {
            return suit_sex;
        }

        public Integer getGoods_sales() {
            return goods_sales;
        }

        public Integer getStock_num() {
            return stock_num;
        }

        public int getIscollect() {
            return iscollect;
        }

        public int getGoods_spec_id() {
            return goods_spec_id;
        }
    }

    public static class SpecDataBean {
        /**
         * Both lists are null, not empty, when not set, so check them before iterating.
         */
        private List<SpecAttrBean> spec_attr;
        private List<SpecListBean> spec_list;

        public List<SpecAttrBean> getSpec_attr() {
            return spec_attr;
        }

        public List<SpecListBean> getSpec_list() {
            return spec_list;
        }

        public static class SpecAttrBean {
            private String group_name;
            private List<SpecItemsBean> spec_items;

            public String getGroup_name() {
                return group_name;
            }

            public List<SpecItemsBean> getSpec_items() {
                return spec_items;
            }

            public static class SpecItemsBean {
                private Integer item_id;
                private String spec_value;

                public Integer getItem_id() {
                    return item_id;
                }

                public String getSpec_value() {
                    return spec_value;
                }
            }
        }

        public static class SpecListBean {
            /**
             * A String key, unlike the int goods_spec_id beside it.
             */
            private String spec_sku_id;
            private int goods_spec_id;
            private FormBean form;

            public String getSpec_sku_id() {
                return spec_sku_id;
            }

            public int getGoods_spec_id() {
                return goods_spec_id;
            }

            public FormBean getForm() {
                return form;
            }

            public static class FormBean {
                /**
                 * Per-option stock as a primitive int, which reads 0 when absent and so cannot be
                 * told apart from a real stock of 0.
                 */
                private int stock_num;
                private String goods_price;
                private String imgshow;
                private String line_price;

                public int getStock_num() {
                    return stock_num;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getImgshow() {
                    return imgshow;
                }

                public String getLine_price() {
                    return line_price;
                }
            }
        }
    }
}

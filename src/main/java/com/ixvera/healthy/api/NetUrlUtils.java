/*
 * Builds the complete endpoint URLs that the health app's network code requests, as string
 * constants assembled from one server origin. The origin is read from the "healthy.server" system
 * property and falls back to the built-in default address when that property is absent. Four
 * versioned prefixes append "/api/v1/", "/api/v2/", "/api/v3/" or "/api/v4/" to the origin, and
 * each endpoint appends its own relative path to one of them. The exception is the SMS pair, which
 * hangs straight off the origin. Every value is computed once during class initialization, top to
 * bottom in declaration order, so the property must be set before this class is first touched. By
 * the shown assignments, v1 serves account, wallet, order, canteen, shop and health-record calls;
 * v3 serves blood sugar, uric acid, cholesterol, weight, diet, medicine and family calls; v2
 * serves push messages; v4 serves consultations.
 */
package com.ixvera.healthy.api;

/**
 * Holds only static fields, with no methods and no instance state. The fields are public and not
 * final, so any caller can overwrite a URL at run time, and later readers of that same field see
 * the change. Fields already concatenated from the old value keep it, because each string was
 * built once at initialization. None of these is a compile-time constant, so other classes read
 * the current field value at run time instead of having a copy inlined. A derived field must stay
 * declared below the prefix it uses, because initialization runs in textual order.
 */
public class NetUrlUtils {
    /**
     * 正式接口地址
     */
    public static String HTTP = System.getProperty("healthy.server", "http://www.app-server.example");

    /**
     * 拼接公共请求地址
     */
    public static String BASEURL = HTTP + "/api/v1/";
    public static String BASEURL_T = HTTP + "/api/v3/";
    public static String BASEURL_S = HTTP + "/api/v4/";
    /**
     * The v2 prefix is used only by the Jpush message endpoints: saving the registration ID, index
     * log, message lists, details, deletion, unread count and read marking. Its value is built
     * from HTTP at initialization, just like the other prefixes. A different "healthy.server"
     * value set before first use therefore moves every one of these message endpoints together
     * with the rest.
     */
    public static String BASEURL_O = HTTP + "/api/v2/";
    /**
     * 发送验证码
     */
    public static String SEND_MESSAGE = HTTP + "/api/sms/send";
    public static String CHECK_MESSAGE = HTTP + "/api/sms/check";
    /**
     * 密码登录
     */
    public static String LOGIN_PWD = BASEURL + "login/login";
    /**
     * 验证码登录/验证码注册
     */
    public static String LOGIN_CODE = BASEURL + "login/phone_register";
    /**
     * 注册
     */
    public static String LOGIN_REGISTER = BASEURL + "5cad9f63e4f94";
    /**
     * 找回密码
     */
    public static String LOGIN_FORGET = BASEURL + "login/forget_psd";
    /**
     * 绑定手机号
     */
    public static String BIND_PHONE = BASEURL + "";
    /**
     * 成本问题上传图片
     */
    public static String UPLOAD_PHOTO = BASEURL + "Communal/imagesUpload";
    /**
     * 成本问题提交
     */
    public static String COST_QUESTION = BASEURL + "index/order_problem";
    /**
     * 关于我们
     */
    public static String ABOUT_US = BASEURL + "config/about_as";
    /**
     * 获取钱包数据
     */
    public static String USER_WALET_DATA = BASEURL + "user/my_wallet";
    /**
     * 获取提现账号
     */
    public static String USER_GET_WITHDRAW_DATA = BASEURL + "withdraw_log/get_withdraw";
    /**
     * 绑定提现账号
     */
    public static String USER_BAND_ACCOUNT = BASEURL + "user_account/bind_account";
    /**
     * 提交提现申请
     */
    public static String USER_WITHDRAW = BASEURL + "withdraw_log/add_withdrawlog";
    /**
     * 获取能兑换的数量
     */
    public static String USER_GET_EXCHANGE_DATA = BASEURL + "user/get_exchange_wallet";
    /**
     * 兑换卡路里
     */
    public static String USER_EXCHANGE_FOOD = BASEURL + "user/exchange_wallet";
    /**
     * 查询所有钱包明细
     */
    public static String USER_ALL_WALLET_RECORD = BASEURL + "balance/all_balance";
    /**
     * 用户信息
     */
    public static String USER_INFORMATION = BASEURL + "user/getUserInfo";
    /**
     * 个人信息修改保存
     */
    public static String USER_INFORMATION_CHANGE_SAVE = BASEURL + "user/Updata_user_hawk";
    /**
     * 问题列表
     */
    public static String USER_SUGGEST_QUESTION_LIST = BASEURL + "common_problem/common_problem_list";
    /**
     * 常见问题详情
     */
    public static String USER_QUESTION_DETAIL = BASEURL + "common_problem/common_problem_info";
    /**
     * 获取建议反馈类型列表
     */
    public static String GET_SUGGEST_TYPE_LIST = BASEURL + "feedback_type/feedback_type";
    /**
     * 提交建议反馈内容
     */
    public static String SUBMIT_SUGGEST_CONTENT = BASEURL + "feedback/feedback";
    /**
     * 会员充值
     */
    public static String USER_MONEY_RECHARGE = BASEURL + "recharge_log/recharge";
    /**
     * 判断是否设置了登录密码
     */
    public static String SET_USER_IS_SET_PASSWORD = BASEURL + "user/is_set_password";
    /**
     * 修改登录密码
     */
    public static String SET_USER_CHANGE_LOGIN_PASSWORD = BASEURL + "user/changePassword";
    /**
     * 设置登录密码
     */
    public static String SET_USER_SET_LOGIN_PASSWORD = BASEURL + "user/set_password";
    /**
     * 修改手机号
     */
    public static String SET_USER_CHANGE_PHONE = BASEURL + "user/change_mobile";
    /**
     * 是否设置过支付密码
     */
    public static String SET_USER_IS_SET_PAY_PASSWORD = BASEURL + "user_pay_count/is_set_pay_password";
    /**
     * 设置支付密码
     */
    public static String SET_USER_SET_PAY_PASSWORD = BASEURL + "user_pay_count/set_pay_password";
    /**
     * 修改支付密码
     */
    public static String SET_USER_CHANGE_PAY_PASSWORD = BASEURL + "user_pay_count/reset_pay_password";
    /**
     * 校验旧支付密码
     */
    public static String SET_USER_CHECK_PAY_PASSWORD = BASEURL + "user_pay_count/check_old_pay_password";
    /**
     * 订单列表
     */
    public static String USER_ORDER_LIST = BASEURL + "order/my_order";
    /**
     * 订单评价
     */
    public static String USER_ORDER_EVALUATE = BASEURL + "order/order_comments";
    /**
     * 订单取消绑定
     */
    public static String USER_UNBAND_PLATE = BASEURL + "order/cancle_plate";
    /**
     * 获取订单信息
     */
    public static String GETPLANT_INFO = BASEURL + "order/getPlantInfo";
    /**
     * 订单详情
     */
    public static String USER_ORDER_DETAIL = BASEURL + "order/order_info";
    /**
     * 售后提交
     */
    public static String USER_ORDER_QUESTION = BASEURL + "order/order_complaint";
    /**
     * 首页接口
     */
    public static String HOME_INDEX_DATA = BASEURL + "index/index";
    /**
     * 轮播图详情
     */
    public static String HOME_BANNER_DETAIL = BASEURL + "index_recommend/rotation_chart_info";
    /**
     * 营养关怀
     */
    public static String HOME_HEALTH_TIP = BASEURL + "user/diet_tips";
    /**
     * 营养评分
     */
    public static String HOME_DEIT_SCORE = BASEURL + "user/diet_score";
    /**
     * 营养关怀/健康饮食数据
     */
    public static String HOME_HEALTH_DIET_DATA = BASEURL + "index/healthy_restaurant";
    /**
     * 是否有未支付订单
     */
    public static String HOME_ORDER_NO_PAY = BASEURL + "index/unpay_order";
    /**
     * 健康餐支付宝支付
     */
    public static String ORDER_ALIPAY = BASEURL + "pay/alipay";
    /**
     * 健康餐微信支付
     */
    public static String ORDER_WXPAY = BASEURL + "pay/wxpay";
    /**
     * 健康餐余额支付
     */
    public static String ORDER_BALANCEPAY = BASEURL + "pay/balance_pay";
    /**
     * 健康餐饭票支付
     */
    public static String ORDER_FOODPAY = BASEURL + "pay/food_stamps_pay";
    /**
     * 支付信息
     */
    public static String ORDER_PAY_DATA = BASEURL + "pay/pay_info";
    /**
     * 板块绑定
     */
    public static String HOME_BAND_PLATENO = BASEURL + "order/bind_plate";
    /**
     * 板块信息
     */
    public static String HOME_PLATE_INFOMATION = BASEURL + "order/plate_info";
    /**
     * 系统消息列表
     */
    public static String HOME_SYSTEM_LIST_DATA = BASEURL + "user/system_message";
    /**
     * 版本更新
     */
    public static String APP_VERSION_UPDATE = BASEURL + "config/getSystemVersion";
    /**
     * 版本更新
     */
    public static String APP_VERSION_UPDATE_T = BASEURL + "Version/get_version";
    /**
     * 获取当前支持提现类型
     */
    public static String APP_GET_WITHDRAW_ID = BASEURL + "user_account/bind_info";
    /**
     * 获取板块信息,订单管理信息
     */
    public static String USER_GET_PLAT_DATA = BASEURL + "index/getOrderInfo";
    /**
     * 协议信息
     */
    public static String USER_PROTACL = BASEURL + "config/agremment";

    /**
     * -----------------------------------------------------------------我的计步界面接口开始-----------------------------------
     **/
    /**
     * 上传步数
     */
    public static String STEP_UPLOADING = BASEURL + "UserStepLog/addSteps";
    /**
     * 运动排名
     */
    public static String EXERCISE_RANK = BASEURL + "UserStepLog/userKing";
    /**
     * 任务金币领取
     */
    public static String TASK_GOLD = BASEURL + "UserStepLog/stepsTask";
    /**
     * 领取金币
     */
    public static String DRAW_GOLD = BASEURL + "UserStepLog/getCoin";
    /**
     * 领取记录
     */
    public static String DRAW_RECORD = BASEURL + "UserStepLog/getCoinLog";
    /**
     * 每日运动记录
     */
    public static String EXERCISE_EVERYDAY = BASEURL + "UserStepLog/userSport";
    /**
     * 上传心电数据
     */
    public static String UP_EGC = BASEURL + "HealthRecords/upload_electrocardiogram_log";
    /**
     * 查询心电数据
     */
    public static String QUERY_EGC = BASEURL + "HealthRecords/get_electrocardiogram_log";
    /**
     * 添加检测人员
     */
    public static String ADD_MEASURE = BASEURL + "HealthRecords/add_family_user";
    /**
     * 查询检测人员
     */
    public static String QUERY_PERSON = BASEURL + "HealthRecords/get_family_user";
    /**
     * 个人信息
     */
    public static String PERSONAL_MESSAGE = BASEURL + "HealthRecords/get_user_main_info";
    /**
     * The "_T" suffix on this name does not select the v3 prefix: this endpoint is built from
     * BASEURL, so it sits under "/api/v1/HealthRecords/". The same holds for APP_VERSION_UPDATE_T
     * and FIXATION_ADDRESS_T. In contrast, MEDICINE_LOG_T does use BASEURL_T. When moving an
     * endpoint between versions, go by the prefix in the assignment, not by the suffix of the
     * field name. This value and PERSONAL_MESSAGE share the HealthRecords path but name different
     * actions.
     */
    public static String PERSONAL_MESSAGE_T = BASEURL + "HealthRecords/get_health_records";
    /**
     * 修改个人信息
     */
    public static String AMEND_PERSONAL_MESSAGE = BASEURL + "HealthRecords/edit_user_main_info";
    /**
     * 实时心率心电图上传
     */
    public static String UPLOADING_HEART = BASEURL + "HealthRecords/add_heart_rate";
    /**
     * 历史记录日期
     */
    public static String RECORD_DATE = BASEURL + "HealthRecords/get_user_log";
    /**
     * 修改采检人员的信息
     */
    public static String REDACT_SURVEY_CREW = BASEURL + "HealthRecords/edit_family_user_info";
    /**
     * 删除采检人员
     */
    public static String DELETE_SURVEY_CREW = BASEURL + "HealthRecords/del_family_user";
    /**
     * 商城首页
     */
    public static String SHOP_MAIN = BASEURL + "shop/index";
    /**
     * 食堂首页
     */
    public static String CANTEEN_HOME = BASEURL + "OrganizationRestaurant/index";
    /**
     * 食堂首页分类详情
     */
    public static String CANTEEN_HOME_CLASSIFY = BASEURL + "OrganizationRestaurant/foodsCart";
    /**
     * 食堂首页分类详情
     */
    public static String CANTEEN_HOME_CLASSIFY_INFO = BASEURL + "OrganizationRestaurant/foodsCartInfo";
    /**
     * 食堂搭配套餐
     */
    public static String CANTEEN_HOME_CLASSIFY_INFOS = BASEURL + "OrganizationRestaurant/setMealInfo";
    /**
     * 食堂首页商品详情
     */
    public static String CANTEEN_HOME_CLASSIFY_DETAILS = BASEURL + "OrganizationRestaurant/foodsInfo";
    /**
     * 食堂首页轮播详情
     */
    public static String CANTEEN_HOME_BANNER_DETAILS = BASEURL + "OrganizationRestaurant/lunboInfo";

    /**
     * 食堂购物车
     */
    public static String CATE_SHOPPING_TROLLEY = BASEURL + "OrganizationRestaurant/listCart";
    /**
     * 食堂添加商品到购物车
     */
    public static String CATE_ADD_SHOPPING_TROLLEY = BASEURL + "OrganizationRestaurant/addCart";
    /**
     * 食堂修改购物车里商品
     */
    public static String CATE_REDACT_SHOPPING_TROLLEY = BASEURL + "OrganizationRestaurant/editCart";
    /**
     * 食堂删除购物车中的商品
     */
    public static String CATE_DELETE_SHOPPING_TROLLEY = BASEURL + "OrganizationRestaurant/delCart";
    /**
     * 现在去结算
     */
    public static String CATE_ORDER = BASEURL + "GoodsOrder/preOrder";
    /**
     * 修改地址
     */
    public static String AMEND_ADDRESS = BASEURL + "OrganizationRestaurant/editAddress";
    /**
     * 增加地址
     */
    public static String ADD_ADDRESS = BASEURL + "OrganizationRestaurant/addAddress";
    /**
     * 提交订单
     */
    public static String CONFIRM_ORDER = BASEURL + "GoodsOrder/addOrder";
    /**
     * 商城订单列表
     */
    public static String ORDER_LIST = BASEURL + "GoodsOrder/orderList";
    /**
     * 商城订单详情
     */
    public static String ORDER_DETAILS = BASEURL + "GoodsOrder/orderInfo";
    /**
     * 商城首页分类列表
     */
    public static String SHOP_HOME_CLASSIFY = BASEURL + "GoodsWk/categorylist";
    /**
     * 商城首页分类详情
     */
    public static String SHOP_HOME_CLASSIFY_INFO = BASEURL + "GoodsWk/goodslist";
    /**
     * 商品详情
     */
    public static String SHOP_DETAIL = BASEURL + "GoodsWk/detail";
    /**
     * 商城支付
     */
    public static String PAY = BASEURL + "pay/shop_pay";
    /**
     * 商城支付信息
     */
    public static String PAY_MESSAGE = BASEURL + "pay/shop_pay_info";
    /**
     * 添加商品到购物车
     */
    public static String ADD_SHOP = BASEURL + "Shop/addCart";
    /**
     * 获取商品列表
     */
    public static String SHOP_CAR_LIST = BASEURL + "Shop/listCart";
    /**
     * 编辑购物车商品
     */
    public static String EDIT_SHOP_CAR = BASEURL + "Shop/editCart";
    /**
     * 删除购物车商品
     */
    public static String DELETE_SHOP = BASEURL + "Shop/delCart";
    /**
     * 收藏商品
     */
    public static String COLLECT_SHOP = BASEURL + "goodsWk/addCollection";
    /**
     * 获取收藏商品列表
     */
    public static String COLLECT_SHOP_LIST = BASEURL + "GoodsWk/collectlist";
    /**
     * 删除收藏
     */
    public static String DELETE_SHOP_COLLECT = BASEURL + "GoodsWk/delete";
    /**
     * 删除全部收藏
     */
    public static String DELETE_SHOP_COLLECT_ALL = BASEURL + "GoodsWk/deleteall";
    /**
     * 获取商品评论列表
     */
    public static String SHOP_COMMENT_LIST = BASEURL + "OrganizationRestaurant/getCommentAll";
    /**
     * 根据id获取提现网点信息
     */
    public static String WITHDRAW_SITE = BASEURL + "orderRefunds/refund_mess";
    /**
     * 物流公司
     */
    public static String LOGISTICS_COMPANY = BASEURL + "orderRefunds/company";
    /**
     * 商城订单信息
     */
    public static String SHOP_ORDER_MESSAGE = BASEURL + "Shop/preOrderCart";
    /**
     * 商城订单提交
     */
    public static String SHOP_PLACE_ORDER = BASEURL + "Shop/addOrder";
    /**
     * 商城待发货订单详情
     */
    public static String SHOP_ORDER_DETAILS = BASEURL + "GoodsOrder/shopOrderInfo";
    /**
     * 申请售后
     */
    public static String APPLY_AFTER_SALE = BASEURL + "orderRefunds/applyAfterSale";
    /**
     * 取消售后
     */
    public static String CANCEL_AFTERSALE = BASEURL + "OrderRefunds/cancelAfterSale";
    /**
     * 获取申请原因列表
     */
    public static String REFUND_LIST = BASEURL + "orderRefunds/getRefundReason";
    /**
     * 添加评论
     */
    public static String ADD_COMMENT = BASEURL + "OrganizationRestaurant/foodsComment";
    /**
     * 取消订单
     */
    public static String CANCEL_ORDER = BASEURL + "GoodsOrder/cancelOrder";
    /**
     * 确认收货
     */
    public static String CONFIRM_ORDER_GOODS = BASEURL + "GoodsOrder/confirmOrder";
    /**
     * 删除订单
     */
    public static String DEL_ORDER = BASEURL + "GoodsOrder/delOrder";
    /**
     * 限时秒杀列表
     */
    public static String FLASH_SALE_LIST = BASEURL + "shop/flashSaleList";
    /**
     * 寄回商品
     */
    public static String SEND_BACK = BASEURL + "orderRefunds/addlogistics";
    /**
     * 查询物流
     */
    public static String LOGISTICS = BASEURL + "GoodsOrder/getWuLiu";
    /**
     * 添加设备
     */
    public static String ADD_EQUIPMENT = BASEURL + "Equipment/addEquipment";
    /**
     * 查询设备
     */
    public static String QUERY_EQUIPMENT = BASEURL + "Equipment/searchEquipment";
    /**
     * 删除设备
     */
    public static String DELETE_EQUIPMENT = BASEURL + "Equipment/deleteEquipment";
    /**
     * 商超搜索商品
     */
    public static String SHOP_SEARCH = BASEURL + "Shop/searchGoods";
    /**
     * 获取历史搜索
     */
    public static String SEARCH_HISTORY = BASEURL + "Shop/searchHistory";
    /**
     * 删除搜索历史
     */
    public static String DELETE_HISTORY = BASEURL + "Shop/delSearchHistory";
    /**
     * 食堂搜索商品
     */
    public static String CANTEEN_SEARCH = BASEURL + "OrganizationRestaurant/searchFoods";
    /**
     * 食堂固定地址
     */
    public static String FIXATION_ADDRESS = BASEURL + "Shop/getShopFixedAddress";
    /**
     * 食堂下单固定地址
     */
    public static String FIXATION_ADDRESS_T = BASEURL + "shop/getShopAddress";
    /**
     * 上传血压
     */
    public static String UPLOAD_BLOOD = BASEURL + "HealthRecords/add_blood_pressure";
    /**
     * 获取血压计测结果
     */
    public static String BLOOD_RESULT = BASEURL + "HealthRecords/measurement_result";
    /**
     * 血压记录
     */
    public static String BLOOD_RECORD = BASEURL + "HealthRecords/measurement_record";
    /**
     * 血压最新测量结果
     */
    public static String QUERY_NEW_DATE = BASEURL + "HealthRecords/new_measurement_record";
    /**
     * 健康餐获取搭配套餐信息
     */
    public static String SET_MEAL = BASEURL + "OrganizationRestaurant/setMealFoodsInfo";
    /**
     * 健康餐搭配套餐现在结算
     */
    public static String COVER_CLOSE = BASEURL + "GoodsOrder/preSetmealOrder";
    /**
     * 健康餐搭配套餐现在结算下单
     */
    public static String COVER_CLOSE_ORDER = BASEURL + "GoodsOrder/addSetmealOrder";
    /**
     * 删除单条数据
     */
    public static String DELETE = BASEURL + "HealthRecords/delete_electrocardiogram_log";
    /**
     * 轮播图
     */
    public static String CAROUSEL_LIST = BASEURL + "GoodsWk/carouselList";
    /**
     * 轮播图详情
     */
    public static String CAROUSEL_BANNER_DETAIL = BASEURL + "GoodsWk/carouselInfo";
    /**
     * 固件升级
     */
    public static String FIRMWARE_UPGRADE = BASEURL + "VersionHardware/getCurrentVersion";
    /**
     * 获取个人二维码
     */
    public static String USER_QR_CODE = BASEURL + "User/getUserCode";
    /**
     * 我的饭票
     */
    public static String USER_STAMPS = BASEURL + "user/my_foods_stamps";
    /**
     * 获取支付类型
     */
    public static String PAY_TYPE = BASEURL + "Pay/get_pay_type";
    /**
     * 注销
     */
    public static String CANCELLATION = BASEURL + "user/cancel";


    /**
     * 血糖测量
     */
    public static String SUGAR_MEA = BASEURL_T + "BloodSugar/checkBloodSugar";
    /**
     * 血糖记录
     */
    public static String SUGAR_RECORD = BASEURL_T + "BloodSugar/checkBloodSugarLog";
    /**
     * 最新血糖结果
     */
    public static String SUGAR_RESULTS_NEW = BASEURL_T + "BloodSugar/getNewestLog";
    /**
     * 尿酸测量
     */
    public static String URIC_MEA = BASEURL_T + "UricAcid/checkUricAcid";
    /**
     * 尿酸记录
     */
    public static String URIC_RECORD = BASEURL_T + "UricAcid/checkUricAcidLog";
    /**
     * 最新尿酸结果
     */
    public static String URIC_RESULTS_NEW = BASEURL_T + "UricAcid/getNewestLog";
    /**
     * 胆固醇测量
     */
    public static String CHOLESTEROL_MEA = BASEURL_T + "Cholesterol/checkCholesterol";
    /**
     * 胆固醇记录
     */
    public static String CHOLESTEROL_RECORD = BASEURL_T + "Cholesterol/checkCholesterolLog";
    /**
     * 最新胆固醇结果
     */
    public static String CHOLESTEROL_RESULTS_NEW = BASEURL_T + "Cholesterol/getNewestLog";
    /**
     * 体重测量
     */
    public static String WEIGHT_MEA = BASEURL_T + "Weight/checkUricAcid";
    /**
     * 体重记录
     */
    public static String WEIGHT_RECORD = BASEURL_T + "Weight/checkUricAcidLog";
    /**
     * 最新体重结果
     */
    public static String WEIGHT_RESULTS_NEW = BASEURL_T + "Weight/getNewestLog";
    /**
     * 获取体重
     */
    public static String WEIGHT_TARGET = BASEURL_T + "Weight/getWeight";
    /**
     * 获取距离目标体重天数
     */
    public static String TARGET_WEIGHT_TIME = BASEURL_T + "Weight/TargetWeight";
    /**
     * 运动方式列表
     */
    public static String MOTION_TYPE = BASEURL_T + "TonicFood/sportsList";
    /**
     * 补膳心食物列表
     */
    public static String FILL_FOOD = BASEURL_T + "TonicFood/foodList";
    /**
     * 推荐补膳方
     */
    public static String QUERY_TONIC = BASEURL_T + "TonicFood/tonicResult";
    /**
     * 食物一键添加/搜索结果添加
     */
    public static String ADD_REFERENCE = BASEURL_T + "TonicFood/addReference";
    /**
     * 飞速添加输入搜索
     */
    public static String SEARCH_FOODS = BASEURL_T + "TonicFood/likesearchFoods";
    /**
     * diy添加食物
     */
    public static String ADD_FOODS = BASEURL_T + "TonicFood/addFoods";
    /**
     * 我的食物列表
     */
    public static String DIY_FOODS = BASEURL_T + "TonicFood/DiyFoodsList";
    /**
     * 推荐图谱
     */
    public static String ADD_FOODS_DESC = BASEURL_T + "TonicFood/addFoodsDesc";
    /**
     * 高嘌呤提示
     */
    public static String OVER_STANDARD = BASEURL_T + "TonicFood/overStandardDesc";
    /**
     * 就诊记录列表
     */
    public static String HOSPITAL_LOG = BASEURL_T + "PhysicalLog/LogList";
    /**
     * 用药记录列表
     */
    public static String MEDICINE_LOG = BASEURL_T + "PhysicalLog/medicineLogList";
    /**
     * 用药提醒列表
     */
    public static String MEDICINE_LOG_T = BASEURL_T + "Medicine/medicineRemindList";
    /**
     * 用药记录列表
     */
    public static String MEDICINE_RECORD_LIST = BASEURL_T + "Medicine/medicineRecordList";
    /**
     * 模糊查询药物
     */
    public static String SEARCH_MEDICINE = BASEURL_T + "Medicine/likesearchDrug";
    /**
     * 未添加药物时添加用药信息记录
     */
    public static String ADD_MEDICINE_LOG = BASEURL_T + "Medicine/addMedicineRecord";
    /**
     * 添加就诊记录
     */
    public static String ADD_HOSPITAL = BASEURL_T + "PhysicalLog/addPhysicalLog";
    /**
     * 添加用药记录记录
     */
    public static String ADD_MEDICINE = BASEURL_T + "PhysicalLog/addMedicineLog";
    /**
     * 添加用药提醒
     */
    public static String ADD_MEDICINE_T = BASEURL_T + "Medicine/addMedicineRemind";
    /**
     * 删除就诊记录
     */
    public static String DELETE_HOSPITAL = BASEURL_T + "PhysicalLog/delPhysicalLog";
    /**
     * 删除用药记录
     */
    public static String DELETE_MEDICINE = BASEURL_T + "PhysicalLog/delmedicineLog";
    /**
     * 删除用药提醒
     */
    public static String DELETE_MEDICINE_T = BASEURL_T + "medicine/medicineRemindDel";
    /**
     * 点击用药提醒查看用药详情
     */
    public static String MEDICINE_DETAIL = BASEURL_T + "Medicine/medicineRemindDateList";
    /**
     * 是否开启用药即删除时间
     */
    public static String MEDICINE_DELETE_TIME = BASEURL_T + "Medicine/medicineRemindDateUp";
    /**
     * 是否开启用药即删除时间
     */
    public static String MEDICINE_UP_REMIND = BASEURL_T + "Medicine/medicineRemindUp";
    /**
     * 新增编辑用药提醒时间内容
     */
    public static String MEDICINE_EDIT = BASEURL_T + "Medicine/medicineRemindDateEdit";
    /**
     * 编辑用药记录即服药记录
     */
    public static String MEDICINE_EDIT_NEW = BASEURL_T + "PhysicalLog/editPhysicalLog";
    /**
     * 获取推送ID
     */
    public static String JPUSH_ID = BASEURL_O + "Jpush/saveRegistrationID";
    /**
     * 首页最新提醒消息
     */
    public static String JPUSH_LOG = BASEURL_O + "Jpush/getIndexJpushLog";
    /**
     * 类型消息列表
     */
    public static String MESSAGE_LIST = BASEURL_O + "Jpush/getJpushLog";
    /**
     * 详情列表
     */
    public static String MESSAGE_LIST_DETAIL = BASEURL_O + "Jpush/getJpushLogList";
    /**
     * 删除消息
     */
    public static String MESSAGE_LIST_DEL = BASEURL_O + "Jpush/delJpushLogs";
    /**
     * 消息详情
     */
    public static String MESSAGE_LIST_DETAI = BASEURL_O + "Jpush/getJpushLogDetails";
    /**
     * 未读消息数量
     */
    public static String MESSAGE_NUMBER = BASEURL_O + "Jpush/getNoReadNum";
    /**
     * 标记已读
     */
    public static String MESSAGE_READ = BASEURL_O + "/Jpush/read";
    /**
     * 家庭成员列表
     */
    public static String FAMILY_LIST = BASEURL_T + "Family/memberList";
    /**
     * 我的家庭
     */
    public static String FAMILY_NAME = BASEURL_T + "Family/editFamilyName";
    /**
     * 添加家庭成员
     */
    public static String FAMILY_ADD = BASEURL_T + "Family/addFamilyMember";
    /**
     * 同意加入家庭
     */
    public static String FAMILY_AGREE = BASEURL_T + "Family/agreeToFamily";
    /**
     * 删除成员
     */
    public static String FAMILY_DELETE = BASEURL_T + "Family/deleteMember";
    /**
     * 家庭成员信息
     */
    public static String FAMILY_MEMBERS = BASEURL_T + "Family/memberInfo";
    /**
     * 分类列表
     */
    public static String CATE_LIST = BASEURL_S + "Consult/cateList";
    /**
     * 和医生沟通
     */
    public static String DOCTOR_LIST = BASEURL_S + "Consult/doctorList";
    /**
     * 预下单
     */
    public static String INQUIRY = BASEURL_S + "Consult/inquiry";
    /**
     * 下单
     */
    public static String CONSULT_ORDER = BASEURL_S + "Consult/consultOrder";
    /**
     * 下单(医生)
     */
    public static String TO_PAY = BASEURL_S + "Consult/toPay";
    /**
     * 文章分类列表
     */
    public static String ARTICLE_CATE = BASEURL_S + "Consult/articleCateList";
    /**
     * 文章列表
     */
    public static String ARTICLE_LIST = BASEURL_S + "Consult/articleList";
    /**
     * 文章详情
     */
    public static String ARTICLE_DETAIL = BASEURL_S + "Consult/articleDetail";
    /**
     * 健康币
     */
    public static String USER_COIN = BASEURL_S + "Consult/getUserCoin";
    /**
     * 我的订单
     */
    public static String MY_CONSULT_LIST = BASEURL_S + "Consult/myConsultList";
    /**
     * 提交问题
     */
    public static String CONSULT_REPLY = BASEURL_S + "Consult/consultReply";
    /**
     * 会话列表
     */
    public static String REPLY_LIST = BASEURL_S + "Consult/replyList";
    /**
     * 文章分享链接获取
     */
    public static String CONSULT_DESC = BASEURL_S + "Consult/getConsultDesc";
}

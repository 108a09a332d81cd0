package com.talnemex.qingshijie.common;

/**
 * Every member is static, so each path is read as UrlConstant.name without an instance. The final
 * String fields are compile-time constants that Java inlines into the classes using them, so
 * editing one only takes effect once those classes are rebuilt.
 */
public class UrlConstant {
    public static String SERVER_BASE_URL = "http://shop.example/api/";
    public static String SERVER_IMG_URL = "http://shop.example";

    /****************************** useropen ****************************/
    //引导页广告图接口
    public static final String getBootAd = "mobile/api/user/open/getBootAd.htm";
    //注册
    public static final String userRegist = "mobile/api/user/open/userRegist.htm";
    //登录
    public static final String userLogin = "mobile/api/user/open/userLogin.htm";
    //绑定--app第三方登录
    public static final String appbindLogin = "mobile/api/user/open/appbindLogin.htm";
    //app账号绑定手机号
    public static final String appbindPhone = "mobile/api/user/open/appbindPhone.htm";
    //登录--验证码登录
    public static final String userLoginSms = "mobile/api/user/open/userLoginSms.htm";
    //获取首页数据
    public static final String getHomePageMsg = "mobile/api/user/open/getHomePageMsg.htm";
    //校验手机号是否已经存在
    public static final String validatePhone = "mobile/api/user/open/validatePhone.htm";
    //忘记密码
    public static final String userForgetPassword = "mobile/api/user/open/userForgetPassword.htm";
    //校验邮箱是否已经存在
    public static final String validateEmail = "mobile/api/user/open/validateEmail.htm";
    //发送邮件接口
    public static final String sendEmail = "mobile/api/user/open/sendEmail.htm";
    //修改密码（不需要登陆）
    public static final String updateLoginPWD = "mobile/api/user/open/updateLoginPWD.htm";
    //帮助信息
    public static final String getHelpInfo = "mobile/api/open/getHelpInfo.htm";
    //帮助列表
    public static final String getHelpList = "mobile/api/open/getHelpList.htm";
    //商品分类接口
    public static final String getCategroy = "mobile/api/user/open/getCategroy.htm";
    //按分类获取商品
    public static final String getProductByCategory = "mobile/api/user/open/getProductByCategory.htm";

    //一级分类下二级分类
    public static final String getProductByCategoryLv2 = "mobile/api/user/open/getProductByCategoryLv2.htm";
    //商品促销活动详情
    public static final String getPorductPromotionMobileDetail = "mobile/api/user/open/getPorductPromotionMobileDetail.htm";
    /**
     * Open-group path for the user-centre image request; unlike its neighbours it has no label
     * comment.
     */
    public static final String getUserCenterImg = "mobile/api/user/open/getUserCenterImg.htm";
    // 商品详情
    public static final String getProductDetail = "mobile/api/user/open/getProductDetail.htm";
    /**
     * Order-level promotion lookup. Together with getOrderPromotionMobileDetail it mirrors the
     * product-level getPorductPromotionMobileDetail above, which keeps that spelling in both the
     * name and the path.
     */
    public static final String getOrderPromotion = "mobile/api/user/open/getOrderPromotion.htm";

    /**
     * Mobile detail view of an order promotion, in the open group like the lookup above it.
     */
    public static final String getOrderPromotionMobileDetail = "mobile/api/user/open/getOrderPromotionMobileDetail.htm";
    // 组团活动列表
    public static final String getGroupActiveMoblieList = "mobile/api/user/open/getGroupActiveMoblieList.htm";
    // 组团活动详情
    public static final String getGroupActiveMobileDetail = "mobile/api/user/open/getGroupActiveMobileDetail.htm";
    //版本更新
    public static final String getNewVersion = "mobile/api/user/open/queryVersion.htm";
    // 搜索商品
    public static final String getSearchProducts = "mobile/api/user/open/getSearchProducts.htm";
    // 退货原因
    public static final String returnOrderResourctList = "mobile/api/user/open/returnOrderResourctList.htm";
    //发现---文章---列表
    public static final String getDiscoverArticleMobile = "mobile/api/user/open/getDiscoverArticleMobile.htm";
    //发现---文章---详情
    public static final String getDiscoverArticleMobileDetail = "mobile/api/user/open/getDiscoverArticleMobileDetail.htm";

    //省
    public static final String queryProvince = "mobile/api/user/open/queryProvince.htm";

    /******************************useraccess****************************/

    //检测session 在线状态
    public static final String userUpdateSession = "mobile/api/user/access/checkSessionStatus.htm";
    //退出登录
    public static final String userLogout = "mobile/api/user/access/userLogout.htm";

    // 查询用户个人信息
    public static final String getUserById = "mobile/api/user/access/getUserById.htm";
    // 用户信息更新
    public static final String updateUsers = "mobile/api/user/access/updateUsers.htm";

    /*******************个人中心 -关于我们- 反馈中心**********************/

    public static final String userFeedBack = "mobile/api/open/userFeedBack.htm";

    //用户推送信息
    public static final String userPushInfo = "mobile/api/user/access/userPushInfo.htm";
    //获取搜索记录
    public static final String getSearchRecord = "mobile/api/user/access/getSearchRecord.htm";
    //添加搜索记录
    public static final String addSearchRecord = "mobile/api/user/access/addSearchRecord.htm";
    //删除搜索记录
    public static final String deletSearchRecord = "mobile/api/user/access/deletSearchRecord.htm";

    /**********info**********/
    //消息列表
    public static final String getUserMessage = "mobile/api/user/access/getUserMessage.htm";
    //删除用户消息信息
    public static final String deleteUserMessage = "/mobile/api/user/access/deleteUserMessage.htm";

    /**********个人中心 修改邮箱\手机号**********/
    //根据手机号查询邮箱
    public static final String queryUserEmailByPhone = "mobile/api/user/open/queryUserEmailByPhone.htm";
    //发送短信
    public static final String sendSms = "mobile/api/user/open/sendSms.htm";
    //修改手机号
    public static final String changePhone = "mobile/api/user/access/changePhone.htm";

    /**********个人中心 VIP专区**********/
    //查询等级列表
    public static final String queryVipGradeList = "mobile/api/open/queryVipGradeList.htm";
    //购买VIP会员
    public static final String submitBuyVipGrade = "mobile/api/user/access/submitBuyVipGrade.htm";
    //按类型查询合同
    public static final String queryContractByType = "mobile/api/user/open/queryContractByType.htm";
    //签署用户VIP合同
    public static final String createUserContract = "mobile/api/user/access/createUserContract.htm";
    //查询用户合同
    public static final String queryUserContract = "mobile/api/user/access/queryUserContract.htm";
    //查询用户是否有等级升级优惠
    public static final String queryVipUpgradeActive = "mobile/api/user/access/queryVipUpgradeActive.htm";
    //申请升级
    public static final String upUserVipLevel = "mobile/api/user/access/upUserVipLevel.htm";
    //获取升级商品
    public static final String querVipUpgradeGoods = "mobile/api/user/access/querVipUpgradeGoods.htm";
    //退出VIP
    public static final String vipExit = "mobile/api/user/access/exitVip.htm";

    /**********个人中心 我的推广**********/
    //直下线
    public static final String spokesmanRecordSearch = "mobile/api/user/access/spokesmanRecordSearch.htm";
    //二级线
    public static final String spokesmanLevelRecordSearch = "mobile/api/user/access/spokesmanLevelRecordSearch.htm";
    //上线
    public static final String spokesmansRecordSuperiorSearch = "mobile/api/user/access/spokesmansRecordSuperiorSearch.htm";

    /**********个人中心 财务报表**********/
    //获取手续费扣费率
    public static final String queryExtractFeeRate = "/mobile/api/user/access/queryExtractFeeRate.htm";
    //提现申请
    public static final String submitExtractApply = "mobile/api/user/access/submitExtractApply.htm";
    //提现记录查询
    public static final String queryExtractRecordPage = "mobile/api/user/access/queryExtractRecordPage.htm";
    //查询用户收益统计数据
    public static final String queryUserIncomeInfo = "mobile/api/user/access/queryUserIncomeInfo.htm";
    //分销订单列表
    public static final String queryFxOrderPage = "mobile/api/user/access/queryFxOrderPage.htm";
    //收益时间列表查询
    public static final String queryIncomTimeList = "mobile/api/user/access/queryIncomTimeList.htm";
    //查询用户金额信息
    public static final String queryUserMoneyInfo = "mobile/api/user/access/queryUserMoneyInfo.htm";
    //用户积分列表查询
    public static final String queryUserIntegralPage = "mobile/api/user/access/queryUserIntegralPage.htm";
    //用户金额明细查询
    public static final String queryUserMoneyPage = "mobile/api/user/access/queryUserMoneyPage.htm";
    //获取用户积分数据信息
    public static final String queryUserIntegralInfo = "mobile/api/user/access/queryUserIntegralInfo.htm";
    //查询用户收益列表
    public static final String queryUserIncomeList = "mobile/api/user/access/queryUserIncomeList.htm";
    //单张图片上传
    public static final String signleImageUpload = "signleImageUpload.htm";

    /*************个人中心 我的优惠券*************/
    //查询可领取优惠券
    public static final String getCanReciveYhqByUser = "mobile/api/user/access/getCanReciveYhqByUser.htm";
    //兑换码领取优惠券
    public static final String exchangeYhqByCode = "mobile/api/user/access/exchangeYhqByCode.htm";
    //活动领取优惠券
    public static final String exchangeYhqByActive = "mobile/api/user/access/exchangeYhqByActive.htm";
    //查询用户拥有优惠券
    public static final String getUserYhq = "mobile/api/user/access/getUserYhq.htm";
    //查询用户商品活动
    public static final String getProductPromotion = "mobile/api/user/access/getProductPromotion.htm";
    //  用户查询商品规格
    public static final String getProductSpec = "mobile/api/user/access/getProductSpec.htm";
    //查询会员购买活动列表
    public static final String getMobileBuyActiveByUser = "mobile/api/user/access/getMobileBuyActiveByUser.htm";
    //查询奖励活动列表
    public static final String getMobileRewardActiveByUser = "mobile/api/user/access/getMobileRewardActiveByUser.htm";

    //购买会员活动领取优惠券
    public static final String reciveMobileBuyActive = "mobile/api/user/access/reciveMobileBuyActive.htm";
    //奖励活动领取
    public static final String reciveMobileRewardActive = "mobile/api/user/access/reciveMobileRewardActive.htm";
    //首次分享
    public static final String firstShare = "mobile/api/user/access/firstShare.htm";

    //用户收货地址列表
    public static final String getUserAddressList = "mobile/api/user/access/getUserAddressList.htm";
    //设置默认收货地址
    public static final String setDefautUserAddress = "mobile/api/user/access/setDefautUserAddress.htm";
    //删除收货地址
    public static final String deleteUserAddress = "mobile/api/user/access/deleteUserAddress.htm";
    //添加收货地址
    public static final String addUserAddress = "mobile/api/user/access/addUserAddress.htm";
    //修改收货地址
    public static final String updateUserAddress = "mobile/api/user/access/updateUserAddress.htm";

    //获取用户默认收货地址
    public static final String getUserDefautAddress = "mobile/api/user/access/getUserDefautAddress.htm";
    //查询购物车
    public static final String queryShopCar = "mobile/api/user/access/queryShopCar.htm";
    //添加购物车
    public static final String addToShopCar = "mobile/api/user/access/addToShopCar.htm";
    //修改购物车数量
    public static final String updateShopCarNumber = "mobile/api/user/access/updateShopCarNumber.htm";
    //删除购物车商品
    public static final String deleteShopCar = "mobile/api/user/access/deleteShopCar.htm";
    //订单初始化
    public static final String initOrder = "mobile/api/user/access/initOrder.htm";
    //邮费计算接口
    public static final String getFreightFee = "mobile/api/user/access/getFreightFee.htm";

    //添加银行卡
    public static final String addCard = "mobile/api/user/access/addCard.htm";
    //获取银行卡列表
    public static final String queryCardList = "mobile/api/user/access/queryCardList.htm";
    //删除银行卡
    public static final String deleteCard = "mobile/api/user/access/deleteCard.htm";
    //修改密码
    public static final String changePassWord = "mobile/api/user/open/changePassWord.htm";
    //用户修改密码
    public static final String userChangePassword = "mobile/api/user/access/userChangePassword.htm";
    //设置支付密码
    public static final String setPayPassword = "mobile/api/user/access/setPayPassword.htm";
    //修改支付密码
    public static final String updatePayPassword = "mobile/api/user/access/updatePayPassword.htm";
    //忘记支付密码
    public static final String forgetPayPassword = "mobile/api/user/access/forgetPayPassword.htm";

    //商品收藏
    public static final String addUserCollect = "mobile/api/user/access/addUserCollect.htm";
    //取消收藏
    public static final String cancelCollect = "mobile/api/user/access/cancelCollect.htm";
    //删除收藏
    public static final String delUserCollect = "mobile/api/user/access/delUserCollect.htm";
    //是否已收藏
    public static final String isCollect = "mobile/api/user/access/isCollect.htm";
    //获取我的收藏
    public static final String getUserCollect = "mobile/api/user/access/getUserCollect.htm";

    //获取未读消息数量
    public static final String getUserUnreadMessageCount = "mobile/api/user/access/getUserUnreadMessageCount.htm";

    //提交订单
    public static final String createOrder = "mobile/api/user/access/createOrder.htm";
    //修改订单
    public static final String updateOrderAtMobile = "mobile/api/user/access/updateOrderAtMobile.htm";
    //余额付款
    public static final String orderBalencePay = "mobile/api/user/access/orderBalencePay.htm";
    //第三方支付
    public static final String orderPay = "mobile/api/user/access/orderPay.htm";
    //订单详情
    public static final String queryOrderDetail = "mobile/api/user/access/queryOrderDetail.htm";
    //我的订单列表
    public static final String queryOrderListMobilePage = "mobile/api/user/access/queryOrderListMobilePage.htm";
    //删除订单
    public static final String delelteOrderBatchMobile = "mobile/api/user/access/delelteOrderBatchMobile.htm";
    //售后服务列表
    public static final String queryAfterServiceListPage = "mobile/api/user/access/queryAfterServiceListPage.htm";
    //申请售后
    public static final String applyAfterSale = "mobile/api/user/access/applyAfterSale.htm";
    //申请售后单(新)
    public static final String applyAfterSaleBill = "mobile/api/user/access/applyAfterSaleBill.htm";
    //申请发票
    public static final String applyOrderInvoice = "mobile/api/user/access/applyOrderInvoice.htm";
    //查询订单物流
    public static final String queryOrderLogistics = "mobile/api/user/access/queryOrderLogistics.htm";

    //积分兑换接口
    public static final String initJFOrder = "mobile/api/user/access/initJFOrder.htm";
    /**
     * Creates the points-exchange order; it pairs with initJFOrder above, the same way initOrder
     * pairs with createOrder for regular orders.
     */
    public static final String createJFOrder = "mobile/api/user/access/createJFOrder.htm";
    //退货单详情
    public static final String queryReturnOrderDetail = "mobile/api/user/access/queryReturnOrderDetail.htm";
}

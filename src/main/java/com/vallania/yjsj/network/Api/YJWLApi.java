/*
 * Declares the server's HTTP API as a Retrofit service in which each method is one POST endpoint,
 * grouped by its comments into sign-in and account, messages, orders, wallet and bank cards,
 * vehicle and role applications, phone change, and route change. Every method except getCredential
 * sends a caller-built RequestBody, and every method returns an Observable of HttpResponse that
 * the caller subscribes to. ApiUtils.getUserApi creates and caches the implementation. Per their
 * comments, phone change uses two code-then-submit pairs: changePhoneCode with changePhone for the
 * old number, and getNewPhoneCode with setNewPhone for the new one.
 */
package com.vallania.yjsj.network.Api;

import com.vallania.yjsj.network.retrofit.HttpResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Under Retrofit's URL rules, a path with a leading slash replaces any path in the base URL, while
 * a path without one is appended to it, so the two styles below resolve the same way only when the
 * base URL has no path. A RequestBody parameter is sent as it is, without conversion.
 */
public interface YJWLApi {

    //短信服务
    @POST("sms/sts/credential")
    Observable<HttpResponse> getCredential();

    //服务端获取App的版本号信息及可用性信息
    @POST("/core/app")
    Observable<HttpResponse> getAppConfig(@Body RequestBody requestBodys);

    //登录，hash和密码验证
    @POST("/sso/user/pwdLogon")
    Observable<HttpResponse> loginbyaccount(@Body RequestBody requestBodys);


    //查看该手机号是否注册过
    @POST("/sso/user/checkPhone")
    Observable<HttpResponse> getAccountInfo(@Body RequestBody requestBodys);

    //验证验证码，登录
    @POST("/sso/user/logon")
    Observable<HttpResponse> loginbyphone(@Body RequestBody requestBodys);

    //登出
    @POST("/sso/user/logout")
    Observable<HttpResponse> logout(@Body RequestBody requestBodys);

    //获取市民token
    @POST("sso/user/citizen/token")
    Observable<HttpResponse> getCitizenToken(@Body RequestBody requestBodys);

    //完善资料
    @POST("/sso/user/setUserinfo")
    Observable<HttpResponse> setFirstUserinfo(@Body RequestBody requestBodys);

    //获取登录验证码
    @POST("/sso/user/logonCode")
    Observable<HttpResponse> getSmsCode(@Body RequestBody requestBodys);

    //密码修改（登陆后）
    @POST("/sso/user/modifyPassword")
    Observable<HttpResponse> changePwd(@Body RequestBody requestBodys);

    //获取忘记密码验证码
    @POST("/sso/user/resetPwdCode")
    Observable<HttpResponse> getResetPWCode(@Body RequestBody requestBodys);

    //忘记密码重置密码(登陆前)
    @POST("/sso/user/resetPassword")
    Observable<HttpResponse> resetPW(@Body RequestBody requestBodys);

    //设置密码
    @POST("/sso/user/setPassword")
    Observable<HttpResponse> setPwd(@Body RequestBody requestBodys);

    //修改个人信息
    @POST("/sso/user/updateUser")
    Observable<HttpResponse> setUserinfo(@Body RequestBody requestBodys);

    //修改个人信息(附带密码)
    @POST("/sso/user/setUserinfoWithPwd")
    Observable<HttpResponse> setUserinfoWithPwd(@Body RequestBody requestBodys);

    //获取用户信息
    @POST("/sso/user/info")
    Observable<HttpResponse> getUserinfo(@Body RequestBody requestBodys);

    //获取用户图片
    @POST("/core/oss/getUserPic")
    Observable<HttpResponse> getUserPic(@Body RequestBody requestBodys);

    //获取推广二维码
    @POST("/sso/user/qrCode")
    Observable<HttpResponse> getPromotion(@Body RequestBody requestBodys);


    //获取未读的消息总数
    @POST("/core/app/msg/refresh")
    Observable<HttpResponse> getUserMsgNum(@Body RequestBody requestBodys);

    //获取消息历史列表
    @POST("core/app/msg")
    Observable<HttpResponse> getSystemMsgList(@Body RequestBody requestBodys);

    //获取奖励和提现消息列表
    @POST("core/app/rewardAndWithdrawMsg")
    Observable<HttpResponse> getSystemRewardList(@Body RequestBody requestBodys);

    //设置消息为已读状态
    @POST("/core/msg/read")
    Observable<HttpResponse> readMsg(@Body RequestBody requestBodys);


    //司机订单列表接口
    @POST("core/order/find")
    Observable<HttpResponse> getOrdersList(@Body RequestBody requestBodys);

    //订单详情接口
    @POST("core/order/detail")
    Observable<HttpResponse> getDetail(@Body RequestBody requestBodys);

    //接单接口
    @POST("core/order/take")
    Observable<HttpResponse> takeOrder(@Body RequestBody requestBodys);

    //修改订单状态接口
    @POST("core/order/status")
    Observable<HttpResponse> updateOrderStatus(@Body RequestBody requestBodys);

    //取消订单接口
    @POST("core/order/cancel")
    Observable<HttpResponse> cancelOrder(@Body RequestBody requestBodys);

    //投诉订单接口
    @POST("/core/order/complain")
    Observable<HttpResponse> complainOrder(@Body RequestBody requestBodys);

    //行驶轨迹接口
    @POST("core/order/geo")
    Observable<HttpResponse> updateGeo(@Body RequestBody requestBodys);

    //历史订单列表接口
    @POST("core/order/history")
    Observable<HttpResponse> getHistoryOrder(@Body RequestBody requestBodys);

    //历史订单查询已完成订单
    @POST("core/order/done")
    Observable<HttpResponse> getDoneOrder(@Body RequestBody requestBodys);

    //配送路线接口
    @POST("core/order/delivery")
    Observable<HttpResponse> getDelivery(@Body RequestBody requestBodys);

    //业务费用详情接口
    @POST("core/order/fee")
    Observable<HttpResponse> getOrderFee(@Body RequestBody requestBodys);

    //业务费用增加额外费用
    @POST("core/order/addExtraFee")
    Observable<HttpResponse> addExtra(@Body RequestBody requestBodys);

    //业务费用删除额外费用
    @POST("core/order/delExtraFee")
    Observable<HttpResponse> deleteExtra(@Body RequestBody requestBodys);

    //提交意见和问题
    @POST("core/feedback/apply")
    Observable<HttpResponse> feedback(@Body RequestBody requestBodys);

    //用户对订单评论接口
    @POST("core/order/comment")
    Observable<HttpResponse> evaluateOrder(@Body RequestBody requestBodys);

    //上下班接口
    @POST("core/order/offWork")
    Observable<HttpResponse> updateWorkType(@Body RequestBody requestBodys);


    //我的界面信息接口
    @POST("core/wallet/driverMyIndex")
    Observable<HttpResponse> getMeInfo(@Body RequestBody requestBodys);

    //钱包信息
    @POST("core/wallet/walletInfo")
    Observable<HttpResponse> getWalletInfo(@Body RequestBody requestBodys);

    //提现接口
    @POST("core/wallet/withdraw")
    Observable<HttpResponse> withdraw(@Body RequestBody requestBodys);

    //余额详细信息
    @POST("core/wallet/financeList")
    Observable<HttpResponse> getBalanceInfoList(@Body RequestBody requestBodys);

    //账户余额信息
    @POST("core/wallet/financeView")
    Observable<HttpResponse> getBalanceInfo(@Body RequestBody requestBodys);

    //银行卡列表
    @POST("core/wallet/cardList")
    Observable<HttpResponse> getBankCardList(@Body RequestBody requestBodys);

    //解除银行卡信息接口
    @POST("core/wallet/cardUnbind")
    Observable<HttpResponse> cardUnbind(@Body RequestBody requestBodys);

    //银行卡预绑定
    @POST("core/wallet/debitCardSmsCode")
    Observable<HttpResponse> getCardSmsCode(@Body RequestBody requestBodys);

    //银行卡绑定
    @POST("core/wallet/cardBind")
    Observable<HttpResponse> bindBankCard(@Body RequestBody requestBodys);

    //获取评论记录
    @POST("core/wallet/driverComment")
    Observable<HttpResponse> getCommentList(@Body RequestBody requestBodys);

    //获取司机车辆信息接口
    @POST("core/car/carOwnerInfo")
    Observable<HttpResponse> getDriverInfo(@Body RequestBody requestBodys);

    //开启关闭车联绑定功能
    @POST("core/car/carStickerOpenStatus")
    Observable<HttpResponse> carStickerOpenStatus(@Body RequestBody requestBodys);


    //申请成为司机
    @POST("core/car/aloneApply")
    Observable<HttpResponse> applyDirver(@Body RequestBody requestBodys);

    //申请成为骑手
    @POST("core/rider/aloneApply")
    Observable<HttpResponse> applyBiker(@Body RequestBody requestBodys);

    //申请成为市民
    @POST("/sso//user/citizen/apply")
    Observable<HttpResponse> applyCitizen(@Body RequestBody requestBodys);

    //验证市民token
    @POST("sso/user/citizen/verify")
    Observable<HttpResponse> checkCitizenToken(@Body RequestBody requestBodys);


    //获取新手机号的验证码
    @POST("sso/user/setPhoneCode")
    Observable<HttpResponse> getNewPhoneCode(@Body RequestBody requestBodys);

    //设置新手机号
    @POST("sso/user/setNewPhone")
    Observable<HttpResponse> setNewPhone(@Body RequestBody requestBodys);

    //获取旧手机号的验证码
    @POST("sso/user/changePhoneCode")
    Observable<HttpResponse> changePhoneCode(@Body RequestBody requestBodys);

    //修改绑定的手机号
    @POST("sso/user/changePhone")
    Observable<HttpResponse> changePhone(@Body RequestBody requestBodys);


    //扫描二维码改线，获取改线信息
    @POST("core/lts/scan")
    Observable<HttpResponse> getOrderChangePathInfo(@Body RequestBody requestBody);




    //订单已存在时间信息查询
    @POST("core/order/orderExpiredTimeInfo")
    Observable<HttpResponse> orderExpiredTimeInfo(@Body RequestBody requestBody);

    //提交改线原因
    @POST("core/lts/submit")
    Observable<HttpResponse> submitChangePath(@Body RequestBody requestBody);

    //司机端提交改线请求，获取改线详情
    @POST("core/lts/alteration")
    Observable<HttpResponse> changePathDetail(@Body RequestBody requestBody);
}

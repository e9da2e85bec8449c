/*
 * Collects the relative request paths and parameter names the client uses for its backend, with
 * one nested class per endpoint. Each nested class pairs a path constant ending in _API with the
 * key strings that request expects, so a caller takes the path and puts values under those keys.
 * Everything is a compile-time String constant with no state or methods. The same wire key, such
 * as customerId, is declared again in every class that sends it instead of being shared.
 */
package cn.solvavan.app.helper;

/**
 * URL路径和参数
 */
public class SolvavanUrlHelper {

    //分页默认条数
    public static final String DEFAUTL_SIZE = "10";

    /**
     *  订单车辆
     *  */
    public static final class OrderCar {

        /**
         * OrderCar is the only nested class declared static. The others are inner classes, which
         * may still hold static final String fields because those are compile-time constants, so
         * every constant is read as SolvavanUrlHelper.Nested.NAME without an instance.
         */
        public static final String ORDER_CAR_API = "/interface/orderCar";

        /*用户的id*/
        public static final String USER_ID = "customerId";

        /*订单的id*/
        public static final String ORDER_ID = "orderId";

    }

    /**
     *  航班订单预定
     *  */
    public final class SubmitFlyOrderPar {

        /**
         * Flight booking sends the same nine keys as SubmitWeekOrderPar (customerId, parkId,
         * goodsId, sendCarService, rentCarLocation, reserveDate, driverInsurance, isEnterprise,
         * cityId) plus leaveOrArrive, flightNo and planDate.
         */
        public static final String SUBMIT_FLY_ORDER_API = "/interface/flyOrder/submitFlyOrder";

        /*用户的id*/
        public static final String USER_ID = "customerId";

        /*站点的id*/
        public static final String PARK_ID = "parkId";

        /*商品id*/
        public static final String GOODID = "goodsId";

        /*取车方式*/
        public static final String SENDCAR_SERVICE = "sendCarService";

        /*取车地址*/
        public static final String RENTCAR_LOCATION = "rentCarLocation";

        /*航班日期*/
        public static final String RESERVE_DATE = "reserveDate";

        /*是否购买不计免赔*/
        public static final String DRIVERINSURANCE = "driverInsurance";

        /*出发或到达*/
        public static final String LEAVE_OR_ARRIVE = "leaveOrArrive";

        /*航班号*/
        public static final String FLIGHT_NO = "flightNo";

        /*计划还车时间*/
        public static final String PLAN_DATE = "planDate";

        /**
         * 是否企业用户
         * */
        public static final String IS_ENTERPRICE = "isEnterprise";

        /**
         *  所在的城市ID
         * */
        public static final String CITY_ID = "cityId";

    }

    /**
     *  周租下单参数
     *  */
    public final class SubmitWeekOrderPar {

        /**
         * The week order differs from the flight order only by having weekType in place of the
         * three flight keys. The date constant is spelled RESERVEDATE here and RESERVE_DATE there,
         * but both send reserveDate.
         */
        public static final String SUBMIT_WEEK_ORDER_API = "interface/weekorder/submitWeekOrder";

        /*用户的id*/
        public static final String USER_ID = "customerId";

        /*站点的id*/
        public static final String PARK_ID = "parkId";

        /*商品id*/
        public static final String GOODID = "goodsId";

        /*取车方式*/
        public static final String SENDCAR_SERVICE = "sendCarService";

        /*取车地址*/
        public static final String RENTCAR_LOCATION = "rentCarLocation";

        /*预定日期*/
        public static final String RESERVEDATE = "reserveDate";

        /*是否购买不计免赔*/
        public static final String DRIVERINSURANCE = "driverInsurance";

        /**
         * 是否企业用户
         * */
        public static final String IS_ENTERPRICE = "isEnterprise";

        /**
         *  所在的城市ID
         * */
        public static final String CITY_ID = "cityId";

        /**
         *  周租类型
         *  */
        public static final String WEEK_TYPE = "weekType";

    }

    /**
     *  产品
     *  */
    public final class ParkCategoryPar {

        /**
         * Product lookup sends customerId and parkId, a position as lat and lon, and also
         * orderType and cityId, which are the same two keys OpenParkPar uses on its own.
         */
        public static final String PARK_CATEGORY_API = "interface/parkCategory";

        /*用户的id*/
        public static final String USER_ID = "customerId";

        /*站点的id*/
        public static final String PARK_ID = "parkId";

        /**
         * 纬度
         * */
        public static final String LAT = "lat";

        /**
         * 经度
         * */
        public static final String LON = "lon";

        /**
         * 下单的类型
         * */
        public static final String ORDER_TYPE = "orderType";

        /**
         *  所在的城市ID
         * */
        public static final String CITY_ID = "cityId";

    }

    /**
     *  开营业网点
     *  */
    public final class OpenParkPar {

        /**
         * Open outlets are queried by orderType and cityId only.
         */
        public static final String OPENPAR_API = "interface/openPark";

        /**
         * 下单的类型
         * */
        public static final String ORDER_TYPE = "orderType";

        /**
         *  所在的城市ID
         * */
        public static final String CITY_ID = "cityId";

    }

    /**
     *  得到当前城市的标注
     *  */
    public final class CityPar {

        /**
         * The city request declares no parameter keys, only its path.
         */
        public static final String GET_CITY_API = "interface/home/city";

    }

    /**
     *  软件跟新
     *  */
    public final class GetVersionPar {

        /**
         * The update check sends only clientType.
         */
        public static final String GET_VERSION_API = "interface/version/channelClient";

        /**
         * 手机类型
         * */
        public static final String CLIENTTYPE = "clientType";

    }


    /**
     *  余额支付
     *  */
    public final class EventalsetMoneyPar {

        /**
         * The user key constant is named CUSTOMID but sends customerId, alongside paymentType and
         * orderPrice.
         */
        public static final String EVENTAL_SET_MONEY_API = "interface/payBalance";

        /**
         * 用户的id
         * */
        public static final String CUSTOMID = "customerId";

        /**
         * 1是支付宝，2是微信支付
         * */
        public static final String PAYMENT_TYPE = "paymentType";

        /**
         * 订单的价格
         * */
        public static final String ORDERPRICE = "orderPrice";

    }

    /**
     *  支付回调函数
     *  */
    public final class OrderPayMenSuccessCallBacktPar {

        /**
         * The payment success callback reports orderSn, tradeNo and paymentTime back to the
         * server.
         */
        public static final String ORDER_SUCCESS_CALLBACK_API = "interface/clientPaymentSuccess";


        /**
         * 订单的号
         * */
        public static final String ORDERSN = "orderSn";

        /**
         * 流水号
         * */
        public static final String TRADENO = "tradeNo";

        /**
         * 支付成功时间
         * */
        public static final String PAYMENTTIME = "paymentTime";

        /**
         * 订单的号
         * */
        public static final String CUSTOMID = "orderSn";


    }

    /**
     *  点击确认支付订单
     *  */
    public final class OrderPayMentPar {

        /**
         * Payment confirmation identifies the order by orderId, unlike the success callback, which
         * uses orderSn. It also sends paymentType and couponId.
         */
        public static final String ORDER_PAY_MENT_API = "interface/payment";


        /**
         * 订单的id
         * */
        public static final String ORDERID = "orderId";

        /**
         * 支付类型
         * */
        public static final String PAYMENT_TYPE = "paymentType";

        /**
         * 优惠券id
         * */
        public static final String COUPONID = "couponId";


    }

    /**
     *  支付功能点
     *  */
    public final class YiWeiMoneyPar {

        /**
         * Payment records key the user as id rather than customerId, and the page as pageNub
         * rather than pageNumber.
         */
        public static final String YIWEI_MONEY_API = "interface/ucenter/morePayRecords";

        /**
         * 用户的id
         * */
        public static final String CUSTOMID = "id";

        /**
         * 页数
         * */
        public static final String PAGE_NUM = "pageNub";

        /**
         * 每页显示的条数
         * */
        public static final String PAGE_SIZE = "pageSize";

        /**
         * 类型
         * */
        public static final String TYPE = "type";

    }


    /**
     *  更新头像
     *  */
    public final class SaveHeadImagePar {

        /**
         * Avatar update sends customerId together with the image path under headImgPath.
         */
        public static final String PHOTO_IMAGE_API = "interface/ucenter/saveHeadImg";

        /**
         * 用户的id
         * */
        public static final String CUSTOM_ID = "customerId";

        /**
         * 头像路径
         * */
        public static final String HEAD_IMAGE_PATH = "headImgPath";

    }

    /**
     *  开关锁
     *  */
    public final class ControlOrderCarPar {

        /**
         * Lock control sends customerId, orderId, type and a position as lat and lon.
         * ParkCategoryPar and CreateOrderStepOneCarInfoPar use the same lat and lon names, while
         * GetGpsCityInfoPar uses lng.
         */
        public static final String CONTROL_ORDER_CAR_API = "interface/lock";

        /**
         * 用户的id
         * */
        public static final String CUSTOM_ID = "customerId";

        /**
         * 订单的id
         * */
        public static final String ORDER_ID = "orderId";

        /**
         * 类型
         * */
        public static final String TYPE = "type";

        /**
         * 纬度
         * */
        public static final String LAT = "lat";

        /**
         * 经度
         * */
        public static final String LON = "lon";

    }

    /**
     *  取消订单
     *  */
    public final class CancelOrder {

        /**
         * Cancellation sends customerId and orderId. The constant is named CUSTOM_ID here but
         * CUSTOMER_ID in the order-creation classes, for the same customerId key.
         */
        public static final String CANCEL_ORDER_API = "interface/order/orderCancel";

        /**
         * 用户的id
         * */
        public static final String CUSTOM_ID = "customerId";

        /**
         * 订单的号码
         * */
        public static final String ORDER_ID = "orderId";



    }
    /**
     *  订单接口
     *  */
    public final class OrderPar {

        /**
         * Order listing pages with pageNumber and pageSize. createDate and orderId are also
         * declared for this endpoint.
         */
        public static final String ORDER_API = "interface/order/orderList";

        /**
         * 用户的id
         * */
        public static final String CUSTOM_ID = "customerId";

        /**
         * 订单的状态
         * */
        public static final String ORDER_STATUS = "orderStatus";

        /**
         * 每页显示的条数
         * */
        public static final String PAGE_SIZE = "pageSize";

        /**
         * 显示几页
         * */
        public static final String PAGE_NUMBER = "pageNumber";
        /**
         * 订单的时间
         * */
        public static final String CREATE_DATE = "createDate";

        /**
         * 订单的号
         * */
        public static final String ORDER_ID = "orderId";
    }
    /**
     *  确认下单创建第二步
     *  */
    public final class CreateOrderStepTwoCarInfoPar {

        /**
         * Shares customerId and goodsId with step one, but sends the booking choices instead of a
         * position. SEND_CAR_ADRESS sends rentCarLocation, and isOpenEvent and isEnterprise are
         * added.
         */
        public static final String CREATE_ORDER_STEP_TWO_API = "interface/orderNew/submitNewOrder";

        /**
         * 用户的id
         * */
        public static final String CUSTOMER_ID = "customerId";

        /**
         * 产品的id
         * */
        public static final String GOODSID = "goodsId";

        /**
         * 保险费用
         * */
        public static final String DRIVER_INSURANCE = "driverInsurance";

        /**
         * 取车地址
         * */
        public static final String SEND_CAR_ADRESS = "rentCarLocation";

        /**
         * 取车方式
         * */
        public static final String SEND_CAR_SERVICE = "sendCarService";

        /**
         * 是否开通抵扣券
         * */
        public static final String IS_OPEN_EVENT = "isOpenEvent";

        /**
         * 是否企业用户
         * */
        public static final String IS_ENTERPRISE = "isEnterprise";

    }
    /**
     *  确认下单创建第一步
     *  */
    public final class CreateOrderStepOneCarInfoPar {

        /**
         * Step one sends customerId, goodsId and a lat and lon position.
         */
        public static final String CREATE_ORDER_STEP_ONE_API = "interface/orderNew/createNewOrder";

        /**
         * 用户的id
         * */
        public static final String CUSTOMER_ID = "customerId";

        /**
         * 产品的id
         * */
        public static final String GOODSID = "goodsId";

        /**
         * 纬度
         * */
        public static final String LAT = "lat";

        /**
         * 经度
         * */
        public static final String LON = "lon";
    }
    /**
     *  获取附近车辆经纬度
     *  */
    public final class GetNetCarInfoPar {

        /**
         * Uses the same path as GetGpsCityInfoPar but declares parkId, xy and province as its
         * keys, so CITY_ID here sends province, not cityId.
         */
        public static final String GET_NET_CAR_API = "interface/home/gpsCity";

        /**
         * 站点的id
         * */
        public static final String PARK_ID = "parkId";

        /**
         * 站点的经纬度
         * */
        public static final String XY = "xy";

        /**
         * 当前城市的id
         * */
        public static final String CITY_ID = "province";
    }

    /**
     *  缩略框
     *  */
    public final class GetCityListInfoPar {

        /**
         * Station search sends the city under parkCityId and the coordinates under xy, the same xy
         * key as GetNetCarInfoPar.
         */
        public static final String GET_CITY_LIST_INFO_API = "interface/carRental/findPark";

        /**
         * 城市的id
         * */
        public static final String CITY_ID = "parkCityId";

        /**
         * 站点的经纬度
         * */
        public static final String XY = "xy";
    }

    /**
     *  缩略框
     *  */
    public final class GetCarListCityInfoPar {

        /**
         * The list of rentable cars is requested with parkId, branchId, cityId and price.
         */
        public static final String GET_CAR_LIST_API = "interface/canRentCarList";

        /**
         * 站点的id
         * */
        public static final String PARK_ID = "parkId";

        /**
         * 网点的id
         * */
        public static final String BRANH_ID = "branchId";

        /**
         * 城市的id
         * */
        public static final String CITY_ID = "cityId";

        /**
         * 价格
         * */
        public static final String PRICE = "price";
    }
    /**
     *  经纬度
     *  */
    public final class GetGpsCityInfoPar {

        /**
         * The longitude key is lng here but lon in the ordering, product and lock classes.
         */
        public static final String GET_GPS_API = "interface/home/gpsCity";

        /**
         * 纬度
         * */
        public static final String LAT = "lat";

        /**
         * 经度
         * */
        public static final String LNG = "lng";
    }
    /**
     *  可开发票金额
     *  */
    public final class ApplayMoneyCountPar {

        /**
         * Only customerId is sent to read the remaining amount that can still be invoiced.
         */
        public static final String APPLAY_MONEY_COUNT_API = "interface/invoice/invoiceSurplus";

        /**
         * 用户id
         * */
        public static final String CUSTOMER_ID = "customerId";
    }

    /**
     *  开发票
     *  */
    public final class ApplyInvoicePar {

        /**
         * Invoice creation declares seven keys: customerId, inname, mobile, postalCode, money,
         * address and contacts. The address constant is named ADRESS.
         */
        public static final String APPLLY_INVOICE_API = "interface/invoice/invoiceAdd";

        /**
         * 用户id
         * */
        public static final String CUSTOMER_ID = "customerId";

        /**
         * 抬头
         * */
        public static final String INNAME = "inname";

        /**
         * 号码
         * */
        public static final String MOBILE = "mobile";

        /**
         * 邮编
         * */
        public static final String POSTAL_CODE = "postalCode";

        /**
         * 金额
         * */
        public static final String MONEY = "money";

        /**
         * 地址
         * */
        public static final String ADRESS = "address";

        /**
         * 联系人
         * */
        public static final String CONTACTS = "contacts";

    }
    /**
     *  发票列表查询
     *  */
    public final class InvoiceListPar {

        /**
         * The invoice list pages with pageNumber and pageSize for a customerId. An id key is also
         * declared.
         */
        public static final String INVOICE_LIST_API = "interface/invoice/invoiceList";

        /**
         * 用户id
         * */
        public static final String CUSTOMER_ID = "customerId";

        /**
         * 页码
         * */
        public static final String PAGE_NUB = "pageNumber";

        /**
         * 每页显示的条数
         * */
        public static final String PAGE_SIZE = "pageSize";

        /**
         * id
         * */
        public static final String ID = "id";
    }

    /**
     *  兑换优惠券
     *  */
    public final class ExchangeCouponPar {

        /**
         * Coupon redemption sends customerId and the code to exchange.
         */
        public static final String EXCHANGE_COUPON_API = "interface/coupon/couponAdd";

        /**
         * 用户id
         * */
        public static final String CUSTOMER_ID = "customerId";

        /**
         * 兑换券
         * */
        public static final String CODE = "code";
    }

    /**
     *  优惠券数量
     *  */
    public final class CouponCountPar {

        /**
         * The constant is named ID but sends customerId, unlike MemberManagementInfoPar, where ID
         * sends id.
         */
        public static final String COOUPON_COUNT_API = "interface/coupon/couponSize";

        /**
         * 用户id
         * */
        public static final String ID = "customerId";
    }
    /**
     *  优惠券列表
     *  */
    public final class CouponListPar {

        /**
         * Coupon listing sends isOverdue, customerId, paging keys and orderId. Its page-size
         * constant is named PAGE_SIZEE yet sends pageSize.
         */
        public static final String COUPON_LIST_API = "interface/coupon/couponList";

        /**
         * 是否过期
         * */
        public static final String IS_OVER_DUE = "isOverdue";

        /**
         * 用户id
         * */
        public static final String CUSTOMER_ID = "customerId";

        /**
         * 页码
         * */
        public static final String PAGE_NUB = "pageNumber";

        /**
         * 每页显示的条数
         * */
        public static final String PAGE_SIZEE = "pageSize";

        /**
         * 订单id
         * */
        public static final String ORDER_ID = "orderId";
    }
    /**
     *  会员管理
     *  */
    public final class MemberManagementInfoPar {

        /**
         * Member lookup and the two identity classes after it all key the user as id, not
         * customerId.
         */
        public static final String MEMBER_MANAGERMENT_API = "interface/ucenter/findUser";

        /**
         * 用户id
         * */
        public static final String ID = "id";
    }
    /**
     *  认证页面handerphoto
     *  */
    public final class UserTokenInfoPhotoPar {

        /**
         * Identity information is fetched by id alone.
         */
        public static final String USER_TOKEN_INFO_API = "interface/ucenter/identityMessage";

        /**
         * 用户id
         * */
        public static final String ID = "id";
    }
    /**
     *  上传证件
     *  */
    public final class UploaderPhotoPar {

        /**
         * Identity upload sends id, name and idCardNo together with the two image values idCardImg
         * and driverLicenseImg.
         */
        public static final String UPLOADER_PHOTO_API = "interface/ucenter/updateIdentityMessage";

        /**
         * 用户id
         * */
        public static final String ID = "id";
        /**
         * 用户名称
         * */
        public static final String NAME = "name";
        /**
         * 身份证图片
         * */
        public static final String ID_CARD_IMG = "idCardImg";
        /**
         * 身份证号码
         * */
        public static final String ID_CARD_NO = "idCardNo";
        /**
         * 驾驶证图片
         * */
        public static final String DRIVER_LICENSE_IMG = "driverLicenseImg";
    }
    /**
     *  上传证件照
     *  */
    public final class UploadImagePar {

        /**
         * The uploaded file goes under the field name Filedata, capitalised as written.
         */
        public static final String UPLOAD_IMAGE_API = "component/uploads/uploadify";

        /**
         * 照片
         * */
        public static final String FILE_DATA = "Filedata";
    }
    /**
     *  修改密码
     *  */
    public final class UpdatePassWorldPar {

        /**
         * Password change sends userName, the old password under password and the new one under
         * newPassword.
         */
        public static final String UPDATE_PASSWORLD_API = "interface/ucenter/modifyPassword";

        /**
         * 用户名称
         * */
        public static final String USER_NAME = "userName";

        /**
         * 旧密码
         * */
        public static final String PASSWORLD = "password";

        /**
         * 新密码
         * */
        public static final String NEW_PAS = "newPassword";
    }
    /**
     *  发送验证码
     *  */
    public final class SendValidateCodePar {

        /**
         * A validation code request sends phone and type.
         */
        public static final String SEND_VALIDATE_API = "interface/sendValidateCode";

        /**
         * 手机号码
         * */
        public static final String PHONE = "phone";

        /**
         * 发送类型
         * */
        public static final String TYPE = "type";
    }

    /**
     *  找回密码
     *  */
    public final class FindPassWorld {

        /**
         * Sends only userName, while FindPassWorldNubPar calls a different path with userName and
         * zipCode.
         */
        public static final String FIND_PASSWORD_API = "interface/ucenter/findPassword";

        /**
         * 用户名称
         * */
        public static final String USERNAME = "userName";
    }

    /**
     *  注册
     *  */
    public final class Register {

        /**
         * Registration sends userName, password, nickName and zipCode, and the invite code goes
         * under recommendCode.
         */
        public static final String REGISTER_API = "interface/register/doRegister";

        /**
         * 用户名称
         * */
        public static final String USERNAME = "userName";

        /**
         * 密码
         * */
        public static final String PASSWORD = "password";

        /**
         * 昵称
         * */
        public static final String NICKNAME = "nickName";

        /**
         * 推荐码
         * */
        public static final String INViTE_CODE = "recommendCode";
        /**
         * 国家码
         * */
        public static final String ZIPCODE = "zipCode";
    }

    /**
     *  找回密码包含手机号码
     *  */
    public final class FindPassWorldNubPar {

        /**
         * Has the same constant name, FIND_PASSWORD_API, as FindPassWorld but points to
         * findVerifyPassword, so the enclosing class decides which path a caller gets.
         */
        public static final String FIND_PASSWORD_API = "interface/ucenter/findVerifyPassword";

        /**
         * 用户名称
         * */
        public static final String USERNAME = "userName";

        /**
         * 国家码
         * */
        public static final String ZIPCODE = "zipCode";
    }

    /**
     *  删除小红点
     *  */
    public final class WebsiteDelReadPar {

        /**
         * Marks a message by messageId and type.
         */
        public static final String WEBSITE_DEL_API = "interface/ucenter/doMessage";

        /**
         * 消息id
         * */
        public static final String MESSAGE_ID = "messageId";

        /**
         * 类型
         * */
        public static final String TYPE = "type";
    }
    /**
     *  消息
     *  */
    public final class WebsitePar {

        /**
         * Message paging uses pageNub, as YiWeiMoneyPar does, rather than pageNumber.
         */
        public static final String WEBSITE_API = "interface/ucenter/message";

        /**
         * 用户id
         * */
        public static final String CUSTOMERID = "customerId";
        /**
         * 页码
         * */
        public static final String PAGE_NUB = "pageNub";
        /**
         * 每页显示的条数
         * */
        public static final String PAGE_SIZEE = "pageSize";
    }
    /**
     *  登录
     *  */
    public final class LogoinPar {

        /**
         * Login sends userName and password, the same two keys that Register uses for these
         * values.
         */
        public static final String LOGIN_API = "interface/login";

        /**
         * 用户名称
         * */
        public static final String USER_NAME = "userName";

        /**
         * 密码
         * */
        public static final String PASSWORD = "password";
    }

}

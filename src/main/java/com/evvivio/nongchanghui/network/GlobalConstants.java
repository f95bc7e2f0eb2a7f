/*
 * Central table of server endpoints and the integer codes kept beside them, used when building
 * network requests and telling their replies apart. Each endpoint is SERVER_URL plus a module path
 * such as supply/, purchase/, indent/, push/, user/, my/, other/, plant/, price/ or goods/, so the
 * host changes in one place. Many endpoint constants have a neighbouring int whose name ends in
 * CODE. A few fields are not endpoints: photo request codes, share text and H5 pages. Every field
 * is a static final compile-time constant, so classes using one get its value copied in when
 * compiled and must be rebuilt after it changes.
 */
package com.evvivio.nongchanghui.network;

/**
 * 
 * <p>
 * Description:常规网络地址请求_不可更改
 * </p>
 * 
 */
public class GlobalConstants {
	/**
	 * 服务器地址
	 */
	public static final String SERVER_URL = "http://api.farmhub.example/";

	/**
	 * 拍照、选图、裁剪的请求码
	 */
	public static final int REQ_CODE_TAKE_PHOTO = 2001;
	/**
	 * Photo codes sit at 2001 and up, far above the 201 to 283 range of the endpoint codes in this
	 * class, so a result code here never equals one of those.
	 */
	public static final int REQ_CODE_PICK_PHOTO = 2002;
	public static final int REQ_CODE_CROP = 2005;

	/**
	 * 分享得积分
	 */
	public static final int SHARESCORE_CODE = 282;
	/**
	 * SERVER_URL already ends in a slash, so each path is appended without a leading one; adding
	 * one would put a double slash in the result.
	 */
	public static final String SHARESCORE = SERVER_URL + "other/shareScore";

	/**
	 * Here the code is declared before its endpoint, as also for ISLOGIN, GET_CONINDENT_COUNT and
	 * the finance entries at the end, so look on both sides of an endpoint for its code.
	 */
	public static final int PUSHDELMESSAGE_NEW_ONE_CODE = 280;
	public static final String PUSHDELMESSAGE_NEW_ONE = SERVER_URL
			+ "push/getPushMessageNew";
	public static final String SHARE_TITLE = "农厂汇APP";
	/**
	 * A complete link of its own, not built on SERVER_URL, so changing the server base leaves this
	 * share link where it is.
	 */
	public static final String SHARE_URL = "http://h5.farmhub.example/h5";
	public static final String SHARE_TEXT = "忙的时候做生意，闲的时候看行情。";

	/**
	 * 删除供应信息
	 */
	public static final String DEL_SUPPLY_DETAIL = GlobalConstants.SERVER_URL
			+ "supply/delSupply";
	/**
	 * DEL_SUPPLY further down holds the same supply/delSupply path under a different code, so both
	 * names reach one endpoint.
	 */
	public static final int DEL_SUPPLY_DETAIL_CODE = 258;

	/**
	 * Supply writes go to three different paths: supply/publishSupply (PUBLISHSUPPLY),
	 * supply/setSupply (NEWPUBLISHSUPPLY) and supply/setSupplyInfo here; choose by path, since the
	 * names alone do not show which call is meant.
	 */
	public static final String PUBLISHSUPPLY_UPDATE = GlobalConstants.SERVER_URL
			+ "supply/setSupplyInfo";
	public static final int UPDATE_SUPPLY_CODE = 276;
	/**
	 * The ByUser suffix separates this from PURCHASE_LIST, which calls purchase/getPurchaseList.
	 */
	public static final String PURCHASING = GlobalConstants.SERVER_URL
			+ "purchase/getPurchaseListByUser";
	public static final int PURCHASINGCODE = 238;
	/**
	 * 我的供应列表
	 */
	public static final String MYSUPPLYLIST = GlobalConstants.SERVER_URL
			+ "supply/getMySupplyList";
	/**
	 * Same string as MYSUPPLYLIST, so either name reaches supply/getMySupplyList; the only code
	 * declared with them is MYSUPPLYLIST_CODE.
	 */
	public static final String MY_SUPPLY = GlobalConstants.SERVER_URL
			+ "supply/getMySupplyList";
	public static final int MYSUPPLYLIST_CODE = 240;
	/**
	 * 采购订单列表
	 */
	public static final String GETPURCHASE_INDENTLIST = GlobalConstants.SERVER_URL
			+ "indent/getPurchaseIndentList";
	/**
	 * Purchase order list; the supply order list is GETSUPPLINDENTYLIST, with path
	 * indent/getSupplyIndentList.
	 */
	public static final int GETPURCHASE_INDENTLIST_CODE = 240;

	/**
	 * 删除采购订单
	 */
	public static final String DELET_PURCHASEINDENT = GlobalConstants.SERVER_URL
			+ "indent/delPurchaseIndent";
	public static final int DELET_PURCHASEINDENT_CODE = 239;

	/**
	 * 删除供应订单
	 */
	public static final String DELET_SUPPLYINDENT = GlobalConstants.SERVER_URL
			+ "indent/delSupplyIndent";

	/**
	 * 发布物流信息接口
	 */

	public static final String PUBLISH_LOGISTICS = GlobalConstants.SERVER_URL
			+ "other/publishLogistics";
	public static final int PUBLISH_LOGISTICS_CODE = 239;

	/**
	 * 用户的求购信息
	 */
	public static final String PURCHASE_INFO_BY_USER = GlobalConstants.SERVER_URL
			+ "purchase/getPurchaseInfoByUser";
	public static final int PURCHASE_INFO_BY_USER_CODE = 242;

	/**
	 * 用户的供应列表
	 */
	public static final String SUPPLY_LIST_BY_USER = GlobalConstants.SERVER_URL
			+ "supply/getSupplyListByUser";
	public static final int SUPPLY_LIST_BY_USER_CODE = 245;

	/**
	 * 供应订单详情
	 */
	public static final String GET_SUPPLY_DETAIL = GlobalConstants.SERVER_URL
			+ "indent/getSupplyIndentInfo";
	/**
	 * Points into the indent module, an order record; the supply listing detail is
	 * supply/getSupplyInfo, held by both GET_SUPPLY_INFO and SUPPLYDETAIL.
	 */
	public static final int GET_SUPPLY_DETAIL_CODE = 242;
	/**
	 * 供应订单列表
	 */
	public static final String GETSUPPLINDENTYLIST = GlobalConstants.SERVER_URL
			+ "indent/getSupplyIndentList";
	public static final int GETSUPPLINDENTYLIST_CODE = 241;

	/**
	 * 发布订单接口
	 */
	public static final String PUBLISH_INDENT = GlobalConstants.SERVER_URL
			+ "indent/publishIndent";
	public static final int PUBLISH_INDENT_CODE = 241;
	/**
	 * 获取价格信息
	 */
	public static final String GET_PRICELIST = GlobalConstants.SERVER_URL
			+ "price/getPriceList";

	/**
	 * Price endpoints all sit under price/: this list, PRICE_INFOBUBUY, PUBLISH_PRICE and
	 * MODIFY_PRICE, which calls price/setPrice.
	 */
	public static final int GET_PRICELIST_CODE = 243;

	/**
	 * 获取价格信息+购买信息
	 */
	public static final String PRICE_INFOBUBUY = GlobalConstants.SERVER_URL
			+ "price/getPriceInfo";
	public static final int PRICE_INFOBUBUY_CODE = 244;

	/**
	 * 发布价格信息
	 */
	public static final String PUBLISH_PRICE = GlobalConstants.SERVER_URL
			+ "price/publishPrice";
	public static final int PUBLISH_PRICE_CODE = 240;

	/**
	 * 买家确认要约接口
	 */
	public static final String CONFIRMINDENT = GlobalConstants.SERVER_URL
			+ "indent/confirmIndent";
	/**
	 * Buyer confirmation of an offer is an indent/ call, not a purchase/ one.
	 */
	public static final int CONFIRMINDENT_CODE = 246;

	/**
	 * 推送消息列表
	 */
	public static final String GETPUSH_MESSAGE_LIST = GlobalConstants.SERVER_URL
			+ "push/getPushMessageList";
	public static final int GETPUSH_MESSAGE_LIST_CODE = 247;

	/**
	 * 价格修改接口
	 */
	public static final String MODIFY_PRICE = GlobalConstants.SERVER_URL
			+ "price/setPrice";
	public static final int MODIFY_PRICE_CODE = 245;

	/**
	 * 删除推送消息接口
	 */
	public static final String PUSHDELMESSAGE = GlobalConstants.SERVER_URL
			+ "push/delPushMessage";
	/**
	 * Several push endpoints share the PUSHDELMESSAGE prefix while calling different paths; this
	 * one is push/delPushMessage, while the read-mark, detail and new-one variants use their own
	 * paths.
	 */
	public static final int PUSHDELMESSAGE_CODE = 248;

	/**
	 * 设置推送消息已读接口
	 */
	public static final String PUSHDELMESSAGE_READ = GlobalConstants.SERVER_URL
			+ "push/setPushMessageRead";
	public static final int PUSHDELMESSAGE_READ_CODE = 249;

	/**
	 * 判断是否注册接口
	 */
	public static final String IS_PHONE = GlobalConstants.SERVER_URL
			+ "user/isPhone";
	/**
	 * Checks registration via user/isPhone; BIND_DEVICE and the push count endpoint follow with
	 * consecutive codes 251 and 252.
	 */
	public static final int IS_PHONE_CODE = 250;
	/**
	 * 绑定设备接口
	 */
	public static final String BIND_DEVICE = GlobalConstants.SERVER_URL
			+ "user/bindDevice";
	public static final int BIND_DEVICE_CODE = 251;
	/**
	 * 推送消息个数接口
	 */
	public static final String GET_PUSH_MESSAGE = GlobalConstants.SERVER_URL
			+ "push/getPushMessageCount";
	public static final int GET_PUSH_MESSAGE_CODE = 252;
	/**
	 * 已读推送详情接口
	 */
	public static final String PUSHDELMESSAGE_DETAIL_READ = GlobalConstants.SERVER_URL
			+ "push/getPushMessageInfo";
	public static final int PUSHDELMESSAGE_DETAIL_READ_CODE = 253;
	/**
	 * 我的求购数量接口
	 */
	public static final String GET_PAURSE_NUMER = GlobalConstants.SERVER_URL
			+ "purchase/getMyPurchaseCount";
	public static final int GET_PAURSE_NUMER_CODE = 254;
	/**
	 * 查询是否发送推送接口
	 */
	public static final String GETMESSAGECHARK = GlobalConstants.SERVER_URL
			+ "other/isPush";
	public static final int GETMESSAGECHARK_CODE = 255;
	/**
	 * 报价接口
	 */
	public static final String SET_PUBLISHPURCHASE = GlobalConstants.SERVER_URL
			+ "purchase/setPurchase";
	/**
	 * Quoting is sent to purchase/setPurchase, in the same module as publishing and deleting
	 * purchases.
	 */
	public static final int SET_PUBLISHPURCHASE_CODE = 257;
	/**
	 * 求购删除
	 */
	public static final String PURCHASE_DELECT = GlobalConstants.SERVER_URL
			+ "purchase/delPurchase";
	public static final int PURCHASE_DELECT_CODE = 256;
	/**
	 * 发布供应信息
	 */
	public static final String NEWPUBLISHSUPPLY = GlobalConstants.SERVER_URL
			+ "supply/setSupply";
	public static final int NEWPUBLISHSUPPLY_CODE = 259;

	/**
	 * 搜索求购历史列表
	 */
	public static final String SEARCH_PURCHASE_LOG_LIST = GlobalConstants.SERVER_URL
			+ "purchase/searchPurchaseLogList";
	/**
	 * Purchase and supply search histories have separate listing endpoints, with consecutive codes
	 * 260 and 261.
	 */
	public static final int SEARCH_PURCHASE_LOG_LIST_CODE = 260;
	/**
	 * 搜索供应历史列表
	 */
	public static final String SEARCH_SUPPLY_LOG_LIST = GlobalConstants.SERVER_URL
			+ "supply/searchSupplyLogList";
	public static final int SEARCH_SUPPLY_LOG_LIST_CODE = 261;
	/**
	 * 积分查询接口
	 */
	public static final String MY_POINT = GlobalConstants.SERVER_URL
			+ "my/getScore";
	public static final int MY_POINT_CODE = 262;
	/**
	 * 删除供求信息
	 */
	public static final String DEL_SUPPLY = GlobalConstants.SERVER_URL
			+ "supply/delSupply";
	/**
	 * Same path as DEL_SUPPLY_DETAIL, with its own code value.
	 */
	public static final int DEL_SUPPLY_CODE = 276;

	/**
	 * 获取认证信息
	 */
	public static final String GET_ACCREDINFO = GlobalConstants.SERVER_URL
			+ "user/getAccredInfo";
	/**
	 * Reads from the user module; COM_ACCRED_INFO below reads plant/getAccredInfo, a different
	 * endpoint with a similar name.
	 */
	public static final int GET_ACCREDINFO_CODE = 266;

	/**
	 * 设置供应状态
	 */
	public static final String SET_SUPPLY_STATUS = GlobalConstants.SERVER_URL
			+ "supply/setSupplyStatus";
	public static final int SET_SUPPLY_STATUS_CODE = 276;
	/**
	 * 投诉接口
	 */
	public static final String COMPLAINT = GlobalConstants.SERVER_URL
			+ "other/complaint";
	public static final int COMPLAINT_CODE = 263;

	/**
	 * 上传图片
	 */
	public static final String UPLOAD = GlobalConstants.SERVER_URL
			+ "user/androidUploadImg";
	/**
	 * General image upload; the avatar upload is the separate user/androidUploadHeaderImg path
	 * held by PhotoUPLOAD, which has no code beside it.
	 */
	public static final int UPLOAD_CODE = 264;
	/**
	 * 认证接口
	 */
	public static final String PUBLIS_USER_ACCRED = GlobalConstants.SERVER_URL
			+ "user/publishUserAccred";
	public static final int PUBLIS_USER_ACCRED_CODE = 265;
	/**
	 * 企业认证
	 */
	public static final String COM_ACCRED = GlobalConstants.SERVER_URL
			+ "user/publishCompanyAccred";
	public static final int COM_ACCRED_CODE = 267;
	/**
	 * 获取认证信息
	 */
	public static final String COM_ACCRED_INFO = GlobalConstants.SERVER_URL
			+ "plant/getAccredInfo";
	public static final int COM_ACCRED_INFO_CODE = 268;
	/**
	 * 意见反馈
	 */
	public static final String FEEDBACK = GlobalConstants.SERVER_URL
			+ "other/publishFeedback";
	public static final int FEEDBACK_CODE = 269;
	/**
	 * 设置种植信息
	 */
	public static final String SET_PLANT_INFO = GlobalConstants.SERVER_URL
			+ "plant/setPlantInfo";
	/**
	 * Plant data has three endpoints under plant/: this setter, GET_PLANT_INFO
	 * (plant/getPlantInfo) and GET_MY_PLANT_INFO (plant/getMyPlantInfo); only the setter and
	 * GET_MY_PLANT_INFO have codes next to them.
	 */
	public static final int SET_PLANT_INFO_CODE = 270;
	/**
	 * 获取种植信息
	 */
	public static final String GET_PLANT_INFO = GlobalConstants.SERVER_URL
			+ "plant/getPlantInfo";
	/**
	 * 获取我的种植信息
	 */
	public static final String GET_MY_PLANT_INFO = GlobalConstants.SERVER_URL
			+ "plant/getMyPlantInfo";
	public static final int GET_MY_PLANT_INFO_CODE = 271;
	/**
	 * 我的收藏
	 */
	public static final String MY_COLLECT = GlobalConstants.SERVER_URL
			+ "my/getCollectList";
	/**
	 * Listing and cancelling collects use my/, but adding a collect goes through
	 * supply/collectSupply or purchase/collectPurchase below.
	 */
	public static final int MY_COLLECT_CODE = 272;
	/**
	 * 取消收藏
	 */
	public static final String DEL_MY_COLLECT = GlobalConstants.SERVER_URL
			+ "my/cancelCollect";
	public static final int DEL_MY_COLLECT_CODE = 273;
	/**
	 * 获取采购详细信息
	 */
	public static final String GET_PURCHASE_DETAIL = GlobalConstants.SERVER_URL
			+ "indent/getPurchaseIndentInfo";
	public static final int GET_PURCHASE_DETAIL_CODE = 274;
	/**
	 * 获取供应信息
	 */
	public static final String GET_SUPPLY_INFO = GlobalConstants.SERVER_URL
			+ "supply/getSupplyInfo";
	public static final int GET_SUPPLY_INFO_CODE = 275;
	/**
	 * 关注供应
	 */
	public static final String COLLECT_SUPPLY = GlobalConstants.SERVER_URL
			+ "supply/collectSupply";
	public static final int COLLECT_SUPPLY_CODE = 277;
	/**
	 * 结束求购信息
	 */
	public static final String OVER_PURCHASE = GlobalConstants.SERVER_URL
			+ "purchase/overPurchase";
	public static final int OVER_PURCHASE_CODE = 243;
	/**
	 * 关注求购
	 */
	public static final String COLLECT_PURCHASE = GlobalConstants.SERVER_URL
			+ "purchase/collectPurchase";
	public static final int COLLECT_PURCHASE_CODE = 278;
	/**
	 * 重置密码
	 */
	public static final String RESET_PASS = GlobalConstants.SERVER_URL
			+ "user/resetpassword";
	/**
	 * The path is written all lower case, resetpassword, unlike the camel-case paths elsewhere;
	 * copy it exactly when reusing it.
	 */
	public static final int RESET_PASS_CODE = 279;
	/**
	 * 是否登录
	 */
	public static final int ISLOGIN_CODE = 283;
	public static final String ISLOGIN = GlobalConstants.SERVER_URL
			+ "other/isLogin";

	/**
	 * 获取订单数量
	 */
	public static final int GET_CONINDENT_COUNT_CODE = 281;
	/**
	 * Although it counts orders, this path lives in the purchase module, not under indent/.
	 */
	public static final String GET_CONINDENT_COUNT = GlobalConstants.SERVER_URL
			+ "purchase/getConIndentCount";
	/**
	 * 求购列表
	 */
	public static final String PURCHASE_LIST = GlobalConstants.SERVER_URL
			+ "purchase/getPurchaseList";
	public static final int PURCHASE_LIST_CODE = 224;
	/**
	 * e物流详情
	 */
	public static final String E_LOGISTICS_DETAIL = GlobalConstants.SERVER_URL
			+ "other/getLogisticsInfo";
	public static final int E_LOGISTICS_DETAIL_CODE = 223;
	/**
	 * 求购详情
	 */
	public static final String PURCHASE_DETAIL = GlobalConstants.SERVER_URL
			+ "purchase/getPurchaseInfo";
	public static final int PURCHASE_DETAIL_CODE = 225;
	/**
	 * 历史搜索
	 */
	public static final String HISTORY_SEARCH = GlobalConstants.SERVER_URL
			+ "supply/searchSupplyLogList";
	/**
	 * Same path as SEARCH_SUPPLY_LOG_LIST, so two names and two codes reach one supply search
	 * history endpoint.
	 */
	public static final int HISTORY_SEARCH_CODE = 226;
	/**
	 * 热门搜索
	 */
	public static final String HOT_SALE__SEARCH = GlobalConstants.SERVER_URL
			+ "purchase/getHotSearchList";
	/**
	 * Purchase-side search helpers live under purchase/ (this one and CLEAR_SALE_SEARCH), while
	 * the supply-side pair HOTSEARCH and CLEAR_SEARCH uses supply/; the SALE names mark the
	 * purchase side.
	 */
	public static final int HOT_SALE__SEARCH_CODE = 217;
	/**
	 * 历史清空
	 */
	public static final String CLEAR_SALE_SEARCH = GlobalConstants.SERVER_URL
			+ "purchase/delSearchPurchaseLog";
	public static final int CLEAR_SALE_CODE = 218;

	/**
	 * 历史清空
	 */
	public static final String CLEAR_SEARCH = GlobalConstants.SERVER_URL
			+ "supply/delSearchSupplyLog";
	public static final int CLEAR_SEARCH_CODE = 216;
	/**
	 * 热门搜索
	 */
	public static final String HOTSEARCH = GlobalConstants.SERVER_URL
			+ "supply/getHotSearchList";
	public static final int HOTSEARCH_CODE = 215;
	/**
	 * 供应发布
	 */
	public static final String PUBLISHSUPPLY = GlobalConstants.SERVER_URL
			+ "supply/publishSupply";
	public static final int PUBLISHSUPPLYCODE = 237;
	/**
	 * 求购发布
	 */
	public static final String PUBLISHPURCHASE = GlobalConstants.SERVER_URL
			+ "purchase/publishPurchase";
	public static final int PUBLISHPURCHASECODE = 236;
	/**
	 * 我的地址信息
	 */
	public static final String GETRECEIPTADDRESS = GlobalConstants.SERVER_URL
			+ "indent/getIndentAddress";
	/**
	 * Delivery addresses are managed by five indent/ endpoints from here to EDITADDRESS: read,
	 * add, set default, delete and edit.
	 */
	public static final int GETRECEIPTADDRESS_CODE = 202;
	/**
	 * 添加地址
	 */
	public static final String ADDADDRESS = GlobalConstants.SERVER_URL
			+ "indent/publishIndentAddress";
	public static final int ADDADDRESS_CODE = 210;
	/**
	 * 设置默认地址
	 */
	public static final String SETDEFAULTADDRESS = GlobalConstants.SERVER_URL
			+ "indent/setAddressChecked";
	public static final int SETDEFAULTADDRESS_CODE = 211;
	/**
	 * 删除地址
	 */
	public static final String DELETEADDRESS = GlobalConstants.SERVER_URL
			+ "indent/delIndentAddress";
	public static final int DELETEADDRESS_CODE = 212;
	/**
	 * 编辑地址
	 */
	public static final String EDITADDRESS = GlobalConstants.SERVER_URL
			+ "indent/setIndentAddress";
	public static final int EDITADDRESS_CODE = 213;
	/**
	 * 获取消息
	 */
	public static final String FRAGMENT_MESSAGE = GlobalConstants.SERVER_URL
			+ "user/getMessage";
	public static final int FRAGMENT_MESSAGE_CODE = 214;
	/**
	 * 获取用户信息
	 */
	public static final String USER_INFO = GlobalConstants.SERVER_URL
			+ "user/getUserInfo";
	public static final int USER_INFO_CODE = 267;
	/**
	 * 地址位置
	 */
	public static final String GETLOCATION = GlobalConstants.SERVER_URL
			+ "other/getCityInfo";
	/**
	 * Same other/getCityInfo path as GET_CITYINFO further down, which has a code of its own.
	 */
	public static final int GETLOCATION_CODE = 201;
	/**
	 * Its code is GET_HUANXIN_USER below, which does not follow the name-plus-_CODE pattern, so
	 * pair them by position.
	 */
	public static final String GETIMUSER = GlobalConstants.SERVER_URL
			+ "user/getIMInfo";
	public static final int GET_HUANXIN_USER = 230;
	/**
	 * 服务电话
	 */
	public static final String SERVICE_PHONE = GlobalConstants.SERVER_URL
			+ "my/getServicePhone";
	public static final int SERVICE_PHONE_CODE = 222;

	/**
	 * 我要加关注
	 */
	public static final String ATTENTION = GlobalConstants.SERVER_URL
			+ "user/followGoods";
	/**
	 * The follow action goes to user/followGoods, while GETATTENTION reads goods/getGoodsInfo; the
	 * shared attention wording does not put them in one module.
	 */
	public static final int ATTENTION_CODE = 205;
	/**
	 * 供应详情
	 */
	public static final String SUPPLYDETAIL = GlobalConstants.SERVER_URL
			+ "supply/getSupplyInfo";
	/**
	 * Same path as GET_SUPPLY_INFO, so two names and two codes reach one endpoint.
	 */
	public static final int SUPPLYDETAIL_CODE = 207;
	/**
	 * 供应列表 supply/getSupplyList
	 */
	public static final String SUPPLYLIST = GlobalConstants.SERVER_URL
			+ "supply/getSupplyList";
	public static final int SUPPLYLIST_CODE = 206;
	/**
	 * 蛋家详情
	 */
	public static final String SUPPLYERDETAIL = GlobalConstants.SERVER_URL
			+ "supply/getSupplyUserInfo";
	public static final int SUPPLYERDETAIL_CODE = 208;
	/**
	 * 求购banner
	 */
	public static final String BUYBANNER = GlobalConstants.SERVER_URL
			+ "supply/getBannerList";
	public static final int BUYBANNER_CODE = 209;

	/**
	 * 我的品类列表
	 */
	public static final String GETATTENTION = GlobalConstants.SERVER_URL
			+ "goods/getGoodsInfo";
	public static final int GETATTENTION_CODE = 204;
	/**
	 * 完善信息
	 */
	public static final String COMPLETEDATA = GlobalConstants.SERVER_URL
			+ "user/perfectInfo";
	public static final int COMPLETEDATA_CODE = 203;
	/**
	 * H5页面
	 */
	public static final String URL1 = SERVER_URL + "h5/about.html";
	public static final String URL2 = SERVER_URL + "help";
	public static final String URL3 = SERVER_URL + "h5/intgral.html";
	public static final String URL4 = SERVER_URL
			+ "h5/registrationAgreement.html";
	public static final String URL5 = SERVER_URL + "h5/rz-help-details.html";
	public static final String URL6 = SERVER_URL + "h5/service-details.html";
	/**
	 * 获取城市信息
	 */
	public static final String GET_CITYINFO = GlobalConstants.SERVER_URL
			+ "other/getCityInfo";
	public static final int GET_CITYINFO_CODE = 234;

	/**
	 * 修改用户信息
	 */
	public static final String CHANGE_USER_INFO = GlobalConstants.SERVER_URL
			+ "user/changeUserInfo";
	/**
	 * User profile reads use user/getUserInfo (USER_INFO), while changes go through this
	 * user/changeUserInfo path.
	 */
	public static final int CHANGE_USER_INFO_CODE = 232;

	/**
	 * 获取商品规格信息
	 */
	public static final String GET_GOODSRULEINFO = GlobalConstants.SERVER_URL
			+ "goods/getGoodsRuleInfo";
	public static final int GET_GOODSRULEINFO_CODE = 233;

	/**
	 * Not paired with an endpoint here, and differs from MYSUPPLYLIST_CODE (240) only by an
	 * underscore, so check the exact spelling when matching replies.
	 */
	public static final int MY_SUPPLYLIST_CODE = 231;
	/**
	 * 上传头像
	 */
	public static final String PhotoUPLOAD = GlobalConstants.SERVER_URL
			+ "user/androidUploadHeaderImg";

	/**
	 * 登陆
	 */
	public static final int USER_LOGIN_CODE = 235;
	/**
	 * The finance and entrust entries declare codes first and endpoints after:
	 * POST_FINANCE_SERVICE goes with other/publishMoney, E_FINANCE_DETAIL with other/getMoneyInfo,
	 * and MY_ENTRUST_ORDER with my/getServiceList.
	 */
	public static final int POST_FINANCE_SERVICE_CODE = 219;
	public static final int E_FINANCE_DETAIL_CODE = 221;
	public static final String MY_ENTRUST_ORDER = SERVER_URL
			+ "my/getServiceList";
	public static final int MY_ENTRUST_ORDER_CODE = 220;
	public static final String POST_FINANCE_SERVICE = SERVER_URL
			+ "other/publishMoney";
	public static final String E_FINANCE_DETAIL = SERVER_URL
			+ "other/getMoneyInfo";
}

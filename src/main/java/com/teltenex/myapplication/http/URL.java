/*
 * Builds each server endpoint by appending a controller path to IP. IP comes from the
 * "teltenex.server" system property when it is set, and from a fixed fallback otherwise. Several
 * names share a path: FORGET_PWD, PERfECT_INFORMATION and SET_SELF_MESSAGE all point to
 * modifyClientUser, FILE_UPLOAD equals FILEUPLOAD, and Location equals EQUIPMENT. LOADHOMESHOW and
 * CAROUSELFIGUREWEB end with "type=" and "id=", so callers append the value. JIANKONG carries a
 * fixed query string.
 */
package com.teltenex.myapplication.http;

public class URL {
    /**
     * IP is not final, but each endpoint copies its value once, when the class is initialized, so
     * reassigning IP later leaves every endpoint string unchanged.
     */
    public static  String IP = System.getProperty("teltenex.server", "http://203.0.113.10:8080/SunLife");
    //新闻（行业新闻）
    public static final String NEWS = IP + "/newsMobileController/loadNews.do";
    /**
     * Detail endpoint served by the same news controller as the NEWS list.
     */
    public static final String NEWS_DETALS = IP + "/newsMobileController/findNewsDetails.do";

    //首页
    public static final String LOADHOMEPAGE = IP + "/partnerInfoMobileController/loadHomePage.do";

    //知识详情
    public static final String FINDALLKNOWLEDGE = IP + "/newsMobileController/findAllKnowledge.do";
    /**
     * Detail endpoint paired with the FINDALLKNOWLEDGE list on the news controller.
     */
    public static final String FINDKNOWLEDGEDETAILS = IP + "/newsMobileController/findKnowledgeDetails.do";

    //商城
    public static final String LOADITEMSINFO = IP + "/itemsInfoMobileController/loadItemsInfo.do";
    /**
     * Detail endpoint paired with the LOADITEMSINFO list on the items controller.
     */
    public static final String FINDITEMSINFODETAILS = IP + "/itemsInfoMobileController/findItemsInfoDetails.do";

    //我的
    //注册
    public static final String REGIST = IP + "/clientUserMobileController/register.do";
    //登录
    public static final String LOGIN_INFO = IP + "/clientUserMobileController/login.do";
    // 忘记密码
    public static final String FORGET_PWD = IP + "/clientUserMobileController/modifyClientUser.do";
    //修改密码
    public static final String MODIFY_PWD = IP + "/clientUserMobileController/updatePassWord.do";
    //完善资料
    public static final String PERfECT_INFORMATION = IP + "/clientUserMobileController/modifyClientUser.do";
    //意见反馈
    public static final String FEED_BACK = IP + "/feedbackInfoMobileController/saveFeedbackInfo.do";
    //查看用户信息
    public static final String LOOKING = IP + "/clientUserMobileController/loadClientUser.do";
    //修改个人信息
    public static final String SET_SELF_MESSAGE = IP + "/clientUserMobileController/modifyClientUser.do";
    // 上传头像
    public static final String FILE_UPLOAD = IP +"/attachmentController/fileUpload.do";

    //计算结果
    public static final String CALCULATION = IP + "/calculationMobileController/calculation.do";
    //保存安装记录
    public static final String SAVEINSTALLRECORD = IP + "/installRecordMobileController/saveInstallRecord.do";
    // 上传头像
    public static final String FILEUPLOAD = IP + "/attachmentController/fileUpload.do";
    //版本更新
    public static final String UP_DATE = IP + "/sysVersionMobileController/updateSysVersion.do";
    //首页轮播
    public static final String LOADHOMESHOW = IP + "/homeShowMobileController/loadHomeShow.do?type=";
    //轮播web展示
    public static final String CAROUSELFIGUREWEB = IP + "/partnerInfoMobileController/carouselfigureWeb.do?id=";
    //分享
    public static final String SHARE = URL.IP + "/shareMobileController/shareNews.do";

    //安装
    public static final String INSTALL = URL.IP + "/userEquipmentMobileController/loadUserEquipment.do";
    // 当前显示在设备
    public static final String NOW_DISPLAY = URL.IP + "/userEquipmentMobileController/updateUserEquipmentStatus.do";
    // 监控设备状态
    public static final String EQUIPMENT = URL.IP + "/equipmentMobileController/equipmentMonitoring.do";

    // 设备定位
    public static final String Location = URL.IP + "/equipmentMobileController/equipmentMonitoring.do";
    // 统计设备
    public static final String STATISTICS = URL.IP + "/equipmentMobileController/countEquipment.do";
    // 分享监控
    public static final String JIANKONG = URL.IP + "/equipmentMobileController/shareEquipment.do?equipmentId=yanshi&date=2015-05-05";
}

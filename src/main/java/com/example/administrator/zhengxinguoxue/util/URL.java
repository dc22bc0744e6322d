/*
 * Keeps the app's server addresses as public static String fields, read directly wherever a
 * request is made. Three base roots are declared first, and every other field is BASEURL joined to
 * a path, so each request address sits under the client/ segment. Java runs these joins once, when
 * the class is first loaded, in the order the fields are written. The bases must therefore stay
 * above every field that uses them, or the code will not compile. The fields are not final, so any
 * of them can be reassigned at runtime, but reassigning BASEURL afterwards leaves all the
 * addresses already built from it unchanged.
 */
package com.example.administrator.zhengxinguoxue.util;

/**
 * Has only static fields and no methods or constructor logic, so callers read an address as
 * URL.NAME without creating an instance. Its simple name is the same as java.net.URL, so a file
 * that imports both must write one of them with its full package name.
 */
public class URL {
    /**
     * Ends with a slash, and every path appended below starts without one, so joining it with
     * "users/agreed" gives an address ending in client/users/agreed. If this trailing slash were
     * removed, client and the path would fuse into one segment, such as clientusers/agreed. If a
     * path gained a leading slash, the address would contain a double slash.
     */
    public static String BASEURL = "https://api.service.example/client/";
    /**
     * Points at the host root, one level above BASEURL, because it lacks the client/ segment. None
     * of the addresses in this class is derived from it, so changing it does not affect any of the
     * fields below.
     */
    public static String WEBBASEURL = "https://api.service.example/";
    /**
     * Uses the same host and root as WEBBASEURL, but over plain http instead of https.
     */
    public static String WEBBASEURL_NOS = "http://api.service.example/";

    //获取点数
    public static String GUANKANPUTIHUA = BASEURL + "users/watchnpvpoint";
    //微信授权登录
    public static String WEIXINDENGLU = BASEURL + "pindex/wxlogin";
    //编辑个人资料
    public static String BIANJIGERENZILIAO = BASEURL + "users/edituser";
    //上传头像
    public static String SHANGCHUANTOUXIANG = BASEURL + "users/uploadupicbase64";
    //用户绑定发送验证码
    public static String FASONGYANZHENGMA = BASEURL + "users/smsex";
    //修改绑定新的手机号
    public static String XIUGAISHOUJIHAO = BASEURL + "users/edituphone";
    //普渡完成清况
    public static String PUTIHUAWANCHENGQINGKUANG = BASEURL + "users/upointall";
    //静坐历史记录
    public static String JINGZUOLISHIJILU = BASEURL + "users/siteupointlist";
    //邀请普渡历史记录
    public static String YAOQINGPUTIHUALISHIJILU = BASEURL + "users/inventupointlist";
    //播放历史记录
    public static String BOFANGLISHIJILU = BASEURL + "users/playupointlist";
    //使用说明
    public static String SHIYONGSHUOMING = BASEURL + "SingleQuery/getIntroinfo";

    //领用列表
    public static String LINGYONGLIEBIAO = BASEURL + "npackage/usenpclist";
    //领取网页URL
    public static String LINGQUAIXIN = BASEURL + "npackage/useothernpc";

    //我的收藏列表
    public static String GETCOLL = BASEURL + "Collection/getColl";
    //首页分类
    public static String SHOUYEFENLEI = BASEURL + "GeneralCate/getTopCate";
    //首页列表
    public static String SHOUYELIEBIAOSHUJU = BASEURL + "GeneralCate/getRecom";
    //轮播图
    public static String LUNBOTU = BASEURL + "SingleQuery/getSlide";
    //图集分类
    public static String TUJIFENLEI = BASEURL + "GeneralCate/getPicCate";
    //图集下拉中图片
    public static String TUJIFENLEIXIATUPIAN = BASEURL + "GeneralCate/getPicList";
    //模糊分类
    public static String MOJIFENLEI = BASEURL + "GeneralCate/getSearch";
    //分类列表
    public static String FENLEILIEIAO = BASEURL + "GeneralCate/getList";
    //查阅详情
    public static String CHACHUXIANGQING = BASEURL + "GeneralCate/getInfo";
    //模糊搜索
    public static String MOHUSOUSUO = BASEURL + "GeneralCate/getNameSearch";
    //收藏藏值数据
    public static String SHOUCANGSHUJU = BASEURL + "Collection/addColl";
    //收藏图集
    public static String SHOUCANGTUJI = BASEURL + "Collection/addPicColl";
    //经文列表
    public static String JINGWENLIEBIAO = BASEURL + "lections/leclist";
    //抄经记录
    public static String CHAOJINGJILU = BASEURL + "lections/myleclist";
    //开始抄写
    public static String KAISHICHAOXIE = BASEURL + "lections/startwlec";
    //抄经数据
    public static String CHAOJINGSHUJU = BASEURL + "lections/usercwlec";
    //下一个字
    public static String XIAYIGEZI = BASEURL + "lections/nextcell";
    //预览图
    public static String YULANTU = BASEURL + "lections/getcbg";
    //重新抄经
    public static String CHONGXIEJINGWEN = BASEURL + "lections/restartlec";
    //慧祥值缅怀
    public static String HUIXIANG = BASEURL + "backsf/doback";
    //爱心佳购定价
    public static String AIXINJIAGE = BASEURL + "npackage/getpackagecinfo";
    //立即领取
    public static String LINGQULIEBIAO = BASEURL + "npackage/usenpclist";
    //领用记录
    public static String LINGYONGJILU = BASEURL + "npackage/usehistory";
    //微信签名
    public static String WEIXINQIANMING = BASEURL + "weixin/buynpc";
    //个人信息界面用户获取信息
    public static String GERENXINXI = BASEURL + "users/getloginudata";
    //购物车直接购买
    public static String JIESUAN = BASEURL + "weixin/buyshopcart";
    //直接购买普渡
    public static String GOUMAIPUTIHUA = BASEURL + "weixin/buyuponit";
    //立即兑换
    public static String GOUMAISHANGPIN = BASEURL + "weixin/buygoods";

    /**
     * Differs from SPACKAGEUPCTIME only in the npackage versus spackage segment. Both end in the
     * same upctime action, but they resolve to different server paths, so picking the wrong one
     * reaches the other package's endpoint.
     */
    public static String NPACKAGEUPCTIME = BASEURL + "npackage/upctime";//修改购买时间

    /**
     * Several fields in this class are separate strings holding the same address. LINGYONGLIEBIAO
     * and LINGQULIEBIAO both end in npackage/usenpclist, CHACHUXIANGQING and GETINFO both end in
     * GeneralCate/getInfo, and SHOUCANGSHUJU and ADDCOLL both end in Collection/addColl. Each
     * field is computed on its own, so editing or reassigning one member of a pair leaves its twin
     * pointing at the old path.
     */
    public static String SPACKAGEUPCTIME = BASEURL + "spackage/upctime";//大机构是否能发送，修改购买时间

    //祈福祝祷接口
    public static String DOINVENT = BASEURL + "users/doinvent";

    //根据套餐分类获取详情

    public static String GETINFO = BASEURL+"GeneralCate/getInfo";

    //添加单项收藏项

    public static String ADDCOLL = BASEURL +"Collection/addColl";

    //获取收藏项图集信息

    public static String GETCOLLPIC = BASEURL+"Collection/getCollPic";

    //根据图集ids批量删除收藏图集

    public static String DELPICCOLLS = BASEURL+"Collection/delPicColls";

    //根据收藏项ids批量删除收藏项

    public static String DELCOLLS = BASEURL+"Collection/delColls";


    //获取大机构信息详情

    public static String GETSPACKAGEINFO = BASEURL+"spackage/getspackageinfo";


    //添加大机构收藏项

    public static String ADDSPCOLL = BASEURL+"Collection/addspColl";


    //获取大机构收藏项列表

    public static String GETSPCOLL = BASEURL+"Collection/getspcoll";

    //根据大机构收藏项删除大机构收藏项

    public static String DELSPCOLLS = BASEURL+"Collection/delspColls";

   //大机构菩萨列表

    public static String BUDDHADATA = BASEURL+"WorshipV/buddhaData";

    //大机构获取菩萨浮现地址

    public static String BUDDHAV = BASEURL+"WorshipV/buddhaV";

    //大机构获取六道浮现地址

    public static String LESSONSV = BASEURL+"WorshipV/lessonsV";


    //大机构六道列表

    public static String LESSONSDATA = BASEURL+"WorshipV/lessonsData";


    //拜菩萨录像收藏

    public static String BADDHACOLL = BASEURL+"WorshipV/baddhaColl";

    //植六道录像收藏

    public static String LESSONSCOLL = BASEURL+"WorshipV/LessonsColl";


    //拜菩萨收藏列表信息

    public static String BADDHALIST = BASEURL+"WorshipV/baddhaList";


    //根据收藏id删除收藏的录像
    public static String DELBADDHACOLL = BASEURL+"WorshipV/delBaddhaColl";


    //种六道录像收藏列表信息

    public static String LESSONSLIST = BASEURL+"WorshipV/lessonsList";


    //删除种六道录像收藏
    public static String DELLESSONSCOLL = BASEURL+"WorshipV/delLessonsColl";


    //保佛山次类接口
    public static String INSSPBFSC = BASEURL+"spackage/insspbfsc";

    //检查大机构保佛山是否已收藏
    public static String CHKSPBFSC = BASEURL+"spackage/chkspbfsc";


    //大机构修改保佛山次数

    public static String UPSPBFNUM = BASEURL+"spackage/upspbfnum";


    //三祈功课收藏接口

    public static String INSSPGZSC = BASEURL+"spackage/insspgzsc";


    //大机构检查是否收藏三祈功课

    public static String CHKSPGZSC = BASEURL+"spackage/chkspgzsc";


    //大机构修改功课是否无限次修
    public static String UPSPGZNUM = BASEURL+"spackage/upspgznum";


    //弹出层分类接口

    public static String GETTWOCATE = BASEURL+"GeneralCate/getTwoCate";

    //大机构弹出层 图集

    public static String GETSPACKTWO = BASEURL+"Spackage/getSpackTwo";

    //获取假一赔十文章评论

    public static String COMMENTS = BASEURL + "GeneralCate/getComments";

    //添加假一赔十文章评论

    public static String ADD_COMMENTS = BASEURL + "GeneralCate/addComments";

    //假一赔十文章评论点赞

    public static String LIKE_COMMENTS = BASEURL + "GeneralCate/likeComments";

    //同意购买协议 商店详情页隐私协议
    public static String AGREED  = BASEURL+"users/agreed";

}

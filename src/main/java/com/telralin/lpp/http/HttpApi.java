/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation at runtime from
 * the annotations. Each method only creates a retrofit2 Call, and nothing goes over the network
 * until the caller runs execute() or enqueue() on it. Relative paths resolve against the base URL
 * of the Retrofit instance that creates the proxy. @Body objects are serialized by that instance's
 * converter and sent as application/json where @Headers says so. Most calls carry the session
 * value in a "token" header; only getConfig, loginCall, verifyCall, registerCall, genFirstCall,
 * mobilecodeCall, upPost, getInsuByCity and getInsu send none.
 */
package com.telralin.lpp.http;

import com.telralin.lpp.bean.AdvanceEntity;
import com.telralin.lpp.bean.BaseEntity;
import com.telralin.lpp.bean.CertFileBody;
import com.telralin.lpp.bean.ChargeagentBody;
import com.telralin.lpp.bean.ChargeagentEntity;
import com.telralin.lpp.bean.ConfigEntity;
import com.telralin.lpp.bean.EntRegBody;
import com.telralin.lpp.bean.EntRegEntity;
import com.telralin.lpp.bean.FirstLoginEntity;
import com.telralin.lpp.bean.GenfirstEntity;
import com.telralin.lpp.bean.GongJJBody;
import com.telralin.lpp.bean.GongJJEntity;
import com.telralin.lpp.bean.InsBody;
import com.telralin.lpp.bean.InsEntity;
import com.telralin.lpp.bean.InsuAllInfoEntity;
import com.telralin.lpp.bean.ItemRemoveBean;
import com.telralin.lpp.bean.JobAppGetEntity;
import com.telralin.lpp.bean.JobAppsEntity;
import com.telralin.lpp.bean.JobEntity;
import com.telralin.lpp.bean.JobIdFavEntity;
import com.telralin.lpp.bean.JobRemoveBean;
import com.telralin.lpp.bean.JobUserEntity;
import com.telralin.lpp.bean.JobUserGetEntity;
import com.telralin.lpp.bean.JobappEntity;
import com.telralin.lpp.bean.JobfavEntity;
import com.telralin.lpp.bean.JobsEntity;
import com.telralin.lpp.bean.LoginEntity;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.bean.MobileCode;
import com.telralin.lpp.bean.RegisterEntity;
import com.telralin.lpp.bean.SalaryEntity;
import com.telralin.lpp.bean.SalaryStatEntity;
import com.telralin.lpp.bean.SalarysEntity;
import com.telralin.lpp.bean.SecurityEntity;
import com.telralin.lpp.bean.ServerEntity;
import com.telralin.lpp.bean.SheBaoEntity;
import com.telralin.lpp.bean.UpEntity;
import com.telralin.lpp.bean.UserEntity;
import com.telralin.lpp.bean.VerifyEntity;
import com.telralin.lpp.bean.VisaBody;
import com.telralin.lpp.bean.VisaEntity;
import com.telralin.lpp.bean.Zhcj0002Entity;
import com.telralin.lpp.bean.Zhcj0011Entity;
import com.telralin.lpp.bean.Zhcj0020Entity;
import com.telralin.lpp.bean.Zhcj0020SEntity;
import com.telralin.lpp.bean.Zhcj0021Entity;
import com.telralin.lpp.bean.Zhcj0021SEntity;
import com.telralin.lpp.bean.Zhcj0101Entity;
import com.telralin.lpp.bean.Zhcj0102Entity;
import com.telralin.lpp.bean.Zhcj0104Entity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface HttpApi {

    /**
     * Needs no token and takes no parameters, so it can be sent when no session value is held.
     * Each returned Call runs only once: a second execute() or enqueue() on the same object throws
     * IllegalStateException, so a retry needs clone() or a fresh call to this method.
     */
    @GET("appconfig")
    Call <ConfigEntity> getConfig();
    //用户登录
    @POST("login")
    @Headers("Content-Type: application/json")
    Call<LoginEntity> loginCall(@Body LppRequestBody body);

    //获取短信验证码
    @POST("verifycode")
    @Headers("Content-Type: application/json")
    Call<VerifyEntity> verifyCall(@Body LppRequestBody body);

    //新用户注册，获取新用户基础信息
    @POST("register")
    @Headers("Content-Type: application/json")
    Call<RegisterEntity> registerCall(@Body LppRequestBody body);

    //首次注册
    @POST("firstreg")
    @Headers("Content-Type: application/json")
    Call<RegisterEntity> firstregCall(@Body LppRequestBody body, @Header("token")String token);

    //新用户首次登录信息提交
    @POST("firstauth")
    @Headers("Content-Type: application/json")
    Call<FirstLoginEntity> firstauthCall(@Body LppRequestBody body, @Header("token")String token);

    //获取用户资料
    @GET("jobuserinfo")
    Call<JobUserGetEntity> getuserinfoCall(@Header("token")String token);

    //提交完善用户资料
    @POST("jobuserinfo")
    @Headers("Content-Type: application/json")
    Call<JobUserEntity> jobuserinfoCall(@Body LppRequestBody body, @Header("token")String token);


    /**
     * Sends a bodyless GET to serviceapps whose only input is the token header, so with no query
     * or body the reply, parsed as ServerEntity, can vary only with the token.
     */
    @GET("serviceapps")
    Call<ServerEntity> serverCall(@Header("token")String token);
    //服务协议
    @POST("chargeagentapp")
    @Headers("Content-Type: application/json")
    Call<ChargeagentEntity> chargeagentCall(@Body ChargeagentBody body, @Header("token")String token);

    /**
     * 获取用户信息
     */
    @GET("user")
    Call<UserEntity> userCall(@Header("token")String token);

    /**
     * 退出
     */
    @POST("logout")
    @Headers("Content-Type: application/json")
    Call<BaseEntity> logoutCall(@Body LppRequestBody body, @Header("token")String token);

    /**
     * 注册一个未注册过的手机号
     */
    @POST("genfirst")
    @Headers("Content-Type: application/json")
    Call<GenfirstEntity> genFirstCall(@Body LppRequestBody body);

    /**
     * 绑定主体信息(绑定身份证)实体
     */
    @POST("zhcj0101")
    @Headers("Content-Type: application/json")
    Call<Zhcj0101Entity> zhcj0101Call(@Body LppRequestBody body, @Header("token")String token);

    /**
     *保存法人信息
     */
    @POST("zhcj0102")
    @Headers("Content-Type: application/json")
    Call<Zhcj0102Entity> zhcj0102Call(@Body LppRequestBody body, @Header("token")String token);

    /**
     * 验证法人的身份是否正确接口
     */
    @POST("certfile")
    @Headers("Content-Type: application/json")
    Call<BaseEntity> certFileCall(@Body CertFileBody body, @Header("token")String token);

    /**
     * Sends the same LppRequestBody shape used by most POSTs here, with the token header, and maps
     * the reply to BaseEntity. That response type is shared with logoutCall, certFileCall,
     * dealpwd, forgotpwdCall, changepwdCall, changemobileCall, changedealpwd, jobRemove and
     * itemsRemove, so code handling these replies can treat them alike.
     */
    @POST("checkcertid")
    @Headers("Content-Type: application/json")
    Call<BaseEntity> checkcertidCall(@Body LppRequestBody body, @Header("token")String token);

    /**
     * 提交单位人员资料接
     */
    @POST("zhcj0104")
    @Headers("Content-Type: application/json")
    Call<Zhcj0104Entity> zhcj0104Call(@Body LppRequestBody body, @Header("token")String token);

    /**
     * 设置交易密码
     */
    @POST("dealpwd")
    @Headers("Content-Type: application/json")
    Call<BaseEntity> dealpwd(@Body LppRequestBody body, @Header("token")String token);

    /**
     * 发送短息验证码接口
     */
    @POST("mobilecode")
    @Headers("Content-Type: application/json")
    Call<MobileCode> mobilecodeCall(@Body LppRequestBody body);

    /**
     * 忘记密码验证接口
     */
    @POST("forgotpwd")
    @Headers("Content-Type: application/json")
    Call<BaseEntity> forgotpwdCall(@Body LppRequestBody body, @Header("token")String token);

    /**
     * 修改值密码验证接口
     */
    @POST("changepwd")
    @Headers("Content-Type: application/json")
    Call<BaseEntity> changepwdCall(@Body LppRequestBody body, @Header("token")String token);

    /**
     * 修改电话号码验证接口
     */
    @POST("changemobile")
    @Headers("Content-Type: application/json")
    Call<BaseEntity> changemobileCall(@Body LppRequestBody body, @Header("token")String token);

    /**
     * 修改交易密码验证接口
     */
    @POST("changedealpwd")
    @Headers("Content-Type: application/json")
    Call<BaseEntity> changedealpwd(@Body LppRequestBody body, @Header("token")String token);
    /**
     * 公积金登录接口
     */
    @POST("gongjijinapp")
    @Headers("Content-Type: application/json")
    Call<GongJJEntity> gongjjCall(@Body GongJJBody body, @Header("token")String token);

    /**
     * 社保登录接口
     */
    @POST("shebaoapp")
    @Headers("Content-Type: application/json")
    Call<SheBaoEntity> shebaoCall(@Body SecurityEntity body, @Header("token")String token);

    /**
     * 保险登录接口
     */
    @POST("insuranceapp")
    @Headers("Content-Type: application/json")
    Call<InsEntity> insCall(@Body InsBody body, @Header("token")String token);

    /**
     * 58拿薪水登录接口
     */
    @POST("employee58SalaryLogin")
    @Headers("Content-Type: application/json")
    Call<AdvanceEntity> advCall(@Header("token")String token);

    /**
     * 工作签证登录接口
     */
    @POST("jobvisaapp")
    @Headers("Content-Type: application/json")
    Call<VisaEntity> visaCall(@Body VisaBody body, @Header("token")String token);

    /**
     * 企业注册接口
     */
    @POST("entregisterapp")
    @Headers("Content-Type: application/json")
    Call<EntRegEntity> regCall(@Body EntRegBody body, @Header("token")String token);

    /**
     * 图片上传接口
     * @param files 文件的数据
     */
    @Multipart
    @POST("file")
    Call<UpEntity> upPost(@Part()List<MultipartBody.Part> files);

    /**
     * 获取工作信息
     */
    @GET("job")
    Call<JobEntity> jobCall(@QueryMap Map<String, String> param, @Header("token")String token);

    /**
     * 查询工作收藏
     */
    @GET("jobfav")
    Call<JobIdFavEntity> getJobFavCall(@QueryMap Map<String, String> param, @Header("token")String token);

    /**
     * 收藏工作接口
     */
    @POST("jobfav")
    @Headers("Content-Type: application/json")
    Call<JobfavEntity>jobfavCall(@Body LppRequestBody body, @Header("token")String token);

    /**
     * 查接口
     */
    @GET("jobfavs")
    @Headers("Content-Type: application/json")
    Call<JobsEntity>jobfavsCall(@QueryMap Map<String,Integer> param, @Header("token")String token);

    /**
     * 删除接口
     */
    @POST("del/items")
    @Headers("Content-Type: application/json")
    Call<BaseEntity>jobRemove(@Body JobRemoveBean body, @Header("token")String token);

    /**
     *投递简历接口
     */
    @POST("jobapp")
    @Headers("Content-Type: application/json")
    Call<JobappEntity>jobappCall(@Body LppRequestBody body, @Header("token")String token);

    /**
     *查接口
     */
    @GET("jobapps")
    @Headers("Content-Type: application/json")
    Call<JobAppsEntity>jobappsCall(@QueryMap Map<String,Integer> param, @Header("token")String token);

    /**
     *投递简历获取信息接口
     */
    @GET("jobapp")
    Call<JobAppGetEntity> jobappCall(@QueryMap Map<String, String> param, @Header("token")String token);

    /**
     *个人工资结算信息主表接口
     */
    @POST("zhcj0002")
    @Headers("Content-Type: application/json")
    Call<Zhcj0002Entity>zhcj0002Call(@Body LppRequestBody body, @Header("token")String token);
    /**
     *个人工资结算信息明细表接口
     */
    @POST("zhcj0011")
    @Headers("Content-Type: application/json")
    Call<Zhcj0011Entity>zhcj0011Call(@Body LppRequestBody body, @Header("token")String token);

    /**
     *获取工作信息接口
     */
    @GET("zhcjcbib/0020")
    Call<Zhcj0020Entity>zhcj0020Call(@QueryMap Map<String,String> param, @Header("token")String token);

    /**
     *数据查询接口
     */
    @GET("zhcjcbib/0020s")
    Call<Zhcj0020SEntity>zhcj0020SCall(@QueryMap Map<String,Integer> param, @Header("token")String token);

    /**
     *公司验证专项信息接口
     */
    @POST("zhcj0021")
    @Headers("Content-Type: application/json")
    Call<Zhcj0021Entity>zhcj0021Call(@Body LppRequestBody body, @Header("token")String token);

    /**
     *图片label接口
     */
    @GET("zhcjcbib/0021s")
    Call<Zhcj0021SEntity>zhcj0021SCall(@QueryMap Map<String,Integer> param, @Header("token")String token);

    //个人工资信息
    @POST("salary")
    @Headers("Content-Type: application/json")
    Call<SalaryEntity> salaryPost(@Body LppRequestBody body, @Header("token")String token);

    //工资统计查询
    @POST("salarystat")
    @Headers("Content-Type: application/json")
    Call<SalaryStatEntity> salarystatCall(@Body LppRequestBody body, @Header("token")String token);

    //工资列表
    @POST("salarys")
    Call<SalarysEntity> salarysCall(@Header("token")String token);

    //工作列表
    @GET("jobs")
    Call<JobsEntity> jobsCall(@QueryMap Map<String, Object> param, @Header("token")String token);

    //按城市查看保险
    @GET("insuInfoByCity")
    Call<InsuAllInfoEntity> getInsuByCity(@QueryMap Map<String, String> param);

    /**
     * Unlike getInsuByCity it takes no query map, yet it parses into the same InsuAllInfoEntity,
     * so one piece of handling code can serve either reply; neither call sends a token.
     */
    @GET("insuInfoAll")
    Call<InsuAllInfoEntity> getInsu();

    @POST("items")
    @Headers("Content-Type: application/json")
    Call<BaseEntity> itemsRemove(@Body ItemRemoveBean body, @Header("token")String token);

}

package com.sybevik.pm.net;

import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ADBean;
import com.sybevik.pm.model.bean.AnnounceDetailsBean;
import com.sybevik.pm.model.bean.AssertCheckClass;
import com.sybevik.pm.model.bean.AssetCheckHead;
import com.sybevik.pm.model.bean.AssetOrderBean;
import com.sybevik.pm.model.bean.Banner;
import com.sybevik.pm.model.bean.CallListBean;
import com.sybevik.pm.model.bean.Company;
import com.sybevik.pm.model.bean.Customer;
import com.sybevik.pm.model.bean.DepartMent;
import com.sybevik.pm.model.bean.DictListBean;
import com.sybevik.pm.model.bean.GetCardRecord;
import com.sybevik.pm.model.bean.GetRoomCardInfo;
import com.sybevik.pm.model.bean.LookForRepair;
import com.sybevik.pm.model.bean.Mailpackage;
import com.sybevik.pm.model.bean.ManageChange;
import com.sybevik.pm.model.bean.MaterReadingBean;
import com.sybevik.pm.model.bean.Materials;
import com.sybevik.pm.model.bean.MenGang;
import com.sybevik.pm.model.bean.OpenDoorRecord;
import com.sybevik.pm.model.bean.PatrolAndCheckBean;
import com.sybevik.pm.model.bean.PatrolCheckItem;
import com.sybevik.pm.model.bean.PatrolClass;
import com.sybevik.pm.model.bean.PatrolClassAndCheck;
import com.sybevik.pm.model.bean.PatrolItem;
import com.sybevik.pm.model.bean.PatrolItemData;
import com.sybevik.pm.model.bean.PatrolItemDatils;
import com.sybevik.pm.model.bean.Remark;
import com.sybevik.pm.model.bean.RemindCell;
import com.sybevik.pm.model.bean.Report;
import com.sybevik.pm.model.bean.ScAsset;
import com.sybevik.pm.model.bean.ScAssetClass;
import com.sybevik.pm.model.bean.ScAssetItem;
import com.sybevik.pm.model.bean.ScAssetOrder;
import com.sybevik.pm.model.bean.ScBuild;
import com.sybevik.pm.model.bean.ScPass;
import com.sybevik.pm.model.bean.ScPassItem;
import com.sybevik.pm.model.bean.ScPatrolItem;
import com.sybevik.pm.model.bean.ScPatrolItemCheck;
import com.sybevik.pm.model.bean.ScPatrolTask;
import com.sybevik.pm.model.bean.ScPatrolTaskItem;
import com.sybevik.pm.model.bean.ScPatrolTaskItemResult;
import com.sybevik.pm.model.bean.ScProject;
import com.sybevik.pm.model.bean.ScRoom;
import com.sybevik.pm.model.bean.SelectManber;
import com.sybevik.pm.model.bean.Servicerequest;
import com.sybevik.pm.model.bean.Servicetype;
import com.sybevik.pm.model.bean.ShiftCheck;
import com.sybevik.pm.model.bean.ShiftingAddResultId;
import com.sybevik.pm.model.bean.ShiftingOfDuty;
import com.sybevik.pm.model.bean.TaskItem;
import com.sybevik.pm.model.bean.UnfinishTask;
import com.sybevik.pm.model.bean.UnitListBean;
import com.sybevik.pm.model.bean.User;
import com.sybevik.pm.model.db.Departments;
import com.sybevik.pm.model.db.ImGroup;
import com.sybevik.pm.model.db.Manager;
import com.sybevik.pm.model.db.Member;
import com.sybevik.pm.model.db.MemberGroup;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface XFApi {

    /**
     * Interface fields are implicitly public static final. The base must keep its trailing "/":
     * Retrofit.Builder.baseUrl throws IllegalArgumentException without it. The relative paths
     * below are appended after the last segment, so "showBanner" resolves to .../v2/showBanner. A
     * path written with a leading "/" would replace the "v2/" segment and resolve against the host
     * root instead.
     */
    String BASE_URL = "https://app.pm-service.example/v2/";
    /**
     * Second base, under "app/", with the same trailing-slash rule. No method here is tied to
     * either base because all paths are relative. The same method reaches .../app/showBanner when
     * the Retrofit instance is built on this constant.
     */
    String BASE_URL2 = "https://dev.pm-service.example/app/";

    /**
     * projectId is boxed, so a null project leaves the key out of the body instead of sending an
     * empty value. The banner list inside Result can be empty.
     */
    @FormUrlEncoded
    @POST("showBanner")
    Observable<Result<List<Banner>>> showBanner(@Field("projectId") Integer projectId);

    /**
     * The Java name is showAD but the path is "showAd". Only the path string reaches the server,
     * so renaming the method changes nothing on the wire, while editing the string changes the
     * endpoint. A null projectId omits the key.
     */
    @FormUrlEncoded
    @POST("showAd")
    Observable<Result<List<ADBean>>> showAD(@Field("projectId") Integer projectId);

    /**
     * 获取公告列表
     *
     * @param projectId 项目id
     * @return
     */
    @FormUrlEncoded
    @POST("getNewsApp")
    Observable<Result<List<AnnounceDetailsBean>>> newsApp(@Field("projectId") Integer projectId);

    /**
     * 获取公告详情
     *
     * @param projectId 项目id
     * @param id        公告id
     * @return
     */
    @FormUrlEncoded
    @POST("getNewsAPPByid")
    Observable<Result<List<AnnounceDetailsBean>>> newsAppDetails(@Field("projectId") Integer projectId,
                                                                 @Field("id") Integer id);

    /**
     * 用户登录
     *
     * @param username      手机号
     * @param password      密码
     * @param companyId     公司id
     * @param imei          imei
     * @param imsi          网络序列号
     * @param client        型号
     * @param ip            IP地址
     * @param clientModel   机型
     * @param systemVersion 系统版本
     * @return 返回登录用户的信息
     */
    @FormUrlEncoded
    @POST("login")
    Observable<Result<User>> login(@Field("username") String username, @Field("password") String password,
                                   @Field("companyId") Integer companyId, @Field("imei") String imei,
                                   @Field("imsi") String imsi, @Field("client") String client,
                                   @Field("ip") String ip, @Field("clientModel") String clientModel,
                                   @Field("systemVersion") String systemVersion);

    /**
     * 查询公司说有的项目
     *
     * @param companyName 公司名称
     * @return
     */
    @FormUrlEncoded
    @POST("changeCompany")
    Observable<Result<List<Company>>> changeCompany(@Field("companyName") String companyName);

    /**
     * 维修报事
     *
     * @param action        操作
     * @param type          类型
     * @param isPublic      是否公共
     * @param addDateTime   添加日期
     * @param userType      用户类型
     * @param userId        用户id
     * @param userName      用户名称
     * @param userTel       用户电话
     * @param note          描述
     * @param picture       图片
     * @param projectId     项目id
     * @param projectName   项目名称
     * @param buildId       楼宇id
     * @param buildName     楼宇名称
     * @param roomId        楼层id
     * @param roomName      楼层名称
     * @param location      地点
     * @param itemType      类型
     * @param itemId        物品id
     * @param itemName      物品名称
     * @return
     */
    @SuppressWarnings("JavaDoc")
    @FormUrlEncoded
    @POST("insertUpdateRepair")
    Observable<Result> mobileCommitRepair(@Field("action") String action, @Field("type") Integer type,
                                          @Field("isPublic") Boolean isPublic, @Field("addDateTime") Timestamp addDateTime,
                                          @Field("userType") String userType, @Field("userId") Integer userId,
                                          @Field("userName") String userName, @Field("userTel") long userTel,
                                          @Field("note") String note, @Field("picture") String picture,
                                          @Field("projectId") Integer projectId, @Field("projectName") String projectName,
                                          @Field("buildId") Integer buildId, @Field("buildName") String buildName,
                                          @Field("roomId") Integer roomId, @Field("roomName") String roomName,
                                          @Field("location") String location, @Field("itemType") String itemType,
                                          @Field("itemId") Integer itemId, @Field("itemName") String itemName);

    /**
     * 获取维修工单
     *
     * @param projectId   项目id
     * @param status      维修单状态
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param managerName 管家名称
     * @param pageIndex   页码
     * @param pageSize    每页个数
     * @return
     */
    @FormUrlEncoded
    @POST("mobileGetRepair")
    Observable<Result<List<Report>>> mobileGetRepair(@Field("projectId") Integer projectId, @Field("pageIndex") int pageIndex,
                                                     @Field("pageSize") int pageSize, @Field("startTime") Timestamp startTime,
                                                     @Field("endTime") Timestamp endTime, @Field("managerName") String managerName,
                                                     @Field("status") Integer status);

    /**
     * 获取维修工单
     *
     * @param projectId 项目id
     * @param repairId  维修单id
     * @return
     */
    @FormUrlEncoded
    @POST("mobileGetRepairById")
    Observable<Result<Report>> mobileGetRepairById(@Field("projectId") Integer projectId,
                                                   @Field("repairId") Integer repairId);

    /**
     * 评论报修流程
     *
     * @param projectId 项目id
     * @param id        维修单id
     * @param picture   图片
     * @param note      描述
     * @return
     */
    @FormUrlEncoded
    @POST("mobileRemarkRepair")
    Observable<Result> mobileRemarkRepair(@Field("projectId") Integer projectId,
                                          @Field("id") Integer id, @Field("picture") String picture,
                                          @Field("note") String note);

    /**
     * 获取维修工单事项评论
     *
     * @param projectId 项目id
     * @param repairId  维修单id
     * @return 维修单事项评论
     */
    @SuppressWarnings("JavaDoc")
    @FormUrlEncoded
    @POST("mobileGetRemark")
    Observable<Result<Remark>> mobileGetRemark(@Field("projectId") Integer projectId, @Field("repairId") Integer repairId);

    /**
     * 接单
     *
     * @param projectId 项目id
     * @param repairId  维修单id
     * @return
     */
    @FormUrlEncoded
    @POST("mobileOrderReceiving")
    Observable<Result> mobileOrderReceiving(@Field("projectId") Integer projectId, @Field("repairId") Integer repairId);

    /**
     * 派单
     *
     * @param projectId 项目id
     * @param id        维修单id
     * @param arrayId   管家id列表
     * @return
     */
    @FormUrlEncoded
    @POST("mobileSetManagerRepair")
    Observable<Result> mobileSetManagerRepair(@Field("projectId") Integer projectId,
                                              @Field("id") Integer id,
                                              @Field("arrayId") String arrayId);

    /**
     * 获取维修工单事项
     *
     * @param projectId 项目id
     * @param repairId  维修单项目
     * @return
     */
    @FormUrlEncoded
    @POST("mobileLookForRepair")
    Observable<Result<List<LookForRepair>>> mobileLookForRepair(@Field("projectId") Integer projectId,
                                                                @Field("repairId") Integer repairId);

    /**
     * 评论
     *
     * @param projectId   项目id
     * @param type        类型
     * @param itemId      识别码
     * @param itemName    识别名称
     * @param userId      用户id
     * @param userName    用户名称
     * @param userType    用户类型
     * @param picture     图片
     * @param note        描述
     * @param flag        状态
     * @param tstar       时间
     * @param qstar       质量
     * @param astar       态度
     * @param commentId   评论id
     * @return
     */
    @FormUrlEncoded
    @POST("mobileInsertScRemark")
    Observable<Result> mobileInsertScRemark(@Field("projectId") Integer projectId, @Field("type") long type,
                                            @Field("itemId") Integer itemId, @Field("itemName") String itemName,
                                            @Field("userId") Integer userId, @Field("userName") String userName,
                                            @Field("userType") String userType, @Field("picture") String picture,
                                            @Field("note") String note, @Field("flag") Integer flag,
                                            @Field("tstar") double tstar, @ Field("qstar") double qstar,
                                            @Field("astar") double astar, @Field("reportId") Integer commentId);

    /**
     * 提交维修单
     *
     * @param repairId    维修单id
     * @param projectId   项目id
     * @param scAssetList 材料列表
     * @param belongDate  添加时间
     * @param assetClassId 品目id
     * @return
     */
    @FormUrlEncoded
    @POST("mobileLeadMaterials")
    Observable<Result> mobileLeadMaterials(@Field("repairId") Integer repairId,
                                           @Field("projectId") Integer projectId,
                                           @Field("scAssetList") String scAssetList,
                                           @Field("belongDate") String belongDate,
                                           @Field("assetClassId") Integer assetClassId);

    /**
     * 提交维修单
     *
     * @param repairId      维修单id
     * @param orderId       工单名称
     * @param projectId     项目id
     * @param scAssetList   材料列表
     * @param belongDate    添加时间
     * @param assetClassId   品目id
     * @return
     */
    @FormUrlEncoded
    @POST("mobileLeadMaterialsToo")
    Observable<Result> mobileLeadMaterialsToo(@Field("repairId") Integer repairId,
                                              @Field("orderId") String orderId,
                                              @Field("projectId") Integer projectId,
                                              @Field("scAssetList") String scAssetList,
                                              @Field("belongDate") String belongDate,
                                              @Field("assetClassId") Integer assetClassId);

    /**
     * 查询材料
     * @param projectId       项目id
     * @param orderId       工单名称
     * @return
     */
    @FormUrlEncoded
    @POST("mobileSearchMaterials")
    Observable<Result<List<Materials>>> mobileSearchMaterials(@Field("projectId") Integer projectId,
                                                               @Field("orderId") String orderId);

    /**
     * 点检部分
     */

    /**
     * 获取任务
     *
     * @param projectId 项目id
     * @return
     */
    @FormUrlEncoded
    @POST("getUnfinishedTask")
    Observable<Result<List<UnfinishTask>>> getUnfinishedTask(@Field("projectId") Integer projectId);


    /**
     * 获取巡检任务
     *
     * @param projectId     项目id
     * @param pageIndex     页码
     * @param pageSize      每页个数
     * @param orderFields   排序字段
     * @param keyWords      搜索关键字
     * @param status        状态
     * @param checkStatus   质检状态
     * @param patrolClassId 巡检类型id
     * @return
     */
    @FormUrlEncoded
    @POST("dataPagePatrolTask")
    Observable<Result<List<ScPatrolTask>>> dataPagePatrolTask(@Field("pageIndex") Integer pageIndex,
                                                              @Field("pageSize") Integer pageSize,
                                                              @Field("orderFields") String orderFields,
                                                              @Field("keyWords") String keyWords,
                                                              @Field("projectId") Integer projectId,
                                                              @Field("status") Integer status,
                                                              @Field("checkStatus") Integer checkStatus,
                                                              @Field("patrolClassId") Integer patrolClassId);

    /**
     * 获取箱体
     *
     * @param patrolTaskId 任务id
     * @param id           箱体
     * @param projectId    项目id
     * @return
     */
    @FormUrlEncoded
    @POST("getPTitemByPatorItem")
    Observable<Result<ScPatrolTaskItem>> getPTitemByPatorItem(@Field("projectId") Integer projectId,
                                                              @Field("patrolTaskId") Integer patrolTaskId,
                                                              @Field("id") Integer id);

    /**
     * 获取巡检明细
     *
     * @param projectId      项目id
     * @param scPatrolTaskId 任务id
     * @param id             箱id
     * @return
     */
    @FormUrlEncoded
    @POST("getPatorlItemAndPatorCheckResultByPatorlItemId")
    Observable<Result<PatrolItemDatils>> getPatorlItemAndPatorCheckResultByPatorlItemId(@Field("projectId") Integer projectId,
                                                                                        @Field("scPatrolTaskId") Integer scPatrolTaskId,
                                                                                        @Field("scPatrolItemId") Integer id);

    /**
     * 获取任务点检明细
     *
     * @param projectId        project id
     * @param patrolTaskItemId 任务箱体id
     * @param itemId           箱体id
     * @return
     */
    @FormUrlEncoded
    @POST("listPatrolTaskItemResult")
    Observable<Result<List<PatrolCheckItem>>> listPatrolTaskItemResult(@Field("projectId") Integer projectId,
                                                                       @Field("patrolTaskItemId") Integer patrolTaskItemId,
                                                                       @Field("itemId") Integer itemId);

    /**
     * 获取巡检结果
     *
     * @param projectId        项目id
     * @param patrolItemId     箱体id
     * @param patrolTaskItemId 任务箱体id
     * @return
     */
    @FormUrlEncoded
    @POST("getResult")
    Observable<Result<List<ScPatrolTaskItemResult>>> getResult(@Field("projectId") Integer projectId,
                                                               @Field("patrolItemId") Integer patrolItemId,
                                                               @Field("patrolTaskItemId") Integer patrolTaskItemId);

    /**
     * app提交巡检任务
     *
     * @param patrolTaskItemId       箱体id
     * @param patrolTaskId           任务id
     * @param action                 action
     * @param isRepair               是否报修
     * @param scPatrolTaskItemResult taskItemResult列表
     *                               <p>{"id": 巡检结果项目id,"flag": 检查结果 (0/1/2/3)空 正常 不正常 报修,"note":描述,"picture":图片地址},
     *                               {"id": 巡检结果项目id,"flag": 检查结果 (0/1/2/3)空 正常 不正常 报修(报修时无描述和图片),"note":"县","picture":null}</p>
     * @param taskResultNote         结果描述
     * @param picture                巡检图片
     * @return
     */

    @FormUrlEncoded
    @POST("mobileinsertOrUpdateScPatrolTaskItemResult")
    Observable<Result> mobileinsertOrUpdateScPatrolTaskItemResult(@Field("projectId") Integer projectId,
                                                                  @Field("patrolTaskItemId") Integer patrolTaskItemId,
                                                                  @Field("patrolTaskId") Integer patrolTaskId,
                                                                  @Field("action") String action,
                                                                  @Field("isRepair") Integer isRepair,
                                                                  @Field("checkList") String scPatrolTaskItemResult,
                                                                  @Field("flag") Integer flag,
                                                                  @Field("note") String taskResultNote,
                                                                  @Field("picture") String picture);

    /**
     * 提交巡检结果
     *
     * @param projectId        项目id
     * @param patrolTaskItemId 箱体id
     * @param patrolTaskId     任务id
     * @param isRepair         是否报修
     * @param checkList        检查结果列表
     * @param note             描述
     * @param picture          图片
     * @return
     */
    @FormUrlEncoded
    @POST("insertUpdatePatrolTaskItemResult")
    Observable<Result> insertUpdatePatrolTaskItemResult(@Field("projectId") Integer projectId,
                                                        @Field("patrolTaskItemId") Integer patrolTaskItemId,
                                                        @Field("patrolTaskId") Integer patrolTaskId,
                                                        @Field("isRepair") Boolean isRepair,
                                                        @Field("checkList") String checkList,
                                                        @Field("note") String note,
                                                        @Field("picture") String picture);

    /**
     * 获取箱体列表
     *
     * @param projectId 项目
     * @param taskId    任务id
     * @return
     */
    @FormUrlEncoded
    @POST("getPitemByTaskId")
    Observable<Result<List<PatrolItem>>> getPitemByTaskId(@Field("projectId") Integer projectId,
                                                          @Field("taskId") Integer taskId);

    /**
     * 点检状态
     * 1.待处理 2已处理 3已阅读'
     *
     * @param projectId 项目id
     * @param type      类型
     * @return
     */
    @SuppressWarnings("JavaDoc")
    @FormUrlEncoded
    @POST("mobileGetTask")
    Observable<Result<List<ScPatrolItem>>> mobileGetTask(@Field("projectId") Integer projectId,
                                                         @Field("status") Integer type);

    /**
     * 获取首页消息
     *
     * @param projectId 项目id
     * @return
     */
    @FormUrlEncoded
    @POST("mobileGetTaskItem")
    Observable<Result<TaskItem>> mobileGetTaskItemByManagerId(@Field("projectId") Integer projectId);

    /**
     * Despite the ByManagerId path and method name, the only keys sent are projectId, pageIndex
     * and pageSize; no manager id goes out from this call. The paging values are boxed Integer, so
     * passing null leaves those keys out of the body rather than sending a zero.
     */
    @FormUrlEncoded
    @POST("mobileGetAllTaskByManagerId")
    Observable<Result<List<ScPatrolTask>>> getTaskByManagerId(@Field("projectId") Integer projectId,
                                                              @Field("pageIndex") Integer pageIndex,
                                                              @Field("pageSize") Integer pageSize);

    /**
     * 点检上传
     *
     * @param projectId              项目
     * @param patrolTaskItemId       箱体id
     * @param patrolTaskId           任务id
     * @param action                 动作
     * @param isRepair               是否维修
     * @param scPatrolTaskItemResult taskItemResult列表
     *                               ( 巡检结果项目id
     *                               检查结果 (0/1/2/3)空 正常 不正常 报修
     *                               描述
     *                               图片地址)
     * @param addDateTime
     * @param taskResultNote
     * @return
     */
    @SuppressWarnings("JavaDoc")
    @FormUrlEncoded
    @POST("mobileGetAllScPatrolTask")
    Observable<Result<List<ScPatrolTask>>> mobileGetAllScPatrolTask(@Field("projectId") Integer projectId,
                                                                    @Field("patrolTaskItemId") Integer patrolTaskItemId,
                                                                    @Field("patrolTaskId") String patrolTaskId,
                                                                    @Field("scPatrolTaskItemResult") Integer scPatrolTaskItemResult,
                                                                    @Field("action") String action,
                                                                    @Field("isRepair") String isRepair,
                                                                    @Field("checkList") Timestamp scPatrolTaskItemResult1,
                                                                    @Field("addDateTime") Integer addDateTime,
                                                                    @Field("note") Integer taskResultNote);


    /**
     * 获取箱体信息
     *
     * @param projectId 项目id
     * @param code      二维码
     * @param id        箱体id
     * @return
     */
    @FormUrlEncoded
    @POST("mobileGetScPatrolItem")
    Observable<Result> mobileGetScPatrolItem(@Field("projectId") Integer projectId,
                                             @Field("code") String code,
                                             @Field("id") Integer id);

    /**
     * 获取箱体检查项
     *
     * @param projectId    项目id
     * @param patrolItemId 箱体id
     * @return
     */
    @FormUrlEncoded
    @POST("mobileGetScPatrolItemCheck")
    Observable<Result<List<ScPatrolItemCheck>>> getScPatrolItemCheck(@Field("projectId") Integer projectId,
                                                                     @Field("patrolItemId") Integer patrolItemId);

    /**
     * 获取箱体巡检项目
     *
     * @param projectId       项目id
     * @param scPatrolItemId  箱体id
     * @param code            二维码
     * @return
     */
    @FormUrlEncoded
    @POST("getPatorlItemAndPatorCheckByPatorlItemIdOrCode")
    Observable<Result<PatrolAndCheckBean>> getPatorlItemAndPatorCheckByPatorlItemIdOrCode(@Field("projectId") Integer projectId,
                                                                                          @Field("scPatrolItemId") String scPatrolItemId,
                                                                                          @Field("code") String code);


    /**
     * 获取箱体巡检项目
     *
     * @param projectId       项目id
     * @param scPatrolItemId  箱体id
     * @param code            二维码
     * @return
     */
    @FormUrlEncoded
    @POST("getPatorlItemAndPatorCheckByPatorlItemIdOrCode")
    Observable<Result<ScPatrolItem>> getScPatrolItem(@Field("projectId") Integer projectId,
                                                     @Field("scPatrolItemId") Integer scPatrolItemId, @Field("code") String code);

    /**
     * 获取巡检项目
     *
     * @param projectId 项目id
     * @param id        巡检id
     * @return
     */
    @FormUrlEncoded
    @POST("getPatrolTaskItemById")
    Observable<Result<PatrolItemData>> getPatrolTaskItemById(@Field("projectId") Integer projectId,
                                                             @Field("id") Integer id);

    /**
     * 获取巡检类型
     *
     * @param projectId 项目id
     * @return
     */
    @FormUrlEncoded
    @POST("listpatrolClass")
    Observable<Result<List<PatrolClass>>> listpatrolClass(@Field("projectId") Integer projectId);

    /**
     * 获取巡检项
     *
     * @param itemId       箱体id
     * @param patrolClassId 巡检类型id
     * @param projectId    项目id
     * @param itemCode     箱子code
     * @return
     */
    @FormUrlEncoded
    @POST("listpatrolClassAndCheck")
    Observable<Result<List<PatrolClassAndCheck>>> listpatrolClassAndCheck(@Field("itemId") Integer itemId,
                                                                          @Field("patrolClassId") Integer patrolClassId,
                                                                          @Field("projectId") Integer projectId,
                                                                          @Field("itemCode") String itemCode);

    /**
     * 获取项目
     *
     * @param orderField 排序
     * @param projectId  项目id
     * @param pageSize   每页个数
     * @param pageIndex  页码
     * @param keyWords   关键字
     * @return
     */
    @FormUrlEncoded
    @POST("listScProject")
    Observable<Result<List<ScProject>>> glistScProject(@Field("projectId") Integer projectId,
                                                       @Field("orderFields") String orderField,
                                                       @Field("pageSize") Integer pageSize,
                                                       @Field("pageIndex") Integer pageIndex,
                                                       @Field("keyWords") String keyWords);

    /**
     * 部门基本信息
     *
     * @param projectId     项目id
     * @param keyWords      关键字
     * @param OperationTime 时间
     * @return
     */
    @FormUrlEncoded
    @POST("departBasicData")
    Observable<Result<List<Departments>>> departBasicData(@Field("projectId") Integer projectId,
                                                          @Field("keyWords") String keyWords,
                                                          @Field("OperationTime") String OperationTime);

    /**
     * 部门列表
     *
     * @param projectId 项目id
     * @return
     */
    @FormUrlEncoded
    @POST("departmentList")
    Observable<Result<List<DepartMent>>> departmentList(@Field("projectId") Integer projectId);

    /**
     * 客户基础数据
     *
     * @param projectId     项目id
     * @param keyWords      关键字
     * @param OperationTime 时间
     * @return
     */
    @FormUrlEncoded
    @POST("memberGroupBasicData")
    Observable<Result<List<MemberGroup>>> memberGroupBasicData(@Field("projectId") Integer projectId,
                                                               @Field("keyWords") String keyWords,
                                                               @Field("OperationTime") String OperationTime);


    /**
     * 会员基础数据
     *
     * @param projectId     项目id
     * @param keyWords      关键字
     * @param OperationTime 时间
     * @return
     */
    @FormUrlEncoded
    @POST("memberBasicData")
    Observable<Result<List<Member>>> memberBasicData(@Field("projectId") Integer projectId,
                                                     @Field("keyWords") String keyWords,
                                                     @Field("OperationTime") String OperationTime);

    /**
     * 会员列表
     *
     * @param projectId  项目id
     * @param pageIndex  页码
     * @param pageSize   每页个数
     * @param orderField 排序字段
     * @param keyWords   关键字
     * @return
     */
    @FormUrlEncoded
    @POST("memberList")
    Observable<Result<List<Customer>>> memberList(@Field("projectId") Integer projectId,
                                                  @Field("pageIndex") Integer pageIndex,
                                                  @Field("pageSize") Integer pageSize,
                                                  @Field("orderField") String orderField,
                                                  @Field("keyWords") String keyWords);

    /**
     * 管家基础数据
     *
     * @param projectId     项目id
     * @param keyWords      关键字
     * @param OperationTime 时间
     * @return
     */
    @FormUrlEncoded
    @POST("managerBasicData")
    Observable<Result<List<Manager>>> managerBasicData(@Field("projectId") Integer projectId,
                                                       @Field("keyWords") String keyWords,
                                                       @Field("OperationTime") String OperationTime);

    /**
     * Same three keys as the other basic-data calls: projectId, keyWords and OperationTime. The
     * path starts with an upper-case "Im", unlike most paths here, and the time key has a capital
     * "O". Both are sent exactly as written, so neither should be "tidied" to match the other
     * names. OperationTime is a plain String, so its format is whatever the caller builds; nothing
     * here converts it.
     */
    @FormUrlEncoded
    @POST("ImGroupBasicData")
    Observable<Result<List<ImGroup>>> ImGroupBasicData(@Field("projectId") Integer projectId,
                                                       @Field("keyWords") String keyWords,
                                                       @Field("OperationTime") String OperationTime);

    /**
     * 码表读数
     *
     * @param id          码表id
     * @param money       金额
     * @param currentNum  读数
     * @param usedNum     使用数
     * @param currentTime 录入数
     * @return
     */
    @FormUrlEncoded
    @POST("updateMeterRead")
    Observable<Result<CallListBean>> meterCall(@Field("id") int id, @Field("money") BigDecimal money,
                                               @Field("currentNum") double currentNum,
                                               @Field("usedNum") double usedNum,
                                               @Field("currentTime") String currentTime);

    /**
     * 码表读数详情
     *
     * @param readId    码表id
     * @param meterType 码表类型
     * @param projectId 项目id
     * @return
     */
    @FormUrlEncoded
    @POST("getMetterRead")
    Observable<Result<List<MaterReadingBean>>> meterDetails(@Field("readId") Integer readId,
                                                            @Field("meterType") String meterType,
                                                            @Field("projectId") Integer projectId);

    /**
     * 码表信息
     *
     * @param projectId 项目
     * @param type      类型
     * @param buildId   楼栋id
     * @param unitId    单元id
     * @param meterType 码表类型 水/电/气
     * @param period    周期 日/月
     * @param pageSize  每页个数
     * @param pageIndex 页码
     * @return
     */
    @FormUrlEncoded
    @POST("getListMeterRead")
    Observable<Result<List<MaterReadingBean>>> listMaterReading(@Field("projectId") Integer projectId,
                                                                @Field("type") Integer type,
                                                                @Field("buildId") Integer buildId,
                                                                @Field("unitId") Integer unitId,
                                                                @Field("meterType") String meterType,
                                                                @Field("period") String period,
                                                                @Field("pageSize") Integer pageSize,
                                                                @Field("pageIndex") Integer pageIndex);

    /**
     * 单位信息
     *
     * @param buildId 楼栋id
     * @return
     */
    @FormUrlEncoded
    @POST("getUnitList")
    Observable<Result<List<UnitListBean>>> listUnitlList(@Field("buildId") Integer buildId);

    /**
     * 码表信息
     *
     * @return
     */
    @POST("getDictList")
    Observable<Result<List<DictListBean>>> listDictlList();

    /**
     * 租户门禁 查询
     *
     * @param roomId    房间id
     * @param projectId 项目id
     * @return
     */
    @FormUrlEncoded
    @POST("getRoomCardInfo")
    Observable<Result<GetRoomCardInfo>> dataGetRoomCardInfo(@Field("roomId") Integer roomId,
                                                            @Field("projectId") Integer projectId);

    /**
     * 租户门禁 操作
     *
     * @param projectId 项目
     * @param roomId
     * @param roomName
     * @param action
     * @param codeList
     * @return
     */

    @FormUrlEncoded
    @POST("operateCard")
    Observable<Result<GetRoomCardInfo>> dataoperateCard(@Field("action") String action,
                                                        @Field("roomId") Integer roomId,
                                                        @Field("roomName") String roomName,
                                                        @Field("projectId") Integer projectId,
                                                        @Field("codeList") String codeList);

    /**
     * 申请列表
     *
     * @param projectId    项目
     * @param roomId       房间id
     * @param status       状态
     * @param auditTime    审核时间
     * @param pageSize     页大小
     * @param pageIndex    页码
     * @return
     */

    @FormUrlEncoded
    @POST("listCard")
    Observable<Result<List<GetCardRecord>>> dataGetCardRecord(@Field("projectId") Integer projectId,
                                                              @Field("roomId") Integer roomId,
                                                              @Field("status") String status,
                                                              @Field("auditTime") String auditTime,
                                                              @Field("pageSize") Integer pageSize,
                                                              @Field("pageIndex") Integer pageIndex);

    /**
     * 门禁 状态
     *
     * @param projectId   当前项目id
     * @param roomId      房间id
     * @param passageId   通道id
     * @param dateTime    时间
     * @param pageSize    每页数量
     * @param pageIndex   页码
     * @return
     */
    @FormUrlEncoded
    @POST("listPassLog")
    Observable<Result<List<OpenDoorRecord>>> dataOpenRecord(@Field("projectId") Integer projectId,
                                                            @Field("roomId") Integer roomId,
                                                            @Field("passageId") Integer passageId,
                                                            @Field("dateTime") String dateTime,
                                                            @Field("pageSize") Integer pageSize,
                                                            @Field("pageIndex") Integer pageIndex);

    /**
     * 门禁 操作
     *
     * @param projectId 项目id
     * @return
     */
    @FormUrlEncoded
    @POST("listPassage")
    Observable<Result<List<MenGang>>> datalistPassage(@Field("projectId") Integer projectId);

    /**
     * One id goes in but the result is a List, so it may hold any number of pass items, none
     * included. A caller that reads the first element must check the size first. Both parameters
     * are boxed, so a null id or project drops that key from the request.
     */
    @FormUrlEncoded
    @POST("getScPassItemById")
    Observable<Result<List<ScPassItem>>> getScPassItemById(@Field("projectId") Integer projectId,
                                                           @Field("id") Integer id);

    /**
     * 添加设备
     *
     * @param id          单号
     * @param projectId   项目id
     * @param plateNumber 设备id
     * @param picture     图片
     * @param note       描述
     * @param memberId   会员id
     * @param memberName 会员姓名
     * @param itemList  设备列表
     * @return
     */
    @FormUrlEncoded
    @POST("scPassInsert")
    Observable<Result> scPassInsert(@Field("id") Integer id,
                                    @Field("projectId") Integer projectId,
                                    @Field("plateNumber") String plateNumber,
                                    @Field("picture") String picture,
                                    @Field("note") String note,
                                    @Field("memberId") Integer memberId,
                                    @Field("memberName") String memberName,
                                    @Field("itemList") String itemList);

    /**
     * 审核
     *
     * @param projectId 项目id
     * @param id        id
     * @param arrayId   设备列表
     * @param note      描述
     * @param status    状态
     * @return
     */

    @FormUrlEncoded
    @POST("scPassAudit")
    Observable<Result> scPassAudit(@Field("projectId") Integer projectId,
                                   @Field("id") Integer id,
                                   @Field("arrayId") String arrayId,
                                   @Field("note") String note,
                                   @Field("status") Integer status);

    /**
     * 检查
     *
     * @param projectId 项目id
     * @param id        id
     * @param arrayId   设备列表
     * @param note      描述
     * @param status    状态
     * @return
     */

    @FormUrlEncoded
    @POST("scPassCheck")
    Observable<Result> scPassCheck(@Field("projectId") Integer projectId,
                                   @Field("id") Integer id,
                                   @Field("arrayId") String arrayId,
                                   @Field("note") String note,
                                   @Field("status") Integer status);

    /**
     * 车辆出入列表
     *
     * @param projectId 项目id
     * @param memberId  会员id
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param status    状态
     * @param pageSize  每页个数
     * @param pageIndex 页码
     * @return
     */
    @FormUrlEncoded
    @POST("getAllScPass")
    Observable<Result<List<ScPass>>> getAllScPass(@Field("pageIndex") Integer pageIndex,
                                                  @Field("pageSize") Integer pageSize,
                                                  @Field("projectId") Integer projectId,
                                                  @Field("memberId") Integer memberId,
                                                  @Field("startTime") String startTime,
                                                  @Field("endTime") String endTime,
                                                  @Field("status") Integer status);

    /**
     * 获取车辆信息
     *
     * @param projectId 项目id
     * @param scpassId  车辆出入id
     * @return
     */
    @FormUrlEncoded
    @POST("getScpassById")
    Observable<Result<ScPass>> getScpassById(@Field("projectId") Integer projectId,
                                             @Field("scpassId") Integer scpassId);

    /**
     * 巡更和报修下的消,
     *
     * @param orderField 排序字段
     * @param pageSize   每页个数
     * @param pageIndex  页码
     * @param keyWords   keyWords
     * @param projectId  项目id
     * @param buildId    楼栋id
     * @param dateRange  日期范围
     * @return
     */
    @FormUrlEncoded
    @POST("listReminding")
    Observable<Result<List<RemindCell>>> listReminding(@Field("orderFields") String orderField,
                                                       @Field("pageSize") int pageSize,
                                                       @Field("pageIndex") int pageIndex,
                                                       @Field("keyWords") String keyWords,
                                                       @Field("projectId") Integer projectId,
                                                       @Field("buildId") Integer buildId,
                                                       @Field("dateRange") Integer dateRange);

    /**
     * 查询任务
     *
     * @param projectId 项目
     * @param taskId    任务id
     * @return
     */
    @FormUrlEncoded
    @POST("listPatrolTaskItem")
    Observable<Result<List<PatrolItemData>>> listPatrolTaskItem(@Field("projectId") Integer projectId,
                                                                @Field("patrolTaskId") Integer taskId);

    /**
     * 巡检列表
     *
     * @param projectId    项目iD
     * @param pageIndex    页码
     * @param pageSize     每页个数
     * @param orderFields  排序字段
     * @param keyWords     搜索关键字
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @param reportStatus 报表状态
     * @return
     */
    @FormUrlEncoded
    @POST("listPatrolTaskReport")
    Observable<Result<List<ScPatrolTask>>> listPatrolTaskReport(@Field("pageSize") Integer pageSize,
                                                                @Field("pageIndex") Integer pageIndex,
                                                                @Field("projectId") Integer projectId,
                                                                @Field("orderFields") String orderFields,
                                                                @Field("keyWords") String keyWords,
                                                                @Field("startTime") String startTime,
                                                                @Field("endTime") String endTime,
                                                                @Field("reportStatus") Integer reportStatus);


    /**
     * 巡检上报
     *
     * @param projectId 项目iD
     * @param type      操作
     * @param taskId    任务Id
     * @param note      描述
     * @param picture   图片
     * @return
     */
    @FormUrlEncoded
    @POST("operatePatrolTaskReport")
    Observable<Result> operatePatrolTaskReport(@Field("projectId") Integer projectId,
                                               @Field("action") String type,
                                               @Field("id") Integer taskId,
                                               @Field("note") String note,
                                               @Field("picture") String picture);


    /**
     * 获取单个服务单
     *
     * @param projectId 项目iD
     * @param id        id
     * @return
     */
    @FormUrlEncoded
    @POST("getServiceOrder")
    Observable<Result<Servicerequest>> dataGetServiceOrder(@Field("projectId") Integer projectId,
                                                           @Field("id") Integer id);

    /**
     * 快递列表
     *
     * @param orderFields   排序字段
     * @param pageSize      每页数
     * @param pageIndex     页码
     * @param projectId     项目iD
     * @param startTime     开始时间
     * @param endTime       结束时间
     * @param keyWords      关键字
     * @param isRead        是否阅读
     * @param receiveMobile 收件人电话
     * @return
     */
    @FormUrlEncoded
    @POST("dataPageExpress")
    Observable<Result<List<Mailpackage>>> dataPageExpress(@Field("orderFields") String orderFields,
                                                          @Field("pageSize") Integer pageSize,
                                                          @Field("pageIndex") Integer pageIndex,
                                                          @Field("projectId") Integer projectId,
                                                          @Field("startTime") String startTime,
                                                          @Field("endTime") String endTime,
                                                          @Field("keyWords") String keyWords,
                                                          @Field("status") Boolean isRead,
                                                          @Field("receiveMobile") String receiveMobile);

    /**
     * 保存快递
     *
     * @param id                快递id
     * @param type              操作
     * @param expressNo         快递单号
     * @param expressCompany    快递公司
     * @param sendName          发送人名称
     * @param sendAddress       发送人地址
     * @param sendMobile        发送人电话
     * @param sendTime          发送时间
     * @param receiveName       接收人名字
     * @param receiveAddress    接收人地址
     * @param receiveMobile     接收人电话
     * @param receiveTime       接收时间
     * @param receiveProjectId  接收项目id
     * @param receiveCompanyId  接收公司id
     * @param picture           照片
     * @return
     */
    @FormUrlEncoded
    @POST("setExpress")
    Observable<Result<CallListBean>> dataSetExpress(@Field("id") Integer id,
                                                    @Field("type") Integer type,
                                                    @Field("expressNo") String expressNo,
                                                    @Field("expressCompany") String expressCompany,
                                                    @Field("sendName") String sendName,
                                                    @Field("sendAddress") String sendAddress,
                                                    @Field("sendMobile") String sendMobile,
                                                    @Field("sendTime") String sendTime,
                                                    @Field("receiveName") String receiveName,
                                                    @Field("receiveAddress") String receiveAddress,
                                                    @Field("receiveMobile") String receiveMobile,
                                                    @Field("receiveTime") String receiveTime,
                                                    @Field("projectId") Integer receiveProjectId,
                                                    @Field("companyId") Integer receiveCompanyId,
                                                    @Field("picture") String picture);

    /**
     * 快递列表被阅读
     *
     * @param projectId 项目id
     * @param action    操作
     * @param id        快递id
     * @param picture   图片
     * @return
     */
    @FormUrlEncoded
    @POST("operateExpress")
    Observable<Result> operateExpress(@Field("projectId") Integer projectId,
                                      @Field("action") String action,
                                      @Field("id") Integer id,
                                      @Field("picture") String picture);


    /**
     * 获取来访列表
     *
     * @param projectId       项目id
     * @param hostName        主人名称
     * @param guestName       访客名称
     * @param startTime       开始时间
     * @param endTime         结束时间
     * @param status          状态
     * @param pageSize        每页个数
     * @param pageIndex       页码
     * @param guestCarLicense 访客车牌
     * @return
     */

    @FormUrlEncoded
    @POST("getCallList")
    Observable<Result<List<CallListBean>>> dataGetCallList(@Field("projectId") Integer projectId,
                                                           @Field("hostName") String hostName,
                                                           @Field("guestName") String guestName,
                                                           @Field("startTime") String startTime,
                                                           @Field("endTime") String endTime,
                                                           @Field("status") Integer status,
                                                           @Field("pageSize") Integer pageSize,
                                                           @Field("pageIndex") Integer pageIndex,
                                                           @Field("guestCarLicense") String guestCarLicense);


    /**
     * 一键完成
     *
     * @param projectId 项目iD
     * @param id        id
     * @return
     */
    @FormUrlEncoded
    @POST("setCall")
    Observable<Result<CallListBean>> dataSetCall(@Field("projectId") Integer projectId,
                                                 @Field("id") int id);


    /**
     * 获取详情
     *
     * @param projectId 项目iD
     * @param id        id
     * @return
     */
    @FormUrlEncoded
    @POST("getCallById")
    Observable<Result<CallListBean>> dataGetCallById(@Field("projectId") Integer projectId,
                                                     @Field("id") int id);


    /**
     * 服务下的建议
     *
     * @param projectId   项目iD
     * @param pageSize    每页数
     * @param pageIndex   页码
     * @param status      状态
     * @param auditStatus 审核状态
     * @param beginTime   开始时间
     * @param endTime     结束时间
     * @return
     */
    @FormUrlEncoded
    @POST("listScServiceOrders")
    Observable<Result<List<Servicerequest>>> dataServicerequest(@Field("projectId") Integer projectId,
                                                                @Field("pageSize") Integer pageSize,
                                                                @Field("pageIndex") Integer pageIndex,
                                                                @Field("status") Integer status,
                                                                @Field("auditStatus") Integer auditStatus,
                                                                @Field("beginTime") String beginTime,
                                                                @Field("endTime") String endTime);

    /**
     * 服务下的类型
     *
     * @param projectId 项目iD
     * @param keyWords  关键字
     * @return
     */
    @FormUrlEncoded
    @POST("getServiceList")
    Observable<Result<List<Servicetype>>> dataServicetype(@Field("projectId") Integer projectId,
                                                          @Field("keyWords") String keyWords);

    /**
     * 上传服务订单
     *
     * @param projectId       项目iD
     * @param id              id
     * @param action          操作
     * @param serviceId       服务id
     * @param serviceTitle    服务标题
     * @param memberId        会员id
     * @param memberName      会员名称
     * @param beginTime       开始时间
     * @param endTime         结束时间
     * @param tel             电话
     * @param contact         联系人
     * @param note            描述
     * @param status          服务状态
     * @param auditStatus     服务审核状态
     * @param auditNote       服务审核描述
     * @param auditTime       服务审核时间
     * @param checkNote       服务客户评论
     * @param checkTime       服务客户评论时间
     * @param checkPicture    服务客户评论图片
     * @return
     */
    @FormUrlEncoded
    @POST("operateScServiceOrders")
    Observable<Result<CallListBean>> dataOperateScServiceOrders(@Field("projectId") Integer projectId,
                                                                @Field("id") String id,
                                                                @Field("action") String action,
                                                                @Field("serviceId") String serviceId,
                                                                @Field("serviceTitle") String serviceTitle,
                                                                @Field("memberId") String memberId,
                                                                @Field("memberName") String memberName,
                                                                @Field("beginTime") String beginTime,
                                                                @Field("endTime") String endTime,
                                                                @Field("tel") String tel,
                                                                @Field("contact") String contact,
                                                                @Field("note") String note,
                                                                @Field("status") String status,
                                                                @Field("auditStatus") String auditStatus,
                                                                @Field("auditNote") String auditNote,
                                                                @Field("auditTime") String auditTime,
                                                                @Field("checkNote") String checkNote,
                                                                @Field("checkTime") String checkTime,
                                                                @Field("checkPicture") String checkPicture);

    /**
     * 维修工单列表
     *
     * @param pageIndex   页码
     * @param pageSize    每页数
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param managerName 管家名称
     * @param status      状态
     * @param projectId   项目iD
     * @param orderFields 排序字段
     * @param isReceive   是否接单
     * @return
     */
    @FormUrlEncoded
    @POST("dataPageRepair")
    Observable<Result<List<Report>>> dataPageRepair(
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize,
            @Field("startTime") String startTime,
            @Field("endTime") String endTime,
            @Field("managerName") String managerName,
            @Field("status") Integer status,
            @Field("projectId") Integer projectId,
            @Field("orderFields") String orderFields,
            @Field("isReceive") Boolean isReceive);


    /**
     * 获取资产品目
     *
     * @param projectId 项目id
     * @return
     */
    @FormUrlEncoded
    @POST("listScAssetClassParnet")
    Observable<Result<List<AssertCheckClass>>> listScAssetClassParnet(@Field("projectId") Integer projectId);

    /**
     * 获取资产
     *
     * @param projectId    项目id
     * @param parentId     父分类id
     * @param isAllsubClass 是否全部
     * @return
     */
    @FormUrlEncoded
    @POST("listScAssetClassTree")
    Observable<Result<List<ScAssetClass>>> listScAssetClassTree(@Field("projectId") Integer projectId,
                                                                @Field("parentId") Integer parentId,
                                                                @Field("grandson") Boolean isAllsubClass);

    /**
     * 获取资产
     *
     * @param projectId   项目id
     * @param orderFields 排序
     * @param pageSize    每页个数
     * @param pageIndex   页码
     * @param keyWords    关键字
     * @param assetClassId    资产id
     * @return
     */
    @FormUrlEncoded
    @POST("listScAsset")
    Observable<Result<List<ScAsset>>> listScAsset(@Field("projectId") Integer projectId,
                                                  @Field("orderFields") String orderFields,
                                                  @Field("pageSize") Integer pageSize,
                                                  @Field("pageIndex") Integer pageIndex,
                                                  @Field("keyWords") String keyWords,
                                                  @Field("assetClassId") Integer assetClassId);

    /**
     * 获取房间id
     *
     * @param orderFields 排序
     * @param pageSize    每页个数
     * @param pageIndex   页码
     * @param keyWords    关键字
     * @param projectId   项目id
     * @param buildId     楼栋id
     * @param isPublic    是否共用
     * @return
     */
    @FormUrlEncoded
    @POST("listScRoom")
    Observable<Result<List<ScRoom>>> listScRoom(@Field("orderFields") String orderFields,
                                                @Field("pageSize") Integer pageSize,
                                                @Field("pageIndex") Integer pageIndex,
                                                @Field("keyWords") String keyWords,
                                                @Field("projectId") Integer projectId,
                                                @Field("buildId") Integer buildId,
                                                @Field("isPublic") Boolean isPublic);

    /**
     * 获取楼栋
     *
     * @param orderFields 排序
     * @param pageSize    每页个数
     * @param pageIndex   页码
     * @param keyWords    关键字
     * @param projectId   项目id
     * @return
     */
    @FormUrlEncoded
    @POST("listScBuild")
    Observable<Result<List<ScBuild>>> listScBuild(@Field("orderFields") String orderFields,
                                                  @Field("pageSize") Integer pageSize,
                                                  @Field("pageIndex") Integer pageIndex,
                                                  @Field("keyWords") String keyWords,
                                                  @Field("projectId") Integer projectId);


    /**
     * 获取资产工单
     *
     * @param projectId    项目id
     * @param orderFields  排序
     * @param keyWords     备注关键字
     * @param status       单状
     * @param pageSize     每页个数
     * @param pageIndex    页码
     * @return
     */
    @FormUrlEncoded
    @POST("listScAssetOrder")
    Observable<Result<List<AssetCheckHead>>> listScAssetOrder(@Field("pageSize") int pageSize,
                                                              @Field("pageIndex") int pageIndex,
                                                              @Field("orderFields") String orderFields,
                                                              @Field("keyWords") String keyWords,
                                                              @Field("projectId") Integer projectId,
                                                              @Field("status") Integer status);

    /**
     * 获取资产工单详情
     *
     * @param projectId     项目id
     * @param orderId       工单id
     * @return
     */
    @FormUrlEncoded
    @POST("listScAssetOrderItem")
    Observable<Result<List<ScAssetOrder>>> listScAssetOrderItem(@Field("projectId") Integer projectId,
                                                                @Field("orderId") String orderId);

    /**
     * 获取会员房间
     *
     * @param projectId 项目id
     * @param pageIndex 页码
     * @param pageSize  每页个数
     * @param keyWords  关键字
     * @return
     */
    @FormUrlEncoded
    @POST("listMemberRoom")
    Observable<Result<List<SelectManber>>> listMemberRoom(@Field("projectId") Integer projectId,
                                                          @Field("pageIndex") Integer pageIndex,
                                                          @Field("pageSize") Integer pageSize,
                                                          @Field("keyWords") String keyWords);

    /**
     * 创建工单
     *
     * @param projectId        项目id
     * @param toProjectId      目标项目id
     * @param assetClassId     品目id
     * @param type             类型:1盘库2盘亏报损3维保养护
     * @param cycleType        周期类型
     * @param belongDate       盘库时间）'
     * @param buildId          楼栋id
     * @param roomId           房间Id
     * @return
     */
    @FormUrlEncoded
    @POST("insertUpdateScAssetOrder")
    Observable<Result<AssetOrderBean>> insertUpdateScAssetOrder(@Field("projectId") Integer projectId,
                                                                @Field("toProjectId") Integer toProjectId,
                                                                @Field("assetClassId") Integer assetClassId,
                                                                @Field("type") String type,
                                                                @Field("cycleType") String cycleType,
                                                                @Field("belongDate") String belongDate,
                                                                @Field("buildId") Integer buildId,
                                                                @Field("roomId") Integer roomId);

    /**
     * 获取品目分类
     *
     * @param projectId    项目id
     * @param assetClassId 品目id
     * @param itemId     房间id
     * @return
     */
    @FormUrlEncoded
    @POST("listScAssetItem")
    Observable<Result<List<ScAssetItem>>> listScAssetItem(@Field("projectId") Integer projectId,
                                                          @Field("orderFields") String orderFields,
                                                          @Field("pageSize") Integer pageSize,
                                                          @Field("pageIndex") Integer pageIndex,
                                                          @Field("keyWords") String keyWords,
                                                          @Field("assetId") Integer assetClassId,
                                                          @Field("roomId") Integer itemId);

    /**
     * 添加品目分类
     *
     * @param projectId    项目id
     * @param type         操作
     * @param orderId      工单id
     * @param arrayId      品目获id
     * @param roomId       房间id
     * @return
     */
    @FormUrlEncoded
    @POST("operateScAssetItem")
    Observable<Result> operateScAssetItem(@Field("projectId") Integer projectId,
                                          @Field("action") String type,
                                          @Field("id") Integer orderId,
                                          @Field("arrayId") String arrayId,
                                          @Field("roomId") Integer roomId);

    /**
     * 操作品目
     *
     * @param projectId 项目id
     * @param action    操作
     * @param orderId   工单id
     * @param arrayId   数组id
     * @param isSubmit   0 暂存 1 提交
     * @return
     */
    @FormUrlEncoded
    @POST("operateScAssetOrder")
    Observable<Result> operateScAssetOrder(@Field("projectId") Integer projectId,
                                           @Field("action") String action,
                                           @Field("orderId") String orderId,
                                           @Field("arrayId") String arrayId,
                                           @Field("isdraft") Integer isSubmit);

    /**
     * 排班模板
     *
     * @param projectId    项目id
     * @param action       操作
     * @param id           模板id
     * @param groupIdArray 分组id列表
     * @return
     */
    @FormUrlEncoded
    @POST("operateShift")
    Observable<Result> operateShift(@Field("projectId") Integer projectId,
                                    @Field("action") String action,
                                    @Field("id") Integer id,
                                    @Field("arrayId") Integer groupIdArray);

    /**
     * 排班模板
     *
     * @param projectId 项目id
     * @return
     */
    @FormUrlEncoded
    @POST("getShiftCheck")
    Observable<Result<List<ShiftCheck>>> getShiftCheck(@Field("projectId") Integer projectId);

    /**
     * 排班列表
     *
     * @param projectId    项目id
     * @param pageIndex    页码
     * @param pageSize     每页个数
     * @param status       状态
     * @param successorId  接班人id
     * @param managerId    管家id
     * @param begintime    开始时间
     * @param endTime      结束时间
     * @return
     */
    @FormUrlEncoded
    @POST("lookShiftingOfDutyController")
    Observable<Result<List<ShiftingOfDuty>>> lookShiftingOfDutyController(@Field("projectId") Integer projectId,
                                                                          @Field("pageIndex") int pageIndex,
                                                                          @Field("pageSize") int pageSize,
                                                                          @Field("status") Integer status,
                                                                          @Field("successorId") Integer successorId,
                                                                          @Field("managerId") Integer managerId,
                                                                          @Field("begintime") String begintime,
                                                                          @Field("endTime") String endTime);

    /**
     * 获得固定模板
     *
     * @param projectId 项目id
     * @param shiftId   模板id
     * @return
     */
    @FormUrlEncoded
    @POST("lookShiftCheckByNew")
    Observable<Result<List<ShiftCheck>>> lookShiftCheckByNew(@Field("projectId") Integer projectId,
                                                             @Field("shiftId") Integer shiftId);

    /**
     * 排班交接
     *
     * @param projectId 项目id
     * @param orderId   排班id
     * @param action    操作
     * @param note      备注
     * @param pitrue    交接图片
     * @param arrayId   分组id列表
     * @param taskAll   模板信息
     * @return
     */
    @FormUrlEncoded
    @POST("addShiftingOfDutyMsg")
    Observable<Result> addShiftingOfDutyMsg(@Field("projectId") Integer projectId,
                                            @Field("action") String action,
                                            @Field("id") Integer orderId,
                                            @Field("newManagerId") Integer newManagerId,
                                            @Field("newManagerName") String newManagerName,
                                            @Field("note") String note,
                                            @Field("picture") String pitrue,
                                            @Field("checkList") String arrayId,
                                            @Field("TaskArray") String taskAll);

    /**
     * 排班交接
     *
     * @param projectId      项目id
     * @param orderId        排班id
     * @param action         操作
     * @param title          标题
     * @param timeLeneth     顺序
     * @return
     */
    @FormUrlEncoded
    @POST("addShiftItem")
    Observable<Result<ShiftingAddResultId>> addShiftItem(@Field("projectId") Integer projectId,
                                                         @Field("action") String action,
                                                         @Field("id") Integer orderId,
                                                         @Field("title") String title,
                                                         @Field("sequence") Integer timeLeneth);

    /**
     * 管家交接列表
     *
     * @param projectId    项目id
     * @param pageIndex    页码
     * @param pageSize     每页个数
     * @param orderFields  排序字段
     * @param keyWords     关键字
     * @param isAudit      是否审核
     * @param departmentId 部门id
     * @return
     */
    @FormUrlEncoded
    @POST("managerChangeList")
    Observable<Result<List<ManageChange>>> managerChangeList(@Field("projectId") Integer projectId,
                                                             @Field("pageIndex") Integer pageIndex,
                                                             @Field("pageSize") Integer pageSize,
                                                             @Field("orderFields") String orderFields,
                                                             @Field("keyWords") String keyWords,
                                                             @Field("isAudit") Integer isAudit,
                                                             @Field("departmentId") String departmentId);

    /**
     * 管家交接操作
     *
     * @param projectId 项目id
     * @param action    操作
     * @param id        id
     * @param arrayId   id列表
     * @return
     */
    @FormUrlEncoded
    @POST("managerChangeDel")
    Observable<Result> managerChangeDel(@Field("projectId") Integer projectId,
                                        @Field("action") String action,
                                        @Field("id") Integer id,
                                        @Field("arrayId") String arrayId);

    /**
     * 添加交接记录
     *
     * @param projectId       项目id
     * @param action          操作
     * @param id              获取交接单
     * @param managerId
     * @param newManagerId
     * @param note
     * @param picture
     * @param transferMember
     * @param transferTask
     * @return
     */
    @FormUrlEncoded
    @POST("managerChangeInsert")
    Observable<Result> managerChangeInsert(@Field("projectId") Integer projectId,
                                           @Field("action") String action,
                                           @Field("id") Integer id,
                                           @Field("managerId") Integer managerId,
                                           @Field("newManagerId") Integer newManagerId,
                                           @Field("note") String note,
                                           @Field("picture") String picture,
                                           @Field("transferMember") Boolean transferMember,
                                           @Field("transferTask") Boolean transferTask);

    /**
     * 获取联系人
     *
     * @param projectId  项目id
     * @param departId   部门id
     * @return
     */
    @FormUrlEncoded
    @POST("getManagerByDepartId")
    Observable<Result<List<User>>> getManagerByDepartId(@Field("projectId") Integer projectId,
                                                        @Field("departId") Integer departId);

}

/*
 * Wraps a Retrofit-generated XFApi service in static methods that the rest of the app calls to
 * reach the server. One shared Api instance is built when the class loads, using a base URL from
 * the pm.api.url system property. Its overridden addInterceptor installs an OkHttp interceptor
 * that adds a token header when Account holds one, and a JSON Content-Type header on every
 * request. Each static wrapper gets a service proxy through getInstance and forwards its
 * arguments, often adding the current Account.projectId, a fixed operation string such as
 * "Insert", or nulls. It then composes the returned Observable with RxSchedulers.ioMain and hands
 * it back. Account.projectId is read when a wrapper is called, while the token is read inside the
 * interceptor for each outgoing request.
 */
package com.sybevik.pm.net;

import android.text.TextUtils;

import boby.com.common.retrofit.BaseApiImpl;
import boby.com.common.retrofit.RxSchedulers;

import com.sybevik.pm.Account;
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

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Extends BaseApiImpl, which receives the base URL and supplies getRetrofit and setInterceptor.
 * This subclass adds only the header interceptor and the static wrappers that every caller goes
 * through.
 */
public class Api extends BaseApiImpl {

    /**
     * Built once during class initialisation. System.getProperty returns the literal default when
     * pm.api.url is unset. Every static wrapper uses this single instance, so setting the property
     * after Api is first touched does not change the URL the wrappers use.
     */
    private static Api api = new Api(System.getProperty("pm.api.url", "https://api.example/v2/"));

    /**
     * Public, but the static wrappers never use an instance made here: they all reach the server
     * through the static api field only.
     */
    public Api(String url) {

        super(url);
    }

    /**
     * Hands the header interceptor to setInterceptor first and only then runs the base
     * addInterceptor. If registering throws, the exception is printed and the base step still
     * runs, so setup carries on without the custom headers.
     */
    @Override
    protected void addInterceptor() {
        try {
            setInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {

                    // newBuilder copies the outgoing request, so headers can be added to the copy
                    // without changing the request the chain already holds.
                    Request.Builder builder = chain.request().newBuilder();
                    // TextUtils.isEmpty is true for both null and a zero-length token, so requests
                    // made while Account has no token go out with no token header at all. The
                    // token is read per request, so a token stored after the service was created
                    // is still picked up.
                    if (!TextUtils.isEmpty(Account.getToken()))
                        builder.addHeader("token", Account.getToken());
                    // Added whether or not a token header was added above, so every request
                    // passing through this interceptor carries this Content-Type header.
                    builder.addHeader("Content-Type", "application/json; charset=utf-8");
                    Request request = builder.build();
                    // proceed passes the rebuilt request on down the OkHttp chain and returns the
                    // response it gets back without altering it.
                    return chain.proceed(request);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the custom interceptor has been handed to setInterceptor, whatever the
        // outcome of the try block.
        super.addInterceptor();
    }


    /**
     * Calls create on the Retrofit object of the shared instance on every call, so each wrapper
     * asks Retrofit for a new XFApi proxy built on the same configuration. Code needing a service
     * method without a wrapper can call this directly, but must then compose the scheduler
     * transformer itself.
     */
    public static XFApi getInstance() {
        return api.getRetrofit().create(XFApi.class);
    }

    /**
     * Forwards all nine arguments unchanged and in order. Unlike most wrappers it adds no
     * Account.projectId, and the interceptor attaches a token header only if Account already holds
     * a non-empty token.
     */
    public static Observable<Result<User>> login(String signInType, String signInCode, Integer platformType, String platformId, String name, String imageUrl, String registrationId
            , String loginId, String password) {
        return getInstance().login(signInType, signInCode, platformType, platformId, name, imageUrl, registrationId
                , loginId, password).compose(RxSchedulers.<Result<User>>ioMain());
    }

    /**
     * Prepends Account.projectId, so the service gets five arguments: the stored project id
     * followed by the caller's four in their given order.
     */
    public static Observable<Result<List<ScProject>>> glistScProject(String scProject, Integer pageIndex, Integer pageSize, String scProject2) {
        return getInstance().glistScProject(Account.projectId, scProject, pageIndex, pageSize, scProject2).compose(RxSchedulers.<Result<List<ScProject>>>ioMain());
    }

    /**
     * Passes the five caller values straight through without Account.projectId, so any project
     * filter comes only from the scProject and projectIdentifier arguments.
     */
    public static Observable<Result<List<ScBuild>>> listScBuild(String scBuild, Integer pageIndex, Integer pageSize, String scProject, Integer projectIdentifier) {
        return getInstance().listScBuild(scBuild, pageIndex, pageSize, scProject, projectIdentifier).compose(RxSchedulers.<Result<List<ScBuild>>>ioMain());
    }

    /**
     * Also forwards its seven arguments unchanged, with no Account.projectId. The Boolean
     * buildFloor travels last, as given.
     */
    public static Observable<Result<List<ScRoom>>> listScRoom(String scRoom, Integer pageIndex, Integer pageSize, String identifier, Integer buildIdentifier, Integer floorIdentifier, Boolean buildFloor) {
        return getInstance().listScRoom(scRoom, pageIndex, pageSize, identifier, buildIdentifier, floorIdentifier, buildFloor).compose(RxSchedulers.<Result<List<ScRoom>>>ioMain());
    }

    /**
     * Takes no arguments and calls datalistPassage with Account.projectId alone. The result
     * therefore depends only on the project stored in Account at call time.
     */
    public static Observable<Result<List<MenGang>>> listPassage() {
        return getInstance().datalistPassage(Account.projectId).compose(RxSchedulers.<Result<List<MenGang>>>ioMain());
    }

    /**
     * Prepends Account.projectId to the caller's six values. Any of the boxed Integer filters may
     * be passed as null and is forwarded as null.
     */
    public static Observable<Result<List<ScAssetItem>>> listScAssetItem(String keyword, Integer pageIndex, Integer pageSize, String sort, Integer assetClass, Integer status) {
        return getInstance().listScAssetItem(Account.projectId, keyword, pageIndex, pageSize, sort, assetClass, status).compose(RxSchedulers.<Result<List<ScAssetItem>>>ioMain());
    }

    /**
     * Sends both Account.projectId and the caller's projectId, in that order, so the two ids can
     * differ. The flag follows as the third argument.
     */
    public static Observable<Result<List<ScAssetClass>>> listAllScAssetClassTree(Integer projectId, Boolean inculdeSubClass) {
        return getInstance().listScAssetClassTree(Account.projectId, projectId, inculdeSubClass).compose(RxSchedulers.<Result<List<ScAssetClass>>>ioMain());
    }

    /**
     * Prepends Account.projectId and sends the two paging values in swapped order. For
     * listScAsset(c, 1, 20, item, p) the service receives (projectId, c, 20, 1, item, p).
     */
    public static Observable<Result<List<ScAsset>>> listScAsset(String condition, Integer pageIndex, Integer pageIndex2, String scAssetItem, Integer projectId) {
        return getInstance().listScAsset(Account.projectId, condition, pageIndex2, pageIndex, scAssetItem, projectId).compose(RxSchedulers.<Result<List<ScAsset>>>ioMain());
    }

    /**
     * Prepends Account.projectId and forwards the rest in order. beginTime goes out as a Timestamp
     * while endTime is a boxed Integer.
     */
    public static Observable<Result<List<ScPatrolTask>>> mobileGetAllScPatrolTask(Integer managerId, String createUserName, Integer status, String keyword, String sort, Timestamp beginTime, Integer endTime, Integer scPatrolTask2) {
        return getInstance().mobileGetAllScPatrolTask(Account.projectId, managerId, createUserName, status, keyword, sort, beginTime, endTime, scPatrolTask2).compose(RxSchedulers.<Result<List<ScPatrolTask>>>ioMain());
    }

    /**
     * Prepends Account.projectId. Like several other operate and insert wrappers, it returns a
     * Result with no type parameter, so callers read an untyped payload.
     */
    public static Observable<Result> operateScAssetItem(String change, Integer scPatrolTask, String change2, Integer projectId) {
        return getInstance().operateScAssetItem(Account.projectId, change, scPatrolTask, change2, projectId).compose(RxSchedulers.<Result>ioMain());
    }

    /**
     * Prepends Account.projectId and returns an untyped Result, unlike getScPatrolItem, which
     * returns a typed ScPatrolItem.
     */
    public static Observable<Result> mobileGetScPatrolItem(String createUserName, Integer status) {
        return getInstance().mobileGetScPatrolItem(Account.projectId, createUserName, status).compose(RxSchedulers.<Result>ioMain());
    }

    public static Observable<Result<List<ScPatrolItem>>> mobileGetTask(Integer managerId) {
        return getInstance().mobileGetTask(Account.projectId, managerId).compose(RxSchedulers.<Result<List<ScPatrolItem>>>ioMain());
    }

    /**
     * Prepends Account.projectId to the caller's eight values, keeping their order. The result
     * carries no typed payload.
     */
    public static Observable<Result> mobileinsertOrUpdateScPatrolTaskItemResult(Integer managerId, Integer manageredTime, String finishedTime, Integer delayedTime, String category, Integer project, String name, String code) {
        return getInstance().mobileinsertOrUpdateScPatrolTaskItemResult(Account.projectId, managerId, manageredTime, finishedTime, delayedTime, category, project, name, code).compose(RxSchedulers.<Result>ioMain());
    }

    /**
     * Prepends Account.projectId. The Boolean beginTime is the third caller value and is forwarded
     * in that position unchanged.
     */
    public static Observable<Result> insertUpdatePatrolTaskItemResult(Integer managerId, Integer manageredTime, Boolean beginTime, String endTime, String finishedTime, String delayedTime) {
        return getInstance().insertUpdatePatrolTaskItemResult(Account.projectId, managerId, manageredTime, beginTime, endTime, finishedTime, delayedTime).compose(RxSchedulers.<Result>ioMain());
    }

    /**
     * Takes no caller arguments: the only request data it adds is Account.projectId, plus whatever
     * token the interceptor attaches.
     */
    public static Observable<Result<TaskItem>> mobileGetTaskItemByManagerId() {
        return getInstance().mobileGetTaskItemByManagerId(Account.projectId).compose(RxSchedulers.<Result<TaskItem>>ioMain());
    }

    /**
     * Reverses the caller's order. After Account.projectId the service receives projectIdentifier
     * first and createUserName second.
     */
    public static Observable<Result<ScPatrolItem>> getScPatrolItem(String createUserName, Integer projectIdentifier) {
        return getInstance().getScPatrolItem(Account.projectId, projectIdentifier, createUserName)
                .compose(RxSchedulers.<Result<ScPatrolItem>>ioMain());
    }

    public static Observable<Result<List<ScPatrolItemCheck>>> getScPatrolItemCheck(Integer projectIdentifier) {
        return getInstance().getScPatrolItemCheck(Account.projectId, projectIdentifier)
                .compose(RxSchedulers.<Result<List<ScPatrolItemCheck>>>ioMain());
    }

    /**
     * Adds no Account.projectId and moves the paging values forward. For listReminding(r, n, p,
     * pi, ri, 1, 20) the service receives (r, 20, 1, n, p, pi, ri). Both paging values are
     * primitive ints, so they can never be null.
     */
    public static Observable<Result<List<RemindCell>>> listReminding(String remind, String name, Integer projectId, Integer projectIdentifier, Integer repairIdentifier, int pageIndex, int pageIndex2) {
        return getInstance().listReminding(remind, pageIndex2, pageIndex, name, projectId, projectIdentifier, repairIdentifier)
                .compose(RxSchedulers.<Result<List<RemindCell>>>ioMain());
    }

    /**
     * Prepends Account.projectId and passes category and change in the order given.
     */
    public static Observable<Result<PatrolAndCheckBean>> getPatorlItemAndPatorCheckByPatorlItemIdOrCode(String category, String change) {
        return getInstance().getPatorlItemAndPatorCheckByPatorlItemIdOrCode(Account.projectId, category, change)
                .compose(RxSchedulers.<Result<PatrolAndCheckBean>>ioMain());
    }

    /**
     * Prepends Account.projectId; managerId and applyValidation follow in caller order.
     */
    public static Observable<Result<List<ScPatrolTask>>> getTaskByManagerId(Integer managerId, Integer applyValidation) {
        return getInstance().getTaskByManagerId(Account.projectId, managerId, applyValidation)
                .compose(RxSchedulers.<Result<List<ScPatrolTask>>>ioMain());
    }

    /**
     * Fills four slots itself. After status and pageIndex2 it sends the sort key "addDateTime" and
     * a null, then Account.projectId, then roomIdentifier, another null, and apply last.
     */
    public static Observable<Result<List<ScPatrolTask>>> dataPagePatrolTask(Integer status, Integer pageIndex2, Integer roomIdentifier, Integer apply) {
        return getInstance().dataPagePatrolTask(status, pageIndex2, "addDateTime", null, Account.projectId, roomIdentifier, null, apply)
                .compose(RxSchedulers.<Result<List<ScPatrolTask>>>ioMain());

    }

    /**
     * This wrapper and the three after it each prepend Account.projectId and forward their caller
     * values in order, differing only in the service method and result type.
     */
    public static Observable<Result<PatrolItemData>> getPatrolTaskItemById(Integer scPatrolTaskItemId) {
        return getInstance().getPatrolTaskItemById(Account.projectId, scPatrolTaskItemId)
                .compose(RxSchedulers.<Result<PatrolItemData>>ioMain());
    }

    public static Observable<Result<List<PatrolItem>>> getPitemByTaskId(Integer patrolTaskId) {
        return getInstance().getPitemByTaskId(Account.projectId, patrolTaskId)
                .compose(RxSchedulers.<Result<List<PatrolItem>>>ioMain());
    }

    public static Observable<Result<List<PatrolItemData>>> listPatrolTaskItem(Integer patrolTaskItemId) {
        return getInstance().listPatrolTaskItem(Account.projectId, patrolTaskItemId)
                .compose(RxSchedulers.<Result<List<PatrolItemData>>>ioMain());
    }

    public static Observable<Result<PatrolItemDatils>> getPatorlItemAndPatorCheckResultByPatorlItemId(Integer patrolItemId,Integer patrolItemResultIdentifier) {
        return getInstance().getPatorlItemAndPatorCheckResultByPatorlItemId( Account.projectId,patrolItemId,patrolItemResultIdentifier)
                .compose(RxSchedulers.<Result<PatrolItemDatils>>ioMain());
    }



    /**
     * Sends the fixed operation "Insert" first and then all nineteen caller values in order, with
     * no Account.projectId, so the project must come through the project parameter. repair is a
     * primitive long and cannot be null.
     */
    public static Observable<Result> mobileCommitRepair( Integer roomIdentifier, Boolean change, Timestamp createUserName, String finishedTime, Integer delayedTime, String category, long repair, String repairIdentifier, String description, Integer buildIdentifier, String degree, Integer project, String startTime, Integer rootCode, String endTime, String address, String signInId, Integer scRepairOrder, String remark) {
        return getInstance().mobileCommitRepair("Insert", roomIdentifier, change, createUserName, finishedTime, delayedTime, category, repair, repairIdentifier, description, buildIdentifier, degree, project, startTime, rootCode, endTime, address, signInId, scRepairOrder, remark)
                .compose(RxSchedulers.<Result>ioMain());
    }

    /**
     * Prepends Account.projectId. beginTime and pageSize are primitive ints, while the two
     * Timestamp values and the boxed Integer may be null.
     */
    public static Observable<Result<List<Report>>> mobileGetRepair(int beginTime, int pageSize, Timestamp roomName, Timestamp category, String build, Integer updated) {
        return getInstance().mobileGetRepair(Account.projectId, beginTime, pageSize, roomName, category, build, updated)
                .compose(RxSchedulers.<Result<List<Report>>>ioMain());
    }

    /**
     * Keeps the caller's first six values in order, then inserts Account.projectId and the fixed
     * sort key "AddDateTime" ahead of updated. This key starts with a capital letter, while
     * dataPagePatrolTask sends "addDateTime".
     */
    public static Observable<Result<List<Report>>> dataPageRepair(int pageIndex, int pageIndex2, String roomName, String category, String floorName, Integer buildName, Boolean updated) {
        return getInstance().dataPageRepair(pageIndex, pageIndex2, roomName, category,floorName, buildName, Account.projectId, "AddDateTime", updated)
                .compose(RxSchedulers.<Result<List<Report>>>ioMain());
    }

    /**
     * Takes no arguments and sends only Account.projectId.
     */
    public static Observable<Result<List<AssertCheckClass>>> listScAssetClassParnet() {
        return getInstance().listScAssetClassParnet(Account.projectId)
                .compose(RxSchedulers.<Result<List<AssertCheckClass>>>ioMain());
    }

    /**
     * Forwards the eight caller values unchanged, without Account.projectId, so both project ids
     * come from the caller. The result carries an AssetOrderBean.
     */
    public static Observable<Result<AssetOrderBean>> insertUpdateScAssetOrder(Integer projectId, Integer projectId2, Integer buildIdentifier, String wordBenchName, String wordBenchClassify, String wordBenchExample, Integer wordBenchStandard, Integer wordBenchUrgent) {
        return getInstance().insertUpdateScAssetOrder(projectId, projectId2, buildIdentifier, wordBenchName, wordBenchClassify, wordBenchExample, wordBenchStandard, wordBenchUrgent)
                .compose(RxSchedulers.<Result<AssetOrderBean>>ioMain());
    }

    /**
     * Sends Account.projectId, then the fixed operation "Check", then the caller's three values.
     * Every call through this wrapper therefore uses that one operation.
     */
    public static Observable<Result> operateScAssetOrder(String change, String wordbench, Integer wordbenchAbscissa) {
        return getInstance().operateScAssetOrder(Account.projectId, "Check", change, wordbench, wordbenchAbscissa)
                .compose(RxSchedulers.<Result>ioMain());
    }

    /**
     * Sends the two primitive int values first, then two nulls, then Account.projectId, with
     * realName last.
     */
    public static Observable<Result<List<AssetCheckHead>>> listScAssetOrder(int message, int orderTime, Integer realName) {
        return getInstance().listScAssetOrder(message, orderTime, null, null, Account.projectId, realName)
                .compose(RxSchedulers.<Result<List<AssetCheckHead>>>ioMain());
    }

    /**
     * Prepends Account.projectId; managerId is a String here, unlike the Integer managerId used by
     * mobileLookForRepair.
     */
    public static Observable<Result<List<ScAssetOrder>>> listScAssetOrderItem(String managerId) {
        return getInstance().listScAssetOrderItem(Account.projectId, managerId)
                .compose(RxSchedulers.<Result<List<ScAssetOrder>>>ioMain());
    }

    public static Observable<Result<Report>> mobileGetRepairById(Integer repairId) {
        return getInstance().mobileGetRepairById(Account.projectId, repairId)
                .compose(RxSchedulers.<Result<Report>>ioMain());
    }

    public static Observable<Result<List<LookForRepair>>> mobileLookForRepair(Integer managerId) {
        return getInstance().mobileLookForRepair(Account.projectId, managerId)
                .compose(RxSchedulers.<Result<List<LookForRepair>>>ioMain());
    }

    /**
     * Takes no arguments and sends only Account.projectId. getManagerByDepartId below can then
     * take a department identifier from this result.
     */
    public static Observable<Result<List<DepartMent>>> departmentList() {
        return getInstance().departmentList(Account.projectId)
                .compose(RxSchedulers.<Result<List<DepartMent>>>ioMain());
    }

    public static Observable<Result<List<User>>> getManagerByDepartId(Integer departIdentifier) {
        return getInstance().getManagerByDepartId(Account.projectId, departIdentifier)
                .compose(RxSchedulers.<Result<List<User>>>ioMain());
    }

    /**
     * Prepends Account.projectId to repairId and the state string. Like the two wrappers below it,
     * it returns an untyped Result.
     */
    public static Observable<Result> mobileSetManagerRepair(Integer repairId, String state) {
        return getInstance().mobileSetManagerRepair(Account.projectId, repairId, state)
                .compose(RxSchedulers.<Result>ioMain());
    }

    public static Observable<Result> mobileOrderReceiving(Integer weatherStatistics) {
        return getInstance().mobileOrderReceiving(Account.projectId, weatherStatistics)
                .compose(RxSchedulers.<Result>ioMain());
    }

    public static Observable<Result> mobileRemarkRepair(Integer weatherStatistics, String state, String remarkName) {
        return getInstance().mobileRemarkRepair(Account.projectId, weatherStatistics, state, remarkName)
                .compose(RxSchedulers.<Result>ioMain());
    }

    /**
     * This wrapper and mobileLeadMaterialsToo below forward their five or six values unchanged,
     * with no Account.projectId. Quantities and prices travel as Strings.
     */
    public static Observable<Result> mobileLeadMaterials(Integer needProgress, Integer materialIdentifier, String quantity, String unitPrice, Integer hasPassed) {
        return getInstance().mobileLeadMaterials(needProgress,materialIdentifier,quantity,unitPrice,hasPassed)
                .compose(RxSchedulers.<Result>ioMain());
    }

    public static Observable<Result> mobileLeadMaterialsToo(Integer weatherStatistics,String totalPrice ,Integer materialIdentifier, String materialCode,String quantity, Integer hasPassed) {
        return getInstance().mobileLeadMaterialsToo(weatherStatistics,totalPrice,materialIdentifier,materialCode,quantity,hasPassed)
                .compose(RxSchedulers.<Result>ioMain());
    }

    /**
     * Prepends Account.projectId to the single search value nav.
     */
    public static Observable<Result<List<Materials>>> mobileSearchMaterials(String nav) {
        return getInstance().mobileSearchMaterials(Account.projectId,nav)
                .compose(RxSchedulers.<Result<List<Materials>>>ioMain());

    }

    /**
     * Prepends Account.projectId and inserts a null after superintend and another after
     * schoolLean, so the service gets fourteen arguments from the caller's eleven. The three
     * doubles and the final int are primitives and cannot be null.
     */
    public static Observable<Result> mobileInsertScRemark(long instructionId, Integer weatherInfo, String bottomFlapList, Integer mainBoard, String congealment, String superintend, String schoolLean, double mDeputyHot, double mass, double bubbleHotList, int bottomFlapInfo) {
        return getInstance().mobileInsertScRemark(Account.projectId,instructionId,weatherInfo,bottomFlapList,mainBoard,congealment,superintend,null,schoolLean,null,mDeputyHot,mass,bubbleHotList,bottomFlapInfo)
                .compose(RxSchedulers.<Result>ioMain());
    }

    /**
     * Prepends Account.projectId to the single identifier.
     */
    public static Observable<Result<Remark>> mobileGetRemark(Integer systemPictures) {
        return getInstance().mobileGetRemark(Account.projectId,systemPictures)
                .compose(RxSchedulers.<Result<Remark>>ioMain());
    }
    /**
     * Prepends Account.projectId; the two paging values keep the caller's order, pageIndex2 before
     * pageIndex.
     */
    public static Observable<Result<List<Customer>>> memberList(Integer pageIndex2, Integer pageIndex, String condition, String sort) {
        return getInstance().memberList(Account.projectId,pageIndex2,pageIndex,condition,sort)
                .compose(RxSchedulers.<Result<List<Customer>>>ioMain());
    }
    public static Observable<Result> operatePatrolTaskReport(String companyName, Integer projectId, String projectName, String companyCode) {
        return getInstance().operatePatrolTaskReport(Account.projectId,companyName,projectId,projectName,companyCode)
                .compose(RxSchedulers.<Result>ioMain());
    }
    /**
     * Adds no Account.projectId. It forwards the caller's seven values in order and appends a null
     * as the final argument.
     */
    public static Observable<Result<List<ScPatrolTask>>> listPatrolTaskReport(Integer projectId,Integer projectId2, Integer pageIndex,  String applyPayment,String regionOfOrigin,String dataSets,String formatTransformation) {
       return getInstance().listPatrolTaskReport(projectId,projectId2,pageIndex,applyPayment,regionOfOrigin,dataSets,formatTransformation,null)
                .compose(RxSchedulers.<Result<List<ScPatrolTask>>>ioMain());
    }
    /**
     * Forwards the four caller values unchanged. The caller's projectId takes the place where most
     * wrappers put Account.projectId.
     */
    public static Observable<Result<List<PatrolClassAndCheck>>> listpatrolClassAndCheck(Integer projectId, Integer scCheckItemcodeIdentifier,Integer contentIdentifier,String keyword){
        return getInstance().listpatrolClassAndCheck(projectId,scCheckItemcodeIdentifier,contentIdentifier,keyword)
                .compose(RxSchedulers.<Result<List<PatrolClassAndCheck>>>ioMain());
    }
    /**
     * Prepends Account.projectId, inserts a null after the two paging values, and appends
     * Account.department_id. The service therefore also receives the stored department id as its
     * last argument.
     */
    public static Observable<Result<List<ManageChange>>> managerChangeList(Integer pageIndex2, Integer pageIndex,  String priceInfo,Integer scManagerChangeIdentifier ){
        return getInstance().managerChangeList(Account.projectId,pageIndex2,pageIndex,null,priceInfo,scManagerChangeIdentifier,Account.department_id)
                .compose(RxSchedulers.<Result<List<ManageChange>>>ioMain());
    }
    /**
     * Prepends Account.projectId to the caller's three values.
     */
    public static Observable<Result> managerChangeDel(String companyName, Integer companyIdentifier, String companyCode) {
        return getInstance().managerChangeDel(Account.projectId,companyName,companyIdentifier,companyCode)
                .compose(RxSchedulers.<Result>ioMain());
    }
    /**
     * Prepends Account.projectId to the caller's eight values. The two Booleans are forwarded
     * last, in the order given.
     */
    public static Observable<Result> managerChangeInsert(String companyName, Integer projectIdentifier, Integer scPackageIdentifier,Integer scContractChangeId,String applyByName,String messageDetails,Boolean egoOldAdOutputList,Boolean companyOutputList){
        return getInstance().managerChangeInsert(Account.projectId,companyName, projectIdentifier,scPackageIdentifier,scContractChangeId,applyByName,messageDetails,egoOldAdOutputList,companyOutputList)
                .compose(RxSchedulers.<Result>ioMain());
    }

    /**
     * This lookup and the four after it share one pattern: Account.projectId first, a fixed null
     * second, then the caller's condition. They differ only in the service method and the stored
     * model type returned.
     */
    public static Observable<Result<List<Manager>>> managerBasicData(String condition) {
        return getInstance().managerBasicData(Account.projectId,null,condition)
                .compose(RxSchedulers.<Result<List<Manager>>>ioMain());
    }
    public static Observable<Result<List<Member>>> memberBasicData(String condition) {
        return getInstance().memberBasicData(Account.projectId,null,condition)
                .compose(RxSchedulers.<Result<List<Member>>>ioMain());
    }
    public static Observable<Result<List<Departments >>> departBasicData(String condition) {
        return getInstance().departBasicData(Account.projectId,null,condition)
                .compose(RxSchedulers.<Result<List<Departments >>>ioMain());
    }
    public static Observable<Result<List<ImGroup >>> ImGroupBasicData(String condition) {
        return getInstance().ImGroupBasicData(Account.projectId,null,condition)
                .compose(RxSchedulers.<Result<List<ImGroup >>>ioMain());
    }
    public static Observable<Result<List<MemberGroup>>> memberGroupBasicData(String condition) {
        return getInstance().memberGroupBasicData(Account.projectId,null,condition)
                .compose(RxSchedulers.<Result<List<MemberGroup >>>ioMain());
    }
    public static Observable<Result<List<ShiftingOfDuty>>> lookShiftingOfDutyController(int message, int orderTime, Integer imgHead, Integer coordinate, Integer projectId, String completeTime, String roomNumber) {
        // Account.projectId goes first; coordinate (the successor) fills successorId and the
        // caller's projectId (the one handing over) fills managerId.
        return getInstance().lookShiftingOfDutyController(Account.projectId,message,orderTime,imgHead,coordinate,projectId,completeTime,roomNumber)
                .compose(RxSchedulers.<Result<List<ShiftingOfDuty>>>ioMain());
    }
    /**
     * Takes no arguments and sends only Account.projectId.
     */
    public static Observable<Result<List<UnfinishTask>>> getUnfinishedTask() {
        return getInstance().getUnfinishedTask(Account.projectId)
                .compose(RxSchedulers.<Result<List<UnfinishTask>>>ioMain());
    }
    /**
     * Prepends Account.projectId to the shift identifier. getShiftCheck below sends the project id
     * alone.
     */
    public static Observable<Result<List<ShiftCheck>>> lookShiftCheckByNew(Integer scheduleShiftIdentifier){
        return getInstance().lookShiftCheckByNew(Account.projectId,scheduleShiftIdentifier)
                .compose(RxSchedulers.<Result<List<ShiftCheck>>>ioMain());
    }
    public static Observable<Result<List<ShiftCheck>>> getShiftCheck() {
        return getInstance().getShiftCheck(Account.projectId)
                .compose(RxSchedulers.<Result<List<ShiftCheck>>>ioMain());
    }
    /**
     * Sends Account.projectId, the fixed operation "Insert" and a null before the caller's six
     * values, so every call through this wrapper uses that operation.
     */
    public static Observable<Result> addShiftingOfDutyMsg( Integer annotation,String createBy,String finishTime,String completeTime, String microwaveFrequencyBands,String optustel) {
        return getInstance().addShiftingOfDutyMsg(Account.projectId,"Insert",null,annotation,createBy, finishTime,completeTime, microwaveFrequencyBands,optustel)
                .compose(RxSchedulers.<Result>ioMain());
    }
    /**
     * Uses the same leading Account.projectId, "Insert" and null as addShiftingOfDutyMsg. Its
     * result carries a ShiftingAddResultId rather than an untyped payload.
     */
    public static Observable<Result<ShiftingAddResultId>> addShiftItem(String companyName,Integer companyCode){
        return getInstance().addShiftItem(Account.projectId,"Insert",null,companyName, companyCode)
                .compose(RxSchedulers.<Result<ShiftingAddResultId>>ioMain());
    }
    /**
     * Prepends Account.projectId to the caller's three values.
     */
    public static Observable<Result> operateShift(String optustel,Integer applyPayment,Integer workDate){
        return getInstance().operateShift(Account.projectId,optustel,applyPayment,workDate)
                .compose(RxSchedulers.<Result>ioMain());
    }

    /**
     * Takes no arguments and sends only Account.projectId. showBanner below follows the same
     * pattern with a different result type.
     */
    public static Observable<Result<List<ADBean>>> showAD() {
        return getInstance().showAD(Account.projectId)
                .compose(RxSchedulers.<Result<List<ADBean>>>ioMain());
    }

    /**
     * Forwards only the account string, with no Account.projectId.
     */
    public static Observable<Result<List<Company>>> changeCompany(String account) {
        return getInstance().changeCompany(account)
                .compose(RxSchedulers.<Result<List<Company>>>ioMain());
    }
    public static Observable<Result<List<PatrolClass >>> listpatrolClass(){
        return getInstance().listpatrolClass(Account.projectId)
                .compose(RxSchedulers.<Result<List<PatrolClass>>>ioMain());
    }

    public static Observable<Result<List<Banner>>> showBanner() {
        return getInstance().showBanner(Account.projectId)
                .compose(RxSchedulers.<Result<List<Banner>>>ioMain());
    }
    /**
     * Prepends Account.projectId to the task id and the task item identifier.
     */
    public static Observable<Result<List<PatrolCheckItem>>> listPatrolTaskItemResult(Integer patrolTaskId, Integer patrolTaskItemIdentifier) {
        return getInstance().listPatrolTaskItemResult(Account.projectId,patrolTaskId,patrolTaskItemIdentifier)
                .compose(RxSchedulers.<Result<List<PatrolCheckItem>>>ioMain());
    }
    /**
     * Forwards all nine caller values unchanged and adds no Account.projectId. The Boolean
     * parameter named projectId is sent in the eighth position.
     */
    public static Observable<Result<List<Mailpackage>>> dataPageExpress(String beCollectedClassifies, Integer pageIndex2, Integer advertDate, Integer planId, String remark, String pageSize, String state, Boolean projectId, String pageSize2) {
        return getInstance().dataPageExpress(beCollectedClassifies,pageIndex2,advertDate,planId,remark,pageSize,state,projectId,pageSize2)
                .compose(RxSchedulers.<Result<List<Mailpackage>>>ioMain());
    }
    /**
     * Sends Account.projectId and the fixed operation "Receive" before the caller's two values.
     */
    public static Observable<Result> operateExpress(Integer optustel,String companyCode) {
        return getInstance().operateExpress(Account.projectId,"Receive",optustel,companyCode)
                .compose(RxSchedulers.<Result>ioMain());
    }
    /**
     * Leads with a null, then Account.projectId, then the caller's six values in order.
     */
    public static Observable<Result> scPassInsert(String contentIdentifier,String keyword ,String dataBeginTime,Integer dataEndTime, String quantity, String coefficient ) {
        return getInstance().scPassInsert(null,Account.projectId,contentIdentifier,keyword ,dataBeginTime,dataEndTime, quantity, coefficient)
                .compose(RxSchedulers.<Result>ioMain());
    }
    /**
     * Puts Account.projectId third, after the two paging values and before standardIdentifier.
     */
    public static Observable<Result<List<ScPass>>> getAllScPass(Integer pageIndex2, Integer pageIndex,  Integer standardIdentifier, String pageIndex3, String pageIndex4,Integer status) {
        return getInstance().getAllScPass(pageIndex2,pageIndex,Account.projectId,standardIdentifier,pageIndex3,pageIndex4,status)
                .compose(RxSchedulers.<Result<List<ScPass>>>ioMain());
    }
    public static Observable<Result<List<ScPassItem>>> getScPassItemById(Integer key) {
        return getInstance().getScPassItemById(Account.projectId,key)
                .compose(RxSchedulers.<Result<List<ScPassItem>>>ioMain());
    }
    /**
     * scPassAudit and scPassCheck build identical argument lists, Account.projectId followed by
     * the caller's four values, and differ only in the service method they call.
     */
    public static Observable<Result> scPassAudit(Integer key,String password,String signInId,Integer result) {
        return getInstance().scPassAudit(Account.projectId,key,password,signInId,result)
                .compose(RxSchedulers.<Result>ioMain());
    }
    public static Observable<Result> scPassCheck(Integer key,String password,String signInId,Integer result) {
        return getInstance().scPassCheck(Account.projectId,key,password,signInId,result)
                .compose(RxSchedulers.<Result>ioMain());
    }
    public static Observable<Result<ScPass>> getScpassById(Integer key) {
        return getInstance().getScpassById(Account.projectId,key)
                .compose(RxSchedulers.<Result<ScPass>>ioMain());
    }
    /**
     * Calls dataServicerequest rather than a same-named method, prepending Account.projectId to
     * the caller's six values.
     */
    public static Observable<Result<List<Servicerequest>>> getServicerequest(Integer serviceTypeIdentifier, Integer pageIndex, Integer projectId2, Integer hasPassed, String condition, String sort) {
        return getInstance().dataServicerequest(Account.projectId,serviceTypeIdentifier,pageIndex,projectId2,hasPassed,condition,sort)
                .compose(RxSchedulers.<Result<List<Servicerequest>>>ioMain());
    }
    /**
     * Calls dataServicetype with Account.projectId and the caller's string.
     */
    public static Observable<Result<List<Servicetype>>> getServicetype(String scServiceType) {
        return getInstance().dataServicetype(Account.projectId,scServiceType)
                .compose(RxSchedulers.<Result<List<Servicetype>>>ioMain());
    }
    /**
     * Prepends Account.projectId and swaps the last two values. For getOpendoorRecord(a, b, s, 3,
     * 7) the service receives (projectId, a, b, s, 7, 3).
     */
    public static Observable<Result<List<OpenDoorRecord>>> getOpendoorRecord(Integer serviceTypeIdentifier, Integer serviceTypeIdentifier2, String scOpenRecord, int serviceTypeIdentifier3, int projectId) {
        return getInstance().dataOpenRecord(Account.projectId,serviceTypeIdentifier,serviceTypeIdentifier2,scOpenRecord,projectId,serviceTypeIdentifier3)
                .compose(RxSchedulers.<Result<List<OpenDoorRecord>>>ioMain());
    }
    /**
     * Prepends Account.projectId and swaps the two trailing ints: currency is sent before
     * imageUrl.
     */
    public static Observable<Result<List<GetCardRecord>>> getCardRecord(Integer serviceTypeIdentifier, String code, String scCardRecord, int imageUrl, int currency) {
        return getInstance().dataGetCardRecord(Account.projectId,serviceTypeIdentifier,code,scCardRecord,currency,imageUrl)
                .compose(RxSchedulers.<Result<List<GetCardRecord>>>ioMain());
    }
    /**
     * Prepends Account.projectId and swaps weatherInfo ahead of projectId1, while rootCode stays
     * last. This overload takes eight values, so calls with three go to the other getCallList.
     */
    public static Observable<Result<List<CallListBean>>> getCallList(String condition, String scRoomSpan2, String serviceOrderType, String keyword, Integer serviceTypeIdentifier, Integer projectId1, Integer weatherInfo, String rootCode) {
        return getInstance().dataGetCallList(Account.projectId,condition,scRoomSpan2,serviceOrderType,keyword,serviceTypeIdentifier,weatherInfo,projectId1,rootCode)
                .compose(RxSchedulers.<Result<List<CallListBean>>>ioMain());
    }
    /**
     * Sends roomId first and Account.projectId second.
     */
    public static Observable<Result<GetRoomCardInfo>> getRoomCardInfo(Integer roomId) {
        return getInstance().dataGetRoomCardInfo(roomId,Account.projectId)
                .compose(RxSchedulers.<Result<GetRoomCardInfo>>ioMain());
    }
    /**
     * Places Account.projectId fourth, between purpose and roomName. The result type is the same
     * GetRoomCardInfo that getRoomCardInfo returns.
     */
    public static Observable<Result<GetRoomCardInfo>> dataoperateCard(String operation, Integer roomId, String purpose, String roomName) {
        return getInstance().dataoperateCard(operation,roomId,purpose,Account.projectId,roomName)
                .compose(RxSchedulers.<Result<GetRoomCardInfo>>ioMain());
    }
    /**
     * callId is a primitive int, so it is boxed when passed and cannot be null. Account.projectId
     * goes first.
     */
    public static Observable<Result<CallListBean>> getCallById(int callId) {
        return getInstance().dataGetCallById(Account.projectId,callId)
                .compose(RxSchedulers.<Result<CallListBean>>ioMain());
    }
    /**
     * Same arguments as getCallById but calls dataSetCall.
     */
    public static Observable<Result<CallListBean>> setCall(int callId) {
        return getInstance().dataSetCall(Account.projectId,callId)
                .compose(RxSchedulers.<Result<CallListBean>>ioMain());
    }
    /**
     * Forwards the caller's first twelve values in order, then inserts Account.projectId as the
     * thirteenth argument before spec2 and explain.
     */
    public static Observable<Result<CallListBean>> setExpress(Integer expressId, Integer roomId, String ownerName, String sppicturePath2, String valueNature1,String extra1, String extra2, String planName, String comprehensive1, String equipmentName, String device2, String valueNature2, Integer spec2, String explain) {
        return getInstance().dataSetExpress(expressId,roomId,ownerName,sppicturePath2,valueNature1,extra1,extra2,planName,comprehensive1,equipmentName,device2,valueNature2,Account.projectId,spec2,explain)
                .compose(RxSchedulers.<Result<CallListBean>>ioMain());
    }
    /**
     * Prepends Account.projectId to eighteen String values, including operation and projectId1,
     * all forwarded in the caller's order.
     */
    public static Observable<Result<CallListBean>> setOperateScServiceOrders(String operation, String projectId1, String total, String spec1, String spec2, String comprehensive2, String explain, String purpose, String spec3, String beCollectedClassifies, String state,String spec4, String time, String plan,String spec5,String spec6,String spec7,String spec8) {
        return getInstance().dataOperateScServiceOrders(Account.projectId,operation,projectId1,total,spec1,spec2,comprehensive2,explain,purpose,spec3,beCollectedClassifies,state,spec4,time,plan,spec5,spec6,spec7,spec8)
                .compose(RxSchedulers.<Result<CallListBean>>ioMain());
    }
    /**
     * Prepends Account.projectId to the order id.
     */
    public static Observable<Result<Servicerequest>> dataGetServiceOrder(Integer orderId) {
        return getInstance().dataGetServiceOrder(Account.projectId,orderId)
                .compose(RxSchedulers.<Result<Servicerequest>>ioMain());
    }
    /**
     * Overloads getCallList by arity: this three-argument form calls listMemberRoom and returns
     * SelectManber entries, not call records.
     */
    public static Observable<Result<List<SelectManber>>> getCallList(Integer paymenttypeidentifier, Integer serviceTypeIdentifier, String scSelectMember) {
        return getInstance().listMemberRoom(Account.projectId,paymenttypeidentifier,serviceTypeIdentifier,scSelectMember)
                .compose(RxSchedulers.<Result<List<SelectManber>>>ioMain());
    }
    /**
     * Calls listMaterReading, prepending Account.projectId to the caller's seven values in order.
     */
    public static Observable<Result<List<MaterReadingBean>>> getMaterReading(Integer residentigentity, Integer serviceTypeIdentifier, Integer serviceTypeIdentifier2, String serviceOrderType, String keyword, Integer serviceTypeIdentifier3, Integer status) {
        return getInstance().listMaterReading(Account.projectId,residentigentity,serviceTypeIdentifier,serviceTypeIdentifier2,serviceOrderType,keyword,serviceTypeIdentifier3,status)
                .compose(RxSchedulers.<Result<List<MaterReadingBean>>>ioMain());
    }
    /**
     * Forwards only the identifier, with no Account.projectId.
     */
    public static Observable<Result<List<UnitListBean>>> getUnitList(Integer paymenttypeidentifier) {
        return getInstance().listUnitlList(paymenttypeidentifier)
                .compose(RxSchedulers.<Result<List<UnitListBean>>>ioMain());
    }

    /**
     * Sends no arguments at all, not even Account.projectId.
     */
    public static Observable<Result<List<DictListBean>>> getDictList() {
        return getInstance().listDictlList()
                .compose(RxSchedulers.<Result<List<DictListBean>>>ioMain());
    }
    /**
     * Puts Account.projectId last, after meterId and sc_order.
     */
    public static Observable<Result<List<MaterReadingBean>>> getMeterDetails(Integer meterId, String sc_order) {
        return getInstance().meterDetails(meterId,sc_order,Account.projectId)
                .compose(RxSchedulers.<Result<List<MaterReadingBean>>>ioMain());
    }
    /**
     * Adds no Account.projectId. The reading travels as a BigDecimal, the two doubles and meterId
     * are primitives, and remark may be null.
     */
    public static Observable<Result<CallListBean>> updateMeter(int meterId, BigDecimal reading, double applyPayment, double scMeterReadingIdentifier, String remark) {
        return getInstance().meterCall(meterId,reading,applyPayment,scMeterReadingIdentifier,remark)
                .compose(RxSchedulers.<Result<CallListBean>>ioMain());
    }

    /**
     * Sends only Account.projectId. getNewsAppDetails below adds the caller's id after it and
     * returns the same list type.
     */
    public static Observable<Result<List<AnnounceDetailsBean>>> getNewsApp() {
        return getInstance().newsApp(Account.projectId)
                .compose(RxSchedulers.<Result<List<AnnounceDetailsBean>>>ioMain());
    }

    public static Observable<Result<List<AnnounceDetailsBean>>> getNewsAppDetails(Integer projectId1) {
        return getInstance().newsAppDetails(Account.projectId,projectId1)
                .compose(RxSchedulers.<Result<List<AnnounceDetailsBean>>>ioMain());
    }
}

/*
 * Keeps the signed-in user's session and profile in public static fields and mirrors them in a
 * private SharedPreferences file named after the class. Until load runs, the string fields are
 * null and type is 0. login copies a User into the fields and persists them through save, while
 * the smaller setters write only their own keys. loginOut keeps the profile but blanks the token,
 * shuts down the DBFlow database and removes the push alias.
 */
package com.sybevik.pm;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sybevik.pm.jpush.utils.TagAliasOperatorHelper;
import com.sybevik.pm.model.bean.Company;
import com.sybevik.pm.model.bean.User;
import com.raizlabs.android.dbflow.config.FlowManager;

public class Account {
    private static final String KEY_TOKEN = "KEY_TOKEN";
    private static final String KEY_LOGIN_NAME = "KEY_LOGIN_NAME";
    private static final String KEY_LOGIN_PASSWORD = "KEY_LOGIN_PASSWORD";
    private static final String KEY_USERID = "KEY_USERID";
    private static final String KEY_COMPANYID = "KEY_COMPANYID";
    private static final String KEY_REALNAME = "KEY_REALNAME";
    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_PHOTO = "KEY_PHOTO";
    private static final String KEY_DEPARTMENTNAME = "KEY_DEPARTMENTNAME";
    private static final String KEY_DEPARTMENTLIST = "KEY_DEPARTMENTLIST";
    private static final String KEY_DEPARTMENTID = "KEY_DEPARTMENTID";
    private static final String KEY_OFUSERNAME = "KEY_OFUSERNAME";
    private static final String KEY_PROJECTID = "KEY_PROJECTID";
    private static final String KEY_PROJECTNAME = "KEY_PROJECTNAME";
    private static final String KEY_PROJECTPIC = "KEY_PROJECTPIC";
    private static final String KEY_SPLASH = "KEY_SPLASHIMG";
    private static final String KEY_CLICKSOURCEURL = "KEY_CLICKSOURCEURL";
    private static final String KEY_COMPANYNAME = "KEY_COMPANYNAME";
    private static final String KEY_COMPANYLOGO = "KEY_COMPANYLOGO";
    private static final String KEY_OF_PASSWORD = "KEY_OF_PASSWORD";
    private static final String KEY_OF_FLAG = "KEY_OF_FLAG";
    private static final String KEY_ROLE_NAME = "KEY_ROLE_NAME";

    public static Integer userId;
    public static Integer companyId;
    public static int type;
    public static String loginName;
    public static String loginPassword;
    public static String realName;
    public static String photo;
    public static String departmentName;
    public static String department_id;
    public static String departmentList;
    public static String ofUserName;
    public static Integer projectId;
    public static String projectName;
    public static String projectPic;
    public static String splashImg;
    public static String clickSourceUrl;
    public static String token;//登录token
    public static String companyName;
    public static String companyLogo;
    public static String ofPassword;
    public static String flag;
    public static String role_Name;

    /**
     * Missing keys fall back to defaults: companyId to AppConfig.COMPANY_ID, flag to null, other
     * strings to empty and ints to 0.
     */
    public static void load(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Account.class.getName(), Context.MODE_PRIVATE);
        companyId = sp.getInt(KEY_COMPANYID,AppConfig.COMPANY_ID);
        companyName = sp.getString(KEY_COMPANYNAME, "");
        companyLogo = sp.getString(KEY_COMPANYLOGO, "");
        token = sp.getString(KEY_TOKEN, "");
        loginName = sp.getString(KEY_LOGIN_NAME, "");
        loginPassword = sp.getString(KEY_LOGIN_PASSWORD, "");
        userId = sp.getInt(KEY_USERID, 0);
        realName = sp.getString(KEY_REALNAME,"");
        type = sp.getInt(KEY_TYPE, 0);
        photo = sp.getString(KEY_PHOTO, "");
        departmentName = sp.getString(KEY_DEPARTMENTNAME, "");
        departmentList = sp.getString(KEY_DEPARTMENTLIST, "");
        department_id = sp.getString(KEY_DEPARTMENTID, "");
        ofUserName = sp.getString(KEY_OFUSERNAME, "");
        projectId = sp.getInt(KEY_PROJECTID, 0);
        // A stored 0 means no project is selected, so projectId becomes null. save writes null
        // back as 0, so the value round-trips.
        if (projectId == 0) {
            projectId = null;
        }
        projectName = sp.getString(KEY_PROJECTNAME, "");
        projectPic = sp.getString(KEY_PROJECTPIC, "");
        ofPassword = sp.getString(KEY_OF_PASSWORD, "");
        flag = sp.getString(KEY_OF_FLAG,null);
        splashImg = sp.getString(KEY_SPLASH, "");
        clickSourceUrl = sp.getString(KEY_CLICKSOURCEURL,"");
        role_Name = sp.getString(KEY_ROLE_NAME,"");
    }

    /**
     * Writes every account key except company name, company logo, splash image and click URL,
     * which only saveCompanyInfo and setSplashImg persist. putInt unboxes userId and companyId, so
     * both must be non-null here. apply updates the in-memory preferences at once and writes to
     * disk in the background.
     */
    private static void save(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Account.class.getName(), Context.MODE_PRIVATE);
        sp.edit().putString(KEY_TOKEN, token).putString(KEY_LOGIN_NAME, loginName)
                .putString(KEY_LOGIN_PASSWORD, loginPassword).putInt(KEY_USERID, userId)
                .putInt(KEY_COMPANYID, companyId)
                .putString(KEY_REALNAME, realName).putInt(KEY_TYPE, type).putString(KEY_PHOTO, photo)
                .putString(KEY_DEPARTMENTNAME, departmentName).putString(KEY_DEPARTMENTLIST, departmentList)
                .putString(KEY_DEPARTMENTID, department_id)
                .putString(KEY_OFUSERNAME, ofUserName).putInt(KEY_PROJECTID, projectId == null ? 0 : projectId)
                .putString(KEY_PROJECTNAME, projectName)
                .putString(KEY_PROJECTPIC, projectPic).putString(KEY_OF_PASSWORD,ofPassword)
                .putString(KEY_OF_FLAG,flag)
                .putString(KEY_ROLE_NAME,role_Name)
                .apply();

    }

    /**
     * Replaces the profile and token from user and persists them. loginName, loginPassword,
     * companyName and companyLogo are left as they were and come from their own setters.
     */
    public static void login(User user) {
        userId = user.getId();
        realName = user.getRealName();
        type = user.getType();
        photo = user.getPhoto();
        departmentName = user.getDepartment_name();
        departmentList = user.getDepartmentList();
        department_id = user.getDepartment_id();
        ofUserName = user.getOfUserName();
        projectId = user.getProjectId();
        projectName = user.getProjectName();
        projectPic = user.getPhoto();
        companyId = user.getCompanyId();
        token = user.getToken();
        ofPassword = user.getOfPassword();
        flag = user.getFlag();
        role_Name = user.getRole_Name();
        save(MyApplication.getInstance());
    }

    /**
     * Only the token is blanked, so isLogin becomes false while the stored name and password
     * remain for the next sign-in.
     */
    public static void loginOut() {
        token = "";
        save(MyApplication.getInstance());
        FlowManager.getDatabase(AppDatabase.class).close();
        FlowManager.close();
        FlowManager.reset();
        FlowManager.destroy();
        TagAliasOperatorHelper.deleteUserAlias(MyApplication.getInstance());
    }

    /**
     * Updates the three project fields in memory and writes just those keys, leaving the rest of
     * the file as it is.
     */
    public static void saveProjectInfo(Context context, int projectId, String projectName, String projectPic) {
        Account.projectId = projectId;
        Account.projectName = projectName;
        Account.projectPic = projectPic;
        SharedPreferences sp = context.getSharedPreferences(Account.class.getName(), Context.MODE_PRIVATE);
        sp.edit().putInt(KEY_PROJECTID, projectId)
                .putString(KEY_PROJECTNAME, projectName)
                .putString(KEY_PROJECTPIC, projectPic)
                .apply();
    }

    /**
     * Saving here rewrites every key that save covers, not just the token.
     */
    public static void setToken(String token) {
        Account.token = token;
        save(MyApplication.getInstance());
    }

    /**
     * save never writes these two keys, so they keep their values across login and loginOut.
     */
    public static void setSplashImg(Context context, String url, String clickSourceUrl){
        Account.splashImg = url;
        Account.clickSourceUrl = clickSourceUrl;
        SharedPreferences sp = context.getSharedPreferences(Account.class.getName(), Context.MODE_PRIVATE);
        sp.edit().putString(KEY_SPLASH,url).putString(KEY_CLICKSOURCEURL,clickSourceUrl).apply();
    }

    /**
     * save also rewrites companyId later, but it never touches the name or logo stored here.
     */
    public static void saveCompanyInfo(Context context, Company company) {
        Account.companyId = company.getId();
        Account.companyLogo = company.getLogImg();
        Account.companyName = company.getSysName();
        SharedPreferences sp = context.getSharedPreferences(Account.class.getName(), Context.MODE_PRIVATE);
        sp.edit().putInt(KEY_COMPANYID, companyId)
                .putString(KEY_COMPANYNAME, companyName)
                .putString(KEY_COMPANYLOGO, companyLogo)
                .apply();
    }

    public static String getToken(){
        return token;
    }

    public static void setLoginName(String loginName) {
        Account.loginName = loginName;
        save(MyApplication.getInstance());

    }

    public static void setLoginPassword(String loginPassword) {
        Account.loginPassword = loginPassword;
        save(MyApplication.getInstance());
    }

    /**
     * Signed in only when name, password and token are all non-empty. For example, after loginOut
     * the empty token makes this false even though the credentials are still stored.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(loginPassword) && !TextUtils.isEmpty(token);
    }
}

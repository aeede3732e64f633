/*
 * Part of the backend stand-in (see Backend): users, log in, the IM signature, menu permissions,
 * the user list, logout, password and head icon changes, the app version and the log.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.record;

public class Accounts {
    /** Users by id; "password" is the stand-in's own field and is never sent. */
    public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** Menu permissions by parent id. */
    public final Map<String, List<Map<String, Object>>> menus = new LinkedHashMap<>();
    /** Ids of users who have logged out since they last logged in. */
    public final List<String> loggedOut = new ArrayList<>();
    public final List<String> log = new ArrayList<>();
    /** The newest app version: version, isForceUpdates, updateContent, downloadUrl. */
    public final Map<String, Object> version;

    Accounts(Backend backend) {
        addUser("u1", "张明", "13800000001", "123456", true);
        addUser("u2", "李华", "13800000002", "123456", true);
        addUser("u3", "王强", "13800000003", "123456", false);
        // The login's menu: text manuscripts, TV manuscripts, the text library (AppMenuUtils looks
        // for these codes), publishing.
        menus.put("0", list(menu("m1021", "1021", "文字稿"), menu("m1022", "1022", "电视稿"),
                menu("m1031", "1031", "文字稿库"), menu("m1013", "1013", "签发")));
        menus.put("m1031", list(menu("m10311", "10311", "提取为电视稿"), menu("m10312", "10312", "退回"),
                menu("m10313", "10313", "提取为新媒体稿")));
        menus.put("m1013", list(menu("m10135", "10135", "微信"), menu("m10136", "10136", "微博")));
        version = record("version", "1.2.3", "isForceUpdates", false, "updateContent", "",
                "downloadUrl", backend.keepFile("crydcb-1.2.3.apk", new byte[64 * 1024]));

        backend.on("/Api/APP/GetIMSign", call -> {
            Map<String, Object> user = byPhone(call.param("phone"));
            return record("TencentIMAccont", "im_" + user.get("F_Id"), "usersig", "sig-" + user.get("F_Id"));
        });
        backend.on("/Api/APP/UserLoginGet", call -> {
            Map<String, Object> user = byPhone(call.param("phone"));
            if (!user.get("password").equals(call.param("password"))) {
                throw new Backend.Failure(400, "账号或密码错误");
            }
            loggedOut.remove((String) user.get("F_Id"));
            return visible(user);
        });
        backend.on("/Api/APP/GetAppPermissionList", call -> {
            user(call.param("userid"));
            return menus.get(call.param("parentid"));
        });
        backend.on("/Api/APP/GetAllUsers", call -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> user : users.values()) {
                if (Boolean.TRUE.equals(user.get("F_EnabledMark"))) {
                    all.add(visible(user));
                }
            }
            return all;
        });
        backend.on("/Api/APP/UserLoginOut", call -> {
            loggedOut.add((String) user(call.param("userid")).get("F_Id"));
            return null;
        });
        backend.on("/Api/APP/UpdateUserPwd", call -> {
            Map<String, Object> user = user(call.param("userid"));
            if (!user.get("password").equals(call.param("oldpwd"))) {
                throw new Backend.Failure(400, "原密码错误");
            }
            if (call.param("newpwd").isEmpty()) {
                throw new Backend.Failure(400, "新密码不能为空");
            }
            user.put("password", call.param("newpwd"));
            return null;
        });
        backend.on("/Api/APP/UpdateHeadIcon", call -> {
            user(call.param("userid")).put("F_HeadIcon", call.param("headicon"));
            return null;
        });
        backend.on("/Api/APP/GetAppVersion", call -> version);
        backend.on("/Api/APP/WriteLog", call -> {
            log.add(call.param("content"));
            return null;
        });
    }

    public void addUser(String id, String name, String phone, String password, boolean enabled) {
        users.put(id, record("F_Id", id, "F_Account", phone, "F_RealName", name, "F_MobilePhone", phone,
                "F_HeadIcon", "", "F_EnabledMark", enabled, "password", password));
    }

    public Map<String, Object> user(String id) throws Backend.Failure {
        Map<String, Object> user = users.get(id);
        if (user == null) {
            throw new Backend.Failure(401, "未登录或用户不存在");
        }
        return user;
    }

    /** The user's name, "" for an unknown id. */
    public String name(String id) {
        Map<String, Object> user = users.get(id);
        return user == null ? "" : (String) user.get("F_RealName");
    }

    private Map<String, Object> byPhone(String phone) throws Backend.Failure {
        for (Map<String, Object> user : users.values()) {
            if (user.get("F_MobilePhone").equals(phone)) {
                return user;
            }
        }
        throw new Backend.Failure(400, "账号不存在");
    }

    private static Map<String, Object> visible(Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(user);
        copy.remove("password");
        return copy;
    }

    private static Map<String, Object> menu(String id, String code, String name) {
        return record("F_Id", id, "F_Code", code, "F_Name", name);
    }

    @SafeVarargs
    private static List<Map<String, Object>> list(Map<String, Object>... items) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : items) {
            list.add(item);
        }
        return list;
    }
}

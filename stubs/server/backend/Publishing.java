/*
 * Part of the backend stand-in (see Backend): columns, releases to columns, WeChat and Weibo accounts and releases, the publish library.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.record;

public class Publishing {
    /** Columns by F_Id, keys as IssuanceColumnsListBean.ColumnListBean names them. */
    public final Map<String, Map<String, Object>> columns = new LinkedHashMap<>();
    /** The column ids each content (by id) is issued to. */
    public final Map<String, List<String>> issued = new LinkedHashMap<>();
    /** Each content's (by id) scheduled release: crontabId, crontabTime ("yyyy-MM-dd HH:mm:ss"). */
    public final Map<String, Map<String, Object>> schedules = new LinkedHashMap<>();
    /** Every release to columns, with the fields as sent. */
    public final List<Map<String, String>> releases = new ArrayList<>();
    /** Accounts (id, name), and the releases to them with the fields as sent. */
    public final List<Map<String, Object>> weChats = new ArrayList<>();
    public final List<Map<String, Object>> weibos = new ArrayList<>();
    public final List<Map<String, String>> weChatReleases = new ArrayList<>();
    public final List<Map<String, String>> weiboReleases = new ArrayList<>();
    /** The publish library, keys as AssociatedContentListBean names them. */
    public final List<Map<String, Object>> library = new ArrayList<>();
    private int nextCrontab = 1;

    Publishing(Backend backend) {
        Accounts accounts = backend.accounts;
        column("col1", "新闻", "article");
        column("col2", "时政", "article");
        column("col3", "民生", "article");
        column("col4", "视频点播", "video");
        column("col5", "音频点播", "audio");
        weChats.add(record("id", "wx1", "name", "融媒公众号"));
        weChats.add(record("id", "wx2", "name", "新闻公众号"));
        weibos.add(record("id", "wb1", "name", "融媒微博"));
        // c1 is issued to two columns; c2 to one, with a scheduled release.
        issued.put("c1", new ArrayList<>(Arrays.asList("col1", "col2")));
        issued.put("c2", new ArrayList<>(Arrays.asList("col3")));
        schedules.put("c2", record("crontabId", "cron0", "crontabTime", "2030-01-02 08:30:00"));
        for (int i = 1; i <= 12; i++) {
            String col = i % 2 == 0 ? "col2" : "col1";
            library.add(record("F_Id", "c" + i, "F_Title", (i == 3 ? "市长调研" : "要闻") + i, "F_ColumnId", col,
                    "F_ColumnName", columns.get(col).get("F_FullName"), "F_CreatorTime", "2024-05-0" + (1 + i % 9) + " 08:00:00"));
        }

        backend.on("/Api/APP/GetCategoryList", call -> {
            String type = call.param("type").isEmpty() ? "article" : call.param("type");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> column : columns.values()) {
                if (column.get("F_ContentModel").equals(type)) {
                    found.add(column);
                }
            }
            return found.isEmpty() ? null : found;
        });
        backend.on("/Api/APP/GetIssuancedColumns", call -> {
            String contentId = call.param("contentid");
            List<String> ids = issued.get(contentId);
            Map<String, Object> schedule = schedules.get(contentId);
            if (ids == null && schedule == null) {
                return null;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : ids == null ? new ArrayList<String>() : ids) {
                list.add(columns.get(id));
            }
            return record("crontabId", schedule == null ? "" : schedule.get("crontabId"),
                    "crontabTime", schedule == null ? "" : schedule.get("crontabTime"), "columnList", list);
        });
        backend.on("/Api/APP/IssuanceContent", call -> {
            accounts.user(call.param("userid"));
            List<String> ids = new ArrayList<>();
            for (String id : call.param("columns").split(",")) {
                if (!columns.containsKey(id)) {
                    throw new Backend.Failure(400, "栏目不存在");
                }
                ids.add(id);
            }
            releases.add(new LinkedHashMap<>(call.form));
            issued.put(call.param("contentid"), ids);
            if (call.param("enable_Ontime_Online").equals("1")) {
                String crontabId = call.param("crontabid").isEmpty() ? "cron" + nextCrontab++ : call.param("crontabid");
                schedules.put(call.param("contentid"), record("crontabId", crontabId, "crontabTime", call.param("ontime_Online")));
            } else {
                schedules.remove(call.param("contentid"));
            }
            return null;
        });
        backend.on("/Api/APP/GetWeChatList", call -> {
            accounts.user(call.param("userid"));
            return weChats;
        });
        backend.on("/Api/APP/GetWeiboList", call -> {
            accounts.user(call.param("userid"));
            return weibos;
        });
        backend.on("/Api/APP/IssuanceToWechat", call -> {
            accounts.user(call.param("userid"));
            known(weChats, call.param("targetWechats"));
            weChatReleases.add(new LinkedHashMap<>(call.form));
            return null;
        });
        backend.on("/Api/APP/IssuanceToWeiboNew", call -> {
            accounts.user(call.param("userid"));
            known(weibos, call.param("targetWeibo"));
            weiboReleases.add(new LinkedHashMap<>(call.form));
            return null;
        });
        backend.on("/Api/Publish/GetContentPublishList", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> item : library) {
                if (((String) item.get("F_Title")).contains(call.param("title"))
                        && (call.param("columnid").isEmpty() || item.get("F_ColumnId").equals(call.param("columnid")))) {
                    found.add(item);
                }
            }
            List<Map<String, Object>> page = Backend.page(found, call.intParam("page", 1));
            return page.isEmpty() ? null : page;
        });
    }

    private void column(String id, String name, String model) {
        columns.put(id, record("F_Id", id, "F_ParentId", "0", "F_Layers", 1, "F_FullName", name, "F_EnCode", id,
                "F_ContentModel", model, "F_SortCode", columns.size() + 1));
    }

    /** Refuses targets (comma-joined ids) that are none of accounts. */
    private static void known(List<Map<String, Object>> accounts, String targets) throws Backend.Failure {
        for (String id : targets.split(",")) {
            boolean found = false;
            for (Map<String, Object> account : accounts) {
                found |= account.get("id").equals(id);
            }
            if (!found) {
                throw new Backend.Failure(400, "账号不存在");
            }
        }
    }
}

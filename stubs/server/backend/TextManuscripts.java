/*
 * Part of the backend stand-in (see Backend): text manuscripts: the user's own and the library's, their details and status changes.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.record;

public class TextManuscripts {
    public static final int DRAFT = 0, REJECTED = 1, WAITING = 2, EXTRACTED = 3;

    /** Manuscripts by F_CharId, keys as TextMainuscriptDetailsBean names them. */
    public final Map<String, Map<String, Object>> items = new LinkedHashMap<>();
    /** Notes added to manuscripts (AddContentNotes): contentid, userid, notes. */
    public final List<Map<String, Object>> notes = new ArrayList<>();
    private final Accounts accounts;
    private int next = 1;

    TextManuscripts(Backend backend) {
        accounts = backend.accounts;
        // u1: a dozen drafts (more than one page), and some of every other kind; u2: the library's.
        for (int i = 1; i <= 12; i++) {
            add("u1", "草稿" + i, "草稿正文" + i, DRAFT, "2024-05-01T08:" + two(i) + ":00");
        }
        add("u1", "被退回的稿件", "退回稿正文", REJECTED, "2024-05-02T08:00:00").put("F_ReturnNotes", "请补充来源");
        add("u1", "等待提取的稿件", "待提取正文", WAITING, "2024-05-02T09:00:00");
        extracted(add("u1", "已提取的稿件", "已提取正文", WAITING, "2024-05-02T10:00:00"), "u2");
        Map<String, Object> deleted = add("u1", "已删除的稿件", "已删除正文", DRAFT, "2024-05-02T11:00:00");
        deleted.put("F_IsDelete", true);
        deleted.put("F_DeleteTime", "2024-05-03T08:00:00");
        add("u2", "李华的待提取稿件", "李华的正文", WAITING, "2024-05-03T09:00:00");

        backend.on("/Api/TVContent/GetCharContentList", call -> {
            accounts.user(call.param("userid"));
            String keyword = call.param("keyword");
            String status = call.param("status");
            boolean gk = call.param("from").equals("gk");
            boolean deletedOnly = call.param("isdelete").equals("1");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> item : items.values()) {
                int itemStatus = (Integer) item.get("F_Status");
                boolean ok = gk ? (itemStatus == WAITING || itemStatus == EXTRACTED)
                        : item.get("F_CreatorUserId").equals(call.param("userid"));
                ok = ok && (status.isEmpty() || String.valueOf(itemStatus).equals(status));
                ok = ok && item.get("F_IsDelete").equals(deletedOnly && !gk);
                ok = ok && ((String) item.get("F_Title")).contains(keyword);
                if (ok) {
                    found.add(item);
                }
            }
            found.sort((a, b) -> ((String) b.get("F_CreateTime")).compareTo((String) a.get("F_CreateTime")));
            List<Map<String, Object>> page = Backend.page(found, call.intParam("page", 1));
            // An empty page is answered without data, as the list screens expect.
            return page.isEmpty() ? null : page;
        });
        backend.on("/Api/TVContent/GetCharContentById", call -> item(call.param("id")));
        backend.on("/Api/TVContent/DeleteCharContentById", call -> {
            Map<String, Object> item = own(call);
            item.put("F_IsDelete", true);
            item.put("F_DeleteTime", now());
            return null;
        });
        backend.on("/Api/TVContent/RecoverCharContentById", call -> {
            Map<String, Object> item = own(call);
            item.put("F_IsDelete", false);
            item.put("F_DeleteTime", null);
            return null;
        });
        backend.on("/Api/TVContent/SubmitCharContent", call -> change(own(call), DRAFT, REJECTED, WAITING));
        backend.on("/Api/TVContent/WithdrawCharContentById", call -> change(own(call), WAITING, WAITING, DRAFT));
        backend.on("/Api/TVContent/ReturnCharContentById", call -> {
            accounts.user(call.param("userid"));
            Map<String, Object> item = item(call.param("id"));
            change(item, WAITING, WAITING, REJECTED);
            item.put("F_ReturnNotes", call.param("notes"));
            return null;
        });
        backend.on("/Api/TVContent/EditCharContent", call -> {
            String userId = (String) accounts.user(call.param("userid")).get("F_Id");
            Map<String, Object> item = call.param("contentid").isEmpty()
                    ? add(userId, "", "", DRAFT, now()) : own(call.param("contentid"), userId);
            item.put("F_Title", call.param("title"));
            item.put("F_Content", call.param("contenttext"));
            item.put("F_Status", call.param("savetype").equals("1") ? WAITING : DRAFT);
            item.put("Authors", call.param("author"));
            List<Map<String, Object>> authors = new ArrayList<>();
            for (String id : call.param("author").split(",")) {
                if (!id.trim().isEmpty()) {
                    authors.add(record("id", id.trim(), "nick", accounts.name(id.trim())));
                }
            }
            item.put("F_Author", authors);
            item.put("F_ModifyTime", now());
            return null;
        });
        backend.on("/Api/APP/AddContentNotes", call -> {
            accounts.user(call.param("userid"));
            notes.add(record("contentid", call.param("contentid"), "userid", call.param("userid"), "notes", call.param("notes")));
            return null;
        });
    }

    /** Adds a manuscript by userId, with userId as its author; returns it. */
    public Map<String, Object> add(String userId, String title, String content, int status, String createTime) {
        String id = "c" + next++;
        List<Map<String, Object>> authors = new ArrayList<>();
        authors.add(record("id", userId, "nick", accounts.name(userId)));
        Map<String, Object> item = record("F_CharId", id, "F_Title", title, "F_Content", content, "F_Status", status,
                "F_ReturnNotes", null, "F_ExtractStatus", null, "F_Extractor", null, "F_ExtractorName", null,
                "F_ExtractTime", null, "F_IsDelete", false, "F_DeleteTime", null, "F_CreatorUserId", userId,
                "F_CreatorName", accounts.name(userId), "F_CreateTime", createTime, "F_ModifyTime", createTime,
                "Authors", userId, "F_Author", authors);
        items.put(id, item);
        return item;
    }

    /** Marks a manuscript extracted by userId. */
    public void extracted(Map<String, Object> item, String userId) {
        item.put("F_Status", EXTRACTED);
        item.put("F_ExtractStatus", "1");
        item.put("F_Extractor", userId);
        item.put("F_ExtractorName", accounts.name(userId));
        item.put("F_ExtractTime", now());
    }

    private Map<String, Object> item(String id) throws Backend.Failure {
        Map<String, Object> item = items.get(id);
        if (item == null) {
            throw new Backend.Failure(404, "稿件不存在");
        }
        return item;
    }

    private Map<String, Object> own(Backend.Call call) throws Backend.Failure {
        return own(call.param("id"), (String) accounts.user(call.param("userid")).get("F_Id"));
    }

    private Map<String, Object> own(String id, String userId) throws Backend.Failure {
        Map<String, Object> item = item(id);
        if (!item.get("F_CreatorUserId").equals(userId)) {
            throw new Backend.Failure(403, "只能操作自己的稿件");
        }
        return item;
    }

    /** Moves a manuscript from status a or b to status to (refusing any other); answers no data. */
    private static Object change(Map<String, Object> item, int a, int b, int to) throws Backend.Failure {
        int status = (Integer) item.get("F_Status");
        if ((status != a && status != b) || Boolean.TRUE.equals(item.get("F_IsDelete"))) {
            throw new Backend.Failure(400, "稿件状态不允许此操作");
        }
        item.put("F_Status", to);
        item.put("F_ModifyTime", now());
        return null;
    }

    private static String two(int i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }
}

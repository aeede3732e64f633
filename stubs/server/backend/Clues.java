/*
 * Part of the backend stand-in (see Backend): clues (TV manuscripts saved by TvEditActivity).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.record;

public class Clues {
    /** Status of a TV manuscript saved from the editor: waiting to be edited. */
    public static final String WAITING_EDIT = "6";
    /** Clues, newest last; F_Accessories holds the attachments as sent. */
    public final List<Map<String, Object>> clues = new ArrayList<>();

    Clues(Backend backend) {
        backend.on("/Api/APP/EditClue", call -> {
            String userId = (String) backend.accounts.user(call.param("userid")).get("F_Id");
            Map<String, Object> clue = null;
            for (Map<String, Object> c : clues) {
                if (c.get("F_Id").equals(call.param("reportid")) && c.get("F_CreatorUserId").equals(userId)) {
                    clue = c;
                }
            }
            if (clue == null) {
                clue = record("F_Id", "c" + (clues.size() + 1), "F_CreatorUserId", userId,
                        "F_CreateTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).format(new Date()));
                clues.add(clue);
            }
            List<Map<String, Object>> accessories = new Gson().fromJson(call.param("accessories"),
                    new TypeToken<List<Map<String, Object>>>() {
                    }.getType());
            clue.putAll(record("F_Title", call.param("title"), "F_Details", call.param("details"),
                    "F_Link", call.param("link"), "F_Images", call.param("images"), "F_Videos", call.param("videos"),
                    "F_SourceType", call.param("sourcetype"), "F_Address", call.param("address"),
                    "F_Coordinate", call.param("coordinate"), "F_Source", call.param("source"),
                    "F_Status", WAITING_EDIT, "F_Accessories", accessories == null ? new ArrayList<>() : accessories));
            return null;
        });
        backend.on("/Api/APP/GetClueByPage", call -> {
            String userId = (String) backend.accounts.user(call.param("userid")).get("F_Id");
            List<Map<String, Object>> found = new ArrayList<>();
            for (int i = clues.size() - 1; i >= 0; i--) {
                Map<String, Object> c = clues.get(i);
                if (c.get("F_CreatorUserId").equals(userId)
                        && (call.param("status").isEmpty() || c.get("F_Status").equals(call.param("status")))
                        && ((String) c.get("F_Title")).contains(call.param("keyword"))) {
                    found.add(c);
                }
            }
            return Backend.page(found, call.intParam("page", 1));
        });
    }
}

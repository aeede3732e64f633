/*
 * Part of the backend stand-in (see Backend): disclosures and live review recordings.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.record;

public class Reviews {
    /** Disclosures, newest first, with DisclosureListBean's field names. */
    public final List<Map<String, Object>> disclosures = new ArrayList<>();
    /** Live review recordings, newest first, with LiveReviewListBean's field names. */
    public final List<Map<String, Object>> liveReviews = new ArrayList<>();

    Reviews(Backend backend) {
        String[] places = {"人民路", "解放街", "滨河公园", "火车站广场", "新华小区"};
        String[] problems = {"路灯不亮", "道路积水", "垃圾堆放", "噪音扰民", "井盖缺失"};
        String[] people = {"王先生", "刘女士", "陈先生"};
        for (int i = 1; i <= 15; i++) {
            List<Map<String, Object>> images = new ArrayList<>();
            if (i % 3 == 0) {
                images.add(record("F_Id", "img" + i, "F_DiscId", "d" + i, "F_FileUrl",
                        backend.keepFile("disclosure" + i + ".jpg", new byte[256]), "F_Sort", 0));
            }
            String place = places[i % places.length];
            String problem = problems[(i / 2) % problems.length];
            disclosures.add(record("F_Id", "d" + i, "F_Provider", people[i % people.length],
                    "F_FullName", place + problem, "F_DetailInfo", place + "附近" + problem + "，请尽快处理。",
                    "F_Address", place, "F_PhoneNumber", String.format("139000000%02d", i),
                    // 13 waiting for review ("0"), 2 already reviewed ("1")
                    "F_Status", i <= 13 ? 0 : 1, "F_DeleteMark", 0,
                    "F_CreatorTime", String.format("2020-06-%02dT09:30:00", 28 - i), "Images", images));
        }
        String streamHost = backend.url().substring("http://".length()) + "/files/";
        String[] events = {"新闻发布会", "防汛工作会议", "运动会开幕式", "文艺汇演"};
        for (int i = 1; i <= 12; i++) {
            String name = "review" + i + ".mp4";
            backend.keepFile(name, new byte[256]);
            liveReviews.add(record("F_Id", "l" + i, "F_FullName", events[i % events.length] + "回看" + i,
                    // one recording whose stream has no address yet
                    "F_StreamUrl", i == 2 ? "" : streamHost + name,
                    "F_CreateTime", String.format("2020-07-%02dT14:00:00", 28 - i)));
        }

        backend.on("/Api/Disclosure/GetDisclosureList", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> d : disclosures) {
                if ((int) d.get("F_DeleteMark") == 0
                        && (call.param("status").isEmpty() || call.param("status").equals(String.valueOf(d.get("F_Status"))))
                        && matches(call.param("keyword"), d.get("F_FullName"), d.get("F_DetailInfo"))) {
                    found.add(d);
                }
            }
            return Backend.page(found, call.intParam("page", 1));
        });
        backend.on("/Api/APP/GetLiveReviewList", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> r : liveReviews) {
                if (matches(call.param("keyword"), r.get("F_FullName"))) {
                    found.add(r);
                }
            }
            return Backend.page(found, call.intParam("page", 1));
        });
    }

    /** An empty keyword matches everything; otherwise one of the texts must contain it. */
    private static boolean matches(String keyword, Object... texts) {
        for (Object text : texts) {
            if (String.valueOf(text).contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}

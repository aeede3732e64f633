/*
 * Builds every server request as a form or multipart POST through one Retrofit ApiService and
 * hands the parsed reply to the caller's observer. Each public request method packs its arguments
 * into an ordered field map with fields; most also add the logged-in user's id from LoginUtils.
 * post then passes the call to answer. answer works out the reply type from the observer's own
 * generic superclass with replyType, parses the body with Gson on the io thread and delivers it on
 * the main thread. getInstance is the only way in, and it rebuilds the client whenever
 * BaseContent.baseUrl has changed since the last call.
 */
package com.raltatec.crydcb.api;

import com.google.gson.Gson;
import com.raltatec.crydcb.base.BaseContent;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BaseProgressObserver;
import com.raltatec.crydcb.bean.clues.AccessoriesBean;
import com.raltatec.crydcb.utils.LoginUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Every request the presenters make: a form post to its ConsUrl path under BaseContent.baseUrl, sent
 * on RxJava's io scheduler and answered on the main thread. The reply is read into the type that the
 * observer is declared with (BaseModel of the bean the presenter expects).
 */
public class BaseReq {
    /**
     * Only read or replaced inside the synchronized getInstance.
     */
    private static BaseReq instance;

    private final String baseUrl;
    private final ApiService api;
    /**
     * Reused both to parse every reply in answer and to turn the accessories list into JSON text.
     */
    private final Gson gson = new Gson();

    private BaseReq(String baseUrl) {
        this.baseUrl = baseUrl;
        // Retrofit refuses a base URL whose path does not end in a slash, so one is added here;
        // the ConsUrl path given with each call through @Url is resolved against it.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /** The one instance, made anew when BaseContent.baseUrl has been pointed elsewhere. */
    public static synchronized BaseReq getInstance() {
        // Compared by value on every call, so pointing BaseContent.baseUrl elsewhere at run time
        // takes effect on the next request, while calls already made keep the old client.
        if (instance == null || !instance.baseUrl.equals(BaseContent.baseUrl)) {
            instance = new BaseReq(BaseContent.baseUrl);
        }
        return instance;
    }

    /** Pairs of name and value; a null value is sent as "". */
    private static Map<String, String> fields(String... pairs) {
        // LinkedHashMap keeps the fields in the order they are listed, which is the order they are
        // encoded in the form.
        Map<String, String> map = new LinkedHashMap<>();
        // Reads names at even and values at odd indexes, so pairs must have an even length;
        // otherwise pairs[i + 1] throws ArrayIndexOutOfBoundsException on the last name. A
        // repeated name keeps only its last value.
        for (int i = 0; i < pairs.length; i += 2) {
            // A null value is replaced, so the map never holds nulls; e.g. fields("keyword", null)
            // sends keyword with an empty value.
            map.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return map;
    }

    /**
     * Shared by all form requests. Retrofit's Observable is cold, so nothing goes over the network
     * until answer subscribes.
     */
    private <T extends BaseModel> void post(BaseObserver<T> observer, String path, Map<String, String> fields) {
        answer(observer, api.post(path, fields));
    }

    @SuppressWarnings("unchecked")
    private <T extends BaseModel> void answer(BaseObserver<T> observer, Observable<ResponseBody> reply) {
        // Worked out from the observer's class alone, on the calling thread, before the request
        // starts.
        Type type = replyType(observer);
        // map sits upstream of subscribeOn's thread switch, so body.string() and the Gson parse
        // run on the io thread. A read or parse exception reaches the observer's onError, on the
        // main thread, instead of onNext. The cast is unchecked: the observer gets whatever type
        // replyType found.
        reply.map(body -> (T) gson.fromJson(body.string(), type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** The T of the observer's class, e.g. BaseModel&lt;List&lt;AppMenuBean&gt;&gt;. */
    private static Type replyType(Object observer) {
        // Starts at the observer's own class. For an anonymous subclass such as new
        // BaseObserver<BaseModel<X>>(...) {}, that class's generic superclass records
        // BaseModel<X>.
        Class<?> c = observer.getClass();
        while (c != null) {
            Type t = c.getGenericSuperclass();
            // Takes the first parameterized superclass, walking upward, whose raw class is
            // BaseObserver or a subclass of it such as BaseProgressObserver. Its first type
            // argument is the result.
            if (t instanceof ParameterizedType
                    && BaseObserver.class.isAssignableFrom((Class<?>) ((ParameterizedType) t).getRawType())) {
                return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
            c = c.getSuperclass();
        }
        // When no class in the chain passes a type argument to BaseObserver, the reply is parsed
        // as a plain BaseModel.
        return BaseModel.class;
    }

    // ---- log in and account ----

    public void requestGetIMSign(BaseObserver observer, String phone) {
        // Each request method takes its observer as a raw type; the reply type still comes from
        // the observer's class through replyType.
        post(observer, ConsUrl.REQUEST_GETIMSIGN, fields("phone", phone));
    }

    public void requestLogin(BaseObserver observer, String phone, String password) {
        post(observer, ConsUrl.REQUEST_LOGINGET, fields("phone", phone, "password", password));
    }

    public void requestFunctionalAuthorityList(BaseObserver observer, String parentid) {
        // LoginUtils.getF_Id() is read when the request is built, so it sends whichever user is
        // logged in at that moment.
        post(observer, ConsUrl.REQUEST_FUNCTIONAL_AUTHORITY_LIST, fields("userid", LoginUtils.getF_Id(), "parentid", parentid));
    }

    public void requestLoginOut(BaseObserver observer) {
        post(observer, ConsUrl.REQUEST_LOGINOUT, fields("userid", LoginUtils.getF_Id()));
    }

    public void requestUpdateUserPwd(BaseObserver observer, String oldpwd, String newpwd) {
        post(observer, ConsUrl.REQUEST_UPDATATEUSERPWD, fields("userid", LoginUtils.getF_Id(), "oldpwd", oldpwd, "newpwd", newpwd));
    }

    public void requestUpdateHeadIcon(BaseObserver observer, String headicon) {
        post(observer, ConsUrl.REQUEST_UPDATATEHEADICON, fields("userid", LoginUtils.getF_Id(), "headicon", headicon));
    }

    public void requestCheckNewVersion(BaseObserver observer) {
        // Sends a form with no fields at all.
        post(observer, ConsUrl.REQUEST_CHECKNEWVERSION, fields());
    }

    public void requestAllUsers(BaseObserver observer) {
        post(observer, ConsUrl.REQUEST_ALL_USERS, fields("userid", LoginUtils.getF_Id()));
    }

    public void requestLog(BaseObserver observer, String content) {
        post(observer, ConsUrl.REQUEST_LOG, fields("userid", LoginUtils.getF_Id(), "content", content));
    }

    // ---- text manuscripts ----

    public void requestCharContentList(BaseObserver observer, int page, String from, String status, String keyword, String isDelete) {
        // The page goes as its decimal text, e.g. 2 becomes "2". The argument isDelete is sent
        // under the lower-case name isdelete.
        post(observer, ConsUrl.REQUEST_CHARCONTENTLIST, fields("userid", LoginUtils.getF_Id(), "page", String.valueOf(page),
                "from", from, "status", status, "keyword", keyword, "isdelete", isDelete));
    }

    public void requestCharContentDetails(BaseObserver observer, String charId) {
        post(observer, ConsUrl.REQUEST_CHARCONTENTDETAILS, fields("id", charId));
    }

    public void requestDeleteCharContent(BaseObserver observer, String charId) {
        post(observer, ConsUrl.REQUEST_DELETECHARCONTENT, fields("id", charId, "userid", LoginUtils.getF_Id()));
    }

    public void requestRecoverCharContent(BaseObserver observer, String charId) {
        post(observer, ConsUrl.REQUEST_RECOVERCHARCONTENT, fields("id", charId, "userid", LoginUtils.getF_Id()));
    }

    public void requestSubmitCharContent(BaseObserver observer, String charId) {
        post(observer, ConsUrl.REQUEST_SUBMITCHARCONTENT, fields("id", charId, "userid", LoginUtils.getF_Id()));
    }

    public void requestWithdrawCharContent(BaseObserver observer, String charId) {
        post(observer, ConsUrl.REQUEST_WITHDRAWCHARCONTENT, fields("id", charId, "userid", LoginUtils.getF_Id()));
    }

    public void requestReturnCharContent(BaseObserver observer, String charId, String notes) {
        post(observer, ConsUrl.REQUEST_RETURNCHARCONTENT, fields("id", charId, "userid", LoginUtils.getF_Id(), "notes", notes));
    }

    public void requestAddTextManuscript(BaseObserver observer, String contentid, String title, String contenttext, String author, String savetype) {
        post(observer, ConsUrl.REQUEST_ADDTEXTMANUSCRIPT, fields("userid", LoginUtils.getF_Id(), "contentid", contentid,
                "title", title, "contenttext", contenttext, "author", author, "savetype", savetype));
    }

    public void requestAddComments(BaseObserver observer, String manuscriptid, String notes) {
        // The manuscript id is sent under the name contentid.
        post(observer, ConsUrl.REQUEST_ADD_COMMENTS, fields("userid", LoginUtils.getF_Id(), "contentid", manuscriptid, "notes", notes));
    }

    // ---- clues (TV manuscripts) and files ----

    public void requestCluesList(BaseObserver observer, int page, String status, String keyword) {
        post(observer, ConsUrl.REQUEST_CLUES_LIST, fields("userid", LoginUtils.getF_Id(), "page", String.valueOf(page),
                "status", status, "keyword", keyword));
    }

    public void requestAddEditClues(BaseObserver observer, String reportid, String title, String details, String link,
                                    String images, String videos, String sourceType, String address, String coordinate,
                                    String source, List<AccessoriesBean> accessories) {
        // accessories goes as one JSON text made by Gson. A null list becomes the text null rather
        // than an empty value, because fields only replaces Java nulls.
        post(observer, ConsUrl.REQUEST_ADD_EDIT_CLUES, fields("userid", LoginUtils.getF_Id(), "reportid", reportid,
                "title", title, "details", details, "link", link, "images", images, "videos", videos,
                "sourcetype", sourceType, "address", address, "coordinate", coordinate, "source", source,
                "accessories", gson.toJson(accessories)));
    }

    /**
     * Sends the files at the given paths, with type and module, to REQUEST_MORE_FILE_UPLOAD; the
     * observer hears in percent how much of the request body has been written.
     */
    public void requestUploadProgressMoreFile(BaseProgressObserver observer, List<String> files, String type, String module) {
        // The text parts type and module are sent first, in insertion order, and the file parts
        // after them, all in the one multipart request made by upload.
        Map<String, RequestBody> parts = new LinkedHashMap<>();
        MediaType text = MediaType.parse("text/plain");
        parts.put("type", RequestBody.create(text, type));
        parts.put("module", RequestBody.create(text, module));
        List<MultipartBody.Part> fileParts = new ArrayList<>();
        // Sums every file's length up front so that one percent stands for the whole upload;
        // File.length() gives 0 for a file that does not exist.
        long total = 0;
        for (String path : files) {
            total += new File(path).length();
        }
        // At least 1, so the division below never divides by zero when the list is empty or every
        // file is empty.
        final long all = Math.max(total, 1);
        // One-element arrays let the anonymous bodies share and change the running counts; each
        // file's body adds to the same sent total.
        final long[] sent = {0};
        // Starts at -1, so the first write always reports, even at 0 percent.
        final int[] reported = {-1};
        for (String path : files) {
            File file = new File(path);
            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("application/octet-stream");
                }

                @Override
                public long contentLength() {
                    // The declared length equals the bytes writeTo copies from the file, which
                    // lets the multipart body state its own total length.
                    return file.length();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // Wraps the sink OkHttp passes in, so each chunk is counted as it goes through
                    // to the network.
                    BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                        @Override
                        public void write(Buffer source, long byteCount) throws IOException {
                            super.write(source, byteCount);
                            sent[0] += byteCount;
                            // Worked example: files of 300 and 700 bytes give all = 1000; after
                            // 250 bytes the percent is 25, and after the first file it is 30.
                            // Math.min holds it at 100 if more bytes pass than were summed.
                            int percent = (int) (100 * Math.min(sent[0], all) / all);
                            // Reports only when the whole percent changes. sent only grows, so
                            // there are at most 101 calls rather than one per chunk. This runs on
                            // the thread making the HTTP call, the io thread, not the main thread.
                            if (percent != reported[0]) {
                                reported[0] = percent;
                                observer.onProgress(percent);
                            }
                        }
                    });
                    counting.writeAll(Okio.source(file));
                    // Pushes the last buffered bytes through the counting sink, so the final
                    // percent is reported before writeTo returns.
                    counting.flush();
                }
            };
            // Every file goes under the same part name, files, with its own file name.
            fileParts.add(MultipartBody.Part.createFormData("files", file.getName(), body));
        }
        // The reply is parsed and delivered through answer, as for any form post.
        answer(observer, api.upload(ConsUrl.REQUEST_MORE_FILE_UPLOAD, parts, fileParts));
    }

    // ---- publishing ----

    public void requestGetIssuanceColumnsList(BaseObserver observer, String contentid) {
        post(observer, ConsUrl.REQUEST_ISSUANCE_COLUMNS_LIST, fields("contentid", contentid));
    }

    public void requestIssuanceContent(BaseObserver observer, String contentid, String columns, String platform,
                                       String enableOntimeOnline, String ontimeOnline, String allowComment, String crontabid) {
        // Field names are sent exactly as spelled here, mixed case included, e.g.
        // enable_Ontime_Online.
        post(observer, ConsUrl.REQUEST_ISSUANCECONTENT, fields("userid", LoginUtils.getF_Id(), "contentid", contentid,
                "columns", columns, "platform", platform, "enable_Ontime_Online", enableOntimeOnline,
                "ontime_Online", ontimeOnline, "allowComment", allowComment, "crontabid", crontabid));
    }

    public void requestColumnsList(BaseObserver observer, String type) {
        post(observer, ConsUrl.REQUEST_COLUMNS_LIST, fields("type", type));
    }

    public void requestGetWeChatList(BaseObserver observer) {
        post(observer, ConsUrl.REQUEST_GETWECHATLIST, fields("userid", LoginUtils.getF_Id()));
    }

    public void requestGetWeiBoList(BaseObserver observer) {
        post(observer, ConsUrl.REQUEST_GETWEIBOLIST, fields("userid", LoginUtils.getF_Id()));
    }

    public void requestIssuanceContentWeChat(BaseObserver observer, String cid, String showCoverPic, String openComment,
                                             String onlyFansCanComment, String targetWechats, String previewWechat, String isPreview) {
        post(observer, ConsUrl.REQUEST_ISSUANCECONTENTWECHAT, fields("userid", LoginUtils.getF_Id(), "cid", cid,
                "showCoverPic", showCoverPic, "openComment", openComment, "onlyFansCanComment", onlyFansCanComment,
                "targetWechats", targetWechats, "previewWechat", previewWechat, "isPreview", isPreview));
    }

    public void requestIssuanceContentMicroBlog(BaseObserver observer, String title, String cid, String targetWeibo, String summary, String text) {
        post(observer, ConsUrl.REQUEST_ISSUANCECONTENTMICROBLOG, fields("userid", LoginUtils.getF_Id(), "title", title,
                "cid", cid, "targetWeibo", targetWeibo, "summary", summary, "text", text));
    }

    public void requestReleaseLibrary(BaseObserver observer, int currPage, String title, String columnId) {
        // currPage is sent under the name page.
        post(observer, ConsUrl.REQUEST_RELEASE_LIBRARY, fields("page", String.valueOf(currPage), "title", title, "columnid", columnId));
    }

    // ---- disclosures and live review ----

    public void requestDisclosureList(BaseObserver observer, int page, String keyword, String status) {
        // Like the release library and live-review lists, this sends no userid field.
        post(observer, ConsUrl.REQUEST_DISCLOSURELIST, fields("page", String.valueOf(page), "keyword", keyword, "status", status));
    }

    public void requestGetLiveReviewList(BaseObserver observer, int page, String keyword) {
        post(observer, ConsUrl.REQUEST_LIVEREVIEWLIST, fields("page", String.valueOf(page), "keyword", keyword));
    }
}

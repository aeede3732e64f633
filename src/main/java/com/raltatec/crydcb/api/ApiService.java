package com.raltatec.crydcb.api;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * The two shapes of request the app sends: a form to a ConsUrl path, and files with form fields.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String path, @FieldMap Map<String, String> fields);

    @Multipart
    @POST
    Observable<ResponseBody> upload(@Url String path, @PartMap Map<String, RequestBody> fields, @Part List<MultipartBody.Part> files);
}

/*
 * Retrofit ranged GETs of an absolute URL; @Streaming lets the body be read in chunks.
 * DownloadManager uses the Observable form.
 */
package huya.com.libcommon.http.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("Range") String range, @Url String url);

    @Streaming
    @GET
    Call<ResponseBody> downloadAsync(@Header("Range") String range, @Url String url);

}

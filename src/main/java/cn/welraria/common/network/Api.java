package cn.welraria.common.network;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Thread switches shared by raw ResponseBody calls: the request runs on io, the result comes back
 * on the main thread.
 */
public class Api {

    public static final ObservableTransformer<ResponseBody, ResponseBody> sTransformer =
            upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    /**
     * A download's body is streamed into its file on io (BaseFileDownloadSubscriber writes it in
     * onNext); the subscriber hands its result to the main thread itself.
     */
    public static FlowableTransformer<ResponseBody, ResponseBody> ioMainDownload() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }
}

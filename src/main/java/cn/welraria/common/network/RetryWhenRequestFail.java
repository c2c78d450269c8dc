/*
 * Retry handler for retryWhen. Each error from the source is mapped to an observable: if it emits,
 * the source is resubscribed, and if it errors, the chain ends. Errors that call for a new access
 * token trigger a token refresh, and other errors wait retryInterval ms, up to retryCount times.
 * For example, (3, 2000) gives three 2-second waits, and the fourth non-token failure passes
 * through.
 */
package cn.welraria.common.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Description: 接口校验异常，重新请求token刷新机制
 */
public class RetryWhenRequestFail implements Function<Observable<Throwable>, ObservableSource<?>> {

    /**
     * Counts down for the life of the instance and is never reset, so several requests using one
     * instance share one retry budget.
     */
    private int retryCount;//重试次数
    private int retryInterval; //重试间隔 毫秒

    public RetryWhenRequestFail(int retryCount, int retryInterval) {
        // Only negative values get defaults. Zero is kept, so a retryCount of 0 makes non-token
        // errors fail at once.
        if (retryInterval < 0) {
            retryInterval = 2000;//默认2s
        }
        if (retryCount < 0) {
            retryCount = 3;//默认3次
        }
        this.retryCount = retryCount;
        this.retryInterval = retryInterval;
    }


    @Override
    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {

                // Token refreshes are checked first and do not use up retryCount.
                if (TokenHelper.needNewAccessToken(throwable)) {
                    return TokenHelper.getInstance().refreshAccessToken();
                }

                if (retryCount > 0) {
                    retryCount--;
                    return Observable.timer(retryInterval, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }

}

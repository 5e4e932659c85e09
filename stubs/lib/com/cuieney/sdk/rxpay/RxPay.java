// Stand-in for RxPay (WeChat Pay / Alipay through rxjava2). Payment is not rebuilt: every request answers
// false (not paid). The answer comes from payment, which only tests (in this package) may replace.
package com.cuieney.sdk.rxpay;

import android.content.Context;

import io.reactivex.Observable;

public class RxPay {

    /** Decides whether a payment went through; channel is "wxpay" or "alipay", order the server's order text. */
    interface Payment {
        boolean pay(String channel, String order);
    }

    static Payment payment = (channel, order) -> false;

    public RxPay(Context context) {
    }

    public Observable<Boolean> requestWXpay(String order) {
        return Observable.fromCallable(() -> payment.pay("wxpay", order));
    }

    public Observable<Boolean> requestAlipay(String order) {
        return Observable.fromCallable(() -> payment.pay("alipay", order));
    }
}

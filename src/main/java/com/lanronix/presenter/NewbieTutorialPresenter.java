/*
 * Loads the newbie tutorial content using only the user's token, through one request registered
 * with addSubscription. The raw String response goes to the view's success method, and a failure
 * calls its failed method with no details.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.NewbieTutorialVew;

public class NewbieTutorialPresenter extends BasePresenter<NewbieTutorialVew> {
    public NewbieTutorialPresenter(NewbieTutorialVew mvpView) {
        super(mvpView);
    }

    public void getNewbieTutorial(Context context, String token) {
        addSubscription(CommonAclient.getApiService(context, false).getNewbieTutorial(token), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.getNewbieTutorialSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.getNewbieTutorialFailed();
            }
        });
    }
}

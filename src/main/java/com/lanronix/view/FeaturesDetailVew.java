/*
 * Callback pairs for article detail and articleZan; each success receives one string.
 */
package com.lanronix.view;

public interface FeaturesDetailVew {
    void getArticleDetailSuccess(String data);

    void getArticleDetaiFailed();

    void articleZanSuccess(String data);

    void articleZanFailed();
}

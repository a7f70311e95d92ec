/*
 * Callback pairs for article types and the article list; each success receives one string.
 */
package com.lanronix.view;

public interface CommunityFeaturesVew {
    void getArticleTypeSuccess(String data);

    void getArticleTypeFailed();

    void getArticleListSuccess(String data);

    void getArticleListFailed();
}

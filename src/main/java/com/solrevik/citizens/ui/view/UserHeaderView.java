/*
 * Receives the avatar update result as a bean, or a failure code and message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.header.UserHeaderBean;

public interface UserHeaderView {
    void updateHeaderSuccess(UserHeaderBean data);//修改头像

    void updateHeaderFailed(int code, String msg);//修改头像
}

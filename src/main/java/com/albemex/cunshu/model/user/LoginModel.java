/*
 * Result of a login: the signed-in user plus a customer_aes string, held as given with no
 * processing here.
 */
package com.albemex.cunshu.model.user;

import com.albemex.cunshu.model.User;
import com.raltevia.core.common.BaseEntity;

public class LoginModel extends BaseEntity {

    private User customer;
    private String customer_aes;

    public User getCustomer() {
        return customer;
    }

    public void setCustomer(User customer) {
        this.customer = customer;
    }

    public String getCustomer_aes() {
        return customer_aes;
    }

    public void setCustomer_aes(String customer_aes) {
        this.customer_aes = customer_aes;
    }
}

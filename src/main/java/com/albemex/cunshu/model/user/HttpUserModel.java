/*
 * Declares a user model that adds nothing to HttpPage and inherits all of its members.
 */
package com.albemex.cunshu.model.user;

import com.albemex.cunshu.model.page.HttpPage;

public class HttpUserModel extends HttpPage {
}

package com.albemex.cunshu.model.chat;

import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;

/**
 * A member of a chat group station. It plays the part HttpFamilyMember plays in the other member
 * lists (customer_id, fullname, avatar, mobile, and the letter header rows), so it takes that class
 * whole.
 */
public class ChatGroupMember extends HttpFamilyMember {
}

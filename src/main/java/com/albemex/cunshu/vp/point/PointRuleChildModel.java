package com.albemex.cunshu.vp.point;

/**
 * A cell of a PointRuleModel table.
 */
public class PointRuleChildModel {
}

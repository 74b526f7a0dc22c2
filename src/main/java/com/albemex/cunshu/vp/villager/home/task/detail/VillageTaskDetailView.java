/*
 * Declares no members of its own; every method comes from VillageEventView.
 */
package com.albemex.cunshu.vp.villager.home.task.detail;

import com.albemex.cunshu.vp.villager.home.ask.event.VillageEventView;

public interface VillageTaskDetailView extends VillageEventView {
}

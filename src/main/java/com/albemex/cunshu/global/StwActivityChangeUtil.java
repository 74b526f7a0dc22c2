/*
 * Starts app screens from static helpers that build an Intent, put their data in as extras and
 * launch it. Picker screens are launched from a given activity with startActivityForResult, so the
 * choice comes back to that activity. Where a screen exists for both roles, Config.isOnManager()
 * picks the manager or the villager version at call time. For managers, toHome first loads the
 * village permission list and stores it in Config before opening the manager home, and it opens
 * that home even when the request fails. The helpers keep no fields; the role flag, village id and
 * permissions are read from or written to Config.
 */
package com.albemex.cunshu.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.BaseNetWorkSubscriber;
import com.albemex.cunshu.http.HttpPackage;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.villager_manager.HttpPermission;
import com.albemex.cunshu.vp.villager.HomeActivity;
import com.albemex.cunshu.vp.villager.home.ask.event.VillageEventActivity;
import com.albemex.cunshu.vp.villager.home.handle.VillageEventListActivity;
import com.albemex.cunshu.vp.villager.home.task.detail.VillageTaskDetailActivity;
import com.albemex.cunshu.vp.villager.scene.manage_activity.ManageTaskDetailActivity;
import com.albemex.cunshu.vp.villager.search.VillagerSearchActivity;
import com.albemex.cunshu.vp.villager_manager.home.HomeManagerActivity;
import com.albemex.cunshu.vp.villager_manager.home.member.ChooseMemberListActivity;
import com.albemex.cunshu.vp.villager_manager.home.member.family.ChooseFamilyActivity;
import com.albemex.cunshu.vp.villager_manager.home.task.PartyTaskDetailActivity;
import com.albemex.cunshu.vp.villager_manager.home.task.manage_task.ManagePartyTaskDetailActivity;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.addvillage.AddVillageActivity;
import com.raltevia.common.base.BaseView;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.core.http.retrofit.RetrofitClient;
import com.raltevia.core.tools.ActivityChangeUtil;

import java.util.List;

public class StwActivityChangeUtil extends ActivityChangeUtil {
    /**
     * Shortcut for toHomeSceneClear with scene index 0, for callers that only choose the index.
     */
    public static void toHomeClear(Context context, int index) {
        toHomeSceneClear(context, index, 0);
    }

    public static void toHomeSceneClear(Context context, int index, int sceneIndex) {
        // Both branches put the same index and sceneIndex extras; only the target class differs.
        // CLEAR_TOP means that if the home screen is already in the back stack, every activity
        // above it is closed and home comes to the front with these extras, instead of a second
        // home being stacked.
        if (Config.isOnManager()) {
            Intent intent = new Intent(context, HomeManagerActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("sceneIndex", sceneIndex);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("sceneIndex", sceneIndex);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    public static void toHome(Intent pushIntent, Context context, BaseView baseView) {
        // The enter flag is reset to false before either branch, so it is cleared even if the
        // permission request later fails.
        Config.setIsEnter(BoolEnum.getString(false));
        if (Config.isOnManager()) {
            WxMap map = new WxMap();
            // Permissions are requested for the village id currently stored in Config, so that id
            // must be set before this call.
            map.put("village_id", Config.getVillageId());
            HttpPackage.newInstance(RetrofitClient.createApi(ManageService.class).getPermission(map))
                    .subscribe(new BaseNetWorkSubscriber<HttpModel<List<HttpPermission>>>() {
                        @Override
                        protected BaseView getAttachedView() {
                            return baseView;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // super.onError runs first. The manager home is still opened
                            // afterwards, but the permission in Config is not refreshed and keeps
                            // whatever value it held before.
                            super.onError(e);
                            Intent intent = new Intent(context, HomeManagerActivity.class);
                            // Push extras are copied only when the push intent carries a bundle,
                            // and only then are NEW_TASK and CLEAR_TASK set. These flags discard
                            // the current task and start home as its only activity. Without push
                            // extras, home simply opens on top of the existing stack. The success
                            // path and the villager branch handle push extras the same way.
                            if (pushIntent != null && pushIntent.getExtras() != null) {
                                intent.putExtras(pushIntent.getExtras());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                            context.startActivity(intent);
                        }

                        @Override
                        public void onSuccess(HttpModel<List<HttpPermission>> httpPermissionHttpModel) {
                            //设置权限
                            HttpPermission permission = new HttpPermission();
                            // The returned list is wrapped in a fresh HttpPermission that replaces
                            // the one in Config before home starts, so the manager screen sees the
                            // new permissions when it opens.
                            permission.setPermissionList(httpPermissionHttpModel.getData());
                            Config.setPermission(permission);

                            Intent intent = new Intent(context, HomeManagerActivity.class);
                            if (pushIntent != null && pushIntent.getExtras() != null) {
                                intent.putExtras(pushIntent.getExtras());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                            context.startActivity(intent);
                        }
                    }).subscribe();
        } else {
            Intent intent = new Intent(context, HomeActivity.class);
            if (pushIntent != null && pushIntent.getExtras() != null) {
                intent.putExtras(pushIntent.getExtras());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static void toVillagerEvent(Context context, String requestType) {
        Intent intent = new Intent(context, VillageEventActivity.class);
        intent.putExtra("type", requestType);
        context.startActivity(intent);
    }

    public static void toVillageHandler(Context context, String detail_id,String title) {
        Intent intent = new Intent(context, VillageEventListActivity.class);
        // detail_id is stored under the key "type", the same key toVillagerEvent uses for its
        // request type, so the list screen reads it from "type".
        intent.putExtra("type", detail_id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    public static void toVillagerSearchActivity(Context context, MemberParams params) {
        // Defaults to keeping the calling screen open.
        toVillagerSearchActivity(context, params, false);
    }


    public static void toVillagerSearchActivity(Context context, MemberParams chooseParams, boolean isFinish) {
        Intent intent = new Intent(context, VillagerSearchActivity.class);
        Bundle bundle = new Bundle();
        // The search screen gets its parameters under "model_params", whereas the picker screens
        // below use the key "MemberParams".
        bundle.putSerializable("model_params", chooseParams);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // When isFinish is true, the context must be an Activity or the cast throws
        // ClassCastException. Finishing after startActivity lets the search screen replace the
        // caller in the back stack.
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * context is used only to build the Intent; the result is delivered to activity's
     * onActivityResult under request_code.
     */
    public static void toChooseFamilyActivity(Context context, Activity activity, int request_code, int wxAction, boolean isSingle, String lock_name,String customer_id) {
        Intent intent = new Intent(context, ChooseFamilyActivity.class);
        Bundle bundle = new Bundle();
        MemberParams params = new MemberParams();
        // Fresh family-mode params are built from the arguments, and customer_id travels beside
        // them as a separate string extra rather than inside the params.
        params.setIs_family(true);
        params.setWxAction(wxAction);
        params.setSingleSelect(isSingle);
        params.setLock_name(lock_name);
        bundle.putSerializable("MemberParams", params);
        bundle.putString("customer_id", customer_id);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, request_code);
    }

    public static void toChooseSingleFamily(Context context, Activity activity, String village_id) {
        MemberParams chooseParams = new MemberParams();
        chooseParams.setVillage_id(village_id);
        chooseParams.setSingleSelect(true);
        chooseParams.setSelectedMembers(null);
        // The page size is the largest long, sent as the string 9223372036854775807. The role is
        // fixed to "-1", and no members are preselected because the selection was set to null
        // above.
        chooseParams.setPer_page(String.valueOf(Long.MAX_VALUE));
        chooseParams.setRole("-1");
        Intent intent = new Intent(context, ChooseMemberListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MemberParams", chooseParams);
        intent.putExtras(bundle);
        // The request code is fixed at 1, the same as in toChooseAllVillager, so a caller using
        // both must tell their results apart by other means.
        activity.startActivityForResult(intent, 1);
    }

    public static void toChooseAllVillager(Context context, Activity activity, List<HttpFamilyMember> selectedMembers) {
        MemberParams chooseParams = new MemberParams();
        // Unlike toChooseSingleFamily, this takes the village from Config, allows several choices
        // and passes the caller's current selection in the params.
        chooseParams.setVillage_id(Config.getVillageId());
        chooseParams.setSingleSelect(false);
        chooseParams.setSelectedMembers(selectedMembers);
        chooseParams.setPer_page(String.valueOf(Long.MAX_VALUE));
        chooseParams.setRole("-1");
        Intent intent = new Intent(context, ChooseMemberListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MemberParams", chooseParams);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * The caller-built params are passed unchanged, leaving page size, role and selection to the
     * caller.
     */
    public static void toChooseMemberResultActivity(Context context, Activity activity, MemberParams chooseParams, int request_code) {
        Intent intent = new Intent(context, ChooseMemberListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MemberParams", chooseParams);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, request_code);
    }

    public static void toAddVillageActivity(Context context, String regionId) {
        Intent intent = new Intent(context, AddVillageActivity.class);
        Bundle bundle = new Bundle();
        // regionId is stored under the key "village_id".
        bundle.putString("village_id", regionId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void toTaskDetailActivity(Context context, String task_id) {
        // Each detail screen is opened through its own static show method, chosen by role at call
        // time.
        if(Config.isOnManager()){
            ManageTaskDetailActivity.show(context, task_id);
        }else {
            VillageTaskDetailActivity.show(context, task_id);
        }
    }



    public static void toPartyTaskDetailActivity(Context context, String task_id) {
        // The same role split applies to party tasks, with the manager variant used when Config
        // reports manager mode.
        if(Config.isOnManager()){
            ManagePartyTaskDetailActivity.show(context, task_id);
        }else {
            PartyTaskDetailActivity.show(context, task_id);
        }
    }
}

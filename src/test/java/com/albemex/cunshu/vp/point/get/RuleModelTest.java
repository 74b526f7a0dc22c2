package com.albemex.cunshu.vp.point.get;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.albemex.cunshu.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RuleModelTest {

    @Test
    public void serverActionIdsMapOntoRuleTypes() {
        Gson gson = new Gson();
        assertEquals(RuleEnum.comment, gson.fromJson("{\"action_id\":4}", RuleModel.class).getRuleEnum());
        assertEquals(RuleEnum.circle_join, gson.fromJson("{\"action_id\":14}", RuleModel.class).getRuleEnum());
        assertNull(gson.fromJson("{\"action_id\":15}", RuleModel.class).getRuleEnum());
        // the app's own resources reach the test through aapt
        assertEquals("村务", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}

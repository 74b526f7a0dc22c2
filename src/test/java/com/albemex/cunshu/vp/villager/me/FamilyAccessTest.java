package com.albemex.cunshu.vp.villager.me;

import static org.junit.Assert.assertEquals;

import com.albemex.cunshu.AppTest;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.raltevia.core.http.gson.ResultException;

import org.junit.Test;

import backend.Store;
import io.reactivex.Observable;

/** Who may change a family or read a member: a villager his own family, a manager any of the village. */
public class FamilyAccessTest extends AppTest {

    private static boolean allowed(Observable<?> call) {
        try {
            call.blockingFirst();
            return true;
        } catch (ResultException e) {
            return false;
        }
    }

    private static WxMap contact(String family, String customer) {
        return new WxMap().p("village_id", "1").p("family_id", family).p("village_customer_id", customer);
    }

    @Test
    public void aVillagerReachesOnlyHisOwnFamilyAndAManagerAnyFamily() {
        login("13800000002", "cunshu123");
        assertEquals(false, allowed(RetrofitClientCompat.getManageService().setLinkMan(contact("1", "1"))));
        assertEquals(false, allowed(RetrofitClientCompat.getManageService().setLinkMan(contact("2", "1"))));
        assertEquals(false, allowed(RetrofitClientCompat.getVillageService().updateFamilyAddress(new WxMap().p("family_id", "1")
                .p("address", "别处").p("latitude", "30.1").p("longitude", "120.1"))));
        assertEquals("青山村一组8号", Store.str(backend.store.find("families", "family_id", "1"), "address"));
        assertEquals(false, allowed(RetrofitClientCompat.getManageService().getCustomerDetail(new WxMap().p("village_customer_id", "1"))));
        assertEquals(true, allowed(RetrofitClientCompat.getManageService().getCustomerDetail(new WxMap().p("village_customer_id", "3"))));

        login("13800000001", "cunshu123");
        assertEquals(true, allowed(RetrofitClientCompat.getManageService().setLinkMan(contact("2", "3"))));
        assertEquals("3", Store.str(backend.store.find("families", "family_id", "2"), "link_man"));
    }
}

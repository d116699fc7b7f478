package com.evveren.android.mvp.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.mvp.login.ScreenPng;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.AccountKitLoginRequest;
import com.evveren.android.data.request.SendMatchRoomGiftRequest;
import com.evveren.android.data.response.SaveCertifyImagesRequest;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.BackendApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import stubs.backend.BackendServer;

/**
 * A female user whose verification the review approved reads back as a supplier with her
 * income: the Me tab shows the earnings mark, the income from the gifts she received and her coins.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FemaleIncomeTest {

    @Test
    public void aCertifiedFemaleSeesHerStateAndIncome() throws Exception {
        BackendServer server = TestBackend.start();
        OldUser her = login("+8613800000231");
        server.store().users.get(her.getUid()).gender = "female";
        // Her verification, submitted and approved by the review.
        SaveCertifyImagesRequest certify = new SaveCertifyImagesRequest();
        certify.setToken(her.getToken());
        certify.setImageList(Arrays.asList(server.baseUrl() + "upload/a", server.baseUrl() + "upload/b"));
        BackendApiClient.getApiService().saveCertifyImages(certify).execute();
        assertTrue(server.store().approveFemaleCertify(her.getUid()));
        // Two users send her gifts of 50 and 10 credits; a gift she sends herself earns her nothing.
        OldUser first = login("+8613800000232");
        OldUser second = login("+8613800000233");
        gift(first, her, 4);
        gift(second, her, 3);
        gift(her, first, 5);

        OldUser signedIn = ProfileFixtures.signInNamed(server, "+8613800000231", "Mia");
        assertTrue(signedIn.getIsPcGirl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Me tab, wired to the home screen as the home screen wires its pages.
        MeFragment me = new MeFragment();
        me.setMainActivity(home);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        TextView income = me.getView().findViewById(R.id.tv_point);
        TestBackend.await(() -> "60".contentEquals(income.getText()));
        assertEquals("60", ((TextView) me.getView().findViewById(R.id.tv_pc_girl_coins)).getText().toString());
        ScreenPng.write(home, "female_income");
    }

    private static OldUser login(String phone) throws Exception {
        AccountKitLoginRequest login = new AccountKitLoginRequest();
        login.setAccessToken("jv-" + phone);
        login.setTokenType("jiguang");
        return BackendApiClient.getApiService().accountKitLogin(login).execute().body().getData().getCurrentUser();
    }

    private static void gift(OldUser from, OldUser to, int giftId) throws Exception {
        SendMatchRoomGiftRequest gift = new SendMatchRoomGiftRequest();
        gift.setToken(from.getToken());
        gift.setTargetUid(to.getUid());
        gift.setGiftId(giftId);
        BackendApiClient.getApiService().sendConversationGift(gift).execute();
    }
}

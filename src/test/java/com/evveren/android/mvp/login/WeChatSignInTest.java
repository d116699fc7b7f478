package com.evveren.android.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.evveren.android.R;
import com.evveren.android.login.LoginType;
import com.evveren.android.login.wechat.WeChatLoginHelper;
import com.evveren.android.mvp.register.RegisterActivity;
import com.evveren.android.widget.dialog.TextConfirmDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/** Sign in with WeChat. */
@RunWith(RobolectricTestRunner.class)
public class WeChatSignInTest {

    @Test
    public void withoutWeChatInstalledTheButtonOnlyAsksToInstallIt() throws Exception {
        BackendServer server = TestBackend.start();
        int before = server.store().users.size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestBackend.acceptPolicy(login);

        TestBackend.tap(login.findViewById(R.id.btn_wx_login));

        boolean tipShown = false;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            tipShown |= f instanceof TextConfirmDialog;
        }
        assertTrue(tipShown);
        assertEquals(before, server.store().users.size());
    }

    @Test
    public void weChatsAnswerSignsTheWeChatUserIn() throws Exception {
        BackendServer server = TestBackend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // WeChat echoes the state of the request it answers.
        Field state = WeChatLoginHelper.class.getDeclaredField("state");
        state.setAccessible(true);
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = "wx-alice";
        answer.state = (String) state.get(null);
        WeChatLoginHelper.getInstance().handleAuthResponse(answer);

        TestBackend.await(() -> {
            synchronized (server.store()) {
                for (Store.User u : server.store().users.values()) {
                    if ("alice".equals(u.wechatId)) {
                        return u.token != null;
                    }
                }
            }
            return false;
        });
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(login).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(LoginType.weixin.toValue(), shadowOf(login).getNextStartedActivity().getStringExtra("LOGIN_TYPE"));
    }
}

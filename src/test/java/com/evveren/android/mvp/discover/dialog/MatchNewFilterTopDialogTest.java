package com.evveren.android.mvp.discover.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.DiscoverTestSupport;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: the match filter dialog picks the gender to match with. */
@RunWith(RobolectricTestRunner.class)
public class MatchNewFilterTopDialogTest {

    @Test
    public void choosingBothConfirmsTheChoiceWithoutTouchingTheCallersOption() {
        PreferenceHelper.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = DiscoverTestSupport.host();
        OnlineOption current = new OnlineOption();
        current.setGender("M");
        OldUser user = new OldUser();
        user.setMoney(30);
        final OnlineOption[] confirmed = new OnlineOption[1];

        MatchNewFilterTopDialog dialog = new MatchNewFilterTopDialog();
        dialog.setup(user, current, new AppConfigInformation(), DiscoverTestSupport.quiet(MessageView.class));
        dialog.setPresenter(DiscoverTestSupport.quiet(ChatFragmentView.class));
        dialog.setFilterListener(new MatchNewFilterTopDialog.FilterListener() {
            @Override
            public void onBoyChosen() {
            }

            @Override
            public void onGirlChosen() {
            }

            @Override
            public void onFilterConfirmed(OnlineOption filterOption, OldUser chosenBy) {
                confirmed[0] = filterOption;
            }
        });
        dialog.showDialog(activity.getSupportFragmentManager());
        DiscoverTestSupport.idle();

        View root = dialog.getView();
        assertTrue(root.findViewById(R.id.content_boy).isSelected());
        assertEquals("30", ((TextView) root.findViewById(R.id.tv_add_diamond)).getText().toString());
        TestBackend.tap(root.findViewById(R.id.content_both));
        assertTrue(root.findViewById(R.id.content_both).isSelected());
        TestBackend.tap(root.findViewById(R.id.root_container));

        assertEquals("", confirmed[0].getGender());
        assertEquals("M", current.getGender());
    }
}

/*
 * Shared base for the two gift presenters. The static factory picks the match room or conversation
 * variant by a flag and stores the source string, which subclasses pass as the room_type value in
 * their analytics events.
 */
package com.evveren.android.mvp.sendGift;

import com.evveren.android.StoreChannel;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.store.StoreTip;

public abstract class GiftPresenter implements SendGiftDialog.SendGiftListener {

  public static GiftPresenter create(GiftView view, boolean isMatchRoom, String source) {
    GiftPresenter presenter;
    if (isMatchRoom) {
      presenter = new MatchRoomGiftPresenter(view);
    } else {
      presenter = new ConversationGiftPresenter(view);
    }
    presenter.setSource(source);
    return presenter;
  }

  /**
   * Callbacks the presenters use to show a gift animation, where fromMe marks the sender, and a
   * store prompt.
   */
  public interface GiftView {
    void showGiftResult(AppConfigInformation.Gift gift, boolean fromMe);

    void showPrompt(StoreTip tip, StoreChannel channel);

  }

  /**
   * Null until setSource; create always sets it.
   */
  private String source;

  protected GiftView view;

  GiftPresenter(GiftView view) {
    this.view = view;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public String getSource() {
    return source;
  }

  public abstract void reset();

  public abstract void receiveGift(AppConfigInformation.Gift gift);

  public abstract void showGiftDialogIfIdle();

  public abstract void bindConversation(OldUser user, CombinedConversationWrapper wrapper);

  public abstract void bindMatch(OldUser user, OldMatch match);
}

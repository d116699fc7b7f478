/*
 * Creates and caches the match fragments, building each one on first request and returning that
 * same instance afterwards. Every fragment gets the navigator as its dialog host, and three of
 * them also get a listener adapter built around the presenter, so events from the fragment reach
 * the presenter and navigator passed to the constructor. The fragments recorded in the list are
 * reset together by release, which also drops the presenter and navigator references.
 */
package com.evveren.android.mvp.discover.helper;

import com.evveren.android.discover.listener.MatchBlurAdapter;
import com.evveren.android.discover.listener.MatchOneOnTwoStartAdapter;
import com.evveren.android.discover.listener.MatchReceivedAdapter;
import com.evveren.android.discover.presenter.BaseView;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.fragment.DiscoverBaseFragment;
import com.evveren.android.mvp.discover.fragment.MatchBlurFragment;
import com.evveren.android.mvp.discover.fragment.MatchOneOnTwoVideoStartFragment;
import com.evveren.android.mvp.discover.fragment.MatchReceivedFragment;
import com.evveren.android.mvp.discover.fragment.PunishLoadingFragment;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchFragmentFactory {

  private static final Logger logger = LoggerFactory.getLogger(MatchFragmentFactory.class);

  private MatchReceivedFragment matchReceivedFragment;

  private MatchOneOnTwoVideoStartFragment matchOneOnTwoVideoStartFragment;

  private MatchBlurFragment matchBlurFragment;

  private PunishLoadingFragment punishLoadingFragment;

  private MessageView presenter;

  private ChatFragmentView navigator;

  /**
   * Holds the fragments that release resets; PunishLoadingFragment is never added, so release
   * leaves it alone.
   */
  private List<DiscoverBaseFragment> fragments = new ArrayList<>();

  public MatchFragmentFactory(MessageView presenter,
                              ChatFragmentView navigator,
                              BaseView presetRouter) {
    this.presenter = presenter;
    this.navigator = navigator;
  }

  /**
   * Calls onPageReset on each tracked fragment and then clears the collaborators; the cached
   * fields stay set, so later getters return the same instances.
   */
  public void release() {
    for (DiscoverBaseFragment fragment : fragments) {
      fragment.onPageReset();
    }
    presenter = null;
    navigator = null;
  }

  public MatchBlurFragment getMatchBlurFragment() {
    // Built once per factory; its adapter captures the presenter held when it is created.
    if (matchBlurFragment == null) {
      matchBlurFragment = new MatchBlurFragment();
      matchBlurFragment.setDialogHost(navigator);
      matchBlurFragment.setRemoveBlurListener(new MatchBlurAdapter(presenter));
      fragments.add(matchBlurFragment);
    }
    return matchBlurFragment;
  }

  public MatchOneOnTwoVideoStartFragment getMatchOneOnTwoVideoStartFragment() {
    if (matchOneOnTwoVideoStartFragment == null) {
      matchOneOnTwoVideoStartFragment = new MatchOneOnTwoVideoStartFragment();
      matchOneOnTwoVideoStartFragment.setDialogHost(navigator);
      matchOneOnTwoVideoStartFragment.setMatchListener(new MatchOneOnTwoStartAdapter(presenter));
      fragments.add(matchOneOnTwoVideoStartFragment);
    }
    return matchOneOnTwoVideoStartFragment;
  }

  public MatchReceivedFragment getMatchReceivedFragment() {
    if (matchReceivedFragment == null) {
      matchReceivedFragment = new MatchReceivedFragment();
      matchReceivedFragment.setDialogHost(navigator);
      // Unlike the other two adapters, this one also gets the navigator.
      matchReceivedFragment.setListener(new MatchReceivedAdapter(presenter, navigator));
      fragments.add(matchReceivedFragment);
    }
    return matchReceivedFragment;
  }

  public PunishLoadingFragment getPunishLoadingFragment() {
    if (punishLoadingFragment == null) {
      punishLoadingFragment = new PunishLoadingFragment();
      punishLoadingFragment.setDialogHost(navigator);
    }
    return punishLoadingFragment;
  }

}

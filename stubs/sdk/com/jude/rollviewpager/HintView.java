// Stand-in for RollViewPager 1.4.6 (com.jude.rollviewpager), served only by JCenter; a small
// working version of what the app uses. The page indicator contract.
package com.jude.rollviewpager;

public interface HintView {
    void initView(int length, int gravity);

    void setCurrent(int current);
}

// Stand-in for MagicIndicator's IPagerIndicator: the mark under the titles that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** The pager shows page position, moved by positionOffset (0 to 1) toward the next one. */
    void onPageScrolled(List<View> titles, int position, float positionOffset);
}

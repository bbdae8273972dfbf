/*
 * Contract for card pagers: base elevation, per-position card view, count.
 */
package com.draderix.translate.ui.main.adapter;

import androidx.cardview.widget.CardView;

public interface CardAdapter {
    int MAX_ELEVATION_FACTOR = 8;
    float getBaseElevation();
    CardView getCardViewAt(int position);
    int getCount();
}

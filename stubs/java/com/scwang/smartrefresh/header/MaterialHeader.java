/* Stand-in for com.scwang.smartrefresh.header.MaterialHeader (SmartRefreshLayout is not served here): a plain header view. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {
    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        return this;
    }
}

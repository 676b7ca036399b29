// Stands in for com.brandongogetap.stickyheaders.StickyLayoutManager (bgogetap's StickyHeaders, not served):
// lays the list out like a vertical LinearLayoutManager; headers scroll with the list (they are not pinned).
package com.brandongogetap.stickyheaders;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

public class StickyLayoutManager extends LinearLayoutManager {

    public StickyLayoutManager(Context context, StickyHeaderHandler headerHandler) {
        super(context);
    }
}

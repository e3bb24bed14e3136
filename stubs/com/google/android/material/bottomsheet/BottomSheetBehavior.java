// Stand-in for Material's BottomSheetBehavior: only from(View), the behaviour of a sheet's view.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior {
    private BottomSheetBehavior() {
    }

    public static BottomSheetBehavior from(View view) {
        if (view == null) {
            throw new IllegalArgumentException("The view is not in a sheet");
        }
        return new BottomSheetBehavior();
    }
}

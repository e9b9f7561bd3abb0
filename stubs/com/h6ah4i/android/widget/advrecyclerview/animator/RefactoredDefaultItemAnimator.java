// Stand-in for advrecyclerview's RefactoredDefaultItemAnimator (com.h6ah4i.android.widget.advrecyclerview,
// not served by any registry): the library's rework of RecyclerView's default item animator; here the
// androidx DefaultItemAnimator does the animating.
package com.h6ah4i.android.widget.advrecyclerview.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class RefactoredDefaultItemAnimator extends DefaultItemAnimator {
}

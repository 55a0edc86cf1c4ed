// Stand-in for ConvenientBanner's OnItemClickListener: a tapped page, by its index in the list.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

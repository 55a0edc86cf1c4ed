/*
 * Lists past search entries in a RecyclerView. It mirrors the search-result list but uses the
 * item_search_history layout: each holder binds its view once, and each bind passes the Search at
 * that position to the layout and tags the root with the index.
 */
package cn.edu.tordario.campusbuspassenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.bean.Search;
import cn.edu.tordario.campusbuspassenger.databinding.ItemSearchHistoryBinding;

import java.util.ArrayList;

/**
 * 历史记录
 */

public class AdapterSearchHistory extends RecyclerView.Adapter<AdapterSearchHistory.MyHolder> {

    private ArrayList<Search> searches;

    public AdapterSearchHistory(ArrayList<Search> searches) {
        this.searches = searches;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        // The layout receives the full Search entry and decides which fields to show.
        holder.binding.setData(searches.get(position));
        // The stored index lets a click on the row be mapped back to its entry in searches.
        holder.binding.getRoot().setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return searches == null ? 0 : searches.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        private ItemSearchHistoryBinding binding;

        MyHolder(View itemView) {
            super(itemView);
            binding = ItemSearchHistoryBinding.bind(itemView);
        }
    }
}

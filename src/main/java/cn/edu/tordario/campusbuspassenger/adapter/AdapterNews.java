/*
 * Shows a list of News items in a RecyclerView. Each row's layout binding receives the whole News
 * object, and the root view is tagged with its index. The content view is forced to a single line.
 */
package cn.edu.tordario.campusbuspassenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.bean.News;
import cn.edu.tordario.campusbuspassenger.databinding.ItemNewsBinding;

import java.util.ArrayList;

/**
 *  这是展示信息内容的adapter
 */

public class AdapterNews extends RecyclerView.Adapter<AdapterNews.MyHolder> {

    private ArrayList<News> newses;

    public AdapterNews(ArrayList<News> newses) {
        this.newses = newses;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news, parent, false);
        ItemNewsBinding binding = ItemNewsBinding.bind(view);
        return new MyHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        News news = newses.get(position);
        // Set on every bind, so a recycled row always keeps its content to one line whatever the
        // layout declared.
        holder.binding.tvContent.setSingleLine();
        // Hands the whole News object to the data-bound layout, which decides which fields to
        // display.
        holder.binding.setNews(news);
        holder.binding.getRoot().setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return newses == null ? 0 : newses.size();
    }


    static class MyHolder extends RecyclerView.ViewHolder{
        private ItemNewsBinding binding;
        MyHolder(ItemNewsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

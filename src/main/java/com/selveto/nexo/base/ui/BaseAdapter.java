/*
 * Generic RecyclerView adapter over a List<T> in which each row is a view binding of type E built
 * for the concrete subclass. onBindViewHolder passes the row's binding and item to the subclass's
 * initAdapter. If an item click listener is set, it also wires the row to call that listener with
 * this adapter and the position. The mutators change the list and issue the matching notify call,
 * so the RecyclerView redraws only what changed.
 */
package com.selveto.nexo.base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.Utils;
import com.selveto.nexo.base.utils.ViewBindingUtil;
import com.selveto.nexo.base.utils.functions.FunctionVoid2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, E extends ViewBinding> extends RecyclerView.Adapter<BaseAdapter<T, E>.ViewHolder> {

    protected String TAG = "---BaseViewAdapter";

    /**
     * Constructors and setList store the caller's list itself, so changes made through the adapter
     * also appear in the caller's list.
     */
    protected List<T> list = new ArrayList<T>();

    protected Context context;

    protected BaseAdapter<T, E>.ViewHolder viewHolder;

    protected FunctionVoid2<BaseAdapter, Integer> clickListener;

    protected FunctionVoid2<BaseAdapter, Integer> childClickListener;




    protected LifecycleOwner owner;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public BaseAdapter(AppCompatActivity activity, List<T> list) {
        this.context = activity;
        this.list = list;
    }

    public BaseAdapter(BaseFragment fragment, List<T> list) {
        this.context = fragment.context;
        this.list = list;
    }

    public BaseAdapter(AppCompatActivity activity) {
        this(activity, new ArrayList<T>());
    }

    public BaseAdapter(BaseFragment fragment) {
        this(fragment.context);
    }

    public BaseAdapter() {
        this(Utils.getApp());
    }

    public void setLifecycleOwner(LifecycleOwner owner){
        this.owner = owner;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setObjectArrayList(List<T> objectArrayList, Object... objects) {
        this.list = objectArrayList;
        notifyDataSetChanged();
    }


    protected void removeItem(int position) {
        notifyItemRemoved(position);
        if (list != null && list.size() > position) {
            // Rows from position to the end are marked changed so they rebind and refresh the
            // positions captured by their click lambdas.
            notifyItemRangeChanged(position, (list.size() - position));
            list.remove(position);
        }
    }

    protected void addItem(int position, T t) {
        if(list != null) {
            list.add(position, t);
            notifyItemInserted(position);
        }
    }

    public void addItem(T t) {
        if(list != null) {
            list.add(t);
            // The new item is last, so its index is size - 1, e.g. 4 after adding to a list of 4
            // items.
            notifyItemInserted(list.size() - 1);
        }
    }

    @Override
    public BaseAdapter<T, E>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewBindingUtil.create(getClass(), LayoutInflater.from(context), parent));
    }

    @Override
    public void onBindViewHolder(BaseAdapter<T, E>.ViewHolder holder, int position) {
        initAdapter(holder, holder.binding, list.get(position), position);
        if (clickListener != null) {
            // The lambda captures position at bind time, so rows shifted by later inserts or
            // removals keep the old value until rebound. A listener set after rows are bound
            // reaches only rows bound afterwards.
            holder.itemView.setOnClickListener(v -> clickListener.invoke(this, position));
        }
    }

    protected abstract void initAdapter(BaseAdapter<T, E>.ViewHolder holder, E view, T t, int position);

    protected class ViewHolder extends RecyclerView.ViewHolder {
        public E binding;

        public ViewHolder(E binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        // A null list, possible through setList(null), counts as zero rows.
        return list == null ? 0 : list.size();
    }

    public T getItemData(int position) {
        // Out-of-range positions, including -1 or any index on an empty list, return null rather
        // than throwing.
        if (position >= 0 && position < getItemCount()) {
            return list.get(position);
        }
        return null;
    }

    public List<T> getData() {
        return list;
    }

    public void refreshData(List<T> newData) {
        list.clear();
        list.addAll(newData);
        notifyDataSetChanged();
    }

    public void setOnIntemClickListener(FunctionVoid2<BaseAdapter, Integer> listener) {
        this.clickListener = listener;
    }

    public void setOnChildIntemClickListener(FunctionVoid2<BaseAdapter, Integer> listener) {
        this.childClickListener = listener;
    }

    public void initData(List<T> newData) {
        list.clear();
        // Unlike refreshData, a null newData simply leaves the list empty.
        if (newData != null) list.addAll(newData);
        notifyDataSetChanged();
    }
}

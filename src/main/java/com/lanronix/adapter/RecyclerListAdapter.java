/*
 * Shows a list of image paths followed by one extra trailing "add" slot, and supports tapping,
 * deleting and drag reordering. getItemCount reports one more than the number of paths, so across
 * the class the row whose adapter position equals the list size is the add slot. Taps go to the
 * OnRItemClickListener with a flag marking the add slot. Long presses on real images vibrate and
 * pass the holder to the OnStartDragListener. The ItemTouchHelperAdapter callbacks edit mItems in
 * place and notify the view.
 */
package com.lanronix.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanronix.R;
import com.lanronix.helper.ItemTouchHelperAdapter;
import com.lanronix.helper.ItemTouchHelperViewHolder;
import com.lanronix.helper.OnStartDragListener;
import com.lanronix.util.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {


    /**
     * Holds only the image paths, never the add slot, so indices 0 to size-1 are always real
     * images.
     */
    private final List<String> mItems = new ArrayList<>();//数据集合

    /**
     * Recomputed on every tap just before it is passed to the click listener, so it carries no
     * state between taps.
     */
    private boolean isLast = false;

    private final OnStartDragListener mDragStartListener;

    private Context context;

    private OnRItemClickListener onRItemClickListener;

    /**
     * Optional counter label; when set, it is rewritten after each deletion.
     */
    private TextView photoNum;



    public RecyclerListAdapter(Context context, OnStartDragListener dragStartListener) {
        this.context = context;
        mDragStartListener = dragStartListener;
    }
    /**
     * Replaces the contents but keeps the same list object, which getData also returns.
     */
    public void setData(List<String> list){
        mItems.clear();
        mItems.addAll(list);
        notifyDataSetChanged();
    }
    public void setPhotoNum(TextView photoNum) {
        this.photoNum = photoNum;
    }

    /**
     * Appends without clearing, so passing entries already present leaves them listed twice.
     */
    public void refresh(List<String> list) {
        mItems.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so callers who change it must notify the adapter themselves.
     */
    public List<String> getData(){
        return mItems;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_upload_photo, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {


        // The add slot is detected by adapter position. With 3 images, position 3 shows the add
        // icon and hides the delete button, and positions 0 to 2 load their path.
        if (holder.getAdapterPosition()==mItems.size()) {
            holder.handleView.setImageResource(R.mipmap.shenqingruzhu_tianjia);
            holder.del_iv.setVisibility(View.GONE);
        }else {
            ImageLoader.defaultWith(context,mItems.get(position),holder.handleView);
            holder.del_iv.setVisibility(View.VISIBLE);
        }
        holder.handleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition()==mItems.size()) {
                    isLast =true;
                }else {
                    isLast =false;
                }
                // setOnRItemClickListener must be called before the first tap, because the
                // listener is invoked here without a null check.
                onRItemClickListener.OnRItemClick(holder.getAdapterPosition(),isLast);
            }
        });




        holder.del_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting goes through onItemDismiss, so the counter label and the full refresh
                // run here too.
                onItemDismiss(holder.getAdapterPosition());
            }
        });

        holder.handleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // the trailing "add" slot cannot be dragged
                if (holder.getAdapterPosition()!=mItems.size()) {
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                    mDragStartListener.onStartDrag(holder);
                }

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onItemDismiss(int position) {
        mItems.remove(position);
        if (photoNum!=null) {
            // The denominator is fixed. With 9 images, deleting one shows "8/9".
            photoNum.setText(mItems.size()+"/9");
        }
        // A full refresh rebinds every row, so the add slot, which moves up by one, gets its icon
        // and listeners from its new position.
        notifyDataSetChanged();
    }



    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // A drop onto the add slot is reported as handled but leaves the list unchanged, so images
        // always stay ahead of the add slot.
        if (toPosition==mItems.size()) return true;

        // Adjacent swaps shift every item between the two positions by one. Moving 0 to 2 in
        // [a,b,c,d] gives [b,a,c,d], then [b,c,a,d].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mItems, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mItems, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }
    @Override
    public int getItemCount() {
        // The extra row is the trailing add slot.
        return mItems.size()+1;
    }
    /**
     * Holds the image and delete-button views for one row. The drag selection callbacks do
     * nothing.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public ImageView delete_iv;
        public final ImageView handleView;
        public final ImageView del_iv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            del_iv = itemView.findViewById(R.id.del_iv);
            handleView = itemView.findViewById(R.id.id_num);
        }

        @Override
        public void onItemSelected() {

        }
        @Override
        public void onItemClear() {

        }
    }

    public void setOnRItemClickListener(OnRItemClickListener onRItemClickListener) {
        this.onRItemClickListener = onRItemClickListener;
    }

    /**
     * Receives the tapped adapter position, and isLast is true only when the add slot was tapped.
     */
    public interface OnRItemClickListener{
        public void OnRItemClick(int postition,boolean isLast);
    }
}

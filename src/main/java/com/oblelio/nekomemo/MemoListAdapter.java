/*
 * Supplies list rows for memos, reusing recycled row views through a holder and tracking which
 * memos the user has ticked by id. getView binds the title, updated time, lock and attachment
 * icons and checkbox of each row, while the checkbox listener maintains the shared list of checked
 * ids that getSelectedMemoIds exposes. Check state lives in that list, not in the row views, so it
 * survives row recycling.
 */
package com.oblelio.nekomemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblelio.nekomemo.entity.Memo;

import java.util.ArrayList;
import java.util.List;

public class MemoListAdapter extends ArrayAdapter<Memo> {
    private List<Memo> mItems;
    /**
     * Ids of checked memos, without duplicates, in the order they were checked; changed only by
     * the checkbox listener.
     */
    private List<Long> mCheckedItems;
    private LayoutInflater mInflater;

    public MemoListAdapter(Context context, List<Memo> aObjects) {
        super(context, R.layout.memo_row, aObjects);
        mItems = aObjects;
        mCheckedItems = new ArrayList<Long>();
        mInflater = LayoutInflater.from(context);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView;
        ViewHolder holder;
        Memo item = mItems.get(position);

        if(row == null) {
            row = mInflater.inflate(R.layout.memo_row, null);
            holder = new ViewHolder();
            holder.title = (TextView)row.findViewById(R.id.title);
            holder.createdAt = (TextView)row.findViewById(R.id.createdAt);
            holder.isLocked = (ImageView)row.findViewById(R.id.isLocked);
            holder.isAttached = (ImageView)row.findViewById(R.id.isAttached);
            holder.id = (CheckBox)row.findViewById(R.id.id);
            // Attached once per inflated row; it reads the memo id from the checkbox tag, so it
            // acts on whichever memo the row currently shows.
            holder.id.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Long memoId = (Long)buttonView.getTag();
                    if(isChecked) {
                        if(! mCheckedItems.contains(memoId)) {
                            mCheckedItems.add(memoId);
                        }
                    } else {
                        // memoId is a Long, so this removes by value rather than by index.
                        mCheckedItems.remove(memoId);
                    }
                }

            });
            row.setTag(holder);
        } else {
            holder = (ViewHolder)row.getTag();
        }

        holder.title.setText(item.getTitle());
        holder.createdAt.setText(item.getFormattedUpdatedAt());
        holder.isLocked.setVisibility(item.isLocked() ? View.VISIBLE : View.INVISIBLE);
        holder.isAttached.setVisibility(item.isAttached() ? View.VISIBLE : View.INVISIBLE);
        // The tag must be set before setChecked, which fires the listener: if a row reused from
        // checked memo 5 now shows memo 9, setChecked(false) removes 9 (no change) instead of
        // unchecking 5.
        holder.id.setTag(item.getId());
        holder.id.setChecked(mCheckedItems.contains(item.getId()));

        return row;
    }

    /**
     * Returns the live list itself, so later checkbox changes show through it.
     */
    public List<Long> getSelectedMemoIds() {
        return mCheckedItems;
    }

    private class ViewHolder {
        public CheckBox id;
        public TextView title;
        public TextView createdAt;
        public ImageView isLocked;
        public ImageView isAttached;
    }
}

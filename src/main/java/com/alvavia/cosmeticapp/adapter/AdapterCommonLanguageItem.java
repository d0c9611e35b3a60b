/*
 * Shows a numbered list of phrase strings and reports which one is tapped through
 * OnLanguageItemClick. The common-language adapter nests one of these lists in each row and
 * forwards the reported index as the phrase index.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;

import java.util.List;

public class AdapterCommonLanguageItem extends RecyclerHolderBaseAdapter {
  private List<String> list;
  private OnLanguageItemClick onLanguageItemClick;
  public AdapterCommonLanguageItem(Context context, List<String> list) {
    super(context);
    this.list=list;
  }

  @Override
  public int getLayout(int i) {
    return R.layout.item_common_language_item;
  }

  @Override
  public RecyclerView.ViewHolder newHolder(View view) {
    return new AdapterCommonLanguageHolder(view);
  }

  @Override
  public void bindView(RecyclerView.ViewHolder viewHolder, final int position) {

    AdapterCommonLanguageHolder holder= (AdapterCommonLanguageHolder) viewHolder;
    String language=list.get(position);
    // Numbers start at 1: the item at position 0 is shown as "1." followed by its text.
    holder.language.setText((position+1)+"."+language);

    // The listener is attached only if the callback was set before binding; the nesting adapter
    // sets it right after construction, before attaching the list.
    if(onLanguageItemClick!=null){
      holder.language.setOnClickListener((view -> {
        // The index is read from the holder at tap time, so it stays current if rows have moved
        // since binding.
        int i = holder.getLayoutPosition();
        onLanguageItemClick.onLanguageItemClick(holder.language,i);
      }));
    }
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return list==null ? 0 : list.size();
  }

  class AdapterCommonLanguageHolder extends RecyclerView.ViewHolder{
    @Find(R.id.language)
    TextView language;

    public AdapterCommonLanguageHolder(View itemView) {
      super(itemView);
      ViewUtil.find(this,itemView);
    }
  }

  public OnLanguageItemClick getOnLanguageItemClick() {
    return onLanguageItemClick;
  }

  public void setOnLanguageItemClick(OnLanguageItemClick onLanguageItemClick) {
    this.onLanguageItemClick = onLanguageItemClick;
  }

  public interface OnLanguageItemClick{
    void onLanguageItemClick(View view, int position);
  }
}

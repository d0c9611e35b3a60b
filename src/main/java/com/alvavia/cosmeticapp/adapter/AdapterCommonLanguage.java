/*
 * Lists common-phrase groups, one row per project, in a mode chosen by isShowRecycler. In one mode
 * each row nests a list of phrases; in the other the row is a single tap target. Taps go to
 * OnLanguageClick with the holder's layout position read at tap time. The callback and the mode
 * are read only in bindView, so both must be set before rows bind.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanCommonLanguage;

import java.util.List;

/**
 * 描述   :常用语
 */
public class AdapterCommonLanguage extends RecyclerHolderBaseAdapter {
  private List<BeanCommonLanguage.DataBean> languageList;
  private OnLanguageClick onLanguageClick;
  public AdapterCommonLanguage(Context context, List<BeanCommonLanguage.DataBean> list) {
    super(context);
    languageList=list;
  }

  @Override
  public int getLayout(int i) {
    return R.layout.item_common_language;
  }

  @Override
  public RecyclerView.ViewHolder newHolder(View view) {
    return new AdapterCommonLanguageHolder(view);
  }

  @Override
  public void bindView(RecyclerView.ViewHolder viewHolder, final int i) {
    AdapterCommonLanguageHolder holder= (AdapterCommonLanguageHolder) viewHolder;
    BeanCommonLanguage.DataBean languageDto=languageList.get(i);
    holder.item_title.setText("项目名称：【"+languageDto.getProjectName()+"】");
    // Without a callback no listeners are attached, and the nested list's visibility is left as it
    // is.
    if(onLanguageClick!=null){
      //根据是否显示子列表设置不同的点击方式
      if(isShowRecycler()){
        //让数据显示
        holder.item_recycler.setVisibility(View.VISIBLE);
        // A new child adapter is built on every bind from the project's message list.
        AdapterCommonLanguageItem adapterItem=new AdapterCommonLanguageItem(
            getContext(),languageDto.getTimeAxisDto().getMessage());
        // A phrase tap calls the three-argument overload with the row position and the phrase
        // index m.
        adapterItem.setOnLanguageItemClick((view, m) -> {
          int position = holder.getLayoutPosition();
          onLanguageClick.onLanguageClick(view,position,m);
        });
        // A row tap also uses the three-argument overload and passes the row position as both
        // position and m; row 2, for example, reports (layout, 2, 2).
        holder.layout.setOnClickListener(view -> {
          int position = holder.getLayoutPosition();
          onLanguageClick.onLanguageClick(holder.layout,position,position);
        });
        holder.item_recycler.setAdapter(adapterItem);
      }else {
        //不让数据显示
        holder.item_recycler.setVisibility(View.GONE);
        // In this mode the two-argument overload is used for both the row and the title.
        holder.layout.setOnClickListener(view -> {
          int position = holder.getLayoutPosition();
          onLanguageClick.onLanguageClick(holder.layout,position);
        });
        holder.item_title.setOnClickListener(view -> {
          int position = holder.getLayoutPosition();
          onLanguageClick.onLanguageClick(holder.item_title,position);
        });
      }
    }
  }

  @Override
  public int getItemCount() {
    return languageList==null ? 0 : languageList.size();
  }

  class AdapterCommonLanguageHolder extends RecyclerView.ViewHolder{
    @Find(R.id.item_title)
    TextView item_title;
    @Find(R.id.item_recycler)
    RecyclerView item_recycler;
    @Find(R.id.layout)
    LinearLayout layout;
    public AdapterCommonLanguageHolder(View itemView) {
      super(itemView);
      ViewUtil.find(this,itemView);
    }
  }

  public OnLanguageClick getOnLanguageClick() {
    return onLanguageClick;
  }

  public void setOnLanguageClick(OnLanguageClick onLanguageClick) {
    this.onLanguageClick = onLanguageClick;
  }

  public boolean isShowRecycler() {
    return isShowRecycler;
  }

  public void setShowRecycler(boolean showRecycler) {
    isShowRecycler = showRecycler;
  }

  /**
   * Defaults to false, so rows are single tap targets until setShowRecycler(true) is called.
   */
  private boolean isShowRecycler;//是否显示


  /**
   * Both methods must be implemented; which one fires depends on the mode.
   */
  public interface OnLanguageClick{

    void onLanguageClick(View view, int position);

    void onLanguageClick(View view, int position ,int m);
  }
}

/*
 * Presents one titled group of authentication methods in a sectioned recycler list: a header row
 * with the title and an edit icon, then one row per entry in the supplied list. Binding fills each
 * row's label, optional content text, edit icon and a four-bar level indicator from the item's
 * type and level. Each click is forwarded to the ClickListener with the section title and a
 * position, or with the section itself. The list is read at each count and bind call rather than
 * copied, so rows reflect whatever it holds when the adapter asks.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.sectionedadapter.VnptIdSection;
import com.briveren.egov.vnptid.sdk.sectionedadapter.VnptIdSectionParameters;

import java.util.List;

final class VnptIdAuthenticatorSection extends VnptIdSection {
  private final String title;
  private final List<VnptIdAuthenticatorItem> list;
  private final ClickListener clickListener;
  private Context context;

  public VnptIdAuthenticatorSection(String title, List<VnptIdAuthenticatorItem> list,
      ClickListener clickListener, Context context) {
    // The item and header layouts are fixed here, and the holders below expect the ids found in
    // those layouts.
    super(VnptIdSectionParameters.builder()
        .itemResourceId(R.layout.vnptid_item_authentication)
        .headerResourceId(R.layout.vnptid_item_authentication_header)
        .build());

    this.title = title;
    this.list = list;
    this.clickListener = clickListener;
    this.context = context;
  }

  public List<VnptIdAuthenticatorItem> getListItem(){
    return list;
  }

  @Override
  public int getContentItemsTotal() {
    return list.size();
  }

  @Override
  public RecyclerView.ViewHolder getItemViewHolder(View view) {
    return new ItemViewHolder(view);
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
    ItemViewHolder itemHolder = (ItemViewHolder) holder;
    // Position indexes the list directly, so it must lie between 0 and getContentItemsTotal()
    // minus one.
    VnptIdAuthenticatorItem item = list.get(position);

    // The type must be non-null because equals is called on it. An ACCOUNT_PASS row shows its
    // status text as the label; every other type shows its name.
    if (item.getType().equals("ACCOUNT_PASS")){
      itemHolder.tvAuthent.setText(item.getStatus().toString());
    }else itemHolder.tvAuthent.setText(item.getName());

    // For PASSWORD and ACCOUNT_PASS the edit icon shows and the content hides. SMS then flips
    // both, so an SMS row shows its phone, or an empty string when there is none, and no icon.
    if (item.getType().equals("PASSWORD")||item.getType().equals("ACCOUNT_PASS")||item.getType().equals("SMS")){
      itemHolder.ivEdit.setImageResource(R.drawable.vnptid_ic_edit_gray);
      itemHolder.tvContent.setVisibility(View.GONE);
      itemHolder.ivEdit.setVisibility(View.VISIBLE);

      if (item.getType().equals("SMS")){
        itemHolder.ivEdit.setVisibility(View.GONE);
        itemHolder.tvContent.setVisibility(View.VISIBLE);
        if (item.getPhone()!=null){
          itemHolder.tvContent.setText(item.getPhone().toString());
        }
        else itemHolder.tvContent.setText("");
      }

      // The listener is set for all three types, including SMS where the icon is hidden. It
      // reports getAdapterPosition() at click time, which is the holder's place in the whole
      // adapter and can differ from the position passed to this method.
      itemHolder.ivEdit.setOnClickListener((v) -> clickListener.onItemEditClicked(title, itemHolder.getAdapterPosition()));
    } else {
      // Holders are recycled, so the listener, text and visibility left by an earlier editable
      // item are cleared here.
      itemHolder.ivEdit.setOnClickListener(null);
      itemHolder.ivEdit.setVisibility(View.GONE);
      itemHolder.tvContent.setText("");
      itemHolder.tvContent.setVisibility(View.GONE);
    }
    // Example: a level of "3" shows the container and highlights the first three bars while the
    // fourth stays normal. Each case sets all four bars, so a recycled holder's earlier level does
    // not linger.
    if (item.getLoA()!=null) {
      itemHolder.llLoa.setVisibility(View.VISIBLE);
      // Highlight the level-of-assurance bars up to the item's level
      switch (item.getLoA().toString()) {
        case "1":
          itemHolder.viewLoa1.setBackgroundResource(R.drawable.vnptid_loa_leve123);
          itemHolder.viewLoa2.setBackgroundResource(R.drawable.vnptid_loa_leve_normal);
          itemHolder.viewLoa3.setBackgroundResource(R.drawable.vnptid_loa_leve_normal);
          itemHolder.viewLoa4.setBackgroundResource(R.drawable.vnptid_loa_leve_normal);
          break;
        case "2":
          itemHolder.viewLoa1.setBackgroundResource(R.drawable.vnptid_loa_leve123);
          itemHolder.viewLoa2.setBackgroundResource(R.drawable.vnptid_loa_leve123);
          itemHolder.viewLoa3.setBackgroundResource(R.drawable.vnptid_loa_leve_normal);
          itemHolder.viewLoa4.setBackgroundResource(R.drawable.vnptid_loa_leve_normal);
          break;
        case "3":
          itemHolder.viewLoa1.setBackgroundResource(R.drawable.vnptid_loa_leve123);
          itemHolder.viewLoa2.setBackgroundResource(R.drawable.vnptid_loa_leve123);
          itemHolder.viewLoa3.setBackgroundResource(R.drawable.vnptid_loa_leve123);
          itemHolder.viewLoa4.setBackgroundResource(R.drawable.vnptid_loa_leve_normal);
          break;
        case "4":
          itemHolder.viewLoa1.setBackgroundResource(R.drawable.vnptid_loa_leve123);
          itemHolder.viewLoa2.setBackgroundResource(R.drawable.vnptid_loa_leve123);
          itemHolder.viewLoa3.setBackgroundResource(R.drawable.vnptid_loa_leve123);
          itemHolder.viewLoa4.setBackgroundResource(R.drawable.vnptid_loa_leve123);
          break;
      }
    } else itemHolder.llLoa.setVisibility(View.GONE);
  }

  @Override
  public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
    return new HeaderViewHolder(view);
  }

  @Override
  public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
    headerHolder.txtHeaderAuthent.setText(title);

      // Two fixed titles, matched ignoring case, hide the header's edit icon; any other title
      // shows it.
      if (title.equalsIgnoreCase("X\u00E1c th\u1EF1c b\u1EB1ng t\u00E0i kho\u1EA3n, m\u1EADt kh\u1EA9u")||title.equalsIgnoreCase("X\u00E1c th\u1EF1c b\u1EB1ng s\u1ED1 \u0111i\u1EC7n tho\u1EA1i")){
        headerHolder.ivEditHeader.setVisibility(View.GONE);
      }else{
        headerHolder.ivEditHeader.setVisibility(View.VISIBLE);
      }

      // The listener is attached even when the icon is hidden, and it passes this section object
      // rather than a position.
      headerHolder.ivEditHeader.setOnClickListener((v) -> clickListener.onHeaderDeleteClicked(this));
  }

  class ItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_authent)
    TextView tvAuthent;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.ll_loa)
    View llLoa;
    @BindView(R.id.view_loa1)
    View viewLoa1;
    @BindView(R.id.view_loa2)
    View viewLoa2;
    @BindView(R.id.view_loa3)
    View viewLoa3;
    @BindView(R.id.view_loa4)
    View viewLoa4;


    ItemViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }
  }

  class HeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txt_header_authent)
    TextView txtHeaderAuthent;
    @BindView(R.id.iv_edit_header)
    ImageView ivEditHeader;

    HeaderViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }

  }

  /**
   * Callbacks the host implements. The edit and default-method calls identify the row by section
   * title and position; the header call identifies it by the section instance.
   */
  interface ClickListener {

    void onItemEditClicked(String section, int position);

    void onItemDeleteClicked(String section, int position);

    void onHeaderDeleteClicked(VnptIdAuthenticatorSection authenticatorSection);

    void onItemDefautAuthenClicked(String section, int position);
  }

  /**
   * Makes the fixed phrase inside allText clickable, so a tap calls onItemDefautAuthenClicked with
   * this section's title and the given position. allText must contain the phrase, because indexOf
   * returns -1 otherwise and setSpan rejects a negative start.
   */
  private SpannableString makeLinksTextView(String allText, int position) {
    SpannableString spanButton = new SpannableString(allText);
    ClickableSpan clickSpan = new ClickableSpan() {
      @Override
      public void onClick(View textView) {
        clickListener.onItemDefautAuthenClicked(title, position);
      }
    };
    int startClick = allText.indexOf("\u0110\u1EB7t l\u00E0m m\u1EB7c \u0111\u1ECBnh");
    spanButton.setSpan(clickSpan, startClick,
        startClick + "\u0110\u1EB7t l\u00E0m m\u1EB7c \u0111\u1ECBnh".length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spanButton;
  }
}
